/*
 * Defines a wake lock contract: acquire with a timeout, then release. DefaultImpls supplies the
 * omitted flag.
 */
package app.prefs2;

public interface WakeLockHandle {
    void release(boolean restorePrevState);
    void acquire(long timeoutMillis);

    public static final class DefaultImpls {
        /**
         * Mask bit 1 marks the flag as omitted, so a plain release drops one hold (false).
         */
        public static void release$default(WakeLockHandle wakeLockHandle, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: release");
            }
            if ((i & 1) != 0) {
                z = false;
            }
            wakeLockHandle.release(z);
        }
    }
}
