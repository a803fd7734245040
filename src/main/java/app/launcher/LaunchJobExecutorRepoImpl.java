/*
 * Keeps a per-package run record through the counter DAO, wrapping each call in RxJava on the
 * scheduler's io thread and logging the outcome. saveResult updates the pause mode of an existing
 * record. saveResultAt inserts a new record stamped with a lifetime read from shared preferences.
 * loadResult turns the record into a (mode, start time) pair, and deleteStatus removes it.
 */
package app.launcher;

import android.content.SharedPreferences;

import entity.ActionRecord;
import app.job.LifeTime;
import app.model2.PauseMode;
import app.model2.RecordMapper;
import app.prefs.JsonPreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.recorder.ResultRepository;
import app.recorder.dao.LogCounterDao;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;

import kotlin.Pair;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class LaunchJobExecutorRepoImpl implements ResultRepository {
    /**
     * Property metadata handed to the preference delegate's getValue; its single entry describes
     * the lifetime property.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            LaunchJobExecutorRepoImpl.class, "dModuleLifeTime",
            "getDModuleLifeTime()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$LifeTime;", 0))};
    public static final Companion Companion = new Companion();

    private final LogCounterDao statusRepo;
    private final SchedulerProvider scheduler;
    private final JsonPreferenceDelegate dModuleLifeTime$delegate;

    public LaunchJobExecutorRepoImpl(SharedPreferences pref, LogCounterDao status) {
        this(pref, status, new DefaultSchedulerProvider());
    }

    public LaunchJobExecutorRepoImpl(SharedPreferences pref, LogCounterDao status, SchedulerProvider scheduler) {
        statusRepo = status;
        this.scheduler = scheduler;
        // The lifetime delegate is bound to key "key_j_life_time", with the LifeTime built here
        // passed as its default value.
        dModuleLifeTime$delegate = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_life_time",
                new LifeTime(0L, 0L, 0L, 0L, 15, null), LifeTime.class, null, 8, null);
    }

    /**
     * Reads through the delegate on every call, so saveResultAt uses the preference value current
     * when it is invoked.
     */
    private final LifeTime getDModuleLifeTime() {
        return (LifeTime) dModuleLifeTime$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public Completable saveResult(String packageName, PauseMode action) {
        // The Completable completes even when the DAO reports a negative id; a negative id is only
        // logged as "failed to update."
        return statusRepo.updatePauseMode(packageName, action)
                .subscribeOn(scheduler.io())
                .doOnSuccess(id -> DebugKt.debug("LaunchJobExecutorRepoImpl",
                        "packageName=" + packageName + " action=" + action + ' '
                                + (id >= 0 ? "updated=" + id : "failed to update.")))
                .ignoreElement();
    }

    @Override
    public Completable saveResultAt(String packageName, long updated, PauseMode action) {
        // The record given to insertDevice is built when saveResultAt is called, not on
        // subscription, so its lifetime is fixed at call time.
        return statusRepo.insertDevice(RecordMapper.INSTANCE.createConfig(packageName, updated, action,
                        getDModuleLifeTime().getLifeTime(), null))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .doOnSuccess(index -> DebugKt.debug("LaunchJobExecutorRepoImpl",
                        "insert status index=" + index + " packageName=" + packageName + " as running."))
                .ignoreElement();
    }

    @Override
    public Single<Pair<PauseMode, Long>> loadResult(String packageName) {
        Maybe<ActionRecord> record = statusRepo.observeDevice(packageName);
        RecordMapper mapper = RecordMapper.INSTANCE;
        // A missing record becomes the mapper's empty config, which map detects by equality: no
        // record yields (null, 0L), while a record in mode M started at 1000 yields (M, 1000).
        return record.defaultIfEmpty(mapper.getEmptyConfig())
                .switchIfEmpty(Single.just(mapper.getEmptyConfig()))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .map(entity -> Objects.equals(entity, RecordMapper.INSTANCE.getEmptyConfig())
                        ? new Pair<PauseMode, Long>(null, 0L)
                        : new Pair<PauseMode, Long>(entity.getPausedAndFollowingAction(), entity.getStartTime()));
    }

    @Override
    public Single<Boolean> deleteStatus(String packageName) {
        // Emits true when at least one row was deleted, so a count of 1 gives true and 0 gives
        // false.
        return statusRepo.deleteThroughput(packageName).map(count -> count > 0);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
