/*
 * Carries the throughput measurement settings returned to the UI layer, on top of the result code
 * and message held by BaseResponse. The fields form parallel upload and download groups: traffic
 * and time thresholds, session counts, meter scales (seven upload values, nine download), meter
 * fling flags, URL lists and warm-up settings. A second, st-prefixed set of threshold, session
 * count and warm-up fields sits beside st status and max values. UDP-RTT settings are nested in a
 * GetThroughputSettingTelveVoResponse, with the APN name and server time alongside. No method
 * computes or checks anything: each setter stores its argument and each getter returns it, so
 * setters may be called in any order and any field never set stays null.
 */
package jp.co.ixvano.areainfo.server.ui.response.v8.getthroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting.UrlInfo;

/**
 * 品質測定設定取得APIのItoC-Cloud Server - UI層の共通用レスポンスクラス
 *
 */
public class GetThroughputSettingResponse extends BaseResponse {
    /** serverTimeフィールド */
    private Long serverTime;
    /** manual_throughput_is_runフィールド */
    private Boolean manualThroughputIsRun;
    /** ul_thresholdフィールド */
    private Long ulThresholdTraffic;
    /** dl_thresholdフィールド */
    private Long dlThresholdTraffic;
    /** ul_threshold_timeフィールド */
    private Long ulThresholdTime;
    /** dl_threshold_timeフィールド */
    private Long dlThresholdTime;
    /** session_countフィールド */
    private Integer ulSessionCount;
    /** session_countフィールド */
    private Integer dlSessionCount;
    /** ul_meterフィールド　0 */
    private Long ulMeterScale0;
    /** ul_meterフィールド　1 */
    private Long ulMeterScale1;
    /** ul_meterフィールド　2 */
    private Long ulMeterScale2;
    /** ul_meterフィールド　3 */
    private Long ulMeterScale3;
    /** ul_meterフィールド　4 */
    private Long ulMeterScale4;
    /** ul_meterフィールド　5 */
    private Long ulMeterScale5;
    /** ul_meterフィールド　6 */
    private Long ulMeterScale6;
    /** ul_meter_is_flingフィールド */
    private Boolean ulMeterIsFling;
    /** dl_meterフィールド　0 */
    private Long dlMeterScale0;
    /** dl_meterフィールド　1 */
    private Long dlMeterScale1;
    /** dl_meterフィールド　2 */
    private Long dlMeterScale2;
    /** dl_meterフィールド　3 */
    private Long dlMeterScale3;
    /** dl_meterフィールド　4 */
    private Long dlMeterScale4;
    /** dl_meterフィールド　5 */
    private Long dlMeterScale5;
    /** dl_meterフィールド　6 */
    private Long dlMeterScale6;
    /** dl_meterフィールド　7 */
    private Long dlMeterScale7;
    /** dl_meterフィールド　8 */
    private Long dlMeterScale8;
    /** dl_meter_is_flingフィールド */
    private Boolean dlMeterIsFling;
    /** url_listフィールド */
    private List<UrlInfo> ulUrlInfo;
    /**
     * Download counterpart of ulUrlInfo, holding the same v4 UrlInfo element type. The setter
     * stores the caller's list reference itself, so later changes to that list show up in this
     * response.
     */
    private List<UrlInfo> dlUrlInfo;

    /** st_licenseフィールド */
    private Boolean stLicenseEnabled;
    /** st_statusフィールド */
    private Long stStatus;
    /** st_ul_maxフィールド */
    private Long stUlMax;
    /** st_dl_maxフィールド */
    private Long stDlMax;
    /** st_ul_thresholdフィールド */
    private Long stUlThresholdTraffic;
    /** st_dl_thresholdフィールド */
    private Long stDlThresholdTraffic;
    /** st_ul_threshold_timeフィールド */
    private Long stUlThresholdTime;
    /** st_dl_threshold_timeフィールド */
    private Long stDlThresholdTime;
    /** st_ul_session_countフィールド */
    private Integer stUlSessionCount;
    /** st_dl_session_countフィールド */
    private Integer stDlSessionCount;
    /** UDP-RTT設定 */
    private GetThroughputSettingTelveVoResponse telveVoSetting;

