package app.location;

import android.annotation.SuppressLint;
import android.content.Context;

import app.location.LastLocationResult.Failure;
import app.location.LastLocationResult.Loading;
import app.location.LastLocationResult.Success;
import app.signal.LocationDataKt;

import io.reactivex.z_2;

import k8.e_2;

import nc.i_2;
import nc.l_2;

import x2.a_2;
import x2.d_2;

public final class LastLocationReaderImpl implements LastLocationReader {

    static {
        new Companion(null);
    }

    private final a_2 client;

    public LastLocationReaderImpl(Context context) {
        l_2.e(context, "context");
        a_2 locationClient = d_2.a(context);
        l_2.d(locationClient, "getFusedLocationProviderClient(context)");
        this.client = locationClient;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public z_2<LastLocationResult> read(Context context) {
        z_2<LastLocationResult> result;
        l_2.e(context, "context");
        e_2<LastLocationResult> created = e_2.X();
        l_2.d(created, "create()");
        e_2<LastLocationResult> subject = created;

        // Either fine or coarse permission is enough; 0 is PackageManager.PERMISSION_GRANTED.
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ||
                context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // Any nonzero result here is reported as Google Play Services being unavailable.
            if (i2.e_2.m().g(context) == 0) {
                // A null last location makes this handler emit nothing, so the failure and
                // completion handlers give the only emissions.
                this.client.n().g(location -> {
                    if (location != null)
                        subject.d(new Success(LocationDataKt.toLocationData(location)));
                }).e(ex -> {
                    subject.d(new Failure(ex));
                }).a(() -> {
                    subject.d(Loading.INSTANCE);
                });
                return subject;
            } else {
                // Each failure path hands back a Failure result instead of throwing, so callers
                // always get a LastLocationResult.
                result = z_2.y(new Failure(new IllegalStateException("LastLocationReaderImpl : Google Play Services not Available.")));
                l_2.d(result, "just(Failure(IllegalStat\u2026rvices not Available.\")))");
                return result;
            }
        } else {
            result = z_2.y(new Failure(new IllegalStateException(
                    "LastLocationReaderImpl : has no permission android.permission.ACCESS_FINE_LOCATION or android.permission.ACCESS_COARSE_LOCATION"
            )));
            l_2.d(result, "just(\n                Fa\u2026LOCATION\"))\n            )");
            return result;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 marker) {
            this();
        }
    }
}
