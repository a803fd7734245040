/*
 * Holds the settings a client gets back for the mobile network test, with one group of values for
 * downlink and one for uplink. The groups cover the server URL lists, meter flags and scale
 * values, upper limits, warm-up and tunnel thresholds with their mode codes, and session counts.
 * Shared values sit beside them: license state, run state, the APN name and the server time.
 * Callers build the object, fill it through setters in any order, and read it back through
 * getters. No method depends on another. Every field is a wrapper or reference type, so any value
 * not set reads as null.
 */
package jp.co.ixvano.areainfo.server.ui.response.v7.getthroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting.UrlInfo;

/**
 * 移動ネットワークテスト設定情報取得レスポンス（V7）
 */
public class GetThroughputSettingResponse extends BaseResponse {

    /**
     * 下り最大スループット測定用サーバアクセスURL一覧
     */
    private List<UrlInfo> dlUrlInfo;
    
    /**
     * 上り最大スループット測定用サーバアクセスURL一覧
     */
    private List<UrlInfo> ulUrlInfo;

    /**
     * 移動ネットワークテスト実行結果反映可否
     */
    private Boolean manualThroughputIsRun;

    /**
     * サーバ時刻
     */
    private Long serverTime;

    /**
     * 下り_移動ネットワークテスト_メーター_表示&指針固定
     */
    private Boolean dlMeterIsFling;

    /**
     * 下り_移動ネットワークテスト_メーター_Scale0
     */
    private Long dlMeterScale0;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale1
     */
    private Long dlMeterScale1;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale2
     */
    private Long dlMeterScale2;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale3
     */
    private Long dlMeterScale3;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale4
     */
    private Long dlMeterScale4;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale5
     */
    private Long dlMeterScale5;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale6
     */
    private Long dlMeterScale6;
    
    /**
     * 下り_移動ネットワークテスト_メーター_Scale7
     */
    private Long dlMeterScale7;

    /**
     * 下り_移動ネットワークテスト_メーター_Scale8
     */
    private Long dlMeterScale8;
    
    /**
     * 下り_移動ネットワークテスト_上限スループット設定値
     */
    private Long stDlMax;

    /**
     * 上り_移動ネットワークテスト_メーター_表示&指針固定
     */
    private Boolean ulMeterIsFling;

    /**
     * 上り_移動ネットワークテスト_メーター_Scale0
     */
    private Long ulMeterScale0;
    
    /**
     * 上り_移動ネットワークテスト_メーター_Scale1
     */
    private Long ulMeterScale1;
    
    /**
     * 上り_移動ネットワークテスト_メーター_Scale2
     */
    private Long ulMeterScale2;
    
    /**
     * 上り_移動ネットワークテスト_メーター_Scale3
     */
    private Long ulMeterScale3;
    
    /**
     * 上り_移動ネットワークテスト_メーター_Scale4
     */
    private Long ulMeterScale4;
    
    /**
     * 上り_移動ネットワークテスト_メーター_Scale5
     */
    private Long ulMeterScale5;
    
    /**
     * 上り_移動ネットワークテスト_メーター_Scale6
     */
    private Long ulMeterScale6;

    /**
     * 上り_移動ネットワークテスト_上限スループット設定値
     */
    private Long stUlMax;

    /**
     * 移動ネットワークテストライセンス有効判定
     */
    private Boolean stLicenseEnabled;

    /**
     * 移動ネットワークテスト実行状態
     */
    private Long stStatus;

    /**
     * APN名
     */
    private String apnName;

    /**
     * 下り最大スループット測定のウォームアップ無通信判定用閾値（時間）
     */
    private Long dlWarmUpThresholdTime;
    
    /**
     * 下り最大スループット測定のウォームアップ無通信休止閾値（時間）
     */
    private Long stDlWarmUpThresholdTime;
    
    /**
     * 下り最大スループット測定のウォームアップ無通信判定閾値（通信量）
     */
    private Long dlWarmUpThresholdTraffic;
    
    /**
     * 下り最大スループット測定のウォームアップ無通信休止閾値（通信量）
     */
    private Long stDlWarmUpThresholdTraffic;
    
    /**
     * 上り最大スループット測定のウォームアップ無通信判定用閾値（時間）
     */
    private Long ulWarmUpThresholdTime;
    
    /**
     * 上り最大スループット測定のウォームアップ無通信休止閾値（時間）
     */
    private Long stUlWarmUpThresholdTime;
    
