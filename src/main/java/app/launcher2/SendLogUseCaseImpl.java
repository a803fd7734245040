/*
 * Uploads packed throughput logs once the location job for a service has ended. startUpload
 * watches the repository's samples until every recorded job has an end time or a timeout passes.
 * On END it runs prepareSend, which sends only when the service is not running and the device is
 * connected without roaming. Sending packs each service's logs in turn, imports archives that fit
 * under the repository's size limit, deletes work directories and sums the sent sizes. startUpload
 * and refresh share one CompositeDisposable, which release clears, and refresh relies on the
 * service id that startUpload stores.
 */
package app.launcher2;

import android.content.Context;

import app.config.ConnectivityImpl;
import app.config.RatMonitor;
import app.network.ConnectivityGuard;
import app.network.NetworkConnectivityGuard;
import app.crypto2.CryptoUtil;
import app.crypto2.LogCleaner;
import app.crypto2.LogPacker;
import app.crypto2.LogWriter;
import app.launcher2.SendLogUseCaseImpl.Companion.JobStatus;
import app.recorder.RecorderViewModelFactory;
import app.recorder.TestResultRepository;
import app.util.Clock;
import app.util.DebugKt;
import app.util.Quadruple;
import app.util.SystemClockSource;
import app.util.TimeUtils;
import app.util.Wrapper;
import app.writer.RepositoryLogWriter;
import app.writer.ServiceAwareWriter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SendLogUseCaseImpl implements ThroughputUploader {

    private static final String TAG = "SendLogUseCaseImpl";
    private final TestResultRepository repo;
    private final ConnectivityGuard checker;
    private final LogWriter writer;
    /**
     * Built on the first getJob call, wrapping the guard's connectivity.
     */
    private final kotlin.Lazy lazyJob;
    private final Clock clock;
    /**
     * Set by each startUpload call and read by refresh; it is null until then, so refresh does
     * nothing before the first upload.
     */
    private String serviceId;
    /**
     * True only when a connection exists and the guard reports no roaming; fromCallable rechecks
     * connectivity on every subscription, so each send sees the current state.
     */
    private final Single<Boolean> connected;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SendLogUseCaseImpl(Context c, TestResultRepository repo) {
        // Passing a null writer makes createUploadClient build a repository-backed writer instead.
        this(repo, new NetworkConnectivityGuard(TAG, new ConnectivityImpl(c)), null, new SystemClockSource(), new io.reactivex.disposables.CompositeDisposable());
    }

    public SendLogUseCaseImpl(TestResultRepository repo, ConnectivityGuard checker, LogWriter w, Clock to, io.reactivex.disposables.CompositeDisposable disposables) {
        this.repo = repo;
        this.checker = checker;
        this.writer = w;
        this.clock = to;
        this.disposables = disposables;
        this.lazyJob = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<RatMonitor>() {
            @Override
            public RatMonitor invoke() {
                return new RatMonitor(SendLogUseCaseImpl.this.checker.getConnectivity());
            }
        });
        this.connected = Single.fromCallable(() -> this.checker.getConnectivity().hasConnection()).flatMap(connectedAny -> checkRoaming(SendLogUseCaseImpl.this, connectedAny));
    }

    private Flowable<JobStatus> awaitLocationJob(String serviceId, long timeoutMillis) {
        // Each sample list becomes one status, and only END passes the filter; take(1) stops at
        // the first. If the timer fires first, takeUntil completes the stream without emitting, so
        // the caller gets only its completion action.
        return this.repo.observeSamples(serviceId).map(list -> reduceJobStatus(list))
                .takeUntil(Flowable.timer(timeoutMillis, TimeUnit.MILLISECONDS).map(timeout -> onLocationJobTimeout(timeout)))
                .filter(status -> isJobEnded(status))
                .take(1L);
    }

    private static org.reactivestreams.Publisher sendIfJobEnded(SendLogUseCaseImpl self, String serviceId, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, boolean sendUnsentLog, JobStatus status) {
        // END runs the send and emits true once it finishes; any other status emits false. The
        // result is turned back into a Flowable to fit the outer flatMap.
        return (status == JobStatus.END ? self.prepareSend(serviceId, filesDir, w, packer, creator, sendUnsentLog).andThen(Observable.just(true)) : Observable.<Boolean>create(emitter -> emitFalse(emitter))).toFlowable(BackpressureStrategy.LATEST);
    }

    private static void emitFalse(ObservableEmitter<Boolean> emitter) {
        emitter.onNext(false);
    }

    private static JobStatus reduceJobStatus(List<kotlin.Pair<Long, Long>> times) {
        JobStatus jobStatus;
        // An empty sample list means no job was recorded, which yields NONE.
        if (times.isEmpty()) {
            jobStatus = JobStatus.NONE;
        } else {
            List<JobStatus> status = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(times, 10));
            for (kotlin.Pair<Long, Long> it : times) {
                long start = it.component1();
                Long endNullable = it.component2();
                // A sample with no end time counts as a running job.
                JobStatus current = endNullable == null ? JobStatus.RUNNING : JobStatus.END;
                DebugKt.logMessage(TAG, "location job status=" + current + ", start at " + TimeUtils.format(start, null, false, 3, null) + " end at " + TimeUtils.format(endNullable, null, false, 3, null) + ".");
                status.add(current);
            }

            Iterator it = status.iterator();
            if (!it.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            } else {
                Object accumulator = it.next();

                // END only when every job has ended, otherwise RUNNING.
                while (it.hasNext()) {
                    Object current = it.next();
                    JobStatus previous = (JobStatus) accumulator;
                    JobStatus end = JobStatus.END;
                    // Example: statuses [END, RUNNING, END] move the accumulator through END,
                    // RUNNING, RUNNING, so the result is RUNNING; once RUNNING it cannot return to
                    // END.
                    accumulator = previous == end && (JobStatus) current == end ? end : JobStatus.RUNNING;
                }

                jobStatus = (JobStatus) accumulator;
            }
        }

        return jobStatus;
    }

    /**
     * The value built here only logs the timeout; takeUntil ends the sample stream on it rather
     * than forwarding it.
     */
    private static JobStatus onLocationJobTimeout(Long it) {
        DebugKt.logMessage(TAG, "timeout(" + it + ").");
        return JobStatus.NONE;
    }

    private static boolean isJobEnded(JobStatus status) {
        return status == JobStatus.END;
    }

    private Single<Long> sendUnsentLogs(String serviceId, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, long now, boolean sendUnsentLog) {
        // With sendUnsentLog, every stored service name is sent, with the current service first;
        // otherwise only the current service is sent.
        Single names = sendUnsentLog ? this.repo.listNames().map(list -> ensureServiceFirst(serviceId, list)) : Single.just(kotlin.collections.CollectionsKt.listOf(serviceId));
        SendLogUseCaseImpl self = SendLogUseCaseImpl.this;
        Single sendingServices = names.flatMap((io.reactivex.functions.Function<List, SingleSource>) list -> sendForServices(self, filesDir, w, packer, creator, now, list));
        return sendingServices;
    }

    private static List<String> ensureServiceFirst(String serviceId, List<String> list) {
        // Example: for id a and names [b, c], the copy becomes [a, b, c]; if a is already present,
        // the list is returned unchanged in its own order.
        if (!list.contains(serviceId)) {
            list = kotlin.collections.CollectionsKt.toMutableList((Collection) list);
            list.add(0, serviceId);
        }
        return list;
    }

    private static SingleSource sendForServices(SendLogUseCaseImpl self, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, long now, List<String> serviceIds) {
        Collection sources = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(serviceIds, 10));

        for (Object item : serviceIds) {
            String serviceId = (String) item;
            sources.add(self.sendServiceLogs(serviceId, filesDir, w, packer, creator, now));
        }

        // concatAll subscribes to each service's send one after another, so logs are packed in
        // sequence. Sizes are summed, so 100 and 250 give 350, and an empty list of services gives
        // 0.
        return io.reactivex.rxkotlin.ObservableKt.concatAll(sources).reduce((left, right) -> sumSizes((long) left, (long) right)).defaultIfEmpty(0L).switchIfEmpty(Single.just(0L));
    }

    private static Long sumSizes(long left, long right) {
        return left + right;
    }

    private Observable<Long> sendServiceLogs(String serviceId, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, long now) {
        SendLogUseCaseImpl self = SendLogUseCaseImpl.this;
        // concatMap defers the writing until subscription, so each service's work starts only when
        // concatAll reaches it.
        Observable logs = Observable.just(serviceId).concatMap(id -> createLogFile(w, creator, filesDir, now, packer, id)).concatMap(pair -> sendArchive(self, w, creator, (kotlin.Pair) pair));
        return logs;
    }

    private static ObservableSource createLogFile(LogWriter w, LogCleaner creator, File filesDir, long now, LogPacker packer, String id) {
        // One service-aware writer is shared across services, so its id is switched just before
        // each service's logs are written and packed; sequential subscription keeps these switches
        // from overlapping.
        if (w instanceof ServiceAwareWriter) {
            ((ServiceAwareWriter) w).setServiceId(id);
        }

        return creator.writeAndPack(filesDir, now, new LogWriter[]{w}, packer).flatMapObservable(quad -> pairWithId(id, quad));
    }

    private static ObservableSource pairWithId(String id, Quadruple it) {
        return Observable.just(new kotlin.Pair<>(it, id));
    }

    private static ObservableSource sendArchive(SendLogUseCaseImpl self, LogWriter w, LogCleaner creator, kotlin.Pair pair) {
        Quadruple q = (Quadruple) pair.component1();
        String serviceId = (String) pair.component2();
        boolean requireGps = (Boolean) q.getFirst();
        File workDirectory = (File) q.getSecond();
        File archiveFile = (File) q.getThird();
        long now = (Long) q.getFourth();
        // A missing archive counts as size 0, and an error in filtering or import still reports
        // this size instead of failing the whole sum.
        long size = archiveFile == null ? 0L : archiveFile.length();

        DebugKt.logMessage(TAG, archiveFile == null ? "no log to send." : "ready to send log.");
        // The Pair from filterBySize2 is dropped, and only the archive size flows on.
        return self.filterBySize2(serviceId, new Wrapper<>(archiveFile), requireGps, workDirectory, now, new LogWriter[]{w}, creator).flatMapObservable(result -> returnSize(size, (kotlin.Pair) result)).onErrorReturnItem(size);
    }

    private static ObservableSource returnSize(long size, kotlin.Pair it) {
        return Observable.just(size);
    }

    private Single filterBySize2(String serviceId, Wrapper<File> archiveFile, boolean sendUnsentLog, File workDirectory, long now, LogWriter[] writers, LogCleaner creator) {
        Single it = null;
        // A missing archive, or one over the size limit, skips import and yields (false, null); no
        // unsent logs are then purged, but the work directory is still deleted.
        if (this.filterBySize(archiveFile.getValue())==null) {
           it = null;
        } else {
            // A successful import yields (true, next time), and the next time is kept only when
            // the passed flag is set.
            it= this.repo.importFile(serviceId, archiveFile.getValue()).map(nextTime -> pairNextTime(sendUnsentLog, nextTime));
        }
        Single filtered = it==null ? Single.just(new kotlin.Pair<>(false, null)) : it;

        SendLogUseCaseImpl self = this;
        // Success always deletes the work directory. When the archive was imported, the code first
        // blocks on deleteUnsent for the current time, the writers and the value 7. Failures also
        // remove the directory before the error is logged and passed on.
        Single result = filtered.doOnSuccess((io.reactivex.functions.Consumer<kotlin.Pair>) pair ->  sendThenDelete(creator, now, writers, self, workDirectory,pair))
                .doOnError((io.reactivex.functions.Consumer<Throwable>) error -> onSendError(self, workDirectory, error));
        return result;
    }

    private static kotlin.Pair pairNextTime(boolean sendUnsentLog, Long nextTime) {
        Long next = !sendUnsentLog ? null : nextTime;
        return new kotlin.Pair<>(true, next);
    }

    private static void sendThenDelete(LogCleaner creator, long now, LogWriter[] writers, SendLogUseCaseImpl self, File workDirectory, kotlin.Pair pair) {
        if ((Boolean) pair.component1()) {
            // blockingGet runs inside doOnSuccess, so the Single does not emit until the deletion
            // completes.
            creator.deleteUnsent(now, writers, 7).blockingGet();
        }

        self.deleteQuietly(workDirectory);
    }

    private static void onSendError(SendLogUseCaseImpl self, File workDirectory, Throwable e) {
        self.deleteQuietly(workDirectory);
        DebugKt.logThrowable(e);
    }

    // Returns null when the file would exceed the size threshold.
    private File filterBySize(File file) {
        if (file == null) return null;
        kotlin.Pair<Long, Long> range = this.repo.getTimeRange();
        long used = range.component1();
        long limit = range.component2();
        // Example: with 900 used of a 1000 limit, a 100-byte file reaches 1000 and is rejected,
        // while a 99-byte file is accepted.
        if (file.length() + used >= limit) {
            DebugKt.logMessage(TAG, "exceed threshold ( file(" + file.length() + ") " + used + "/" + limit + ").");
            return null;
        } else {
            return file;
        }
    }

    private void deleteQuietly(File file) {
        // Deletion failures are logged and swallowed, so a failed cleanup does not fail the upload
        // chain.
        try {
            kotlin.io.FilesKt.deleteRecursively(file);
        } catch (Exception e) {
            DebugKt.logException(e);
        }
    }

    private RatMonitor getJob() {
        return (RatMonitor) this.lazyJob.getValue();
    }

    private static SingleSource checkRoaming(SendLogUseCaseImpl self, Boolean connectedAny) {
        // Roaming is checked only when some connection exists; with no connection the result is
        // false without asking the guard.
        return connectedAny ? self.checker.checkRoaming(false).map(roaming -> isConnectedNotRoaming(connectedAny, roaming)) : Single.just(false);
    }

    private static Boolean isConnectedNotRoaming(Boolean connectedAny, Boolean roaming) {
        return connectedAny && !roaming;
    }

    private Completable prepareSend(String serviceId, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, boolean sendUnsentLog) {

        SendLogUseCaseImpl self = this;
        // The result of exists(serviceId) is treated as whether the service is still running. It
        // is paired with the connection state checked at that point.
        Completable completable = self.repo.exists(serviceId).flatMap(running -> checkRunning(self, running))
            .flatMap(pair -> sendIfIdle(self, serviceId, filesDir, w, packer, creator, sendUnsentLog, (kotlin.Pair) pair))
            .map(size -> recordSize(self, (Long) size))
            .flatMapCompletable(size -> clearSentLog(self, serviceId, (Long) size));

        return completable;
    }

    private static SingleSource checkRunning(SendLogUseCaseImpl self, Boolean running) {
        return self.connected.map(connection -> pairRunning(running, connection));
    }

    private static kotlin.Pair pairRunning(Boolean running, Boolean connection) {
        return new kotlin.Pair<>(running, connection);
    }

    private static SingleSource sendIfIdle(SendLogUseCaseImpl self, String serviceId, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, boolean sendUnsentLog, kotlin.Pair pair) {
        Boolean running = (Boolean) pair.component1();
        Boolean connected = (Boolean) pair.component2();
        boolean isRunning = running.booleanValue();
        long defaultValue = 0L;
        // Sends only when idle and connected. The whole send is bounded by one minute, and a
        // timeout or error gives size 0, just as skipping does.
        return !isRunning && connected.booleanValue() ? self.sendUnsentLogs(serviceId, filesDir, w, packer, creator, self.clock.wallTimeMillis(), sendUnsentLog).timeout(1L, TimeUnit.MINUTES).onErrorReturnItem(defaultValue) : Single.just(0L);
    }

    private static Long recordSize(SendLogUseCaseImpl self, Long size) {
        // A positive total sent size prunes repository data through deleteOlderThan with that
        // size; zero leaves the data untouched.
        if (0L < size) {
            self.repo.deleteOlderThan(size);
        }

        return size;
    }

    private static CompletableSource clearSentLog(SendLogUseCaseImpl self, String serviceId, Long it) {
        // The stored result for the service is removed after every pass, whether or not anything
        // was sent.
        return self.repo.removeResult(serviceId);
    }

    private void cancelJob() {
        // getJob creates the monitor on first access, so releasing builds one if none exists yet
        // and then unregisters it.
        getJob().unregister();
    }

    @Override
    public void release() {
        cancelJob();
        // clear disposes the tracked subscriptions but keeps the container usable for later calls.
        disposables.clear();
    }

    @Override
    public CryptoUtil createLocationClient(Context context) {
        return new LogStreamProvider(context);
    }

    @Override
    public void refresh() {
        String id = this.serviceId;
        if (id != null) {
            // Errors are only logged and completion does nothing; the disposable is tracked so
            // release can cancel it.
            io.reactivex.disposables.Disposable c = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(this.repo.removeResult(id), ErrorLogger.INSTANCE, NoOpAction.INSTANCE);
            disposables.add(c);
        }
    }

    @Override
    public LogWriter createUploadClient(Context context) {
        LogWriter w = this.writer;
        // The injected writer is used when there is one. Otherwise each call builds a new writer
        // over the repository named ThroughputRecorderRepo.
        return w == null ? new RepositoryLogWriter(new RecorderViewModelFactory(context).getRepository("ThroughputRecorderRepo")) : w;
    }

    @Override
    public void startUpload(String serviceId, long lastRun, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, boolean sendUploadLog, io.reactivex.functions.Action completed, io.reactivex.functions.Consumer<Boolean> succeed, io.reactivex.functions.Consumer<Throwable> failed) {
        this.serviceId = serviceId;
        // Waits for the location job for the given time minus one minute.
        long timeout = lastRun - TimeUnit.MINUTES.toMillis(1);
        // Example: a lastRun of 300000 ms waits up to 240000 ms, while 60000 or less gives 0 or
        // below, so nothing is subscribed and no callback runs.
        if (timeout <= 0) {
            DebugKt.logMessage("SendLogUseCaseImpl", "too short(" + timeout + ") for awaiting location job.");
        } else {
            SendLogUseCaseImpl self = this;
            // succeed receives true after a send, and completed runs when the wait ends, including
            // a timeout with no END.
            io.reactivex.disposables.Disposable job = self.awaitLocationJob(serviceId, timeout).flatMap(status -> sendIfJobEnded(self, serviceId, filesDir, w, packer, creator, sendUploadLog, status)).subscribe(succeed, failed, completed);
            disposables.add(job);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * NONE means no samples, RUNNING that some job lacks an end time, and END that all jobs
         * have ended.
         */
        public enum JobStatus {
            NONE,
            RUNNING,
            END
        }
    }
}
