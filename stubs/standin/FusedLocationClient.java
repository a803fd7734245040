/*
 * Every answer comes from Android's LocationManager, so callers get only the fixes set there and
 * never a fused estimate of the kind the real client makes itself.
 */
package standin;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the fused location client of play-services-location (LocationServices
 * .getFusedLocationProviderClient): it hands on the locations of Android's LocationManager (which tests set
 * through Robolectric's ShadowLocationManager). Updates come from the gps and network providers together (the
 * passive provider for PRIORITY_PASSIVE), at most every interval of the request; the last location is the
 * newest last-known location of any provider. Mock mode, PendingIntent delivery and location availability
 * are not stood in for: those tasks fail with UnsupportedOperationException.
 */
@SuppressLint("MissingPermission")
public final class FusedLocationClient implements FusedLocationProviderClient {
    private final LocationManager locationManager;
    // one Android listener per callback or listener handed in, registered with each provider
    private final Map<Object, android.location.LocationListener> registrations = new HashMap<>();

    public FusedLocationClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    /**
     * The request's limits, such as a maximum age, are ignored here, while the real client applies
     * them.
     */
    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return getLastLocation();
    }

    /**
     * The real client asks for a fresh fix and honours the priority and the token; this returns
     * the last known location at once and ignores both.
     */
    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return getLastLocation();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return getLastLocation();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return register(request, callback, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return register(request, listener, listener::onLocationChanged, looper, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return register(request, callback, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), null, executor);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return register(request, listener, listener::onLocationChanged, null, executor);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return unregister(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return unregister(listener);
    }

    /**
     * Completes at once and delivers nothing, where the real client first hands batched locations
     * to the registered listeners.
     */
    @Override
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return Tasks.forException(new UnsupportedOperationException("PendingIntent updates are not stood in for"));
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return Tasks.forException(new UnsupportedOperationException("PendingIntent updates are not stood in for"));
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forException(new UnsupportedOperationException("location availability is not stood in for"));
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return Tasks.forException(new UnsupportedOperationException("mock mode is not stood in for"));
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return Tasks.forException(new UnsupportedOperationException("mock mode is not stood in for"));
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, null);
    }

    private interface Receiver {
        void onLocation(Location location);
    }

    // A repeated request for the same callback replaces the earlier one, as the fused client does.
    private Task<Void> register(LocationRequest request, Object key, Receiver receiver, Looper looper, Executor executor) {
        unregister(key);
        android.location.LocationListener listener = receiver::onLocation;
        List<String> providers = new ArrayList<>();
        // Only the priority, the interval and the minimum distance are read; the fastest interval,
        // the maximum update count and the duration, which the real client honours, are ignored
        // here.
        if (request.getPriority() == Priority.PRIORITY_PASSIVE) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            providers.add(LocationManager.GPS_PROVIDER);
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        Looper target = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        for (String provider : providers) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            if (executor != null) {
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), executor, listener);
            } else {
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, target);
            }
        }
        synchronized (registrations) {
            registrations.put(key, listener);
        }
        return Tasks.forResult(null);
    }

    private Task<Void> unregister(Object key) {
        android.location.LocationListener listener;
        synchronized (registrations) {
            listener = registrations.remove(key);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
