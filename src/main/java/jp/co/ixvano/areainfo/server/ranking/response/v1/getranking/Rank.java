package jp.co.ixvano.areainfo.server.ranking.response.v1.getranking;

/**
 * Rankクラス
 */
public class Rank {

    /** 平均下り転送速度(bps) */
    private Long downloadAvg;
    /** 自身ランキングか */
    private Boolean isMyRank;
    /** 最終更新時間(UTC, msec) */
    private Long lastModified;
    /** 携帯事業者タイプ */
    private Integer operatorType;
    /** ランキング順位 */
    private Integer rank;

    /**
     * 平均下り転送速度(bps)取得
     *
     * @return 平均下り転送速度(bps)
     */
    public Long getDownloadAvg() {
        // Every field is boxed and has no initial value, and there is no explicit constructor, so
        // each getter returns null until its setter runs.
        return downloadAvg;
    }
    /**
     * 自身ランキングか取得
     *
     * @return 自身ランキングか
     */
    public Boolean getIsMyRank() {
        // Null is distinct from false here; unboxing an unset value throws NullPointerException.
        return isMyRank;
    }
    /**
     * 最終更新時間(UTC, msec)取得
     *
     * @return 最終更新時間(UTC, msec)
     */
    public Long getLastModified() {
        return lastModified;
    }
    /**
     * 携帯事業者タイプ取得
     *
     * @return 携帯事業者タイプ
     */
    public Integer getOperatorType() {
        // Returned exactly as stored; this class checks no range of values.
        return operatorType;
    }
    /**
     * ランキング順位取得
     *
     * @return ランキング順位
     */
    public Integer getRank() {
        return rank;
    }
    /**
     * 平均下り転送速度(bps)設定
     *
     * @param downloadAvg 平均下り転送速度(bps)
     */
    public void setDownloadAvg(Long downloadAvg) {
        this.downloadAvg = downloadAvg;
    }
    /**
     * 自身ランキングか設定
     *
     * @param isMyRank 自身ランキングか
     */
    public void setIsMyRank(Boolean isMyRank) {
        this.isMyRank = isMyRank;
    }
    /**
     * 最終更新時間(UTC, msec)設定
     *
     * @param lastModified 最終更新時間(UTC, msec)
     */
    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
    /**
     * 携帯事業者タイプ設定
     *
     * @param operatorType 携帯事業者タイプ
     */
    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }
    /**
     * ランキング順位設定
     *
     * @param rank ランキング順位
     */
    public void setRank(Integer rank) {
        // Any Integer is accepted, including null, zero or negative, and nothing keeps ranks
        // unique.
        this.rank = rank;
    }

}
