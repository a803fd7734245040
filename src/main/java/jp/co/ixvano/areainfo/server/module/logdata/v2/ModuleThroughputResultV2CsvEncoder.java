/*
 * Encodes one ModuleThroughputResultV2 as a single CSV line of 81 columns: measurement header,
 * download statistics, upload statistics, location, app and device info, then the network state at
 * the start and at the end. Each value is written with its toString(), a null becomes an empty
 * column, and the trailing comma left by the last append is removed.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v2;

import jp.co.ixvano.areainfo.server.module.logdata.BaseCsv;

/**
 *  スループット測定結果のCSVエンコーダ (列はフィールドの宣言順)
 */
public class ModuleThroughputResultV2CsvEncoder extends BaseCsv {

	/**
	 * CSV エンコード処理
	 * @param data スループット測定結果
	 * @return String CSV化済みテキスト
	 */
	public static String encode(ModuleThroughputResultV2 data) {
		// The initial capacity is only a size hint; the builder grows if a row is longer.
		StringBuilder builder = new StringBuilder(1024);
		// The column order is the record layout: inserting, dropping or moving one line shifts
		// every later column by one.
		appendIfNotNull(builder, data.throughputId);
		appendIfNotNull(builder, data.measurementType);
		appendIfNotNull(builder, data.operatorName);
		appendIfNotNull(builder, data.simOperatorName);
		appendIfNotNull(builder, data.accessPointName);
		appendIfNotNull(builder, data.startMeasureDate);
		appendIfNotNull(builder, data.endMeasureDate);
		// Example: a Boolean is written as "true" or "false", and a null writes nothing before its
		// comma.
		appendIfNotNull(builder, data.isSameThreshold);
		// The download block: result, warm-up thresholds, session count, thresholds, measured
		// traffic and time, sample count, then max, min, average and median.
		appendIfNotNull(builder, data.downloadExecuteResult);
		appendIfNotNull(builder, data.downloadWarmUpThresholdTraffic);
		appendIfNotNull(builder, data.downloadWarmUpThresholdTime);
		appendIfNotNull(builder, data.downloadSessionCount);
		appendIfNotNull(builder, data.downloadThresholdTraffic);
		appendIfNotNull(builder, data.downloadThresholdTime);
		appendIfNotNull(builder, data.downloadMeasureTraffic);
		appendIfNotNull(builder, data.downloadMeasureTime);
		appendIfNotNull(builder, data.downloadDataNum);
		appendIfNotNull(builder, data.downloadMax);
		appendIfNotNull(builder, data.downloadMin);
		appendIfNotNull(builder, data.downloadAvg);
		appendIfNotNull(builder, data.downloadMed);
		// The upload block has the same fourteen columns in the same order as the download block.
		appendIfNotNull(builder, data.uploadExecuteResult);
		appendIfNotNull(builder, data.uploadWarmUpThresholdTraffic);
		appendIfNotNull(builder, data.uploadWarmUpThresholdTime);
		appendIfNotNull(builder, data.uploadSessionCount);
		appendIfNotNull(builder, data.uploadThresholdTraffic);
		appendIfNotNull(builder, data.uploadThresholdTime);
		appendIfNotNull(builder, data.uploadMeasureTraffic);
		appendIfNotNull(builder, data.uploadMeasureTime);
		appendIfNotNull(builder, data.uploadDataNum);
		appendIfNotNull(builder, data.uploadMax);
		appendIfNotNull(builder, data.uploadMin);
		appendIfNotNull(builder, data.uploadAvg);
		appendIfNotNull(builder, data.uploadMed);
		// Location columns; floating-point values use their Java toString(), e.g. 35.0 for a whole
		// number.
		appendIfNotNull(builder, data.locationProvider);
		appendIfNotNull(builder, data.locationLat);
		appendIfNotNull(builder, data.locationLon);
		appendIfNotNull(builder, data.locationAltitude);
		appendIfNotNull(builder, data.locationAccuracy);
		appendIfNotNull(builder, data.locationSpeed);
		appendIfNotNull(builder, data.locationBearing);
		appendIfNotNull(builder, data.ratOccupancy);
		// App and device columns, followed by the share flag.
		appendIfNotNull(builder, data.moduleVersion);
		appendIfNotNull(builder, data.apkPackageName);
		appendIfNotNull(builder, data.apkVersion);
		appendIfNotNull(builder, data.osVersion);
		appendIfNotNull(builder, data.model);
		appendIfNotNull(builder, data.imei);
		appendIfNotNull(builder, data.shareFlg);
		// The start network block has sixteen columns; the end block below repeats them in the
		// same order, so any change must be made in both.
		appendIfNotNull(builder, data.startNetworkType);
		appendIfNotNull(builder, data.startNetworkDetail);
		appendIfNotNull(builder, data.startSsid);
		appendIfNotNull(builder, data.startLac);
		appendIfNotNull(builder, data.startCid);
		appendIfNotNull(builder, data.startPsc);
		appendIfNotNull(builder, data.startCdmaNetworkId);
		appendIfNotNull(builder, data.startCdmaSystemId);
		appendIfNotNull(builder, data.startTac);
		appendIfNotNull(builder, data.startEarfcnUarfcn);
		appendIfNotNull(builder, data.startRsrp);
		appendIfNotNull(builder, data.startRsrq);
		appendIfNotNull(builder, data.startRssi);
		appendIfNotNull(builder, data.startRssnr);
		appendIfNotNull(builder, data.startCqi);
		appendIfNotNull(builder, data.startTadv);
		// End-of-measurement network state, with the same sixteen columns in the same order as the
		// start block.
		appendIfNotNull(builder, data.endNetworkType);
		appendIfNotNull(builder, data.endNetworkDetail);
		appendIfNotNull(builder, data.endSsid);
		appendIfNotNull(builder, data.endLac);
		appendIfNotNull(builder, data.endCid);
		appendIfNotNull(builder, data.endPsc);
		appendIfNotNull(builder, data.endCdmaNetworkId);
		appendIfNotNull(builder, data.endCdmaSystemId);
		appendIfNotNull(builder, data.endTac);
		appendIfNotNull(builder, data.endEarfcnUarfcn);
		appendIfNotNull(builder, data.endRsrp);
		appendIfNotNull(builder, data.endRsrq);
		appendIfNotNull(builder, data.endRssi);
		appendIfNotNull(builder, data.endRssnr);
		appendIfNotNull(builder, data.endCqi);
		appendIfNotNull(builder, data.endTadv);
		// 末尾のカンマを削除
		builder.deleteCharAt(builder.lastIndexOf(","));
		return builder.toString();
	}

}
