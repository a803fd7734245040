package jp.co.ixvano.areainfo.server.ui.logdata.v1;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

public class ManualThroughputCsvEncoder extends BaseCsv {

    /**
     * Encode ManualThroughput to Csv string.
     *
     * @param data ManualThroughput object.
     * @return Csv string of ManualThroughput.
     */
    public static String encode(ManualThroughput data) {
        StringBuilder sb = new StringBuilder(256);

        // The append order below is the CSV column order.
        appendIfNotNull(sb, data.throughputId);
        appendIfNotNull(sb, data.rowId);
        appendIfNotNull(sb, data.trafficByte);
        appendIfNotNull(sb, data.timeMilli);
        appendIfNotNull(sb, data.throughputBps);

        // Drops the trailing comma; an all-null record becomes ",,,," (four separators for five
        // columns).
        sb.deleteCharAt(sb.lastIndexOf(COMMA));

        return sb.toString();
    }
}
