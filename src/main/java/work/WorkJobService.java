/*
 * Base JobService that runs scheduled work. onStartJob stores the parameters, reads a repeat type
 * and a lifetime from their extras, starts a timeout timer, reports RUNNING and hands off to the
 * subclass through doStartWork. Each path that ends the job calls finish, which stops the
 * subclass's controller and the timer, reports the job done to the system and reports STOPPED. The
 * status listener and timer are built lazily on first use. The job-id map only labels jobs in log
 * messages, and onTimeout is left to subclasses.
 */
package work;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import app.model.RunState;
import app.prefs2.BundleDelegates;
import app.sendlog.Work;
import app.util.DebugKt;
import app.worker.JobType;
import app.worker.WorkerAccessorFactory;
import app.worker.WorkerStatusListener;

import kotlin.collections.MapsKt;

import job.scheduler.JobExecutor;
import job.scheduler.JobParametersFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.properties.ReadOnlyProperty;

import kotlin.ranges.RangesKt;

public abstract class WorkJobService extends JobService
        implements WorkTimer.TimeoutListener {

    private final        Map<Integer, String>         jobIds;
    /**
     * Set by onStartJob and read by finish, and null until the first onStartJob.
     */
    private              JobParameters                params;
    private              JobExecutor.RepeatType       repeatType;
    private final        Lazy                         workManager;
    private final        Lazy                         timer;
    private final        String tag;
    private final        String accessorTag;

    /**
     * Returning true keeps the job running until the subclass calls finish. Returning false makes
     * onStartJob finish at once with backoff requested.
     */
    public abstract boolean doStartWork();

    public WorkJobService(
            final String tag,
            final String accessorTag,
            final WorkerAccessorFactory workerFactory,
                       final WorkTimer timer,
                       final WorkerStatusListener workerListener,
            final Map<Integer, String> ids) {

        super();
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(accessorTag, "accessorTag");
        Intrinsics.checkNotNullParameter(workerFactory, "workerFactory");
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.tag = tag;
        this.accessorTag = accessorTag;
        this.jobIds = ids;
        // Nothing is built here. Each lazy returns the injected object, or creates a default, the
        // first time its value is read.
        this.workManager = LazyKt.lazy(new LazyWorker(workerListener, workerFactory, this));
        this.timer = LazyKt.lazy(new LazyTimer(timer, this));
    }

    /**
     * 기본값 생성자 연산자. 정의된 매개변수에 없는 모든 파라미터에 대해 기본값을 전달합니다.
     * @note 
     *          Default constructor operator. Used to pass in default values for any
     *          parameters that aren't defined in the parameters.
     */
    public WorkJobService(
            final String tag,
            final String accessorTag,
            final WorkerAccessorFactory workerFactory,
                       final WorkTimer timer,
                       final WorkerStatusListener workerListener,
                       final Map<Integer, String> ids,
                       final int defaultsMask,
                       final DefaultConstructorMarker marker) {

        // Each set mask bit swaps in a default: 0x8 drops timer, 0x10 drops workerListener, and
        // 0x20 replaces ids with the JobType map. For example, mask 0x38 gives a null timer and
        // listener, which the lazies later build, plus the default ids.
        this(tag, accessorTag, workerFactory,
                (defaultsMask & 8) != 0 ? null : timer,
                (defaultsMask & 0x10) != 0 ? null : workerListener,
                (defaultsMask & 0x20) != 0 ? defaultJobIds() : ids);
    }

    // JobType 의 코드와 이름으로 기본 작업 ID 맵을 만듭니다.
    private static Map<Integer, String> defaultJobIds() {

        JobType[]  entries = JobType.values();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(entries.length), 16);
        Map destination = new LinkedHashMap(capacity);

        for (JobType type : entries) {
            // Keys are JobType codes in declaration order. If two types share a code, the later
            // name overwrites the earlier one.
            destination.put(type.getCode(), type.name());
        }
        return destination;
    }

    private WorkerStatusListener getWorkManager() {
        return (WorkerStatusListener) this.workManager.getValue();
    }

    private WorkTimer getTimer() {
        return (WorkTimer) this.timer.getValue();
    }

    protected final String getAccessorTag() {
        return accessorTag;
    }

    protected final JobParameters getJobParameters() {
        return params;
    }

    protected final String getTag() {
        return tag;
    }

    protected abstract Work getWorkerController();

    protected abstract boolean shouldBackoff(JobParameters param);

    protected final void finish(final boolean needBackoff) {

        // The timer is cleared before jobFinished, so a timeout run that fires afterwards finds no
        // task and only logs.
        DebugKt.logMessage(tag, "finish: backoff = " + needBackoff + ", params = " +
                JobParametersFormatter.describeJob(params, jobIds));
        getWorkerController().stop();
        getTimer().stopTimer();

        // A reschedule is requested only for DELAY jobs with needBackoff true. A null repeatType
        // therefore always gives false.
        jobFinished(params, repeatType == JobExecutor.RepeatType.DELAY && needBackoff);
        getWorkManager().onStatusChanged(RunState.STOPPED);
    }

    // The timer's thread ends with the service; a new service builds its own timer.
    @Override
    public void onDestroy() {
        // getTimer builds a timer first if none was used yet, and only then is its executor shut
        // down.
        getTimer().shutdown();
        super.onDestroy();
    }

    /**
     * @note 백그라운드 서비스를 할 경우에 호출이 되는 콜백 관련 메서드.
     * @return starting background work, this function starts background work and returns whether that work has started to get executed.
     *  
     */
    @Override
    public final boolean onStartJob(final JobParameters param) {

        // Stored first because finish reads this field, including on the early exit below.
        params = param;
        JobParamReader reader = new JobParamReader(params);
        repeatType = reader.getRepeatType();

        DebugKt.logMessage(tag, "onStartJob: params = " + JobParametersFormatter.describeJob(params, jobIds) + ", repeatType = " + repeatType);

        // With no recognised repeat type, the job ends at once without a reschedule, and returning
        // false tells the system no work is pending.
        if (repeatType == null) {

            finish(false);
            return false;

        } else {

            // The timer schedules in milliseconds, so the 600000 default is ten minutes. This
            // service is the listener it will call.
            getTimer().startTimer(reader.getLifetime(), this);
            getWorkManager().onStatusChanged(RunState.RUNNING);
            if (doStartWork()) {
                return true;
            }
            finish(true);
            return false;
        }
    }

    /**
     * @note 백그라운드 서비스를 할 경우에 호출이 되는 콜백 관련 메서드.
     * @return stopping background work (return true to reschedule).
     *  
     */
    @Override
    public final boolean onStopJob(final JobParameters valParams) {

        String logTag;
        // getStopReason exists only from API 31, so older versions log the parameters alone.
        if (Build.VERSION.SDK_INT >= 31) {

            logTag = this.tag;
            StringBuilder builder = (new StringBuilder()).append("onStopJob: reason = ");
            builder = builder.append(valParams != null ? Integer.valueOf(valParams.getStopReason()) : null).append(", params = ");
            String description = JobParametersFormatter.describeJob(valParams, this.jobIds);
            String message = builder.append(description).toString();
            DebugKt.logMessage(logTag, message);
        } else {
            logTag = this.tag;
            String message = Intrinsics.stringPlus("onStopJob: params = ", JobParametersFormatter.describeJob(valParams, this.jobIds));
            DebugKt.logMessage(logTag, message);
        }

        // The same subclass decision feeds finish and is returned to the system as its reschedule
        // request.
        boolean backoff = this.shouldBackoff(valParams);
        this.finish(backoff);

        return backoff;
    }

    // 작업 매개변수 읽기
    private static final class JobParamReader {

        /**
         * Descriptors passed to the extras delegates. Index 0 is the long lifetime and index 1 is
         * the int repeat type, and the read methods pick them by these indexes.
         */
        static final KProperty[] properties = {
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(JobParamReader.class, "_lifetime", "get_lifetime()J", 0)),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(JobParamReader.class, "_repeatType", "get_repeatType()I", 0))};

        private final ReadOnlyProperty lifetimeProperty;
        private final ReadOnlyProperty repeatTypeProperty;

        public JobParamReader(final JobParameters paramJob) {

            this.lifetimeProperty = BundleDelegates.extrasDelegate(paramJob, "key_l_parameter_job_life_time", 600000L);

            this.repeatTypeProperty = BundleDelegates.extrasDelegate(paramJob, "key_i_parameter_job_repeat_type", Integer.MIN_VALUE);
        }

        private long readLifetime() {
            ReadOnlyProperty delegate = this.lifetimeProperty;
            KProperty property = properties[0];
            return ((Number) delegate.getValue(this, property)).longValue();
        }

        private int readRepeatType() {
            ReadOnlyProperty delegate = this.repeatTypeProperty;
            KProperty property = properties[1];
            return ((Number) delegate.getValue(this, property)).intValue();
        }

        public final long getLifetime() {
            // A stored Long.MIN_VALUE becomes 600000. Any other value, including zero or
            // negatives, passes through unchanged.
            return this.readLifetime() == -9223372036854775808L ? 600000L : this.readLifetime();
        }

        public final JobExecutor.RepeatType getRepeatType() {
            JobExecutor.RepeatType result = null;
            int code = this.readRepeatType();
            JobExecutor.RepeatType[] repeatTypes = JobExecutor.RepeatType.values();
            int count = repeatTypes.length;
            // Returns the first RepeatType whose integer equals the code, or null if none matches,
            // for example when the Integer.MIN_VALUE default is read and no type uses that value.
            for (int index = 0; index < count; ++index) {
                JobExecutor.RepeatType obj = repeatTypes[index];
                boolean matches = obj.getInteger() == code;
                if (matches) {
                    result = obj;
                    break;
                }
            }
            return result;
        }

    }

}
