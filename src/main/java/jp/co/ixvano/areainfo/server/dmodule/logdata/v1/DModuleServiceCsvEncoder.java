/*
 * Turns a DModuleService into one CSV row by appending its 28 fields in a fixed order through
 * BaseCsv.appendIfNotNull and then trimming the trailing separator. Only the order of the calls
 * below sets the column order, so moving or inserting a call shifts every later column for whoever
 * reads the row. A null argument fails with NullPointerException on the first field access.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v1;

import jp.co.ixvano.areainfo.server.dmodule.logdata.BaseCsv;

/**
 * SERVICE情報ログデータCSVエンコーダ<br/>
 */
public class DModuleServiceCsvEncoder extends BaseCsv {
    /**
     * SERVICE情報ログデータをCSV形式にエンコードする
     * @param service SERVICE情報ログデータ
     * @return CSV形式文字列
     */
    public static String encode(final DModuleService service) {
        // 256 is only the initial capacity; a longer row makes the builder grow.
        final StringBuilder builder = new StringBuilder(256);

        // Each call writes the value's toString form, or nothing if it is null, and then a comma;
        // strings go in as held, with no quoting done here. With serviceId "S1", logType 2 and the
        // other 26 fields null, the builder holds "S1,2," followed by 26 more commas.
        appendIfNotNull(builder, service.serviceId);
        appendIfNotNull(builder, service.logType);
        appendIfNotNull(builder, service.logVersion);
        appendIfNotNull(builder, service.appType);
        appendIfNotNull(builder, service.appContents);
        appendIfNotNull(builder, service.bulkDLIsRun);
        appendIfNotNull(builder, service.bulkDLMeasurementTime);
        appendIfNotNull(builder, service.streamFirstIsRun);
        appendIfNotNull(builder, service.streamRatIsRun);
        appendIfNotNull(builder, service.streamLowIsRun);
        appendIfNotNull(builder, service.streamFirstMeasurementTime);
        appendIfNotNull(builder, service.streamRatMeasurementTime);
        appendIfNotNull(builder, service.streamLowMeasurementTime);
        appendIfNotNull(builder, service.streamJudgeThreshold);
        appendIfNotNull(builder, service.streamJudgeThresholdSection);
        appendIfNotNull(builder, service.streamLowTrafficThreshold);
        appendIfNotNull(builder, service.streamThresholdPercentage);
        appendIfNotNull(builder, service.streamConnectSection);
        appendIfNotNull(builder, service.streamLocationAdoptTime);
        appendIfNotNull(builder, service.lifeTime);
        appendIfNotNull(builder, service.lowLifeTime);
        appendIfNotNull(builder, service.lifeTimeJudgeThreshold);
        appendIfNotNull(builder, service.lifeTimeJudgeThresholdSection);
        appendIfNotNull(builder, service.moduleVersion);
        appendIfNotNull(builder, service.apkPackageName);
        appendIfNotNull(builder, service.apkVersion);
        appendIfNotNull(builder, service.osVersion);
        appendIfNotNull(builder, service.model);

        // Every append ends with a comma, so lastIndexOf always finds the final character.
        // Removing it leaves 27 separators for 28 columns, so the example row becomes "S1,2,"
        // followed by 25 commas.
        builder.deleteCharAt(builder.lastIndexOf(COMMA));
        return builder.toString();
    }
}
