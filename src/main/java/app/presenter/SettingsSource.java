package app.presenter;

import io.reactivex.z_2;

/**
 * Built as MenuRepoImpl over the primary preferences.
 */
public interface SettingsSource {

    z_2<String> getAppVersion();

    z_2<Boolean> isFeatureEnabled();

    z_2<String> getDeviceId();
}
