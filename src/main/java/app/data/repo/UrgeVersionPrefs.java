/*
 * Stores each timestamp it receives as a Long under the next-update-prompt key, using
 * PreferenceHelper.putLong with the given SharedPreferences.
 */
package app.data.repo;

import android.content.SharedPreferences;

import app.dao.PreferenceHelper;
import app.presenter.TimestampListener;

import kotlin.jvm.internal.Intrinsics;

public final class UrgeVersionPrefs implements TimestampListener {
    private final SharedPreferences prefs;

    public UrgeVersionPrefs(SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.prefs = pref;
    }

    @Override
    public void onTimestamp(Long value) {
        PreferenceHelper.INSTANCE.putLong(this.prefs, "key_l_next_urge_app_version_up_date", value);
    }
}
