/*
 * Work-state record for a settings fetch; it passes its superclass the tag
 * "GetSettingWorkerRepoImpl", the preferences and the string "get_setting.", always reports itself
 * active and reports a fixed elapsed value of 900000.
 */
package app.measure2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetSettingWorkerRepo extends PrefWorkState {
    static {
        new Companion(null);
    }

    public GetSettingWorkerRepo(SharedPreferences pref) {
        super("GetSettingWorkerRepoImpl", pref, "get_setting.");
    }

    @Override
    public long getElapsed() {
        return 900000L;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
