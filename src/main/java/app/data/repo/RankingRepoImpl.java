/*
 * Sends throughput measurements to a remote ranking API and keeps a local rank history for each
 * location. submitMeasurement reads the stored row for the location and decides whether to rank
 * again. If so, it builds request parameters with the ParameterCreator, sends them, and inserts or
 * updates the local row with the rank returned; any error in that chain becomes FAILED.
 * lookupLocation finds the nearest ranking location and gives its id and name, or two nulls.
 * clearHistory fetches the ranking period, stores it when the status is SUCCESS, and deletes all
 * local history when a new period has begun.
 */
package app.data.repo;

import app.areainfo.convert.RankingMapper;
import app.areainfo.convert.RankingResponseKt;

import app.location.dao.RankGeoDao;
import app.location.dao.RankHistoryDao;

import app.model.TelecomData;

import app.params.ParameterCreator;

import app.presenter.MeasurementSubmitter;

import app.rank.model.RankHistoryEntity;
import app.rank.model.RankLocationEntity;

import app.state.Change;

import app.util.Quadruple;

import android.content.SharedPreferences;
import android.content.res.Resources;

import kotlin.Pair;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingperiod.GetRankingPeriodResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.updateranking.UpdateRankingResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.LongRange;

import webapi.WebApiProvider;

public final class RankingRepoImpl implements MeasurementSubmitter
{
    private final RankingPeriodStore period;
    private final WebApiRanking api;
    private final RankHistoryDao rankHistory;
    private final RankGeoDao rankLocation;
    /**
     * Sentinel whose location id is Integer.MIN_VALUE. toLocationRank recognizes it and returns
     * two nulls.
     */
    private static final RankLocationEntity emptyLocationRank;
    