    /** apn名 */
    private String apnName;

    /**
     * Warm-up settings for each direction: an Integer operating mode plus traffic and time
     * thresholds typed Long, like ulThresholdTraffic and ulThresholdTime. They are separate fields
     * from the main thresholds, so setting one never changes the other.
     */
    private Integer ulWarmUpOperatingMode;
    private Integer dlWarmUpOperatingMode;
    private Long dlWarmUpThresholdTraffic;
    private Long ulWarmUpThresholdTraffic;
    private Long dlWarmUpThresholdTime;
    private Long ulWarmUpThresholdTime;

    /**
     * st-prefixed warm-up settings with the same types as the six fields above. They are stored
     * independently, so filling the non-st warm-up values leaves these null until their own
     * setters run.
     */
    private Integer stUlWarmUpOperatingMode;
    private Integer stDlWarmUpOperatingMode;
    private Long stDlWarmUpThresholdTraffic;
    private Long stUlWarmUpThresholdTraffic;
    private Long stDlWarmUpThresholdTime;
    private Long stUlWarmUpThresholdTime;
    /**
     * デフォルトコンストラクター
     */
    public GetThroughputSettingResponse() {
        // Leaves every settings field null and relies on BaseResponse's no-argument constructor
        // for the result code and message, so any value the response should carry has to be
        // supplied through setters afterwards.
        super();
    }

    /**
     * コンストラクター
     * @param resultCode
     * @param message
     */
    public GetThroughputSettingResponse(int resultCode, String message) {
        // Hands the result code and message to BaseResponse without touching any settings field,
        // so a response built this way carries only that status until setters are called.
        super(resultCode, message);
    }

    /**
     * serverTimeのgetterメソッド
     *
     * @return serverTime
     */
    public Long getServerTime() {
        // serverTime is a boxed Long, so it stays null rather than 0 until setServerTime is
        // called. Unboxing it into a long while null throws NullPointerException.
        return serverTime;
    }

    /**
     * serverTimeのsetterメソッド
     *
     * @param serverTime
     */
    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * manualThroughputIsRunのgetterメソッド
     *
     * @return manualThroughputIsRun
     */
    public Boolean getManualThroughputIsRun() {
        // Boolean rather than boolean, so three states are possible: true, false, and null when
        // never set. Code that unboxes the result into a boolean throws NullPointerException in
        // the null case.
        return manualThroughputIsRun;
    }

    /**
     * manualThroughputIsRunのsetterメソッド
     *
     * @param manualThroughputIsRun
     */
    public void setManualThroughputIsRun(Boolean manualThroughputIsRun) {
        this.manualThroughputIsRun = manualThroughputIsRun;
    }

    /**
     * ulThresholdTrafficのgetterメソッド
     *
     * @return ulThresholdTraffic
     */
    public Long getUlThresholdTraffic() {
        // Returns the stored upload traffic threshold with no unit conversion or default. The
        // matching time threshold is read separately through getUlThresholdTime.
        return ulThresholdTraffic;
    }

    /**
     * ulThresholdTrafficのsetterメソッド
     *
     * @param ulThresholdTraffic
     */
    public void setUlThresholdTraffic(Long ulThresholdTraffic) {
        this.ulThresholdTraffic = ulThresholdTraffic;
    }

    /**
     * dlThresholdTrafficのgetterメソッド
     *
     * @return dlThresholdTraffic
     */
    public Long getDlThresholdTraffic() {
        return dlThresholdTraffic;
    }

    /**
     * dlThresholdTrafficのsetterメソッド
     *
     * @param dlThresholdTraffic
     */
    public void setDlThresholdTraffic(Long dlThresholdTraffic) {
        this.dlThresholdTraffic = dlThresholdTraffic;
    }

    /**
     * ulThresholdTimeのgetterメソッド
     *
     * @return ulThresholdTime
     */
    public Long getUlThresholdTime() {
        return ulThresholdTime;
    }

    /**
     * ulThresholdTimeのsetterメソッド
     *
     * @param ulThresholdTime
     */
    public void setUlThresholdTime(Long ulThresholdTime) {
        this.ulThresholdTime = ulThresholdTime;
    }

