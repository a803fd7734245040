/*
 * Holds one measurement record as an immutable value: network, packet, location and device
 * details. The main constructor throws on null for its nine non-null reference arguments and
 * stores all 25 values. The mask constructor substitutes defaults for fifteen arguments before
 * delegating to it. equals, hashCode and toString each walk the fields in declaration order, so a
 * new field must be added to all three and to both constructors.
 */
package app.measure.result;

import app.areainfo.convert2.NetworkResult;
import app.signal.ProviderType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable record of one TelveVo measurement result. Every field is final and set once in the
 * constructor. Equality and hashing cover all 25 fields, id included, so two records that differ
 * only in id are not equal.
 */
public final class TelveVoResultEntity {
    private final long id;
    private final String telveVoId;
    private final long measureDate;
    private final String operatorName;
    private final String simOperatorName;
    private final String accessPointName;
    private final NetworkResult executeResult;
    private final String foregroundApp;
    /**
     * Plain ints with no check here for negative values or for the receive count exceeding the
     * send count.
     */
    private final int sendPacketCount;
    private final int receivePacketCount;
    /**
     * This and the location fields below are boxed and nullable. equals and hashCode treat null as
     * a value distinct from zero.
     */
    private final Long sendPacketDataSize;
    private final Double rttAvg;
    /**
     * Never null. The mask constructor's default for it is ProviderType.NULL_REPLACE rather than
     * null.
     */
    private final ProviderType locationProvider;
    private final Double latitude;
    private final Double longitude;
    private final Double altitude;
    private final Float locationAccuracy;
    private final Float locationSpeed;
    private final Float locationBearing;
    private final int moduleVersion;
    private final String appPackageName;
    private final int apkVersion;
    private final String osVersion;
    private final String modelName;
    /**
     * Nullable and last in every member's field order. A null imei adds 0 to the hash.
     */
    private final String imei;

