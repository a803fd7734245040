/*
 * Builds one 37-column CSV row from a DModuleThroughputResult by appending each field in
 * declaration order through BaseCsv.appendIfNotNull and then removing the final separator. Readers
 * of the row depend on this call order, so a column is added or moved only by changing it here.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v1;

import jp.co.ixvano.areainfo.server.dmodule.logdata.BaseCsv;

/**
 * スループット測定結果情報ログデータCSVエンコーダ<br/>
 */
public class DModuleThroughputResultCsvEncoder extends BaseCsv {
    /**
     * スループット測定結果情報ログデータをCSV形式にエンコードする
     * @param result スループット測定結果情報ログデータ
     * @return CSV形式文字列
     */
    public static String encode(final DModuleThroughputResult result) {
        // Long names and a full set of values can exceed the initial capacity of 256; the builder
        // then grows.
        final StringBuilder builder = new StringBuilder(256);

        appendIfNotNull(builder, result.serviceId);
        appendIfNotNull(builder, result.throughputId);
        appendIfNotNull(builder, result.measurementType);
        appendIfNotNull(builder, result.measureDate);
        appendIfNotNull(builder, result.operatorName);
        appendIfNotNull(builder, result.simOperatorName);
        appendIfNotNull(builder, result.accessPointName);
        appendIfNotNull(builder, result.downloadExecuteResult);
        appendIfNotNull(builder, result.downloadMeasureTraffic);
        appendIfNotNull(builder, result.downloadMeasureTime);
        appendIfNotNull(builder, result.downloadDataNum);
        appendIfNotNull(builder, result.downloadMax);
        appendIfNotNull(builder, result.downloadMin);
        appendIfNotNull(builder, result.downloadAvg);
        appendIfNotNull(builder, result.downloadMed);
        appendIfNotNull(builder, result.locationProvider);
        // Double and Float values are written in their toString form, so whole numbers keep a
        // trailing ".0" and a magnitude under 10^-3 switches to exponent form; for example an
        // accuracy of 0.0005f appears as 5.0E-4.
        appendIfNotNull(builder, result.locationLat);
        appendIfNotNull(builder, result.locationLon);
        appendIfNotNull(builder, result.locationAltitude);
        appendIfNotNull(builder, result.locationAccuracy);
        appendIfNotNull(builder, result.locationSpeed);
        appendIfNotNull(builder, result.locationBearing);
        appendIfNotNull(builder, result.networkType);
        appendIfNotNull(builder, result.networkDetail);
        // Strings such as ssid are appended exactly as held, with no quoting or escaping applied
        // here.
        appendIfNotNull(builder, result.ssid);
        appendIfNotNull(builder, result.lac);
        appendIfNotNull(builder, result.cid);
        appendIfNotNull(builder, result.psc);
        appendIfNotNull(builder, result.pci);
        appendIfNotNull(builder, result.cdmaNetworkId);
        appendIfNotNull(builder, result.cdmaSystemId);
        appendIfNotNull(builder, result.tac);
        appendIfNotNull(builder, result.rsrp);
        appendIfNotNull(builder, result.rsrq);
        appendIfNotNull(builder, result.rssi);
        appendIfNotNull(builder, result.rssnr);
        appendIfNotNull(builder, result.cqi);

        // The last append always ends with a comma, so this removes exactly that character and
        // leaves 36 separators. An object with every field null encodes to 36 commas.
        builder.deleteCharAt(builder.lastIndexOf(COMMA));
        return builder.toString();
    }
}
