/*
 * Mutable, chainable builder for ClientData. Each field starts null and is filled through a
 * with-method or a setter. build() checks the five required fields before constructing the record.
 * The with-methods call the matching setter and return this, so calls chain, while the setters
 * accept null and can clear a field again. IMEI is the one optional value and passes through
 * unchecked. The builder keeps its state after build(), so it can produce several equal records or
 * be changed between builds.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * [ClientDataのビルダー]
 */
public final class ClientDataBuilder
{
    /**
     * Boxed types let null mean "not yet set", which build() rejects for every field except imei.
     */
    @Nullable private Integer libVersion;
    @Nullable private String appPackageName;
    @Nullable private Integer appVersion;
    @Nullable private String deviceModel;
    @Nullable private String deviceVersion;
    @Nullable private String imei;

    /**
     * Full constructor for pre-filling any subset of the fields; a null argument leaves that field
     * unset.
     */
    public ClientDataBuilder(@Nullable Integer libVersion, @Nullable String appPackageName,
                             @Nullable Integer appVersion, @Nullable String deviceModel,
                             @Nullable String deviceVersion, @Nullable String imei)
    {
        this.libVersion = libVersion;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
        this.imei = imei;
    }

    /**
     * Starts with every field unset, so build() fails until all five required values are given.
     */
    public ClientDataBuilder()
    {
        this(null, null, null, null, null, null);
    }

    /**
     * The int is boxed to Integer by setLibVersion, so this with-method can never leave the field
     * null.
     */
    @NonNull
    public final ClientDataBuilder withLibVersion(int version)
    {
        this.setLibVersion(version);
        return this;
    }

    @NonNull
    public final ClientDataBuilder withImei(@Nullable String imei)
    {
        this.setImei(imei);
        return this;
    }

    @NonNull
    public final ClientDataBuilder withDeviceVersion(@NonNull String deviceVersion)
    {
        this.setDeviceVersion(deviceVersion);
        return this;
    }

    @NonNull
    public final ClientDataBuilder withDeviceModel(@NonNull String deviceModel)
    {
        this.setDeviceModel(deviceModel);
        return this;
    }

    @NonNull
    public final ClientDataBuilder withAppVersion(int version)
    {
        this.setAppVersion(version);
        return this;
    }

    @NonNull
    public final ClientDataBuilder withAppPackageName(@NonNull String appPackageName)
    {
        this.setAppPackageName(appPackageName);
        return this;
    }

    @NonNull
    public final ClientData build()
    {
        // Each required field is copied to a local and checked in turn, and the first null one
        // throws with its name. A builder missing both appVersion and deviceModel therefore
        // reports only "appVersion is null.".
        Number libVersion = this.libVersion;
        if(libVersion == null) { throw new IllegalArgumentException("libVersion is null."); }

        String appPackageName = this.appPackageName;
        if(appPackageName == null) { throw new IllegalArgumentException("appPackageName is null."); }

        Number appVersion = this.appVersion;
        if(appVersion == null) { throw new IllegalArgumentException("appVersion is null."); }

        String deviceModel = this.deviceModel;
        if(deviceModel == null) { throw new IllegalArgumentException("deviceModel is null."); }

        String deviceVersion = this.deviceVersion;
        if(deviceVersion == null) { throw new IllegalArgumentException("deviceVersion is null."); }

        // Unboxing cannot meet null here because every boxed value passed its check above; imei is
        // handed over as is, null included.
        return new ClientData(libVersion.intValue(), appPackageName, appVersion.intValue(),
                              deviceModel, deviceVersion, this.imei);
    }

    public final void setAppPackageName(@Nullable String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public final void setAppVersion(@Nullable Integer appVersion)
    {
        this.appVersion = appVersion;
    }

    public final void setDeviceModel(@Nullable String deviceModel)
    {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceVersion(@Nullable String deviceVersion)
    {
        this.deviceVersion = deviceVersion;
    }

    public final void setImei(@Nullable String imei)
    {
        this.imei = imei;
    }

    public final void setLibVersion(@Nullable Integer libVersion)
    {
        this.libVersion = libVersion;
    }

    @NonNull
    @Override
    public final String toString()
    {
        return "ClientDataBuilder(" +
               "libVersion=" + this.libVersion + ", " +
               "appPackageName=" + this.appPackageName + ", " +
               "appVersion=" + this.appVersion + ", " +
               "deviceModel=" + this.deviceModel + ", " +
               "deviceVersion=" + this.deviceVersion + ", " +
               "imei=" + this.imei + ")";
    }

    /**
     * Hashing and equality read the current mutable fields, so a builder changed after being
     * stored in a hash set or used as a map key will no longer be found there.
     */
    @Override
    public final int hashCode()
    {
        // An unset field counts as 0, and the rest fold with multiplier 31 in the same field order
        // as ClientData.
        int result = this.libVersion == null ? 0 : this.libVersion.hashCode();
        result = result * 31 + (this.appPackageName == null ? 0 : this.appPackageName.hashCode());
        result = result * 31 + (this.appVersion == null ? 0 : this.appVersion.hashCode());
        result = result * 31 + (this.deviceModel == null ? 0 : this.deviceModel.hashCode());
        result = result * 31 + (this.deviceVersion == null ? 0 : this.deviceVersion.hashCode());
        result = result * 31 + (this.imei == null ? 0 : this.imei.hashCode());
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object other)
    {
        if(this == other) { return true; }

        if(!(other instanceof ClientDataBuilder)) { return false; }

        ClientDataBuilder that = (ClientDataBuilder) other;
        return Intrinsics.areEqual(this.libVersion, that.libVersion) &&
               Intrinsics.areEqual(this.appPackageName, that.appPackageName) &&
               Intrinsics.areEqual(this.appVersion, that.appVersion) &&
               Intrinsics.areEqual(this.deviceModel, that.deviceModel) &&
               Intrinsics.areEqual(this.deviceVersion, that.deviceVersion) &&
               Intrinsics.areEqual(this.imei, that.imei);
    }
}
