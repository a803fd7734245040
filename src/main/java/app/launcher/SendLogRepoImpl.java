/*
 * Stores and queries test-result logs for services by combining a local log store, a counter DAO,
 * a remote log API and one long pair kept in SharedPreferences. importFile turns an archive file
 * into multipart parts, posts them with a request id built from the service id and a random UUID,
 * and maps the reply to a Long, with the whole chain on the io scheduler. listNames hands out a
 * Single prepared once in the constructor, while exists, observeSamples and removeResult go
 * through the counter DAO. The preference pair is read and written through a property delegate
 * that needs the static property reference array, so that array is filled during static
 * initialisation, before any instance exists.
 */
package app.launcher;

import android.content.SharedPreferences;

import org.reactivestreams.Publisher;

import entity.JobRecord;
import app.model2.PauseMode;
import app.model2.ResponseMappersKt;
import app.prefs.PairPreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.recorder.TestResultRepository;
import app.recorder.dao.LogCounterDao;
import app.recorder.dao.LogDataStore;
import app.remote.MultipartRequestFactory;
import app.remote.RequestPartFactory;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.util.DebugKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule.SendLogModuleResponse;
import jp.co.ixvano.throughputrecorder.data.repo.source.remote.WebApiLog;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SendLogRepoImpl implements TestResultRepository {

    /**
     * Property references of the delegated instance properties.
     *
     * An element of this array should be a result of
     * the {@code property1(PropertyReference1Impl(SendLogRepoImpl::class, "<property name>", "<getter name>", 0))} method
     */
    static final KProperty[] propertyDelegates;
    static {
        KProperty[] result = new KProperty[1];
        // The single entry names the delegated "_fileSize" property, and getFileSizePref and
        // setFileSizePref both pass index 0 as the property key to the preference delegate.
        result[0] = Reflection.property1(
                new PropertyReference1Impl(SendLogRepoImpl.class,
                        "_fileSize",
                        "get_fileSize()Lkotlin/Pair;",
                        0));
        propertyDelegates = result;
    }

    private final LogDataStore sendLogDao;

    private final LogCounterDao status;

    private final SchedulerProvider scheduler;

    private final WebApiLog webApiLog;

    /**
     * Service-name query built once in the constructor; listNames returns this same Single to
     * every caller.
     */
    private final Single<List<String>> serviceIds;

    private final RequestPartFactory utility;

    /**
     * Delegate that reads and writes the long pair under the "key_s_send_log_size_per_month"
     * preference key.
     */
    private final PairPreferenceDelegate fileSizePref;

    public SendLogRepoImpl(SharedPreferences pref,
                           LogDataStore dao,
                           LogCounterDao status,
                           WebApiLog webApiLog) {
        // Supplies a MultipartRequestFactory and a DefaultSchedulerProvider, so callers only pass
        // the preferences, the two DAOs and the API.
        this(pref, dao, status, webApiLog, new MultipartRequestFactory(), new DefaultSchedulerProvider());
    }

    public SendLogRepoImpl(SharedPreferences pref,
                           LogDataStore dao,
                           LogCounterDao status,
                           WebApiLog webApiLog,
                           RequestPartFactory utility,
                           SchedulerProvider scheduler) {
        // Each argument is checked before any field is assigned, so a null throws at once instead
        // of failing later inside an Rx chain.
        Intrinsics.checkParameterIsNotNull(pref, "pref");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(webApiLog, "webApiLog");
        Intrinsics.checkParameterIsNotNull(utility, "utility");
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");

        this.sendLogDao = dao;
        this.status = status;
        this.webApiLog = webApiLog;
        this.utility = utility;
        this.scheduler = scheduler;

        // Both subscribeOn and observeOn use the io scheduler, so the query and the code that
        // listNames subscribers run next stay off the caller's thread.
        Single<List<String>> serviceIdsSingle = dao.listNames()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io());
        Intrinsics.checkExpressionValueIsNotNull(serviceIdsSingle, "dao.selectServiceIds()\n \u2026observeOn(scheduler.io())");
        this.serviceIds = serviceIdsSingle;

        // defaultFileSize is already (0, 0) here because static initialisation finishes before any
        // constructor runs; the "/" string is passed to the delegate unchanged.
        this.fileSizePref = PreferenceDelegates.longPairPreference(pref,
                "key_s_send_log_size_per_month",
                defaultFileSize,
                "/");
    }

    private Pair<Long, Long> getFileSizePref() {
        // The cast assumes the delegate holds a Pair<Long, Long>; getTimeRange still guards
        // against a null result.
        return (Pair<Long, Long>)fileSizePref.getValue(this, propertyDelegates[0]);
    }

    private void setFileSizePref(Pair<Long, Long> value) {
        fileSizePref.setValue(this, propertyDelegates[0], value);
    }

    /**
     * spec: デフォルトのファイルサイズ<p>
     */
    private static final Pair<Long, Long> defaultFileSize;

    @Override
    public Single<Long> importFile(final String serviceId, final File archiveFile) {
        Intrinsics.checkParameterIsNotNull(serviceId, "serviceId");
        Intrinsics.checkParameterIsNotNull(archiveFile, "archiveFile");
        SendLogRepoImpl repo = this;
        // fromCallable defers building the parts until subscription, and subscribeOn moves that
        // work to the io scheduler; the part pair then feeds requestSendLog, and extractSize
        // reduces the response to a Long.
        Single result = Single.fromCallable(() -> compressArchive(repo, archiveFile))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .flatMap(pair -> requestSendLog(serviceId, repo, pair))
                .map(response -> extractSize(response));
        Intrinsics.checkExpressionValueIsNotNull(result, "fromCallable {\n         …     .map { it.toLong() }");
        return result;
    }

    private static Long extractSize(SendLogModuleResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The Long comes from ResponseMappersKt.sendLogTime applied to the whole response.
        return ResponseMappersKt.sendLogTime(it);
    }

    private static SingleSource<SendLogModuleResponse> requestSendLog(String serviceId, SendLogRepoImpl repo, Pair pair) {
        Intrinsics.checkParameterIsNotNull(serviceId, "$serviceId");
        Intrinsics.checkParameterIsNotNull(repo, "this$0");
        Intrinsics.checkParameterIsNotNull(pair, "$dstr$version$file");
        RequestBody version = (RequestBody) pair.getFirst();
        MultipartBody.Part file = (MultipartBody.Part) pair.getSecond();
        // A new id is made on each call, e.g. service "abc" gives "abc," followed by a random
        // UUID, so repeated uploads for one service carry different ids.
        String requestId = serviceId + "," + UUID.randomUUID();
        return repo.webApiLog.sendLogModule(version, file, requestId);
    }

    private static Pair compressArchive(SendLogRepoImpl this$0, File archiveFile) {
        Intrinsics.checkParameterIsNotNull(this$0, "this$0");
        Intrinsics.checkParameterIsNotNull(archiveFile, "$archiveFile");
        // Returns the pair that requestSendLog unpacks: first the RequestBody, second the file
        // part; the string "3" is passed as given.
        return this$0.utility.createParts("3", archiveFile);
    }

    @Override
    public Single<List<String>> listNames() {
        return serviceIds;
    }

    @Override
    public Single<Boolean> exists(String serviceId) {
        Intrinsics.checkParameterIsNotNull(serviceId, "serviceId");

        // The DAO is asked for a count for this service with the two pause modes NOT_ALLOW_PAUSE
        // and NOT_PAUSED; isPositive turns the count into the answer, e.g. 0 gives false and 2
        // gives true.
        Single<Boolean> result =
                status.insertLogs(CollectionsKt.listOf(new PauseMode[]{PauseMode.NOT_ALLOW_PAUSE, PauseMode.NOT_PAUSED}), serviceId)
                .map(count -> isPositive(count));
        Intrinsics.checkExpressionValueIsNotNull(result, "status.countOthersStatus\u2026         ).map { 0 < it }");
        return result;
    }

    private static Boolean isPositive(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return 0L < it;
    }

    @Override
    public Flowable<List<Pair<Long, Long>>> observeSamples(final String serviceId) {
        Intrinsics.checkParameterIsNotNull(serviceId, "serviceId");

        // toLocationJobs turns each list emitted by observeAllSessions into the (createdAt,
        // finishedAt) pairs of this service's records, and flatMap merges these inner streams into
        // one Flowable.
        Flowable result = status.observeAllSessions()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .flatMap(entities -> toLocationJobs(serviceId, entities));
        Intrinsics.checkExpressionValueIsNotNull(result, "status.selectLocationJob\u2026ST)\n                    }");
        return result;
    }

    @Override
    public Pair<Long, Long> getTimeRange() {
        Pair<Long, Long> pair = getFileSizePref();
        // A missing stored pair falls back to (0, 0).
        return pair != null ? pair : defaultFileSize;
    }

    @Override
    public void deleteOlderThan(long days) {
        Pair<Long, Long> currentValue = getTimeRange();
        // Only the first part grows by days and the second is kept, e.g. a stored (5, 100) with
        // days 3 becomes (8, 100), which is written back through the delegate.
        setFileSizePref(new Pair(currentValue.getFirst() + days, (long)currentValue.getSecond()));
    }

    @Override
    public Completable removeResult(final String serviceId) {
        Intrinsics.checkParameterIsNotNull(serviceId, "serviceId");

        // The delete runs on the io scheduler, the row count only triggers the debug log, and
        // ignoreElement reduces the result to completion or error.
        Completable result = status.deleteLocations(serviceId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .doOnSuccess(rows -> logRemovedJob(serviceId, rows))
                .ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(result, "status.deleteLocationJob…         .ignoreElement()");
        return result;
    }

    private static final void logRemovedJob(String serviceId, Integer rows) {
        Intrinsics.checkParameterIsNotNull(serviceId, "$serviceId");
        // The message carries the service id only; the deleted row count is not included.
        DebugKt.logMessage("SendLogRepoImpl", Intrinsics.stringPlus("removeLocationJobId service id=", serviceId));
    }

    private static final Publisher toLocationJobs(String serviceId, List entities) {
        Intrinsics.checkParameterIsNotNull(serviceId, "$serviceId");
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        // Wraps one session list in an Observable that emits a single list of pairs per
        // subscription; BackpressureStrategy.LATEST keeps only the newest list if downstream falls
        // behind.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                emitLocationsForService(entities, serviceId, emitter);
            }
        }).toFlowable(BackpressureStrategy.LATEST);
    }

    // Emits the (first, second) pairs of the records that belong to the given service.
    private static final void emitLocationsForService(List entities, String serviceId, ObservableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(entities, "$entities");
        Intrinsics.checkParameterIsNotNull(serviceId, "$serviceId");
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The first pass keeps records whose service id equals the requested one;
        // Intrinsics.areEqual also copes with a record whose service id is null.
        ArrayList matching = new ArrayList();
        Iterator iterator = entities.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            JobRecord it = (JobRecord)element;
            if (Intrinsics.areEqual(it.getServiceId(), serviceId)) {
                matching.add(element);
            }
        }

        // Capacity is the number of matches, since matching is a collection; the second pass maps
        // each record to (createdAt, finishedAt) in list order.
        Collection ranges = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
        Iterator rangeIterator = matching.iterator();

        while(rangeIterator.hasNext()) {
            JobRecord it = (JobRecord)rangeIterator.next();
            ranges.add(new Pair(it.getCreatedAt(), it.getFinishedAt()));
        }

        // All pairs go out in one list, which is empty when no record matches.
        emitter.onNext(ranges);
    }

    static {
        defaultFileSize = new Pair<>(0L, 0L);
        new SendLogRepoImpl.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
