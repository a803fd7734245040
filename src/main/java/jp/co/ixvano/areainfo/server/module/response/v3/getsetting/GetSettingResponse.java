/*
 * Carries the measurement settings returned by the settings query: a master run flag, a log send
 * interval and six nested setting objects. Four nested types come from the v1 getsetting package,
 * one from the v2 getsetting package, and GetSettingTrafficDeviceResponse resolves in this
 * package. Fields are written only through their setters and read back through their getters;
 * nothing validates, defaults or links them, so any block left unset reads as null.
 */
package jp.co.ixvano.areainfo.server.module.response.v3.getsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingAppThroughputResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingNetworkChangeResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingTrafficResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingTelveVoResponse;
import jp.co.ixvano.areainfo.server.module.response.v2.getsetting.GetSettingModuleThroughputResponse;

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
     * This is the only nested block whose type resolves in this package; it is null until
     * setTrafficDeviceSetting is called.
     */
    private GetSettingTrafficDeviceResponse trafficDeviceSetting;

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
        // Sets only the status code and message, so all eight setting fields stay null.
        super(code, message);
    }

    /**
     * 全測定動作モード設定取得.
     *
     * @return 全測定動作モード設定
     */
    public Boolean getAllMeasureIsRun() {
        // Null when unset; a false value is only stored and does not disable any nested block.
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
     * Returns the stored object; its type is the same class the v2 getsetting response uses, so a
     * change to that class affects both responses.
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
        // Null when unset; unboxing it to long without a check throws NullPointerException.
        return sendLogTime;
    }

    /**
     * Returns the stored reference rather than a copy, or null if it was never set.
     */
    public GetSettingTrafficDeviceResponse getTrafficDeviceSetting() {
        return trafficDeviceSetting;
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
     * Overwrites any earlier value; a null argument clears the module throughput block.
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
     * Stores the reference as given, replacing any earlier block; null clears it.
     */
    public void setTrafficDeviceSetting(GetSettingTrafficDeviceResponse trafficDeviceSetting) {
        this.trafficDeviceSetting = trafficDeviceSetting;
    }

    /**
     * 端末内部計測(アプリ転送性能)の閾値設定設定.
     *
     * @param trafficSetting 端末内部計測(アプリ転送性能)の閾値設定
     */
    public void setTrafficSetting(GetSettingTrafficResponse trafficSetting) {
        // Sets the traffic block typed by the v1 getsetting package, which is separate from
        // trafficDeviceSetting; the two are stored and read independently.
        this.trafficSetting = trafficSetting;
    }
}