    /**
     * dlThresholdTimeのgetterメソッド
     *
     * @return dlThresholdTime
     */
    public Long getDlThresholdTime() {
        return dlThresholdTime;
    }

    /**
     * dlThresholdTimeのsetterメソッド
     *
     * @param dlThresholdTime
     */
    public void setDlThresholdTime(Long dlThresholdTime) {
        this.dlThresholdTime = dlThresholdTime;
    }

    /**
     * ulSessionCountのgetterメソッド
     *
     * @return ulSessionCount
     */
    public Integer getUlSessionCount() {
        // Session counts are Integer while the thresholds beside them are Long. A count set
        // through setUlSessionCount comes back unchanged, with no check that it is positive.
        return ulSessionCount;
    }

    /**
     * ulSessionCountのsetterメソッド
     *
     * @param ulSessionCount
     */
    public void setUlSessionCount(Integer ulSessionCount) {
        this.ulSessionCount = ulSessionCount;
    }

    /**
     * dlSessionCountのgetterメソッド
     *
     * @return dlSessionCount
     */
    public Integer getDlSessionCount() {
        return dlSessionCount;
    }

    /**
     * dlSessionCountのsetterメソッド
     *
     * @param dlSessionCount
     */
    public void setDlSessionCount(Integer dlSessionCount) {
        this.dlSessionCount = dlSessionCount;
    }

    /**
     * ulMeterScale0のgetterメソッド
     *
     * @return ulMeterScale0
     */
    public Long getUlMeterScale0() {
        // First of seven upload meter scale values, ulMeterScale0 through ulMeterScale6, each with
        // its own accessor pair. There is no array or list, so every scale point must be set one
        // by one, and any skipped point reads back as null.
        return ulMeterScale0;
    }

    /**
     * ulMeterScale0のsetterメソッド
     *
     * @param ulMeterScale0
     */
    public void setUlMeterScale0(Long ulMeterScale0) {
        this.ulMeterScale0 = ulMeterScale0;
    }

    /**
     * ulMeterScale1のgetterメソッド
     *
     * @return ulMeterScale1
     */
    public Long getUlMeterScale1() {
        return ulMeterScale1;
    }

    /**
     * ulMeterScale1のsetterメソッド
     *
     * @param ulMeterScale1
     */
    public void setUlMeterScale1(Long ulMeterScale1) {
        this.ulMeterScale1 = ulMeterScale1;
    }

    /**
     * ulMeterScale2のgetterメソッド
     *
     * @return ulMeterScale2
     */
    public Long getUlMeterScale2() {
        return ulMeterScale2;
    }

    /**
     * ulMeterScale2のsetterメソッド
     *
     * @param ulMeterScale2
     */
    public void setUlMeterScale2(Long ulMeterScale2) {
        this.ulMeterScale2 = ulMeterScale2;
    }

    /**
     * ulMeterScale3のgetterメソッド
     *
     * @return ulMeterScale3
     */
    public Long getUlMeterScale3() {
        return ulMeterScale3;
    }

    /**
     * ulMeterScale3のsetterメソッド
     *
     * @param ulMeterScale3
     */
    public void setUlMeterScale3(Long ulMeterScale3) {
        this.ulMeterScale3 = ulMeterScale3;
    }

    /**
     * ulMeterScale4のgetterメソッド
     *
     * @return ulMeterScale4
     */
    public Long getUlMeterScale4() {
        return ulMeterScale4;
    }

    /**
     * ulMeterScale4のsetterメソッド
     *
     * @param ulMeterScale4
     */
    public void setUlMeterScale4(Long ulMeterScale4) {
        this.ulMeterScale4 = ulMeterScale4;
    }

    /**
     * ulMeterScale5のgetterメソッド
     *
     * @return ulMeterScale5
     */
    public Long getUlMeterScale5() {
        return ulMeterScale5;
    }

    /**
     * ulMeterScale5のsetterメソッド
     *
     * @param ulMeterScale5
     */
    public void setUlMeterScale5(Long ulMeterScale5) {
        this.ulMeterScale5 = ulMeterScale5;
    }

    /**
     * ulMeterScale6のgetterメソッド
     *
     * @return ulMeterScale6
     */
    public Long getUlMeterScale6() {
        return ulMeterScale6;
    }

