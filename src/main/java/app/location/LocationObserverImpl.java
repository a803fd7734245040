/*
 * Subscribes to continuous fused location updates on a named worker thread and forwards each
 * changed, accepted fix to one LocationConsumer. start stores the consumer and runs
 * requestUpdates. That method checks permissions, Play Services and enabled providers
 * synchronously, then asynchronously verifies location settings and registers the callback from
 * the worker thread. Each fix reaches onNewLocation through the callback. There, a mock fix
 * rejected under the allowMocks setting releases the observer, and a fix identical to the previous
 * one is skipped. release unregisters the callback, disposes pending subscriptions and quits the
 * worker thread.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Change;
import app.util.ApiLevel;
import app.util.ContextUtils;
import app.util.SdkChecker;

import static app.util.DebugKt.logMessage;
import static app.util.DebugKt.logThrowable;

import kotlin.Unit;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public final class LocationObserverImpl implements LocationObserver {

    static {
        new Companion(null);
    }

    /**
     * Used as the worker thread's name for startNamedThread and quitThread and as the prefix of
     * every log message.
     */
    private final String name;
    /**
     * When true, Android API 29 and later also require background location permission before
     * updates are requested.
     */
    private final boolean background;
    private final com.google.android.gms.location.FusedLocationProviderClient client;
    /**
     * When false, onNewLocation checks each fix for mocking and can end the observation.
     */
    private final boolean allowMocks;
    private final SchedulerProvider scheduler;
    private final LocationRequest request;
    private final com.google.android.gms.location.LocationSettingsRequest settings;
    private final LocationCallback callback;
    /**
     * Replaced only when a forwarded fix differs from the current one.
     */
    private Change<Location> last;
    /**
     * Null until start is called; onNewLocation skips delivery while it is null.
     */
    private LocationConsumer consumer;
    /**
     * Holds the worker-thread subscriptions created after each successful settings check.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public LocationObserverImpl(String looperName,
            boolean background,
            com.google.android.gms.location.FusedLocationProviderClient client,
            long updateInterval,
            long updateFastestInterval,
            LocationPriority priority,
            boolean allowMocks,
            SchedulerProvider scheduler) {

        Intrinsics.checkNotNullParameter(looperName, "looperName");
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.name = looperName;
        this.background = background;
        this.client = client;
        this.allowMocks = allowMocks;
        this.scheduler = scheduler;

        // Intervals are in milliseconds. For example, the shorter constructor asks for updates
        // every 10000 ms (10 s), with the same fastest interval.
        final LocationRequest request = new LocationRequest();
        request.setInterval(updateInterval);
        request.setFastestInterval(updateFastestInterval);
        request.setPriority(priority.getValue());
        this.request = request;

        // Settings request built from the same LocationRequest, used to check that the device
        // settings can satisfy it before subscribing.
        final com.google.android.gms.location.LocationSettingsRequest settings = new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(request).build();
        Intrinsics.checkNotNullExpressionValue(settings, "Builder()\n            .a\u2026est)\n            .build()");
        this.settings = settings;

        this.callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Intrinsics.checkNotNullParameter(locationResult, "locationResult");
                super.onLocationResult(locationResult);
                // Only the newest fix in the batch is used; older fixes in the same result are
                // ignored.
                final Location location = locationResult.getLastLocation();
                Intrinsics.checkNotNullExpressionValue(location, "locationResult.lastLocation");
                onNewLocation(location);
            }
        };

        // Seeded with placeholder Locations whose provider is "dummy". Because isSameLocation also
        // compares provider, the first real fix from any other provider is always forwarded.
        this.last = new Change<>(new Location("dummy"), new Location("dummy"));
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Defaults: 10 s interval and fastest interval, balanced power priority and the default
     * scheduler provider.
     */
    public LocationObserverImpl(Context context, String from, boolean background, boolean allowMocks) {
        this(
                from + ":LocationObserverImpl:worker",
                background, LocationServices.getFusedLocationProviderClient(context), 10000, 10000, LocationPriority.BALANCED_POWER_ACCURACY,
                allowMocks, new DefaultSchedulerProvider()
        );
    }

    public LocationObserverImpl(Context context,
            String from,
            boolean background,
            long updateInterval,
            long updateFastestInterval,
            LocationPriority priority,
            boolean allowMocks) {
        this(
                from + ":LocationObserverImpl:worker",
                background, LocationServices.getFusedLocationProviderClient(context), updateInterval, updateFastestInterval, priority,
                allowMocks, new DefaultSchedulerProvider()
        );
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final boolean isAnyProviderEnabled(LocationManager locationManager) {
        // Only the "gps" and "network" providers count; at least one must be enabled.
        for (String string : kotlin.collections.CollectionsKt.listOf(new String[]{"gps", "network"})) {
            if (locationManager.isProviderEnabled(string)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private final boolean requestUpdates(Context context) {
        // Either fine or coarse permission is enough. With neither, start returns false and
        // nothing is scheduled.
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // Background permission is checked only from API 29 and only for background observers.
        if (Build.VERSION.SDK_INT >= 29 && background) {
            if (context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            return false;
        }

        // With both providers off, no request is made and start returns false.
        if (!isAnyProviderEnabled(ContextUtils.getLocationManager(context))) {
            return false;
        }

        // The worker thread starts here, before the settings check completes, so it exists even if
        // the check fails; release quits it.
        final Scheduler scheduler = this.scheduler.startNamedThread(this.name);
        final LocationObserverImpl self = this;
        // The settings check is asynchronous, and requestUpdates returns true before either
        // listener runs. So true means a request was attempted, not that updates will arrive.
        LocationServices.getSettingsClient(context).checkLocationSettings(this.settings).addOnSuccessListener(response -> {
            String message = self.name + ": onSuccess";
            logMessage("LocationObserverImpl", message);

            // Permissions are checked again on the worker thread right before subscribing to updates
            final io.reactivex.Completable completable = io.reactivex.Completable.fromAction(() -> {
                // Permission can be revoked between the first check and this point. A denial here
                // only logs and completes without requesting updates.
                if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    logMessage(
                            "LocationObserverImpl",
                            self.name + ": Permission denied: android.permission.ACCESS_FINE_LOCATION or android" +
                                    ".permission.ACCESS_COARSE_LOCATION"
                    );
                    return;
                }

                if (Build.VERSION.SDK_INT >= 29 && self.background) {
                    if (context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        logMessage(
                                "LocationObserverImpl",
                                self.name +
                                        ": Permission denied: android.permission.ACCESS_BACKGROUND_LOCATION"
                        );
                        return;
                    }
                }

                // Looper.myLooper is read on the thread the scheduler runs this action on, and
                // location callbacks are delivered to that looper.
                self.client.requestLocationUpdates(self.request, self.callback, Looper.myLooper());
            })
                    .subscribeOn(scheduler);
            Intrinsics.checkNotNullExpressionValue(completable, "fromAction {\n\n          \u2026  .subscribeOn(scheduler)");

            // Errors thrown inside the action are logged here instead of being propagated to the
            // caller.
            final io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, ex -> {
                logMessage("LocationObserverImpl", self.name + ": onError: th = " + ex);
                logThrowable(ex);
                return Unit.INSTANCE;
            }, () -> {
                logMessage("LocationObserverImpl", self.name + ": onComplete");
                return Unit.INSTANCE;
            });
            // Kept so that release can dispose this subscription.
            self.disposables.add(disposable);

        }).addOnFailureListener(ex -> {
            // A failed settings check is only logged with its status code, and the callback is
            // never registered in that case.
            int code = ((com.google.android.gms.common.api.ApiException) ex).getStatusCode();
            String message = self.name + ": onFailure: code = " + code;
            logMessage("LocationObserverImpl", message);
        });

        return true;
    }

    /**
     * Compares fields exactly, with no tolerance. Time is not compared, so an identical fix
     * reported later counts as the same and is not forwarded.
     */
    private final boolean isSameLocation(Location lhs, Location rhs) {
        return (lhs.getAccuracy() == rhs.getAccuracy()) &&
                (lhs.getAltitude() == rhs.getAltitude()) &&
                (lhs.getBearing() == rhs.getBearing()) &&
                (lhs.getLatitude() == rhs.getLatitude()) &&
                (lhs.getLongitude() == rhs.getLongitude()) &&
                (Intrinsics.areEqual(lhs.getProvider(), rhs.getProvider())) &&
                (lhs.getSpeed() == rhs.getSpeed());
    }

    private final void onNewLocation(Location location) {
        final boolean isMock;
        // isMock supersedes isFromMockProvider from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            isMock = location.isMock();
        } else {
            isMock = location.isFromMockProvider();
        }

        final boolean closeApp;
        // With mocks disallowed, a mock fix on Marshmallow or later ends observation only if its
        // extras also carry a true mockLocation flag. Below Marshmallow, the mock flag alone is
        // enough. Example: isMock true on API 31 with extras lacking the key gives closeApp false,
        // so the fix is handled like any other.
        if (!this.allowMocks && isMock) {
            if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.MARSHMALLOW)) {
                final Bundle bundle = location.getExtras();
                final boolean includesMockLocation;
                if (bundle != null && bundle.containsKey("mockLocation") && bundle.getBoolean("mockLocation", false)) {
                    includesMockLocation = true;
                } else {
                    includesMockLocation = false;
                }
                closeApp = includesMockLocation;
            } else {
                closeApp = true;
            }
        } else {
            closeApp = false;
        }

        if (closeApp) {
            final String message = this.name + ": this is mocked location.";
            logMessage("LocationObserverImpl", message);
            // The mocked fix is neither delivered nor stored in last, and all updates stop.
            release();

        } else if (!(this.isSameLocation(this.last.getCurrent(), location))) {
            // Builds the new Change from the incoming fix and the former getCurrent value.
            this.last = new Change<>(location, this.last.getCurrent());

            // Read once into a local so that the null check and the call see the same consumer.
            final LocationConsumer consumer = this.consumer;
            if (null != consumer) {
                consumer.accept(location);
            }
        }
    }

    @Override
    public void release() {
        logMessage("LocationObserverImpl", this.name + ": release");
        // Order: unregister the callback, then dispose pending subscriptions, then quit the worker
        // thread that delivered the callbacks.
        this.client.removeLocationUpdates(this.callback);
        this.disposables.dispose();
        this.scheduler.quitThread(this.name);
    }

    @Override
    public boolean start(Context context, LocationConsumer consumer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        logMessage("LocationObserverImpl", this.name + ": observable");
        // The consumer is stored even when requestUpdates then returns false.
        this.consumer = consumer;
        return this.requestUpdates(context);
    }

}
