/*
 * Holds the LifeTime block of the settings response: a lifetime, a low-traffic lifetime, and a
 * judgement threshold with its section. It follows the same pattern as the other blocks. The
 * fields are nullable Integer values, the accessors are plain, and the second constructor hands a
 * result and detail code to BaseResponse.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;

/**
 * LifeTime情報
 */
public class LifeTimeSetting extends BaseResponse {

    /**
     * Each value stays null until its setter is called, because no field has a default.
     */
    private Integer judgeThreshold;
    private Integer judgeThresholdSection;
    private Integer lifeTime;
    private Integer lowLifeTime;

    public LifeTimeSetting() {
    }

    public LifeTimeSetting(int resultCode, String detailCode) {
        super(resultCode, detailCode);
    }

    public Integer getJudgeThreshold() {
        return judgeThreshold;
    }

    public Integer getJudgeThresholdSection() {
        return judgeThresholdSection;
    }

    public Integer getLifeTime() {
        return lifeTime;
    }

    public Integer getLowLifeTime() {
        return lowLifeTime;
    }

    public void setJudgeThreshold(Integer judgeThreshold) {
        this.judgeThreshold = judgeThreshold;
    }

    public void setJudgeThresholdSection(Integer judgeThresholdSection) {
        this.judgeThresholdSection = judgeThresholdSection;
    }

    public void setLifeTime(Integer lifeTime) {
        this.lifeTime = lifeTime;
    }

    public void setLowLifeTime(Integer lowLifeTime) {
        this.lowLifeTime = lowLifeTime;
    }
}
