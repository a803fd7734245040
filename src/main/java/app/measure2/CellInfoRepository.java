/*
 * Serves stored RAT records as CSV lines when results are requested. fetchResults asks
 * ResultMapper which types are required, then picks a pipeline depending on whether type 3, this
 * repository's own measureType, or both appear in that array. Each pipeline reads entities through
 * the shared ThroughputDao; the two throughput-based paths first prune duplicate start and end
 * events with filterRecords. Each entity is turned into a CellInfo by fillCellInfo and encoded by
 * CellInfoCsvEncoder, and the encoded lines are paired with a negated DAO count. submitTest and
 * queryStatus do no work and answer 0.
 */
package app.measure2;

import android.os.Bundle;

import app.areainfo.convert2.ResultMapper;
import app.areainfo.convert2.TransferEvent;
import app.data.ThroughputDao;
import app.measure.result.RatEntity;
import app.speedtest.api.SpeedTestGateway;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.stream.Collectors;

import jp.co.ixvano.areainfo.server.module.logdata.v1.CellInfo;
import jp.co.ixvano.areainfo.server.module.logdata.v1.CellInfoCsvEncoder;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CellInfoRepository
        implements SpeedTestGateway {

    static {
        new Companion(null);
    }

    /**
     * Shared by all three loaders; every DAO call in this class goes through it.
     */
    private final ThroughputDao dao;
    /**
     * Fixed at construction. fetchResults checks it against the required types, and the throughput
     * loaders pass it to the DAO. It is separate from the measureType parameter of submitTest and
     * fetchResults, which only feeds getRatRequiredTypes.
     */
    private final int measureType;

    public CellInfoRepository(
            ThroughputDao dao,
            int measureType
    ) {
        super();
        this.dao = dao;
        this.measureType = measureType;
    }

    /**
     * Chosen only when the required types contain both 3 and this.measureType. It reads one page
     * with listPage using both type values.
     */
    private Single<Pair<Integer, List<String>>> loadCombined(
            long threshold
    ) {
        // Order matters. Records are read, filtered, mapped to CellInfo and CSV-encoded into a
        // list before countPendingBefore runs, because the last flatMap subscribes only after toList
        // emits. The DAO result is narrowed to int and then negated, so 5 becomes -5.
        return this.dao.listPage(threshold, 3, this.measureType)

                .map(it ->
                        filterRecords(it)
                )

                .flatMap(ci1 ->
                        Observable.fromIterable(ci1)
                                .map(it -> {
                                    // A null entity throws here. RxJava turns the throw into an
                                    // onError, so one null record fails the whole Single and no
                                    // lines are returned.
                                    Intrinsics.checkNotNullParameter(it, "entity");
                                    return ResultMapper.INSTANCE.fillCellInfo(
                                            null,
                                            it
                                    );
                                })
                                .map(it1 -> {
                                    Intrinsics.checkNotNullParameter(it1, "ci1");
                                    // Produces one CSV string per CellInfo. toList keeps emission
                                    // order, so the lines follow the order in which the DAO
                                    // returned the records.
                                    return CellInfoCsvEncoder.encode(
                                            it1
                                    );
                                })
                                .toList()
                )

                .flatMap(ci1 ->
                        dao.countPendingBefore(threshold, 3, this.measureType)

                                .map(it ->
                                        new Pair<>(
                                                -(int) it.longValue(),
                                                ci1
                                        )
                                )
                );
    }

    /**
     * Ignores all three arguments and emits 0 with no side effects.
     */
    @Override public Single<Integer> submitTest(
            int measureType,
            long ts,
            Bundle param
    ) {
        return Single.just(0);
    }

    @Override public Single<Integer> queryStatus(
            int requiredType,
            long ts
    ) {
        // Like submitTest, it ignores its arguments and always emits 0.
        return Single.just(0);
    }

    @Override public Single<Pair<Integer, List<String>>> fetchResults(
            int measureType,
            long ts,
            Bundle param
    ) {
        // The measureType argument is only used to look up the required types. The branch below
        // compares that array with the literal 3 and with the measureType field.
        return Single.just(measureType)

                .map(it ->
                        ResultMapper.INSTANCE.getRatRequiredTypes(
                                "RatRepoImpl",
                                it,
                                param
                        )
                )

                .flatMap(ci1 -> {
                            // Compared against the same literal 3 that loadCombined and loadMiraRa
                            // pass to the DAO.
                            boolean hasMiraRa =
                                    ArraysKt.contains(
                                            ci1,
                                            3
                                    );
                            boolean hasThroughput =
                                    ArraysKt.contains(
                                            ci1,
                                            this.measureType
                                    );

                            // Worked cases with a measureType field of 5: required {3, 5} gives
                            // loadCombined, {3} gives loadMiraRa, {5} gives loadThroughput, and {}
                            // gives (0, empty list) with no DAO access. If the field itself is 3,
                            // both flags are true whenever 3 is present, so loadCombined is used.
                            return hasMiraRa && hasThroughput
                                    ? loadCombined(ts)
                                    : hasMiraRa
                                    ? loadMiraRa(ts)
                                    : hasThroughput
                                    ? loadThroughput(ts)
                                    : Single.just(
                                            new Pair<>(
                                                    0,
                                                    CollectionsKt.emptyList()
                                            )
                                    );
                        }
                );
    }

    /**
     * Throughput-only path. Same pipeline as loadCombined, but it reads with listRecent and calls
     * countThroughputBefore after encoding. The countThroughputBefore result is negated in the same way, for example
     * 3 becomes -3.
     */
    private Single<Pair<Integer, List<String>>> loadThroughput(
            long threshold
    ) {
        return this.dao.listRecent(threshold, this.measureType)

                .map(it ->
                        filterRecords(it)
                )

                .flatMap(ci1 ->
                        Observable.fromIterable(ci1)
                                .map(it -> {
                                    Intrinsics.checkNotNullParameter(
                                            it, "entity"
                                    );
                                    return ResultMapper.INSTANCE.fillCellInfo(
                                            null,
                                            it
                                    );
                                })
                                .map(it1 -> {
                                    Intrinsics.checkNotNullParameter(
                                            it1, "ci1"
                                    );
                                    return CellInfoCsvEncoder.encode(
                                            it1
                                    );
                                })
                                .toList()
                )

                .flatMap(ci1 ->
                        dao.countThroughputBefore(threshold, this.measureType)

                                .map(it ->
                                        new Pair<>(
                                                -(int) it.longValue(),
                                                ci1
                                        )
                                )
                );
    }

    /**
     * Works on a copy made by toMutableList, so the caller's list is left unchanged. It counts
     * start events (DOWNLOAD_START or UPLOAD_START) and end events (DOWNLOAD_END or UPLOAD_END).
     * Example: [DOWNLOAD_START, UPLOAD_START, DOWNLOAD_END, UPLOAD_END] has 2 starts and 2 ends,
     * so UPLOAD_START and DOWNLOAD_END are dropped, leaving [DOWNLOAD_START, UPLOAD_END]. With at
     * most one start and one end, the list comes back with the same contents.
     */
    private List<RatEntity> filterRecords(
            List<RatEntity> records
    ) {
        List<RatEntity> mutableList =
                CollectionsKt.toMutableList(records);

        // Both counts are taken before any removal, so the start pruning cannot change the end
        // count.
        int startCount = mutableList.stream()
                .filter(it -> {
                    RatEntity entity = it;
                    return entity.getTiming()
                            == TransferEvent.DOWNLOAD_START
                                    || entity.getTiming()
                            == TransferEvent.UPLOAD_START;
                })
                .collect(
                        Collectors.toList()
                )
                .size();

        int endCount = mutableList.stream()
                .filter(it -> {
                    RatEntity entity = it;
                    return entity.getTiming()
                            == TransferEvent.DOWNLOAD_END
                                    || entity.getTiming()
                            == TransferEvent.UPLOAD_END;
                })
                .collect(
                        Collectors.toList()
                )
                .size();

        // removeIf drops every UPLOAD_START, not just one, and all DOWNLOAD_START records stay.
        // With two UPLOAD_START records and no download start, both are removed and no start is
        // left.
        if (startCount > 1) {
            mutableList.removeIf(it -> {
                Intrinsics.checkNotNullParameter(it, "entity");
                return it.getTiming()
                        == TransferEvent.UPLOAD_START;
            });
        }

        // This mirrors the start rule. Every DOWNLOAD_END is removed and all UPLOAD_END records
        // remain.
        if (endCount > 1) {
            mutableList.removeIf(
                    it -> {
                        Intrinsics.checkNotNullParameter(it, "entity");
                        return it.getTiming()
                                == TransferEvent.DOWNLOAD_END;
                    }
            );
        }

        return mutableList;
    }

    /**
     * Used when only type 3 is required. It reads with listOldest and, unlike the throughput
     * paths, skips filterRecords, so start and end events pass through unchanged. The countRecords
     * result is negated like the others, so 4 becomes -4.
     */
    private Single<Pair<Integer, List<String>>> loadMiraRa(
            long threshold
    ) {
        return this.dao.listOldest(threshold, 3)

                .flatMap(ci1 ->
                        Observable.fromIterable(ci1)
                                .map(it -> {
                                    Intrinsics.checkNotNullParameter(
                                            it, "entity"
                                    );
                                    return ResultMapper.INSTANCE.fillCellInfo(
                                            null,
                                            it
                                    );
                                })
                                .map(it1 -> {
                                    Intrinsics.checkNotNullParameter(
                                            it1, "ci1"
                                    );
                                    return CellInfoCsvEncoder.encode(
                                            it1
                                    );
                                })
                                .toList()
                )

                .flatMap(ci1 ->
                        dao.countRecords(threshold, 3)

                                .map(it ->
                                        new Pair<>(
                                                -(int) it.longValue(),
                                                ci1
                                        )
                                )
                );
    }

    /**
     * Has no members. The static initializer creates one instance and discards it.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
