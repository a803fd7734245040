/*
 * Writes a DModuleThroughput as one six-column CSV row, and each null field becomes an empty
 * column.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v1;

import jp.co.ixvano.areainfo.server.dmodule.logdata.BaseCsv;

/**
 * スループット情報ログデータCSVエンコーダ<br/>
 */
public class DModuleThroughputCsvEncoder extends BaseCsv {
    /**
     * スループット情報ログデータをCSV形式にエンコードする
     * @param throughput スループット情報ログデータ
     * @return CSV形式文字列
     */
    public static String encode(final DModuleThroughput throughput) {
        final StringBuilder builder = new StringBuilder(256);

        appendIfNotNull(builder, throughput.serviceId);
        appendIfNotNull(builder, throughput.rowId);
        appendIfNotNull(builder, throughput.trafficByte);
        appendIfNotNull(builder, throughput.timeMilli);
        appendIfNotNull(builder, throughput.throughputBps);
        appendIfNotNull(builder, throughput.networkType);

        // serviceId "S1", rowId 5, networkType 1 and the rest null build "S1,5,,,,1,"; dropping
        // that final comma gives "S1,5,,,,1".
        builder.deleteCharAt(builder.lastIndexOf(COMMA));
        return builder.toString();
    }
}
