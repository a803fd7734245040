/*
 * Reads the fused provider's last known location once and wraps the outcome in a
 * LastLocationResult. read first checks location permission and then Google Play Services
 * availability. If either check fails, it returns an already-completed Failure. Otherwise it
 * returns a SingleSubject that the location task's success, failure or cancel listener completes.
 * The client is obtained once in the constructor and reused for every read.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import app.location.LastLocationResult.Failure;
import app.location.LastLocationResult.Loading;
import app.location.LastLocationResult.Success;
import app.signal.LocationDataKt;

import io.reactivex.Single;

import io.reactivex.subjects.SingleSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public final class LastLocationReaderImpl implements LastLocationReader {

    static {
        new Companion(null);
    }

    /**
     * Fused provider client bound to the constructor's context; read uses its own context argument
     * only for the permission and availability checks.
     */
    private final FusedLocationProviderClient client;

    public LastLocationReaderImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
        Intrinsics.checkNotNullExpressionValue(locationClient, "getFusedLocationProviderClient(context)");
        this.client = locationClient;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public Single<LastLocationResult> read(Context context) {
        Single<LastLocationResult> result;
        Intrinsics.checkNotNullParameter(context, "context");
        // The subject is returned before the task finishes, and a task listener later calls
        // onSuccess on it. A SingleSubject keeps that value, so subscribers that arrive after
        // completion still receive it.
        SingleSubject<LastLocationResult> created = SingleSubject.create();
        Intrinsics.checkNotNullExpressionValue(created, "create()");
        SingleSubject<LastLocationResult> subject = created;

        // Either fine or coarse permission is enough.
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // Any result but SUCCESS is reported as Google Play Services being unavailable.
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == com.google.android.gms.common.ConnectionResult.SUCCESS) {
                // A null last location is reported as a Failure result, so every handler emits.
                this.client.getLastLocation().addOnSuccessListener(location -> {
                    // A non-null fix is converted to LocationData before it is wrapped in Success.
                    if (location != null)
                        subject.onSuccess(new Success(LocationDataKt.toLocationData(location)));
                    else
                        subject.onSuccess(new Failure(new IllegalStateException("LastLocationReaderImpl : last location not available.")));
                }).addOnFailureListener(ex -> {
                    // Task failures pass their exception into Failure unchanged.
                    subject.onSuccess(new Failure(ex));
                }).addOnCanceledListener(() -> {
                    // A cancelled task completes with Loading rather than Failure, so callers must
                    // treat Loading as a final value of this Single.
                    subject.onSuccess(Loading.INSTANCE);
                });
                return subject;
            } else {
                // Single.just emits as soon as it is subscribed, and no location request is made
                // on this path.
                result = Single.just(new Failure(new IllegalStateException("LastLocationReaderImpl : Google Play Services not Available.")));
                Intrinsics.checkNotNullExpressionValue(result, "just(Failure(IllegalStat\u2026rvices not Available.\")))");
                return result;
            }
        } else {
            // Reached only when neither fine nor coarse permission is granted; the client is not
            // used.
            result = Single.just(new Failure(new IllegalStateException(
                    "LastLocationReaderImpl : has no permission android.permission.ACCESS_FINE_LOCATION or android.permission.ACCESS_COARSE_LOCATION"
            )));
            Intrinsics.checkNotNullExpressionValue(result, "just(\n                Fa\u2026LOCATION\"))\n            )");
            return result;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
