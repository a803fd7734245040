/*
 * Holds one log record as public, mutable fields, all of boxed types so that null can mark a value
 * that was never set. DModuleServiceV2CsvEncoder reads these fields directly, in the same order
 * they are declared here, to build one CSV line. Adding, removing or reordering a field therefore
 * shifts the CSV columns unless the encoder is changed to match. The run flags here are Integer
 * values, not Boolean. clear() returns every field to null so that one instance can be refilled
 * for the next record.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v2;

/**
 * ログデータ
 */
public class DModuleServiceV2 {
    /**
     * サービスID
     */
    public String serviceId;

    /**
     * ログタイプ
     */
    public Integer logType;

    /**
     * ログバージョン
     */
    public Integer logVersion;

    /**
     * ダウンロードファイルサイズ
     */
    public Long downloadFileSize;

    /**
     * アプリ種別
     */
    public String appType;

    /**
     * 協調アプリバージョン
     */
    public String coopApkVersion;

    /**
     * アプリコンテンツ
     */
    public String appContents;

    /**
     * 測定開始日時
     */
    public Long startMeasureDate;

    /**
     * 測定終了日時
     */
    public Long endMeasureDate;

    /**
     * サービスの完了タイプ
     */
    public Integer completeType;

    /**
     * 一括DLの実行有無
     */
    public Integer bulkDLIsRun;

    /**
     * 一括DLの測定結果
     */
    public Integer bulkDLMeasurementTime;

    /**
     * 初期STRの実行有無
     */
    public Integer streamFirstIsRun;

    /**
     * 通常STRの実行有無
     */
    public Integer streamRatIsRun;

    /**
     * 低トラヒックSTRの実行有無
     */
    public Integer streamLowIsRun;

    /**
     * 初期STRの測定結果
     */
    public Integer streamFirstMeasurementTime;

    /**
     * 通常STRの測定結果
     */
    public Integer streamRatMeasurementTime;

    /**
     * 低トラヒックSTRの測定結果
     */
    public Integer streamLowMeasurementTime;

    /**
     * STRのしきい値
     */
    public Integer streamJudgeThreshold;

    /**
     * しきい値判断区間
     */
    public Integer streamJudgeThresholdSection;

    /**
     * 低トラヒック帯域しきい値
     */
    public Integer streamLowTrafficThreshold;

    /**
     * しきい値割合
     */
    public Integer streamThresholdPercentage;

    /**
     * コネクション区間
     */
    public Integer streamConnectSection;

    /**
     * 位置情報の取得許容時間
     */
    public Integer streamLocationAdoptTime;

    /**
     * LifeTime
     */
    public Integer lifeTime;

    /**
     * 低トラヒックLifeTime
     */
    public Integer lowLifeTime;

    /**
     * LifeTimeしきい値
     */
    public Integer lifeTimeJudgeThreshold;

    /**
     * LifeTime判断区間
     */
    public Integer lifeTimeJudgeThresholdSection;

    /**
     * Dモジュールのバージョン
     */
    public Integer moduleVersion;

    /**
     * Dモジュールのパッケージ名
     */
    public String apkPackageName;

    /**
     * Dモジュールのバージョン名
     */
    public String apkVersion;

    /**
     * OSのバージョン番号
     */
    public String osVersion;

    /**
     * 機種名
     */
    public String model;

    /**
     * Sets all 33 fields to null. None of the fields has an initializer, so this leaves the object
     * as a newly constructed one would be. A caller that reuses one instance across records should
     * call this between records, or values from the previous record carry into the next. A new
     * field must be added here as well, or it will survive the reset.
     */
    public void clear() {
        serviceId = null;
        logType = null;
        logVersion = null;
        downloadFileSize = null;
        appType = null;
        coopApkVersion = null;
        appContents = null;
        startMeasureDate = null;
        endMeasureDate = null;
        completeType = null;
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
