/*
 * A closed set of monitoring states: the two singletons Start and Idle, and the two holders OnLost
 * and OnChanged, which each wrap one non-null CnnData. The private constructor means only the
 * nested classes can extend it. The holders compare and hash by their data alone, so two OnChanged
 * with equal data are equal, while an OnLost and an OnChanged with the same data are not.
 */
package app.config;

import app.signal.CnnData;

import kotlin.jvm.internal.Intrinsics;

public abstract class RatStatus {
    private RatStatus() {

    }

    public static final class Start extends RatStatus {
        /**
         * Singleton without an equals override, so it compares by identity.
         */
        public static final Start INSTANCE = new Start();

        private Start() {
        }
    }

    public static final class Idle extends RatStatus {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class OnLost extends RatStatus {
        private final CnnData data;

        /**
         * Rejects null data, which keeps hashCode from failing on a null field.
         */
        public OnLost(CnnData data) {
            Intrinsics.checkNotNullParameter(data, "data");

            this.data = data;
        }

        public final CnnData getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof check also makes a null argument return false.
            if (!(obj instanceof OnLost)) {
                return false;
            }

            OnLost other = (OnLost) obj;
            if (!Intrinsics.areEqual(this.data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: equal data gives equal hashes.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            // Prints as OnLost(data=...), using CnnData's own toString.
            StringBuilder builder = new StringBuilder();
            builder.append("OnLost(data=");
            builder.append(this.data);
            builder.append(')');

            return builder.toString();
        }
    }

    public static final class OnChanged extends RatStatus {
        private final CnnData data;

        public OnChanged(CnnData data) {
            Intrinsics.checkNotNullParameter(data, "data");

            this.data = data;
        }

        public final CnnData getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // OnChanged is never equal to an OnLost, even when both hold the same data.
            if (!(obj instanceof OnChanged)) {
                return false;
            }

            OnChanged other = (OnChanged) obj;
            if (!Intrinsics.areEqual(this.data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("OnChanged(data=");
            builder.append(this.data);
            builder.append(')');

            return builder.toString();
        }
    }
}
