/*
 * Encodes one ModuleThroughput as a single CSV line of seven columns in a fixed order, with each
 * null field written as an empty column.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v1;

import jp.co.ixvano.areainfo.server.module.logdata.BaseCsv;

/**
 *  スループット測定の区間情報のCSVエンコーダ
 */
public class ModuleThroughputCsvEncoder extends BaseCsv {

	/**
	 * CSV エンコード処理
	 * @param throughput スループット測定の区間情報
	 * @return String CSV化済みテキスト
	 */
	public static String encode(ModuleThroughput throughput) {
		// Each of the seven appends ends with a comma, so one trailing comma is always removed;
		// for example, all fields null gives six commas.
		StringBuilder builder = new StringBuilder(128);
		appendIfNotNull(builder, throughput.throughputId);
		appendIfNotNull(builder, throughput.rowId);
		appendIfNotNull(builder, throughput.trafficByte);
		appendIfNotNull(builder, throughput.timeMilli);
		appendIfNotNull(builder, throughput.throughputBps);
		appendIfNotNull(builder, throughput.sectionType);
		appendIfNotNull(builder, throughput.networkType);
		// 末尾のカンマを削除
		builder.deleteCharAt(builder.lastIndexOf(","));
		return builder.toString();
	}

}
