/*
 * Mutable holder for one manual throughput measurement record, read field by field by
 * ManualThroughputResultV3CsvEncoder to build a CSV line. Every field is a boxed type so that null
 * can mark a value that was never set. clear() returns all of them to null, so one instance can be
 * reused for the next record instead of allocating a new one.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v3;

public class ManualThroughputResultV3 {
	public String throughputId;
	public Long startMeasureDate;
	public Long endMeasureDate;
	public String operatorName;
	public String accessPointName;
	/**
	 * The download block and the upload block below have the same ten fields in the same order,
	 * and the encoder writes them in that order.
	 */
	public Integer downloadExecuteResult;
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
	public Double locationLat;
	public Double locationLon;
	public Double locationAltitude;
	public Float locationAccuracy;
	public Float locationSpeed;
	public Float locationBearing;
	/**
	 * Start and end variants of each value sit side by side, grouped by kind, and the encoder
	 * keeps this grouping in its columns.
	 */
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
	public String imei;
	public Integer shareFlg;

	/**
	 * Sets each of the 59 fields declared above back to null. A field added to the class must also
	 * be added here, or its value would survive into the next record that reuses this instance.
	 */
	public void clear() {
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
		imei = null;
		shareFlg = null;
	}

}
