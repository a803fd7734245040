/*
 * Emits network and location Booleans and deletes data older than a time; ViewModelProviderFactory
 * builds UserAgreement for it.
 */
package app.presenter;

import io.reactivex.Single;

public interface PermissionChecker {

    Single<Boolean> isNetworkAvailable();

    Single<Boolean> isLocationGranted();

    io.reactivex.Completable deleteOlderThan(long time);
}
