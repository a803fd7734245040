/*
 * Sets up the base controller for TelveVo. One SharedPreferences acts as both the per-measurement
 * and the module store, and the bit key is prefixed with "udp_rtt.". The use and user flags come
 * from BuiltInSettings, and the server flag's default is false, so isEnabled stays false until
 * setEnabled(true) is stored.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.module.BuiltInSettings;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

public final class ModuleTelveVoLogControllerRepoImpl extends AbsMeasureLogController {

    public ModuleTelveVoLogControllerRepoImpl(SharedPreferences pref) {
        this(pref, new DefaultSchedulerProvider());
    }

    public ModuleTelveVoLogControllerRepoImpl(SharedPreferences pref, SchedulerProvider scheduler) {
        super(pref, pref, "udp_rtt.", "TelveVo",
                BuiltInSettings.INSTANCE.getUseTelveVo(),
                BuiltInSettings.INSTANCE.getTelveVoEnabled(), false, scheduler,
                "ModuleTelveVoLogControllerRepoImpl");
    }
}
