/*
 * Timed job that starts a ServiceLauncher with a service id and a throughput id read from its job
 * parameters, and finishes when the launcher reports completion or failure. The launcher is
 * resolved lazily: either the injected one or one looked up for this job. The timeout and stop
 * hooks stop the launcher. createWork hands the same launcher to the base class as its Releasable.
 */
package jp.co.ixvano.throughputrecorder.presentation.service;

import app.executor.JobParameterReader;
import app.launcher2.Releasable;
import app.launcher2.ServiceLauncher;
import app.util.DebugKt;
import app.work.TimedJobService;

import android.app.job.JobParameters;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 測位ジョブ
 */
public final class LocationJob extends TimedJobService {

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
     * ServiceLauncher の遅延初期化の実装機能.
     */
    private final Lazy recorder;
    private final Context context;

    /**
     * Both callbacks end the job the same way; the failure path only adds logging of the
     * throwable.
     */
    private static void onWorkCompleted(LocationJob locationJob) {
        locationJob.finishJob(false);
    }

    private static void onWorkFailed(LocationJob locationJob, Throwable locationJobThrowable) {
        DebugKt.logThrowable(locationJobThrowable);
        locationJob.finishJob(false);
    }


    /**
     * The first call runs LocationJobDelegateInit and later calls return the same launcher.
     */
    private final ServiceLauncher getRecorder() {
        Lazy lazy = this.recorder;
        return (ServiceLauncher) lazy.getValue();
    }

    public LocationJob() {
        this(null, null, 3, null);
    }

    /**
     * Either argument may be null: a null impl means the launcher is looked up on first use, and a
     * null context means the base context is passed when starting.
     */
    public LocationJob(Context context, ServiceLauncher impl) {
        super("LocationJob", null, null, 6, null);
        this.context = context;
        this.recorder = LazyKt.lazy(new LocationJobDelegateInit(impl, this));
    }

    @Override
    public void onTimeout() {
        // The launcher is stopped before finishJob, so it is told to halt before the job is
        // reported done.
        getRecorder().stop();
        this.finishJob(false);
    }

    /**
     * @return Releasable Releasable インスタンス
     */
    @Override
    protected Releasable createWork() {
        return getRecorder();
    }

    @Override
    protected boolean shouldStop(JobParameters params) {
        getRecorder().stop();
        return false;
    }

    @Override
    public boolean canRepeat() {
        JobParameterReader reader = new JobParameterReader(getJobParameters());
        String throughputId = reader.throughputIdOrNull();
        String serviceId = reader.serviceIdOrNull();
        // Both ids must be non-null and non-empty. For example, throughputId "" with any serviceId
        // takes the else branch and returns false without starting anything.
        if (!(throughputId == null || throughputId.isEmpty()) && !(serviceId == null || serviceId.isEmpty())) {
            ServiceLauncher recorder = this.getRecorder();
            Context delegateContext = this.context;
            if (this.context == null) {
                delegateContext = this.getBaseContext();
            }
            Context context = delegateContext;
            // Returns true right after handing off. The job is finished later by onWorkCompleted,
            // onWorkFailed or onTimeout.
            recorder.startService(context, serviceId, throughputId, () -> onWorkCompleted(this), e -> onWorkFailed(this, e));
            return true;
        } else {
            DebugKt.logMessage("LocationJob", "service id=" + serviceId + " or throughput id=" + throughputId + " is null or empty.");
            return false;
        }
    }

    /**
     * デフォルト引数用コンストラクタ(mask のビットが立つ引数は null).
     */
    public LocationJob(Context context, ServiceLauncher impl, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 from the no-arg constructor nulls both arguments.
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : impl);
    }
}