    /**
     * 上り最大スループット測定のウォームアップ無通信判定閾値（通信量）
     */
    private Long ulWarmUpThresholdTraffic;
    
    /**
     * 上り最大スループット測定のウォームアップ無通信休止閾値（通信量）
     */
    private Long stUlWarmUpThresholdTraffic;
    
    /**
     * 下り最大スループット測定のウォームアップ無通信判定種別
     */
    private Integer dlWarmUpOperatingMode;
    
    /**
     * 下り最大スループット測定のウォームアップ無通信休止種別
     */
    private Integer stDlWarmUpOperatingMode;
    
    /**
     * 上り最大スループット測定のウォームアップ無通信判定種別
     */
    private Integer ulWarmUpOperatingMode;
    
    /**
     * 上り最大スループット測定のウォームアップ無通信休止種別
     */
    private Integer stUlWarmUpOperatingMode;
    
    /**
     * 下りトンネル障害検出閾値（時間）
     */
    private Long dlThresholdTime;
    
    /**
     * 下り最大スループット測定_安定速度トンネル障害判定閾値（時間）
     */
    private Long stDlThresholdTime;
    
    /**
     * 下りトンネル障害検出閾値（通信量）
     */
    private Long dlThresholdTraffic;
    
    /**
     * 下り最大スループット測定_安定速度トンネル障害判定閾値（通信量）
     */
    private Long stDlThresholdTraffic;
    
    /**
     * 上りトンネル障害検出閾値（時間）
     */
    private Long ulThresholdTime;
    
    /**
     * 上り最大スループット測定_安定速度トンネル障害判定閾値（時間）
     */
    private Long stUlThresholdTime;
    
    /**
     * 上りトンネル障害検出閾値（通信量）
     */
    private Long ulThresholdTraffic;
    
    /**
     * 上り最大スループット測定_安定速度トンネル障害判定閾値（通信量）
     */
    private Long stUlThresholdTraffic;
    
    /**
     * 下り最大スループット測定 同時接続セッション数
     */
    private Integer dlSessionCount;

    /**
     * 下り_安定速度 同時接続セッション数
     */
    private Integer stDlSessionCount;
    
    /**
     * 上り最大スループット測定 同時接続セッション数
     */
    private Integer ulSessionCount;

    /**
     * 上り_安定速度 同時接続セッション数
     */
    private Integer stUlSessionCount;

    /**
     * コンストラクタ。
     */
    public GetThroughputSettingResponse() {
        // Runs only the no-argument superclass constructor, so every setting field declared in
        // this class starts as null until its setter is called.
        super();
    }

    /**
     * コンストラクタ。
     *
     * @param resultCode 結果コード
     * @param errorInfo エラー情報
     */
    public GetThroughputSettingResponse(int resultCode, String errorInfo) {
        // Hands resultCode and errorInfo unchanged to BaseResponse, and every field declared here
        // stays null. This form is for replies that carry only the result code and error text
        // unless setters are called afterwards.
        super(resultCode, errorInfo);
    }

    /**
     * Returns apnName exactly as stored, with no default put in its place. It is null until
     * setApnName is called, and an empty string passed in comes back as empty.
     */
    public String getApnName() {
        return apnName;
    }

    /**
     * Boolean has three states here: true, false, and null when never set. Unboxing it straight
     * into a boolean throws NullPointerException in the null case, so callers must check for null
     * first.
     */
    public Boolean getDlMeterIsFling() {
        return dlMeterIsFling;
    }

    /**
     * The downlink meter has nine scale values, Scale0 to Scale8, while the uplink meter has
     * seven, Scale0 to Scale6. Code that handles both directions must not assume the counts match.
     */
    public Long getDlMeterScale0() {
        return dlMeterScale0;
    }

    public Long getDlMeterScale1() {
        return dlMeterScale1;
    }

    public Long getDlMeterScale2() {
        return dlMeterScale2;
    }

    public Long getDlMeterScale3() {
        return dlMeterScale3;
    }

    public Long getDlMeterScale4() {
        return dlMeterScale4;
    }

    public Long getDlMeterScale5() {
        return dlMeterScale5;
    }

    public Long getDlMeterScale6() {
        return dlMeterScale6;
    }

    public Long getDlMeterScale7() {
        return dlMeterScale7;
    }

    /**
     * Scale7 and Scale8 exist only for downlink, and no uplink getter matches them.
     */
    public Long getDlMeterScale8() {
        return dlMeterScale8;
    }

