/*
 * Abstract store for test results and their detail rows, read and written through RxJava Single
 * values. Subclasses supply the raw inserts. insertWithDetails defers doInsertWithDetails into a
 * Single, so the result row and then its details are written only when the Single is subscribed.
 * The Single yields the result id paired with the list of detail ids.
 */
package app.data;

import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;

import app.signal.ProviderType;

import kotlin.Pair;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class TestResultRepository {
    public abstract Single<Long> insertResult(long timestamp);

    public abstract Single<Integer> countResults(long timestamp);

    public abstract Single<Integer> countDetails(long timestamp);

    public abstract Single<Integer> deleteOlderThan(long timestamp, int limit);

    /**
     * result is null-checked at call time, while details may be null. Each subscription runs the
     * callable again and so repeats both inserts.
     */
    public final Single<Pair<Long, List<Long>>> insertWithDetails(final TelveVoResultEntity result, final List<TelveVoDetailEntity> details) {
        Intrinsics.checkNotNullParameter(result, "result");
        final TestResultRepository this$0 = this;
        Single<Pair<Long, List<Long>>> observable = Single.fromCallable(() -> {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(result, "$result");
            return this$0.doInsertWithDetails(result, details);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable { insertTra\u2026action(result, details) }");
        return observable;
    }

    /**
     * Inserts the result before its details. Null details, or a null list returned by
     * insertDetails, become an empty list, so a result id of 7 with no details yields (7, []).
     */
    protected Pair<Long, List<Long>> doInsertWithDetails(TelveVoResultEntity result, List<TelveVoDetailEntity> details) {
        Intrinsics.checkNotNullParameter(result, "result");
        Long resultId = Long.valueOf(insertResultRecord(result));
        List<Long> detailIds = (details == null ? null : insertDetails(details));
        if (detailIds == null)
            detailIds = new ArrayList<>();
        return new Pair<Long, List<Long>>(resultId, detailIds);
    }

    protected abstract long insertResultRecord(TelveVoResultEntity entity);

    protected abstract List<Long> insertDetails(List<TelveVoDetailEntity> entity);

    public abstract Single<List<TelveVoDetailEntity>> listDetails(long earfcn);

    public abstract Single<List<TelveVoResultEntity>> listResults(long earfcn, int limit);

    /**
     * Takes the same parameter list as ThroughputRepository.insertSignal.
     */
    public abstract Single<Integer> insertSignalResult(String throughputId, ProviderType provider, Double latitude, Double longitude, Double altitude, Float accuracyMeters, Float speedMps, Float bearingDeg);
}
