/*
 * Holds one SERVICE log record as 28 public, nullable fields that callers set directly, with no
 * validation or conversion. DModuleServiceCsvEncoder.encode reads them in a fixed column order and
 * writes a null as an empty column, so a field that was never set still keeps its place in the
 * row. clear() sets every field back to null, so one instance can be filled and encoded again and
 * again.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v1;

/**
 * SERVICE情報ログデータ<br/>
 */
public class DModuleService {
    /** ServiceID */
    public String serviceId;
    /** ログ種別 */
    public Integer logType;
    /** ログバージョン */
    public Integer logVersion;
    /** アプリ種別 */
    public String appType;
    /** アプリ内容 */
    public String appContents;
    /** 一括DL判定/有効または無効 */
    public Integer bulkDLIsRun;
    /** 一括DL最新測定時刻 */
    public Integer bulkDLMeasurementTime;
    /** ストリーミング判定1回目/有効または無効 */
    public Integer streamFirstIsRun;
    /** ストリーミング判定Rating/有効または無効 */
    public Integer streamRatIsRun;
    /** ストリーミング判定Low/有効または無効 */
    public Integer streamLowIsRun;
    /** ストリーミング判定1回目最新測定時刻 */
    public Integer streamFirstMeasurementTime;
    /** ストリーミング判定Rating最新測定時刻 */
    public Integer streamRatMeasurementTime;
    /** ストリーミング判定Low最新測定時刻 */
    public Integer streamLowMeasurementTime;
    /** ストリーミング判定閾値(bps) */
    public Integer streamJudgeThreshold;
    /** ストリーミング判定閾値(秒)/Rating閾値計測時間 */
    public Integer streamJudgeThresholdSection;
    /** ストリーミング判定閾値(Low)/Low判定トラフィック閾値(秒) */
    public Integer streamLowTrafficThreshold;
    /** ストリーミング判定閾値(割合)/n分割測定の過半数の閾値 */
    public Integer streamThresholdPercentage;
    /** ストリーミング判定における測定時の接続するサーバ */
    public Integer streamConnectSection;
    /** ストリーミング判定における測定時の収集する位置情報の許容時間 */
    public Integer streamLocationAdoptTime;
    /** ライフタイム情報(日数) */
    public Integer lifeTime;
    /** ライフタイム情報(日数)/Low判定 */
    public Integer lowLifeTime;
    /** ライフタイム情報の1日のアプリ利用時間閾値(分) */
    public Integer lifeTimeJudgeThreshold;
    /** ライフタイム情報の1日のアプリ利用時間閾値の継続(日数) */
    public Integer lifeTimeJudgeThresholdSection;
    /** 計測モジュールAPIバージョン情報 */
    public Integer moduleVersion;
    /** APKパッケージ名 */
    public String apkPackageName;
    /** APKバージョン */
    public String apkVersion;
    /** OSバージョン */
    public String osVersion;
    /** モデル名 */
    public String model;

    /**
     * Resets all 28 fields to null, one assignment per declared field. A field added to the class
     * needs its own line here, or a reused instance would carry the previous record's value into
     * the next encoded row.
     */
    public void clear() {
        // After clear, encoding this instance yields 27 commas and nothing else, because every
        // column is then empty.
        serviceId = null;
        logType = null;
        logVersion = null;
        appType = null;
        appContents = null;
        bulkDLIsRun = null;
        bulkDLMeasurementTime = null;
        streamFirstIsRun = null;
        streamRatIsRun = null;
        streamLowIsRun = null;
        streamFirstMeasurementTime = null;
        streamRatMeasurementTime = null;
        streamLowMeasurementTime = null;
        streamJudgeThreshold = null;
        streamJudgeThresholdSection = null;
        streamLowTrafficThreshold = null;
        streamThresholdPercentage = null;
        streamConnectSection = null;
        streamLocationAdoptTime = null;
        lifeTime = null;
        lowLifeTime = null;
        lifeTimeJudgeThreshold = null;
        lifeTimeJudgeThresholdSection = null;
        moduleVersion = null;
        apkPackageName = null;
        apkVersion = null;
        osVersion = null;
        model = null;
    }
}
