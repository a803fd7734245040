/*
 * Contract for a screen on/off watcher: set a listener, with an optional Handler, then bracket the
 * watching with start and stop.
 */
package app.data;

import android.os.Handler;

public interface ScreenStateMonitor {
    void start();

    void setOnScreenStateChangeListener(ScreenStateListener listener, Handler handler);

    void stop();

    public static interface ScreenStateListener {
        void onScreenStateChanged(boolean isScreenOn);
    }
    public static final class DefaultImpls {
        /**
         * Applies the default for handler. When bit 0x2 of mask is set, the passed handler is
         * replaced by null: mask 2 forwards null, and mask 0 forwards the handler as given. A
         * non-null data argument throws UnsupportedOperationException before anything is
         * forwarded.
         */
        public static void setOnScreenStateChangeListener(ScreenStateMonitor screenStateMonitor, ScreenStateListener listener, Handler handler, int mask, Object data) {
            if (data != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setOnScreenStateChangeListener");
            if ((mask & 0x2) != 0)
                handler = null;
            screenStateMonitor.setOnScreenStateChangeListener(listener, handler);
        }
    }
}