    /**
     * Integer wrapper: it is null when unset, and assigning that to an int throws
     * NullPointerException.
     */
    public Integer getDlSessionCount() {
        return dlSessionCount;
    }

    public Long getDlThresholdTime() {
        return dlThresholdTime;
    }

    public Long getDlThresholdTraffic() {
        return dlThresholdTraffic;
    }

    /**
     * Returns the same List object that was passed to setDlUrlInfo, not a copy. Adding or removing
     * elements through it changes this response. It may be null, and it may be an empty list.
     */
    public List<UrlInfo> getDlUrlInfo() {
        return dlUrlInfo;
    }

    /**
     * Mode codes are typed Integer while the matching thresholds are Long. This class does not
     * read or check the codes.
     */
    public Integer getDlWarmUpOperatingMode() {
        return dlWarmUpOperatingMode;
    }

    public Long getDlWarmUpThresholdTime() {
        return dlWarmUpThresholdTime;
    }

    public Long getDlWarmUpThresholdTraffic() {
        return dlWarmUpThresholdTraffic;
    }

    /**
     * Returns null when never set, which differs from an explicit false. A reader treating null as
     * false must decide that itself.
     */
    public Boolean getManualThroughputIsRun() {
        return manualThroughputIsRun;
    }

    /**
     * Nothing in this class fills serverTime with the current clock. It holds whatever Long the
     * caller set, with no unit enforced, and is null otherwise.
     */
    public Long getServerTime() {
        return serverTime;
    }

    /**
     * The class does not compare stDlMax with the downlink meter scales. Any ordering between the
     * limit and the scale values must be kept by whoever fills this object.
     */
    public Long getStDlMax() {
        return stDlMax;
    }

    public Integer getStDlSessionCount() {
        return stDlSessionCount;
    }

    /**
     * Each st-prefixed threshold is a separate field from its unprefixed partner, for example
     * stDlThresholdTime versus dlThresholdTime. Setting one never changes the other.
     */
    public Long getStDlThresholdTime() {
        return stDlThresholdTime;
    }

    public Long getStDlThresholdTraffic() {
        return stDlThresholdTraffic;
    }

    public Integer getStDlWarmUpOperatingMode() {
        return stDlWarmUpOperatingMode;
    }

    public Long getStDlWarmUpThresholdTime() {
        return stDlWarmUpThresholdTime;
    }

    public Long getStDlWarmUpThresholdTraffic() {
        return stDlWarmUpThresholdTraffic;
    }

    public Boolean getStLicenseEnabled() {
        return stLicenseEnabled;
    }

    /**
     * stStatus is a Long rather than a Boolean, so the run state is a numeric code. This class
     * neither validates nor interprets that code.
     */
    public Long getStStatus() {
        return stStatus;
    }

    public Long getStUlMax() {
        return stUlMax;
    }

    public Integer getStUlSessionCount() {
        return stUlSessionCount;
    }

    public Long getStUlThresholdTime() {
        return stUlThresholdTime;
    }

    public Long getStUlThresholdTraffic() {
        return stUlThresholdTraffic;
    }

    public Integer getStUlWarmUpOperatingMode() {
        return stUlWarmUpOperatingMode;
    }

    public Long getStUlWarmUpThresholdTime() {
        return stUlWarmUpThresholdTime;
    }

    public Long getStUlWarmUpThresholdTraffic() {
        return stUlWarmUpThresholdTraffic;
    }

    /**
     * Same three-state rule as the downlink flag: null means never set, and unboxing it to boolean
     * throws.
     */
    public Boolean getUlMeterIsFling() {
        return ulMeterIsFling;
    }

    public Long getUlMeterScale0() {
        return ulMeterScale0;
    }

    public Long getUlMeterScale1() {
        return ulMeterScale1;
    }

    public Long getUlMeterScale2() {
        return ulMeterScale2;
    }

    public Long getUlMeterScale3() {
        return ulMeterScale3;
    }

    public Long getUlMeterScale4() {
        return ulMeterScale4;
    }

    public Long getUlMeterScale5() {
        return ulMeterScale5;
    }

    /**
     * Scale6 is the highest uplink scale value.
     */
    public Long getUlMeterScale6() {
        return ulMeterScale6;
    }

    public Integer getUlSessionCount() {
        return ulSessionCount;
    }

    public Long getUlThresholdTime() {
        return ulThresholdTime;
    }

    public Long getUlThresholdTraffic() {
        return ulThresholdTraffic;
    }