    static {
        new RankMarker(null);
        emptyLocationRank = new RankLocationEntity(Long.MIN_VALUE, Integer.MIN_VALUE, "", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    }
    
    public RankingRepoImpl(final Resources resources, final SharedPreferences pref, final RankHistoryDao rankHistory, final RankGeoDao rankLocation) {
        // Builds the ranking API from the resources and the period store from the preferences.
        this(new WebApiProvider(resources).createRankingApi(), rankHistory, rankLocation, new RankingPeriodStore(pref));
    }
    
    public RankingRepoImpl(final WebApiRanking api, final RankHistoryDao rankHistory, final RankGeoDao rankLocation, final RankingPeriodStore period) {
        this.api = api;
        this.rankHistory = rankHistory;
        this.rankLocation = rankLocation;
        this.period = period;
    }

    private static final Pair parsePeriod(final GetRankingPeriodResponse response) {
        return RankingResponseKt.toRankingPeriod(response);
    }

    // Stores the received period and reports whether a new period has started
    private static final Boolean applyPeriod(final RankingRepoImpl rankingRepoImpl, final Pair result) {
        final LongRange range = (LongRange) result.component1();
        // Only a SUCCESS status stores the range. updatePeriod's second value tells whether a new
        // period started. Any other status gives false, so the history is kept.
        return (RankingMapper.Status) result.component2() == RankingMapper.Status.SUCCESS ? rankingRepoImpl.period.updatePeriod(range).getSecond().booleanValue() : false;
    }
    
    private static final CompletableSource updateOrSkip(final RankingRepoImpl rankingRepoImpl, final Boolean startUpdated) {
        // On true, all rank history rows are deleted and the delete result is dropped. On false,
        // the Completable simply completes.
        if (startUpdated) {
            return rankingRepoImpl.rankHistory.deleteAll().ignoreElement();
        }
        return Completable.complete();
    }
    
    private static final Pair<Integer, String> toLocationRank(final RankLocationEntity rankLocationEntity) {
        Pair<Integer, String> pair;
        // Matches the sentinel used for an empty nearest lookup and returns null for both id and
        // name.
        if (rankLocationEntity.getLocationId() == Integer.MIN_VALUE) {
            pair = new Pair<Integer, String>(null, null);
        }
        else {
            pair = new Pair<Integer, String>(rankLocationEntity.getLocationId(), rankLocationEntity.getName());
        }
        return pair;
    }
    
    private final Single<Pair<RankingMapper.Status, Integer>> updateRankHistory(final RankingMapper.Status status, final int rank, final boolean insertNew, final String throughputId, final long measuredAt, final RankingMapper.Carrier carrier, final int locationId, final long duration, final int speed) {
        final RankingMapper.Status maintenance = RankingMapper.Status.MAINTENANCE;
        // MAINTENANCE gives back the rank as received and leaves the local table unchanged.
        if (status == maintenance) {
            return Single.just(new Pair<RankingMapper.Status, Integer>(maintenance, rank));
        }
        // insertNew is set when no row existed for the location, so a new row is inserted.
        // Otherwise updateByRank rewrites the row with the new values. Either way the result is
        // SUCCESS with the rank, whatever id or count the dao returns.
        if (insertNew) {
            final RankHistoryEntity entity = new RankHistoryEntity(0L, rank, throughputId, measuredAt, carrier, locationId, duration, speed);
            return this.rankHistory.insert(entity).map(id -> successFromCreate(rank, id));
        }
        return this.rankHistory.updateByRank(rank, throughputId, measuredAt, carrier, locationId, duration, speed).map(count -> successFromUpdate(rank, count));
    }
    
    private final Single<Pair<RankingMapper.Status, Integer>> rankWithThroughput(final Change<String> change, final int locationId, final long measuredAt, final TelecomData telecomData, final boolean insertNew, final long duration, final int speed, final ParameterCreator parameterCreator) {
        // onErrorReturnItem turns any failure into FAILED with a null rank: missing parameters, a
        // network or parse error, or a dao error.
        return Single.fromCallable(() -> createParameters(parameterCreator, change, locationId, measuredAt, telecomData))
                .flatMap(parameters -> sendRanking(this, parameters))
                .map(response -> parseUpdateResponse(response))
                .flatMap(result -> saveRank(this, insertNew, change, measuredAt, locationId, duration, speed, result))
                .onErrorReturnItem(new Pair<RankingMapper.Status, Integer>(RankingMapper.Status.FAILED, null));
    }
    
    private static final Pair<RankingMapper.Status, Integer> successFromCreate(final int rank, final Long id) {
        return new Pair<RankingMapper.Status, Integer>(RankingMapper.Status.SUCCESS, rank);
    }
    
    private static final Pair<RankingMapper.Status, Integer> successFromUpdate(final int rank, final Integer count) {
        return new Pair<RankingMapper.Status, Integer>(RankingMapper.Status.SUCCESS, rank);
    }

    private static final Pair<String, String> createParameters(final ParameterCreator parameterCreator, final Change<String> change, final int locationId, final long measuredAt, final TelecomData telecomData) throws IOException {
        final Pair<String, String> parameters = parameterCreator.createParams(change, locationId, measuredAt, telecomData);
        if (parameters == null) {
            // Turned into FAILED by the onErrorReturnItem in rankWithThroughput.
            throw new IOException("failed to create ranking.");
        }
        return parameters;
    }

    private static final SingleSource<UpdateRankingResponse> sendRanking(final RankingRepoImpl rankingRepoImpl, final Pair parameters) {
        final String first = (String) parameters.component1();
        final String second = (String) parameters.component2();
        // The two parameter strings go to updateRanking after the fixed first argument.
        return rankingRepoImpl.api.updateRanking("2", first, second);
    }

    private static final Quadruple parseUpdateResponse(final UpdateRankingResponse response) {
        return RankingResponseKt.toUpdateResult(response);
    }

    private static final SingleSource<Pair<RankingMapper.Status, Integer>> saveRank(final RankingRepoImpl rankingRepoImpl, final boolean insertNew, final Change<String> change, final long measuredAt, final int locationId, final long duration, final int speed, final Quadruple result) {
        final RankingMapper.Status status = (RankingMapper.Status) result.component1();
        // The response is read as status (1), rank (2) and carrier (4); the third part is not
        // used.
        final int rank = ((Number) result.component2()).intValue();
        final RankingMapper.Carrier carrier = (RankingMapper.Carrier) result.component4();
        return rankingRepoImpl.updateRankHistory(status, rank, insertNew, change.getCurrent(), measuredAt, carrier, locationId, duration, speed);
    }

    // A stored record older than the new measurement has to be ranked again
    private static final Pair<Boolean, String> checkExpired(final long measuredAt, final RankHistoryEntity entity) {
        // For example, a stored time of 1000 against 2000 gives true with the stored throughput
        // id. Equal or newer stored times give false and null.
        return entity.getLastModified() < measuredAt ? new Pair<Boolean, String>(Boolean.TRUE, entity.getThroughputId()) : new Pair<Boolean, String>(Boolean.FALSE, null);
    }

    private static final SingleSource<Pair<RankingMapper.Status, Integer>> rankOrSkip(final RankingRepoImpl rankingRepoImpl, final String throughputId, final int locationId, final long measuredAt, final TelecomData telecomData, final long duration, final int speed, final ParameterCreator parameterCreator, final Pair<Boolean, String> result) {
        final boolean update = result.component1();
        final String previousThroughputId = result.component2();
        if (update) {
            // A null previous id, which is the no-row case, sends "" as the previous value and
            // sets insertNew.
            final String previous = previousThroughputId == null ? "" : previousThroughputId;
            return rankingRepoImpl.rankWithThroughput(new Change<String>(throughputId, previous), locationId, measuredAt, telecomData, previousThroughputId == null, duration, speed, parameterCreator);
        }
        // No request is sent when the stored row is still current.
        return Single.just(new Pair<RankingMapper.Status, Integer>(RankingMapper.Status.NOT_RANKING, null));
    }
    
    @Override
    public Single<Pair<RankingMapper.Status, Integer>> submitMeasurement(final String throughputId, final int locationId, final long measuredAt, final TelecomData telecomData, final int speed, final long duration, final ParameterCreator parameterCreator) {
        // No stored row for the location means ranking with insertNew set. A read error skips
        // ranking and gives NOT_RANKING instead of failing.
        // The caller passes the speed as measuredAt and the measurement time as duration (the
        // RankHistory columns speed and lastModified), so the stored time is compared with duration.
        return this.rankHistory.getFirstByLocation(locationId).map(entity -> checkExpired(duration, entity))
                .switchIfEmpty(Single.just(new Pair<Boolean, String>(Boolean.TRUE, null)))
                .onErrorReturnItem(new Pair<Boolean, String>(Boolean.FALSE, null))
                .flatMap(result -> rankOrSkip(this, throughputId, locationId, measuredAt, telecomData, duration, speed, parameterCreator, result));
    }
    
    @Override
    public Single<Pair<Integer, String>> lookupLocation(final double latitude, final double longitude) {
        final Maybe<RankLocationEntity> nearest = this.rankLocation.getNearest(latitude, longitude);
        final RankLocationEntity empty = RankingRepoImpl.emptyLocationRank;
        // Falls back to the sentinel, so an empty lookup emits two nulls instead of completing
        // empty.
        return nearest.defaultIfEmpty(empty).switchIfEmpty(Single.just(empty)).map(entity -> toLocationRank(entity));
    }
    
    @Override
    public Completable clearHistory() {
        // There is no error fallback, so a failed request or parse makes the Completable fail and
        // leaves the history untouched.
        return this.api.getRankingPeriod("1").map(response -> parsePeriod(response)).map(result -> applyPeriod(this, result)).flatMapCompletable(startUpdated -> updateOrSkip(this, startUpdated));
    }
    
    /**
     * Holds no state. Its only public constructor takes a DefaultConstructorMarker and calls the
     * private one.
     */
    public static final class RankMarker
    {
        private RankMarker() {
        }

        public RankMarker(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
