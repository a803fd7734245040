/*
 * Worker state is kept in pref under the "send_log." prefix through PrefWorkState, and isActive is
 * fixed to true, so this worker always reports itself active.
 */
package app.measure2;

import android.content.SharedPreferences;

public final class SendLogWorkerRepoImpl extends PrefWorkState {

    public static final Companion Companion = new Companion();

    public SendLogWorkerRepoImpl(SharedPreferences pref) {
        super("SendLogWorkerRepoImpl", pref, "send_log.");
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