    /**
     * Like the downlink list, this returns the stored reference itself, so changes made through it
     * are visible in this response.
     */
    public List<UrlInfo> getUlUrlInfo() {
        return ulUrlInfo;
    }

    public Integer getUlWarmUpOperatingMode() {
        return ulWarmUpOperatingMode;
    }

    public Long getUlWarmUpThresholdTime() {
        return ulWarmUpThresholdTime;
    }

    public Long getUlWarmUpThresholdTraffic() {
        return ulWarmUpThresholdTraffic;
    }

    /**
     * Stores the value as given. null, an empty string and any length are all accepted, and a
     * second call replaces the first.
     */
    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setDlMeterIsFling(Boolean dlMeterIsFling) {
        this.dlMeterIsFling = dlMeterIsFling;
    }

    /**
     * Scale setters accept any Long, including null, zero or negative. Nothing keeps Scale0 below
     * Scale1 or any other order among the scale values.
     */
    public void setDlMeterScale0(Long dlMeterScale0) {
        this.dlMeterScale0 = dlMeterScale0;
    }

    public void setDlMeterScale1(Long dlMeterScale1) {
        this.dlMeterScale1 = dlMeterScale1;
    }

    public void setDlMeterScale2(Long dlMeterScale2) {
        this.dlMeterScale2 = dlMeterScale2;
    }

    public void setDlMeterScale3(Long dlMeterScale3) {
        this.dlMeterScale3 = dlMeterScale3;
    }

    public void setDlMeterScale4(Long dlMeterScale4) {
        this.dlMeterScale4 = dlMeterScale4;
    }

    public void setDlMeterScale5(Long dlMeterScale5) {
        this.dlMeterScale5 = dlMeterScale5;
    }

    public void setDlMeterScale6(Long dlMeterScale6) {
        this.dlMeterScale6 = dlMeterScale6;
    }

    public void setDlMeterScale7(Long dlMeterScale7) {
        this.dlMeterScale7 = dlMeterScale7;
    }

    public void setDlMeterScale8(Long dlMeterScale8) {
        this.dlMeterScale8 = dlMeterScale8;
    }

    /**
     * Any Integer is accepted, including null, zero or negative. This class does not enforce a
     * minimum session count.
     */
    public void setDlSessionCount(Integer dlSessionCount) {
        this.dlSessionCount = dlSessionCount;
    }

    public void setDlThresholdTime(Long dlThresholdTime) {
        this.dlThresholdTime = dlThresholdTime;
    }

