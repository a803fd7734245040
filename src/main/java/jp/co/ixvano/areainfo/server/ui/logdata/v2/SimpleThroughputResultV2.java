/*
 * Holds one simple throughput result as 65 public, mutable fields: identifiers, download and
 * upload figures, location, network, cell and signal readings, and device details. Producers
 * assign the fields directly, and SimpleThroughputResultV2CsvEncoder writes them out as one CSV
 * line. That encoder's column order does not fully follow the declaration order here. clear nulls
 * every field so the instance can be reused for the next record.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

/**
 * 簡易スループット結果。
 */
public class SimpleThroughputResultV2 {
    /**
     * All fields are reference types, so null can stand for a missing value. The encoder and clear
     * both rely on this.
     */
    public String throughputId;
    public Long startMeasureDate;
    public Long endMeasureDate;
    public String operatorName;
    /**
     * simOperatorName is declared next to operatorName and is encoded directly after it as column
     * five.
     */
    public String simOperatorName;
    public String accessPointName;
    public Integer downloadExecuteResult;
    public Long downloadMeasureTraffic;
    public Long downloadMeasureTime;
    /**
     * downloadParameter is declared after the measured traffic and time, but the encoder writes it
     * before them, directly after downloadExecuteResult. Reordering declarations here does not
     * change the CSV columns. uploadParameter below follows the same rule.
     */
    public Integer downloadParameter;
    public Integer downloadDataNum;
    public Long downloadMax;
    public Long downloadMin;
    public Long downloadAvg;
    public Long downloadMed;
    public Integer uploadExecuteResult;
    public Long uploadMeasureTraffic;
    public Long uploadMeasureTime;
    public Integer uploadParameter;
    public Integer uploadDataNum;
    public Long uploadMax;
    public Long uploadMin;
    public Long uploadAvg;
    public Long uploadMed;
    public Integer locationProvider;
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
    /**
     * ratOccupancy is a Float placed after the end network fields. The encoder writes it between
     * endNetworkDetail and startSsid.
     */
    public Float ratOccupancy;
    public String startSsid;
    public String endSsid;
    public Integer startLac;
    public Integer startCid;
    public Integer startPsc;
    public Integer startCdmaNetworkId;
    public Integer startCdmaSystemId;
    /**
     * The start and end cell groups each carry a Tac value after the Cdma ids. The encoder keeps
     * that position within each group.
     */
    public Integer startTac;
    public Integer endLac;
    public Integer endCid;
    public Integer endPsc;
    public Integer endCdmaNetworkId;
    public Integer endCdmaSystemId;
    public Integer endTac;
    public Integer startRsrp;
    public Integer startRsrq;
    public Integer startRssi;
    /**
     * The Rssnr and Cqi values extend the start and end signal groups and follow Rssi in each.
     */
    public Integer startRssnr;
    public Integer startCqi;
    public Integer endRsrp;
    public Integer endRsrq;
    public Integer endRssi;
    public Integer endRssnr;
    public Integer endCqi;
    public Integer apkVersion;
    public String osVersion;
    public String model;
    public String imei;
    public Integer shareFlg;

    /**
     * 全プロパティを初期化.
     */
    public void clear() {
        // Resets all 65 fields to null. When a field is added to the class, it must be nulled here
        // and given a call in the encoder. Otherwise stale values survive reuse, or the new value
        // never reaches the CSV.
        throughputId = null;
        startMeasureDate = null;
        endMeasureDate = null;
        operatorName = null;
        simOperatorName = null;
        accessPointName = null;
        downloadExecuteResult = null;
        downloadMeasureTraffic = null;
        downloadMeasureTime = null;
        downloadParameter = null;
        downloadDataNum = null;
        downloadMax = null;
        downloadMin = null;
        downloadAvg = null;
        downloadMed = null;
        uploadExecuteResult = null;
        uploadMeasureTraffic = null;
        uploadMeasureTime = null;
        uploadParameter = null;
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
        endLac = null;
        endCid = null;
        endPsc = null;
        endCdmaNetworkId = null;
        endCdmaSystemId = null;
        endTac = null;
        startRsrp = null;
        startRsrq = null;
        startRssi = null;
        startRssnr = null;
        startCqi =null;
        endRsrp = null;
        endRsrq = null;
        endRssi = null;
        endRssnr = null;
        endCqi = null;
        apkVersion = null;
        osVersion = null;
        model = null;
        imei = null;
        shareFlg = null;
    }
}
