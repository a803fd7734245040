/*
 * Serialises one ManualThroughputResultV3 into a single CSV line. Each of its 59 fields is passed
 * to the inherited appendIfNotNull in declaration order, so column positions follow exactly the
 * sequence of calls below. The last comma in the buffer is then deleted and the text returned.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v3;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

public class ManualThroughputResultV3CsvEncoder extends BaseCsv {
	public static String encode(ManualThroughputResultV3 target) {
		// 256 characters is only the starting size; StringBuilder grows on demand when a row is
		// longer.
		StringBuilder sb = new StringBuilder(256);

		// The order of these calls fixes the column layout: inserting, removing or reordering one
		// shifts every later column for whatever reads the output. A null target throws
		// NullPointerException here, on the first field access.
		appendIfNotNull(sb, target.throughputId);
		appendIfNotNull(sb, target.startMeasureDate);
		appendIfNotNull(sb, target.endMeasureDate);
		appendIfNotNull(sb, target.operatorName);
		appendIfNotNull(sb, target.accessPointName);
		appendIfNotNull(sb, target.downloadExecuteResult);
		appendIfNotNull(sb, target.downloadThresholdTraffic);
		appendIfNotNull(sb, target.downloadThresholdTime);
		appendIfNotNull(sb, target.downloadMeasureTraffic);
		appendIfNotNull(sb, target.downloadMeasureTime);
		appendIfNotNull(sb, target.downloadDataNum);
		appendIfNotNull(sb, target.downloadMax);
		appendIfNotNull(sb, target.downloadMin);
		appendIfNotNull(sb, target.downloadAvg);
		appendIfNotNull(sb, target.downloadMed);
		appendIfNotNull(sb, target.uploadExecuteResult);
		appendIfNotNull(sb, target.uploadThresholdTraffic);
		appendIfNotNull(sb, target.uploadThresholdTime);
		appendIfNotNull(sb, target.uploadMeasureTraffic);
		appendIfNotNull(sb, target.uploadMeasureTime);
		appendIfNotNull(sb, target.uploadDataNum);
		appendIfNotNull(sb, target.uploadMax);
		appendIfNotNull(sb, target.uploadMin);
		appendIfNotNull(sb, target.uploadAvg);
		appendIfNotNull(sb, target.uploadMed);
		appendIfNotNull(sb, target.locationProvider);
		appendIfNotNull(sb, target.locationLat);
		appendIfNotNull(sb, target.locationLon);
		appendIfNotNull(sb, target.locationAltitude);
		appendIfNotNull(sb, target.locationAccuracy);
		appendIfNotNull(sb, target.locationSpeed);
		appendIfNotNull(sb, target.locationBearing);
		appendIfNotNull(sb, target.startNetworkType);
		appendIfNotNull(sb, target.startNetworkDetail);
		appendIfNotNull(sb, target.endNetworkType);
		appendIfNotNull(sb, target.endNetworkDetail);
		appendIfNotNull(sb, target.startSsid);
		appendIfNotNull(sb, target.endSsid);
		appendIfNotNull(sb, target.startLac);
		appendIfNotNull(sb, target.startCid);
		appendIfNotNull(sb, target.startPsc);
		appendIfNotNull(sb, target.startCdmaNetworkId);
		appendIfNotNull(sb, target.startCdmaSystemId);
		appendIfNotNull(sb, target.endLac);
		appendIfNotNull(sb, target.endCid);
		appendIfNotNull(sb, target.endPsc);
		appendIfNotNull(sb, target.endCdmaNetworkId);
		appendIfNotNull(sb, target.endCdmaSystemId);
		appendIfNotNull(sb, target.startRsrp);
		appendIfNotNull(sb, target.startRsrq);
		appendIfNotNull(sb, target.startRssi);
		appendIfNotNull(sb, target.endRsrp);
		appendIfNotNull(sb, target.endRsrq);
		appendIfNotNull(sb, target.endRssi);
		appendIfNotNull(sb, target.apkVersion);
		appendIfNotNull(sb, target.osVersion);
		appendIfNotNull(sb, target.model);
		appendIfNotNull(sb, target.imei);
		appendIfNotNull(sb, target.shareFlg);

		// lastIndexOf finds the final comma in the whole buffer, and deleteCharAt removes that one
		// character. If the buffer holds no comma, lastIndexOf returns -1 and deleteCharAt throws
		// StringIndexOutOfBoundsException.
		sb.deleteCharAt(sb.lastIndexOf(","));

		return sb.toString();
	}
}
