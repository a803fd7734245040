/*
 * Holds the UDP-RTT measurement settings that GetThroughputSettingResponse nests in its
 * telveVoSetting field. Every field is a boxed type with a plain getter and setter, so unset
 * values read back as null, and nothing converts or checks the units noted on the fields (count,
 * bytes, milliseconds).
 */
package jp.co.ixvano.areainfo.server.ui.response.v8.getthroughputsetting;

/**
 * UDP-RTT設定取得API Server - UI層のUDP-RTT設定クラス
 *
 */
public class GetThroughputSettingTelveVoResponse {

    /** パケット送信回数 (回) */
    private Integer packetSendCount;

    /** パケット送信データサイズ (Byte) */
    private Long packetSendDataSize;

    /** パケットACK待機時間 (ミリ秒) */
    private Long packetWaitTime;

    /** 計測間隔 (ミリ秒) */
    private Long packetMeasureInterval;

    /** 測定ポート */
    private Integer serverPort;

    /** 本測定フラグ */
    private Boolean isRun;

    /** 高精度測定検出時間 */
    private Integer packetHighAccuracyDetectTime;

    /** Accuracy判定基準値 */
    private Float packetAccuracy;

    /** UDP-RTT接続先URL */
    private String serverUrl;

    /**
     * packetSendCountのgetterメソッド
     *
     * @return packetSendCount
     */
    public Integer getPacketSendCount() {
        return packetSendCount;
    }

    /**
     * packetSendCountのsetterメソッド
     *
     * @param packetSendCount
     */
    public void setPacketSendCount(Integer packetSendCount) {
        // packetSendCount stores any Integer, including zero, negatives or null; nothing here
        // enforces a minimum count.
        this.packetSendCount = packetSendCount;
    }

    /**
     * packetSendDataSizeのgetterメソッド
     *
     * @return packetSendDataSize
     */
    public Long getPacketSendDataSize() {
        return packetSendDataSize;
    }

    /**
     * packetSendDataSizeのsetterメソッド
     *
     * @param packetSendDataSize
     */
    public void setPacketSendDataSize(Long packetSendDataSize) {
        this.packetSendDataSize = packetSendDataSize;
    }

    /**
     * packetWaitTimeのgetterメソッド
     *
     * @return packetWaitTime
     */
    public Long getPacketWaitTime() {
        // Returned as stored. The millisecond unit comes only from the field comment, so a caller
        // passing seconds gets no error.
        return packetWaitTime;
    }

    /**
     * packetWaitTimeのsetterメソッド
     *
     * @param packetWaitTime
     */
    public void setPacketWaitTime(Long packetWaitTime) {
        this.packetWaitTime = packetWaitTime;
    }

    /**
     * packetMeasureIntervalのgetterメソッド
     *
     * @return packetMeasureInterval
     */
    public Long getPacketMeasureInterval() {
        return packetMeasureInterval;
    }

    /**
     * packetMeasureIntervalのsetterメソッド
     *
     * @param packetMeasureInterval
     */
    public void setPacketMeasureInterval(Long packetMeasureInterval) {
        this.packetMeasureInterval = packetMeasureInterval;
    }

    /**
     * serverPortのgetterメソッド
     *
     * @return serverPort
     */
    public Integer getServerPort() {
        // serverPort is an Integer with no range check, so any int, including values outside the
        // port range 0 to 65535, or null, is returned as set.
        return serverPort;
    }

    /**
     * serverPortのsetterメソッド
     *
     * @param serverPort
     */
    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * isRunのgetterメソッド
     *
     * @return isRun
     */
    public Boolean getIsRun() {
        // isRun is a Boolean, so null, meaning never set, is distinct from false. Unboxing a null
        // result throws NullPointerException.
        return isRun;
    }

    /**
     * isRunのsetterメソッド
     *
     * @param isRun
     */
    public void setIsRun(Boolean isRun) {
        this.isRun = isRun;
    }

    /**
     * packetHighAccuracyDetectTimeのgetterメソッド
     *
     * @return packetHighAccuracyDetectTime
     */
    public Integer getPacketHighAccuracyDetectTime() {
        return packetHighAccuracyDetectTime;
    }

    /**
     * packetHighAccuracyDetectTimeのsetterメソッド
     *
     * @param packetHighAccuracyDetectTime
     */
    public void setPacketHighAccuracyDetectTime(Integer packetHighAccuracyDetectTime) {
        this.packetHighAccuracyDetectTime = packetHighAccuracyDetectTime;
    }

    /**
     * packetAccuracyのgetterメソッド
     *
     * @return packetAccuracy
     */
    public Float getPacketAccuracy() {
        // packetAccuracy is a Float, unlike the Integer and Long fields around it, so it can hold
        // fractional criterion values.
        return packetAccuracy;
    }

    /**
     * packetAccuracyのsetterメソッド
     *
     * @param packetAccuracy
     */
    public void setPacketAccuracy(Float packetAccuracy) {
        this.packetAccuracy = packetAccuracy;
    }

    /**
     * serverUrlのgetterメソッド
     *
     * @return serverUrl
     */
    public String getServerUrl() {
        // Returns the connection URL string exactly as stored, with no parsing or format check.
        return serverUrl;
    }

    /**
     * serverUrlのsetterメソッド
     *
     * @param serverUrl
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
