/*
 * Clears the stored latest operator on each broadcast it receives; the intent's action is not
 * checked, so any intent delivered to this receiver triggers the clear.
 */
package jp.co.ixvano.areainfomodule.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.LatestOperatorStore;

import kotlin.jvm.internal.Intrinsics;

public final class BootCompleteReceiver extends BroadcastReceiver {

    /**
     * ブート完了リシーバ
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        new LatestOperatorStore(context).clearLatestOperator();
    }
}
