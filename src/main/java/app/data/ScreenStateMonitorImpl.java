/*
 * Watches the SCREEN_ON and SCREEN_OFF broadcasts through BroadcastMonitor, under the tag
 * "ScreenStateMonitorImpl". The listener is wrapped in a ScreenStateReceiver that turns each
 * intent into a boolean. start and stop register and unregister against the context given at
 * construction. buildIntent reports the current state from PowerManager.isInteractive().
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.util.ContextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateMonitorImpl extends BroadcastMonitor implements ScreenStateMonitor {
    private final Context context;

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker $constructor_marker) { this(); }
    }

    public ScreenStateMonitorImpl(Context context) {
        super("ScreenStateMonitorImpl", new String[]{"android.intent.action.SCREEN_ON", "android.intent.action.SCREEN_OFF"});
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    protected Intent buildIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An interactive device maps to SCREEN_ON and anything else to SCREEN_OFF, so the built
        // intent carries the same action that a broadcast of the current state would.
        return new Intent(ContextUtils.getPowerManager(context).isInteractive() ? "android.intent.action.SCREEN_ON" : "android.intent.action.SCREEN_OFF");
    }

    @Override
    public synchronized void setOnScreenStateChangeListener(ScreenStateMonitor.ScreenStateListener listener, Handler handler) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        super.setListener(new ScreenStateReceiver(listener), handler);
    }

    @Override
    public void start() {
        super.register(this.context);
    }

    @Override
    public void stop() {
        super.unregister(this.context);
    }
}
