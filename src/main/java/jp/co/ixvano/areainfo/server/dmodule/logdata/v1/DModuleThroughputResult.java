/*
 * Holds one throughput measurement result as 37 public, nullable fields, grouped as download
 * statistics, location, network type and radio cell values alongside the identifying names and
 * time. Nothing here validates or converts values. DModuleThroughputResultCsvEncoder writes the
 * fields as columns in declaration order, with null as an empty column. clear() sets every field
 * to null, so one instance can carry many records in turn.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v1;

/**
 * スループット測定結果情報ログデータ<br/>
 */
public class DModuleThroughputResult {
    /** ServiceID */
    public String serviceId;
    /** スループットタイプ */
    public String throughputId;
    /** 測定種別 */
    public Integer measurementType;
    /** 測定時刻 */
    public Long measureDate;
    /** オペレータ名 */
    public String operatorName;
    /** SIMオペレータ名 */
    public String simOperatorName;
    /** 接続時のAPN */
    public String accessPointName;
    /** ダウンロード実行結果/ステータス（RAT用追加項目） */
    public Integer downloadExecuteResult;
    /** ダウンロードシーケンスの実測値(RAT用追加項目） */
    public Long downloadMeasureTraffic;
    /** ダウンロードシーケンス実測値の計測時間 */
    public Long downloadMeasureTime;
    /** ダウンロードシーケンス実測データ取得数（サンプル数） */
    public Integer downloadDataNum;
    /** ダウンロードシーケンス最大値(bps) */
    public Long downloadMax;
    /** ダウンロードシーケンス最小値(bps) */
    public Long downloadMin;
    /** ダウンロードシーケンス平均値(bps) */
    public Long downloadAvg;
    /** ダウンロードシーケンス中央値(bps) */
    public Long downloadMed;
    /** 測位方式 */
    public Integer locationProvider;
    /** 緯度 */
    public Double locationLat;
    /** 経度 */
    public Double locationLon;
    /** 高度 */
    public Double locationAltitude;
    /** 精度 */
    public Float locationAccuracy;
    /** 速度 */
    public Float locationSpeed;
    /** 進行方向 */
    public Float locationBearing;
    /** 接続時のネットワーク種別 */
    public Integer networkType;
    /** 接続時のネットワーク詳細種別 */
    public Integer networkDetail;
    /** SSID */
    public String ssid;
    /** LAC */
    public Integer lac;
    /** CID */
    public Integer cid;
    /** PSC */
    public Integer psc;
    /** PCI */
    public Integer pci;
    /** CDMAネットワークID */
    public Integer cdmaNetworkId;
    /** CDMAシステムID */
    public Integer cdmaSystemId;
    /** TAC */
    public Integer tac;
    /** RSRP */
    public Integer rsrp;
    /** RSRQ */
    public Integer rsrq;
    /** RSSI */
    public Integer rssi;
    /** RSSNR */
    public Integer rssnr;
    /** CQI */
    public Integer cqi;

    /**
     * Nulls all 37 fields, matching the declarations one to one. After this, an encoded row is 36
     * commas with no values.
     */
    public void clear() {
        serviceId = null;
        throughputId = null;
        measurementType = null;
        measureDate = null;
        operatorName = null;
        simOperatorName = null;
        accessPointName = null;
        downloadExecuteResult = null;
        downloadMeasureTraffic = null;
        downloadMeasureTime = null;
        downloadDataNum = null;
        downloadMax = null;
        downloadMin = null;
        downloadAvg = null;
        downloadMed = null;
        locationProvider = null;
        // The location fields are reset too, so a record without a fix encodes empty latitude and
        // longitude rather than the previous record's.
        locationLat = null;
        locationLon = null;
        locationAltitude = null;
        locationAccuracy = null;
        locationSpeed = null;
        locationBearing = null;
        networkType = null;
        networkDetail = null;
        ssid = null;
        lac = null;
        cid = null;
        psc = null;
        pci = null;
        cdmaNetworkId = null;
        cdmaSystemId = null;
        tac = null;
        // Radio values such as rsrp are nulled as well, so they encode as an empty column instead
        // of a number; a zero would be written as "0".
        rsrp = null;
        rsrq = null;
        rssi = null;
        rssnr = null;
        cqi = null;
    }
}
