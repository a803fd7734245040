/*
 * Turns one SimpleThroughputResult record into a single comma-separated line. The static encode
 * method reads the record's public fields in a fixed order and passes each one, with a shared
 * StringBuilder, to appendIfNotNull inherited from BaseCsv. It then removes the buffer's last
 * comma and returns the text. No state is kept between calls. The column order comes only from the
 * sequence of appendIfNotNull calls, so anything that parses the output depends on that sequence.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v1;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

/**
 * 簡易スループット詳細のCSVエンコーダ。
 */
public class SimpleThroughputResultCsvEncoder extends BaseCsv {
    /**
     * CSVエンコード。
     *
     * @param data 簡易スループット詳細
     * @return CSV文字列
     */
    public static String encode(SimpleThroughputResult data) {
        // The builder is local to each call. 256 is only its starting capacity; StringBuilder
        // grows by itself when the 57 values below need more room.
        StringBuilder sb = new StringBuilder(256);
        // data must not be null, because this first field read throws NullPointerException
        // otherwise. The 57 columns are written in exactly this sequence, so adding, removing or
        // reordering a call shifts every later column for the parser.
        appendIfNotNull(sb, data.throughputId);
        appendIfNotNull(sb, data.startMeasureDate);
        appendIfNotNull(sb, data.endMeasureDate);
        appendIfNotNull(sb, data.operatorName);
        appendIfNotNull(sb, data.accessPointName);
        appendIfNotNull(sb, data.downloadExecuteResult);
        // downloadParameter is written directly after downloadExecuteResult and before the
        // measured traffic and time. The upload block below follows the same layout.
        appendIfNotNull(sb, data.downloadParameter);
        appendIfNotNull(sb, data.downloadMeasureTraffic);
        appendIfNotNull(sb, data.downloadMeasureTime);
        appendIfNotNull(sb, data.downloadDataNum);
        appendIfNotNull(sb, data.downloadMax);
        appendIfNotNull(sb, data.downloadMin);
        appendIfNotNull(sb, data.downloadAvg);
        appendIfNotNull(sb, data.downloadMed);
        appendIfNotNull(sb, data.uploadExecuteResult);
        appendIfNotNull(sb, data.uploadParameter);
        appendIfNotNull(sb, data.uploadMeasureTraffic);
        appendIfNotNull(sb, data.uploadMeasureTime);
        appendIfNotNull(sb, data.uploadDataNum);
        appendIfNotNull(sb, data.uploadMax);
        appendIfNotNull(sb, data.uploadMin);
        appendIfNotNull(sb, data.uploadAvg);
        appendIfNotNull(sb, data.uploadMed);
        appendIfNotNull(sb, data.locationProvider);
        appendIfNotNull(sb, data.locationLat);
        appendIfNotNull(sb, data.locationLon);
        appendIfNotNull(sb, data.locationAltitude);
        appendIfNotNull(sb, data.locationAccuracy);
        appendIfNotNull(sb, data.locationSpeed);
        appendIfNotNull(sb, data.locationBearing);
        appendIfNotNull(sb, data.startNetworkType);
        appendIfNotNull(sb, data.startNetworkDetail);
        appendIfNotNull(sb, data.endNetworkType);
        appendIfNotNull(sb, data.endNetworkDetail);
        appendIfNotNull(sb, data.startSsid);
        appendIfNotNull(sb, data.endSsid);
        appendIfNotNull(sb, data.startLac);
        appendIfNotNull(sb, data.startCid);
        appendIfNotNull(sb, data.startPsc);
        appendIfNotNull(sb, data.startCdmaNetworkId);
        appendIfNotNull(sb, data.startCdmaSystemId);
        appendIfNotNull(sb, data.endLac);
        appendIfNotNull(sb, data.endCid);
        appendIfNotNull(sb, data.endPsc);
        appendIfNotNull(sb, data.endCdmaNetworkId);
        appendIfNotNull(sb, data.endCdmaSystemId);
        appendIfNotNull(sb, data.startRsrp);
        appendIfNotNull(sb, data.startRsrq);
        appendIfNotNull(sb, data.startRssi);
        appendIfNotNull(sb, data.endRsrp);
        appendIfNotNull(sb, data.endRsrq);
        appendIfNotNull(sb, data.endRssi);
        appendIfNotNull(sb, data.apkVersion);
        appendIfNotNull(sb, data.osVersion);
        appendIfNotNull(sb, data.model);
        appendIfNotNull(sb, data.imei);
        appendIfNotNull(sb, data.shareFlg);

        // Removes the rightmost comma in the buffer, which is treated as the separator after
        // shareFlg. If the buffer holds no comma at all, lastIndexOf returns -1 and deleteCharAt
        // throws StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.lastIndexOf(","));

        return sb.toString();
    }

}
