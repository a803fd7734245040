/*
 * Carries the reply to a settings request. The result status and error code go to BaseResponse
 * through the two constructors, and every other field is filled afterwards through its setter,
 * with no checks or defaults. All fields are wrapper or reference types, so each stays null until
 * its setter runs, and readers must allow for null. The nested setting objects come from the v1,
 * v2 and v3 response packages and from this class's own package, and they are held by reference,
 * not copied.
 */
package jp.co.ixvano.areainfo.server.module.response.v4.getsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingAppThroughputResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingNetworkChangeResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingTrafficResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsetting.GetSettingTelveVoResponse;
import jp.co.ixvano.areainfo.server.module.response.v2.getsetting.GetSettingModuleThroughputResponse;
import jp.co.ixvano.areainfo.server.module.response.v3.getsetting.GetSettingTrafficDeviceResponse;

/**
 * レスポンス(設定情報取得)
 */
public class GetSettingResponse extends BaseResponse {

    /** 一括測定実行可否 */
    private Boolean allMeasureIsRun;
    private GetSettingAppThroughputResponse appThroughputSetting;
    /**
     * GetSettingBrowserLoadResponse is used without an import, so it resolves to a class in this
     * same package.
     */
    private GetSettingBrowserLoadResponse browserLoadSetting;
    private GetSettingModuleThroughputResponse moduleThroughputSetting;
    private GetSettingNetworkChangeResponse networkChangeSetting;
    /** 次回のログ送信時刻（端末の時間軸） */
    private Long sendLogTime;
    /**
     * The traffic-device type comes from the v3 package, while the traffic type on the next line
     * comes from v1, so the two fields hold different classes.
     */
    private GetSettingTrafficDeviceResponse trafficDeviceSetting;
    private GetSettingTrafficResponse trafficSetting;
    private GetSettingTelveVoResponse telveVoSetting;

    /** コンストラクタ */
    public GetSettingResponse() {
        // Leaves the result status and error code to BaseResponse's no-argument constructor, and
        // every setting field here starts as null.
        super();
    }

    /**
     * コンストラクタ
     *
     * @param resultCode  結果ステータス
     * @param errorCode  エラーコード
     */
    public GetSettingResponse(int resultCode, String errorCode) {
        // Hands both codes straight to BaseResponse, and every setting field stays null unless a
        // setter is called later.
        super(resultCode, errorCode);
    }

    /**
     * 一括測定実行可否取得
     *
     * @return 一括測定実行可否
     */
    public Boolean getAllMeasureIsRun() {
        // Returns the Boolean wrapper, so a flag that was never set comes back as null, and
        // unboxing it to boolean would throw NullPointerException.
        return allMeasureIsRun;
    }
    /**
     * 取得
     */
    public GetSettingAppThroughputResponse getAppThroughputSetting() {
        return appThroughputSetting;
    }
    /**
     * 取得
     */
    public GetSettingBrowserLoadResponse getBrowserLoadSetting() {
        return browserLoadSetting;
    }
    /**
     * 取得
     */
    public GetSettingModuleThroughputResponse getModuleThroughputSetting() {
        return moduleThroughputSetting;
    }
    /**
     * 取得
     */
    public GetSettingNetworkChangeResponse getNetworkChangeSetting() {
        return networkChangeSetting;
    }
    /**
     * ログ送信時刻（端末の時間軸）取得
     *
     * @return ログ送信時刻（端末の時間軸）
     */
    public Long getSendLogTime() {
        // Returns null when no send time was set, and auto-unboxing that into a long throws
        // NullPointerException.
        return sendLogTime;
    }
    /**
     * 取得
     */
    public GetSettingTrafficDeviceResponse getTrafficDeviceSetting() {
        return trafficDeviceSetting;
    }
    /**
     * 取得
     */
    public GetSettingTrafficResponse getTrafficSetting() {
        return trafficSetting;
    }
    /**
     * 取得
     */
    public GetSettingTelveVoResponse getTelveVoSetting() {
        return telveVoSetting;
    }
    /**
     * 一括測定実行可否設定
     *
     * @param allMeasureIsRun 一括測定実行可否
     */
    public void setAllMeasureIsRun(Boolean allMeasureIsRun) {
        this.allMeasureIsRun = allMeasureIsRun;
    }
    /**
     * 設定
     */
    public void setAppThroughputSetting(GetSettingAppThroughputResponse appThroughputSetting) {
        // Keeps the caller's object itself, so any later change to that object also shows through
        // this response.
        this.appThroughputSetting = appThroughputSetting;
    }
    /**
     * 設定
     */
    public void setBrowserLoadSetting(GetSettingBrowserLoadResponse browserLoadSetting) {
        this.browserLoadSetting = browserLoadSetting;
    }
    /**
     * 設定
     */
    public void setModuleThroughputSetting(GetSettingModuleThroughputResponse moduleThroughputSetting) {
        this.moduleThroughputSetting = moduleThroughputSetting;
    }
    /**
     * 設定
     */
    public void setNetworkChangeSetting(GetSettingNetworkChangeResponse networkChangeSetting) {
        this.networkChangeSetting = networkChangeSetting;
    }
    /**
     * ログ送信時刻（端末の時間軸）設定
     *
     * @param sendLogTime ログ送信時刻（端末の時間軸）
     */
    public void setSendLogTime(Long sendLogTime) {
        // Stores the value as given, with no check of its range or its time base.
        this.sendLogTime = sendLogTime;
    }
    /**
     * 設定
     */
    public void setTrafficDeviceSetting(GetSettingTrafficDeviceResponse trafficDeviceSetting) {
        this.trafficDeviceSetting = trafficDeviceSetting;
    }
    /**
     * 設定
     */
    public void setTrafficSetting(GetSettingTrafficResponse trafficSetting) {
        this.trafficSetting = trafficSetting;
    }
    /**
     * 設定
     */
    public void setTelveVoSetting(GetSettingTelveVoResponse telveVoSetting) {
        // Accepts null like every other setter here, which clears a setting that was stored
        // earlier.
        this.telveVoSetting = telveVoSetting;
    }

}
