package app.data.repo;

import android.content.pm.PackageManager;

import app.presenter.ComponentToggler;

import nc.l_2;

/**
 * Has no logic of its own and forwards every call to ImportActivityToggle.
 */
public final class PackageStateSetter implements ComponentToggler {
    @Override
    public void setComponentEnabled(PackageManager pm, String appName, boolean enabled) {
        l_2.e(pm, "pm");
        l_2.e(appName, "appName");
        ImportActivityToggle.INSTANCE.setComponentEnabled(pm, appName, enabled);
    }
}
