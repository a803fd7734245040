/*
 * Carries the reply to a ranking update on top of BaseResponse's code and message: a start and end
 * period, a maintenance flag, an operatorType and a rank, all boxed so unset values read as null.
 */
package jp.co.ixvano.areainfo.server.ranking.response.v1.updateranking;

import jp.co.ixvano.areainfo.server.ranking.response.base.BaseResponse;

/**
 * ランキング更新応答クラス
 */
public class UpdateRankingResponse extends BaseResponse{
    private Long      startPeriod;
    private Long      endPeriod;
    private Boolean   maintenanceMode;
    private Integer   operatorType;
    /**
     * rank is an Integer, so null, not 0, marks a reply where it was never set.
     */
    private Integer   rank;

    public UpdateRankingResponse() {
        super();
    }

    /**
     * Hands code and message to BaseResponse and leaves the five ranking fields null.
     */
    public UpdateRankingResponse(int code, String message) {
        super(code, message);
    }

    public Long getEndPeriod() {
        return endPeriod;
    }

    public Boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public Integer getOperatorType() {
        return operatorType;
    }

    public Integer getRank() {
        return rank;
    }

    public Long getStartPeriod() {
        return startPeriod;
    }

    public void setEndPeriod(final Long endPeriod) {
        this.endPeriod = endPeriod;
    }

    public void setMaintenanceMode(final Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public void setOperatorType(final Integer operatorType) {
        this.operatorType = operatorType;
    }

    public void setRank(final Integer rank) {
        this.rank = rank;
    }

    public void setStartPeriod(final Long startPeriod) {
        this.startPeriod = startPeriod;
    }
}
