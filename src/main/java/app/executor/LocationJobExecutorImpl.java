/*
 * Turns (service id, throughput id) pairs pushed into a PublishSubject into scheduled location
 * jobs and saved sessions. The constructor subscribes once, and each pair gets its own inner
 * pipeline. That pipeline checks the repository for an existing session, loads a job id, schedules
 * a LocationJob on the JobScheduler, then saves the session with the clock's wall time.
 * Observable.concat runs the inner pipelines one after another in arrival order. Each inner
 * pipeline yields at most one LookupResult, which is NotFound when a step declines. Results go to
 * no-op subscriber callbacks, so the work is done by side effects.
 */
package app.executor;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import app.model2.ErrorCode;
import app.recorder.SessionListRepository;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;

import io.reactivex.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.throughputrecorder.presentation.service.LocationJob;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;

public final class LocationJobExecutorImpl implements
        StatusProvider {
    /**
     * Package used to build the ComponentName of the scheduled LocationJob.
     */
    private final String packageName;

    private final SessionListRepository repository;

    private final JobScheduler jobScheduler;

    private final SchedulerProvider scheduler;

    /**
     * Supplies the wall-clock millis stored with each saved session.
     */
    private final Clock provider;

    /**
     * Holds the single subscription made in the constructor.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Input stream of (service id, throughput id) pairs. A PublishSubject delivers only pairs
     * emitted after the constructor subscribes, and that happens before the instance is returned.
     */
    private final io.reactivex.subjects.PublishSubject<Pair<String, String>> jobSubject;

    public static final class JobLookup {
        private JobLookup() {
        }

        /**
         * The private constructor keeps subclasses inside this top-level class, so NotFound and
         * Found are the cases the pipeline branches on. Any other subclass reaching a branch
         * throws NoWhenBranchMatchedException.
         */
        public abstract static class LookupResult {
            private LookupResult() {
            }

            public static final class NotFound extends LookupResult {
                public static final NotFound INSTANCE = new NotFound();

                private NotFound() {
                }
            }

            /**
             * Carries the pair plus the ErrorCode whose getCode() becomes the JobInfo id.
             */
            public static final class Found extends LookupResult {
                private final String serviceId;
                private final String throughputId;
                private final ErrorCode jobId;

                public Found(String serviceId, String throughputId, ErrorCode jobId) {
                    this.serviceId = serviceId;
                    this.throughputId = throughputId;
                    this.jobId = jobId;
                }

                public final ErrorCode getJobId() {
                    return jobId;
                }

                public final String getServiceId() {
                    return serviceId;
                }

                public final String getThroughputId() {
                    return throughputId;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof Found)) {
                        return false;
                    }
                    Found other = (Found) o;
                    if (!Objects.equals(serviceId, other.serviceId)) {
                        return false;
                    }
                    if (!Objects.equals(throughputId, other.throughputId)) {
                        return false;
                    }
                    // jobId is compared by reference, not with equals.
                    return jobId == other.jobId;
                }

                @Override
                public int hashCode() {
                    return (serviceId.hashCode() * 31 + throughputId.hashCode()) * 31 + jobId.hashCode();
                }

                @Override
                public String toString() {
                    return "Found(serviceId=" + serviceId + ", throughputId=" + throughputId + ", jobId=" + jobId + ")";
                }
            }
        }
    }

    /**
     * Uses the default scheduler provider and the system clock source.
     */
    public LocationJobExecutorImpl(
            String packageName,
            SessionListRepository repo,
            JobScheduler jobScheduler) {
        this(packageName, repo, jobScheduler, new DefaultSchedulerProvider(),
                new SystemClockSource());
    }

    /**
     * Takes the Rx schedulers and the clock from the caller, so threads and stored timestamps
     * follow them.
     */
    @SuppressLint("MissingPermission")
    public LocationJobExecutorImpl(
            String packageName,
            SessionListRepository repo,
            JobScheduler jobScheduler,
            SchedulerProvider scheduler,
            Clock to) {
        this.packageName = packageName;
        this.repository = repo;
        this.jobScheduler = jobScheduler;
        this.scheduler = scheduler;
        this.provider = to;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Must be set before the pipeline below is built, because getStatusSubscriber reads this
        // field.
        this.jobSubject = io.reactivex.subjects.PublishSubject.create();

        // concat subscribes to the next pair's inner Observable only after the previous one
        // completes, so at most one pair is in flight and pairs arriving meanwhile wait in order.
        Observable<JobLookup.LookupResult> results = Observable.concat(getStatusSubscriber()
                .map(pair -> Observable.just(pair)
                        .subscribeOn(this.scheduler.io2())
                        .observeOn(this.scheduler.io2())
                        .concatMap(ids -> {
                            String serviceId = ids.component1();
                            String throughputId = ids.component2();
                            // The boolean from existsSession is carried forward with both ids in a
                            // Triple for the next step.
                            return this.repository.existsSession(serviceId, throughputId)
                                    .flatMapObservable(already -> Observable.just(new Triple<>(already, serviceId, throughputId)));
                        })
                        .concatMap(state -> {
                            Boolean already = state.component1();
                            String serviceId = state.component2();
                            String throughputId = state.component3();
                            // A session already recorded for this pair ends it as NotFound, so no
                            // job is scheduled and nothing is saved.
                            if (already) {
                                DebugKt.logMessage(
                                        "LocationJobExecutorImpl",
                                        "location job already running (" + serviceId + ", " + throughputId
                                                + ") get location job.");
                                return Observable.<JobLookup.LookupResult>just(JobLookup.LookupResult.NotFound.INSTANCE);
                            }
                            return this.repository.loadSessions()
                                    .flatMapObservable(jobId -> Observable.just(jobId == ErrorCode.NOT_FOUND
                                            // DBにデータがない場合は登録しない
                                            ? JobLookup.LookupResult.NotFound.INSTANCE
                                            // 登録されている場合はデータを渡す
                                            : new JobLookup.LookupResult.Found(serviceId, throughputId, jobId)));
                        })
                        .observeOn(this.scheduler.mainThread2())
                        .map(data -> {
                            if (!(data instanceof JobLookup.LookupResult.NotFound)) {
                                if (!(data instanceof JobLookup.LookupResult.Found)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                JobLookup.LookupResult.Found found = (JobLookup.LookupResult.Found) data;
                                if (found.getJobId() != ErrorCode.NOT_FOUND) {
                                    job.scheduler.JobExecutor jobUtils = job.scheduler.JobExecutor.instance;
                                    // The loaded ErrorCode's getCode() is the job id. The target
                                    // is LocationJob in this app's package, built with
                                    // NetworkType.NONE.
                                    JobInfo.Builder builder = jobUtils.createJobBuilder(
                                            found.getJobId().getCode(),
                                            new ComponentName(this.packageName, LocationJob.class.getName()),
                                            false,
                                            job.scheduler.JobExecutor.NetworkType.NONE);
                                    // Zero minimum latency lets the job run as soon as its
                                    // constraints allow. Backoff starts at 900000 ms (15 minutes)
                                    // with policy 1, JobInfo.BACKOFF_POLICY_EXPONENTIAL.
                                    builder.setMinimumLatency(0L);
                                    builder.setBackoffCriteria(900000L, 1);
                                    PersistableBundle bundle = new PersistableBundle();
                                    // Job life time is 60000 ms, and the repeat type is DELAY.
                                    bundle.putLong("key_l_parameter_job_life_time", TimeUnit.MINUTES.toMillis(1L));
                                    bundle.putInt("key_i_parameter_job_repeat_type",
                                            job.scheduler.JobExecutor.RepeatType.DELAY.getInteger());
                                    // These two keys are the ones JobParameterReader reads back as
                                    // the service and throughput ids.
                                    bundle.putString("key_s_parameter_service_id", found.getServiceId());
                                    bundle.putString("key_s_parameter_throughput_id", found.getThroughputId());
                                    builder.setExtras(bundle);
                                    JobInfo info = builder.build();
                                    // A non-null submitJob result counts as success and passes
                                    // Found on. A null result logs and falls through to NotFound,
                                    // so nothing is saved.
                                    if (jobUtils.submitJob(this.jobScheduler, info) != null) {
                                        return data;
                                    }
                                    DebugKt.logMessage("LocationJobExecutorImpl", "failed to execute location job.");
                                }
                                // Reached for a failed submit or for a Found whose code is
                                // NOT_FOUND.
                                data = JobLookup.LookupResult.NotFound.INSTANCE;
                            }
                            return data;
                        })
                        .observeOn(this.scheduler.io2())
                        .concatMap(data -> {
                            if (data instanceof JobLookup.LookupResult.NotFound) {
                                return Observable.just(data);
                            }
                            if (!(data instanceof JobLookup.LookupResult.Found)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            JobLookup.LookupResult.Found found = (JobLookup.LookupResult.Found) data;
                            // Saves the pair, the job id and the current wall time, then re-emits
                            // the same Found whatever value the save returns.
                            return this.repository.saveSession(
                                    found.getServiceId(),
                                    found.getThroughputId(),
                                    found.getJobId(),
                                    this.provider.getWallTimeMillis())
                                    .flatMapObservable(saved -> Observable.just(data));
                        })
                        .onErrorResumeNext(error -> {
                            // Returning empty means the failed pair emits no LookupResult at all,
                            // not even NotFound.
                            DebugKt.logMessage("LocationJobExecutorImpl", "location job pipeline error: " + error);
                            return Observable.<JobLookup.LookupResult>empty();
                        })));

        // ErrorHandler only logs. An error in one pair's pipeline is logged and ends only that
        // pair, so later pairs are still processed.
        this.disposables.add(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(results, ErrorHandler.INSTANCE, NoOpAction.INSTANCE, ResultConsumer.INSTANCE));
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Pair<String, String>> getStatusSubscriber() {
        return this.jobSubject;
    }
}
