package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzau;
import com.google.android.gms.internal.location.zzbp;
import com.google.android.gms.internal.location.zzbv;
import com.google.android.gms.internal.location.zzbz;
import com.google.android.gms.internal.location.zzcc;

import standin.FusedLocationClient;
import standin.LocationSettingsClient;

/**
 * Stand-in for play-services-location 21.0.1's LocationServices: the fused location client and the settings
 * client that it hands out work from Android's LocationManager (standin.FusedLocationClient,
 * standin.LocationSettingsClient), since the served clients talk to the Play services app, which is not
 * here. The Api constants and the geofencing client are the served ones.
 */
public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = zzbp.zzb;
    public static final FusedLocationProviderApi FusedLocationApi = new zzau();
    public static final GeofencingApi GeofencingApi = new zzbv();
    public static final SettingsApi SettingsApi = new zzcc();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationClient(context);
    }

    public static GeofencingClient getGeofencingClient(Activity activity) {
        return new zzbz(activity);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new zzbz(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new LocationSettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new LocationSettingsClient(context);
    }
}