    /**
     * ulMeterScale6のsetterメソッド
     *
     * @param ulMeterScale6
     */
    public void setUlMeterScale6(Long ulMeterScale6) {
        this.ulMeterScale6 = ulMeterScale6;
    }

    /**
     * ulMeterIsFlingのgetterメソッド
     *
     * @return ulMeterIsFling
     */
    public Boolean getUlMeterIsFling() {
        // Upload meter fling flag, kept apart from the scale values. Like the other Boolean
        // fields, it returns null rather than false when never set.
        return ulMeterIsFling;
    }

    /**
     * ulMeterIsFlingのsetterメソッド
     *
     * @param ulMeterIsFling
     */
    public void setUlMeterIsFling(Boolean ulMeterIsFling) {
        this.ulMeterIsFling = ulMeterIsFling;
    }

    /**
     * dlMeterScale0のgetterメソッド
     *
     * @return dlMeterScale0
     */
    public Long getDlMeterScale0() {
        // Download meter scales run from dlMeterScale0 to dlMeterScale8, nine values against seven
        // for upload. Code that copies scales between directions therefore cannot map them
        // one-to-one by index past 6.
        return dlMeterScale0;
    }

    /**
     * dlMeterScale0のsetterメソッド
     *
     * @param dlMeterScale0
     */
    public void setDlMeterScale0(Long dlMeterScale0) {
        this.dlMeterScale0 = dlMeterScale0;
    }

    /**
     * dlMeterScale1のgetterメソッド
     *
     * @return dlMeterScale1
     */
    public Long getDlMeterScale1() {
        return dlMeterScale1;
    }

    /**
     * dlMeterScale1のsetterメソッド
     *
     * @param dlMeterScale1
     */
    public void setDlMeterScale1(Long dlMeterScale1) {
        this.dlMeterScale1 = dlMeterScale1;
    }

    /**
     * dlMeterScale2のgetterメソッド
     *
     * @return dlMeterScale2
     */
    public Long getDlMeterScale2() {
        return dlMeterScale2;
    }

    /**
     * dlMeterScale2のsetterメソッド
     *
     * @param dlMeterScale2
     */
    public void setDlMeterScale2(Long dlMeterScale2) {
        this.dlMeterScale2 = dlMeterScale2;
    }

    /**
     * dlMeterScale3のgetterメソッド
     *
     * @return dlMeterScale3
     */
    public Long getDlMeterScale3() {
        return dlMeterScale3;
    }

    /**
     * dlMeterScale3のsetterメソッド
     *
     * @param dlMeterScale3
     */
    public void setDlMeterScale3(Long dlMeterScale3) {
        this.dlMeterScale3 = dlMeterScale3;
    }

    /**
     * dlMeterScale4のgetterメソッド
     *
     * @return dlMeterScale4
     */
    public Long getDlMeterScale4() {
        return dlMeterScale4;
    }

    /**
     * dlMeterScale4のsetterメソッド
     *
     * @param dlMeterScale4
     */
    public void setDlMeterScale4(Long dlMeterScale4) {
        this.dlMeterScale4 = dlMeterScale4;
    }

    /**
     * dlMeterScale5のgetterメソッド
     *
     * @return dlMeterScale5
     */
    public Long getDlMeterScale5() {
        return dlMeterScale5;
    }

    /**
     * dlMeterScale5のsetterメソッド
     *
     * @param dlMeterScale5
     */
    public void setDlMeterScale5(Long dlMeterScale5) {
        this.dlMeterScale5 = dlMeterScale5;
    }

    /**
     * dlMeterScale6のgetterメソッド
     *
     * @return dlMeterScale6
     */
    public Long getDlMeterScale6() {
        return dlMeterScale6;
    }

    /**
     * dlMeterScale6のsetterメソッド
     *
     * @param dlMeterScale6
     */
    public void setDlMeterScale6(Long dlMeterScale6) {
        this.dlMeterScale6 = dlMeterScale6;
    }

    /**
     * dlMeterScale7のgetterメソッド
     *
     * @return dlMeterScale7
     */
    public Long getDlMeterScale7() {
        return dlMeterScale7;
    }

