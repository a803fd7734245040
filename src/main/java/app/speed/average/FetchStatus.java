/*
 * Maps each fetch outcome to an integer code. The ranking outcomes reuse RankingMapper.Status
 * codes, while the spot failures use fixed negative codes from -1 to -5, plus -99 for the
 * no-filter case.
 */
package app.speed.average;

import app.areainfo.convert.RankingMapper;

public enum FetchStatus {
    SUCCEED(RankingMapper.Status.SUCCESS.getInteger()),
    FAILED_RANKING_FAILED(RankingMapper.Status.FAILED.getInteger()),
    FAILED_RANKING_MAINTENANCE(RankingMapper.Status.MAINTENANCE.getInteger()),
    FAILED_RANKING_NOT_RANKING(RankingMapper.Status.NOT_RANKING.getInteger()),
    FAILED_SPOT_BY_LAYER(-1),
    FAILED_SPOT_BY_FILTER_TO_DOCOMO(-2),
    FAILED_SPOT_BY_FILTER_TO_ANY_WIFI(-3),
    FAILED_SPOT_BY_MOVING_ANY_WIFI(-4),
    FAILED_SPOT_BY_FILTER_TO_5G(-5),
    FAILED_SPOT_BY_NO_FILTER(-99);
    
    private final int integer;

    private FetchStatus(int i) {
        this.integer = i;
    }

    public final int getCode() {
        return this.integer;
    }
}
