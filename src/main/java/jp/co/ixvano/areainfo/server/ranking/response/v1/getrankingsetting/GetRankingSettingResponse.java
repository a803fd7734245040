/*
 * Carries the reply data for a ranking settings request on top of the code and message kept by
 * BaseResponse: a start and end period, area-update and maintenance flags, a last-modified value
 * and two lists, one of ColorCode and one of RankingAreaInfo. Callers fill it through setters, and
 * every field is boxed or a list, so anything not set reads back as null rather than a default.
 */
package jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.ranking.response.base.BaseResponse;

/**
 * ランキング メタ情報取得応答クラス
 */
public class GetRankingSettingResponse extends BaseResponse{
    private Long            startPeriod;
    private Long            endPeriod;
    private Boolean         isRankingAreaUpdated;
    private Long            rankingAreaLastModified;
    private Boolean         maintenanceMode;
    private List<ColorCode> colorCodeList;
    private List<RankingAreaInfo> rankingAreaList;

    /**
     * Leaves every ranking field null and takes the status from BaseResponse's no-argument
     * constructor.
     */
    public GetRankingSettingResponse() {
        super();
    }

    /**
     * Passes code and message straight to BaseResponse and leaves every ranking field null.
     */
    public GetRankingSettingResponse(int code, String message) {
        super(code, message);
    }

    public List<ColorCode> getColorCodeList() {
        return colorCodeList;
    }

    public Long getEndPeriod() {
        return endPeriod;
    }

    public Boolean getIsRankingAreaUpdated() {
        return isRankingAreaUpdated;
    }

    public Boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public Long getRankingAreaLastModified() {
        return rankingAreaLastModified;
    }

    public List<RankingAreaInfo> getRankingAreaList() {
        return rankingAreaList;
    }

    public Long getStartPeriod() {
        return startPeriod;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this response; setRankingAreaList behaves the same way.
     */
    public void setColorCodeList(final List<ColorCode> colorCodeList) {
        this.colorCodeList = colorCodeList;
    }

    public void setEndPeriod(final Long endPeriod) {
        this.endPeriod = endPeriod;
    }

    public void setIsRankingAreaUpdated(final Boolean isRankingAreaUpdated) {
        this.isRankingAreaUpdated = isRankingAreaUpdated;
    }

    public void setMaintenanceMode(final Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public void setRankingAreaLastModified(final Long rankingAreaLastModified) {
        this.rankingAreaLastModified = rankingAreaLastModified;
    }

    public void setRankingAreaList(final List<RankingAreaInfo> rankingAreaList) {
        this.rankingAreaList = rankingAreaList;
    }

    public void setStartPeriod(final Long startPeriod) {
        this.startPeriod = startPeriod;
    }
}
