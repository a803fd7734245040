/*
 * Emits the app version, a feature flag and a device id asynchronously; ViewModelProviderFactory
 * supplies MenuRepoImpl.
 */
package app.presenter;

import io.reactivex.Single;

public interface SettingsSource {

    Single<String> getAppVersion();

    Single<Boolean> isFeatureEnabled();

    Single<String> getDeviceId();
}
