/*
 * Answers whether Play services are available from one static field instead of the device, while
 * version, error-string and update queries go to GooglePlayServicesUtilLight.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.util.DeviceProperties;
import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Stand-in for play-services-basement 18.1.0's GoogleApiAvailabilityLight: the device answers that Google Play
 * services are installed and up to date (there is no Play services app here, so the served class would
 * always say SERVICE_MISSING). isGooglePlayServicesAvailable(Context, int) is the one place where
 * GoogleApiAvailability, GoogleApiManager, DynamiteModule and the GMS clients ask; every other member does
 * what the served class does. A test can make the device answer another ConnectionResult code with
 * setAvailability(code) (static, so reset it to ConnectionResult.SUCCESS afterwards).
 */
public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    public static final String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";
    static final String TRACKING_SOURCE_DIALOG = "d";
    static final String TRACKING_SOURCE_NOTIFICATION = "n";
    private static final GoogleApiAvailabilityLight zza = new GoogleApiAvailabilityLight();
    // what the device answers; Play services are there unless a test says otherwise
    private static volatile int availability = ConnectionResult.SUCCESS;

    GoogleApiAvailabilityLight() {
    }

    public static GoogleApiAvailabilityLight getInstance() {
        return zza;
    }

    public int getApkVersion(Context context) {
        return GooglePlayServicesUtilLight.getApkVersion(context);
    }

    public int getClientVersion(Context context) {
        return GooglePlayServicesUtilLight.getClientVersion(context);
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    // Play services are there (or what setAvailability set), whatever version the caller needs.
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // The public class checks the installed Play services package and its version against
        // minApkVersion; this one ignores both arguments and returns the field.
        return availability;
    }

    /**
     * This setter has no counterpart in the public class, and the code is stored unchecked, so any
     * int is answered exactly as given.
     */
    public static void setAvailability(int code) {
        availability = code;
    }

    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return getErrorResolutionPendingIntent(context, errorCode, requestCode, null);
    }

    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode, String trackingSource) {
        Intent intent = getErrorResolutionIntent(context, errorCode, trackingSource);
        if (intent == null) {
            return null;
        }
        return PendingIntent.getActivity(context, requestCode, intent, com.google.android.gms.internal.common.zzd.zza | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Intent getErrorResolutionIntent(int errorCode) {
        return getErrorResolutionIntent(null, errorCode, null);
    }

    public Intent getErrorResolutionIntent(Context context, int errorCode, String trackingSource) {
        switch (errorCode) {
            case 1:
            case 2:
                if (context != null && DeviceProperties.isWearableWithoutPlayStore(context)) {
                    return zzt.zza();
                }
                StringBuilder builder = new StringBuilder();
                builder.append("gcore_");
                builder.append(GOOGLE_PLAY_SERVICES_VERSION_CODE);
                builder.append("-");
                if (!TextUtils.isEmpty(trackingSource)) {
                    builder.append(trackingSource);
                }
                builder.append("-");
                if (context != null) {
                    builder.append(context.getPackageName());
                }
                builder.append("-");
                if (context != null) {
                    try {
                        builder.append(Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        // the version is left out
                    }
                }
                return zzt.zzb(GOOGLE_PLAY_SERVICES_PACKAGE, builder.toString());
            case 3:
                return zzt.zzc(GOOGLE_PLAY_SERVICES_PACKAGE);
            default:
                return null;
        }
    }

    public String getErrorString(int errorCode) {
        return GooglePlayServicesUtilLight.getErrorString(errorCode);
    }

    public void cancelAvailabilityErrorNotifications(Context context) {
        GooglePlayServicesUtilLight.cancelAvailabilityErrorNotifications(context);
    }

    public void verifyGooglePlayServicesIsAvailable(Context context, int minApkVersion)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        GooglePlayServicesUtilLight.ensurePlayServicesAvailable(context, minApkVersion);
    }

    public boolean isPlayServicesPossiblyUpdating(Context context, int errorCode) {
        return GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, errorCode);
    }

    public boolean isPlayStorePossiblyUpdating(Context context, int errorCode) {
        return GooglePlayServicesUtilLight.isPlayStorePossiblyUpdating(context, errorCode);
    }

    public boolean isUninstalledAppPossiblyUpdating(Context context, String packageName) {
        return GooglePlayServicesUtilLight.zza(context, packageName);
    }

    public boolean isUserResolvableError(int errorCode) {
        return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
    }
}
