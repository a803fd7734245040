/*
 * Encodes one ManualThroughputV2 row as a CSV line. Its seven fields are passed in declaration
 * order to the inherited appendIfNotNull, and then the final comma is removed.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

/**
 * 詳細測定結果のCSVエンコーダ。
 */
public class ManualThroughputV2CsvEncoder extends BaseCsv {
    /**
     * CSVエンコード.
     *
     * @param data 詳細スループット詳細
     * @return CSV文字列
     */
    public static String encode(ManualThroughputV2 data) {
        StringBuilder sb = new StringBuilder(256);
        appendIfNotNull(sb, data.throughputId);
        appendIfNotNull(sb, data.rowId);
        appendIfNotNull(sb, data.trafficByte);
        appendIfNotNull(sb, data.timeMilli);
        appendIfNotNull(sb, data.throughputBps);
        appendIfNotNull(sb, data.sectionType);
        appendIfNotNull(sb, data.networkType);

        // lastIndexOf returns -1 when the buffer holds no comma, and deleteCharAt then throws
        // StringIndexOutOfBoundsException. data must also be non-null for the field reads above.
        sb.deleteCharAt(sb.lastIndexOf(","));

        return sb.toString();
    }
}
