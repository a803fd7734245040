/*
 * Holds one simple throughput measurement as 57 public boxed fields covering identity and timing,
 * operator and access point, download and upload statistics, location, start and end network, cell
 * and signal values, and device details ending with imei and shareFlg. All fields are objects, so
 * null marks a value that was not set, and clear puts every one back to null so an instance can be
 * reused.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v1;

/**
 * Simple throughput result.
 */
public class SimpleThroughputResult {
    public String throughputId;
    public Long startMeasureDate;
    public Long endMeasureDate;
    public String operatorName;
    public String accessPointName;
    /**
     * Each direction holds nine fields: execute result, measured traffic and time, a parameter,
     * data count, then max, min, avg and med; unlike ManualThroughputResult there are no threshold
     * fields.
     */
    public Integer downloadExecuteResult;
    public Long downloadMeasureTraffic;
    public Long downloadMeasureTime;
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
    public String startSsid;
    public String endSsid;
    /**
     * The cell fields form a start set and an end set of the same five Integers, and the signal
     * fields below follow the same start and end pattern.
     */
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
    /**
     * imei and shareFlg have no counterpart in ManualThroughputResult; everything from
     * locationProvider through model appears there in the same order.
     */
    public String imei;
    public Integer shareFlg;

    /**
     * Every declared field, imei and shareFlg included, is reset here; a new field must be added
     * to this list or it keeps the previous record's value.
     */
    public void clear() {
        throughputId            = null;
        startMeasureDate        = null;
        endMeasureDate          = null;
        operatorName            = null;
        accessPointName         = null;
        downloadExecuteResult   = null;
        downloadMeasureTraffic  = null;
        downloadMeasureTime     = null;
        downloadParameter       = null;
        downloadDataNum         = null;
        downloadMax             = null;
        downloadMin             = null;
        downloadAvg             = null;
        downloadMed             = null;
        uploadExecuteResult     = null;
        uploadMeasureTraffic    = null;
        uploadMeasureTime       = null;
        uploadParameter         = null;
        uploadDataNum           = null;
        uploadMax               = null;
        uploadMin               = null;
        uploadAvg               = null;
        uploadMed               = null;
        locationProvider        = null;
        locationLat             = null;
        locationLon             = null;
        locationAltitude        = null;
        locationAccuracy        = null;
        locationSpeed           = null;
        locationBearing         = null;
        startNetworkType        = null;
        startNetworkDetail      = null;
        endNetworkType          = null;
        endNetworkDetail        = null;
        startSsid               = null;
        endSsid                 = null;
        startLac                = null;
        startCid                = null;
        startPsc                = null;
        startCdmaNetworkId      = null;
        startCdmaSystemId       = null;
        endLac                  = null;
        endCid                  = null;
        endPsc                  = null;
        endCdmaNetworkId        = null;
        endCdmaSystemId         = null;
        startRsrp               = null;
        startRsrq               = null;
        startRssi               = null;
        endRsrp                 = null;
        endRsrq                 = null;
        endRssi                 = null;
        apkVersion              = null;
        osVersion               = null;
        model                   = null;
        imei                    = null;
        shareFlg                = null;
    }
}
