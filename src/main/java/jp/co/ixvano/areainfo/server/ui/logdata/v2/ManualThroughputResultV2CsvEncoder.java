/*
 * Turns one ManualThroughputResultV2 record into a comma-separated line. encode feeds each of the
 * record's 58 fields, in the class's declaration order, to the inherited BaseCsv.appendIfNotNull
 * with one shared StringBuilder, then strips the final comma. The method is static and stateless.
 * It must be kept in step with ManualThroughputResultV2: a field added there has no column until a
 * matching call is added here in the intended position.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

/**
 * 詳細測定結果のCSVエンコーダ。
 */
public class ManualThroughputResultV2CsvEncoder extends BaseCsv {
    /**
     * CSVエンコード.
     *
     * @param data 詳細測定結果
     * @return CSV文字列
     */
    public static String encode(ManualThroughputResultV2 data) {
        // A fresh builder is made on every call, so concurrent calls never share a buffer. The 256
        // capacity is only a starting size.
        StringBuilder sb = new StringBuilder(256);
        // data must be non-null, or this first read throws NullPointerException. The call sequence
        // fixes the column order: throughputId is column one and shareFlg is column 58.
        appendIfNotNull(sb, data.throughputId);
        appendIfNotNull(sb, data.startMeasureDate);
        appendIfNotNull(sb, data.endMeasureDate);
        appendIfNotNull(sb, data.operatorName);
        appendIfNotNull(sb, data.accessPointName);
        appendIfNotNull(sb, data.downloadExecuteResult);
        // Both threshold values come before the measured traffic and time in each direction. This
        // mirrors the field order in ManualThroughputResultV2.
        appendIfNotNull(sb, data.downloadThresholdTraffic);
        appendIfNotNull(sb, data.downloadThresholdTime);
        appendIfNotNull(sb, data.downloadMeasureTraffic);
        appendIfNotNull(sb, data.downloadMeasureTime);
        appendIfNotNull(sb, data.downloadDataNum);
        appendIfNotNull(sb, data.downloadMax);
        appendIfNotNull(sb, data.downloadMin);
        appendIfNotNull(sb, data.downloadAvg);
        appendIfNotNull(sb, data.downloadMed);
        appendIfNotNull(sb, data.uploadExecuteResult);
        appendIfNotNull(sb, data.uploadThresholdTraffic);
        appendIfNotNull(sb, data.uploadThresholdTime);
        appendIfNotNull(sb, data.uploadMeasureTraffic);
        appendIfNotNull(sb, data.uploadMeasureTime);
        appendIfNotNull(sb, data.uploadDataNum);
        appendIfNotNull(sb, data.uploadMax);
        appendIfNotNull(sb, data.uploadMin);
        appendIfNotNull(sb, data.uploadAvg);
        appendIfNotNull(sb, data.uploadMed);
        // From here the location, network, cell and signal values follow the download and upload
        // blocks in the same order as their declarations.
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
        appendIfNotNull(sb, data.shareFlg);

        // Deletes the rightmost comma so the line does not end in an extra empty column. With no
        // comma in the buffer, lastIndexOf gives -1 and deleteCharAt throws
        // StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.lastIndexOf(","));

        return sb.toString();
    }
}
