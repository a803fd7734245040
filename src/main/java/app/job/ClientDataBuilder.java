/*
 * Collects the five ClientData values one at a time and turns them into a ClientData in build.
 * Every field starts as null. The with* methods fill the fields through the public setters and
 * return this, so calls chain, as in new ClientDataBuilder().withLibVersion(1)...build(). build
 * must come after all five fields are set, and it throws on the first null it finds. equals and
 * hashCode also treat the builder as a value, with unset fields included.
 */
package app.job;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClientDataBuilder {

    /**
     * The numeric fields are Integer rather than int so that null can mark a value not yet given.
     * build unboxes them only after its null check.
     */
    private Integer libVersion;

    private String appPackageName;

    private Integer appVersion;

    private String deviceModel;

    private String deviceVersion;

    /**
     * Mask 31 is binary 11111, so all five bits are set. The mask constructor therefore replaces
     * every argument with null, and the result is an empty builder.
     */
    public ClientDataBuilder() {
        this(null, null, null, null, null, 31, null);
    }

    public ClientDataBuilder(Integer libVersion, String appPackageName, Integer appVersion, String deviceModel, String deviceVersion) {
        this.libVersion = libVersion;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
    }

    /**
     * The bits 1, 2, 4, 8 and 16 match the parameters in order, and a set bit forces that argument
     * to null whatever was passed. Example: mask 5 (1 + 4) nulls libVersion and appVersion and
     * keeps the three strings. marker is never read.
     */
    public ClientDataBuilder(Integer libVersion, String appPackageName, Integer appVersion, String deviceModel, String deviceVersion, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : libVersion, (mask & 2) != 0 ? null : appPackageName, (mask & 4) != 0 ? null : appVersion,
                (mask & 8) != 0 ? null : deviceModel, (mask & 16) != 0 ? null : deviceVersion);
    }

    /**
     * This takes a primitive int, so a with* call can never store null here. The value is boxed
     * when it is passed to setLibVersion.
     */
    public final ClientDataBuilder withLibVersion(int libVersion) {
        this.setLibVersion(libVersion);
        return this;
    }

    public final ClientDataBuilder withAppPackageName(String appPackageName) {
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        this.setAppPackageName(appPackageName);
        return this;
    }

    public final ClientDataBuilder withAppVersion(int appVersion) {
        this.setAppVersion(appVersion);
        return this;
    }

    public final ClientDataBuilder withDeviceModel(String deviceModel) {
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        this.setDeviceModel(deviceModel);
        return this;
    }

    public final ClientDataBuilder withDeviceVersion(String deviceVersion) {
        Intrinsics.checkNotNullParameter(deviceVersion, "deviceVersion");
        this.setDeviceVersion(deviceVersion);
        return this;
    }

    /**
     * The checks run in the order libVersion, appPackageName, appVersion, deviceModel,
     * deviceVersion. When several fields are missing, the message names the earliest one. Each
     * field is read into a local once, then tested and passed on. The builder keeps its state
     * afterwards, so a second build call returns a new ClientData equal to the first.
     */
    public final ClientData build() {

        Number number = libVersion;
        if (number == null) {
            throw new IllegalArgumentException("libVersion is null.");
        } else {
            int libVersionValue = number.intValue();
            String packageName = appPackageName;
            if (packageName == null) {
                throw new IllegalArgumentException("appPackageName is null.");
            } else {
                number = appVersion;
                if (number == null) {
                    throw new IllegalArgumentException("appVersion is null.");
                } else {
                    int appVersionValue = number.intValue();
                    String model = deviceModel;
                    if (model == null) {
                        throw new IllegalArgumentException("deviceModel is null.");
                    } else {
                        String version = deviceVersion;
                        if (version == null) {
                            throw new IllegalArgumentException("deviceVersion is null.");
                        } else {
                            return new ClientData(libVersionValue, packageName, appVersionValue, model, version);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the with* methods, the setters accept null. Passing null puts the field back to
     * unset, and the next build call then throws for it.
     */
    public final void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public final void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public final void setLibVersion(Integer libVersion) {
        this.libVersion = libVersion;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof ClientDataBuilder)) {
            return false;
        } else {
            ClientDataBuilder that = (ClientDataBuilder)other;
            if (!Intrinsics.areEqual(this.libVersion, that.libVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appPackageName, that.appPackageName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appVersion, that.appVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceModel, that.deviceModel)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceVersion, that.deviceVersion);
            }
        }
    }

    /**
     * A null field adds 0, so a fresh builder hashes to 0. Filled fields fold in with the same
     * multiplier and order as ClientData.hashCode. A boxed Integer hashes to the same value as
     * Integer.hashCode of the int, so a fully set builder and the ClientData it builds get equal
     * hashes. equals between the two is still false because the types differ.
     */
    @Override
    public int hashCode() {

        Integer boxedLibVersion = libVersion;
        int hashCode = boxedLibVersion == null ? 0 : boxedLibVersion.hashCode();
        String packageName = appPackageName;
        int deviceVersionHash = 0;
        hashCode = (hashCode * 31 + (packageName == null ? 0 : packageName.hashCode())) * 31 + (appVersion == null ? 0 : appVersion.hashCode());
        String model = deviceModel;
        int hash2Code = model == null ? 0 : model.hashCode();
        String version = deviceVersion;
        if (version != null) {
            deviceVersionHash = version.hashCode();
        }

        return (hashCode * 31 + hash2Code) * 31 + deviceVersionHash;
    }

    @Override
    public String toString() {
        return "ClientDataBuilder(libVersion=" + this.libVersion + ", appPackageName=" + this.appPackageName + ", appVersion=" + this.appVersion + ", deviceModel=" + this.deviceModel + ", deviceVersion=" + this.deviceVersion + ')';
    }
}
