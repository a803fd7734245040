/*
 * Holds one manual throughput measurement as 81 public boxed fields. They are grouped as identity
 * and timing, a download block and a matching upload block, location, network state and cell and
 * signal readings taken at start and end, then device details. Every field is a wrapper type, so
 * null marks a value not set, and clear() puts all 81 back to null so one instance can be
 * refilled. ManualThroughputResultV6CsvEncoder.encode reads every field in declaration order, so
 * that order is also the CSV column order.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v6;

/**
 * No constructor sets any value; callers assign and read the public fields directly, so any field
 * may be null at any time, including right after construction.
 */
public class ManualThroughputResultV6 {
    public String                throughputId;
    public Integer               measurementType;
    /**
     * Start and end dates are plain Long values; nothing in this class checks their unit or range.
     */
    public Long startMeasureDate;
    public Long endMeasureDate;
    public String                operatorName;
    public String                simOperatorName;
    public String                accessPointName;
    public Integer               isSameThreshold;
    /**
     * The download block runs from here to downloadMed. The upload block starting at
     * uploadExecuteResult repeats the same 14 fields with the same types in the same order, so a
     * field added to one block has no counterpart in the other unless it is added there too.
     */
    public Integer               downloadExecuteResult;
    public Integer               downloadWarmUpOperatingMode;
    public Long  downloadWarmUpThresholdTraffic;
    public Long  downloadWarmUpThresholdTime;
    public Integer               downloadSessionCount;
    public Long  downloadThresholdTraffic;
    public Long  downloadThresholdTime;
    public Long  downloadMeasureTraffic;
    public Long  downloadMeasureTime;
    public Integer               downloadDataNum;
    public Long  downloadMax;
    public Long  downloadMin;
    public Long  downloadAvg;
    public Long  downloadMed;
    public Integer               uploadExecuteResult;
    public Integer    uploadWarmUpOperatingMode;
    public Long  uploadWarmUpThresholdTraffic;
    public Long  uploadWarmUpThresholdTime;
    public Integer                uploadSessionCount;
    public Long uploadThresholdTraffic;
    public Long  uploadThresholdTime;
    public Long  uploadMeasureTraffic;
    public Long  uploadMeasureTime;
    public Integer               uploadDataNum;
    public Long  uploadMax;
    public Long  uploadMin;
    public Long  uploadAvg;
    public Long  uploadMed;
    public Integer               locationProvider;
    /**
     * Latitude, longitude and altitude are Double, while accuracy, speed and bearing are Float and
     * so keep only about 7 significant digits.
     */
    public Double                locationLat;
    public Double                locationLon;
    public Double                locationAltitude;
    public Float                locationAccuracy;
    public Float               locationSpeed;
    public Float               locationBearing;
    /**
     * From here to endTadv most readings come in start and end pairs of matching type;
     * ratOccupancy is the only value in this range without a pair.
     */
    public Integer              startNetworkType;
    public Integer              startNetworkDetail;
    public Integer              endNetworkType;
    public Integer              endNetworkDetail;
    public Float               ratOccupancy;
    public String                startSsid;
    public String                endSsid;
    /**
     * Seven cell identifiers taken at the start, repeated in the same order for the end beginning
     * at endLac.
     */
    public Integer               startLac;
    public Integer               startCid;
    public Integer               startPsc;
    public Integer               startCdmaNetworkId;
    public Integer               startCdmaSystemId;
    public Integer               startTac;
    public Integer               startEarfcnUarfcn;
    public Integer               endLac;
    public Integer               endCid;
    public Integer               endPsc;
    public Integer               endCdmaNetworkId;
    public Integer               endCdmaSystemId;
    public Integer               endTac;
    public Integer               endEarfcnUarfcn;
    /**
     * Six signal readings taken at the start, repeated in the same order for the end beginning at
     * endRsrp.
     */
    public Integer              startRsrp;
    public Integer               startRsrq;
    public Integer              startRssi;
    public Integer              startRssnr;
    public Integer              startCqi;
    public Integer               startTadv;
    public Integer              endRsrp;
    public Integer               endRsrq;
    public Integer              endRssi;
    public Integer              endRssnr;
    public Integer              endCqi;
    public Integer               endTadv;
    public Integer                    apkVersion;
    public String                osVersion;
    public String                model;
    public String                imei;
    public Integer                    shareFlg;


    /**
     * Sets each of the 81 fields back to null in declaration order, which returns the object to
     * its freshly constructed state. A field added to the class keeps its old value after clear()
     * unless it is also listed here.
     */
    public void clear() {
        throughputId = null;
        measurementType = null;
        startMeasureDate = null;
        endMeasureDate = null;
        operatorName = null;
        simOperatorName = null;
        accessPointName = null;
        isSameThreshold = null;
        downloadExecuteResult = null;
        downloadWarmUpOperatingMode = null;
        downloadWarmUpThresholdTraffic = null;
        downloadWarmUpThresholdTime = null;
        downloadSessionCount = null;
        downloadThresholdTraffic = null;
        downloadThresholdTime = null;
        downloadMeasureTraffic = null;
        downloadMeasureTime = null;
        downloadDataNum = null;
        downloadMax = null;
        downloadMin = null;
        downloadAvg = null;
        downloadMed = null;
        uploadExecuteResult = null;
        uploadWarmUpOperatingMode = null;
        uploadWarmUpThresholdTraffic = null;
        uploadWarmUpThresholdTime = null;
        uploadSessionCount = null;
        uploadThresholdTraffic = null;
        uploadThresholdTime = null;
        uploadMeasureTraffic = null;
        uploadMeasureTime = null;
        uploadDataNum = null;
        uploadMax = null;
        uploadMin = null;
        uploadAvg = null;
        uploadMed = null;
        locationProvider = null;
        locationLat = null;
        locationLon = null;
        locationAltitude = null;
        locationAccuracy = null;
        locationSpeed = null;
        locationBearing = null;
        startNetworkType = null;
        startNetworkDetail = null;
        endNetworkType = null;
        endNetworkDetail = null;
        ratOccupancy = null;
        startSsid = null;
        endSsid = null;
        startLac = null;
        startCid = null;
        startPsc = null;
        startCdmaNetworkId = null;
        startCdmaSystemId = null;
        startTac = null;
        startEarfcnUarfcn = null;
        endLac = null;
        endCid = null;
        endPsc = null;
        endCdmaNetworkId = null;
        endCdmaSystemId = null;
        endTac = null;
        endEarfcnUarfcn = null;
        startRsrp = null;
        startRsrq = null;
        startRssi = null;
        startRssnr = null;
        startCqi = null;
        startTadv = null;
        endRsrp = null;
        endRsrq = null;
        endRssi = null;
        endRssnr = null;
        endCqi = null;
        endTadv = null;
        apkVersion = null;
        osVersion = null;
        model = null;
        imei = null;
        shareFlg = null;
    }

}
