/*
 * Parses the server's ranking responses into app-side values. Each of the four response parsers
 * starts from a failure default (FAILED status, period 0..0, empty data) and goes on only when
 * result is 0. It throws on any required field that is null, then catches the exception, logs it
 * and returns the default, so callers must check the returned status. A nonzero result returns the
 * default without logging. toRank converts single rank entries for toRanking, and toRankingSetting
 * hands colors and areas to RankingMapper.instance.
 */
package app.areainfo.convert;

import app.map.data.BaseItemData;
import app.rank.model.RankColorEntity;
import app.rank.model.RankLocationEntity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

import app.util.DebugKt;
import app.util.Quadruple;

import java.util.ArrayList;
import java.util.List;

import jp.co.ixvano.areainfo.server.ranking.response.v1.getranking.GetRankingResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getranking.Rank;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingperiod.GetRankingPeriodResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.ColorCode;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.GetRankingSettingResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.RankingAreaInfo;
import jp.co.ixvano.areainfo.server.ranking.response.v1.updateranking.UpdateRankingResponse;

public final class RankingResponseKt {
    /**
     * Returns (isRankingUpdated, period, ranks, status). toRank reads no location from an entry,
     * so every item gets the locationId passed here.
     */
    public static final Quadruple<Boolean, LongRange, List<BaseItemData>, RankingMapper.Status> toRanking(GetRankingResponse response, int locationId) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        // Default for any failure: not updated, period 0..0, no ranks, FAILED.
        Quadruple<Boolean, LongRange, List<BaseItemData>, RankingMapper.Status> ranking = new Quadruple<>(Boolean.FALSE, new LongRange(0L, 0L), CollectionsKt.emptyList(), RankingMapper.Status.FAILED);

        try {
            Number result = response.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            }

            // Any other result code leaves the default in place.
            if (result.intValue() == 0) {
                Boolean isRankingUpdated = response.getIsRankingUpdated();
                if (isRankingUpdated == null) {
                    throw new IllegalArgumentException("isRankingUpdated is null.");
                }

                Number startPeriod = response.getStartPeriod();
                if (startPeriod == null) {
                    throw new IllegalArgumentException("start period is null.");
                }

                long start = startPeriod.longValue();
                Number endPeriod = response.getEndPeriod();
                if (endPeriod == null) {
                    throw new IllegalArgumentException("end period is null.");
                }

                long end = endPeriod.longValue();
                // LongRange includes both ends. Start and end are not compared, so a reversed pair
                // gives an empty range instead of an error.
                LongRange period = new LongRange(start, end);
                Boolean updated = response.getIsRankingUpdated();
                Intrinsics.checkNotNullExpressionValue(updated, "this.isRankingUpdated");
                List<BaseItemData> ranks;
                // When the ranking is not updated, the list is empty even on success, so only the
                // first element tells "no change" apart from "no ranks".
                if (updated) {
                    Iterable<Rank> rankList = response.getRankList();
                    if (rankList == null) {
                        throw new IllegalArgumentException("rankList is null.");
                    }

                    // Sized to the rank list when it is a Collection, otherwise to 10.
                    ArrayList<BaseItemData> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rankList, 10));
                    for (Rank rank : rankList) {
                        Intrinsics.checkNotNullExpressionValue(rank, "rank");
                        // One bad entry throws out of the loop and discards the whole response in
                        // favor of the default.
                        mapped.add(toRank(rank, locationId));
                    }

