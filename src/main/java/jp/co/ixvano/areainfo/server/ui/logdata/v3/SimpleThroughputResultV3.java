/*
 * Mutable holder for one simple throughput measurement record, filled field by field and turned
 * into a CSV line by SimpleThroughputResultV3CsvEncoder. All fields are boxed so null can mark a
 * missing value. clear() sets every one of them back to null, so a single instance can be reused
 * across records.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v3;

public class SimpleThroughputResultV3 {
	public String throughputId;
	public Long startMeasureDate;
	public Long endMeasureDate;
	public String operatorName;
	public String simOperatorName;
	public String accessPointName;
	public Integer downloadExecuteResult;
	public Long downloadMeasureTraffic;
	public Long downloadMeasureTime;
	/**
	 * downloadParameter is declared after the measure fields, but the encoder writes it right
	 * after downloadExecuteResult. The CSV column order comes from the encoder, not from this
	 * declaration order.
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
	/**
	 * uploadParameter is handled the same way: in the CSV output it follows uploadExecuteResult.
	 */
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
	 * Unlike the network type and detail values around it, ratOccupancy has no start or end pair.
	 * The output keeps it between those pairs and the SSIDs.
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
	 * startTac and startEarfcnUarfcn close the start group of identifiers, and endTac and
	 * endEarfcnUarfcn close the end group. This holds for both the fields and the CSV columns.
	 */
	public Integer startTac;
	public Integer startEarfcnUarfcn;
	public Integer endLac;
	public Integer endCid;
	public Integer endPsc;
	public Integer endCdmaNetworkId;
	public Integer endCdmaSystemId;
	public Integer endTac;
	public Integer endEarfcnUarfcn;
	public Integer startRsrp;
	public Integer startRsrq;
	public Integer startRssi;
	public Integer startRssnr;
	public Integer startCqi;
	public Integer startTadv;
	public Integer endRsrp;
	public Integer endRsrq;
	public Integer endRssi;
	public Integer endRssnr;
	public Integer endCqi;
	public Integer endTadv;
	public Integer apkVersion;
	public String osVersion;
	public String model;
	public String imei;
	public Integer shareFlg;

	/**
	 * Nulls each of the 69 fields declared above. Any field added to the class needs a line here
	 * too, otherwise its value would carry over into the next record that reuses the object.
	 */
	public void clear() {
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
