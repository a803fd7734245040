/*
 * Holds one measurement record of 38 values: an id and a timestamp, operator and access point
 * names, a result code, packet counts and sent size, an average round trip, location readings,
 * network and cell radio readings, and app and device details. Instances come from the primary
 * constructor, which null-checks three strings and stores everything else as given, or from the
 * default-argument constructor, which substitutes defaults for omitted values and then delegates
 * to the primary one. The class has no setters, so after construction the fields are read back
 * only through the getters and the three Object methods. equals, hashCode and toString all walk
 * the same 38 fields in constructor order.
 */
package app.measure.result;

import app.signal.ProviderType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Final, so no subclass can add state or override equals, which keeps the instanceof test in
 * equals symmetric.
 */
public final class ExternalTelveVoEntity {
    /**
     * Any long is accepted; this class applies no unit, range or formatting to it.
     */
    private long measureDate;
    /**
     * Null is ruled out here only by the constructor check, while equals still compares it with
     * null-tolerant Intrinsics.areEqual.
     */
    private String operatorName;
    private String accessPointName;
    /**
     * A plain int, compared with != in equals; Integer.hashCode adds the value itself to the hash.
     */
    private int executeResult;
    private String foregroundApp;
    /**
     * The packet counts and the sent size are never checked against each other, so
     * receivePacketNum can exceed sendPacketNum and any of them can be negative.
     */
    private int sendPacketNum;
    private int receivePacketNum;
    private long sendPacketDataSize;
    /**
     * Boxed, so null can mark a missing value; two nulls compare equal and a null hashes as 0.
     */
    private Double rttAvg;
    /**
     * A primitive int, unlike the boxed location readings after it, so it always holds a number.
     */
    private int locationProvider;
    /**
     * Latitude, longitude and altitude are independent nullables; nothing requires them to be all
     * set or all null together.
     */
    private Double locationLat;
    private Double locationLon;
    private Double locationAltitude;
    /**
     * Accuracy, speed and bearing are Float while the coordinates are Double; each goes through
     * its own type's equals, so NaN matches NaN and 0.0 differs from -0.0 for both kinds.
     */
    private Float locationAccuracy;
    private Float locationSpeed;
    private Float locationBearing;
    /**
     * Plain ints with no mask test in the default-argument constructor, so every caller must pass
     * both explicitly.
     */
    private int networkType;
    private int networkTypeDetail;
    /**
     * May be null; toString then prints the word null, which reads the same as an ssid that is
     * literally that text.
     */
    private String ssid;
    /**
     * The cell and signal readings from here through cqi are boxed Integers that may be null; each
     * adds 0 to the hash when null and its int value otherwise.
     */
    private Integer gsmLac;
    private Integer gsmCid;
    private Integer gsmPsc;
    private Integer cdmaNetworkId;
    private Integer cdmaSystemId;
    private Integer tac;
    private Integer earfcn;
    private Integer tadv;
    private Integer rsrp;
    private Integer rsrq;
    private Integer rssi;
    private Integer rssnr;
    private Integer cqi;
    /**
     * moduleVersion and apkVersion are Integers and osVersion is a String; nothing here parses or
     * orders them as versions, only compares them as plain values.
     */
    private Integer moduleVersion;
    private String appPackageName;
    private Integer apkVersion;
    private String osVersion;
    private String modelName;
    /**
     * The initializer runs before the primary constructor's body, and both constructors end in
     * that body, which overwrites it, so the empty string is never seen from outside.
     */
    private String telveVoId = "";
    // Not set by the constructors and not part of equals, hashCode or toString
    private long rawTimestamp;

