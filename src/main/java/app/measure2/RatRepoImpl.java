/*
 * Stores and reads RAT records through ThroughputDao and keeps the latest connectivity data as
 * JSON in a preference. sendLogs turns each collection sample into an entity, inserts it, and
 * returns how many were inserted. The lookups turn a DAO error or a missing row into
 * EntityFactory's empty entity, then treat an entity with an empty UUID as absent. getSettings and
 * saveConfig are synchronized on this instance around the shared JSON preference.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.areainfo.convert2.EntityFactory;
import app.areainfo.convert2.TransferEvent;

import app.config.NetworkType;

import app.data.ThroughputDao;

import app.measure.result.RatEntity;

import app.signal.CnnData;
import app.signal.GsonProvider;

import app.state.RatCollectionData;

import app.util.Wrapper;

import app.prefs.JsonPreferenceDelegate;
import app.prefs.PreferenceDelegates;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.DebugKt;

import kotlin.reflect.KProperty;

public final class RatRepoImpl implements LogDataSource {

    /**
     * Index 0 is the reference that getSettings and saveConfig pass to connectivityPref.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    RatRepoImpl.class, "connectivity",
                    "getConnectivity()Ljp/co/ixvano/androidcommon/data/mapper/CnnData;", 0))};
    public static final Companion Companion = new Companion();
    private final JsonPreferenceDelegate connectivityPref;
    private final ThroughputDao dao;

    public RatRepoImpl(SharedPreferences pref, ThroughputDao dao) {
        this.dao = dao;
        // Connectivity is stored under "key_j_cnn" as Gson JSON, with a new CnnData given as the
        // default value.
        this.connectivityPref = PreferenceDelegates.jsonPreference(pref,
                "key_j_cnn", new CnnData(), CnnData.class, new GsonProvider().getGson());
    }

    /**
     * An empty UUID marks the placeholder entity, so it becomes a Wrapper holding null rather than
     * a blank record.
     */
    private static final Wrapper<RatEntity> toOptionalEntity(RatEntity entity) {
        return new Wrapper<>((entity.getUuid().length() == 0) ? null : entity);
    }

    private static final RatEntity buildRatEntity(String uuid, int operatorId, TransferEvent transferType,
                                                  long eventTime, RatCollectionData collection) {
        EntityFactory instance = EntityFactory.INSTANCE;
        return instance.createEntity(uuid, operatorId, transferType, eventTime, collection);
    }

    /**
     * Each insert logs the new rowId and emits it once. On failure the error is logged and still
     * passed on, which fails the whole sendLogs Single.
     */
    private static final ObservableSource insertEntity(RatRepoImpl this$0, RatEntity entity) {
        return this$0.dao
                .insert(entity)
                .doOnSuccess(rowId -> logInsert(entity, rowId))
                .doOnError(error -> logInsertError(error))
                .flatMapObservable(rowId -> justRowId(rowId));
    }

    private static final void logInsert(RatEntity entity, Long it) {
        DebugKt.logMessage("RatRepoImpl", "insert: rowId = " + it + ", entity = " + entity);
    }

    private static final void logInsertError(Throwable thr) {
        DebugKt.logThrowable(thr);
    }

    private static final ObservableSource justRowId(Long it) {
        return Observable.just(it);
    }

    /**
     * The count is the number of row ids emitted, one for each inserted entity.
     */
    private static final Integer countResults(List results) {
        return Integer.valueOf(results.size());
    }

    private static final Wrapper<RatEntity> toOptionalLimited(RatEntity entity) {
        return new Wrapper<>((entity.getUuid().length() == 0) ? null : entity);
    }

    private static final RatEntity logSelectedRat(String uuid, TransferEvent transferType,
                                                  RatEntity it) {
        DebugKt.logMessage("RatRepoImpl", "selectCustomRatByTiming: uuid = " + uuid + ", timing = " +
                transferType + ", result = " + it);
        return it;
    }

    /**
     * The placeholder maps to NetworkType.UNKNOWN, for example when no row matches the uuid and
     * timing.
     */
    private static final NetworkType toRatTypeOrUnknown(RatEntity entity) {
        return (entity.getUuid().length() == 0) ? NetworkType.UNKNOWN : entity.getNetworkType();
    }

    @Override
    public Single<Integer> sendLogs(String uuid, int operatorId, TransferEvent transferType,
                                    List<RatCollectionData> dataList, long eventTime) {
        // An empty list returns 0 without touching the DAO.
        if (dataList.isEmpty()) {
            return Single.just(0);
        }
        // flatMap may run inserts concurrently, so row ids can arrive out of input order. Only
        // their count is returned, so order does not matter here.
        return Observable.fromIterable(dataList).map(collection -> buildRatEntity(uuid, operatorId,
                transferType, eventTime, collection)).flatMap(entity -> insertEntity(this, entity))
                .toList().map(list -> countResults((List) list));
    }

    @Override
    public Single<Integer> deleteBefore(long date, int requiredFrom) {
        return this.dao.deleteBefore(date, requiredFrom);
    }

    @Override
    public synchronized CnnData getSettings() {
        return (CnnData) this.connectivityPref.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public Single<Wrapper<RatEntity>> findRecords(String uuid, TransferEvent transferType) {
        // onErrorReturnItem comes before switchIfEmpty, so both a DAO failure and a missing row
        // become the empty entity, which toOptionalLimited turns into a Wrapper of null. DAO
        // failures are therefore not reported as errors.
        Maybe<RatEntity> maybe = this.dao.findByIdAndFilter(uuid, transferType);
        return maybe
                .onErrorReturnItem(EntityFactory.INSTANCE.getEmpty())
                .switchIfEmpty(Single.just(EntityFactory.INSTANCE.getEmpty()))
                .map(entity -> toOptionalLimited(entity));
    }

    @Override
    public Single<NetworkType> getSummary(String uuid, TransferEvent transferType) {
        // The logging map runs only when a row is found, because it comes before the error and
        // empty fallbacks.
        Maybe<RatEntity> records = this.dao.findByIdAndFilter(uuid, transferType);
        return records
                .map(it -> logSelectedRat(uuid, transferType, it))
                .onErrorReturnItem(EntityFactory.INSTANCE.getEmpty())
                .switchIfEmpty(Single.just(EntityFactory.INSTANCE.getEmpty()))
                .map(entity -> toRatTypeOrUnknown(entity));
    }

    @Override
    public Single<Wrapper<RatEntity>> findRecordsByKey(String uuid) {
        // Same fallback chain as findRecords, but the lookup is by uuid alone with no timing
        // filter.
        Maybe<RatEntity> maybe = this.dao.findById(uuid);
        return maybe
                .onErrorReturnItem(EntityFactory.INSTANCE.getEmpty())
                .switchIfEmpty(Single.just(EntityFactory.INSTANCE.getEmpty()))
                .map(entity -> toOptionalEntity(entity));
    }

    @Override
    public synchronized void saveConfig(CnnData cnnData) {
        this.connectivityPref.setValue(this, $$delegatedProperties[0], cnnData);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
