/*
 * Holds one detailed throughput measurement record as 58 public, mutable fields, with no logic
 * beyond a reset. Code that fills the record writes the fields directly.
 * ManualThroughputResultV2CsvEncoder reads them in declaration order to build one CSV line. clear
 * sets every field back to null, so one instance can be refilled for the next record instead of
 * allocating a new one.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

/**
 * 詳細測定結果。
 */
public class ManualThroughputResultV2 {
    /**
     * Every field uses a reference type (String or a boxed number) rather than a primitive, so
     * each one can hold null. clear depends on this to mark a value as absent, which keeps absent
     * distinct from zero.
     */
    public String throughputId;
    public Long startMeasureDate;
    public Long endMeasureDate;
    public String operatorName;
    public String accessPointName;
    public Integer downloadExecuteResult;
    /**
     * The threshold traffic and time fields sit between downloadExecuteResult and the measured
     * values. This class and its encoder carry them, while SimpleThroughputResultV2 does not.
     */
    public Long downloadThresholdTraffic;
    public Long downloadThresholdTime;
    public Long downloadMeasureTraffic;
    public Long downloadMeasureTime;
    public Integer downloadDataNum;
    public Long downloadMax;
    public Long downloadMin;
    public Long downloadAvg;
    public Long downloadMed;
    public Integer uploadExecuteResult;
    public Long uploadThresholdTraffic;
    public Long uploadThresholdTime;
    public Long uploadMeasureTraffic;
    public Long uploadMeasureTime;
    public Integer uploadDataNum;
    public Long uploadMax;
    public Long uploadMin;
    public Long uploadAvg;
    public Long uploadMed;
    public Integer locationProvider;
    /**
     * Location coordinates and altitude are Double, while accuracy, speed and bearing below are
     * Float. The encoder receives each with its boxed type unchanged.
     */
    public Double locationLat;
    public Double locationLon;
    public Double locationAltitude;
    public Float locationAccuracy;
    public Float locationSpeed;
    public Float locationBearing;
    public Integer startNetworkType;
    public Integer startNetworkDetail;
    public Integer endNetworkType;
    public Integer endNetworkDetail;
    public String startSsid;
    public String endSsid;
    public Integer startLac;
    public Integer startCid;
    public Integer startPsc;
    public Integer startCdmaNetworkId;
    public Integer startCdmaSystemId;
    public Integer endLac;
    public Integer endCid;
    public Integer endPsc;
    public Integer endCdmaNetworkId;
    public Integer endCdmaSystemId;
    public Integer startRsrp;
    public Integer startRsrq;
    public Integer startRssi;
    public Integer endRsrp;
    public Integer endRsrq;
    public Integer endRssi;
    public Integer apkVersion;
    public String osVersion;
    public String model;
    public Integer shareFlg;

    /**
     * 全プロパティを初期化.
     */
    public void clear() {
        // Nulls all 58 fields one by one, in declaration order. A field added to the class must
        // also be added here, or a reused instance keeps the previous record's value and writes it
        // into the next CSV line.
        throughputId = null;
        startMeasureDate = null;
        endMeasureDate = null;
        operatorName = null;
        accessPointName = null;
        downloadExecuteResult = null;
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
        startSsid = null;
        endSsid = null;
        startLac = null;
        startCid = null;
        startPsc = null;
        startCdmaNetworkId = null;
        startCdmaSystemId = null;
        endLac = null;
        endCid = null;
        endPsc = null;
        endCdmaNetworkId = null;
        endCdmaSystemId = null;
        startRsrp = null;
        startRsrq = null;
        startRssi = null;
        endRsrp = null;
        endRsrq = null;
        endRssi = null;
        apkVersion = null;
        osVersion = null;
        model = null;
        shareFlg = null;
    }


}
