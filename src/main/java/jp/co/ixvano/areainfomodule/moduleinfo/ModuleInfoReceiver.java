/*
 * Hands every action this receiver gets to ModuleInfoWorker by enqueuing unique work with the
 * received intent; it does no other work itself.
 */
package jp.co.ixvano.areainfomodule.moduleinfo;

import android.content.Context;
import android.content.Intent;

import app.receiver.ActionBroadcastReceiver;

import jp.co.ixvano.areainfomodule.presentation.worker.ModuleInfoWorker;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleInfoReceiver extends ActionBroadcastReceiver {

    @Override
    public void onAction(Context context, Intent intent, String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(action, "action");
        ModuleInfoWorker.companion.enqueueUnique(context, intent);
    }

    @Override
    public String getTag() {
        // Fixed tag returned to the ActionBroadcastReceiver base.
        return "ModuleInfoReceiver";
    }
}
