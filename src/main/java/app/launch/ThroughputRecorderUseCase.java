/*
 * Runs throughput recording sessions for calling packages. The start, pause, restart, cancel and
 * stop methods each read the package's stored session state from the repository: a found flag, a
 * service id and a PauseMode. They then create, start, stop or release ThroughputRecorder
 * instances to match. Recorders attach listeners to a shared ThroughputMonitor, whose monitoring
 * run ends through monitorSubject, and radio-state changes arrive through the ListenerHandle kept
 * in pendingJob. Each stop path goes through stopWithLog, which releases the recorders and then
 * sends, deletes or keeps the session log. Each public method subscribes its own chain, keeps the
 * subscription in disposables and logs any error.
 */
package app.launch;

import android.app.job.JobScheduler;

import app.callback.ThrowingConsumer;
import app.config.ListenerHandle;
import app.config.RatStatus;
import app.executor.PeriodicJobScheduler;
import app.executor.StatusProvider;
import app.job.BitrateDetail;
import app.job.CallerData;
import app.job.ClientData;
import app.job.LifeTime;
import app.job.RecordGeneralData;
import app.job.RecordingSetting;
import app.job.ServerSetting;
import app.job.StreamingLowThroughput;
import app.model2.PauseMode;
import app.model2.StopReason;
import app.model2.TransferMode;
import app.nornevan.RecorderFactory;
import app.nornevan.ThroughputRecorder;
import app.recorder.RecorderRepository;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Change;
import app.util.Clock;
import app.util.CollectionUtils;
import app.util.DebugKt;
import app.util.SystemClockSource;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import monitor.throughput.LowThroughputMonitor;
import monitor.throughput.ThroughputListener;
import monitor.throughput.ThroughputMonitor;

public final class ThroughputRecorderUseCase implements ThroughputRecorderLibraryUseCase {
    private final RecorderFactory recorderFactory;
    private final RecorderRepository repo;
    /**
     * The four recorder fields are set by setUpRecorder, createLowRecorder and createRatRecorder.
     * They are null before the first setup and after each releaseRecorders, which nulls all four
     * together.
     */
    private ThroughputRecorder downloadRecorder;
    private ThroughputRecorder streamingRecorder;
    /**
     * ratRecorder and lowRecorder are only ever created for STREAMING sessions, in resumeRecording
     * and startStreamingRecorders.
     */
    private ThroughputRecorder ratRecorder;
    private ThroughputRecorder lowRecorder;
    /**
     * Started by startLowMonitor and shut down by releaseRecorders on every stop, whether or not
     * it was started for the current session.
     */
    private final LowThroughputMonitor monitorLow;
    /**
     * Shared bitrate monitor. Recorders and the low monitor attach listeners to it under fixed
     * keys, and releaseRecorders detaches them all with clearListeners.
     */
    private final ThroughputMonitor<BitrateDetail> monitor;
    /**
     * Schedules the send-log job for a service id; used by the Send branch of stopWithLog and by
     * cancelByStatus.
     */
    private final PeriodicJobScheduler sendLog;
    /**
     * Holds the subject given to the latest startMonitoring call. releaseRecorders completes it
     * but never resets the field.
     */
    private io.reactivex.subjects.CompletableSubject monitorSubject;
    /**
     * Its status subscriber receives the (serviceId, throughputId) pairs emitted by
     * publishThroughputId.
     */
    private final StatusProvider locationJobExecutor;
    /**
     * Holds the subscription of every public method's chain and of each monitoring run.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Supplies elapsedRealtime for session start and duration arithmetic, and wallTimeMillis for
     * reports and stop times.
     */
    private final Clock timer;
    private final ClientData clientData;
    /**
     * Radio-state handle from the latest start or restart. Every start, restart, pause, cancel and
     * stop call unregisters the one held here before doing its work; start does so only after
     * passing the enabled check. The field keeps the handle after unregistering.
     */
    private ListenerHandle pendingJob;
    private final SchedulerProvider scheduler;

    static {
        // Companion has no members; the static block creates one instance and does not keep it.
        new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Closed set of ways to handle a session's log once recording stops. The private constructor
     * limits subclasses to the nested Send, Delete and Nothing, and stopWithLog branches on
     * exactly these three.
     */
    public abstract static class LogAction {
        private LogAction() {
        }

        public static final class Send extends LogAction {
            private final String serviceId;

            public Send(String serviceId) {
                super();
                this.serviceId = serviceId;
            }

            public final String getServiceId() {
                return this.serviceId;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Send)) {
                    return false;
                }
                Send other = (Send) obj;
                return Objects.equals(this.serviceId, other.serviceId);
            }

            @Override
            public int hashCode() {
                // A null serviceId makes hashCode throw NullPointerException, while equals
                // compares through Objects.equals and accepts it; Delete follows the same rule.
                return this.serviceId.hashCode();
            }

            @Override
            public String toString() {
                return "Send(serviceId=" + this.serviceId + ")";
            }
        }

        public static final class Delete extends LogAction {
            private final String serviceId;

            public Delete(String serviceId) {
                super();
                this.serviceId = serviceId;
            }