    /**
     * Only telveVoId, operatorName and accessPointName are checked for null, and a null there
     * throws before any field is set. Every other reference argument may be null and is stored as
     * given. No numeric argument is range-checked, so counts, sizes and radio values are kept
     * exactly as passed.
     */
    public ExternalTelveVoEntity(String telveVoId, long measureDate, String operatorName, String accessPointName, int executeResult, String foregroundApp, int sendPacketNum, int receivePacketNum, long sendPacketDataSize, Double rttAvg, int locationProvider, Double locationLat, Double locationLon, Double locationAltitude, Float locationAccuracy, Float locationSpeed, Float locationBearing, int networkType, int networkTypeDetail, String ssid, Integer gsmLac, Integer gsmCid, Integer gsmPsc, Integer cdmaNetworkId, Integer cdmaSystemId, Integer tac, Integer earfcn, Integer tadv, Integer rsrp, Integer rsrq, Integer rssi, Integer rssnr, Integer cqi, Integer moduleVersion, String appPackageName, Integer apkVersion, String osVersion, String modelName) {
        // The checks run in this order, so when several required arguments are null the failure
        // names telveVoId first.
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        // Each argument is stored in the field of the same name, with no copying or conversion.
        this.telveVoId = telveVoId;
        this.measureDate = measureDate;
        this.operatorName = operatorName;
        this.accessPointName = accessPointName;
        this.executeResult = executeResult;
        this.foregroundApp = foregroundApp;
        this.sendPacketNum = sendPacketNum;
        this.receivePacketNum = receivePacketNum;
        this.sendPacketDataSize = sendPacketDataSize;
        this.rttAvg = rttAvg;
        this.locationProvider = locationProvider;
        this.locationLat = locationLat;
        this.locationLon = locationLon;
        this.locationAltitude = locationAltitude;
        this.locationAccuracy = locationAccuracy;
        this.locationSpeed = locationSpeed;
        this.locationBearing = locationBearing;
        this.networkType = networkType;
        this.networkTypeDetail = networkTypeDetail;
        this.ssid = ssid;
        this.gsmLac = gsmLac;
        this.gsmCid = gsmCid;
        this.gsmPsc = gsmPsc;
        this.cdmaNetworkId = cdmaNetworkId;
        this.cdmaSystemId = cdmaSystemId;
        this.tac = tac;
        this.earfcn = earfcn;
        this.tadv = tadv;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.rssi = rssi;
        this.rssnr = rssnr;
        this.cqi = cqi;
        this.moduleVersion = moduleVersion;
        this.appPackageName = appPackageName;
        this.apkVersion = apkVersion;
        this.osVersion = osVersion;
        this.modelName = modelName;
    }

    /**
     * Never null, since the constructor rejects a null telveVoId.
     */
    public final String getTelveVoId() {
        return this.telveVoId;
    }

    /**
     * No code in this class assigns rawTimestamp, so this returns 0, the long default.
     */
    public final long getRawTimestamp() {
        return this.rawTimestamp;
    }

    public final long getMeasureDate() {
        return this.measureDate;
    }

    public final String getOperatorName() {
        return this.operatorName;
    }

    public final String getAccessPointName() {
        return this.accessPointName;
    }

    public final int getExecuteResult() {
        return this.executeResult;
    }

    public final String getForegroundApp() {
        return this.foregroundApp;
    }

    public final int getSendPacketNum() {
        return this.sendPacketNum;
    }

    public final int getReceivePacketNum() {
        return this.receivePacketNum;
    }

    public final long getSendPacketDataSize() {
        return this.sendPacketDataSize;
    }

    /**
     * May return null, the value stored when the argument was null or omitted.
     */
    public final Double getRttAvg() {
        return this.rttAvg;
    }

    public final int getLocationProvider() {
        return this.locationProvider;
    }

    public final Double getLocationLat() {
        return this.locationLat;
    }

    public final Double getLocationLon() {
        return this.locationLon;
    }

    public final Double getLocationAltitude() {
        return this.locationAltitude;
    }

    public final Float getLocationAccuracy() {
        return this.locationAccuracy;
    }

    public final Float getLocationSpeed() {
        return this.locationSpeed;
    }

    public final Float getLocationBearing() {
        return this.locationBearing;
    }

    public final int getNetworkType() {
        return this.networkType;
    }

