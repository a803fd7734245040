/*
 * Models the outcome of a load as one of three variants: completion with a uuid, completion with a
 * uuid and a marker count, or the shared OnNullLayer state. The two value variants reject a null
 * uuid and compare, hash and print by their fields. Two results built from the same values are
 * therefore equal and can be matched or deduplicated.
 */
package app.speed.average;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 読み込み状態
 */
public abstract class FetchState {

    private FetchState() {
    }

    public static final class OnCompleted extends FetchState {
        private final String uuid;

        /**
         * Rejects a null uuid before storing it. The null marker passed up only selects the base
         * constructor.
         */
        public OnCompleted(String str) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(str, "uuid");
            this.uuid = str;
        }

        public final String getUuid() {
            return this.uuid;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnCompleted)) {
                return false;
            }
            return Intrinsics.areEqual(this.uuid, ((OnCompleted) obj).uuid);
        }

        @Override
        public int hashCode() {
            // Hashes only the uuid, which keeps it in step with equals, since equals compares
            // nothing else.
            return this.uuid.hashCode();
        }

        @Override
        public String toString() {
            return Intrinsics.stringPlus("OnCompleted(uuid=", this.uuid) + ')';
        }
    }

    public static final class OnCompletedWithMarker extends FetchState {
        private final int markerCount;
        private final String uuid;

        /**
         * markerCount is stored as given with no range check, so zero or negative counts are kept.
         */
        public OnCompletedWithMarker(String str, int i) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(str, "uuid");
            this.uuid = str;
            this.markerCount = i;
        }

        public final int getMarkerCount() {
            return this.markerCount;
        }

        public final String getUuid() {
            return this.uuid;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnCompletedWithMarker)) {
                return false;
            }
            OnCompletedWithMarker onCompletedWithMarker = (OnCompletedWithMarker) obj;
            if (!Intrinsics.areEqual(this.uuid, onCompletedWithMarker.uuid) || this.markerCount != onCompletedWithMarker.markerCount) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields; for example, a uuid hashing to 5 with 3 markers gives 5*31+3 =
            // 158.
            return (this.uuid.hashCode() * 31) + Integer.hashCode(this.markerCount);
        }

        @Override
        public String toString() {
            String str = this.uuid;
            int i = this.markerCount;
            return "OnCompletedWithMarker(uuid=" + str + ", markerCount=" + i + ')';
        }
    }

    public static final class OnNullLayer extends FetchState {
        /**
         * The only instance. With no equals override, comparisons fall back to identity, which
         * holds because the private constructor leaves this object as the only one.
         */
        public static final OnNullLayer INSTANCE = new OnNullLayer();

        private OnNullLayer() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String toString() {
            return "OnNullLayer()";
        }
    }

    /**
     * Ignores its marker argument and runs the private constructor; the nested variants reach the
     * base class through it.
     */
    public /* synthetic */ FetchState(DefaultConstructorMarker marker) {
        this();
    }
}
