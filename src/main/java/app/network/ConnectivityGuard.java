package app.network;

import app.config.Connectivity;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Checks the network connection and the roaming state before network work.
 */
public interface ConnectivityGuard {
    Single<Boolean> checkRoaming(boolean whenSimAbsent);
    /**
     * Matches only errors raised by getConnectionCheck; roaming failures are told apart by
     * isRoamingError.
     */
    boolean isNoNetworkError(Throwable ex);
    Connectivity getConnectivity();
    Completable roamingCompletable(Throwable ex);
    boolean isRoamingError(Throwable ex);
    Completable getConnectionCheck();
}