                    ranks = mapped;
                } else {
                    ranks = CollectionsKt.emptyList();
                }

                // This check comes after the ranks are mapped, so a null maintenance flag also
                // throws away ranks that were already built.
                Boolean maintenanceMode = response.getMaintenanceMode();
                if (maintenanceMode == null) {
                    throw new IllegalArgumentException("maintenance mode is null.");
                }

                // MAINTENANCE still returns the parsed period and ranks alongside it.
                RankingMapper.Status status = maintenanceMode.booleanValue() ? RankingMapper.Status.MAINTENANCE : RankingMapper.Status.SUCCESS;
                ranking = new Quadruple<>(isRankingUpdated, period, ranks, status);
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }

        return ranking;
    }

    /**
     * Returns (status, rank, period, carrier), parsed under the same result-0 and default rules as
     * toRanking.
     */
    public static final Quadruple<RankingMapper.Status, Integer, LongRange, RankingMapper.Carrier> toUpdateResult(UpdateRankingResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        // Default for any failure: FAILED, rank 0, period 0..0, OTHER.
        Quadruple<RankingMapper.Status, Integer, LongRange, RankingMapper.Carrier> updateResult = new Quadruple<>(RankingMapper.Status.FAILED, 0, new LongRange(0L, 0L), RankingMapper.Carrier.OTHER);

        try {
            Number result = response.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            }

            if (result.intValue() == 0) {
                Number startPeriod = response.getStartPeriod();
                if (startPeriod == null) {
                    throw new IllegalArgumentException("start period is null.");
                }

                long start = startPeriod.longValue();
                Number endPeriod = response.getEndPeriod();
                if (endPeriod == null) {
                    throw new IllegalArgumentException("end period is null.");
                }

                long end = endPeriod.longValue();
                LongRange period = new LongRange(start, end);
                Boolean maintenanceMode = response.getMaintenanceMode();
                if (maintenanceMode == null) {
                    throw new IllegalArgumentException("maintenanceMode is null.");
                }

                RankingMapper.Status status = maintenanceMode.booleanValue() ? RankingMapper.Status.MAINTENANCE : RankingMapper.Status.SUCCESS;
                Number rank = response.getRank();
                if (rank == null) {
                    throw new IllegalArgumentException("rank is null.");
                }

                int rankValue = rank.intValue();
                RankingMapper.Carrier[] carriers = RankingMapper.Carrier.values();
                int length = carriers.length;
                RankingMapper.Carrier found = null;

                // Same carrier search as RankingMapper.toColorEntity, including the null check
                // that throws on the first pass. Operator type 2 picks the constant coded 2, while
                // 99 and 5 both end as OTHER.
                for(int index = 0; index < length; ++index) {
                    RankingMapper.Carrier candidate = carriers[index];
                    int value = candidate.getInteger();
                    Number operatorType = response.getOperatorType();
                    if (operatorType == null) {
                        throw new IllegalArgumentException("operatorType is null.");
                    }

                    if (value == operatorType.intValue()) {
                        found = candidate;
                        break;
                    }
                }

                RankingMapper.Carrier carrier = found == null ? RankingMapper.Carrier.OTHER : found;
                // Returns straight from inside the try, so the default is reached only after a
                // nonzero result or a caught exception.
                return new Quadruple<>(status, rankValue, period, carrier);
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }

        return updateResult;
    }

    /**
     * Returns only (period, status), with the same default and result-0 rule as the other parsers.
     */
    public static final Pair<LongRange, RankingMapper.Status> toRankingPeriod(GetRankingPeriodResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Pair<LongRange, RankingMapper.Status> rankingPeriod = new Pair<>(new LongRange(0L, 0L), RankingMapper.Status.FAILED);

        try {
            Number result = response.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            }

            if (result.intValue() == 0) {
                Number startPeriod = response.getStartPeriod();
                if (startPeriod == null) {
                    throw new IllegalArgumentException("start period is null.");
                }

                long start = startPeriod.longValue();
                Number endPeriod = response.getEndPeriod();
                if (endPeriod == null) {
                    throw new IllegalArgumentException("end period is null.");
                }

                long end = endPeriod.longValue();
                LongRange period = new LongRange(start, end);
                Boolean maintenanceMode = response.getMaintenanceMode();
                if (maintenanceMode == null) {
                    throw new IllegalArgumentException("maintenanceMode is null.");
                }

                RankingMapper.Status status;
                if (maintenanceMode.booleanValue()) {
                    status = RankingMapper.Status.MAINTENANCE;
                } else {
                    status = RankingMapper.Status.SUCCESS;
                }

                rankingPeriod = new Pair<>(period, status);
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }

        return rankingPeriod;
    }

    /**
     * Builds one list item from a rank entry: downloadAvg becomes the speed and lastModified the
     * modification time. It has no try/catch, so a missing rank, downloadAvg, lastModified,
     * operatorType or isMyRank throws to the caller; in toRanking that leads to the default
     * result.
     */
    public static final BaseItemData toRank(Rank rank, int locationId) {
        Intrinsics.checkNotNullParameter(rank, "<this>");
        Number rankNumber = rank.getRank();
        if (rankNumber == null) {
            throw new IllegalArgumentException("rank is null.");
        }

        int rankValue = rankNumber.intValue();
        Number downloadAvg = rank.getDownloadAvg();
        if (downloadAvg == null) {
            throw new IllegalArgumentException("downloadAvg is null.");
        }

        long speed = downloadAvg.longValue();
        Number lastModified = rank.getLastModified();
        if (lastModified == null) {
            throw new IllegalArgumentException("lastModified is null.");
        }

        long modifiedAt = lastModified.longValue();
        Number operatorType = rank.getOperatorType();
        if (operatorType == null) {
            throw new IllegalArgumentException("operatorType is null.");
        }

        // For example, operator 3 picks the constant coded 3, and an unlisted code such as 4 falls
        // back to OTHER below.
        int operator = operatorType.intValue();
        RankingMapper.Carrier[] carriers = RankingMapper.Carrier.values();
        int length = carriers.length;
        RankingMapper.Carrier found = null;

        for(int index = 0; index < length; ++index) {
            RankingMapper.Carrier candidate = carriers[index];
            if (candidate.getInteger() == operator) {
                found = candidate;
                break;
            }
        }

        RankingMapper.Carrier carrier = found == null ? RankingMapper.Carrier.OTHER : found;

        Boolean isMyRank = rank.getIsMyRank();
        if (isMyRank == null) {
            throw new IllegalArgumentException("isMyRank is null.");
        }

        // A non-null value marks the user's own rank
        String throughputId = isMyRank.booleanValue() ? "" : null;
        // RankingMapper.toDisplayRank turns a non-null throughput id into its hasThroughputId
        // flag.
        return new BaseItemData(rankValue, locationId, throughputId, carrier, speed, modifiedAt);
    }

    /**
     * Returns a RankingSetting; after any failure every field holds its default, as built with
     * mask 31.
     */
    public static final RankingMapper.RankingSetting toRankingSetting(GetRankingSettingResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        RankingMapper.RankingSetting setting = new RankingMapper.RankingSetting((RankingMapper.Status) null, (LongRange) null, (List) null, (Long) null, (List) null, 31, null);

        try {
            Number result = response.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            }

            if (result.intValue() == 0) {
                Boolean maintenanceMode = response.getMaintenanceMode();
                if (maintenanceMode == null) {
                    throw new IllegalArgumentException("maintenance mode is null.");
                }

                RankingMapper.Status status = maintenanceMode.booleanValue() ? RankingMapper.Status.MAINTENANCE : RankingMapper.Status.SUCCESS;
                List<RankColorEntity> colors;
                // Missing color and area lists are both taken as empty, while the period, the
                // maintenance flag and isRankingAreaUpdated are required.
                if (response.getColorCodeList() == null) {
                    colors = CollectionsKt.emptyList();
                } else {
                    Iterable<ColorCode> colorCodeList = response.getColorCodeList();
                    Intrinsics.checkNotNullExpressionValue(colorCodeList, "this.colorCodeList");
                    ArrayList<RankColorEntity> colorEntities = new ArrayList<>();
                    for (ColorCode code : colorCodeList) {
                        RankingMapper mapper = RankingMapper.instance;
                        Intrinsics.checkNotNullExpressionValue(code, "code");
                        // toColorEntity throws when an operator type or color code is null, which
                        // drops the whole setting back to its defaults.
                        RankColorEntity colorEntity = mapper.toColorEntity(code);
                        if (colorEntity != null) {
                            colorEntities.add(colorEntity);
                        }
                    }

                    colors = colorEntities;
                }

                Number startPeriod = response.getStartPeriod();
                if (startPeriod == null) {
                    throw new IllegalArgumentException("start period is null.");
                }

                long start = startPeriod.longValue();
                Number endPeriod = response.getEndPeriod();
                if (endPeriod == null) {
                    throw new IllegalArgumentException("end period is null.");
                }

                long end = endPeriod.longValue();
                LongRange period = new LongRange(start, end);
                Boolean isRankingAreaUpdated = response.getIsRankingAreaUpdated();
                if (isRankingAreaUpdated == null) {
                    throw new IllegalArgumentException("isRankingAreaUpdated is null.");
                }

                Long rankingAreaLastModified;
                // The last-modified value is required only when the area list is reported as
                // updated; otherwise it stays null, which marks the area list as unchanged.
                if (isRankingAreaUpdated) {
                    rankingAreaLastModified = response.getRankingAreaLastModified();
                    if (rankingAreaLastModified == null) {
                        throw new IllegalArgumentException("ranking area last modified is null.");
                    }
                } else {
                    rankingAreaLastModified = null;
                }

                // Areas are mapped whether or not isRankingAreaUpdated is true.
                Iterable<RankingAreaInfo> rankingAreaList = response.getRankingAreaList();
                if (rankingAreaList == null) {
                    rankingAreaList = CollectionsKt.emptyList();
                }

                ArrayList<RankLocationEntity> locations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rankingAreaList, 10));
                for (RankingAreaInfo info : rankingAreaList) {
                    RankingMapper mapper = RankingMapper.instance;
                    Intrinsics.checkNotNullExpressionValue(info, "info");
                    // toAreaEntity narrows each area id to int and requires a name; one bad area
                    // drops the whole setting.
                    locations.add(mapper.toAreaEntity(info));
                }

                // The area last-modified value, or null, becomes the setting's modifiedAt.
                setting = new RankingMapper.RankingSetting(status, period, colors, rankingAreaLastModified, locations);
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }

        return setting;
    }
}
