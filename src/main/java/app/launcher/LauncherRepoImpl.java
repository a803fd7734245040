/*
 * Serves the launcher side of the status store. It prunes old entries through the log data store,
 * exposes a job setting read from shared preferences, and reads or bumps per-package records
 * through the counter DAO. Record lookups share one pattern: an empty lookup is replaced by the
 * mapper's empty config, and later steps read equality with that config as "no record". Each Rx
 * chain here subscribes and observes on the scheduler's io thread.
 */
package app.launcher;

import android.content.SharedPreferences;

import entity.ActionRecord;
import app.job.JobSetting;
import app.model2.PauseMode;
import app.model2.RecordMapper;
import app.prefs.JsonPreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.recorder.StatusRepository;
import app.recorder.dao.LogCounterDao;
import app.recorder.dao.LogDataStore;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.Wrapper;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class LauncherRepoImpl implements StatusRepository {
    /**
     * Metadata for the job setting property, passed to the delegate on each read.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            LauncherRepoImpl.class, "jobSetting",
            "getJobSetting()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$JobSetting;", 0))};
    public static final Companion Companion = new Companion();

    private final LogDataStore jobDao;
    private final LogCounterDao statusRepo;
    private final SchedulerProvider scheduler;
    private final JsonPreferenceDelegate jobSetting$delegate;

    public LauncherRepoImpl(SharedPreferences pref, LogDataStore dao, LogCounterDao status) {
        this(pref, dao, status, new DefaultSchedulerProvider());
    }

    /**
     * The scheduler can be injected; the three-argument constructor uses the default provider.
     */
    public LauncherRepoImpl(SharedPreferences pref, LogDataStore dao, LogCounterDao status,
            SchedulerProvider scheduler) {
        jobDao = dao;
        statusRepo = status;
        this.scheduler = scheduler;
        // Bound to key "key_j_job_setting", with the JobSetting built here passed as the default
        // value.
        jobSetting$delegate = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_job_setting",
                new JobSetting(0L, 0L, 3, null), JobSetting.class, null, 8, null);
    }

    @Override
    public Completable updateStatus(long before) {
        // Deletes rows older than the given cutoff and logs how many went; the count is then
        // dropped, so callers learn only success or error.
        return jobDao.deleteOlderThan(before)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .doOnSuccess(count -> DebugKt.debug("LauncherRepoImpl", "delete old [" + count + "] services."))
                .ignoreElement();
    }

    @Override
    public JobSetting getTrafficStatus() {
        // Reads through the delegate on each call; this class keeps no copy of the setting.
        return (JobSetting) jobSetting$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public Single<Wrapper<PauseMode>> loadStatus(String packageName) {
        Maybe<ActionRecord> record = statusRepo.observeDevice(packageName);
        RecordMapper mapper = RecordMapper.INSTANCE;
        // The Wrapper holds null when the package has no record, so callers always get a value
        // instead of an empty Single.
        return record.defaultIfEmpty(mapper.getEmptyConfig())
                .switchIfEmpty(Single.just(mapper.getEmptyConfig()))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .map(entity -> new Wrapper<PauseMode>(
                        Objects.equals(entity, RecordMapper.INSTANCE.getEmptyConfig()) ? null : entity.getPausedAndFollowingAction()));
    }

    /** Increments the launch counter of the package's status record, if there is one. */
    @Override
    public Completable incrementLaunchCount(String packageName) {
        Maybe<ActionRecord> record = statusRepo.observeDevice(packageName);
        RecordMapper mapper = RecordMapper.INSTANCE;
        // Reads the stored count and writes count plus one, so action code 4 becomes 5 and logs
        // "[4 -> 5]"; a missing record completes without writing anything.
        return record.defaultIfEmpty(mapper.getEmptyConfig())
                .switchIfEmpty(Single.just(mapper.getEmptyConfig()))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .flatMapCompletable(entity -> Objects.equals(entity, RecordMapper.INSTANCE.getEmptyConfig())
                        ? Completable.complete()
                        : statusRepo.updateCount(packageName, entity.getActionCode() + 1)
                                .doOnSuccess(count -> DebugKt.debug("LauncherRepoImpl",
                                        "update counter " + packageName + " [" + entity.getActionCode() + " -> "
                                                + (entity.getActionCode() + 1) + "]"))
                                .ignoreElement());
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