    public final int getNetworkTypeDetail() {
        return this.networkTypeDetail;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final Integer getGsmLac() {
        return this.gsmLac;
    }

    public final Integer getGsmCid() {
        return this.gsmCid;
    }

    public final Integer getGsmPsc() {
        return this.gsmPsc;
    }

    public final Integer getCdmaNetworkId() {
        return this.cdmaNetworkId;
    }

    public final Integer getCdmaSystemId() {
        return this.cdmaSystemId;
    }

    public final Integer getTac() {
        return this.tac;
    }

    public final Integer getEarfcn() {
        return this.earfcn;
    }

    public final Integer getTadv() {
        return this.tadv;
    }

    public final Integer getRsrp() {
        return this.rsrp;
    }

    public final Integer getRsrq() {
        return this.rsrq;
    }

    public final Integer getRssi() {
        return this.rssi;
    }

    public final Integer getRssnr() {
        return this.rssnr;
    }

    public final Integer getCqi() {
        return this.cqi;
    }

    public final Integer getModuleVersion() {
        return this.moduleVersion;
    }

    public final String getAppPackageName() {
        return this.appPackageName;
    }

    public final Integer getApkVersion() {
        return this.apkVersion;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getModelName() {
        return this.modelName;
    }

    /**
     * Default-argument bridge. Each bit of mask stands for one parameter by its position, counting
     * telveVoId as 0. A set bit means the argument was omitted and its default is used instead. For
     * example, ssid is parameter 19, so it uses 1 << 19 = 524288, and rssnr is parameter 31, so it
     * uses the sign bit, Integer.MIN_VALUE. Parameters 32 and later, cqi through modelName, use
     * mask2 starting again at bit 0, so modelName (parameter 37) is mask2 bit 5 = 32.
     */
    public /* synthetic */ ExternalTelveVoEntity(String telveVoId, long measureDate, String operatorName, String accessPointName, int executeResult, String foregroundApp, int sendPacketNum, int receivePacketNum, long sendPacketDataSize, Double rttAvg, int locationProvider, Double locationLat, Double locationLon, Double locationAltitude, Float locationAccuracy, Float locationSpeed, Float locationBearing, int networkType, int networkTypeDetail, String ssid, Integer gsmLac, Integer gsmCid, Integer gsmPsc, Integer cdmaNetworkId, Integer cdmaSystemId, Integer tac, Integer earfcn, Integer tadv, Integer rsrp, Integer rsrq, Integer rssi, Integer rssnr, Integer cqi, Integer moduleVersion, String appPackageName, Integer apkVersion, String osVersion, String modelName, int mask, int mask2, DefaultConstructorMarker defaultConstructorMarker) {
        // operatorName and accessPointName default to "" rather than null, so an omitted value
        // still passes the primary constructor's null check. locationProvider defaults to
        // ProviderType.NULL_REPLACE.getInteger(), and every other defaulted parameter becomes
        // null. telveVoId, measureDate, executeResult, sendPacketNum, receivePacketNum,
        // sendPacketDataSize, networkType and networkTypeDetail have no mask test, so their passed
        // values are always used.
        this(telveVoId, measureDate, (mask & 4) != 0 ? "" : operatorName, (mask & 8) != 0 ? "" : accessPointName, executeResult, (mask & 32) != 0 ? null : foregroundApp, sendPacketNum, receivePacketNum, sendPacketDataSize, (mask & 512) != 0 ? null : rttAvg, (mask & 1024) != 0 ? ProviderType.NULL_REPLACE.getInteger() : locationProvider, (mask & 2048) != 0 ? null : locationLat, (mask & 4096) != 0 ? null : locationLon, (mask & 8192) != 0 ? null : locationAltitude, (mask & 16384) != 0 ? null : locationAccuracy, (32768 & mask) != 0 ? null : locationSpeed, (65536 & mask) != 0 ? null : locationBearing, networkType, networkTypeDetail, (524288 & mask) != 0 ? null : ssid, (1048576 & mask) != 0 ? null : gsmLac, (2097152 & mask) != 0 ? null : gsmCid, (4194304 & mask) != 0 ? null : gsmPsc, (mask & 8388608) != 0 ? null : cdmaNetworkId, (mask & 16777216) != 0 ? null : cdmaSystemId, (33554432 & mask) != 0 ? null : tac, (mask & 67108864) != 0 ? null : earfcn, (mask & 134217728) != 0 ? null : tadv, (mask & 268435456) != 0 ? null : rsrp, (mask & 536870912) != 0 ? null : rsrq, (mask & 1073741824) != 0 ? null : rssi, (mask & Integer.MIN_VALUE) != 0 ? null : rssnr, (mask2 & 1) != 0 ? null : cqi, (mask2 & 2) != 0 ? null : moduleVersion, (mask2 & 4) != 0 ? null : appPackageName, (mask2 & 8) != 0 ? null : apkVersion, (mask2 & 16) != 0 ? null : osVersion, (mask2 & 32) != 0 ? null : modelName);
    }

    /**
     * Checks identity, then type, then every field in constructor order, returning false at the
     * first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof ExternalTelveVoEntity)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
        // argument, so nullable fields need no guard here.
        if (!Intrinsics.areEqual(this.telveVoId, ((ExternalTelveVoEntity) o).telveVoId)) {
            return false;
        }
        // Primitive fields are compared directly with !=, with no boxing.
        if (this.measureDate != ((ExternalTelveVoEntity) o).measureDate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatorName, ((ExternalTelveVoEntity) o).operatorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessPointName, ((ExternalTelveVoEntity) o).accessPointName)) {
            return false;
        }
        if (this.executeResult != ((ExternalTelveVoEntity) o).executeResult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.foregroundApp, ((ExternalTelveVoEntity) o).foregroundApp)) {
            return false;
        }
        if (this.sendPacketNum != ((ExternalTelveVoEntity) o).sendPacketNum) {
            return false;
        }
        if (this.receivePacketNum != ((ExternalTelveVoEntity) o).receivePacketNum) {
            return false;
        }
        if (this.sendPacketDataSize != ((ExternalTelveVoEntity) o).sendPacketDataSize) {
            return false;
        }
        // Goes through Double.equals, which compares bit patterns: two NaN averages count as
        // equal, while 0.0 and -0.0 do not.
        if (!Intrinsics.areEqual(this.rttAvg, ((ExternalTelveVoEntity) o).rttAvg)) {
            return false;
        }
        // Only the number is compared, so an entity that took the ProviderType default equals one
        // built with that same integer passed explicitly; likewise an omitted nullable field
        // equals one passed as null.
        if (this.locationProvider != ((ExternalTelveVoEntity) o).locationProvider) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationLat, ((ExternalTelveVoEntity) o).locationLat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationLon, ((ExternalTelveVoEntity) o).locationLon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationAltitude, ((ExternalTelveVoEntity) o).locationAltitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationAccuracy, ((ExternalTelveVoEntity) o).locationAccuracy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationSpeed, ((ExternalTelveVoEntity) o).locationSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationBearing, ((ExternalTelveVoEntity) o).locationBearing)) {
            return false;
        }
        if (this.networkType != ((ExternalTelveVoEntity) o).networkType) {
            return false;
        }
        if (this.networkTypeDetail != ((ExternalTelveVoEntity) o).networkTypeDetail) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ssid, ((ExternalTelveVoEntity) o).ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gsmLac, ((ExternalTelveVoEntity) o).gsmLac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gsmCid, ((ExternalTelveVoEntity) o).gsmCid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gsmPsc, ((ExternalTelveVoEntity) o).gsmPsc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cdmaNetworkId, ((ExternalTelveVoEntity) o).cdmaNetworkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cdmaSystemId, ((ExternalTelveVoEntity) o).cdmaSystemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tac, ((ExternalTelveVoEntity) o).tac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.earfcn, ((ExternalTelveVoEntity) o).earfcn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tadv, ((ExternalTelveVoEntity) o).tadv)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rsrp, ((ExternalTelveVoEntity) o).rsrp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rsrq, ((ExternalTelveVoEntity) o).rsrq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssi, ((ExternalTelveVoEntity) o).rssi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssnr, ((ExternalTelveVoEntity) o).rssnr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cqi, ((ExternalTelveVoEntity) o).cqi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.moduleVersion, ((ExternalTelveVoEntity) o).moduleVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appPackageName, ((ExternalTelveVoEntity) o).appPackageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkVersion, ((ExternalTelveVoEntity) o).apkVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osVersion, ((ExternalTelveVoEntity) o).osVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, ((ExternalTelveVoEntity) o).modelName)) {
            return false;
        }
        // Reached only when all 38 fields matched.
        return true;
    }

    /**
     * Mixes fields in the same order equals compares them, so equal objects give equal hashes; a
     * field added to or removed from equals must change here as well.
     */
    @Override
    public int hashCode() {
        // telveVoId, operatorName and accessPointName are hashed without a null guard because the
        // constructor rejects null for them. A null in any other reference field contributes 0.
        // Multiplying by 31 may overflow and wrap, which is harmless for a hash.
        int result = this.telveVoId.hashCode();
        // Long.hashCode XORs the upper and lower 32 bits: a measureDate of 4294967297, which is 1
        // << 32 plus 1, contributes 1 ^ 1 = 0.
        result = result * 31 + Long.hashCode(this.measureDate);
        result = result * 31 + this.operatorName.hashCode();
        result = result * 31 + this.accessPointName.hashCode();
        // Integer.hashCode returns the value itself, so an executeResult of 3 adds exactly 3 after
        // the multiply.
        result = result * 31 + Integer.hashCode(this.executeResult);
        result = result * 31 + (this.foregroundApp == null ? 0 : this.foregroundApp.hashCode());
        result = result * 31 + Integer.hashCode(this.sendPacketNum);
        result = result * 31 + Integer.hashCode(this.receivePacketNum);
        result = result * 31 + Long.hashCode(this.sendPacketDataSize);
        result = result * 31 + (this.rttAvg == null ? 0 : this.rttAvg.hashCode());
        result = result * 31 + Integer.hashCode(this.locationProvider);
        result = result * 31 + (this.locationLat == null ? 0 : this.locationLat.hashCode());
        result = result * 31 + (this.locationLon == null ? 0 : this.locationLon.hashCode());
        result = result * 31 + (this.locationAltitude == null ? 0 : this.locationAltitude.hashCode());
        result = result * 31 + (this.locationAccuracy == null ? 0 : this.locationAccuracy.hashCode());
        result = result * 31 + (this.locationSpeed == null ? 0 : this.locationSpeed.hashCode());
        result = result * 31 + (this.locationBearing == null ? 0 : this.locationBearing.hashCode());
        result = result * 31 + Integer.hashCode(this.networkType);
        result = result * 31 + Integer.hashCode(this.networkTypeDetail);
        result = result * 31 + (this.ssid == null ? 0 : this.ssid.hashCode());
        result = result * 31 + (this.gsmLac == null ? 0 : this.gsmLac.hashCode());
        result = result * 31 + (this.gsmCid == null ? 0 : this.gsmCid.hashCode());
        result = result * 31 + (this.gsmPsc == null ? 0 : this.gsmPsc.hashCode());
        result = result * 31 + (this.cdmaNetworkId == null ? 0 : this.cdmaNetworkId.hashCode());
        result = result * 31 + (this.cdmaSystemId == null ? 0 : this.cdmaSystemId.hashCode());
        result = result * 31 + (this.tac == null ? 0 : this.tac.hashCode());
        result = result * 31 + (this.earfcn == null ? 0 : this.earfcn.hashCode());
        result = result * 31 + (this.tadv == null ? 0 : this.tadv.hashCode());
        result = result * 31 + (this.rsrp == null ? 0 : this.rsrp.hashCode());
        result = result * 31 + (this.rsrq == null ? 0 : this.rsrq.hashCode());
        result = result * 31 + (this.rssi == null ? 0 : this.rssi.hashCode());
        result = result * 31 + (this.rssnr == null ? 0 : this.rssnr.hashCode());
        result = result * 31 + (this.cqi == null ? 0 : this.cqi.hashCode());
        result = result * 31 + (this.moduleVersion == null ? 0 : this.moduleVersion.hashCode());
        result = result * 31 + (this.appPackageName == null ? 0 : this.appPackageName.hashCode());
        result = result * 31 + (this.apkVersion == null ? 0 : this.apkVersion.hashCode());
        result = result * 31 + (this.osVersion == null ? 0 : this.osVersion.hashCode());
        result = result * 31 + (this.modelName == null ? 0 : this.modelName.hashCode());
        return result;
    }

    /**
     * Builds one line of the form ExternalTelveVoEntity(telveVoId=..., measureDate=..., ...) with
     * fields in constructor order; concatenation prints null fields as the word null instead of
     * throwing.
     */
    @Override
    public String toString() {
        // Long and int fields such as measureDate and sendPacketDataSize appear as raw numbers,
        // with no date or size formatting.
        return "ExternalTelveVoEntity(telveVoId=" + this.telveVoId + ", measureDate=" + this.measureDate + ", operatorName=" + this.operatorName + ", accessPointName=" + this.accessPointName + ", executeResult=" + this.executeResult + ", foregroundApp=" + this.foregroundApp + ", sendPacketNum=" + this.sendPacketNum + ", receivePacketNum=" + this.receivePacketNum + ", sendPacketDataSize=" + this.sendPacketDataSize + ", rttAvg=" + this.rttAvg + ", locationProvider=" + this.locationProvider + ", locationLat=" + this.locationLat + ", locationLon=" + this.locationLon + ", locationAltitude=" + this.locationAltitude + ", locationAccuracy=" + this.locationAccuracy + ", locationSpeed=" + this.locationSpeed + ", locationBearing=" + this.locationBearing + ", networkType=" + this.networkType + ", networkTypeDetail=" + this.networkTypeDetail + ", ssid=" + this.ssid + ", gsmLac=" + this.gsmLac + ", gsmCid=" + this.gsmCid + ", gsmPsc=" + this.gsmPsc + ", cdmaNetworkId=" + this.cdmaNetworkId + ", cdmaSystemId=" + this.cdmaSystemId + ", tac=" + this.tac + ", earfcn=" + this.earfcn + ", tadv=" + this.tadv + ", rsrp=" + this.rsrp + ", rsrq=" + this.rsrq + ", rssi=" + this.rssi + ", rssnr=" + this.rssnr + ", cqi=" + this.cqi + ", moduleVersion=" + this.moduleVersion + ", appPackageName=" + this.appPackageName + ", apkVersion=" + this.apkVersion + ", osVersion=" + this.osVersion + ", modelName=" + this.modelName + ")";
    }
}
