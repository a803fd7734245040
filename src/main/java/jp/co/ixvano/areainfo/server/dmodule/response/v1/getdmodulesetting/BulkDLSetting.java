/*
 * Carries the bulk download block of GetDModuleSettingResponse: a run flag, a measurement time and
 * a file size threshold. Its getters and setters store and return the values unchanged, and an
 * unset value stays null. Because it extends BaseResponse, the second constructor can also build
 * it with a result and detail code.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;

/**
 * 一括DL情報
 */
public class BulkDLSetting extends BaseResponse {

    private Boolean isRun;
    private Integer measurementTime;
    private Integer thresholdFileSize;

    public BulkDLSetting() {
    }

    public BulkDLSetting(int resultCode, String detailCode) {
        super(resultCode, detailCode);
    }

    public Boolean getIsRun() {
        return isRun;
    }

    public Integer getMeasurementTime() {
        return measurementTime;
    }

    public Integer getThresholdFileSize() {
        return thresholdFileSize;
    }

    public void setIsRun(Boolean isRun) {
        this.isRun = isRun;
    }

    public void setMeasurementTime(Integer measurementTime) {
        this.measurementTime = measurementTime;
    }

    public void setThresholdFileSize(Integer thresholdFileSize) {
        this.thresholdFileSize = thresholdFileSize;
    }
}
