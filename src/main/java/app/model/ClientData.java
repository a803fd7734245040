/*
 * Record of client details: a library version, package name, app version, device model and
 * version, and an optional IMEI. ClientDataBuilder creates it after checking the required fields.
 * No method in the class changes a field after the constructor. Equality and hashing cover all six
 * values, so two records with the same values act the same as map keys.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ClientData
{
    private int libVersion;
    @NonNull private String appPackageName;
    private int appVersion;
    @NonNull private String deviceModel;
    @NonNull private String deviceVersion;
    /**
     * imei is the only field that may be null; toString prints it as "null" and hashCode counts it
     * as 0.
     */
    @Nullable private String imei;

    public ClientData(int libVersion, @NonNull String appPackageName, int appVersion,
                      @NonNull String deviceModel, @NonNull String deviceVersion,
                      @Nullable String imei)
    {
        this.libVersion = libVersion;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
        this.imei = imei;
    }

    public final int getLibVersion()
    {
        return this.libVersion;
    }

    @NonNull
    public final String getAppPackageName() { return this.appPackageName; }

    public final int getAppVersion()
    {
        return this.appVersion;
    }

    @NonNull
    public final String getDeviceModel()
    {
        return this.deviceModel;
    }

    @NonNull
    public final String getDeviceVersion()
    {
        return this.deviceVersion;
    }

    @Nullable
    public final String getImei()
    {
        return this.imei;
    }


    @NonNull
    @Override
    public final String toString()
    {
        return "ClientData(" +
               "libVersion=" + this.libVersion + ", " +
               "appPackageName=" + this.appPackageName + ", " +
               "appVersion=" + this.appVersion + ", " +
               "deviceModel=" + this.deviceModel + ", " +
               "deviceVersion=" + this.deviceVersion + ", " +
               "imei=" + this.imei +
               ")";
    }

    @Override
    public final int hashCode()
    {
        // Fields fold in declaration order with multiplier 31. Integer.hashCode returns the int
        // itself, so libVersion 2 starts the result at 2, and the package name is then mixed in as
        // 2*31 plus its hash.
        int result = Integer.hashCode(libVersion);
        result = 31 * result + appPackageName.hashCode();
        result = 31 * result + Integer.hashCode(appVersion);
        result = 31 * result + deviceModel.hashCode();
        result = 31 * result + deviceVersion.hashCode();
        result = 31 * result + (imei != null ? imei.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object other)
    {
        if(this == other) { return true; }
        if(!(other instanceof ClientData)) { return false; }

        ClientData that = (ClientData) other;

        // Intrinsics.areEqual treats two nulls as equal, which matters only for imei, since the
        // other strings are declared non-null.
        boolean result = libVersion == that.libVersion &&
                         Intrinsics.areEqual(appPackageName, that.appPackageName) &&
                         appVersion == that.appVersion &&
                         Intrinsics.areEqual(deviceModel, that.deviceModel) &&
                         Intrinsics.areEqual(deviceVersion, that.deviceVersion) &&
                         Intrinsics.areEqual(imei, that.imei);
        return result;
    }
}
