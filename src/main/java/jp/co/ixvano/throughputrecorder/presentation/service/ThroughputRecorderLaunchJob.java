/*
 * Timed job that starts the throughput launcher from caller data carried in its job parameters.
 * canRepeat parses the CallerData and passes it to LauncherUseCase.start. shouldStop calls launch.
 * onTimeout stops the job through a JobScheduler and then finishes. The timeout is taken from the
 * launcher's delay, and setTimeoutMillis discards any value it is given.
 */
package jp.co.ixvano.throughputrecorder.presentation.service;

import app.executor.JobParameterReader;
import app.job.CallerData;
import app.launcher2.LauncherUseCase;
import app.launcher2.Releasable;
import app.util.ContextUtils;
import app.util.DebugKt;
import app.work.TimedJobService;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * スループット計測起動ジョブ
 */
public final class ThroughputRecorderLaunchJob extends TimedJobService {

    /**
     * コンパニオンオブジェクト.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        new Companion(null);
    }

    /**
     * LauncherUseCase の遅延初期化の実装機能.
     */
    private final Lazy recorder;
    /**
     * Optional injected scheduler. When it is null, onTimeout gets one from the base context at
     * the time of the call.
     */
    private final JobScheduler scheduler;

    private final LauncherUseCase getRecorder() {
        Lazy lazy = this.recorder;
        return (LauncherUseCase) lazy.getValue();
    }

    @Override
    public void onTimeout() {
        LauncherUseCase launcher = this.getRecorder();
        JobScheduler jobScheduler = this.scheduler;
        if (jobScheduler == null) {
            Context baseContext = this.getBaseContext();
            jobScheduler = ContextUtils.getJobScheduler(baseContext);
        }

        // The launcher stops the job through the scheduler before this job reports itself
        // finished.
        launcher.stopJob(jobScheduler);
        this.finishJob(false);
    }

    @Override
    protected long getTimeoutMillis() {
        // Each call asks the launcher, which resolves the lazy on first use. For example, a delay
        // of 30 000 gives a timeout of 30 000 ms.
        return this.getRecorder().getDelay();
    }

    @Override
    protected Releasable createWork() {
        return this.getRecorder();
    }

    @Override
    protected boolean shouldStop(JobParameters params) {
        // Unlike the other jobs, this stop hook calls launch rather than stop, then returns false.
        this.getRecorder().launch();
        return false;
    }

    @Override
    public boolean canRepeat() {
        CallerData callerData = (new JobParameterReader(this.getJobParameters())).parseCaller();
        // A null from parseCaller makes the job return false without starting the launcher.
        if (callerData == null) {
            DebugKt.logMessage("ThroughputRecorderLaunchJob", "invalid caller data.");
            return false;
        } else {
            LauncherUseCase launcher = this.getRecorder();
            launcher.start(callerData);
            return true;
        }
    }

    @Override
    protected void setTimeoutMillis(long lifeTime) {
        // This override only logs, so any lifetime passed in is dropped and getTimeoutMillis keeps
        // following the launcher's delay.
        DebugKt.logMessage("ThroughputRecorderLaunchJob", "not used lifeTime=" + lifeTime);
    }

    public ThroughputRecorderLaunchJob() {
        // Mask 3 nulls both arguments, so the launcher is looked up and the scheduler is fetched
        // on timeout.
        this(null, null, 3, null);
    }

    public ThroughputRecorderLaunchJob(LauncherUseCase recorder, JobScheduler scheduler) {
        super("ThroughputRecorderLaunchJob", null, null, 6, null);
        this.scheduler = scheduler;
        this.recorder = LazyKt.lazy(new LaunchJobDelegateInit(recorder, this));
    }

    /**
     * デフォルト引数用コンストラクタ(mask のビットが立つ引数は null).
     */
    public ThroughputRecorderLaunchJob(LauncherUseCase recorder, JobScheduler scheduler, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : recorder, (mask & 2) != 0 ? null : scheduler);
    }

}
