/*
 * Turns a DModuleServiceV2 into a single CSV line. It passes each of the 33 fields, in declaration
 * order, to appendIfNotNull inherited from BaseCsv, then removes the trailing comma from the text.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v2;

import jp.co.ixvano.areainfo.server.dmodule.logdata.BaseCsv;

/**
 * ログデータエンコーダ(CSV)
 */
public class DModuleServiceV2CsvEncoder extends BaseCsv {

    /**
     * d must not be null, because the first field access would throw NullPointerException. The
     * trailing number on each line gives that field's column position in the output.
     */
    public static String encode(DModuleServiceV2 d) {
        // 256 characters is only the starting capacity, and the builder grows as needed for longer
        // records.
        StringBuilder sb = new StringBuilder(256);

        appendIfNotNull(sb, d.serviceId); // 1
        appendIfNotNull(sb, d.logType); // 2
        appendIfNotNull(sb, d.logVersion); // 3
        appendIfNotNull(sb, d.downloadFileSize); // 4
        appendIfNotNull(sb, d.appType); // 5
        appendIfNotNull(sb, d.coopApkVersion); // 6
        appendIfNotNull(sb, d.appContents); // 7
        appendIfNotNull(sb, d.startMeasureDate); // 8
        appendIfNotNull(sb, d.endMeasureDate); // 9
        appendIfNotNull(sb, d.completeType); // 10
        appendIfNotNull(sb, d.bulkDLIsRun); // 11
        appendIfNotNull(sb, d.bulkDLMeasurementTime); // 12
        appendIfNotNull(sb, d.streamFirstIsRun); // 13
        appendIfNotNull(sb, d.streamRatIsRun); // 14
        appendIfNotNull(sb, d.streamLowIsRun); // 15
        appendIfNotNull(sb, d.streamFirstMeasurementTime); // 16
        appendIfNotNull(sb, d.streamRatMeasurementTime); // 17
        appendIfNotNull(sb, d.streamLowMeasurementTime); // 18
        appendIfNotNull(sb, d.streamJudgeThreshold); // 19
        appendIfNotNull(sb, d.streamJudgeThresholdSection); // 20
        appendIfNotNull(sb, d.streamLowTrafficThreshold); // 21
        appendIfNotNull(sb, d.streamThresholdPercentage); // 22
        appendIfNotNull(sb, d.streamConnectSection); // 23
        appendIfNotNull(sb, d.streamLocationAdoptTime); // 24
        appendIfNotNull(sb, d.lifeTime); // 25
        appendIfNotNull(sb, d.lowLifeTime); // 26
        appendIfNotNull(sb, d.lifeTimeJudgeThreshold); // 27
        appendIfNotNull(sb, d.lifeTimeJudgeThresholdSection); // 28
        appendIfNotNull(sb, d.moduleVersion); // 29
        appendIfNotNull(sb, d.apkPackageName); // 30
        appendIfNotNull(sb, d.apkVersion); // 31
        appendIfNotNull(sb, d.osVersion); // 32
        appendIfNotNull(sb, d.model); // 33

        // Deletes the rightmost comma in the text built above. If the buffer holds no comma at
        // all, lastIndexOf yields -1 and deleteCharAt throws StringIndexOutOfBoundsException.
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString();
    }
}
