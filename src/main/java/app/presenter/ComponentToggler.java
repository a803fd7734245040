/*
 * Declares one setter that enables or disables a component, named by a string, through a supplied
 * PackageManager.
 */
package app.presenter;

import android.content.pm.PackageManager;

public interface ComponentToggler {

    void setComponentEnabled(PackageManager packageManager, String str, boolean z);
}
