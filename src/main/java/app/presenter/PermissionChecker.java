package app.presenter;

import io.reactivex.z_2;

/**
 * Built as UserAgreement from the package manager, primary preferences, a web API and the package
 * name.
 */
public interface PermissionChecker {

    z_2<Boolean> isNetworkAvailable();

    z_2<Boolean> isLocationGranted();

    io.reactivex.b_2 deleteOlderThan(long time);
}
