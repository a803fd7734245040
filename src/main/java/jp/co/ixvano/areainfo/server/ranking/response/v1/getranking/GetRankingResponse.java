package jp.co.ixvano.areainfo.server.ranking.response.v1.getranking;

import java.util.List;

import jp.co.ixvano.areainfo.server.ranking.response.base.BaseResponse;

/**
 * レスポンス
 */
public class GetRankingResponse extends BaseResponse {

    /** 集計終了日時(UTC, msec) */
    private Long endPeriod;
    /** ランキング更新有無 */
    private Boolean isRankingUpdated;
    /** メンテナンスモード有無 */
    private Boolean maintenanceMode;
    /**
     * The setter keeps the given list itself, without copying, so changes made through getRankList
     * or the caller's own reference show up here; null when never set.
     */
    private List<Rank> rankList;
    /** 集計開始日時(UTC, msec) */
    private Long startPeriod;

    /** コンストラクタ */
    public GetRankingResponse() {
        // Every field stays null until its setter runs.
        super();
    }

    /**
     * コンストラクタ
     *
     * @param resultCode  結果ステータス
     * @param errorCode  エラーコード
     */
    public GetRankingResponse(int resultCode, String errorCode) {
        // Only the codes are passed on; the period, both flags and the list stay null.
        super(resultCode, errorCode);
    }

    /**
     * 集計終了日時(UTC, msec)取得
     *
     * @return 集計終了日時(UTC, msec)
     */
    public Long getEndPeriod() {
        return endPeriod;
    }
    /**
     * ランキング更新有無取得
     *
     * @return ランキング更新有無
     */
    public Boolean getIsRankingUpdated() {
        // Boxed, so null is possible; unboxing an unset value throws NullPointerException.
        return isRankingUpdated;
    }
    /**
     * メンテナンスモード有無取得
     *
     * @return メンテナンスモード有無
     */
    public Boolean getMaintenanceMode() {
        return maintenanceMode;
    }
    /**
     * 取得
     */
    public List<Rank> getRankList() {
        return rankList;
    }
    /**
     * 集計開始日時(UTC, msec)取得
     *
     * @return 集計開始日時(UTC, msec)
     */
    public Long getStartPeriod() {
        return startPeriod;
    }
    /**
     * 集計終了日時(UTC, msec)設定
     *
     * @param endPeriod 集計終了日時(UTC, msec)
     */
    public void setEndPeriod(Long endPeriod) {
        this.endPeriod = endPeriod;
    }
    /**
     * ランキング更新有無設定
     *
     * @param isRankingUpdated ランキング更新有無
     */
    public void setIsRankingUpdated(Boolean isRankingUpdated) {
        this.isRankingUpdated = isRankingUpdated;
    }
    /**
     * メンテナンスモード有無設定
     *
     * @param maintenanceMode メンテナンスモード有無
     */
    public void setMaintenanceMode(Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }
    /**
     * 設定
     */
    public void setRankList(List<Rank> rankList) {
        this.rankList = rankList;
    }
    /**
     * 集計開始日時(UTC, msec)設定
     *
     * @param startPeriod 集計開始日時(UTC, msec)
     */
    public void setStartPeriod(Long startPeriod) {
        // No check ties this to endPeriod; a start after the end is stored as given.
        this.startPeriod = startPeriod;
    }

}