    public void setDlThresholdTraffic(Long dlThresholdTraffic) {
        this.dlThresholdTraffic = dlThresholdTraffic;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show through getDlUrlInfo. Passing null clears the field.
     */
    public void setDlUrlInfo(List<UrlInfo> dlUrlInfo) {
        this.dlUrlInfo = dlUrlInfo;
    }

    public void setDlWarmUpOperatingMode(Integer dlWarmUpOperatingMode) {
        this.dlWarmUpOperatingMode = dlWarmUpOperatingMode;
    }

    public void setDlWarmUpThresholdTime(Long dlWarmUpThresholdTime) {
        this.dlWarmUpThresholdTime = dlWarmUpThresholdTime;
    }

    public void setDlWarmUpThresholdTraffic(Long dlWarmUpThresholdTraffic) {
        this.dlWarmUpThresholdTraffic = dlWarmUpThresholdTraffic;
    }

    public void setManualThroughputIsRun(Boolean manualThroughputIsRun) {
        this.manualThroughputIsRun = manualThroughputIsRun;
    }

    /**
     * Overwrites any earlier serverTime, and the last call wins.
     */
    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Stored without comparing it to the meter scale values or to the uplink limit stUlMax.
     */
    public void setStDlMax(Long stDlMax) {
        this.stDlMax = stDlMax;
    }

    public void setStDlSessionCount(Integer stDlSessionCount) {
        this.stDlSessionCount = stDlSessionCount;
    }

    public void setStDlThresholdTime(Long stDlThresholdTime) {
        this.stDlThresholdTime = stDlThresholdTime;
    }

    public void setStDlThresholdTraffic(Long stDlThresholdTraffic) {
        this.stDlThresholdTraffic = stDlThresholdTraffic;
    }

    public void setStDlWarmUpOperatingMode(Integer stDlWarmUpOperatingMode) {
        this.stDlWarmUpOperatingMode = stDlWarmUpOperatingMode;
    }

    public void setStDlWarmUpThresholdTime(Long stDlWarmUpThresholdTime) {
        this.stDlWarmUpThresholdTime = stDlWarmUpThresholdTime;
    }

    public void setStDlWarmUpThresholdTraffic(Long stDlWarmUpThresholdTraffic) {
        this.stDlWarmUpThresholdTraffic = stDlWarmUpThresholdTraffic;
    }

    /**
     * Accepts true, false or null. Passing null makes getStLicenseEnabled return null rather than
     * false.
     */
    public void setStLicenseEnabled(Boolean stLicenseEnabled) {
        this.stLicenseEnabled = stLicenseEnabled;
    }

    /**
     * Any Long is stored as the run-state code, with no range check.
     */
    public void setStStatus(Long stStatus) {
        this.stStatus = stStatus;
    }

    public void setStUlMax(Long stUlMax) {
        this.stUlMax = stUlMax;
    }

    public void setStUlSessionCount(Integer stUlSessionCount) {
        this.stUlSessionCount = stUlSessionCount;
    }

    public void setStUlThresholdTime(Long stUlThresholdTime) {
        this.stUlThresholdTime = stUlThresholdTime;
    }

    public void setStUlThresholdTraffic(Long stUlThresholdTraffic) {
        this.stUlThresholdTraffic = stUlThresholdTraffic;
    }

    public void setStUlWarmUpOperatingMode(Integer stUlWarmUpOperatingMode) {
        this.stUlWarmUpOperatingMode = stUlWarmUpOperatingMode;
    }

    public void setStUlWarmUpThresholdTime(Long stUlWarmUpThresholdTime) {
        this.stUlWarmUpThresholdTime = stUlWarmUpThresholdTime;
    }

    public void setStUlWarmUpThresholdTraffic(Long stUlWarmUpThresholdTraffic) {
        this.stUlWarmUpThresholdTraffic = stUlWarmUpThresholdTraffic;
    }

    /**
     * Like the downlink flag setter, this accepts null, which readers then get back as null.
     */
    public void setUlMeterIsFling(Boolean ulMeterIsFling) {
        this.ulMeterIsFling = ulMeterIsFling;
    }

    public void setUlMeterScale0(Long ulMeterScale0) {
        this.ulMeterScale0 = ulMeterScale0;
    }

    public void setUlMeterScale1(Long ulMeterScale1) {
        this.ulMeterScale1 = ulMeterScale1;
    }

    public void setUlMeterScale2(Long ulMeterScale2) {
        this.ulMeterScale2 = ulMeterScale2;
    }

    public void setUlMeterScale3(Long ulMeterScale3) {
        this.ulMeterScale3 = ulMeterScale3;
    }

    public void setUlMeterScale4(Long ulMeterScale4) {
        this.ulMeterScale4 = ulMeterScale4;
    }

    public void setUlMeterScale5(Long ulMeterScale5) {
        this.ulMeterScale5 = ulMeterScale5;
    }

    public void setUlMeterScale6(Long ulMeterScale6) {
        this.ulMeterScale6 = ulMeterScale6;
    }

    public void setUlSessionCount(Integer ulSessionCount) {
        this.ulSessionCount = ulSessionCount;
    }

    public void setUlThresholdTime(Long ulThresholdTime) {
        this.ulThresholdTime = ulThresholdTime;
    }

    public void setUlThresholdTraffic(Long ulThresholdTraffic) {
        this.ulThresholdTraffic = ulThresholdTraffic;
    }

    /**
     * Shares the caller's list in the same way as setDlUrlInfo, so later changes to that list are
     * visible to readers of this response.
     */
    public void setUlUrlInfo(List<UrlInfo> ulUrlInfo) {
        this.ulUrlInfo = ulUrlInfo;
    }

    public void setUlWarmUpOperatingMode(Integer ulWarmUpOperatingMode) {
        this.ulWarmUpOperatingMode = ulWarmUpOperatingMode;
    }

    public void setUlWarmUpThresholdTime(Long ulWarmUpThresholdTime) {
        this.ulWarmUpThresholdTime = ulWarmUpThresholdTime;
    }

    /**
     * Every setter returns void, so calls cannot be chained. Each one writes only its own field,
     * which means the order of setter calls never changes the final state.
     */
    public void setUlWarmUpThresholdTraffic(Long ulWarmUpThresholdTraffic) {
        this.ulWarmUpThresholdTraffic = ulWarmUpThresholdTraffic;
    }

}
