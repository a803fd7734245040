/*
 * Turns one CellInfo into a single CSV line: encode passes each field in a fixed order to the
 * inherited appendIfNotNull helper, then removes the last comma in the text before returning it.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v1;

import jp.co.ixvano.areainfo.server.module.logdata.BaseCsv;

/**
 *  アクティブセル情報のCSVエンコーダ
 */
public class CellInfoCsvEncoder extends BaseCsv {
	
	/**
	 * CSV エンコード処理
	 * @param cellInfo アクティブセル情報
	 * @return String CSV化済みアクティブセルテキスト
	 */
	public static String encode(CellInfo cellInfo) {
		StringBuilder builder = new StringBuilder(256);
		// The order of these calls sets the CSV column layout, from id first to the three 5G NSA
		// values last, so reordering them shifts every record's columns.
		appendIfNotNull(builder, cellInfo.id);
		appendIfNotNull(builder, cellInfo.measureType);
		appendIfNotNull(builder, cellInfo.measureExecType);
		appendIfNotNull(builder, cellInfo.measureDate);
		// CellInfo.clear leaves cellNo untouched, so a reused object still writes its earlier cell
		// number here.
		appendIfNotNull(builder, cellInfo.cellNo);
		appendIfNotNull(builder, cellInfo.cid);
		appendIfNotNull(builder, cellInfo.psc);
		appendIfNotNull(builder, cellInfo.tac);
		appendIfNotNull(builder, cellInfo.arfcn);
		appendIfNotNull(builder, cellInfo.rsrp);
		appendIfNotNull(builder, cellInfo.rsrq);
		appendIfNotNull(builder, cellInfo.rssi);
		appendIfNotNull(builder, cellInfo.rssnr);
		appendIfNotNull(builder, cellInfo.cqi);
		appendIfNotNull(builder, cellInfo.tadv);
		appendIfNotNull(builder, cellInfo.bands);
		appendIfNotNull(builder, cellInfo.bandwidth);
		appendIfNotNull(builder, cellInfo.sinr);
		appendIfNotNull(builder, cellInfo.csiRsrp);
		appendIfNotNull(builder, cellInfo.csiRsrq);
		appendIfNotNull(builder, cellInfo.csiSinr);
		// 末尾のカンマを削除
		builder.deleteCharAt(builder.lastIndexOf(","));
		return builder.toString();
	}

}
