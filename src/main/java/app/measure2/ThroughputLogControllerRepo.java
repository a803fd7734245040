/*
 * Configures AbsMeasureLogController for throughput logs. It passes the same preferences twice,
 * the string "throughput.", the label "Throughput", two flags read from BuiltInSettings at
 * construction, false, the scheduler and a tag. The one-argument constructor supplies a
 * DefaultSchedulerProvider.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.module.BuiltInSettings;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

public final class ThroughputLogControllerRepo extends AbsMeasureLogController {
    public ThroughputLogControllerRepo(SharedPreferences pref) {
        this(pref, new DefaultSchedulerProvider());
    }

    public ThroughputLogControllerRepo(SharedPreferences pref, SchedulerProvider scheduler) {
        super(pref, pref, "throughput.", "Throughput", BuiltInSettings.INSTANCE.getUseModuleThroughput(), BuiltInSettings.INSTANCE.getModuleThroughputEnabled(), false, scheduler, "ModuleThroughputLogControllerRepoImpl");
    }
}
