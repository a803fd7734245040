package jp.co.ixvano.areainfo.server.ui.logdata.v1;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

public class SimpleThroughputCsvEncoder extends BaseCsv {

    /**
     * Encode SimpleThroughput to Csv string.
     *
     * @param data SimpleThroughput object.
     * @return Csv string of SimpleThroughput.
     */
    public static String encode(SimpleThroughput data) {
        StringBuilder sb = new StringBuilder(256);

        appendIfNotNull(sb, data.throughputId);
        appendIfNotNull(sb, data.rowId);
        appendIfNotNull(sb, data.throughputBps);

        // Strips the trailing comma: id "a", a null rowId and 100 bps give "a,,100," and then
        // "a,,100".
        sb.deleteCharAt(sb.lastIndexOf(COMMA));

        return sb.toString();
    }
}
