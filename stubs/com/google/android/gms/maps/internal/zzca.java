package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.MapsInitializer;

import standin.StandInMap;

/**
 * Stand-in for play-services-maps 18.0.2's zzca, the loader of the map renderer: the served class asks Play
 * services (which Robolectric doesn't have) for the renderer module and its CreatorImpl; this one hands out the
 * stand-in renderer's creator (standin.StandInMap.Creator), once per process as the served class does.
 * zza(Context, Renderer) is the one member that MapsInitializer, SupportMapFragment and the other served
 * classes call.
 */
public final class zzca {
    private static zzf zzc;

    public zzca() {
    }

    public static zzf zza(Context context, MapsInitializer.Renderer renderer)
            throws GooglePlayServicesNotAvailableException {
        Preconditions.checkNotNull(context);
        synchronized (zzca.class) {
            if (zzc == null) {
                zzc = new StandInMap.Creator();
            }
            return zzc;
        }
    }
}
