/*
 * Top-level response for the D module settings request. It is a plain bean whose getters and
 * setters store and return values as given, with no checks or defaults. Alongside a few scalar
 * settings, it nests three blocks, LifeTimeSetting, BulkDLSetting and StreamingSetting, each of
 * which is itself a BaseResponse; a block that is never set stays null. It declares no
 * constructor, so unlike the nested blocks it cannot be built with a result and detail code
 * directly.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;

/**
 * Dモジュール設定の応答
 */
public class GetDModuleSettingResponse extends BaseResponse {

    /**
     * The array is stored and returned by reference. Changes a caller makes to it after setting or
     * getting it are therefore seen through this response.
     */
    private String[] apkPackageNameWhiteList;
    private Long lastModified;
    private Long sendLogMaxSize;
    private Boolean noLocationIsRun;
    private Integer locationAdoptTime;
    private LifeTimeSetting lifeTimeSetting;
    private BulkDLSetting bulkDLSetting;
    private StreamingSetting streamingSetting;

    public String[] getApkPackageNameWhiteList() {
        return apkPackageNameWhiteList;
    }

    public BulkDLSetting getBulkDLSetting() {
        return bulkDLSetting;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public LifeTimeSetting getLifeTimeSetting() {
        return lifeTimeSetting;
    }

    public Integer getLocationAdoptTime() {
        return locationAdoptTime;
    }

    public Boolean getNoLocationIsRun() {
        return noLocationIsRun;
    }

    public Long getSendLogMaxSize() {
        return sendLogMaxSize;
    }

    public StreamingSetting getStreamingSetting() {
        return streamingSetting;
    }

    public void setApkPackageNameWhiteList(String[] apkPackageNameWhiteList) {
        this.apkPackageNameWhiteList = apkPackageNameWhiteList;
    }

    public void setBulkDLSetting(BulkDLSetting bulkDLSetting) {
        this.bulkDLSetting = bulkDLSetting;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public void setLifeTimeSetting(LifeTimeSetting lifeTimeSetting) {
        this.lifeTimeSetting = lifeTimeSetting;
    }

    public void setLocationAdoptTime(Integer locationAdoptTime) {
        this.locationAdoptTime = locationAdoptTime;
    }

    public void setNoLocationIsRun(Boolean noLocationIsRun) {
        this.noLocationIsRun = noLocationIsRun;
    }

    public void setSendLogMaxSize(Long sendLogMaxSize) {
        this.sendLogMaxSize = sendLogMaxSize;
    }

    public void setStreamingSetting(StreamingSetting streamingSetting) {
        this.streamingSetting = streamingSetting;
    }
}
