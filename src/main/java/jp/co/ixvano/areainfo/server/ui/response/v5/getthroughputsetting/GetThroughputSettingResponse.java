/*
 * The later form of the throughput-setting reply: it carries every field of the v4 reply plus
 * download and upload meter settings, each a flag and a run of numbered scale values. It is filled
 * the same way, through the no-argument constructor and setters or through the error constructor,
 * and any field left unset reads as null. It does not extend the v4 class; it copies that class's
 * fields and accessors. A change to one of the two classes therefore has to be made again by hand
 * in the other.
 */
package jp.co.ixvano.areainfo.server.ui.response.v5.getthroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting.UrlInfo;

public class GetThroughputSettingResponse extends BaseResponse{

    /**
     * The fields from apnName through stMinAppVersion match the v4 reply one for one, with the
     * same types and accessors. A caller can copy values across field by field.
     */
    private String apnName;

    /**
     * The list reference is stored unchanged, so the reply shares the caller's list and any later
     * edits to it.
     */
    private List<UrlInfo> dlUrlInfo;

    private List<UrlInfo> ulUrlInfo;

    private Integer dlSessionCount;

    private Integer ulSessionCount;

    private Long stStatus;

    private Long serverTime;

    private Boolean manualThroughputIsRun;

    private Long dlThresholdTime;

    private Long dlThresholdTraffic;

    private Long ulThresholdTime;

    private Long ulThresholdTraffic;

    private Long dlWarmUpThresholdTime;

    private Long dlWarmUpThresholdTraffic;

    private Long ulWarmUpThresholdTime;

    private Long ulWarmUpThresholdTraffic;

    private String stHostName;

    private Boolean stLicenseEnabled;

    private Integer stMinAppVersion;
    
    /**
     * Boolean, so three states can be read: true, false, and null when unset. The download meter
     * settings are apart from the threshold fields, and nothing here links them.
     */
    private Boolean dlMeterIsFling;

    /**
     * The download meter scale values run from dlMeterScale0 to dlMeterScale8, each a separate
     * Long. The class does not require them to be set together or in rising order. For example,
     * setting only dlMeterScale0 to 100 leaves the other eight null.
     */
    private Long dlMeterScale0;

    private Long dlMeterScale1;

    private Long dlMeterScale2;

    private Long dlMeterScale3;

    private Long dlMeterScale4;

    private Long dlMeterScale5;

    private Long dlMeterScale6;

    private Long dlMeterScale7;

    private Long dlMeterScale8;

    /**
     * The upload meter flag works like dlMeterIsFling and is set apart from it.
     */
    private Boolean ulMeterIsFling;

    /**
     * The upload scale values run from ulMeterScale0 to ulMeterScale6, each a separate Long. As on
     * the download side, the numbered index in a name is the only thing that links a value to its
     * position.
     */
    private Long ulMeterScale0;

    private Long ulMeterScale1;

    private Long ulMeterScale2;

    private Long ulMeterScale3;

    private Long ulMeterScale4;

    private Long ulMeterScale5;

    private Long ulMeterScale6;

    /**
     * Builds an empty reply. All fields, including both meter flags and every scale value, stay
     * null until set.
     */
    public GetThroughputSettingResponse(){ super(); }

    /**
     * For an error reply, only the code and message reach BaseResponse. The setting and meter
     * fields stay null.
     */
    public GetThroughputSettingResponse(int errorCode, String message) {
        super(errorCode,message);
    }

    public String getApnName() {
        return apnName;
    }

    public List<UrlInfo> getDlUrlInfo() {
        return dlUrlInfo;
    }

    public List<UrlInfo> getUlUrlInfo() {
        return ulUrlInfo;
    }

    public Integer getDlSessionCount() {
        return dlSessionCount;
    }

    public Integer getUlSessionCount() {
        return ulSessionCount;
    }

