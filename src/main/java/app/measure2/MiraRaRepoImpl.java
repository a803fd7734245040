/*
 * Configures AbsMeasureLogController with fixed key prefix, names and BuiltInSettings flags, using
 * a DefaultSchedulerProvider when none is given.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.module.BuiltInSettings;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

public final class MiraRaRepoImpl extends AbsMeasureLogController {
    public MiraRaRepoImpl(SharedPreferences pref) {
        this(pref, new DefaultSchedulerProvider());
    }

    public MiraRaRepoImpl(SharedPreferences pref, SchedulerProvider scheduler) {
        // The same SharedPreferences fills both preference arguments, and the BuiltInSettings
        // flags are read once, at construction.
        super(pref, pref, "web_load_time.", "MiraRa",
                (BuiltInSettings.INSTANCE.getUseBrowserLoading()),
                (BuiltInSettings.INSTANCE.getBrowserLoadingEnabled()),
                false,
                scheduler,
                "ModuleMiraRaLogControllerRepoImpl");
    }
}
