/*
 * Contract for permission and roaming checks returned as RxJava Singles, an app-update timestamp
 * hook, and a shared Completable.
 */
package permission;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PermissionUseCase
{
    @NonNull Single<Boolean> hasPostNotificationPermission();

    @NonNull
    Single<Boolean> hasPermission();

    void updateApp();

    @NonNull
    Single<Boolean> checkRoaming();

    @NonNull
    Completable getDisposable();
}
