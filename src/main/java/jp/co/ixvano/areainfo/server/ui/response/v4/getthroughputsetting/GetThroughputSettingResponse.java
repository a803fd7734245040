/*
 * A plain data holder for a throughput-setting reply: a caller builds it with the no-argument
 * constructor and fills it through setters, or builds it with an error code and message, and
 * readers then take values back through the getters. Every field is a boxed type or a reference,
 * so any value that is never set stays null. No setter checks its value, and no field depends on
 * another. The download and upload URL lists hold UrlInfo entries from this same package.
 */
package jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * Extends BaseResponse, so the error code and message are handled by the parent. This class adds
 * only the setting fields.
 */
public class GetThroughputSettingResponse extends BaseResponse{

    private String apnName;

    /**
     * The list passed to setDlUrlInfo is stored as it is, so later changes the caller makes to
     * that list show through getDlUrlInfo. The same holds for ulUrlInfo.
     */
    private List<UrlInfo> dlUrlInfo;

    private List<UrlInfo> ulUrlInfo;

    /**
     * Integer rather than int, so a count that was never set reads as null and not zero. Callers
     * that unbox it must check for null first.
     */
    private Integer dlSessionCount;

    private Integer ulSessionCount;

    private Long stStatus;

    private Long serverTime;

    private Boolean manualThroughputIsRun;

    /**
     * The plain and warm-up time and traffic thresholds are independent Long values. Nothing here
     * compares them, orders them or limits them to non-negative numbers.
     */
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
     * Leaves every setting field null until its setter is called.
     */
    public GetThroughputSettingResponse(){ super(); }

    /**
     * The error form passes the code and message to BaseResponse and sets none of the setting
     * fields. A reader of an error reply therefore gets null from every getter here.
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
     * Keeps the caller's list reference without copying it. Passing null clears the field.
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
}
