/*
 * Turns launch and end requests carried by intents into JobScheduler actions. execute parses the
 * extras through LaunchRequest into CallerData, then either stops by package for an END command or
 * runs launchIfNeeded with no delay. The launch chain loads the caller's stored pause mode and
 * time, decides whether to go on, builds the component and extras, submits a job under
 * JobId.LAUNCH, and on success saves the current time and mode. That stored record, keyed by the
 * short caller package name in ResultRepository, is the state the launch and end paths share.
 */
package app.executor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.PersistableBundle;

import app.intent.IntentDelegates;
import app.job.CallerData;
import app.model2.JsonParser;
import app.model2.PauseMode;
import app.model2.TransferMode;
import app.recorder.ResultRepository;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.Clock;
import app.util.CollectionUtils;
import app.util.DebugKt;
import app.util.SystemClockSource;

import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.ixvano.throughputrecorder.presentation.service.ThroughputRecorderLaunchJob;

public final class LaunchJobExecutorImpl implements JobExecutor {

    /**
     * Uses the system clock source and the default scheduler provider; the four-argument
     * constructor takes both explicitly.
     */
    public LaunchJobExecutorImpl(String packageName, ResultRepository repo) {
        this(packageName, repo, new SystemClockSource(), new DefaultSchedulerProvider());
    }

    /**
     * Each argument is checked for null before any field is assigned, and a null one makes
     * construction throw.
     */
    public LaunchJobExecutorImpl(String packageName, ResultRepository repo, Clock to, SchedulerProvider scheduler) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "repo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "to");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.packageName = packageName;
        this.repo = repo;
        this.to = to;
        this.scheduler = scheduler;
        // Holds the subscriptions started by execute; each one is removed again once its work
        // finishes or fails.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private static final String TAG = "LaunchJobExecutorImpl";
    private final String packageName;
    private final ResultRepository repo;
    /**
     * Supplies elapsedRealtime both for the time saved after a launch and for the current time
     * compared against it in findPauseStatus, so both readings come from this one clock.
     */
    private final Clock to;
    private final SchedulerProvider scheduler;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    static {
        new Companion(null);
    }

