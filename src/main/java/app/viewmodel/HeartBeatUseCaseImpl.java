/*
 * Enables the built-in module setting and the shared Library instance for the stored context.
 * heartbeat does the same and then sends a Heartbeat, so the modules are enabled before anything
 * is sent. initialize does nothing, and the companion holds no state.
 */
package app.viewmodel;

import android.content.Context;

import app.library.Library;
import app.module.BuiltInSettings;
import app.module.Heartbeat;
import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeartBeatUseCaseImpl implements HeartBeatUseCase {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG = "HeartBeatUseCaseImpl";
    private final Context context;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void heartbeat() {
        DebugKt.logMessage(TAG, "heartbeat");
        // Enabling comes before the send, so the heartbeat is sent with the modules already
        // switched on.
        BuiltInSettings.INSTANCE.setModuleEnabled(this.context, true);
        Library.Companion.getInstance(this.context).setEnabled(true);
        Heartbeat.INSTANCE.send(this.context);
    }

    @Override
    public void initialize() {
    }

    /**
     * The same enabling steps as heartbeat, without sending anything.
     */
    @Override
    public void setModulesEnabled() {
        DebugKt.logMessage(TAG, "setModulesEnabled");
        BuiltInSettings.INSTANCE.setModuleEnabled(this.context, true);
        Library.Companion.getInstance(this.context).setEnabled(true);
    }

    public HeartBeatUseCaseImpl(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }
}
