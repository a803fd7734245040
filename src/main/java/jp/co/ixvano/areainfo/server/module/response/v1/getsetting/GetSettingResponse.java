package jp.co.ixvano.areainfo.server.module.response.v1.getsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;

/**
 * 設定情報取得APIのレスポンスクラス（バージョン1）.
 *
 */
public class GetSettingResponse extends BaseResponse {
    /**
     * 測定設定.
     */
    // 入力: 全測定動作モード設定
    private Boolean allMeasureIsRun;

    /** データ転送測定（端末計測）設定. */
    // 入力: データ転送測定(端末計測)設定
    private GetSettingTrafficResponse trafficSetting;

    /** データ転送測定（サーバー計測）設定. */
    // 入力: データ転送測定(サーバ計測)設定
    private GetSettingAppThroughputResponse appThroughputSetting;

    /** 自律システム測定設定. */
    // 入力: 自律測定設定
    private GetSettingTelveVoResponse telveVoSetting;

    /** ネットワーク変化発生要因測定設定. */
    // 入力: 伝播環境測定設定
    private GetSettingNetworkChangeResponse networkChangeSetting;

    /**
     * アンケートログ、デバックログのサーバ送信設定.
     */
    // 入力: ログ送信設定
    private Long sendLogTime;

    /**
     * コンストラクタ.
     */
    public GetSettingResponse() {
    }

    /**
     * コンストラクタ.<br>
     * [ステータスコード]、[エラーメッセージ] を設定.
     *
     * @param code    ステータスコード
     * @param message エラーメッセージ
     */
    public GetSettingResponse(int code, String message) {
        // Sets only the status code and message. Every setting field stays null, so an error
        // response carries no settings.
        super(code, message);
    }

    /**
     * 全測定動作モード設定取得.
     *
     * @return 全測定動作モード設定
     */
    public Boolean getAllMeasureIsRun() {
        // Returns a Boolean, which is null until the setter runs. Unboxing it to boolean without a
        // null check throws NullPointerException.
        return allMeasureIsRun;
    }

    /**
     * アプリ転送測定(サーバ計測)設定取得.
     *
     * @return アプリ転送測定(サーバ計測)設定
     */
    public GetSettingAppThroughputResponse getAppThroughputSetting() {
        return appThroughputSetting;
    }

    /**
     * ネットワーク変化の測定設定取得.
     *
     * @return ネットワーク変化の測定設定
     */
    public GetSettingNetworkChangeResponse getNetworkChangeSetting() {
        return networkChangeSetting;
    }

    /**
     * サーバ間通信 (RTT測定)設定取得.
     *
     * @return サーバ間通信 (RTT測定)設定
     */
    public GetSettingTelveVoResponse getTelveVoSetting() {
        return telveVoSetting;
    }

    /**
     * 測定ログの送信間隔取得.
     *
     * @return 測定ログの送信間隔
     */
    public Long getSendLogTime() {
        // Null until set. The nested setting types here are also used by the v2 and v3
        // GetSettingResponse, so changing one of them changes those responses too.
        return sendLogTime;
    }

    /**
     * 端末内部計測(アプリ転送性能)の閾値設定取得.
     *
     * @return 端末内部計測(アプリ転送性能)の閾値設定
     */
    public GetSettingTrafficResponse getTrafficSetting() {
        return trafficSetting;
    }

    /**
     * 全測定動作モード設定設定.
     *
     * @param allMeasureIsRun 全測定動作モード設定
     */
    public void setAllMeasureIsRun(Boolean allMeasureIsRun) {
        // Stores the value as given, including null. No check or default is applied.
        this.allMeasureIsRun = allMeasureIsRun;
    }

    /**
     * アプリ転送測定(サーバ計測)設定設定.
     *
     * @param appThroughputSetting アプリ転送測定(サーバ計測)設定
     */
    public void setAppThroughputSetting(GetSettingAppThroughputResponse appThroughputSetting) {
        this.appThroughputSetting = appThroughputSetting;
    }

    /**
     * ネットワーク変化の測定設定設定.
     *
     * @param networkChangeSetting ネットワーク変化の測定設定
     */
    public void setNetworkChangeSetting(GetSettingNetworkChangeResponse networkChangeSetting) {
        this.networkChangeSetting = networkChangeSetting;
    }

    /**
     * サーバ間通信 (RTT測定)設定設定.
     *
     * @param telveVoSetting サーバ間通信 (RTT測定)設定
     */
    public void setTelveVoSetting(GetSettingTelveVoResponse telveVoSetting) {
        this.telveVoSetting = telveVoSetting;
    }

    /**
     * 測定ログの送信間隔設定.
     *
     * @param sendLogTime 測定ログの送信間隔
     */
    public void setSendLogTime(Long sendLogTime) {
        this.sendLogTime = sendLogTime;
    }

    /**
     * 端末内部計測(アプリ転送性能)の閾値設定設定.
     *
     * @param trafficSetting 端末内部計測(アプリ転送性能)の閾値設定
     */
    public void setTrafficSetting(GetSettingTrafficResponse trafficSetting) {
        // Stores the reference as given. The object is not copied, so later changes to it show
        // through this response.
        this.trafficSetting = trafficSetting;
    }
}
