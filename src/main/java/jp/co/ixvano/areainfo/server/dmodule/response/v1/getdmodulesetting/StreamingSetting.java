/*
 * Holds the streaming test settings block. It has a run flag and a measurement time for each of
 * the first, rat and low stages, plus the connect section, the judgement threshold and its
 * section, the low-traffic threshold and a threshold percentage. Each field is a nullable boxed
 * value that the accessors store and return unchanged. The second constructor passes a result and
 * detail code to BaseResponse.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;

/**
 * StreamingTest情報
 */
public class StreamingSetting extends BaseResponse {

    private Integer connectSection;
    /**
     * These fields match the stream fields of DModuleServiceV2, but there the run flags are
     * Integer rather than Boolean, so copying between the two needs a conversion. A null flag
     * differs from false, and unboxing a null flag into a boolean throws NullPointerException.
     */
    private Boolean firstIsRun;
    private Integer firstMeasurementTime;
    private Integer judgeThreshold;
    private Integer judgeThresholdSection;
    private Boolean lowIsRun;
    private Integer lowMeasurementTime;
    private Integer lowTrafficThreshold;
    private Boolean ratIsRun;
    private Integer ratMeasurementTime;
    /**
     * Like every other field here, this is an Integer that stays null until it is set.
     */
    private Integer thresholdPercentage;

    public StreamingSetting() {
    }

    public StreamingSetting(int resultCode, String detailCode) {
        super(resultCode, detailCode);
    }

    public Integer getConnectSection() {
        return connectSection;
    }

    public Boolean getFirstIsRun() {
        return firstIsRun;
    }

    public Integer getFirstMeasurementTime() {
        return firstMeasurementTime;
    }

    public Integer getJudgeThreshold() {
        return judgeThreshold;
    }

    public Integer getJudgeThresholdSection() {
        return judgeThresholdSection;
    }

    public Boolean getLowIsRun() {
        return lowIsRun;
    }

    public Integer getLowMeasurementTime() {
        return lowMeasurementTime;
    }

    public Integer getLowTrafficThreshold() {
        return lowTrafficThreshold;
    }

    public Boolean getRatIsRun(){
        return ratIsRun;
    }

    public Integer getRatMeasurementTime() {
        return ratMeasurementTime;
    }

    public Integer getThresholdPercentage() {
        return thresholdPercentage;
    }

    public void setConnectSection(Integer connectSection) {
        this.connectSection = connectSection;
    }

    public void setFirstIsRun(Boolean firstIsRun) {
        this.firstIsRun = firstIsRun;
    }

    public void setFirstMeasurementTime(Integer firstMeasurementTime) {
        this.firstMeasurementTime = firstMeasurementTime;
    }

    public void setJudgeThreshold(Integer judgeThreshold) {
        this.judgeThreshold = judgeThreshold;
    }

    public void setJudgeThresholdSection(Integer judgeThresholdSection) {
        this.judgeThresholdSection = judgeThresholdSection;
    }

    public void setLowIsRun(Boolean lowIsRun) {
        this.lowIsRun = lowIsRun;
    }

    public void setLowMeasurementTime(Integer lowMeasurementTime) {
        this.lowMeasurementTime = lowMeasurementTime;
    }

    public void setLowTrafficThreshold(Integer lowTrafficThreshold) {
        this.lowTrafficThreshold = lowTrafficThreshold;
    }

    public void setRatIsRun(Boolean ratIsRun) {
        this.ratIsRun = ratIsRun;
    }

    public void setRatMeasurementTime(Integer ratMeasurementTime) {
        this.ratMeasurementTime = ratMeasurementTime;
    }

    public void setThresholdPercentage(Integer thresholdPercentage) {
        this.thresholdPercentage = thresholdPercentage;
    }
}
