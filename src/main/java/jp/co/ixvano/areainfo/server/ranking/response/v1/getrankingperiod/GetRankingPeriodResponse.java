package jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingperiod;

import jp.co.ixvano.areainfo.server.ranking.response.base.BaseResponse;

/**
 * レスポンス
 */
public class GetRankingPeriodResponse extends BaseResponse {

    /** 集計終了日時(UTC, msec) */
    private Long endPeriod;
    /** メンテナンスモード有無 */
    private Boolean maintenanceMode;
    /** 集計開始日時(UTC, msec) */
    private Long startPeriod;

    /** コンストラクタ */
    public GetRankingPeriodResponse() {
        // All three fields stay null until their setters run.
        super();
    }

    /**
     * コンストラクタ
     *
     * @param resultCode  結果ステータス
     * @param errorCode  エラーコード
     */
    public GetRankingPeriodResponse(int resultCode, String errorCode) {
        // Only the codes reach the base class; the period and the maintenance flag stay null.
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
     * メンテナンスモード有無取得
     *
     * @return メンテナンスモード有無
     */
    public Boolean getMaintenanceMode() {
        // Null is distinct from false here; unboxing an unset value throws NullPointerException.
        return maintenanceMode;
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
     * メンテナンスモード有無設定
     *
     * @param maintenanceMode メンテナンスモード有無
     */
    public void setMaintenanceMode(Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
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
