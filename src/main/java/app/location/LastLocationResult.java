/*
 * Closed set of outcomes for a last-location read: Success holding LocationData, Failure holding
 * the exception, and the singleton Loading. The base constructors are private or take a marker,
 * and each nested type passes null for that marker. Success and Failure compare by their single
 * payload, so two results are equal when their payloads are equal.
 */
package app.location;

import app.signal.LocationData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LastLocationResult {

    private LastLocationResult() {

    }

    public LastLocationResult(DefaultConstructorMarker marker) {

    }

    public static final class Failure extends LastLocationResult {
        /**
         * Never null; the constructor rejects null.
         */
        private final Exception exception;

        public Failure(Exception exception) {
            super(null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return exception;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) other;
            // Throwable does not override equals, so two Failures are equal only when they hold
            // the same exception instance, unless that exception's class defines its own equals.
            return Intrinsics.areEqual(exception, failure.exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(exception=" + exception + ')';
        }
    }

    public static final class Loading extends LastLocationResult {

        /**
         * Loading has no state and no equals override, so the shared instance is compared by
         * reference.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }

    }

    public static final class Success extends LastLocationResult {
        private final LocationData location;

        public Success(LocationData location) {
            super(null);
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
        }

        public final LocationData getLocation() {
            return location;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) { return true; }
            if (!(other instanceof Success)) { return false; }
            Success success = (Success) other;
            // The double negation reduces to areEqual on the two LocationData values.
            return !(!Intrinsics.areEqual(location, success.location));
        }

        @Override
        public int hashCode() {
            return location.hashCode();
        }

        @Override
        public String toString() {
            return "Success(location=" + location + ')';
        }

    }

}