    /**
     * dlMeterScale7のsetterメソッド
     *
     * @param dlMeterScale7
     */
    public void setDlMeterScale7(Long dlMeterScale7) {
        this.dlMeterScale7 = dlMeterScale7;
    }

    /**
     * dlMeterScale8のgetterメソッド
     *
     * @return dlMeterScale8
     */
    public Long getDlMeterScale8() {
        // Last download scale point; indexes 7 and 8 have no upload counterpart.
        return dlMeterScale8;
    }

    /**
     * dlMeterScale8のsetterメソッド
     *
     * @param dlMeterScale8
     */
    public void setDlMeterScale8(Long dlMeterScale8) {
        this.dlMeterScale8 = dlMeterScale8;
    }

    /**
     * dlMeterIsFlingのgetterメソッド
     *
     * @return dlMeterIsFling
     */
    public Boolean getDlMeterIsFling() {
        return dlMeterIsFling;
    }

    /**
     * dlMeterIsFlingのsetterメソッド
     *
     * @param dlMeterIsFling
     */
    public void setDlMeterIsFling(Boolean dlMeterIsFling) {
        this.dlMeterIsFling = dlMeterIsFling;
    }

    /**
     * dlUrlInfoのgetterメソッド
     *
     * @return dlUrlInfo
     */
    public List<UrlInfo> getDlUrlInfo() {
        // Returns the stored list reference itself, not a copy, so callers that modify it change
        // this response. It is null when setDlUrlInfo was never called.
        return dlUrlInfo;
    }

    /**
     * dlUrlInfoのsetterメソッド
     *
     * @param dlUrlInfo
     */
    public void setDlUrlInfo(List<UrlInfo> dlUrlInfo) {
        this.dlUrlInfo = dlUrlInfo;
    }

    /**
     * ulUrlInfoのsetterメソッド
     *
     * @param ulUrlInfo
     */
    public void setUlUrlInfo(List<UrlInfo> ulUrlInfo) {
        // The upload list setter sits here, while its getter, getUlUrlInfo, comes later after the
        // UDP-RTT accessors. Like setDlUrlInfo, it keeps the caller's reference rather than
        // copying it.
        this.ulUrlInfo = ulUrlInfo;
    }

    /**
     * stLicenseEnabledのgetterメソッド
     *
     * @return stLicenseEnabled
     */
    public Boolean getStLicenseEnabled() {
        // The st license flag is a Boolean, so null is kept distinct from false.
        return stLicenseEnabled;
    }

    /**
     * stLicenseEnabledのsetterメソッド
     *
     * @param stLicenseEnabled
     */
    public void setStLicenseEnabled(Boolean stLicenseEnabled) {
        this.stLicenseEnabled = stLicenseEnabled;
    }

    /**
     * stStatusのgetterメソッド
     *
     * @return stStatus
     */
    public Long getStStatus() {
        // st status is returned exactly as stored, as a Long. Nothing here maps it to named states
        // or checks its range.
        return stStatus;
    }

    /**
     * stStatusのsetterメソッド
     *
     * @param stStatus
     */
    public void setStStatus(Long stStatus) {
        this.stStatus = stStatus;
    }

    /**
     * stUlMaxのgetterメソッド
     *
     * @return stUlMax
     */
    public Long getStUlMax() {
        // stUlMax and stDlMax are separate Long values, with no check that they relate to the st
        // thresholds. Each setter stores its argument as given.
        return stUlMax;
    }

    /**
     * stUlMaxのsetterメソッド
     *
     * @param stUlMax
     */
    public void setStUlMax(Long stUlMax) {
        this.stUlMax = stUlMax;
    }

    /**
     * stDlMaxのgetterメソッド
     *
     * @return stDlMax
     */
    public Long getStDlMax() {
        return stDlMax;
    }

    /**
     * stDlMaxのsetterメソッド
     *
     * @param stDlMax
     */
    public void setStDlMax(Long stDlMax) {
        this.stDlMax = stDlMax;
    }

    /**
     * stUlThresholdTrafficのgetterメソッド
     *
     * @return stUlThresholdTraffic
     */
    public Long getStUlThresholdTraffic() {
    // The st threshold accessors mirror the main threshold accessors but read separate fields, so
    // setting ulThresholdTraffic leaves stUlThresholdTraffic unchanged.
    return stUlThresholdTraffic;
  }

