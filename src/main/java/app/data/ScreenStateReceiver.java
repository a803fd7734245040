/*
 * Adapts a ScreenStateListener to IntentCallback by reducing each received intent to a screen-on
 * flag.
 */
package app.data;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateReceiver implements IntentCallback {
    final ScreenStateMonitor.ScreenStateListener listener;

    ScreenStateReceiver(ScreenStateMonitor.ScreenStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // areEqual tolerates a null action, so SCREEN_OFF, a null action and any other action all
        // yield false.
        this.listener.onScreenStateChanged(Intrinsics.areEqual(intent.getAction(), "android.intent.action.SCREEN_ON"));
    }
}
