/*
 * Holds five client attributes: two ints and three strings that must not be null.
 * ClientDataBuilder.build creates instances once every builder field is set. There are no setters,
 * so the fields keep the values given at construction. equals compares all five fields, and
 * hashCode combines them in the same order, so equal instances share a hash.
 */
package app.job;

import kotlin.jvm.internal.Intrinsics;

public final class ClientData {

    private int libVersion;

    private String appPackageName;

    private int appVersion;

    private String deviceModel;

    private String deviceVersion;

    /**
     * Each string parameter goes through Kotlin's checkNotNullParameter, which throws on null.
     * This is what lets hashCode call hashCode on the three strings with no null guards. The two
     * ints need no check.
     */
    public ClientData(int libVersion, String appPackageName, int appVersion, String deviceModel, String deviceVersion) {

        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(deviceVersion, "deviceVersion");

        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
        this.libVersion = libVersion;
    }

    public final String getAppPackageName() {
        return this.appPackageName;
    }

    public final int getAppVersion() {
        return this.appVersion;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    public final int getLibVersion() {
        return this.libVersion;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof ClientData)) {
            return false;
        } else {
            ClientData that = (ClientData)other;
            if (this.libVersion != that.libVersion) {
                return false;
            } else if (!Intrinsics.areEqual(this.appPackageName, that.appPackageName)) {
                return false;
            } else if (this.appVersion != that.appVersion) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceModel, that.deviceModel)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceVersion, that.deviceVersion);
            }
        }
    }

    @Override
    public int hashCode() {

        // The fields fold as h = h * 31 + next, starting from libVersion, in int arithmetic that
        // wraps on overflow. Example: with every field hash equal to 1, the steps are 32, 993,
        // 30784 and then 954305.
        int libVersionHash = Integer.hashCode(this.libVersion);
        int appPackageNameHash = this.appPackageName.hashCode();
        int appVersionHash = Integer.hashCode(this.appVersion);
        int deviceModelHash = this.deviceModel.hashCode();
        return (((libVersionHash * 31 + appPackageNameHash) * 31 + appVersionHash) * 31 + deviceModelHash) * 31 + this.deviceVersion.hashCode();
    }

    @Override
    public String toString() {
        return "ClientData(libVersion=" + this.libVersion + ", appPackageName=" + this.appPackageName + ", appVersion=" + this.appVersion + ", deviceModel=" + this.deviceModel + ", deviceVersion=" + this.deviceVersion + ')';
    }
}
