/*
 * Encodes one TelveVoResultV3 as a CSV line of 39 columns: measurement header and packet counts,
 * the average RTT, location, app and device info, then the network state. Null fields become empty
 * columns, and the trailing comma is removed before the string is returned.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v3;

import jp.co.ixvano.areainfo.server.module.logdata.BaseCsv;

/**
 *  UdpRTT測定結果のCSVエンコーダ (列はフィールドの宣言順)
 */
public class TelveVoResultV3CsvEncoder extends BaseCsv {

	/**
	 * CSV エンコード処理
	 * @param data UdpRTT測定結果
	 * @return String CSV化済みテキスト
	 */
	public static String encode(TelveVoResultV3 data) {
		// Only a size hint; longer rows grow the builder.
		StringBuilder builder = new StringBuilder(512);
		// The column order is the record layout: moving or inserting a line shifts every later
		// column.
		appendIfNotNull(builder, data.telveVoId);
		appendIfNotNull(builder, data.operatorName);
		appendIfNotNull(builder, data.simOperatorName);
		appendIfNotNull(builder, data.accessPointName);
		appendIfNotNull(builder, data.measureDate);
		appendIfNotNull(builder, data.executeResult);
		appendIfNotNull(builder, data.foregroundApp);
		appendIfNotNull(builder, data.sendPacketNum);
		appendIfNotNull(builder, data.receivePacketNum);
		appendIfNotNull(builder, data.sendPacketDataSize);
		// Example: an average of 12.5 is written as "12.5", and a null leaves the column empty.
		appendIfNotNull(builder, data.rttAvg);
		appendIfNotNull(builder, data.locationProvider);
		appendIfNotNull(builder, data.locationLat);
		appendIfNotNull(builder, data.locationLon);
		appendIfNotNull(builder, data.locationAltitude);
		appendIfNotNull(builder, data.locationAccuracy);
		appendIfNotNull(builder, data.locationSpeed);
		appendIfNotNull(builder, data.locationBearing);
		appendIfNotNull(builder, data.moduleVersion);
		appendIfNotNull(builder, data.apkPackageName);
		appendIfNotNull(builder, data.apkVersion);
		appendIfNotNull(builder, data.osVersion);
		appendIfNotNull(builder, data.model);
		// The network columns follow the order of TelveVoResultV3, with ssid between cdmaSystemId
		// and cid.
		appendIfNotNull(builder, data.networkType);
		appendIfNotNull(builder, data.networkDetail);
		appendIfNotNull(builder, data.lac);
		appendIfNotNull(builder, data.cdmaNetworkId);
		appendIfNotNull(builder, data.cdmaSystemId);
		appendIfNotNull(builder, data.ssid);
		appendIfNotNull(builder, data.cid);
		appendIfNotNull(builder, data.psc);
		appendIfNotNull(builder, data.tac);
		appendIfNotNull(builder, data.earfcnUarfcn);
		appendIfNotNull(builder, data.rsrp);
		appendIfNotNull(builder, data.rsrq);
		appendIfNotNull(builder, data.rssi);
		appendIfNotNull(builder, data.rssnr);
		appendIfNotNull(builder, data.cqi);
		appendIfNotNull(builder, data.tadv);
		// 末尾のカンマを削除
		builder.deleteCharAt(builder.lastIndexOf(","));
		return builder.toString();
	}

}
