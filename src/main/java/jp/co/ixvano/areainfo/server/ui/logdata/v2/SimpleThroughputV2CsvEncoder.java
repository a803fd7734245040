/*
 * Builds one CSV line from a SimpleThroughputV2: its four fields go to the inherited
 * appendIfNotNull in a fixed order, then the last comma in the buffer is deleted.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

public class SimpleThroughputV2CsvEncoder extends BaseCsv {

	public static String encode(SimpleThroughputV2 target) {
		StringBuilder sb = new StringBuilder(256);

		appendIfNotNull(sb, target.throughputId);
		appendIfNotNull(sb, target.rowId);
		appendIfNotNull(sb, target.throughputBps);
		appendIfNotNull(sb, target.networkType);

		sb.deleteCharAt(sb.lastIndexOf(","));

		return sb.toString();
	}
}
