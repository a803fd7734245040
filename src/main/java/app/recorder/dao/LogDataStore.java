/*
 * Stores measurement logs through abstract methods for sessions, details, collections, queries and
 * deletes, plus two final entry points, insertLocation and insertResult, that each bundle several
 * synchronous writes into one Single. Each entry point defers to a protected row method, which
 * subclasses may override. That row method calls the abstract synchronous steps in a fixed order:
 * first a relation-state or throughput-data row for the service, then the sample or result rows.
 * Nothing runs until the Single is subscribed, and an exception thrown by any step reaches the
 * subscriber as an error.
 */
package app.recorder.dao;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputResult;

import app.model2.DataKind;
import app.model2.StopReason;

import entity.MeasureResult;
import entity.RecorderRatEntity;
import entity.ServiceRecord;
import entity.SignalSample;
import entity.StateRecord;
import entity.TestLogEntity;

import kotlin.Pair;
import kotlin.Triple;

public abstract class LogDataStore {
    public abstract Single<Long> countRelations(final String serviceId);

    public abstract Maybe<TestLogEntity> observeSession(final String serviceId);

    public abstract Single<Long> insertSession(final TestLogEntity entity);

    protected abstract long insertLocationEntity(final SignalSample sampleEntity);

    /**
     * fromCallable postpones the work until subscription and runs it on whichever scheduler
     * subscribes, so each new subscription repeats both writes.
     */
    public final Single<Pair<Long, Integer>> insertLocation(final SignalSample sampleEntity,
                                                            final long nowTime) {
        final Single<Pair<Long, Integer>> single;
        single = Single.fromCallable(() ->
                insertLocationRow(sampleEntity, nowTime)
        );
        return single;
    }

    /**
     * The relation state is marked as LOCATION_DATA before the sample is inserted, but the Pair
     * swaps that order: the sample insert result comes first and the update count second. For
     * example, a sample insert returning 42 with one updated relation gives Pair(42, 1).
     */
    protected Pair<Long, Integer> insertLocationRow(final SignalSample sampleEntity,
                                                    final long nowTime) {
        final int logReturn = updateRelationState(sampleEntity.getServiceId(), sampleEntity.getThroughputId(), DataKind.LOCATION_DATA, nowTime);
        final long sampleReturn = insertLocationEntity(sampleEntity);

        return new Pair<>(Long.valueOf(sampleReturn), Integer.valueOf(logReturn));
    }

    protected abstract List<Long> insertCollections(final List<RecorderRatEntity> entityList);

    protected abstract long insertThroughputData(final StateRecord stateEntity);

    protected abstract long insertResultBase(final MeasureResult testEntity);

    public final Single<Triple<Long, Long, List<Long>>> insertResult(final MeasureResult testEntity,
                                                                     final List<RecorderRatEntity> entityList,
                                                                     final long nowTime) {
        final Single<Triple<Long, Long, List<Long>>> single;
        single = Single.fromCallable(() ->
                insertResultRow(testEntity, entityList, nowTime)
        );
        return single;
    }

    /**
     * Runs three steps in order: a StateRecord with id 0 and kind THROUGHPUT_DATA, then the result
     * base row, then the collection rows. If a later step throws, the earlier rows stay, because
     * nothing here rolls them back. The Triple keeps the same order as the calls.
     */
    protected Triple<Long, Long, List<Long>> insertResultRow(final MeasureResult testEntity,
                                                             final List<RecorderRatEntity> entityList,
                                                             final long now) {
        final long dataReturn =
                insertThroughputData(new StateRecord(0L, testEntity.getServiceId(), testEntity.getThroughputId(), DataKind.THROUGHPUT_DATA, now));
        final long testReturn = insertResultBase(testEntity);
        final List<Long> collectionsReturn = insertCollections(entityList);
        return new Triple<>(dataReturn, testReturn, collectionsReturn);
    }

    public abstract Single<Integer> completeSession(final String serviceId,
                                                   final long endMeasureDate,
                                                   final StopReason completeType);

    public abstract Single<Integer> deleteOlderThan(final long createdTime);

    public abstract Single<Integer> deleteSession(final String serviceId);

    public abstract Single<List<String>> listNames();

    public abstract Single<List<DModuleThroughputResult>> findThroughputResults(final String serviceId);

    public abstract Single<List<ServiceRecord>> findDetails(final String serviceId);

    public abstract Single<List<RecorderRatEntity>> findCollections(final String serviceId);

    /**
     * insertLocationRow calls this with the sample's service and throughput ids and LOCATION_DATA,
     * and the count it returns becomes the second element of the Pair.
     */
    protected abstract int updateRelationState(final String serviceId,
                                               final String throughputId,
                                               final DataKind kind,
                                               final long nowTime);

    public abstract Single<List<Long>> insertDetails(final List<ServiceRecord> records);
}
