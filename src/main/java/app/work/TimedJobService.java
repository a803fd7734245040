/*
 * Base JobService that limits each job's lifetime with a WorkTimer. onStartJob reads a lifetime
 * and a repeat type from the job's extras, then starts the timer. The job keeps running if the
 * subclass canRepeat; otherwise it finishes at once. Bad settings finish the job without
 * rescheduling. finishJob releases the subclass's work, stops the timer and reports jobFinished,
 * asking for rescheduling only for DELAY jobs. The timer and its thread are built on first use and
 * shut down in onDestroy.
 */
package app.work;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.executor.JobId;
import app.launcher2.Releasable;
import app.prefs2.BundleDelegates;
import app.util.DebugKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

import job.scheduler.JobExecutor;
import job.scheduler.JobParametersFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TimedJobService extends JobService implements WorkTimer.TimeoutListener {
    private JobParameters params;
    private JobExecutor.RepeatType policy;
    private final String tag;
    /**
     * Used only to turn job ids into names in log lines.
     */
    private final Map<Integer, String> ids;
    private long timeoutMillis;
    private final Lazy<WorkTimer> timer;

    public TimedJobService(String tag, WorkTimer timer, Map<Integer, String> ids) {
        this.tag = tag;
        this.ids = ids;
        // -1 until onStartJob stores the job's lifetime.
        this.timeoutMillis = -1L;
        // Lazy, so no timer or timer thread exists until getTimer is first called.
        this.timer = LazyKt.lazy(new LazyTimerProvider(timer, this));
    }

    // Bit 2 of defaults leaves out the timer, bit 4 the id map
    public TimedJobService(String tag, WorkTimer timer, Map<Integer, String> ids, int defaults, DefaultConstructorMarker marker) {
        this(tag, (defaults & 2) != 0 ? null : timer, (defaults & 4) != 0 ? defaultIds() : ids);
    }

    // Maps every job id to its enum name
    private static Map<Integer, String> defaultIds() {
        JobId[] jobIds = JobId.values();
        // Sized so the enum's entries fit without rehashing, with a minimum of 16. The
        // LinkedHashMap keeps enum order, and a repeated id keeps the later name.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(jobIds.length), 16);
        Map<Integer, String> map = new LinkedHashMap<>(capacity);
        for (JobId jobId : jobIds) {
            map.put(jobId.getId(), jobId.name());
        }
        return map;
    }

    private WorkTimer getTimer() {
        return this.timer.getValue();
    }

    // Reschedules only delay-type jobs, and only when asked to
    protected final void finishJob(boolean reschedule) {
        DebugKt.logMessage(this.tag, "finish " + JobParametersFormatter.describeJob(this.params, this.ids));
        // Releases whatever the subclass returns from createWork before the timer is stopped and
        // the job is reported finished.
        this.createWork().release();
        this.getTimer().stopTimer();
        JobParameters jobParameters = this.params;
        // e.g. reschedule true with a non-DELAY policy still reports false, so the system does not
        // reschedule.
        boolean rescheduleJob = this.policy == JobExecutor.RepeatType.DELAY && reschedule;
        this.jobFinished(jobParameters, rescheduleJob);
    }

    // The timer's thread ends with the service; a new service builds its own timer
    @Override
    public void onDestroy() {
        this.getTimer().shutdown();
        super.onDestroy();
    }

    protected long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    protected final JobParameters getJobParameters() {
        return this.params;
    }

    protected final JobExecutor.RepeatType getPolicy() {
        return this.policy;
    }

    protected final String getTag() {
        return this.tag;
    }

    protected abstract Releasable createWork();

    protected abstract boolean shouldStop(JobParameters params);

    public abstract boolean canRepeat();

    protected void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        DebugKt.logMessage(this.tag, "onStartJob " + JobParametersFormatter.describeJob(params, this.ids));
        this.params = params;
        // Reads both settings from the job's extras; missing keys fall back to the delegate
        // defaults.
        TimingSettings settings = new TimingSettings(this.params);
        this.policy = settings.getRepeatType();
        this.setTimeoutMillis(settings.getLifetime());
        long timeout = this.getTimeoutMillis();
        JobExecutor.RepeatType repeatType = this.policy;
        boolean started = false;
        // Runs only with a known repeat type and a lifetime of at most ten minutes
        if (repeatType != null && timeout > 0L && 600000L >= timeout) {
            // The timer starts before canRepeat is checked; if the job cannot repeat, finishJob
            // stops it again at once.
            this.getTimer().startTimer(timeout, this);
            if (this.canRepeat()) {
                started = true;
            } else {
                // The job is already finished here, so false is returned to show no work is still
                // running.
                this.finishJob(true);
            }
            return started;
        }
        // e.g. a lifetime of 0 or 700000, or a repeat type that matches no enum value, lands here.
        this.finishJob(false);
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        DebugKt.logMessage(this.tag, "onStopJob " + JobParametersFormatter.describeJob(params, this.ids));
        // The subclass's answer decides both whether finishJob asks to reschedule and the value
        // returned to the system.
        boolean stop = this.shouldStop(params);
        this.finishJob(stop);
        return stop;
    }

    /**
     * Reads the job's lifetime and repeat type from its extras through property delegates.
     */
    private static final class TimingSettings {
        // Property metadata handed to the extras delegates
        static final KProperty[] properties = {
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(TimingSettings.class, "_lifetime", "get_lifetime()J", 0)),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(TimingSettings.class, "_repeatType", "get_repeatType()I", 0))};
        private final ReadOnlyProperty lifetime;
        private final ReadOnlyProperty repeatType;

        public TimingSettings(JobParameters params) {
            this.lifetime = BundleDelegates.extrasDelegate(params, "key_l_parameter_job_life_time", 600000L);
            // If the stored integer matches no RepeatType, getRepeatType returns null and
            // onStartJob finishes the job unstarted.
            this.repeatType = BundleDelegates.extrasDelegate(params, "key_i_parameter_job_repeat_type", Integer.MIN_VALUE);
        }

        private final long readLifetime() {
            return ((Number) this.lifetime.getValue(this, properties[0])).longValue();
        }

        private final int readRepeatType() {
            return ((Number) this.repeatType.getValue(this, properties[1])).intValue();
        }

        public final long getLifetime() {
            // A stored Long.MIN_VALUE is treated like a missing value and becomes ten minutes,
            // 600000 ms.
            return this.readLifetime() == Long.MIN_VALUE ? 600000L : this.readLifetime();
        }

        public final JobExecutor.RepeatType getRepeatType() {
            int value = this.readRepeatType();
            JobExecutor.RepeatType[] repeatTypes = JobExecutor.RepeatType.values();
            int length = repeatTypes.length;
            JobExecutor.RepeatType type;
            // Linear search over the enum values; the first constant whose integer matches wins.
            for (int i = 0; i < length; i++) {
                type = repeatTypes[i];
                if (type.getInteger() == value) {
                    return type;
                }
            }
            type = null;
            return type;
        }
    }
}
