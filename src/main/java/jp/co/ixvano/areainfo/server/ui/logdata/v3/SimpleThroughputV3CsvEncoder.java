/*
 * Builds one CSV line from a SimpleThroughputV3 by passing its five fields to appendIfNotNull in a
 * fixed order, then deleting the last comma in the buffer.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v3;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

public class SimpleThroughputV3CsvEncoder extends BaseCsv {

	public static String encode(SimpleThroughputV3 target) {
		StringBuilder sb = new StringBuilder(256);

		appendIfNotNull(sb, target.throughputId);
		appendIfNotNull(sb, target.rowId);
		appendIfNotNull(sb, target.throughputBps);
		appendIfNotNull(sb, target.packetLossRate);
		appendIfNotNull(sb, target.networkType);

		sb.deleteCharAt(sb.lastIndexOf(","));

		return sb.toString();
	}
}