    /**
     * stUlThresholdTrafficのsetterメソッド
     *
     * @param stUlThresholdTraffic
     */
    public void setStUlThresholdTraffic(Long stUlThresholdTraffic) {
        this.stUlThresholdTraffic = stUlThresholdTraffic;
    }

    /**
     * stDlThresholdTrafficのgetterメソッド
     *
     * @return stDlThresholdTraffic
     */
    public Long getStDlThresholdTraffic() {
    return stDlThresholdTraffic;
  }

    /**
     * stDlThresholdTrafficのsetterメソッド
     *
     * @param stDlThresholdTraffic
     */
    public void setStDlThresholdTraffic(Long stDlThresholdTraffic) {
        this.stDlThresholdTraffic = stDlThresholdTraffic;
    }

    /**
     * stUlThresholdTimeのgetterメソッド
     *
     * @return stUlThresholdTime
     */
    public Long getStUlThresholdTime() {
        return stUlThresholdTime;
    }

    /**
     * stUlThresholdTimeのsetterメソッド
     *
     * @param stUlThresholdTime
     */
    public void setStUlThresholdTime(Long stUlThresholdTime) {
        this.stUlThresholdTime = stUlThresholdTime;
    }

    /**
     * stDlThresholdTimeのgetterメソッド
     *
     * @return stDlThresholdTime
     */
    public Long getStDlThresholdTime() {
        return stDlThresholdTime;
    }

    /**
     * stDlThresholdTimeのsetterメソッド
     *
     * @param stDlThresholdTime
     */
    public void setStDlThresholdTime(Long stDlThresholdTime) {
        this.stDlThresholdTime = stDlThresholdTime;
    }

    /**
     * stUlSessionCountのgetterメソッド
     *
     * @return stUlSessionCount
     */
    public Integer getStUlSessionCount() {
        // st session counts are Integer like the main ones and are independent of them.
        return stUlSessionCount;
    }

    /**
     * stUlSessionCountのsetterメソッド
     *
     * @param stUlSessionCount
     */
    public void setStUlSessionCount(Integer stUlSessionCount) {
        this.stUlSessionCount = stUlSessionCount;
    }

    /**
     * stDlSessionCountのgetterメソッド
     *
     * @return stDlSessionCount
     */
    public Integer getStDlSessionCount() {
        return stDlSessionCount;
    }

    /**
     * stDlSessionCountのsetterメソッド
     *
     * @param stDlSessionCount
     */
    public void setStDlSessionCount(Integer stDlSessionCount) {
        this.stDlSessionCount = stDlSessionCount;
    }

    /**
     * telveVoSettingのgetterメソッド
     *
     * @return telveVoSetting
     */
    public GetThroughputSettingTelveVoResponse getTelveVoSetting() {
        // Returns the nested UDP-RTT settings object by reference, so changes made through its own
        // setters alter this response. It is null until setTelveVoSetting is called.
        return telveVoSetting;
    }

    /**
     * telveVoSettingのsetterメソッド
     * @param telveVoSetting
     */
    public void setTelveVoSetting(GetThroughputSettingTelveVoResponse telveVoSetting) {
        // Stores the given object without copying it; passing null clears the nested UDP-RTT
        // settings.
        this.telveVoSetting = telveVoSetting;
    }

    /**
     * ulUrlInfoのgetterメソッド
     *
     * @return ulUrlInfo
     */
    public List<UrlInfo> getUlUrlInfo() {
        // Getter for the list stored by setUlUrlInfo, placed apart from its setter. It returns the
        // same reference that was passed in, or null.
        return ulUrlInfo;
    }

    /**
     * apnNameのgetterメソッド
     * @return apnName
     */
    public String getApnName() {
        // APN name stored as a plain String with no trimming or validation; null when unset.
        return apnName;
    }

    /**
     * apnNameのsetterメソッド
     * @param apnName
     */
    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    /**
     * Warm-up operating mode is returned as the Integer that was stored. No set of allowed values
     * is defined here, so any int or null passes through.
     */
    public Integer getUlWarmUpOperatingMode() {
        return ulWarmUpOperatingMode;
    }