    public Long getStStatus() {
        return stStatus;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public Boolean getManualThroughputIsRun() {
        return manualThroughputIsRun;
    }

    public Long getDlThresholdTime() {
        return dlThresholdTime;
    }

    public Long getDlThresholdTraffic() {
        return dlThresholdTraffic;
    }

    public Long getUlThresholdTime() {
        return ulThresholdTime;
    }

    public Long getUlThresholdTraffic() {
        return ulThresholdTraffic;
    }

    public Long getDlWarmUpThresholdTime() {
        return dlWarmUpThresholdTime;
    }

    public Long getDlWarmUpThresholdTraffic() {
        return dlWarmUpThresholdTraffic;
    }

    public Long getUlWarmUpThresholdTime() {
        return ulWarmUpThresholdTime;
    }

    public Long getUlWarmUpThresholdTraffic() {
        return ulWarmUpThresholdTraffic;
    }

    public String getStHostName() {
        return stHostName;
    }

    public Boolean getStLicenseEnabled() {
        return stLicenseEnabled;
    }

    public Integer getStMinAppVersion() {
        return stMinAppVersion;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    /**
     * Same rule as setDlUrlInfo: the reference is kept, not copied, and null is accepted.
     */
    public void setDlUrlInfo(List<UrlInfo> dlUrlInfo) {
        this.dlUrlInfo = dlUrlInfo;
    }

    public void setUlUrlInfo(List<UrlInfo> ulUrlInfo) {
        this.ulUrlInfo = ulUrlInfo;
    }

    public void setDlSessionCount(Integer dlSessionCount) {
        this.dlSessionCount = dlSessionCount;
    }

    public void setUlSessionCount(Integer ulSessionCount) {
        this.ulSessionCount = ulSessionCount;
    }

    public void setStStatus(Long stStatus) {
        this.stStatus = stStatus;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setManualThroughputIsRun(Boolean manualThroughputIsRun) {
        this.manualThroughputIsRun = manualThroughputIsRun;
    }

    public void setDlThresholdTime(Long dlThresholdTime) {
        this.dlThresholdTime = dlThresholdTime;
    }

    public void setDlThresholdTraffic(Long dlThresholdTraffic) {
        this.dlThresholdTraffic = dlThresholdTraffic;
    }

    public void setUlThresholdTime(Long ulThresholdTime) {
        this.ulThresholdTime = ulThresholdTime;
    }

    public void setUlThresholdTraffic(Long ulThresholdTraffic) {
        this.ulThresholdTraffic = ulThresholdTraffic;
    }

    public void setDlWarmUpThresholdTime(Long dlWarmUpThresholdTime) {
        this.dlWarmUpThresholdTime = dlWarmUpThresholdTime;
    }

    public void setDlWarmUpThresholdTraffic(Long dlWarmUpThresholdTraffic) {
        this.dlWarmUpThresholdTraffic = dlWarmUpThresholdTraffic;
    }

    public void setUlWarmUpThresholdTime(Long ulWarmUpThresholdTime) {
        this.ulWarmUpThresholdTime = ulWarmUpThresholdTime;
    }

    public void setUlWarmUpThresholdTraffic(Long ulWarmUpThresholdTraffic) {
        this.ulWarmUpThresholdTraffic = ulWarmUpThresholdTraffic;
    }

    public void setStHostName(String stHostName) {
        this.stHostName = stHostName;
    }

    public void setStLicenseEnabled(Boolean stLicenseEnabled) {
        this.stLicenseEnabled = stLicenseEnabled;
    }

    public void setStMinAppVersion(Integer stMinAppVersion) {
        this.stMinAppVersion = stMinAppVersion;
    }

    /**
     * Returns the stored flag, which is null if setDlMeterIsFling was never called. Unboxing it
     * straight into a boolean would throw in that case.
     */
    public Boolean getDlMeterIsFling() {
        return dlMeterIsFling;
    }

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

    public Long getDlMeterScale8() {
        return dlMeterScale8;
    }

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

    public Long getUlMeterScale6() {
        return ulMeterScale6;
    }

    /**
     * The meter setters have no checks, so a negative scale value or a null flag is stored as
     * given.
     */
    public void setDlMeterIsFling(Boolean dlMeterIsFling) {
        this.dlMeterIsFling = dlMeterIsFling;
    }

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

    /**
     * The last download scale setter. The download side has two more numbered values than the
     * upload side, which ends at ulMeterScale6.
     */
    public void setDlMeterScale8(Long dlMeterScale8) {
        this.dlMeterScale8 = dlMeterScale8;
    }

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

    /**
     * Sets the last upload scale value. Like the other scale setters, it changes no neighbouring
     * value.
     */
    public void setUlMeterScale6(Long ulMeterScale6) {
        this.ulMeterScale6 = ulMeterScale6;
    }
}
