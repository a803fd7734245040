/*
 * Stores and reads throughput speed-test sessions, their per-sample detail rows and the radio
 * (rat) log records tied to them, returning each operation as an RxJava Single or Maybe built over
 * the dao and the rat log source. saveSession inserts a session row, the two per-direction methods
 * write each direction's figures, queueRecord adds detail rows, and min, avg, max and median
 * aggregate those rows. In submitTest, fetchResults and queryStatus, an integer argument picks the
 * branch, and an unknown value is logged and becomes 0 or an empty page instead of an error. Paged
 * reads group or stream the rows and leave the final string form to the two abstract methods a
 * subclass supplies. startTransfer and finishTransfer read a session's stored result codes to
 * choose which rat record marks its start and its end.
 */
package app.measure2;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.api.FlagStore;
import app.api.ResultRepository;
import app.config.NetworkType;
import app.areainfo.convert2.ResultMapper;
import app.areainfo.convert2.ShareState;
import app.areainfo.convert2.TransferEvent;
import app.areainfo.convert2.UpdateMode;
import app.data.LatestOperatorStore;
import app.data.ThroughputRepository;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import app.measure.Direction;
import app.measure.MeasureMode;
import app.measure.ResultCode;
import app.model.ClientData;
import app.model.TelecomData;
import app.model.ThroughputSettingData;
import app.model.ThroughputSettingData.Download;
import app.model.ThroughputSettingData.Threshold;
import app.model.ThroughputSettingData.Upload;
import app.model.ThroughputSettingData.WarmUp;
import app.measure.result.RatEntity;
import app.measure.result.ThroughputDetailEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;
import app.measure.result.ThroughputResultSubEntity;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.signal.LocationData;
import app.signal.ProviderType;
import app.speedtest.api.SpeedTestGateway;
import app.state.RatCollectionData;
import app.util.DebugKt;
import app.util.NumberUtils;
import app.util.Wrapper;

/**
 * Abstract base that implements three repository interfaces over one dao, one rat log source and
 * one SIM info store. Subclasses supply convertEntities and loadEntity, which decide how detail
 * rows and session rows become the strings of a page.
 */
public abstract class ThroughputStore<I1, I2, O> implements ResultRepository<I1, I2, O>, SpeedTestGateway, app.repository.ThroughputRepository {
    static {
        // Runs once when the class loads and creates a Constants instance through its marker
        // constructor. The instance is not kept anywhere.
        new Constants(null);
    }

    /**
     * Fallback result with an empty id and NOT_MEASURE in both directions. startTransfer and
     * finishTransfer substitute it when no stored result exists. Because neither code is SUCCESS,
     * they then emit a Wrapper holding null instead of querying rat records.
     */
    private static final ThroughputResultSubEntity EMPTY_RESULT = new ThroughputResultSubEntity(
        "", ResultCode.NOT_MEASURE, ResultCode.NOT_MEASURE);

    /**
     * Label passed to every DebugKt.logMessage call in this class, so each log line shows which
     * store produced it.
     */
    private final String tag;
    /**
     * Record limit passed to ratRepository.sendLogs and ratRepository.deleteBefore. Index 0 of
     * submitTest and mode 0 of queryStatus use this field, not a limit read from a clause.
     */
    private final int limit;
    private final SchedulerProvider scheduler;
    private final FlagStore controllerRepository;
    private final ThroughputRepository dao;
    private final LogDataSource ratRepository;
    private final LatestOperatorStore simInfo;
    /**
     * Starts at 0 and is read only by getCount. No method in this class assigns it.
     */
    private int state = 0;

    public ThroughputStore(
            String tag,
            SharedPreferences pref,
            FlagStore controllerRepo,
            ThroughputRepository dao,
            LogDataSource ratRepo,
            LatestOperatorStore sim,
            int limit,
            SchedulerProvider scheduler) {
        super();
        // Each reference argument is checked before any field is assigned, so a null fails the
        // constructor at once instead of surfacing later inside an Rx chain.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(controllerRepo, "controllerRepo");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(ratRepo, "ratRepo");
        Intrinsics.checkNotNullParameter(sim, "sim");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.tag = tag;
        this.controllerRepository = controllerRepo;
        this.dao = dao;
        this.ratRepository = ratRepo;
        this.simInfo = sim;
        this.limit = limit;
        this.scheduler = scheduler;
    }