    public TelveVoResultEntity(
        final long id,
        @NotNull final String telveVoId,
        final long measureDate,
        @NotNull final String operatorName,
        @NotNull final String simOperatorName,
        @NotNull final String accessPointName,
        @NotNull final NetworkResult networkResult,
        @Nullable final String foregroundApp,
        final int sendPacketCount,
        final int receivePacketCount,
        @Nullable final Long sendPacketDataSize,
        @Nullable final Double rttAvg,

        @NotNull final ProviderType providerType,
        @Nullable final Double latitude, @Nullable final Double longitude, @Nullable final Double altitude, @Nullable final Float locationAccuracy,
        @Nullable final Float locationSpeed,
        @Nullable final Float locationBearing,
        final int moduleVersion, @NotNull final String appPackageName,
        final int apkVersion,
        @NotNull final String osVersion, @NotNull final String modelName,
        @Nullable final String imei
    ) {
        // All checks run before any assignment. networkResult and providerType are reported under
        // their field names, executeResult and locationProvider, not their parameter names.
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(simOperatorName, "simOperatorName");
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        Intrinsics.checkNotNullParameter(networkResult, "executeResult");
        Intrinsics.checkNotNullParameter(providerType, "locationProvider");
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        this.id = id;
        this.telveVoId = telveVoId;
        this.measureDate = measureDate;
        this.operatorName = operatorName;
        this.simOperatorName = simOperatorName;
        this.accessPointName = accessPointName;
        this.executeResult = networkResult;
        this.foregroundApp = foregroundApp;
        this.sendPacketCount = sendPacketCount;
        this.receivePacketCount = receivePacketCount;
        this.sendPacketDataSize = sendPacketDataSize;
        this.rttAvg = rttAvg;
        this.locationProvider = providerType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.locationAccuracy = locationAccuracy;
        this.locationSpeed = locationSpeed;
        this.locationBearing = locationBearing;
        this.moduleVersion = moduleVersion;
        this.appPackageName = appPackageName;
        this.apkVersion = apkVersion;
        this.osVersion = osVersion;
        this.modelName = modelName;
        this.imei = imei;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public TelveVoResultEntity(long id, String telveVoId, long measureDate, String operatorName, String simOperatorName, String accessPointName, NetworkResult networkResult, String foregroundApp, int sendPacketCount, int receivePacketCount, Long sendPacketDataSize, Double rttAvg, ProviderType providerType, Double latitude, Double longitude, Double altitude, Float locationAccuracy, Float locationSpeed, Float locationBearing, int moduleVersion, String appPackageName, int apkVersion, String osVersion, String modelName, String imei, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit value is 1 shifted left by the argument's position. For example, 8 (position 3)
        // blanks operatorName to an empty string, 4096 (position 12) gives NULL_REPLACE, and
        // 16777216 (position 24) nulls imei. Mask 4097 is 1 + 4096, so it yields id 0 and provider
        // NULL_REPLACE and passes everything else through. Arguments without a bit, such as
        // telveVoId, appPackageName or modelName, must still be non-null or the delegated
        // constructor throws.
        this((defaultsMask & 1) != 0 ? 0 : id, telveVoId, measureDate, (defaultsMask & 8) != 0 ? "" : operatorName, (defaultsMask & 16) != 0 ? "" : simOperatorName, (defaultsMask & 32) != 0 ? "" : accessPointName, networkResult, (defaultsMask & 128) != 0 ? null : foregroundApp, sendPacketCount, receivePacketCount, (defaultsMask & 1024) != 0 ? null : sendPacketDataSize, (defaultsMask & 2048) != 0 ? null : rttAvg, (defaultsMask & 4096) != 0 ? ProviderType.NULL_REPLACE : providerType, (defaultsMask & 8192) != 0 ? null : latitude, (defaultsMask & 16384) != 0 ? null : longitude, (defaultsMask & 32768) != 0 ? null : altitude, (defaultsMask & 65536) != 0 ? null : locationAccuracy, (defaultsMask & 131072) != 0 ? null : locationSpeed, (defaultsMask & 262144) != 0 ? null : locationBearing, moduleVersion, appPackageName, apkVersion, osVersion, modelName, (defaultsMask & 16777216) != 0 ? null : imei);
    }

    @NotNull
    public final String getAccessPointName() {
        return this.accessPointName;
    }

    @Nullable
    public final Double getAltitude() {
        return this.altitude;
    }

    public final int getApkVersion() {
        return this.apkVersion;
    }

    @NotNull
    public final String getAppPackageName() {
        return this.appPackageName;
    }

    @NotNull
    public final NetworkResult getExecuteResult() {
        // Never null, because the constructor checks it.
        return this.executeResult;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The class is final, so the instanceof test admits only this exact type. Fields are then
        // compared in declaration order, returning on the first difference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelveVoResultEntity)) {
            return false;
        }
        TelveVoResultEntity telveVoResultEntity = (TelveVoResultEntity) obj;
        if (this.id != telveVoResultEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.telveVoId, telveVoResultEntity.telveVoId)) {
            return false;
        }
        if (this.measureDate != telveVoResultEntity.measureDate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatorName, telveVoResultEntity.operatorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.simOperatorName, telveVoResultEntity.simOperatorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessPointName, telveVoResultEntity.accessPointName)) {
            return false;
        }
        // executeResult and, further down, locationProvider are compared with != by identity
        // rather than equals.
        if (this.executeResult != telveVoResultEntity.executeResult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.foregroundApp, telveVoResultEntity.foregroundApp)) {
            return false;
        }
        if (this.sendPacketCount != telveVoResultEntity.sendPacketCount) {
            return false;
        }
        if (this.receivePacketCount != telveVoResultEntity.receivePacketCount) {
            return false;
        }
        // areEqual returns true for two nulls and otherwise calls equals. So null and 0L are
        // unequal, and a Long is never equal to an Integer of the same number.
        if (!Intrinsics.areEqual(this.sendPacketDataSize, telveVoResultEntity.sendPacketDataSize)) {
            return false;
        }
        // Double.equals counts NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
        // Double.hashCode. The coordinate and speed fields below follow the same rule for Double
        // and Float.
        if (!Intrinsics.areEqual(this.rttAvg, telveVoResultEntity.rttAvg)) {
            return false;
        }
        if (this.locationProvider != telveVoResultEntity.locationProvider) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latitude, telveVoResultEntity.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, telveVoResultEntity.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.altitude, telveVoResultEntity.altitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationAccuracy, telveVoResultEntity.locationAccuracy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationSpeed, telveVoResultEntity.locationSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationBearing, telveVoResultEntity.locationBearing)) {
            return false;
        }
        if (this.moduleVersion != telveVoResultEntity.moduleVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appPackageName, telveVoResultEntity.appPackageName)) {
            return false;
        }
        if (this.apkVersion != telveVoResultEntity.apkVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osVersion, telveVoResultEntity.osVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, telveVoResultEntity.modelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imei, telveVoResultEntity.imei)) {
            return false;
        }
        // Reached only when all 25 fields match.
        return true;
    }

    @Nullable
    public final String getForegroundApp() {
        return this.foregroundApp;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getImei() {
        // May be null, including when the mask constructor had bit 16777216 set.
        return this.imei;
    }

    @Nullable
    public final Double getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final Float getLocationAccuracy() {
        return this.locationAccuracy;
    }

    @Nullable
    public final Float getLocationBearing() {
        return this.locationBearing;
    }

    /**
     * Never null; when the mask constructor supplies the default it is NULL_REPLACE.
     */
    @NotNull
    public final ProviderType getLocationProvider() {
        return this.locationProvider;
    }

    @Nullable
    public final Float getLocationSpeed() {
        return this.locationSpeed;
    }

    @Nullable
    public final Double getLongitude() {
        return this.longitude;
    }

    public final long getMeasureDate() {
        return this.measureDate;
    }

    @NotNull
    public final String getModelName() {
        return this.modelName;
    }

    public final int getModuleVersion() {
        return this.moduleVersion;
    }

    @NotNull
    public final String getOperatorName() {
        return this.operatorName;
    }

    @NotNull
    public final String getOsVersion() {
        return this.osVersion;
    }

    public final int getReceivePacketCount() {
        return this.receivePacketCount;
    }

    @Nullable
    public final Double getRttAvg() {
        return this.rttAvg;
    }

    public final int getSendPacketCount() {
        return this.sendPacketCount;
    }

    @Nullable
    public final Long getSendPacketDataSize() {
        return this.sendPacketDataSize;
    }

    @NotNull
    public final String getSimOperatorName() {
        return this.simOperatorName;
    }

    @NotNull
    public final String getTelveVoId() {
        return this.telveVoId;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with the usual 31 multiplier, and int
        // overflow wraps silently. Long.hashCode XORs the high and low halves. For id 5 it gives
        // 5, so the running value is 5 * 31 = 155 before telveVoId's hash is added.
        int hashCode = ((((((((((((Long.hashCode(this.id) * 31) + this.telveVoId.hashCode()) * 31) + Long.hashCode(this.measureDate)) * 31) + this.operatorName.hashCode()) * 31) + this.simOperatorName.hashCode()) * 31) + this.accessPointName.hashCode()) * 31) + this.executeResult.hashCode()) * 31;
        // Each nullable field is read into a local and adds 0 when null. A null field and a field
        // whose hash is 0 therefore contribute the same amount, which is allowed for hashing.
        String foregroundApp = this.foregroundApp;
        // Stays 0 unless imei is non-null. It is the last term, so no multiplication follows it.
        int imeiHash = 0;
        int hashCode2 = (((((hashCode + (foregroundApp == null ? 0 : foregroundApp.hashCode())) * 31) + Integer.hashCode(this.sendPacketCount)) * 31) + Integer.hashCode(this.receivePacketCount)) * 31;
        Long sendPacketDataSize = this.sendPacketDataSize;
        int hashCode3 = (hashCode2 + (sendPacketDataSize == null ? 0 : sendPacketDataSize.hashCode())) * 31;
        Double rttAvg = this.rttAvg;
        // locationProvider is non-null after construction, so it is hashed without a null test.
        int hashCode4 = (((hashCode3 + (rttAvg == null ? 0 : rttAvg.hashCode())) * 31) + this.locationProvider.hashCode()) * 31;
        Double latitude = this.latitude;
        int hashCode5 = (hashCode4 + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        int hashCode6 = (hashCode5 + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Double altitude = this.altitude;
        int hashCode7 = (hashCode6 + (altitude == null ? 0 : altitude.hashCode())) * 31;
        Float locationAccuracy = this.locationAccuracy;
        int hashCode8 = (hashCode7 + (locationAccuracy == null ? 0 : locationAccuracy.hashCode())) * 31;
        Float locationSpeed = this.locationSpeed;
        int hashCode9 = (hashCode8 + (locationSpeed == null ? 0 : locationSpeed.hashCode())) * 31;
        Float locationBearing = this.locationBearing;
        // Every term ends with a multiplication by 31, so the next field's hash is added to a sum
        // that has already been shifted. Reordering any term changes the result for nearly all
        // records.
        int hashCode10 = (((((((((((hashCode9 + (locationBearing == null ? 0 : locationBearing.hashCode())) * 31) + Integer.hashCode(this.moduleVersion)) * 31) + this.appPackageName.hashCode()) * 31) + Integer.hashCode(this.apkVersion)) * 31) + this.osVersion.hashCode()) * 31) + this.modelName.hashCode()) * 31;
        String imei = this.imei;
        if (imei != null) {
            imeiHash = imei.hashCode();
        }

        // Every field hashed here is one that equals compares, so equal records always produce
        // equal sums.
        return hashCode10 + imeiHash;

    }

    @Override
    @NotNull
    public String toString() {
        // Prints all 25 fields under their field names in declaration order. Null fields appear as
        // the word null, and strings appear without quotes.
        return "TelveVoResultEntity(id=" + this.id + ", telveVoId=" + this.telveVoId + ", measureDate=" + this.measureDate + ", operatorName=" + this.operatorName + ", simOperatorName=" + this.simOperatorName + ", accessPointName=" + this.accessPointName + ", executeResult=" + this.executeResult + ", foregroundApp=" + this.foregroundApp + ", sendPacketCount=" + this.sendPacketCount + ", receivePacketCount=" + this.receivePacketCount + ", sendPacketDataSize=" + this.sendPacketDataSize + ", rttAvg=" + this.rttAvg + ", locationProvider=" + this.locationProvider + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", locationAccuracy=" + this.locationAccuracy + ", locationSpeed=" + this.locationSpeed + ", locationBearing=" + this.locationBearing + ", moduleVersion=" + this.moduleVersion + ", appPackageName=" + this.appPackageName + ", apkVersion=" + this.apkVersion + ", osVersion=" + this.osVersion + ", modelName=" + this.modelName + ", imei=" + this.imei + ")";
    }
}