            public final String getServiceId() {
                return this.serviceId;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Delete)) {
                    return false;
                }
                Delete other = (Delete) obj;
                return Objects.equals(this.serviceId, other.serviceId);
            }

            @Override
            public int hashCode() {
                return this.serviceId.hashCode();
            }

            @Override
            public String toString() {
                return "Delete(serviceId=" + this.serviceId + ")";
            }
        }

        public static final class Nothing extends LogAction {
            /**
             * Nothing carries no data, so the single INSTANCE is used everywhere and identity
             * equality is enough.
             */
            public static final Nothing INSTANCE = new Nothing();

            private Nothing() {
                super();
            }
        }
    }

    /**
     * Defaults the clock to SystemClockSource and the schedulers to DefaultSchedulerProvider. The
     * second constructor takes both, so the caller can supply time and threading.
     */
    public ThroughputRecorderUseCase(RecorderRepository repo, RecorderFactory recorderFactory, StatusProvider locationJobExecutor, PeriodicJobScheduler sendLog, ThroughputMonitor<BitrateDetail> monitor, LowThroughputMonitor monitorLow, ClientData clientData) {
        this(repo, recorderFactory, locationJobExecutor, sendLog, monitor, monitorLow, clientData, new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public ThroughputRecorderUseCase(RecorderRepository repo, RecorderFactory recorderFactory, StatusProvider locationJobExecutor, PeriodicJobScheduler sendLog, ThroughputMonitor<BitrateDetail> monitor, LowThroughputMonitor monitorLow, ClientData clientData, Clock to, SchedulerProvider scheduler) {
        this.repo = repo;
        this.recorderFactory = recorderFactory;
        this.locationJobExecutor = locationJobExecutor;
        this.sendLog = sendLog;
        this.monitor = monitor;
        this.monitorLow = monitorLow;
        this.clientData = clientData;
        this.timer = to;
        this.scheduler = scheduler;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Reads the package's stored summary pair and converts it with toRemainAndConsumed; only
     * pauseByStatus uses it.
     */
    private final Single<kotlin.Pair<Long, Long>> getStreamingDurations(String packageName) {
        return this.repo.getSummary(packageName).map((p1) -> {
            return ThroughputRecorderUseCase.toRemainAndConsumed(ThroughputRecorderUseCase.this, packageName, p1);
        });
    }

    // Maps (elapsed, remain) to (remain - consumed, consumed); a Long.MIN_VALUE pair when pairOf yields nothing.
    private static final kotlin.Pair<Long, Long> toRemainAndConsumed(ThroughputRecorderUseCase throughputRecorderUseCase, String str, kotlin.Pair pair2) {
        kotlin.Pair found = CollectionUtils.pairOf((Long) pair2.component1(), (Long) pair2.component2());
        if (found != null) {
            long elapsed = ((Number) found.component1()).longValue();
            long remain = ((Number) found.component2()).longValue();
            // Example: a stored elapsed of 10000, a clock now at 25000 and a remain of 60000 give
            // a consumed of 15000 and a result of (45000, 15000), in the units of
            // timer.elapsedRealtime().
            long consumed = throughputRecorderUseCase.timer.elapsedRealtime() - elapsed;
            DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "packageName=" + str + " remain=" + remain + " consumed=" + consumed);
            return new kotlin.Pair<>(remain - consumed, consumed);
        }
        // A Long.MIN_VALUE remain is <= 0, so pauseWithDurations takes its timeout branch: it
        // sends the log with TIMEOUT and clears the session.
        return new kotlin.Pair<>(Long.valueOf(Long.MIN_VALUE), Long.valueOf(Long.MIN_VALUE));
    }

    /**
     * The Triple from observeLimits is (found, serviceId, PauseMode). pauseByStatus,
     * restartByStatus, stopByStatus and stopPreviousByStatus unpack the same layout.
     */
    private static final CompletableSource cancelByStatus(ThroughputRecorderUseCase throughputRecorderUseCase, CallerData callerData, JobScheduler jobScheduler, kotlin.Triple triple) {
        boolean found = (Boolean) triple.component1();
        String serviceId = (String) triple.component2();
        PauseMode status = (PauseMode) triple.component3();
        Completable completable = Completable.complete();
        // Cancel acts only on a paused session, whose recorders pauseWithDurations already
        // stopped. With no service id the session is just cleared. Otherwise the stored log is
        // queued for sending and the session record is then cleared.
        if (found && (status == PauseMode.PAUSED_AND_STOP || status == PauseMode.PAUSED_AND_RESTART)) {
            if (serviceId == null) {
                completable = throughputRecorderUseCase.repo.clearSession(callerData.getShortCallerPackageName());
            } else {
                // fromCallable defers scheduling the send job until the chain is subscribed, and
                // it finishes before clearSession starts.
                completable = Completable.fromCallable(() -> {
                    return scheduleSendLog(throughputRecorderUseCase, jobScheduler, serviceId);
                }).andThen(throughputRecorderUseCase.repo.clearSession(callerData.getShortCallerPackageName()));
            }
        }
        return completable;
    }

    private static final kotlin.Unit scheduleSendLog(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, String str) {
        throughputRecorderUseCase.sendLog.schedule(jobScheduler, str);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Only a found session with a service id and NOT_PAUSED status is paused. addRunningRecord
     * stores download sessions as NOT_ALLOW_PAUSE, so pause never affects them. An already paused
     * or missing session completes at once.
     */
    private static final CompletableSource pauseByStatus(ThroughputRecorderUseCase throughputRecorderUseCase, CallerData callerData, JobScheduler jobScheduler, kotlin.Triple triple) {
        boolean found = (Boolean) triple.component1();
        String serviceId = (String) triple.component2();
        PauseMode status = (PauseMode) triple.component3();
        return found && serviceId != null && status == PauseMode.NOT_PAUSED ? throughputRecorderUseCase.getStreamingDurations(callerData.getShortCallerPackageName()).flatMapCompletable((p1) -> {
            return pauseWithDurations(throughputRecorderUseCase, jobScheduler, serviceId, callerData, p1);
        }) : Completable.complete();
    }

    /**
     * With time left, updateRange stores the remaining and consumed amounts, then the recorders
     * are released with the log kept (Nothing, BG_LIMIT). With none left, the session ends: the
     * log is sent with TIMEOUT and the session is cleared. Example: remain 60000 and consumed
     * 70000 arrive as -10000, which takes the ending branch.
     */
    private static final CompletableSource pauseWithDurations(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, String str, CallerData callerData, kotlin.Pair pair2) {
        long remain = ((Number) pair2.component1()).longValue();
        long consumed = ((Number) pair2.component2()).longValue();
        return remain <= 0 ? throughputRecorderUseCase.stopWithLog(jobScheduler, new LogAction.Send(str), LaunchReason.TIMEOUT).andThen(throughputRecorderUseCase.repo.clearSession(callerData.getShortCallerPackageName())) : throughputRecorderUseCase.repo.updateRange(callerData.getShortCallerPackageName(), remain, consumed).andThen(throughputRecorderUseCase.stopWithLog(jobScheduler, LogAction.Nothing.INSTANCE, LaunchReason.BG_LIMIT));
    }

    /**
     * Used by restartByStatus for a paused session with a service id. It removes the package's
     * stored record at the current elapsed time, then runs resumeRecording on io2. resumeRecording
     * signals the observer itself once the recorders have started.
     */
    private final Completable setAsRunning(String serviceId, CallerData data, RecordingSetting local, ThrowingConsumer<ThroughputResult> consumer) {
        return this.repo.removeRecord(data.getShortCallerPackageName(), this.timer.elapsedRealtime()).subscribeOn(this.scheduler.io2()).observeOn(this.scheduler.io2()).andThen((CompletableObserver observer) -> {
            resumeRecording(ThroughputRecorderUseCase.this, serviceId, data, local, consumer, observer);
        });
    }

    /**
     * Rebuilds the recorders under the existing service id from the local RecordingSetting.
     * setUpRecorder runs first and throws for a type other than DOWNLOAD or STREAMING. If it
     * returns false because the first recorder is disabled, the field is left as it was, and the
     * null check skips it when it is null.
     */
    private static final void resumeRecording(ThroughputRecorderUseCase throughputRecorderUseCase, String str, CallerData callerData, RecordingSetting recordingSetting, ThrowingConsumer throwingConsumer, CompletableObserver observer) {
        throughputRecorderUseCase.setUpRecorder(str, callerData.getDownloadType(), recordingSetting, throwingConsumer);
        switch (callerData.getDownloadType()) {
            case DOWNLOAD:
                ThroughputRecorder it = throughputRecorderUseCase.downloadRecorder;
                if (it != null) {
                    it.startRecording2();
                    break;
                }
                break;
            case STREAMING:
                ThroughputRecorder it2 = throughputRecorderUseCase.streamingRecorder;
                if (it2 != null) {
                    it2.startRecording2();
                }
                // For STREAMING, the low and rat recorders are created here from the local setting
                // without checking their enabled flags. start creates them only when the server
                // setting enables each.
                throughputRecorderUseCase.createLowRecorder(str, recordingSetting.getLow(), throwingConsumer);
                ThroughputRecorder it3 = throughputRecorderUseCase.lowRecorder;
                if (it3 != null) {
                    it3.startRecording2();
                }
                throughputRecorderUseCase.createRatRecorder(str, recordingSetting.getStreaming().getNorneVan(), throwingConsumer);
                ThroughputRecorder it4 = throughputRecorderUseCase.ratRecorder;
                if (it4 != null) {
                    it4.startRecording2();
                    break;
                }
                break;
            default:
                break;
        }
        // Monitoring starts here whether or not setUpRecorder created a recorder. Completing the
        // observer lets setAsRunning's chain go on to emit (serviceId, local).
        throughputRecorderUseCase.startMonitoring(str);
        observer.onComplete();
    }

    /**
     * Forwards one radio-state Change, as its previous and current RatStatus, first to the monitor
     * and then to each recorder that currently exists. start and restart register it on the
     * pending handle.
     */
    private static final void dispatchNorneVan(ThroughputRecorderUseCase throughputRecorderUseCase, Change change) {
        throughputRecorderUseCase.monitor.onNetworkStateChanged((RatStatus) change.getPrevious(), (RatStatus) change.getCurrent());
        ThroughputRecorder itx = throughputRecorderUseCase.downloadRecorder;
        if (itx != null) {
            itx.onTransition((RatStatus) change.getPrevious(), (RatStatus) change.getCurrent());
        }
        ThroughputRecorder itx2 = throughputRecorderUseCase.streamingRecorder;
        if (itx2 != null) {
            itx2.onTransition((RatStatus) change.getPrevious(), (RatStatus) change.getCurrent());
        }
        ThroughputRecorder itx3 = throughputRecorderUseCase.lowRecorder;
        if (itx3 != null) {
            itx3.onTransition((RatStatus) change.getPrevious(), (RatStatus) change.getCurrent());
        }
        ThroughputRecorder itx4 = throughputRecorderUseCase.ratRecorder;
        if (itx4 != null) {
            itx4.onTransition((RatStatus) change.getPrevious(), (RatStatus) change.getCurrent());
        }
    }

    /**
     * Consumer given to every recorder. When a result carries a throughput id, the (serviceId,
     * throughputId) pair is pushed to the status subscriber of locationJobExecutor; results
     * without one are ignored.
     */
    private static final void publishThroughputId(ThroughputRecorderUseCase throughputRecorderUseCase, ThroughputResult consumerEvent) {
        String from = consumerEvent.getFrom();
        String serviceId = consumerEvent.getServiceId();
        String throughputServerSessionId = consumerEvent.getThroughputId();
        if (throughputServerSessionId != null) {
            DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "consumer : from=" + from + " serviceId=" + serviceId + " throughputId=" + throughputServerSessionId + ".");
            throughputRecorderUseCase.locationJobExecutor.getStatusSubscriber().onNext(new kotlin.Pair<>(serviceId, throughputServerSessionId));
        }
    }

    /**
     * Emits (serviceId, local) when a paused session with a service id is resumed, and (null,
     * local) otherwise; a paused session without an id is cleared first. The null first element
     * tells startLowMonitorOnRestart not to start a low monitor. local is read from
     * repo.getNetworkInfo before any of the checks.
     */
    private static final SingleSource<kotlin.Pair<String, RecordingSetting>> restartByStatus(ThroughputRecorderUseCase throughputRecorderUseCase, CallerData callerData, ThrowingConsumer throwingConsumer, kotlin.Triple triple) {
        boolean found = (Boolean) triple.component1();
        String serviceId = (String) triple.component2();
        PauseMode status = (PauseMode) triple.component3();
        RecordingSetting local = throughputRecorderUseCase.repo.getNetworkInfo();
        Single<kotlin.Pair<String, RecordingSetting>> single = Single.just(new kotlin.Pair<>(null, local));
        if (found && (status == PauseMode.PAUSED_AND_STOP || status == PauseMode.PAUSED_AND_RESTART)) {
            if (serviceId == null) {
                single = throughputRecorderUseCase.repo.clearSession(callerData.getShortCallerPackageName()).andThen(single);
            } else {
                single = throughputRecorderUseCase.setAsRunning(serviceId, callerData, local, throwingConsumer).andThen(Single.just(new kotlin.Pair<>(serviceId, local)));
            }
        }
        return single;
    }

    /**
     * Creates the first recorder for the transfer type, in both cases through
     * createDownloadRecorder with the type passed in, and registers its listener under the shared
     * key first_recorder. When the local setting disables it, nothing is created and the method
     * returns false; resetRecorderOnSetUp then skips monitoring and recording.
     */
    private boolean setUpRecorder(String serviceId, TransferMode type, RecordingSetting local, ThrowingConsumer<ThroughputResult> consumer) {
        ThroughputRecorder myRecorder;
        switch (type) {
            case DOWNLOAD:
                if (!local.getDownload().getRecord().isEnabled()) {
                    return false;
                }
                myRecorder = this.recorderFactory.createDownloadRecorder(serviceId, TransferMode.DOWNLOAD, local.getDownload().getRecord().getDuration(), consumer);
                this.monitor.addListener("first_recorder", myRecorder.getListener());
                this.downloadRecorder = myRecorder;
                break;
            case STREAMING:
                if (!local.getStreaming().getFirst().isEnabled()) {
                    return false;
                }
                myRecorder = this.recorderFactory.createDownloadRecorder(serviceId, TransferMode.STREAMING, local.getStreaming().getFirst().getDuration(), consumer);
                this.monitor.addListener("first_recorder", myRecorder.getListener());
                this.streamingRecorder = myRecorder;
                break;
            default:
                // Reached for any TransferMode other than DOWNLOAD and STREAMING.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return true;
    }

    /**
     * Creates the recorder for low-throughput periods and registers its listener under
     * low_recorder, so it receives the monitor's BitrateDetail updates.
     */
    private final void createLowRecorder(String serviceId, StreamingLowThroughput low, ThrowingConsumer<ThroughputResult> consumer) {
        ThroughputRecorder throughputRecorder = this.recorderFactory.createLowRecorder(serviceId, low, consumer);
        this.monitor.addListener("low_recorder", throughputRecorder.getListener());
        this.lowRecorder = throughputRecorder;
    }

    /**
     * Starts the low-throughput monitor with the four LifeTime limits and adds the listener it
     * returns to the main monitor under low_monitor, so it is fed the same BitrateDetail stream.
     * In releaseRecorders, clearListeners and monitorLow.shutDown undo both.
     */
    private final void startLowMonitor(LifeTime lifeTime, LowThroughputMonitor.LowThroughputCallback callback) {
        ThroughputListener<BitrateDetail> itx = this.monitorLow.startMonitor(lifeTime.getLifeTime(), lifeTime.getLowThroughputLifeTime(), lifeTime.getLowThroughputJudgeThresholdBps(), lifeTime.getLowThroughputJudgeThresholdDuration(), callback);
        this.monitor.addListener("low_monitor", itx);
    }

    /**
     * Creates a default recorder with the duration from the given RecordGeneralData and registers
     * it under rat_recorder. Its onTransition receives radio-state changes through
     * dispatchNorneVan.
     */
    private final void createRatRecorder(String serviceId, RecordGeneralData general, ThrowingConsumer<ThroughputResult> consumer) {
        ThroughputRecorder it = this.recorderFactory.createDefaultRecorder(serviceId, general.getDuration(), consumer);
        this.monitor.addListener("rat_recorder", it.getListener());
        this.ratRecorder = it;
    }

    /**
     * Passes setUp through unchanged, so the start chain goes on either way. Only when the first
     * recorder was created does it start monitoring and begin recording on the recorder for the
     * caller's type. When setUp is false neither happens, yet the chain still continues to the
     * server-setting checks.
     */
    private static final Boolean resetRecorderOnSetUp(ThroughputRecorderUseCase throughputRecorderUseCase, String str, CallerData callerData, Boolean setUp) {
        if (setUp) {
            throughputRecorderUseCase.startMonitoring(str);
            ThroughputRecorder recorder;
            switch (callerData.getDownloadType()) {
                case DOWNLOAD:
                    recorder = throughputRecorderUseCase.downloadRecorder;
                    if (recorder == null) {
                        return setUp;
                    }
                    break;
                case STREAMING:
                    recorder = throughputRecorderUseCase.streamingRecorder;
                    if (recorder == null) {
                        return setUp;
                    }
                    break;
                default:
                    return setUp;
            }
            recorder.startRecording2();
        }
        return setUp;
    }

    /**
     * Waits up to 10 seconds for the server setting for this service id; a timeout fails the start
     * chain, which ends in onStartError. The Boolean from resetRecorderOnSetUp only places this
     * step after recorder setup.
     */
    private static final SingleSource<ServerSetting> observeServerSetting(ThroughputRecorderUseCase throughputRecorderUseCase, String str, Boolean it) {
        return throughputRecorderUseCase.repo.observeState(str).timeout(10L, TimeUnit.SECONDS);
    }

    /**
     * Three preconditions, checked in order, each failing the start chain with
     * PreconditionException. A null ListenerHandle passes only when runIfNoLocation is set, the
     * repository must report isActive, and the caller's short package name must be in the
     * whitelist. Example: a package missing from the whitelist fails here after its first recorder
     * has already started, so onStartError stops it and deletes the log.
     */
    private static final ServerSetting checkSendPermissions(ListenerHandle listener, ThroughputRecorderUseCase throughputRecorderUseCase, CallerData callerData, ServerSetting ss) {
        if (listener == null && !ss.getGeneral().getRunIfNoLocation()) {
            throw new PreconditionException("no location permission and server setting not allow to run.");
        }
        if (!throughputRecorderUseCase.repo.isActive()) {
            throw new PreconditionException("exceed send file size.");
        }
        if (!kotlin.collections.ArraysKt.contains(ss.getGeneral().getWhiteList(), callerData.getShortCallerPackageName())) {
            throw new PreconditionException(callerData.getShortCallerPackageName() + " is not contained in the whitelist.");
        }
        return ss;
    }

    /**
     * Each call makes a new CompletableSubject and passes it to monitor.monitor along with
     * newThread2. The run is subscribed on io2 and its subscription kept in disposables. The
     * subject is stored for releaseRecorders to complete, and a previous subject is overwritten
     * here without being completed.
     */
    private void startMonitoring(String serviceId) {
        io.reactivex.subjects.CompletableSubject subject = io.reactivex.subjects.CompletableSubject.create();
        Completable completable = this.monitor.monitor(serviceId, subject, this.scheduler.newThread2()).subscribeOn(this.scheduler.io2());
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onMonitoringError(p1);
        }, () -> {
            return onMonitoringComplete();
        });
        this.disposables.add(it);
        this.monitorSubject = subject;
    }

    /**
     * Errors from a monitoring run are only logged; no recorder is stopped or released.
     */
    private static final kotlin.Unit onMonitoringError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onMonitoringComplete() {
        return kotlin.Unit.INSTANCE;
    }

    // Stops all recorders first, then sends, deletes or leaves the log as requested.
    private Completable stopWithLog(JobScheduler scheduler, LogAction howToDoLog, LaunchReason howToFinished) {
        // fromCallable defers releaseRecorders until the returned Completable is subscribed, so
        // calling stopWithLog does not touch the recorders by itself.
        Completable stop = Completable.fromCallable(() -> {
            return releaseRecorders(howToDoLog, howToFinished, this);
        });

        Completable toAct;
        if ((howToDoLog instanceof LogAction.Send)) {
            // Only TIMEOUT maps to StopReason.TIMEOUT; any other LaunchReason is recorded as
            // INTENT. The wall-clock time is read when stopWithLog is called, not when the stop
            // step runs.
            StopReason reason = howToFinished == LaunchReason.TIMEOUT ? StopReason.TIMEOUT : StopReason.INTENT;
            toAct = this.repo.updateSettings(((LogAction.Send) howToDoLog).getServiceId(), this.timer.wallTimeMillis(), reason).subscribeOn(this.scheduler.io2()).andThen(Completable.fromCallable(() -> {
                return scheduleSendLogFor(this, scheduler, howToDoLog);
            }));
        } else if (howToDoLog instanceof LogAction.Delete) {
            LogAction.Delete it = (LogAction.Delete) howToDoLog;
            DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "delete service id =" + it.getServiceId() + " log.");
            // repo.finish is called while the chain is built, but the Completable it returns is
            // subscribed only after releaseRecorders has run.
            toAct = this.repo.finish(it.getServiceId());
        } else if (howToDoLog instanceof LogAction.Nothing) {
            toAct = Completable.fromCallable(() -> {
                return logNothingToDo();
            });
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return stop.andThen(toAct);
    }

    /**
     * Release order: the monitor's listeners are cleared first, then the monitoring run's subject
     * is completed, each recorder is stopped, and the low monitor is shut down. Only after that
     * are the recorders' own subscriptions cleared. It runs on whichever thread subscribes the
     * stop Completable.
     */
    private static final kotlin.Unit releaseRecorders(LogAction howToDoLog, LaunchReason howToFinished, ThroughputRecorderUseCase throughputRecorderUseCase) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "stop howToDoLog=" + howToDoLog + ", howToFinished=" + howToFinished + ".");
        throughputRecorderUseCase.monitor.clearListeners();
        io.reactivex.subjects.CompletableSubject itx = throughputRecorderUseCase.monitorSubject;
        if (itx != null) {
            itx.onComplete();
        }
        ThroughputRecorder itx2 = throughputRecorderUseCase.downloadRecorder;
        if (itx2 != null) {
            itx2.stopRecording();
        }
        ThroughputRecorder itx3 = throughputRecorderUseCase.streamingRecorder;
        if (itx3 != null) {
            itx3.stopRecording();
        }
        ThroughputRecorder itx4 = throughputRecorderUseCase.lowRecorder;
        if (itx4 != null) {
            itx4.stopRecording();
        }
        ThroughputRecorder itx5 = throughputRecorderUseCase.ratRecorder;
        if (itx5 != null) {
            itx5.stopRecording();
        }
        throughputRecorderUseCase.monitorLow.shutDown();
        ThroughputRecorder itx6 = throughputRecorderUseCase.downloadRecorder;
        if (itx6 != null) {
            io.reactivex.disposables.CompositeDisposable r1 = itx6.getDisposables();
            if (r1 != null) {
                r1.clear();
            }
        }
        ThroughputRecorder itx7 = throughputRecorderUseCase.streamingRecorder;
        if (itx7 != null) {
            io.reactivex.disposables.CompositeDisposable r1 = itx7.getDisposables();
            if (r1 != null) {
                r1.clear();
            }
        }
        ThroughputRecorder itx8 = throughputRecorderUseCase.lowRecorder;
        if (itx8 != null) {
            io.reactivex.disposables.CompositeDisposable r1 = itx8.getDisposables();
            if (r1 != null) {
                r1.clear();
            }
        }
        ThroughputRecorder itx9 = throughputRecorderUseCase.ratRecorder;
        if (itx9 != null) {
            io.reactivex.disposables.CompositeDisposable r1 = itx9.getDisposables();
            if (r1 != null) {
                r1.clear();
            }
        }
        // Nulling the fields makes dispatchNorneVan, resumeRecording and resetRecorderOnSetUp
        // skip recorders that are torn down. The null checks above make a second release a no-op.
        throughputRecorderUseCase.downloadRecorder = null;
        throughputRecorderUseCase.streamingRecorder = null;
        throughputRecorderUseCase.lowRecorder = null;
        throughputRecorderUseCase.ratRecorder = null;
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The cast to Send holds because stopWithLog calls this only in its Send branch.
     */
    private static final kotlin.Unit scheduleSendLogFor(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, LogAction logAction) {
        throughputRecorderUseCase.sendLog.schedule(jobScheduler, ((LogAction.Send) logAction).getServiceId());
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit logNothingToDo() {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "stop required with nothing to do log.");
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Stops whatever session the package has, running or paused, as long as a service id is
     * stored; the found flag and PauseMode are not consulted. After the stop and the log action,
     * the package's session record is cleared.
     */
    private static final CompletableSource stopByStatus(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, LogCommand logCommand, LaunchReason launchReason, String str, kotlin.Triple triple) {
        String serviceId = (String) triple.component2();
        return serviceId == null ? Completable.complete() : throughputRecorderUseCase.stopWithLog(jobScheduler, throughputRecorderUseCase.toLogAction(logCommand, serviceId), launchReason).andThen(throughputRecorderUseCase.repo.clearSession(str));
    }

    /**
     * Called when the low monitor fires (SEND, TIMEOUT) and when start fails (DELETE, ERROR). It
     * ends the session by service id through repo.cancel rather than clearing by package name, so
     * no observeLimits lookup is needed.
     */
    private void stopByServiceId(JobScheduler jobScheduler, String serviceId, LogCommand howToDoLog, LaunchReason howToFinished) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "stopByServiceId serviceId=" + serviceId + ".");
        ListenerHandle listenerHandle = this.pendingJob;
        if (listenerHandle != null) {
            listenerHandle.unregister();
        }
        Completable completable = stopWithLog(jobScheduler, toLogAction(howToDoLog, serviceId), howToFinished).andThen(this.repo.cancel(serviceId));
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onStopByServiceIdError(p1);
        }, () -> {
            return onStopByServiceIdComplete();
        });
        this.disposables.add(it);
    }

    private static final kotlin.Unit onStopByServiceIdError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onStopByServiceIdComplete() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Maps the public LogCommand to a LogAction, attaching the service id to Send and Delete;
     * NOTHING ignores the id.
     */
    private final LogAction toLogAction(LogCommand cmd, String serviceId) {
        switch (cmd) {
            case SEND:
                return new LogAction.Send(serviceId);
            case DELETE:
                return new LogAction.Delete(serviceId);
            case NOTHING: {
                return LogAction.Nothing.INSTANCE;
            }
        }
        // Reached only for a LogCommand value that none of the cases handles.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Reads the user's recording switch from the repository. Only start consults it, so turning it
     * off does not stop a running session.
     */
    public boolean isEnabled() {
        return this.repo.isRecording();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.repo.setRecording(enabled);
    }

    @Override
    public void cancel(JobScheduler scheduler, CallerData data) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "cancel from " + data + ".");
        ListenerHandle listenerHandle = this.pendingJob;
        if (listenerHandle != null) {
            listenerHandle.unregister();
        }
        Completable completable = this.repo.observeLimits(data.getShortCallerPackageName()).flatMapCompletable((p1) -> {
            return cancelByStatus(ThroughputRecorderUseCase.this, data, scheduler, p1);
        });
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onCancelError(p1);
        }, () -> {
            return onCancelComplete();
        });
        this.disposables.add(it);
    }

    private static final kotlin.Unit onCancelError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onCancelComplete() {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void pause(JobScheduler scheduler, CallerData data) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "pause from " + data + ".");
        ListenerHandle listenerHandle = this.pendingJob;
        if (listenerHandle != null) {
            listenerHandle.unregister();
        }
        Completable completable = this.repo.observeLimits(data.getShortCallerPackageName()).flatMapCompletable((p1) -> {
            return pauseByStatus(ThroughputRecorderUseCase.this, data, scheduler, p1);
        });
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onPauseError(p1);
        }, () -> {
            return onPauseComplete();
        });
        this.disposables.add(it);
    }

    private static final kotlin.Unit onPauseError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onPauseComplete() {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void restart(JobScheduler scheduler, CallerData data, ListenerHandle lifeTime) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "restart from " + data + ".");
        ListenerHandle previous = this.pendingJob;
        if (previous != null) {
            previous.unregister();
        }
        this.pendingJob = lifeTime;
        if (lifeTime != null) {
            lifeTime.register((p1) -> {
                dispatchNorneVan(ThroughputRecorderUseCase.this, (Change) p1);
            });
        }
        // Consumer passed to every recorder built during this restart.
        ThrowingConsumer<ThroughputResult> consumer = (p1) -> {
            publishThroughputId(ThroughputRecorderUseCase.this, p1);
        };
        Single<kotlin.Pair<String, RecordingSetting>> single = this.repo.observeLimits(data.getShortCallerPackageName()).flatMap((p1) -> {
            return restartByStatus(ThroughputRecorderUseCase.this, data, consumer, p1);
        });
        // The success handler receives the (serviceId or null, local setting) pair from
        // restartByStatus.
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, (p1) -> {
            return onRestartError(p1);
        }, (pair2) -> {
            return startLowMonitorOnRestart(ThroughputRecorderUseCase.this, scheduler, pair2);
        });
        this.disposables.add(it);
    }

    private static final kotlin.Unit onRestartError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Uses the lifetime limits from the local RecordingSetting, whereas start uses those from the
     * server setting. A low-throughput signal ends the session with SEND and TIMEOUT.
     */
    private static final kotlin.Unit startLowMonitorOnRestart(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler scheduler, kotlin.Pair<String, RecordingSetting> pair) {
        String serviceId = pair.component1();
        RecordingSetting local = pair.component2();
        if (serviceId != null) {
            throughputRecorderUseCase.startLowMonitor(local.getLifeTime(), new LowThroughputMonitor.LowThroughputCallback() {
                @Override
                public void onLowThroughput() {
                    throughputRecorderUseCase.stopByServiceId(scheduler, serviceId, LogCommand.SEND, LaunchReason.TIMEOUT);
                }
            });
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void stopUnexpected(JobScheduler scheduler) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "stopUnexpected.");
        ListenerHandle listenerHandle = this.pendingJob;
        if (listenerHandle != null) {
            listenerHandle.unregister();
        }
        Completable completable = stopWithLog(scheduler, LogAction.Nothing.INSTANCE, LaunchReason.INTERRUPTED);
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onStopUnexpectedError(p1);
        }, () -> {
            return onStopUnexpectedComplete();
        });
        this.disposables.add(it);
    }

    private static final kotlin.Unit onStopUnexpectedError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onStopUnexpectedComplete() {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void start(JobScheduler scheduler, CallerData data, ListenerHandle lifeTime) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "start");
        if (!isEnabled()) {
            DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "user set disabled.");
            return;
        }
        String serviceId = UUID.randomUUID().toString();
        ListenerHandle previous = this.pendingJob;
        if (previous != null) {
            previous.unregister();
        }
        this.pendingJob = lifeTime;
        if (lifeTime != null) {
            lifeTime.register((p1) -> {
                onStartNorneVan(ThroughputRecorderUseCase.this, (Change) p1);
            });
        }
        ThrowingConsumer<ThroughputResult> consumer = (p1) -> {
            onStartConsumerEvent(ThroughputRecorderUseCase.this, p1);
        };
        // The lookup is subscribed on io2 and its result observed on io2, so the steps that
        // follow, recorder setup included, do not run on the caller's thread.
        Completable completable = this.repo.observeLimits(data.getShortCallerPackageName()).subscribeOn(this.scheduler.io2()).observeOn(this.scheduler.io2()).flatMapCompletable((p1) -> {
            return stopPreviousByStatus(ThroughputRecorderUseCase.this, scheduler, p1);
        }).andThen(Single.fromCallable(() -> {
            return loadRecordingSetting(ThroughputRecorderUseCase.this);
        })).flatMap((p1) -> {
            return addRunningRecord(ThroughputRecorderUseCase.this, data, serviceId, p1);
        }).map((p1) -> {
            return setUpRecorderFor(ThroughputRecorderUseCase.this, serviceId, data, consumer, p1);
        }).map((p1) -> {
            return resetRecorderOnSetUp(ThroughputRecorderUseCase.this, serviceId, data, p1);
        }).flatMap((p1) -> {
            return observeServerSetting(ThroughputRecorderUseCase.this, serviceId, p1);
        }).map((p1) -> {
            return checkSendPermissions(lifeTime, ThroughputRecorderUseCase.this, data, p1);
        }).map((p1) -> {
            return checkServerSetting(data, p1);
        }).map((p1) -> {
            return startStreamingRecorders(data, ThroughputRecorderUseCase.this, serviceId, consumer, p1);
        }).flatMap((p1) -> {
            return saveServiceReport(ThroughputRecorderUseCase.this, serviceId, data, p1);
        }).flatMapCompletable((p1) -> {
            return startLowMonitorCompletable(ThroughputRecorderUseCase.this, scheduler, serviceId, p1);
        });
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onStartError(ThroughputRecorderUseCase.this, scheduler, serviceId, p1);
        }, () -> {
            return onStartComplete();
        });
        this.disposables.add(it);
    }

    private static final void onStartNorneVan(ThroughputRecorderUseCase throughputRecorderUseCase, Change change) {
        dispatchNorneVan(throughputRecorderUseCase, change);
    }

    private static final void onStartConsumerEvent(ThroughputRecorderUseCase throughputRecorderUseCase, ThroughputResult consumerEvent) {
        publishThroughputId(throughputRecorderUseCase, consumerEvent);
    }

    /**
     * A running session of the same package (NOT_PAUSED or NOT_ALLOW_PAUSE) is stopped with
     * INTERRUPTED and its log deleted before the new one starts. A paused session, or one without
     * a service id, is left as it is.
     */
    private static final CompletableSource stopPreviousByStatus(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, kotlin.Triple triple) {
        boolean found = (Boolean) triple.component1();
        String serviceId = (String) triple.component2();
        PauseMode status = (PauseMode) triple.component3();
        return (found && serviceId != null && (status == PauseMode.NOT_PAUSED || status == PauseMode.NOT_ALLOW_PAUSE)) ? throughputRecorderUseCase.stopWithLog(jobScheduler, new LogAction.Delete(serviceId), LaunchReason.INTERRUPTED) : Completable.complete();
    }

    private static final RecordingSetting loadRecordingSetting(ThroughputRecorderUseCase throughputRecorderUseCase) {
        return throughputRecorderUseCase.repo.getNetworkInfo();
    }

    private static final SingleSource<RecordingSetting> addRunningRecord(ThroughputRecorderUseCase throughputRecorderUseCase, CallerData callerData, String str, RecordingSetting recordingSetting) {
        // Stores the package, the start time from elapsedRealtime, the pause mode and the lifetime
        // under the new service id. Download sessions get NOT_ALLOW_PAUSE and streaming ones
        // NOT_PAUSED, which is what pauseByStatus checks. The setting is passed on unchanged.
        return throughputRecorderUseCase.repo.addRecord(callerData.getShortCallerPackageName(), throughputRecorderUseCase.timer.elapsedRealtime(), (callerData.getDownloadType() == TransferMode.DOWNLOAD ? PauseMode.NOT_ALLOW_PAUSE : PauseMode.NOT_PAUSED), recordingSetting.getLifeTime().getLifeTime(), str).andThen(Single.just(recordingSetting));
    }

    private static final Boolean setUpRecorderFor(ThroughputRecorderUseCase throughputRecorderUseCase, String str, CallerData callerData, ThrowingConsumer throwingConsumer, RecordingSetting recordingSetting) {
        return throughputRecorderUseCase.setUpRecorder(str, callerData.getDownloadType(), recordingSetting, throwingConsumer);
    }

    /**
     * Rejects the start when the server disables the first recorder for the type. For downloads, a
     * known positive file size below the threshold is also rejected. Example: with a threshold of
     * 1000000, a size of 500000 fails, while 0, a negative size, null or 2000000 pass.
     */
    private static final ServerSetting checkServerSetting(CallerData callerData, ServerSetting ss) {
        switch (callerData.getDownloadType()) {
            case DOWNLOAD:
                if (!ss.getDownload().getRecord().isEnabled()) {
                    throw new PreconditionException("bulk download server setting is disable.");
                }
                if (callerData.getFileSize() != null && 0L < callerData.getFileSize() && callerData.getFileSize() < ss.getDownload().getFileSizeThreshold()) {
                    throw new PreconditionException("bulk download threshold file size is too short.");
                }
                break;
            case STREAMING:
                if (!ss.getStreaming().getFirst().isEnabled()) {
                    throw new PreconditionException("streaming 1st server setting is disable.");
                }
                break;
            default:
                break;
        }
        return ss;
    }

    /**
     * For STREAMING only, adds the low recorder, built from ss.getLow(), and the rat recorder,
     * built from the streaming setting, when the server setting enables each. Each starts
     * recording at once, and their listeners join the monitor under low_recorder and rat_recorder.
     */
    private static final ServerSetting startStreamingRecorders(CallerData callerData, ThroughputRecorderUseCase throughputRecorderUseCase, String str, ThrowingConsumer throwingConsumer, ServerSetting ss) {
        if (callerData.getDownloadType() == TransferMode.STREAMING) {
            if (ss.getStreaming().getLow().isEnabled()) {
                throughputRecorderUseCase.createLowRecorder(str, ss.getLow(), throwingConsumer);
                ThroughputRecorder it = throughputRecorderUseCase.lowRecorder;
                if (it != null) {
                    it.startRecording2();
                }
            }

            if (ss.getStreaming().getNorneVan().isEnabled()) {
                throughputRecorderUseCase.createRatRecorder(str, ss.getStreaming().getNorneVan(), throwingConsumer);
                ThroughputRecorder it2 = throughputRecorderUseCase.ratRecorder;
                if (it2 != null) {
                    it2.startRecording2();
                }
            }
        }

        return ss;
    }

    private static final SingleSource<LifeTime> saveServiceReport(ThroughputRecorderUseCase throughputRecorderUseCase, String str, CallerData callerData, ServerSetting ss) {
        // Saves the report with the current wall time, the caller data, the server setting and
        // clientData, then emits the server's LifeTime for the low monitor.
        return throughputRecorderUseCase.repo.saveReport(str, throughputRecorderUseCase.timer.wallTimeMillis(), callerData, ss, throughputRecorderUseCase.clientData).andThen(Single.just(ss.getLifeTime()));
    }

    private static final CompletableSource startLowMonitorCompletable(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, String str, LifeTime lifeTime) {
        return Completable.fromCallable(() -> {
            return startLowMonitorForService(throughputRecorderUseCase, lifeTime, jobScheduler, str);
        });
    }

    /**
     * Arms the low monitor for this service id; its callback ends the session through
     * stopByServiceId with SEND and TIMEOUT.
     */
    private static final kotlin.Unit startLowMonitorForService(ThroughputRecorderUseCase throughputRecorderUseCase, LifeTime lifeTime, JobScheduler jobScheduler, String str) {
        throughputRecorderUseCase.startLowMonitor(lifeTime, new LowThroughputMonitor.LowThroughputCallback() {
            @Override
            public void onLowThroughput() {
                throughputRecorderUseCase.stopByServiceId(jobScheduler, str, LogCommand.SEND, LaunchReason.TIMEOUT);
            }
        });
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Any failure in the start chain, such as a PreconditionException, the 10 second timeout or a
     * repository error, tears the session down through stopByServiceId with DELETE and ERROR.
     * Recorders that already started are stopped, the log is deleted, and the handle passed to
     * start is unregistered.
     */
    private static final kotlin.Unit onStartError(ThroughputRecorderUseCase throughputRecorderUseCase, JobScheduler jobScheduler, String str, Throwable th) {
        DebugKt.logThrowable(th);
        throughputRecorderUseCase.stopByServiceId(jobScheduler, str, LogCommand.DELETE, LaunchReason.ERROR);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onStartComplete() {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "start completed.");
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void stopByPackageName(JobScheduler scheduler, String packageName, LogCommand howToDoLog, LaunchReason howToFinished) {
        DebugKt.logMessage("ThroughputRecorderLibraryUseCaseImpl", "stopByPackageName packageName=" + packageName + ".");
        ListenerHandle listenerHandle = this.pendingJob;
        if (listenerHandle != null) {
            listenerHandle.unregister();
        }
        Completable completable = this.repo.observeLimits(packageName).flatMapCompletable((p1) -> {
            return stopByStatus(ThroughputRecorderUseCase.this, scheduler, howToDoLog, howToFinished, packageName, p1);
        });
        io.reactivex.disposables.Disposable it = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, (p1) -> {
            return onStopByPackageNameError(p1);
        }, () -> {
            return onStopByPackageNameComplete();
        });
        this.disposables.add(it);
    }

    private static final kotlin.Unit onStopByPackageNameError(Throwable it) {
        DebugKt.logThrowable(it);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onStopByPackageNameComplete() {
        return kotlin.Unit.INSTANCE;
    }
}