    /**
     * Builds one page of detail rows for a session and direction. Rows from the dao are grouped
     * and numbered, converted by the subclass, then paired with 0 in the count slot, so this
     * branch always reports 0 first.
     */
    private final Single<Pair<Integer, List<String>>> selectDetailsPaged(long id, Direction direction, int page) {
        // page is passed to dao.listStates exactly as given. When reached through fetchResults it
        // is the limit that ResultMapper read from the clause.
        Single result = dao.listStates(id, direction, page)
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.groupAndSortEntities((List) it);
                }
            })
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.convertList(ThroughputStore.this, (List) it);
                }
            })
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.wrapWithZeroIndex((List) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(result, "dao\n        .selectDetai\u2026     .map { Pair(0, it) }");
        return result;
    }

    // Groups the rows by their key, sorts each group and the groups by value, then numbers the rows of each group from 1.
    private static final List groupAndSortEntities(List entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Buckets rows by throughput id in a LinkedHashMap, so groups start in first-seen order. A
        // bucket list is created only when a row is about to be added to it, so no group is ever
        // empty.
        Sequence sequence = CollectionsKt.asSequence(entities);
        Map map = new LinkedHashMap();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object o = iterator.next();
            ThroughputMappingEntity mapping = (ThroughputMappingEntity) o;
            String s1 = mapping.getThroughputId();
            Object o3 = map.get(s1);
            if (o3 == null) {
                o3 = new ArrayList();
                map.put(s1, o3);
            }
            ((List) o3).add(o);
        }
        Collection collection = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Sorts one group by time, ascending. first() below never sees an empty list, because
            // every bucket holds at least one row, and it returns the group's earliest time.
            List list = CollectionsKt.sortedWith((Iterable) entry.getValue(), new Comparator() {
                @Override
                public final int compare(Object obj, Object obj2) {
                    return ComparisonsKt.compareValues(((ThroughputMappingEntity) obj).getTimeMillis(), ((ThroughputMappingEntity) obj2).getTimeMillis());
                }
            });
            collection.add(new Pair(((ThroughputMappingEntity) CollectionsKt.first(list)).getTimeMillis(), list));
        }
        // Orders the groups by their earliest time. The sort is stable, so groups with equal
        // earliest times keep their first-seen order. Example: rows A@30, B@10 and A@20 give
        // groups A=[20,30] and B=[10], ordered B then A.
        Iterable iterable = CollectionsKt.sortedWith(CollectionsKt.toList(collection), new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                return ComparisonsKt.compareValues(((Number) ((Pair) obj).getFirst()).longValue(), ((Number) ((Pair) obj2).getFirst()).longValue());
            }
        });
        Collection collection1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : (Iterable<Pair>) iterable) {
            Iterable iterable1 = (List) pair.getSecond();
            Collection collection2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable1, 10));
            // Numbers the rows of each group from 1, restarting for every group. Continuing the
            // example, the output is (1,B@10), (1,A@20), (2,A@30).
            int i = 0;
            for (Object o : iterable1) {
                int index = i + 1;
                // Stops with an exception if the counter wraps negative past Int.MAX_VALUE rows,
                // instead of emitting negative positions.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ThroughputMappingEntity mapping = (ThroughputMappingEntity) o;
                collection2.add(new Pair(i + 1, mapping));
                i = index;
            }
            collection1.add(collection2);
        }
        // Flattens the per-group lists back into one list of (position, row) pairs, keeping group
        // order.
        return CollectionsKt.flatten(collection1);
    }

    /**
     * Static bridge that lets the map step call the subclass's convertEntities on the captured
     * store.
     */
    private static final List convertList(ThroughputStore store, List list) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(list, "list");
        return store.convertEntities(list);
    }

    /**
     * Puts 0 in the count slot for detail pages. Completed pages compute this value in
     * buildCountPair instead.
     */
    private static final Pair wrapWithZeroIndex(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Pair(0, it);
    }

    /**
     * Chooses the rat record that marks the end of a transfer. It picks UPLOAD_END when upload
     * succeeded, otherwise DOWNLOAD_END when download succeeded. Upload is checked first, the
     * reverse of startTransferStep, so when both directions succeeded the pair runs from
     * DOWNLOAD_START to UPLOAD_END.
     */
    private static final SingleSource finishTransferStep(ThroughputStore store, String uuid, ThroughputResultSubEntity result) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(uuid, "$uuid");
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getUploadResult() == ResultCode.SUCCESS) {
            return store.getRatRepository().findRecords(uuid, TransferEvent.UPLOAD_END);
        }
        if (result.getDownloadResult() == ResultCode.SUCCESS) {
            return store.getRatRepository().findRecords(uuid, TransferEvent.DOWNLOAD_END);
        }
        // Neither direction succeeded, which includes EMPTY_RESULT, so no rat lookup is made and a
        // Wrapper holding null is emitted.
        Single single = Single.just(new Wrapper(null));
        Intrinsics.checkNotNullExpressionValue(single, "{\n                    Si\u2026(null))\n                }");
        return single;
    }

    /**
     * Builds one page of completed sessions. The dao's rows are streamed one at a time into the
     * subclass's loadEntity and collected into a list. That list is then paired with a count
     * derived from dao.latestTimestamp.
     */
    private final Single<Pair<Integer, List<String>>> selectCompletedPage(long id, int page) {
        Single result = dao.listRecentThroughput(id, page)
            .flatMapObservable(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.flattenList((List) it);
                }
            })
            .concatMap(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.convertEntity(ThroughputStore.this, (ThroughputEntity) it);
                }
            })
            .toList()
            .flatMap(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.countAndPage(ThroughputStore.this, id, page, (List) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(result, "dao\n        .selectCompl\u2026imited, list) }\n        }");
        return result;
    }

    /**
     * Wraps the dao's list as an Observable so concatMap can process it element by element.
     */
    private static final ObservableSource flattenList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }

    /**
     * Static bridge to the subclass's loadEntity for one session row.
     */
    private static final ObservableSource convertEntity(ThroughputStore store, ThroughputEntity entity) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(entity, "entity");
        return store.loadEntity(entity);
    }

    /**
     * Runs dao.latestTimestamp(id) only after the whole page has been converted, then pairs the
     * value it emits with that page.
     */
    private static final SingleSource countAndPage(ThroughputStore store, long id, int page, List list) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(list, "list");
        return store.getDao().latestTimestamp(id).map(new Function() {
            @Override
            @SuppressWarnings("unchecked")
            public Object apply(Object it) {
                return ThroughputStore.buildCountPair(page, list, (Long) it);
            }
        });
    }

    /**
     * The count slot is the dao value narrowed to int, minus page, where page is the clause limit
     * from selectByIndex. Example: 25 with page 10 gives (15, list). A value outside the int range
     * is truncated by intValue before the subtraction.
     */
    private static final Pair buildCountPair(int page, List $list, Long count) {
        Intrinsics.checkNotNullParameter($list, "$list");
        Intrinsics.checkNotNullParameter(count, "count");
        return new Pair(count.intValue() - page, $list);
    }

    /**
     * Chooses the rat record that marks the start of a transfer. Download is checked first and
     * upload second, so a session where only upload succeeded starts at UPLOAD_START.
     */
    private static final SingleSource startTransferStep(ThroughputStore store, String uuid, ThroughputResultSubEntity result) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(uuid, "$uuid");
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getDownloadResult() == ResultCode.SUCCESS) {
            return store.getRatRepository().findRecords(uuid, TransferEvent.DOWNLOAD_START);
        }
        if (result.getUploadResult() == ResultCode.SUCCESS) {
            return store.getRatRepository().findRecords(uuid, TransferEvent.UPLOAD_START);
        }
        Single single = Single.just(new Wrapper(null));
        Intrinsics.checkNotNullExpressionValue(single, "{\n                    Si\u2026(null))\n                }");
        return single;
    }

    /**
     * Only logs the error. It is used from doOnError, so the error still reaches the subscriber
     * afterwards.
     */
    private static final void logError(Throwable e) {
        DebugKt.logThrowable(e);
    }

    /**
     * Unpacks the (result id, relation id) pair from dao.insertWithState and logs both values. It
     * returns true only when both ids are non-negative. Example: (5, 7) gives true and (5, -1)
     * gives false.
     */
    private static final Boolean checkInserted(ThroughputStore store, Pair resultRelation) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(resultRelation, "$dstr$result$relation");
        long resultId = ((Number) resultRelation.getFirst()).longValue();
        long relationId = ((Number) resultRelation.getSecond()).longValue();
        DebugKt.logMessage(store.getTag(), "inserted: result = " + resultId + ", relation = " + relationId);
        return 0 <= relationId && 0 <= resultId;
    }

    /**
     * Keeps a negative insert id unchanged and otherwise replaces it with traffic, which
     * queueRecord fills with requestTimestamp. Example: insert id 42 becomes requestTimestamp,
     * while -1 stays -1.
     */
    private static final Long mapInsertId(long traffic, Long it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.longValue() >= 0 ? Long.valueOf(traffic) : it;
    }

    /**
     * Casting a double to long drops the fraction toward zero, turns NaN into 0 and clamps values
     * beyond the long range. Example: 12.9 becomes 12 and -3.7 becomes -3. The two sibling
     * converters behave the same way.
     */
    private static final Long toLongFromRatio(Double it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (long) it.doubleValue();
    }

    private static final Long toLongFromCount(Double it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (long) it.doubleValue();
    }

    /**
     * Scans NetworkType.values() for the first constant whose getValue() equals value. When
     * nothing matches it returns a Wrapper holding null rather than throwing.
     */
    private static final Wrapper findSectionType(int value) {
        NetworkType type;
        NetworkType[] values = NetworkType.values();
        int length = values.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                type = null;
                break;
            }
            type = values[i2];
            if (type.getValue() == value) {
                break;
            }
            i2++;
        }
        return new Wrapper(type);
    }

    /**
     * For a known network type, it combines the session's total row count with its count for that
     * type and divides. For an unknown type it emits 0.0 without querying the dao.
     */
    private static final SingleSource queryThroughputRatio(ThroughputStore store, String throughputId, Wrapper wrapper) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(throughputId, "$throughputId");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        NetworkType type = (NetworkType) wrapper.getValue();
        Single single = null;
        if (type != null) {
            // Single.zip subscribes to both counts and waits for both. If either count fails, the
            // whole ratio fails.
            single = Single.zip(store.getDao().countByThroughputId(throughputId),
                store.getDao().countByProbe(throughputId, type), new BiFunction() {
                @Override
                public Object apply(Object all, Object anyNetworkTypeCount) {
                    return ThroughputStore.calcRatio((Integer) all, (Integer) anyNetworkTypeCount);
                }
                });
        }
        return single == null ? Single.just(Double.valueOf(0.0d)) : single;
    }

    /**
     * Converts to double before dividing, so the result is a fraction and not an integer quotient.
     * Example: 3 of 4 rows gives 0.75. With 0 rows in total, 0/0 gives NaN and a non-zero count
     * over 0 gives Infinity.
     */
    private static final Double calcRatio(Integer all, Integer anyNetworkTypeCount) {
        Intrinsics.checkNotNullParameter(all, "all");
        Intrinsics.checkNotNullParameter(anyNetworkTypeCount, "anyNetworkTypeCount");
        return (double) anyNetworkTypeCount.intValue() / all.intValue();
    }

    /**
     * Returns true only when the dao reports at least one changed row. A count of 0 gives false
     * rather than an error.
     */
    private static final Boolean checkDownloadResult(ThroughputStore store, Integer count) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(count, "count");
        DebugKt.logMessage(store.getTag(), Intrinsics.stringPlus("updateDownloadResult: result = ", count));
        return count.intValue() > 0;
    }

    /**
     * Both counts from observeCounts must be positive. A single zero makes the result false, even
     * when the other count is positive.
     */
    private static final Boolean checkEndResult(ThroughputStore store, Pair resultRelation) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(resultRelation, "$dstr$result$relation");
        int resultCount = ((Number) resultRelation.getFirst()).intValue();
        int relationCount = ((Number) resultRelation.getSecond()).intValue();
        DebugKt.logMessage(store.getTag(), "updateEndResult: resultCount = " + resultCount + ", relationCount = " + relationCount);
        return resultCount > 0 && relationCount > 0;
    }

    private static final Boolean checkUploadResult(ThroughputStore store, Integer count) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(count, "count");
        DebugKt.logMessage(store.getTag(), Intrinsics.stringPlus("updateUploadResult: count = ", count));
        return count.intValue() > 0;
    }

    private static final Long toLongFromDouble(Double it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (long) it.doubleValue();
    }

    /**
     * Only index 1 reads a limit from the clause. Every other index gets Integer.MAX_VALUE, which
     * deleteByIndex ignores for index 0 and never passes to the dao for other indexes.
     */
    private static final Pair countByClause(ThroughputStore store, Bundle clause, Integer index) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(clause, "$clause");
        Intrinsics.checkNotNullParameter(index, "i");
        int limit = index.intValue() == 1 ? ResultMapper.INSTANCE.getLimitedCount(store.getTag(), index.intValue(), clause) : Integer.MAX_VALUE;
        return new Pair(index, limit);
    }

    /**
     * index is the value captured from submitTest and equals the first element of the pair. It is
     * used only in the log line for an unknown index.
     */
    private static final SingleSource deleteByIndex(ThroughputStore store, long id, int index, Pair modeAndLimit) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(modeAndLimit, "$dstr$i$limited");
        Integer mode = (Integer) modeAndLimit.getFirst();
        int limit = ((Number) modeAndLimit.getSecond()).intValue();
        int modeValue = mode;
        // Index 0 deletes rat records against the store's own limit field, not the limit in the
        // pair. Index 1 deletes rows before id up to the clause limit. Any other index logs and
        // yields 0 instead of failing.
        if (modeValue == 0) {
            return store.getRatRepository().deleteBefore(id, store.getLimit());
        }
        if (modeValue == 1) {
            return store.getDao().deleteBefore(id, limit);
        }
        // fromCallable defers the log line and the 0 until subscription, so an unknown index is
        // reported when the Single runs, not when it is built.
        Single single = Single.fromCallable(new Callable() {
                @Override
                public Object call() {
                    return ThroughputStore.logDeleteIncorrectIndex(store, index);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026      0\n                }");
        return single;
    }

    /**
     * Fallback result for submitTest: logs the rejected index and emits 0, as if nothing were
     * deleted.
     */
    private static final Integer logDeleteIncorrectIndex(ThroughputStore store, int index) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        DebugKt.logMessage(store.getTag(), "delete: incorrect index = " + index + ".");
        return 0;
    }

    /**
     * Same fallback as logDeleteIncorrectIndex, but with the label that queryStatus uses.
     */
    private static final Integer logDeleteOldIncorrectIndex(ThroughputStore store, int index) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        DebugKt.logMessage(store.getTag(), "deleteOld: incorrect index = " + index + ".");
        return 0;
    }

    /**
     * Unlike countByClause, every index asks the clause for its limit. That limit becomes the page
     * argument of the query chosen in selectByIndex.
     */
    private static final Pair countWithClause(ThroughputStore store, Bundle clause, Integer index) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(clause, "$clause");
        Intrinsics.checkNotNullParameter(index, "i");
        return new Pair(index, ResultMapper.INSTANCE.getLimitedCount(store.getTag(), index.intValue(), clause));
    }

    /**
     * Index 0 reads completed sessions, 1 reads download detail rows, 2 reads upload detail rows,
     * and any other index yields an empty page. The clause limit is passed as the page argument.
     */
    private static final SingleSource selectByIndex(ThroughputStore store, long id, Pair modeAndLimit) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(modeAndLimit, "$dstr$i$limited");
        Integer mode = (Integer) modeAndLimit.getFirst();
        int limit = ((Number) modeAndLimit.getSecond()).intValue();
        int modeValue = mode;
        if (modeValue == 0) {
            return store.selectCompletedPage(id, limit);
        }
        Direction d = modeValue == 1 ? Direction.DOWNLOAD : modeValue == 2 ? Direction.UPLOAD : null;
        if (d != null) {
            return store.selectDetailsPaged(id, d, limit);
        }
        // Deferred like the other fallbacks. The emitted (0, empty list) has the same shape as a
        // real page, so callers need no special case.
        Single single = Single.fromCallable(new Callable() {
                @Override
                public Object call() {
                    return ThroughputStore.emptyDataForIndex(store, mode);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026List())\n                }");
        return single;
    }

    /**
     * Logs the rejected index and returns a pair with a 0 count and an empty list.
     */
    private static final Pair emptyDataForIndex(ThroughputStore store, Integer index) {
        Intrinsics.checkNotNullParameter(store, "this$0");
        Intrinsics.checkNotNullParameter(index, "$i");
        DebugKt.logMessage(store.getTag(), "getData: incorrect index = " + index.intValue() + ".");
        return new Pair(0, CollectionsKt.emptyList());
    }

    /**
     * Emits the dao's median speed as a long, truncated toward zero. The range query is used only
     * when limitedOptimizedCount and windowedSampleCount are both non-null; if just one is given,
     * both are ignored. An empty Maybe from the dao stays empty.
     */
    @Override
    public Maybe<Long> min(String throughputId, Direction transferType, MeasureMode sectionType,
                                        Integer limitedOptimizedCount, Integer windowedSampleCount) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        Maybe source = (limitedOptimizedCount != null && windowedSampleCount != null ? dao.medianSpeedRange(throughputId, transferType,
            sectionType, limitedOptimizedCount.intValue(), windowedSampleCount.intValue()) : dao.medianSpeed(throughputId, transferType,
            sectionType))
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.toLongFromCount((Double) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(source, "if (limitedOptimizedCoun\u2026    }.map { it.toLong() }");
        return source;
    }

    @Override
    public Single<List<Double>> median(String throughputId, Direction transferType, MeasureMode sectionType,
                                                 Integer limitedOptimizedCount, Integer windowedSampleCount, int afterRank, int limit) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        // afterRank and limit are passed straight to the dao. The same both-or-neither rule as in
        // min picks the windowed query.
        return limitedOptimizedCount != null && windowedSampleCount != null ? dao.listSpeedsWindowed(throughputId, transferType,
            sectionType, limitedOptimizedCount.intValue(), windowedSampleCount.intValue(), afterRank, limit) :
            dao.listSpeeds(throughputId, transferType, sectionType, afterRank, limit);
    }

    /**
     * Emits the dao's average speed, truncated to a long. It follows the same both-or-neither rule
     * and empty behaviour as min.
     */
    @Override
    public Maybe<Long> avg(String throughputId, Direction transferType, MeasureMode sectionType,
                                       Integer limitedOptimizedCount, Integer windowedSampleCount) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        Maybe source = (limitedOptimizedCount != null && windowedSampleCount != null ? dao.averageSpeedRange(throughputId,
            transferType, sectionType, limitedOptimizedCount.intValue(),
            windowedSampleCount.intValue()) : dao.averageSpeed(throughputId, transferType, sectionType))
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.toLongFromDouble((Double) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(source, "if (limitedOptimizedCoun\u2026    }.map { it.toLong() }");
        return source;
    }

    /**
     * Writes the upload figures through dao.updateThroughput, then maps the changed-row count to a
     * Boolean via checkUploadResult. Only throughputId and uploadResult are required; every figure
     * may be null and is passed on as given.
     */
    @Override
    public Single<Boolean> saveThroughputResult(String throughputId, ResultCode uploadResult, Long uploadStartTimestamp,
                                               Long uploadEndTimestamp, Integer uploadSampleCount, Long minUploadThroughputBps,
                                               Long maxUploadThroughputBps, Long uploadTransferredBytes,
                                               Long uploadMeasurementElapsedMillis, Double uploadAverageThroughputMbps) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(uploadResult, "uploadResult");
        Single single = dao.updateThroughput(throughputId, uploadResult, uploadStartTimestamp,
            uploadEndTimestamp, uploadSampleCount, minUploadThroughputBps, maxUploadThroughputBps,
            uploadTransferredBytes, uploadMeasurementElapsedMillis, uploadAverageThroughputMbps)
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.checkUploadResult(ThroughputStore.this,
                        (Integer) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "dao\n        .updateUploa\u2026      0 < count\n        }");
        return single;
    }

    /**
     * Download counterpart of saveThroughputResult. It goes through dao.insertThroughput and
     * checkDownloadResult, with the same nullability rules.
     */
    @Override
    public Single<Boolean> updateThroughputResult(String throughputId, ResultCode downloadResult, Long downloadStartTimestamp,
                                             Long downloadEndTimestamp, Integer downloadSampleCount,
                                             Long minDownloadThroughputBps, Long maxDownloadThroughputBps,
                                             Long downloadTransferredBytes, Long downloadMeasurementElapsedMillis,
                                             Double downloadAverageThroughputMbps) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        Single single = dao.insertThroughput(throughputId, downloadResult, downloadStartTimestamp, downloadEndTimestamp, downloadSampleCount,
            minDownloadThroughputBps, maxDownloadThroughputBps, downloadTransferredBytes,
            downloadMeasurementElapsedMillis, downloadAverageThroughputMbps)
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.checkDownloadResult(ThroughputStore.this,
                        (Integer) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "dao\n        .updateDownl\u2026      0 < count\n        }");
        return single;
    }

    /**
     * Emits the rat record that marks the end of the session's last successful transfer, or a
     * Wrapper holding null.
     */
    protected final Single<Wrapper<RatEntity>> finishTransfer(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Maybe maybe = dao.findSnapshotById(uuid)
            .defaultIfEmpty(EMPTY_RESULT);
        Single single = maybe.switchIfEmpty(Single.just(EMPTY_RESULT))
            .flatMap(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.finishTransferStep(ThroughputStore.this,
                        uuid, (ThroughputResultSubEntity) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "dao\n        .selectPairR\u2026}\n            }\n        }");
        return single;
    }

    /**
     * Resolves the clause limit for index, then runs that index's delete branch. The Single emits
     * whatever count the chosen delete reports, or 0 for an unknown index.
     */
    @Override
    public Single<Integer> submitTest(int index, long id, Bundle clause) {
        Intrinsics.checkNotNullParameter(clause, "clause");
        Single single = Single.just(index)
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.countByClause(ThroughputStore.this, clause,
                        (Integer) it);
                }
            })
            .flatMap(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    // id is the boundary passed to either deleteBefore call.
                    return ThroughputStore.deleteByIndex(ThroughputStore.this, id, index,
                        (Pair) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "just(index)\n        .map\u2026}\n            }\n        }");
        return single;
    }

    /**
     * Gives the static helpers and subclasses access to the rat log source; the field itself is
     * private.
     */
    protected final LogDataSource getRatRepository() {
        return this.ratRepository;
    }

    protected final int getLimit() {
        return this.limit;
    }

    /**
     * Forwards to ratRepository.sendLogs, inserting this store's limit between uuid and timing.
     */
    @Override
    public Single<Integer> saveRatResult(String uuid, TransferEvent timing, List<RatCollectionData> collections,
                                             long elapsedRealtime) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(timing, "timing");
        Intrinsics.checkNotNullParameter(collections, "collections");
        return ratRepository.sendLogs(uuid, limit, timing,
            collections, elapsedRealtime);
    }

    /**
     * Reads settings from the rat log source. queueRecord calls this for every detail row it
     * inserts.
     */
    @Override
    public CnnData getSettings() {
        return ratRepository.getSettings();
    }

    protected final SchedulerProvider getScheduler() {
        return scheduler;
    }

    /**
     * Start-side counterpart of finishTransfer, with the same EMPTY_RESULT fallback.
     */
    protected final Single<Wrapper<RatEntity>> startTransfer(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Maybe maybe = dao.findSnapshotById(uuid)
            .defaultIfEmpty(EMPTY_RESULT);
        Single single = maybe.switchIfEmpty(Single.just(EMPTY_RESULT))
            .flatMap(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.startTransferStep(ThroughputStore.this,
                        uuid, (ThroughputResultSubEntity) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "dao\n        .selectPairR\u2026}\n            }\n        }");
        return single;
    }

    protected final String getTag() {
        return this.tag;
    }

    /**
     * Reports controllerRepository.isEnabled() rather than any state held by this class.
     */
    @Override
    public boolean isRunning() {
        return controllerRepository.isEnabled();
    }

    /**
     * Delegates to ratRepository.saveConfig. getSettings reads from the same source, so later
     * detail rows pick up the new active custom type.
     */
    @Override
    public void updateSettings(CnnData value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ratRepository.saveConfig(value);
    }

    /**
     * Plain delegate to the dao. Unlike the aggregate methods, it has no range-limited variant.
     */
    @Override
    public Single<Integer> countStoredSamples(String throughputId, Direction transferType, MeasureMode sectionType) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        return dao.countByRange(throughputId, transferType, sectionType);
    }

    /**
     * Builds a full session row from the start-time inputs and inserts it together with a state
     * value. The Single emits true only when both insert ids are non-negative, and it errors if
     * the insert fails.
     */
    @Override
    public Single<Boolean> saveSession(String throughputId, long startTimestamp, int networkType, int migrationCellular,
                                     TelecomData telecomData, ThroughputSettingData settings, LocationData location,
                                     ClientData clientData,
                                     ResultCode result, boolean start) {
        Download downloadSettings2;
        WarmUp warmUpDownload;
        Download downloadSettings3;
        WarmUp warmUpDownload2;
        Upload uploadSettings2;
        WarmUp warmUpUpload;
        Upload uploadSettings3;
        WarmUp warmUpUpload2;
        Threshold thresholdDownload;
        Download downloadSettings4;
        WarmUp warmUpDownload3;
        Download downloadSettings5;
        Threshold thresholdUpload;
        Upload uploadSettings4;
        WarmUp warmUpUpload3;
        Upload uploadSettings5;
        ProviderType providerType;
        UpdateMode updateMode2;
        UpdateMode updateMode3;
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(telecomData, "telecomData");
        Intrinsics.checkNotNullParameter(clientData, "clientData");
        Intrinsics.checkNotNullParameter(result, "result");
        DebugKt.logMessage(this.tag, "insert: result = " + result + ", start = " + start + ", throughputId = " + throughputId);
        // The operator, SIM operator and access point names go through simInfo's getOrSetLatest
        // methods before being stored, instead of being copied from telecomData directly.
        String telecomOperatorName = simInfo.getOrSetLatestOperatorName(telecomData.getOperator());
        String simOperatorName = simInfo.getOrSetLatestSimOperatorName(telecomData.getSimOperator());
        String carrierPackageName = simInfo.getOrSetLatestAccessPointName(telecomData.getAccessPointName());
        // Each settings value is read through a null-checked chain, so a null settings, direction
        // or warm-up object yields null for that value. Only the two warm-up modes fall back, to
        // UpdateMode.NONE.
        if (settings == null || (downloadSettings2 = settings.getDownload()) == null || (warmUpDownload = downloadSettings2.getWarmUp()) == null) {
            updateMode2 = null;
        } else {
            updateMode2 = warmUpDownload.getMode();
        }
        UpdateMode downloadWarmUpMode = updateMode2 == null ? UpdateMode.NONE : updateMode2;
        Long downloadWarmUpTraffic = settings == null || (downloadSettings3 = settings.getDownload()) == null || (warmUpDownload2 = downloadSettings3.getWarmUp()) == null ? null : warmUpDownload2.getTraffic();
        Long downloadWarmUpElapsedMillis = settings == null || (downloadSettings4 = settings.getDownload()) == null || (warmUpDownload3 = downloadSettings4.getWarmUp()) == null ? null : warmUpDownload3.getTime();
        Integer downloadMaxConnectionCount = settings == null || (downloadSettings5 = settings.getDownload()) == null ? null : downloadSettings5.getSession();
        if (settings == null || (uploadSettings2 = settings.getUpload()) == null || (warmUpUpload = uploadSettings2.getWarmUp()) == null) {
            updateMode3 = null;
        } else {
            updateMode3 = warmUpUpload.getMode();
        }
        UpdateMode uploadWarmUpMode = updateMode3 == null ? UpdateMode.NONE : updateMode3;
        Long uploadWarmUpTraffic = settings == null || (uploadSettings3 = settings.getUpload()) == null || (warmUpUpload2 = uploadSettings3.getWarmUp()) == null ? null : warmUpUpload2.getTraffic();
        Long uploadWarmUpElapsedMillis = settings == null || (uploadSettings4 = settings.getUpload()) == null || (warmUpUpload3 = uploadSettings4.getWarmUp()) == null ? null : warmUpUpload3.getTime();
        Integer uploadMaxConnectionCount = settings == null || (uploadSettings5 = settings.getUpload()) == null ? null : uploadSettings5.getSession();
        // Each direction's threshold traffic and time are read the same way. A null settings,
        // direction or threshold gives null.
        Long downloadWarmUpTimestamp = settings == null || (downloadSettings2 = settings.getDownload()) == null || (thresholdDownload = downloadSettings2.getThreshold()) == null ? null : thresholdDownload.getTraffic();
        Long downloadMaxSamples = settings == null || (downloadSettings2 = settings.getDownload()) == null || (thresholdDownload = downloadSettings2.getThreshold()) == null ? null : thresholdDownload.getTime();
        Long uploadWarmUpTimestamp = settings == null || (uploadSettings2 = settings.getUpload()) == null || (thresholdUpload = uploadSettings2.getThreshold()) == null ? null : thresholdUpload.getTraffic();
        Long uploadMaxSamples = settings == null || (uploadSettings2 = settings.getUpload()) == null || (thresholdUpload = uploadSettings2.getThreshold()) == null ? null : thresholdUpload.getTime();
        // A missing location stores ProviderType.NULL_REPLACE, with null coordinates, accuracy,
        // speed and bearing.
        if (location == null) {
            providerType = null;
        } else {
            providerType = location.getProviderType();
        }
        ProviderType locationProviderType = providerType == null ? ProviderType.NULL_REPLACE : providerType;
        Double latitude = location == null ? null : location.getLatitude();
        Double longitude = location == null ? null : location.getLongitude();
        Double altitudeMeters = location == null ? null : location.getAltitude();
        Float locationAccuracyMeters = location == null ? null : location.getAccuracy();
        Float locationSpeedMetersPerSecond = location == null ? null : location.getSpeed();
        Float locationBearingDegrees = location == null ? null : location.getBearing();
        int clientVersion = clientData.getLibVersion();
        String clientApplicationId = clientData.getAppPackageName();
        int clientApplicationVersion = clientData.getAppVersion();
        String clientOsVersion = clientData.getDeviceVersion();
        String clientDeviceModel = clientData.getDeviceModel();
        String clientDeviceId = clientData.getImei();
        // The row is passed id 0. startTimestamp fills two slots and result fills one slot in each
        // direction's block, while the remaining measured figures in each block start as null.
        ThroughputEntity entity = new ThroughputEntity(0, throughputId, startTimestamp,
            startTimestamp, telecomOperatorName, simOperatorName, carrierPackageName,
            networkType, migrationCellular, downloadWarmUpMode, downloadWarmUpTraffic,
            downloadWarmUpElapsedMillis, downloadMaxConnectionCount, uploadWarmUpMode,
            uploadWarmUpTraffic, uploadWarmUpElapsedMillis, uploadMaxConnectionCount, result,
            downloadWarmUpTimestamp, downloadMaxSamples, null, null, null,
            null, null, null, null, result,
            uploadWarmUpTimestamp, uploadMaxSamples, null, null, null, null, null,
            null, null, locationProviderType, latitude, longitude, altitudeMeters,
            locationAccuracyMeters, locationSpeedMetersPerSecond, locationBearingDegrees, 0.0d,
            clientVersion, clientApplicationId, clientApplicationVersion, clientOsVersion,
            clientDeviceModel, clientDeviceId, ShareState.SHARE_STATE_NOT_SHARED, -940572671, 4127, null);
        // A true start passes 1; otherwise NumberUtils.combine(1, 2) is passed. The value goes to
        // dao.insertWithState together with startTimestamp.
        int transferEvent = start ? 1 : NumberUtils.combine(1, 2);
        Single single = dao.insertWithState(entity, transferEvent, startTimestamp)
            .doOnError(new Consumer() {
                @Override
                public final void accept(Object it) {
                    ThroughputStore.logError((Throwable) it);
                }
            })
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.checkInserted(ThroughputStore.this,
                        (Pair) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "dao.insertResult(entity,\u2026 <= result)\n            }");
        return single;
    }

    /**
     * Emits the dao's sum query result as a long, truncated toward zero, with the same
     * both-or-neither rule as min.
     */
    @Override
    public Maybe<Long> max(String throughputId, Direction transferType, MeasureMode sectionType,
                                       Integer limitedOptimizedCount, Integer windowedSampleCount) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        Maybe source = (limitedOptimizedCount != null && windowedSampleCount != null ? dao.sumSpeedsRange(throughputId, transferType,
            sectionType, limitedOptimizedCount.intValue(), windowedSampleCount.intValue()) : dao.sumSpeeds(throughputId, transferType,
            sectionType))
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.toLongFromRatio((Double) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(source, "if (limitedOptimizedCoun\u2026    }.map { it.toLong() }");
        return source;
    }

    @Override
    public Single<Integer> queryStatus(int operatorName, long endTimestamp) {
        // Despite its name, this int is a mode switch. 0 deletes rat records against limit, 1
        // counts pending rows, and anything else logs and returns 0.
        if (operatorName == 0) {
            return this.ratRepository.deleteBefore(endTimestamp, this.limit);
        }
        if (operatorName == 1) {
            return this.dao.countPending(endTimestamp);
        }
        // Deferred so the log line appears on subscription. The Single then emits 0.
        Single single = Single.fromCallable(new Callable() {
            @Override
            public Object call() {
                return ThroughputStore.logDeleteOldIncorrectIndex(ThroughputStore.this, operatorName);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026)\n            0\n        }");
        return single;
    }

    /**
     * Passes endTimestamp twice and the constant 2 to dao.observeCounts. The result is true only
     * when both returned counts are positive.
     */
    @Override
    public Single<Boolean> deleteSession(String throughputId, long endTimestamp) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Single single = dao.observeCounts(throughputId, endTimestamp,
            2, endTimestamp).map(new Function() {
            @Override
            @SuppressWarnings("unchecked")
            public Object apply(Object it) {
                return ThroughputStore.checkEndResult(ThroughputStore.this,
                    (Pair) it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "dao\n        .updateEndRe\u2026&& 0 < relation\n        }");
        return single;
    }

    @Override
    public int getCount() {
        return state;
    }

    /**
     * Resolves the clause limit for id, then reads one page through selectByIndex, using
     * responseId as the session id. The first value of the pair is the count from buildCountPair
     * for completed pages, and 0 for detail and unknown pages.
     */
    @Override
    public Single<Pair<Integer, List<String>>> fetchResults(int id, long responseId, Bundle clause) {
        Intrinsics.checkNotNullParameter(clause, "clause");
        Single single = Single.just(id)
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.countWithClause(ThroughputStore.this, clause,
                        (Integer) it);
                }
            })
            .flatMap(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.selectByIndex(ThroughputStore.this, responseId,
                        (Pair) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "just(index)\n        //\u53d6\u5f97\u2026}\n            }\n        }");
        return single;
    }

    /**
     * Inserts one detail row with id 0 and the active custom type from the current settings. It
     * then emits requestTimestamp when the insert id is non-negative, or the negative id itself.
     */
    @Override
    public Single<Long> queueRecord(String throughputId, long requestTimestamp, long receiveTimestamp,
                                   Direction transferType, MeasureMode transferName) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(transferName, "section");
        Single single = dao.insertRecord(new ThroughputDetailEntity(0, throughputId, receiveTimestamp, transferType,
            requestTimestamp, transferName, getSettings().getActiveCustomType()))
            .map(new Function() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object it) {
                    return ThroughputStore.mapInsertId(requestTimestamp, (Long) it);
                }
            });
        Intrinsics.checkNotNullExpressionValue(single, "dao\n        .insertDetai\u2026it < 0) it else traffic }");
        return single;
    }

    /**
     * Turns the (position, row) pairs, already grouped and numbered by groupAndSortEntities, into
     * the strings of a detail page. The returned list is emitted unchanged.
     */
    public abstract List<String> convertEntities(List<Pair<Integer, ThroughputMappingEntity>> ids);

    /**
     * Turns one session row into zero or more strings, which selectCompletedPage joins in row
     * order.
     */
    public abstract Observable<String> loadEntity(ThroughputEntity input);

    /**
     * Gives the static helpers and subclasses access to the dao; the field itself is private.
     */
    protected final ThroughputRepository getDao() {
        return this.dao;
    }

    /**
     * Emits the share of a session's rows that have the network type whose getValue() equals
     * value, or 0.0 when no NetworkType matches. The lookup runs on subscription through
     * fromCallable.
     */
    @Override
    public Single<Double> ratOccupancy(String throughputId, int value) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Single single = Single.fromCallable(new Callable() {
            @Override
            public Object call() {
                return ThroughputStore.findSectionType(value);
            }
        }).flatMap(new Function() {
            @Override
            @SuppressWarnings("unchecked")
            public Object apply(Object it) {
                return ThroughputStore.queryThroughputRatio(ThroughputStore.this,
                    throughputId, (Wrapper) it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable { Wrapper(C\u2026ingle.just(0.0)\n        }");
        return single;
    }

    /**
     * Holder class with a private constructor and a marker constructor. The static initializer
     * above creates its only instance and keeps no reference to it.
     */
    public static final class Constants {
        private Constants() {
        }

        public Constants(DefaultConstructorMarker marker) {
            this();
        }
    }

}