    /**
     * Emits true only when a job was submitted and the launch record was saved. It emits false
     * when a recent record blocks the launch, deleteStatus yields false, a LAUNCH job already
     * exists, or submission returns null; repository errors surface as errors of the Single.
     */
    @Override
    public Single<Boolean> launchIfNeeded(JobScheduler scheduler, CallerData data, long targetDelay) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        // loadResult yields a pair of the stored PauseMode, null when nothing is stored, and the
        // elapsed time it was saved at.
        return this.repo.loadResult(data.getShortCallerPackageName())
                .flatMap((p) -> findPauseStatus(this, data, (kotlin.Pair) p))
                .map((flag) -> buildLaunchJob(this, scheduler, data, (Boolean) flag))
                .map((ex) -> scheduleLaunchJob(scheduler, targetDelay, (kotlin.Pair) ex))
                .flatMap((launched) -> launchIfRunning(data, this, (Boolean) launched));
    }

    /**
     * No stored mode means launch. A negative stored time, or one more than a day (86,400,000 ms)
     * back, is left to deleteStatus. Otherwise the answer is no, so a recent record blocks a
     * relaunch. Example: stored at 1,000 and now 90,000,000 gives a gap of 89,999,000, which
     * exceeds a day.
     */
    private static final SingleSource findPauseStatus(LaunchJobExecutorImpl this$0, CallerData $data, kotlin.Pair $dstr$paused$elapsed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($data, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($dstr$paused$elapsed, "$dstr$paused$elapsed");
        PauseMode paused = (PauseMode) $dstr$paused$elapsed.component1();
        long elapsed = ((Number) $dstr$paused$elapsed.component2()).longValue();
        if ((paused) == null) {
            Single result;
            result = Single.just(true);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "just(true)");
            return result;
        } else if (elapsed < 0L || TimeUnit.DAYS.toMillis((long) 1) < this$0.to.elapsedRealtime() - elapsed) {
            return this$0.repo.deleteStatus($data.getShortCallerPackageName());
        } else {
            Single result;
            result = Single.just(false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "just(false)");
            return result;
        }
    }

    /**
     * Returns the component and extras for the launch job, or a (null, null) pair meaning there is
     * nothing to schedule, either because the previous step said no or because a LAUNCH job is
     * already present.
     */
    private static final kotlin.Pair buildLaunchJob(LaunchJobExecutorImpl this$0, JobScheduler $scheduler, CallerData $data, Boolean next) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($scheduler, "$scheduler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($data, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(next, "next");
        // The name is built before the checks because the already-launched log message also prints
        // it.
        ComponentName name = new ComponentName(this$0.packageName, ThroughputRecorderLaunchJob.class.getName());
        if (!next) {
            return new kotlin.Pair(null, null);
        }
        // Launch jobs all share one id, so this check keeps a new request from being scheduled
        // over an existing launch job.
        if (job.scheduler.JobExecutor.instance.hasJob($scheduler, JobId.LAUNCH.getId())) {
            DebugKt.logMessage(TAG, "already launched " + name + '.');
            return new kotlin.Pair(null, null);
        }
        // The extras carry the CallerData as Gson JSON, the DELAY repeat type and a life time of
        // one minute, which is 60,000 ms.
        PersistableBundle it = new PersistableBundle();
        it.putString("key_j_parameter_caller", new JsonParser().getGson().toJson($data));
        it.putInt("key_i_parameter_job_repeat_type", job.scheduler.JobExecutor.RepeatType.DELAY.getInteger());
        it.putLong("key_l_parameter_job_life_time", TimeUnit.MINUTES.toMillis((long) 1));
        return new kotlin.Pair(name, it);
    }

    /**
     * Submits the launch job when pairOf yields a pair and reports whether submitJob returned
     * non-null; with no pair it returns false without touching the scheduler.
     */
    private static final Boolean scheduleLaunchJob(JobScheduler $scheduler, long targetDelay, kotlin.Pair $dstr$name$ex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($scheduler, "$scheduler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($dstr$name$ex, "$dstr$name$ex");
        ComponentName name = (ComponentName) $dstr$name$ex.component1();
        PersistableBundle ex = (PersistableBundle) $dstr$name$ex.component2();
        kotlin.Pair it = CollectionUtils.pairOf(name, ex);
        boolean scheduled = false;
        if (it != null) {
            job.scheduler.JobExecutor helper = job.scheduler.JobExecutor.instance;
            // The single LAUNCH id is also what hasJob and cancelById look up, so the three stay
            // in step.
            JobInfo.Builder builder = helper.createJobBuilder(JobId.LAUNCH.getId(), (ComponentName) it.component1(), false, job.scheduler.JobExecutor.NetworkType.NONE);
            // execute passes 0, so a job from an intent may run as soon as the scheduler allows;
            // other callers of launchIfNeeded can delay it.
            builder.setMinimumLatency(targetDelay);
            // 15 minutes initial backoff, exponential policy
            builder.setBackoffCriteria(900000L, 1);
            builder.setExtras((PersistableBundle) it.component2());
            JobInfo info = builder.build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(info, "info");
            if (helper.submitJob($scheduler, info) != null) {
                scheduled = true;
            }
        }
        return scheduled;
    }

    /**
     * After a successful submit, saves the current elapsed time with NOT_ALLOW_PAUSE for downloads
     * or NOT_PAUSED otherwise, then emits true; a failed submit emits false with no write.
     * findPauseStatus reads this record, so a further request is refused while the record is under
     * a day old.
     */
    private static final SingleSource launchIfRunning(CallerData $data, LaunchJobExecutorImpl this$0, boolean launched) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($data, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Single result;
        result = Single.just(launched);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "just(launched)");
        return launched ?
                this$0.repo.saveResultAt($data.getShortCallerPackageName(), this$0.to.elapsedRealtime(), ($data.getDownloadType() == TransferMode.DOWNLOAD) ? PauseMode.NOT_ALLOW_PAUSE : PauseMode.NOT_PAUSED).andThen((SingleSource) result) : (SingleSource) result;
    }

    /**
     * Any exception from a LaunchRequest getter, such as an unknown command or an empty package
     * name, is logged and turned into null, which execute takes as a request to drop.
     */
    private final CallerData parseRequest(Intent intent) {
        LaunchJobExecutorImpl.LaunchRequest it = new LaunchJobExecutorImpl.LaunchRequest(intent);
        try {
            // Arguments are evaluated left to right, so the first invalid field decides the
            // message; getOptionalFileSize reads the command and measurement type again for its
            // own check.
            CallerData data = new CallerData(it.getCommandType(), it.getMeasurementType(), it.getOptionalFileSize(), it.getPackageName(), it.getVersion(), it.getFlags(), it.getAppContents());
            DebugKt.logMessage(TAG, data.toString());
            return data;
        } catch (Exception ex) {
            DebugKt.logException(ex);
            return null;
        }
    }

    /**
     * Loads the stored record for the package and lets handleRequestEnd pick the action from its
     * pause mode.
     */
    private final io.reactivex.Completable stopByPackage(JobScheduler scheduler, String packageName) {
        LaunchJobExecutorImpl executor = this;
        return this.repo.loadResult(packageName).flatMapCompletable((pair) -> handleRequestEnd(packageName, executor, scheduler, (kotlin.Pair) pair));
    }

    /**
     * Fire and forget: the launch result is discarded, errors are only logged, and the method
     * returns before the work runs on the io2 scheduler. Any command other than END takes the
     * launch path with a delay of 0.
     */
    @Override
    public void execute(JobScheduler scheduler, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        CallerData data = this.parseRequest(intent);
        if ((data) == null) {
            return;
        }
        io.reactivex.Completable request;
        request = (data.getRequestType() == CommandType.END) ?
                this.stopByPackage(scheduler, data.getShortCallerPackageName()) : this.launchIfNeeded(scheduler, data, (long) 0).ignoreElement();
        io.reactivex.Completable completable = request;
        completable = completable.subscribeOn(this.scheduler.io2());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "if (data.requestType == …beOn(this.scheduler.io())");
        // ref lets doFinally remove this subscription, but it is set only after subscribeBy
        // returns; if the work ends before that, doFinally finds null and the isDisposed check
        // below does the removal instead.
        AtomicReference<io.reactivex.disposables.Disposable> ref = new AtomicReference<>();
        completable = completable.doFinally(() -> {
            io.reactivex.disposables.Disposable done = ref.get();
            if (done != null) {
                this.disposables.delete(done);
            }
        });
        io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, LogErrorHandler.INSTANCE, NoOp.INSTANCE);
        ref.set(disposable);
        this.disposables.add(disposable);
        if (disposable.isDisposed()) {
            this.disposables.delete(disposable);
        }
    }

    /**
     * Picks the end action from the stored pause mode: no record only logs, an active or
     * non-pausable run cancels the LAUNCH job, a paused-and-restart record is rewritten as
     * paused-and-stop, and an already stopped record only logs.
     */
    private static final CompletableSource handleRequestEnd(String $packageName, LaunchJobExecutorImpl this$0, JobScheduler $scheduler, kotlin.Pair $dstr$paused$_u24__u24) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($packageName, "$packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($scheduler, "$scheduler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($dstr$paused$_u24__u24, "$dstr$paused$_u24__u24");
        PauseMode paused = (PauseMode) $dstr$paused$_u24__u24.component1();
        if ((paused) == null)
            DebugKt.logMessage(TAG, "request end, but cannot find running job started by package name=" + $packageName + '.');

        else switch (paused) {
            case NOT_ALLOW_PAUSE:
            case NOT_PAUSED:
                // fromCallable puts off the cancel until subscription, so it runs on the scheduler
                // chosen in execute rather than while the chain is being built.
                return io.reactivex.Completable.fromCallable(() -> {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter($scheduler, "$scheduler");
                    job.scheduler.JobExecutor.instance.cancelById($scheduler, JobId.LAUNCH.getId());
                    return kotlin.Unit.INSTANCE;
                });
            case PAUSED_AND_RESTART:
                return this$0.repo.saveResult($packageName, PauseMode.PAUSED_AND_STOP);
            case PAUSED_AND_STOP:
                DebugKt.logMessage(TAG, "request end, already set status as stop by package name=" + $packageName + '.');
        }
        // Reached by the no-record and already-stopped cases and by any mode the switch does not
        // list.
        return io.reactivex.Completable.complete();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    // Reads and validates the request parameters carried by the intent extras.
    private final static class LaunchRequest {

        /**
         * Each field is a delegate bound to one intent extra with a default: an empty string for
         * text, Long.MIN_VALUE for dl_file_size and Integer.MIN_VALUE for version; the getters
         * below treat these defaults as missing values.
         */
        private final kotlin.properties.ReadOnlyProperty commandType;
        private final kotlin.properties.ReadOnlyProperty measurementType;
        private final kotlin.properties.ReadOnlyProperty fileSize;
        private final kotlin.properties.ReadOnlyProperty packageName;
        private final kotlin.properties.ReadOnlyProperty version;
        private final kotlin.properties.ReadOnlyProperty appContents;
        /**
         * Only ever set to 0 and handed to CallerData as its flags through getFlags.
         */
        private int retryCount;
        /**
         * Property objects passed to each delegate's getValue; positions 0 to 5 must match the
         * order the getters index them.
         */
        static final kotlin.reflect.KProperty[] requestProperties;

        static {
            kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[]{kotlin.jvm.internal.Reflection.property1(
                    new kotlin.jvm.internal.PropertyReference1Impl(LaunchRequest.class, "requestTypeString", "getRequestTypeString()Ljava/lang/String;", 0)),
                    kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(LaunchRequest.class, "downloadTypeString", "getDownloadTypeString()Ljava/lang/String;", 0)),
                    kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(LaunchRequest.class, "fileSizeNonNull", "getFileSizeNonNull()J", 0)),
                    kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(LaunchRequest.class, "_callerPackageName", "get_callerPackageName()Ljava/lang/String;", 0)),
                    kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(LaunchRequest.class, "_callerApkVersion", "get_callerApkVersion()I", 0)),
                    kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(LaunchRequest.class, "appContentsJson", "getAppContentsJson()Ljava/lang/String;", 0))
            };
            requestProperties = properties;
        }

        private final String getRequestTypeString() {
            return (String) this.commandType.getValue(this, requestProperties[0]);
        }

        private final String getDownloadTypeString() {
            return (String) this.measurementType.getValue(this, requestProperties[1]);
        }

        private final long getFileSizeNonNull() {
            return ((Number) this.fileSize.getValue(this, requestProperties[2])).longValue();
        }

        private final String get_callerPackageName() {
            return (String) this.packageName.getValue(this, requestProperties[3]);
        }

        private final int get_callerApkVersion() {
            return ((Number) this.version.getValue(this, requestProperties[4])).intValue();
        }

        public final String getAppContents() {
            return (String) this.appContents.getValue(this, requestProperties[5]);
        }

        /**
         * Linear search over CommandType by getValue, so "start" gives START and "end" gives END;
         * any other text, including the empty default, throws, for example "stop is invalid for
         * command_type.".
         */
        public final CommandType getCommandType() {
            String it = this.getRequestTypeString();
            CommandType found;
            CommandType[] values = CommandType.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    CommandType candidate = values[index];
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(candidate.getValue(), it)) {
                        ++index;
                        continue;
                    }

                    found = candidate;
                    break;
                }

                found = null;
                break;
            }

            if (found == null) {
                throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus(it, " is invalid for command_type."));
            }
            return found;
        }

        /**
         * Same lookup over TransferMode by getLabel; an unknown or missing label throws with a
         * measurement_type message.
         */
        public final TransferMode getMeasurementType() {
            String it = this.getDownloadTypeString();
            TransferMode found;
            TransferMode[] values = TransferMode.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    TransferMode candidate = values[index];
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(candidate.getLabel(), it)) {
                        ++index;
                        continue;
                    }

                    found = candidate;
                    break;
                }

                found = null;
                break;
            }

            if (found == null) {
                throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus(it, " is invalid for measurement_type."));
            }
            return found;
        }

        /**
         * Null unless the request is START with DOWNLOAD; validateFileSize decides.
         */
        public final Long getOptionalFileSize() {
            return this.validateFileSize(this.getFileSizeNonNull());
        }

        public final int getFlags() {
            return this.retryCount;
        }

        /**
         * Integer.MIN_VALUE is the missing marker, so a caller sending exactly that value is
         * rejected as missing.
         */
        public final int getVersion() {
            if (this.get_callerApkVersion() == Integer.MIN_VALUE) {
                throw new IllegalArgumentException("version is not exists.");
            }
            return this.get_callerApkVersion();
        }

        /**
         * An absent or empty package_name is rejected.
         */
        public final String getPackageName() {
            if (this.get_callerPackageName().length() == 0) {
                throw new IllegalArgumentException("package_name is not exists.");
            }
            return this.get_callerPackageName();
        }

        /**
         * Only START with DOWNLOAD needs a size: -5 throws "-5 is invalid for dl_file_size.", the
         * missing marker Long.MIN_VALUE is printed as "null", and 0 or more is returned boxed.
         * Every other combination returns null whatever was sent, and the two type lookups here
         * can throw first.
         */
        private final Long validateFileSize(long size) {
            Long result;
            if (this.getCommandType() == CommandType.START && this.getMeasurementType() == TransferMode.DOWNLOAD) {
                if (size < 0L) {
                    String it = (size == Long.MIN_VALUE) ? "null" : String.valueOf(size);
                    throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus(it, " is invalid for dl_file_size."));
                }

                result = size;
            } else {
                result = null;
            }

            return result;
        }

        /**
         * Binds each delegate to its extra key and default; the getters read the values through
         * these delegates.
         */
        public LaunchRequest(Intent intent) {
            super();

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            this.commandType = IntentDelegates.delegate(intent, "command_type", "");
            this.measurementType = IntentDelegates.delegate(intent, "measurement_type", "");
            this.fileSize = IntentDelegates.delegate(intent, "dl_file_size", Long.MIN_VALUE);
            this.packageName = IntentDelegates.delegate(intent, "package_name", "");
            this.version = IntentDelegates.delegate(intent, "version", Integer.MIN_VALUE);
            this.appContents = IntentDelegates.delegate(intent, "app_contents", "");
            this.retryCount = 0;
        }
    }
}