    public void setUlWarmUpOperatingMode(Integer ulWarmUpOperatingMode) {
        this.ulWarmUpOperatingMode = ulWarmUpOperatingMode;
    }

    public Integer getDlWarmUpOperatingMode() {
        return dlWarmUpOperatingMode;
    }

    public void setDlWarmUpOperatingMode(Integer dlWarmUpOperatingMode) {
        this.dlWarmUpOperatingMode = dlWarmUpOperatingMode;
    }

    /**
     * Download warm-up traffic threshold. Its upload counterpart is getUlWarmUpThresholdTraffic;
     * these fields are declared dl first, the reverse of the ul-then-dl order of the main
     * threshold fields.
     */
    public Long getDlWarmUpThresholdTraffic() {
        return dlWarmUpThresholdTraffic;
    }

    public void setDlWarmUpThresholdTraffic(Long dlWarmUpThresholdTraffic) {
        this.dlWarmUpThresholdTraffic = dlWarmUpThresholdTraffic;
    }

    public Long getUlWarmUpThresholdTraffic() {
        return ulWarmUpThresholdTraffic;
    }

    public void setUlWarmUpThresholdTraffic(Long ulWarmUpThresholdTraffic) {
        this.ulWarmUpThresholdTraffic = ulWarmUpThresholdTraffic;
    }

    /**
     * Warm-up time thresholds are Long like the main time thresholds. Each getter and setter pair
     * touches only its own field.
     */
    public Long getDlWarmUpThresholdTime() {
        return dlWarmUpThresholdTime;
    }

    public void setDlWarmUpThresholdTime(Long dlWarmUpThresholdTime) {
        this.dlWarmUpThresholdTime = dlWarmUpThresholdTime;
    }

    public Long getUlWarmUpThresholdTime() {
        return ulWarmUpThresholdTime;
    }

    public void setUlWarmUpThresholdTime(Long ulWarmUpThresholdTime) {
        this.ulWarmUpThresholdTime = ulWarmUpThresholdTime;
    }

    /**
     * The st warm-up accessors mirror the non-st warm-up ones one for one but use their own
     * fields, so each group must be filled through its own setters.
     */
    public Integer getStUlWarmUpOperatingMode() {
        return stUlWarmUpOperatingMode;
    }

    public void setStUlWarmUpOperatingMode(Integer stUlWarmUpOperatingMode) {
        this.stUlWarmUpOperatingMode = stUlWarmUpOperatingMode;
    }

    public Integer getStDlWarmUpOperatingMode() {
        return stDlWarmUpOperatingMode;
    }

    public void setStDlWarmUpOperatingMode(Integer stDlWarmUpOperatingMode) {
        this.stDlWarmUpOperatingMode = stDlWarmUpOperatingMode;
    }

    public Long getStDlWarmUpThresholdTraffic() {
        return stDlWarmUpThresholdTraffic;
    }

    public void setStDlWarmUpThresholdTraffic(Long stDlWarmUpThresholdTraffic) {
        this.stDlWarmUpThresholdTraffic = stDlWarmUpThresholdTraffic;
    }

    public Long getStUlWarmUpThresholdTraffic() {
        return stUlWarmUpThresholdTraffic;
    }

    public void setStUlWarmUpThresholdTraffic(Long stUlWarmUpThresholdTraffic) {
        this.stUlWarmUpThresholdTraffic = stUlWarmUpThresholdTraffic;
    }

    public Long getStDlWarmUpThresholdTime() {
        return stDlWarmUpThresholdTime;
    }

    public void setStDlWarmUpThresholdTime(Long stDlWarmUpThresholdTime) {
        this.stDlWarmUpThresholdTime = stDlWarmUpThresholdTime;
    }

    /**
     * Last accessor pair of the class. Like every other setter here, setStUlWarmUpThresholdTime
     * accepts null and simply overwrites the previous value.
     */
    public Long getStUlWarmUpThresholdTime() {
        return stUlWarmUpThresholdTime;
    }

    public void setStUlWarmUpThresholdTime(Long stUlWarmUpThresholdTime) {
        this.stUlWarmUpThresholdTime = stUlWarmUpThresholdTime;
    }
}
