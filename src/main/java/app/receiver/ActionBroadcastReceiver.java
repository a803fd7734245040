/*
 * Base broadcast receiver that drops deliveries with no context or no action, logging each under
 * the subclass's tag. It passes every other delivery to onAction, with the action already known to
 * be non-null.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static app.util.DebugKt.logMessage;

public abstract class ActionBroadcastReceiver extends BroadcastReceiver {

    /*
     For debug.
     */
    @NotNull
    public abstract String getTag();

    /*
      called when event is delivered.
     */
    public abstract void onAction(@NotNull Context context, @NotNull Intent intent, @NotNull String action);

    @Override
    public void onReceive(@Nullable Context context, @NotNull Intent intent) {

        // Context is nullable in this signature, so onAction can rely on a non-null one.
        if (context == null) {
            logMessage(getTag(), "context is null.");
            return;
        }

        String action = intent.getAction();

        if (action != null) {
            onAction(context, intent, action);
        } else {
            logMessage(getTag(), "action is null.");
        }
    }

}
