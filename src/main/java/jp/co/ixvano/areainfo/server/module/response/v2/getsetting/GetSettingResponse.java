/*
 * Carries the full measurement settings returned by the settings query: a master run flag, a log
 * send interval and one nested object per measurement kind. Most nested types are imported from
 * the v1 getsetting package, while GetSettingModuleThroughputResponse is not imported and so
 * resolves in this package. Each field has its own setter and getter, with no validation, defaults
 * or cross-field checks, so whoever builds the response decides which parts are present and any
 * unset part reads as null.
 */
package jp.co.ixvano.areainfo.server.module.response.v2.getsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingAppThroughputResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingNetworkChangeResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingTrafficResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingTelveVoResponse;

/**
 * 設定情報取得APIのレスポンスクラス.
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

    /** モジュールスループット測定設定. */
    private GetSettingModuleThroughputResponse moduleThroughputSetting;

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
        // Sets only the status code and message, so every setting field stays null unless setters
        // are called afterwards.
        super(code, message);
    }

    /**
     * 全測定動作モード設定取得.
     *
     * @return 全測定動作モード設定
     */
    public Boolean getAllMeasureIsRun() {
        // May be null when never set, and a false value is just stored; nothing here clears or
        // disables the nested settings because of it.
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
     * Returns the same object that setModuleThroughputSetting stored, not a copy, or null if it
     * was never set.
     */
    public GetSettingModuleThroughputResponse getModuleThroughputSetting() {
        return moduleThroughputSetting;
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
        // A Long, so it is null when unset; reading it into a primitive long needs a null check
        // first.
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
     * Stores the given reference as is; passing null removes the module throughput block from the
     * response.
     */
    public void setModuleThroughputSetting(GetSettingModuleThroughputResponse moduleThroughputSetting) {
        this.moduleThroughputSetting = moduleThroughputSetting;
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
        // Like every setter here, it overwrites any earlier value without merging.
        this.trafficSetting = trafficSetting;
    }
}
