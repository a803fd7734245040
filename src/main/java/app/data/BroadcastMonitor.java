/*
 * Watches a fixed set of broadcast actions and forwards each matching Intent to one IntentCallback
 * on a Handler. The constructor builds the filter, a receiver that funnels into handleIntent, and
 * a main-looper Handler. register posts one delivery of buildIntent's Intent and then registers
 * the receiver on that Handler; unregister removes it. Shared state is guarded by the instance
 * lock, and handleIntent drops anything that arrives while unregistered or with no listener.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import app.util.DebugKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastMonitor {
    private final IntentFilter filter;
    private Handler handler;
    private IntentCallback listener;
    private final BroadcastReceiver receiver;
    private boolean registered;
    private final String tag;

    protected abstract Intent buildIntent(Context context);

    /**
     * A null handler keeps the current one. register() reads the handler, so one passed after
     * registration only applies from the next register() call.
     */
    protected final synchronized void setListener(IntentCallback intentCallback, Handler handler2) {
        Intrinsics.checkNotNullParameter(intentCallback, "listener");
        this.listener = intentCallback;
        handler2 = handler2 == null ? this.handler : handler2;
        if (handler2 != null) {
            this.handler = handler2;
        }
    }

    protected final synchronized void register(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DebugKt.logMessage(this.tag, "register()");
        // Repeated register() calls do nothing until unregister(), so the receiver is never
        // registered twice.
        if (!this.registered) {
            this.registered = true;
            // buildIntent runs later on the handler thread. handleIntent takes this lock, so that
            // delivery waits for register() to return, and it is dropped if unregister() runs
            // first.
            this.handler.post(() -> handleIntent(buildIntent(context)));
            // flag 4: the receiver is not exported
            context.registerReceiver(this.receiver, this.filter, (String) null, this.handler, 4);
        }
    }

    private synchronized void handleIntent(Intent intent) {
        IntentCallback intentCallback = null;
        if (this.registered) {
            IntentCallback intentCallback2 = this.listener;
            if (intentCallback2 != null) {
                intentCallback = intentCallback2;
            }
            if (intentCallback != null) {
                intentCallback.onReceive(intent);
            }
        }
    }

    protected final synchronized void unregister(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DebugKt.logMessage(this.tag, "unregister()");
        // Skips unregisterReceiver when not registered, since Android throws for a receiver it
        // doesn't hold.
        if (this.registered) {
            context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public BroadcastMonitor(String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(strArr, "actions");
        this.tag = str;
        this.filter = new IntentFilter();
        // With an empty array the filter matches no broadcasts, and only the initial posted Intent
        // reaches the listener.
        for (String addAction : strArr) {
            this.filter.addAction(addAction);
        }
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                handleIntent(intent);
            }
        };
        // Unless setListener supplies a handler, broadcasts and the initial delivery are handled
        // on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
