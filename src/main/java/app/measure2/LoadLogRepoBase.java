/*
 * Base repository that stores, reads back and prunes measurement results in a TelveVoRecordDao and
 * RAT records in a LogDataSource, exposing each operation as an RxJava Single. fetchResults picks
 * the oldest results before a time, enriches each with its START and END records, encodes them as
 * CSV lines and pairs them with how many results remain beyond the limit. queryStatus and
 * submitTest route an integer index to a deletion on one of the two stores, and unsupported
 * indexes are logged and answered with 0. The tag labels log messages and is also passed to
 * ResultMapper when it works out a row limit.
 */
package app.measure2;

import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.Pair;

import app.measure.result.RatEntity;
import app.measure.result.MiraRaResultEntity;

import app.areainfo.convert2.PeerRole;
import app.areainfo.convert2.ResultMapper;
import app.areainfo.convert2.TaskResult;
import app.areainfo.convert2.TransferEvent;

import app.api.FlagStore;
import app.api.ResultRepositoryV3;

import app.state.RatCollectionData;

import app.data.TelveVoRecordDao;

import app.model.MiraRaSettingData;

import app.rx2.SchedulerProvider;

import app.speedtest.api.SpeedTestGateway;

import app.util.DebugKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import jp.co.ixvano.areainfo.server.module.logdata.v4.BrowserLoadV4;
import jp.co.ixvano.areainfo.server.module.logdata.v4.BrowserLoadV4CsvEncoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadLogRepoBase<I1, I2, O> implements ResultRepositoryV3<I1, I2, O>, SpeedTestGateway {
    /**
     * Source of per-result RAT records; read when enriching results and pruned for index 0.
     */
    private final LogDataSource ratRepo;
    private final TelveVoRecordDao dao;
    private final FlagStore controllerRepo;
    private final String tag;
    private final SchedulerProvider scheduler;

    public LoadLogRepoBase(String tag, SharedPreferences pref, FlagStore controllerRepo, TelveVoRecordDao dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        this.tag = tag;
        this.controllerRepo = controllerRepo;
        this.dao = dao;
        this.ratRepo = ratRepo;
        this.scheduler = scheduler;
    }

    @Override
    public boolean isReady() {
        return controllerRepo.isEnabled();
    }

    @Override
    public Single<Integer> saveExtended(String uuid, int prevNetworkType, TaskResult taskResult, int initDelay, long execStart, long execEnd, long avoidTime, MiraRaSettingData.WebUrlData arguments) {
        // Builds the entity with id 0 and a fixed 1 in the later slot, takes the peer role from
        // the argument data (SERVER when the server setting is used, otherwise CLIENT), and
        // inserts it; the returned long is narrowed to int with a plain cast.
        MiraRaResultEntity entity = new MiraRaResultEntity(0L, uuid, prevNetworkType, execStart, execEnd, arguments.isUseServerSetting() ? PeerRole.SERVER : PeerRole.CLIENT, arguments.getRequiredAuthentication(), taskResult, initDelay, arguments.getUrlType(), arguments.getUrl(), avoidTime, 1, null);
        return dao.insert(entity).map(l -> (int) l.longValue());
    }

    // Index 0 deletes RAT records, index 1 deletes stored results; any other index is logged and yields 0.
    @Override
    public Single<Integer> queryStatus(final int threshold, long avoidTime) {
        if (threshold == 0) {
            return ratRepo.deleteBefore(avoidTime, 3);
        } else if (threshold == 1) {
            return dao.deleteResultsBefore(avoidTime);
        } else {
            return Single.fromCallable(() -> fallbackDeleteOld(this, threshold));
        }
    }

    /**
     * Runs inside fromCallable, so the log line is written only when the returned Single is
     * subscribed, not when queryStatus is called.
     */
    private static Integer fallbackDeleteOld(LoadLogRepoBase<?, ?, ?> repo, int i) {
        DebugKt.logMessage(repo.tag, "incorrect deleteOld index=" + i);
        return 0;
    }

    @Override
    public Single<Pair<Integer, List<String>>> fetchResults(int threshold, long avoidTime, Bundle arguments) {
        // Wrapping the index in a Single defers the limit lookup and the selection to
        // subscription; an exception thrown by selectOrThrow becomes an error of the returned
        // Single instead of escaping the call.
        return Single.just(threshold)
          .map(i -> createClauseCount(this, arguments, i))
          .flatMap(indexedLimit -> selectOrThrow(this, avoidTime, indexedLimit));
    }

    private static Pair<Integer, Integer> createClauseCount(LoadLogRepoBase<?, ?, ?> repo, Bundle arguments, Integer i) {
        return new Pair<>(i, ResultMapper.INSTANCE.getLimitedCount(repo.tag, i, arguments));
    }

    private static SingleSource<Pair<Integer, List<String>>> selectOrThrow(LoadLogRepoBase<?, ?, ?> repo, long avoidTime, Pair<Integer, Integer> indexedLimit) {
        Integer index = indexedLimit.getFirst();
        int limited = indexedLimit.getSecond();
        // Only index 0 can be selected; any other index throws IllegalArgumentException, e.g.
        // index 1 gives the message "incorrect select index=1.".
        if (index != null && index == 0) {
            return repo.selectEntities(avoidTime, limited);
        } else {
            throw new IllegalArgumentException("incorrect select index=" + index.intValue() + ".");
        }
    }
    /**
     * Three steps in order: load up to limit of the oldest results older than thresholdTime, turn
     * them into CSV lines, then count all results before that time to report the remainder.
     */
    private Single<Pair<Integer, List<String>>> selectEntities(long thresholdTime, int limit) {
        return dao.getOldestResults(thresholdTime, limit)
                .flatMap(this::encodeEntities)
                .flatMap(list -> countAndPair(thresholdTime, limit, list));
    }

    private SingleSource<List<String>> encodeEntities(List<MiraRaResultEntity> entities) {
        // concatMap enriches one record at a time and keeps the CSV lines in entity order; an
        // empty entity list yields an empty list.
        return Observable.fromIterable(entities)
                .map(LoadLogRepoBase::toBrowserLoad)
                .concatMap(this::saveAndAwait)
                .map(LoadLogRepoBase::encodeCsv)
                .toList();
    }
    private static BrowserLoadV4 toBrowserLoad(MiraRaResultEntity entity) {
        return ResultMapper.INSTANCE.fillBrowserLoad(null, entity);
    }
    private ObservableSource<BrowserLoadV4> saveAndAwait(BrowserLoadV4 data) {
        return ratTimingsFor(data).toObservable();
    }
    private static String encodeCsv(BrowserLoadV4 data) {
        return BrowserLoadV4CsvEncoder.encode(data);
    }

    private SingleSource<Pair<Integer, List<String>>> countAndPair(long avoidTime, int limited, List<String> list) {
        return getDao().countResultsBefore(avoidTime)
            .map(count -> pairWithCount(limited, list, count));
    }

    private static Pair<Integer, List<String>> pairWithCount(int limited, List<String> list, Long count) {
        // The first value is the total number of matching results minus the limit, e.g. 120 stored
        // results and a limit of 50 give 70.
        return new Pair<>((int) count.longValue() - limited, list);
    }

    private Single<BrowserLoadV4> ratTimingsFor(final BrowserLoadV4 data) {
        // zip waits for both the START and the END lookup and fails if either fails; the start
        // value is applied first and the end value on top of its result.
        return Single.zip(
                ratRepo.findRecords(data.telveVoId, TransferEvent.START),
                ratRepo.findRecords(data.telveVoId, TransferEvent.END),
                (start, end) -> {
                    ResultMapper mapper = ResultMapper.INSTANCE;
                    return mapper.fillBrowserLoadEnd(
                        mapper.fillBrowserLoadStart(
                            data,
                            start.getValue()
                        ),
                        end.getValue()
                    );
                }
        );
    }

    @Override
    public Single<Integer> submitTest(int index, long avoidTime, Bundle arguments) {
        // Unlike fetchResults, this path accepts indexes 0 and 1 and falls back for any other
        // index instead of throwing.
        return Single.just(index)
          .map(i -> clauseIndexPair(this, arguments, i))
          .flatMap(indexedLimit -> selectOrFallback(this, avoidTime, index, indexedLimit));
    }

    private static Pair<Integer, Integer> clauseIndexPair(LoadLogRepoBase<?, ?, ?> repo, Bundle arguments, Integer i) {
        // Only index 1 asks ResultMapper for a limit; other indexes get Integer.MAX_VALUE, which
        // selectOrFallback never uses, because index 0 deletes without a limit.
        int limited = (i == 1) ? (ResultMapper.INSTANCE.getLimitedCount(repo.tag, i, arguments)) : Integer.MAX_VALUE ;
        return new Pair<>(i, limited);
    }

    private static SingleSource<Integer> selectOrFallback(LoadLogRepoBase<?, ?, ?> repo, long avoidTime, int threshold, Pair<Integer, Integer> indexedLimit) {
        Integer index = indexedLimit.getFirst();
        int limited = indexedLimit.getSecond();
        switch (index.intValue()) {
            case 0 :
                return repo.getRatRepo().deleteBefore(avoidTime, 3);
            case 1 :
                // Passes the limit from getLimitedCount to the DAO, unlike queryStatus index 1,
                // which deletes without one.
                return repo.getDao().deleteOldestResults(avoidTime, limited);
            default :
                return Single.fromCallable(() -> fallbackDelete(repo, threshold));
        }
    }

    /**
     * Logs the index the caller passed, which is the same value switched on in selectOrFallback.
     */
    private static Integer fallbackDelete(LoadLogRepoBase<?, ?, ?> repo, int i) {
        DebugKt.logMessage(repo.tag, "incorrect delete index=" + i);
        return 0;
    }

    @Override
    public Single<Integer> saveEntry(String uuid, int prevNetworkType, TransferEvent timing, List<RatCollectionData> collections, long avoidTime) {
        return ratRepo.sendLogs(uuid, prevNetworkType, timing, collections, avoidTime);
    }

    /**
     * These accessors let subclasses and the static helpers above reach the stores and scheduler
     * without widening the fields.
     */
    protected final LogDataSource getRatRepo() {
        return ratRepo;
    }

    protected final TelveVoRecordDao getDao() {
        return dao;
    }

    protected final SchedulerProvider getScheduler() {
        return scheduler;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        new LoadLogRepoBase.Companion(null);
    }
}
