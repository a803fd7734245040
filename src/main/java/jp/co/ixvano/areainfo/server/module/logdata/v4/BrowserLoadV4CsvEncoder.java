/*
 * Encodes one BrowserLoadV4 as a CSV line of 43 columns: eleven header columns, then sixteen start
 * and sixteen end network columns. A null field becomes an empty column, and the trailing comma
 * left by the last append is removed.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v4;

import jp.co.ixvano.areainfo.server.module.logdata.BaseCsv;

/**
 *  ブラウザ表示速度測定結果のCSVエンコーダ (列はフィールドの宣言順)
 */
public class BrowserLoadV4CsvEncoder extends BaseCsv {

	/**
	 * CSV エンコード処理
	 * @param data ブラウザ表示速度測定結果
	 * @return String CSV化済みテキスト
	 */
	public static String encode(BrowserLoadV4 data) {
		// Only a size hint; the builder grows past it if needed.
		StringBuilder builder = new StringBuilder(512);
		// The column order is the record layout: moving or inserting a line shifts every later
		// column.
		appendIfNotNull(builder, data.rowId);
		appendIfNotNull(builder, data.telveVoId);
		appendIfNotNull(builder, data.isServerSetting);
		appendIfNotNull(builder, data.isAuthentication);
		appendIfNotNull(builder, data.measureType);
		appendIfNotNull(builder, data.uaType);
		appendIfNotNull(builder, data.result);
		appendIfNotNull(builder, data.url);
		// Load time and the two measure dates are Longs, written as plain integers.
		appendIfNotNull(builder, data.loadTime);
		appendIfNotNull(builder, data.startMeasureDate);
		appendIfNotNull(builder, data.endMeasureDate);
		// The start block: sixteen columns, which the end block repeats in the same order.
		appendIfNotNull(builder, data.startNetworkType);
		appendIfNotNull(builder, data.startNetworkDetail);
		appendIfNotNull(builder, data.startLac);
		appendIfNotNull(builder, data.startCdmaNetworkId);
		appendIfNotNull(builder, data.startCdmaSystemId);
		appendIfNotNull(builder, data.startTac);
		appendIfNotNull(builder, data.startSsid);
		appendIfNotNull(builder, data.startCid);
		appendIfNotNull(builder, data.startPsc);
		appendIfNotNull(builder, data.startEarfcnUarfcn);
		appendIfNotNull(builder, data.startRsrp);
		appendIfNotNull(builder, data.startRsrq);
		appendIfNotNull(builder, data.startRssi);
		appendIfNotNull(builder, data.startRssnr);
		appendIfNotNull(builder, data.startCqi);
		appendIfNotNull(builder, data.startTadv);
		// The end block must stay in step with the start block above.
		appendIfNotNull(builder, data.endNetworkType);
		appendIfNotNull(builder, data.endNetworkDetail);
		appendIfNotNull(builder, data.endLac);
		appendIfNotNull(builder, data.endCdmaNetworkId);
		appendIfNotNull(builder, data.endCdmaSystemId);
		appendIfNotNull(builder, data.endTac);
		appendIfNotNull(builder, data.endSsid);
		appendIfNotNull(builder, data.endCid);
		appendIfNotNull(builder, data.endPsc);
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
