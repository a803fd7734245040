/*
 * Base for repositories that save a measurement result with one detail row per RTT value, and
 * later read, count or delete stored data, all as RxJava Singles. saveFullRecord builds the result
 * and detail entities and inserts them together. fetchResults turns stored results or details into
 * strings through the two abstract converters. queryStatus and submitTest choose an operation from
 * a small integer index. Log data goes through LogDataSource, result and detail rows through
 * TestResultRepository, and isActive follows the FlagStore.
 */
package app.measure2;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.api.FlagStore;
import app.api.ResultRepositoryV2;
import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.ResultMapper;
import app.areainfo.convert2.TransferEvent;
import app.data.TestResultRepository;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;
import app.model.ClientData;
import app.model.TelecomData;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.signal.LocationDataKt;
import app.speedtest.api.SpeedTestGateway;
import app.state.RatCollectionData;
import app.util.DebugKt;
import kotlin.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LogSendService<I1, I2, O> implements ResultRepositoryV2<I1, I2, O>, SpeedTestGateway {
    private final String logTag;
    private final FlagStore controllerRepo;
    private final TestResultRepository measureDao;
    private final SchedulerProvider scheduler;
    private final LogDataSource ratRepo;

    static {
        new Companion(null);
    }

    public LogSendService(String tag, SharedPreferences pref, FlagStore controllerRepo, TestResultRepository dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(controllerRepo, "controllerRepo");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(ratRepo, "ratRepo");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.logTag = tag;
        this.controllerRepo = controllerRepo;
        this.measureDao = dao;
        this.ratRepo = ratRepo;
        this.scheduler = scheduler;
    }

    /**
     * Converts one stored detail row into the string that the details branch of fetchResults
     * collects.
     */
    public abstract String toDetailString(TelveVoDetailEntity entity);

    /**
     * Converts one stored result into any number of strings; selectResults flattens the strings of
     * every result into one list.
     */
    public abstract Observable<String> toDetailObservable(TelveVoResultEntity entity);

    protected final TestResultRepository getDao() {
        return this.measureDao;
    }

    protected final LogDataSource getRatRepo() {
        return this.ratRepo;
    }

    protected final SchedulerProvider getScheduler() {
        return this.scheduler;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean isActive() {
        // Reads the FlagStore on every call, so the answer can change between calls.
        return this.controllerRepo.isEnabled();
    }

    @Override
    public Single<Integer> saveRecord(String uuid, int interval, TransferEvent timing, List<RatCollectionData> collections, long threshold) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(timing, "timing");
        Intrinsics.checkNotNullParameter(collections, "collections");
        return this.ratRepo.sendLogs(uuid, interval, timing, collections, threshold);
    }

    /**
     * The index chooses the operation. 0 deletes log data before threshold through LogDataSource
     * with 99 as second argument, 1 counts results and 2 counts details at threshold. Any other
     * index logs a debug line and yields 0 instead of an error.
     */
    @Override
    public Single<Integer> queryStatus(int index, long threshold) {
        Single single;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    // fromCallable delays the debug log until subscription.
                    single = Single.fromCallable(() -> {
                        return logIncorrectDeleteOld(this, index);
                    });
                    Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026          0\n            }");
                } else {
                    single = this.measureDao.countDetails(threshold);
                }
            } else {
                single = this.measureDao.countResults(threshold);
            }
        } else {
            single = this.ratRepo.deleteBefore(threshold, 99);
        }
        return single;
    }

    @Override
    public Single<Boolean> saveFullRecord(String telveVoId, long timestamp, NetworkResult result, int networkType, Long initialRttMillis, int methodCode, Double averageRttMillis, Double[] rttArray, LocationData locationData, TelecomData telecomData, ClientData clientData) {
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(rttArray, "rttArray");
        Intrinsics.checkNotNullParameter(telecomData, "telecomData");
        Intrinsics.checkNotNullParameter(clientData, "clientData");
        // 129 is the mask of constructor arguments left to their defaults
        TelveVoResultEntity entity = new TelveVoResultEntity(0L, telveVoId, timestamp, telecomData.getOperator(), telecomData.getSimOperator(), telecomData.getAccessPointName(), result, null, networkType, methodCode, initialRttMillis, averageRttMillis, LocationDataKt.fromProviderName(locationData == null ? null : locationData.getProvider()), locationData == null ? null : locationData.getLatitude(), locationData == null ? null : locationData.getLongitude(), locationData == null ? null : locationData.getAltitude(), locationData == null ? null : locationData.getAccuracy(), locationData == null ? null : locationData.getSpeed(), locationData == null ? null : locationData.getBearing(), clientData.getLibVersion(), clientData.getAppPackageName(), clientData.getAppVersion(), clientData.getDeviceVersion(), clientData.getDeviceModel(), clientData.getImei(), 129, null);
        // First builds the detail list from rttArray, then inserts result and details in one DAO
        // call. The Single emits the outcome of checkInsertedIndexes. Example: three RTT values
        // give details numbered 0, 1 and 2 that share telveVoId.
        Single single = Single.just(entity).map((resultEntity) -> {
            return buildDetailEntities(rttArray, telveVoId, resultEntity);
        }).flatMap((entityPair) -> {
            return insertResultWithDetails(this, entityPair);
        });
        Intrinsics.checkNotNullExpressionValue(single, "just(\n            TelveVo\u2026          }\n            }");
        return single;
    }

    @Override
    public Single<Integer> submitTest(int run, long threshold, Bundle clause) {
        Intrinsics.checkNotNullParameter(clause, "clause");
        Single single = Single.fromCallable(() -> {
            return buildClauseIndexed(run, this, clause);
        }).flatMap((indexLimit) -> {
            return deleteByLimit(this, threshold, run, indexLimit);
        });
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026          }\n            }");
        return single;
    }

    @Override
    public Single<Pair<Integer, List<String>>> fetchResults(int run, long threshold, Bundle clause) {
        Intrinsics.checkNotNullParameter(clause, "clause");
        Single single = Single.just(run).map((index) -> {
            return buildClauseResult(this, clause, index);
        }).flatMap((indexLimit) -> {
            return selectIndexed(this, threshold, indexLimit);
        });
        Intrinsics.checkNotNullExpressionValue(single, "just(index)\n            \u2026          }\n            }");
        return single;
    }

    /**
     * Uses the same index scheme as queryStatus for 0 and 1, but index 2 deletes through
     * deleteOlderThan with the limit instead of counting details; only index 2 uses the limit.
     */
    private static final SingleSource deleteByLimit(LogSendService this0, long threshold, int run, Pair indexLimit) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(indexLimit, "$dstr$i$limited");
        int i = ((Number) indexLimit.component1()).intValue();
        int limited = ((Number) indexLimit.component2()).intValue();
        Single single;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    single = Single.fromCallable(() -> {
                        return logIncorrectDelete(this0, run);
                    });
                    Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026  0\n                    }");
                } else {
                    single = this0.getDao().deleteOlderThan(threshold, limited);
                }
            } else {
                single = this0.getDao().countResults(threshold);
            }
        } else {
            single = this0.getRatRepo().deleteBefore(threshold, 99);
        }
        return single;
    }

    private static final Integer logIncorrectDelete(LogSendService this0, int run) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        DebugKt.debug(this0.logTag, Intrinsics.stringPlus("incorrect delete index=", run));
        return 0;
    }

    private static final Integer logIncorrectDeleteOld(LogSendService this0, int run) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        DebugKt.debug(this0.logTag, Intrinsics.stringPlus("incorrect deleteOld index=", run));
        return 0;
    }

    private static final Pair buildClauseResult(LogSendService this0, Bundle clause, Integer i) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(clause, "$clause");
        Intrinsics.checkNotNullParameter(i, "i");
        // Only index 0 consults ResultMapper; for index 1 the Integer.MAX_VALUE value is never
        // used, since selectIndexed ignores the limit there.
        int limited = i.intValue() == 0 ? ResultMapper.INSTANCE.getLimitedCount(this0.logTag, i.intValue(), clause) : Integer.MAX_VALUE;
        return new Pair(i, limited);
    }

    private static final SingleSource selectIndexed(LogSendService this0, long threshold, Pair indexLimit) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(indexLimit, "$dstr$i$limited");
        Integer i = (Integer) indexLimit.component1();
        int limited = ((Number) indexLimit.component2()).intValue();
        Single single;
        if (i != null && i.intValue() == 0) {
            single = this0.selectResults(threshold, limited);
        } else if (i != null && i.intValue() == 1) {
            single = this0.selectDetailResults(threshold);
        } else {
            // Thrown inside map, so it ends the Single with an error.
            throw new IllegalArgumentException("incorrect select index=" + ((int) i) + '.');
        }
        return single;
    }

    private final Single<Pair<Integer, List<String>>> selectDetailResults(long threshold) {
        // Details at threshold are streamed one by one, converted with toDetailString, and
        // collected back into a single list.
        Single single = this.measureDao.listDetails(threshold).flatMapObservable((it) -> {
            return listToFlowable(it);
        }).map((entity) -> {
            return detailToString(this, (TelveVoDetailEntity) entity);
        }).toList().map((list) -> {
            return logDetailData(this, (List) list);
        });
        Intrinsics.checkNotNullExpressionValue(single, "dao.selectDetail(thresho\u2026ir(0, list)\n            }");
        return single;
    }

    private static final String detailToString(LogSendService this0, TelveVoDetailEntity entity) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(entity, "entity");
        return this0.toDetailString(entity);
    }

    private static final Pair logDetailData(LogSendService this0, List list) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(list, "list");
        DebugKt.debug(this0.logTag, Intrinsics.stringPlus("detail data=", list.size()));
        // The first value is always 0 on the details branch, unlike the count-based value that
        // selectResults produces.
        return new Pair(0, list);
    }

    private static final ObservableSource listToFlowable(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }

    private final Single<Pair<Integer, List<String>>> selectResults(long threshold, int index) {
        // Results are expanded through toDetailObservable into one string list.
        // insertResult(threshold) then supplies a count, and the first value of the pair is that
        // count minus the limit.
        Single single = this.measureDao.listResults(threshold, index).flatMapObservable((it) -> {
            return listToObservable(it);
        }).flatMap((it) -> {
            return resultToDetailStrings(this, (TelveVoResultEntity) it);
        }).toList().flatMap((list) -> {
            return countAndIndex(this, threshold, index, (List) list);
        });
        Intrinsics.checkNotNullExpressionValue(single, "dao.selectResult(thresho\u2026ed, list) }\n            }");
        return single;
    }

    private static final ObservableSource listToObservable(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }

    private static final ObservableSource resultToDetailStrings(LogSendService this0, TelveVoResultEntity it) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this0.toDetailObservable(it);
    }

    private static final SingleSource countAndIndex(LogSendService this0, long threshold, int index, List list) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(list, "list");
        return this0.getDao().insertResult(threshold).map((count) -> {
            return toIndexedResult(index, list, count);
        });
    }

    private static final Pair toIndexedResult(int index, List list, Long count) {
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(count, "count");
        // The count is narrowed to int before the subtraction. Example: a count of 120 with a
        // limit of 100 gives 20.
        return new Pair(Integer.valueOf(((int) count.longValue()) - index), list);
    }

    private static final Pair buildDetailEntities(Double[] rttArray, String telveVoId, TelveVoResultEntity entity) {
        Intrinsics.checkNotNullParameter(rttArray, "$rttArray");
        Intrinsics.checkNotNullParameter(telveVoId, "$telveVoId");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // One detail per RTT value, numbered from 0 in array order; an empty rttArray gives an
        // empty list.
        List list = new ArrayList(rttArray.length);
        int i = 0;
        for (double rtt : rttArray) {
            list.add(new TelveVoDetailEntity(0L, telveVoId, i, rtt, 1, (DefaultConstructorMarker) null));
            i++;
        }
        return new Pair(entity, list);
    }

    private static final SingleSource insertResultWithDetails(LogSendService this0, Pair entityPair) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(entityPair, "$dstr$resultEntity$detailEntities");
        TelveVoResultEntity resultEntity = (TelveVoResultEntity) entityPair.component1();
        List list = (List) entityPair.component2();
        return this0.getDao().insertWithDetails(resultEntity, list).map((indexPair) -> {
            return checkInsertedIndexes(this0, list, (Pair) indexPair);
        });
    }

    // True when the result row and every detail row got a valid index.
    private static final Boolean checkInsertedIndexes(LogSendService this0, List list, Pair indexPair) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(list, "$detailEntities");
        Intrinsics.checkNotNullParameter(indexPair, "$dstr$resultIndex$detailIndexes");
        long resultIndex = ((Number) indexPair.component1()).longValue();
        List detailIndexes = (List) indexPair.component2();
        DebugKt.debug(this0.logTag, Intrinsics.stringPlus("inserted result index=", resultIndex));
        boolean inserted = false;
        // Example: resultIndex 5 with detail indexes [6, 7] for two details gives true. A negative
        // index anywhere, or fewer indexes than details, gives false.
        if (0L <= resultIndex && detailIndexes.size() == list.size()) {
            inserted = true;
            for (Object element : detailIndexes) {
                if (((Number) element).longValue() < 0L) {
                    inserted = false;
                    break;
                }
            }
        }
        return inserted;
    }

    private static final Pair buildClauseIndexed(int run, LogSendService this0, Bundle clause) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(clause, "$clause");
        int i2 = run == 2 ? ResultMapper.INSTANCE.getLimitedCount(this0.logTag, run, clause) : Integer.MAX_VALUE;
        return new Pair(run, i2);
    }
}
