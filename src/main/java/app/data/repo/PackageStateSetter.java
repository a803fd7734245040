/*
 * Passes the ComponentToggler request unchanged to ImportActivityToggle.INSTANCE.setEnabled after
 * checking that the PackageManager and app name are not null.
 */
package app.data.repo;

import android.content.pm.PackageManager;

import app.presenter.ComponentToggler;

import kotlin.jvm.internal.Intrinsics;

public final class PackageStateSetter implements ComponentToggler {
    @Override
    public void setComponentEnabled(PackageManager pm, String appName, boolean enabled) {
        Intrinsics.checkNotNullParameter(pm, "pm");
        Intrinsics.checkNotNullParameter(appName, "appName");
        ImportActivityToggle.INSTANCE.setEnabled(pm, appName, enabled);
    }
}
