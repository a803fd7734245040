/*
 * Writes location records to the log store and closes location jobs in the status store, returning
 * Rx types whose database work goes to the two DAOs. saveSchedule turns the insert's (relation,
 * inserted) pair into one success flag. deleteSchedule stamps an end time and drops the update
 * count. getLastUpdated reads the location adopt time from preferences under the same key that
 * ThroughputRecorderRepoImpl2 writes when it applies a server setting, so it returns the last
 * applied value or RecorderPrefs' default.
 */
package app.launcher;

import android.content.SharedPreferences;

import app.model2.RecordMapper;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.recorder.ScheduleRepository;
import app.recorder.dao.LogCounterDao;
import app.recorder.dao.LogDataStore;
import app.recorder.dao.RecorderPrefs;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.util.DebugKt;
import app.util.TimeUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class LocationRepoImpl implements ScheduleRepository {
    @NotNull private final LogDataStore dao;
    @NotNull private final LogCounterDao status;
    @NotNull private final PreferenceDelegate adoptTimePref;
    @NotNull private final SchedulerProvider scheduler;
    /**
     * Property handles passed to the preference delegate; index 0 is the adoptTime property used
     * by getLastUpdated.
     */
    static final KProperty[] delegatedProperties;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Uses a DefaultSchedulerProvider; the four-argument form lets callers supply their own
     * scheduler provider.
     */
    public LocationRepoImpl(@NotNull SharedPreferences pref, @NotNull LogDataStore dao, @NotNull LogCounterDao status) {
        this(pref, dao, status, (SchedulerProvider)(new DefaultSchedulerProvider()));
    }

    public LocationRepoImpl(@NotNull SharedPreferences pref, @NotNull LogDataStore dao, @NotNull LogCounterDao status, @NotNull SchedulerProvider scheduler) {
        this.dao = dao;
        this.status = status;
        this.scheduler = scheduler;
        this.adoptTimePref = PreferenceDelegates.anyPreference(pref, "key_l_location_adopt_time", RecorderPrefs.Companion.getDefault());
    }

    @NotNull
    @Override
    public Single<Boolean> saveSchedule(@NotNull String serviceId, @NotNull String throughputId, @NotNull LocationData location, long durationMs) {
        // Both subscribeOn and observeOn use io2, so the insert and the mapping below run on that
        // scheduler.
        return this.dao.insertLocation(RecordMapper.INSTANCE.createThroughputRecord(serviceId, throughputId, location), durationMs).subscribeOn(this.scheduler.io2()).observeOn(this.scheduler.io2()).map(
                new Function<Pair, Boolean>() {
                    @Override
                    @NotNull
                    public Boolean apply(@NotNull Pair relationInserted) {
                        long relation = ((Number)relationInserted.getFirst()).longValue();
                        int inserted = ((Number)relationInserted.getSecond()).intValue();
                        DebugKt.logMessage("LocationRepoImpl", "relation=" + relation + " inserted=" + inserted);
                        // Success needs a non-negative relation and exactly one inserted row:
                        // relation=5, inserted=1 gives true; relation=-1 or inserted=0 gives
                        // false.
                        return 0L <= relation && inserted == 1;
                    }
                });
    }

    @NotNull
    @Override
    public Completable deleteSchedule(@NotNull String serviceId, long finishTime) {
        // The update count is only logged; ignoreElement keeps just completion or the error.
        return this.status.updateEndAt(serviceId, finishTime).doOnSuccess(new Consumer<Integer>() {
            @Override
            public void accept(Integer it) {
                DebugKt.logMessage("LocationRepoImpl", "updateLocationJobEndTime service id=" + serviceId + ", end at " + TimeUtils.formatDateTime$default(finishTime, (String)null, false, 3, (Object)null));
            }
        }).ignoreElement();
    }

    @Override
    public long getLastUpdated() {
        // The value is unboxed through Number, so the stored value and RecorderPrefs' default must
        // be numeric or the cast throws.
        return ((Number)this.adoptTimePref.getValue(this, delegatedProperties[0])).longValue();
    }

    static {
        new Companion((DefaultConstructorMarker)null);
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(LocationRepoImpl.class, "adoptTime", "getAdoptTime()J", 0))};
    }
}
