/*
 * Keeps a job's recording status in SharedPreferences through property delegates, one key per
 * value, each key built as the prefix plus a fixed name so several instances can share one
 * preferences file. Getters and setters go through the delegates, which receive their Kotlin
 * property descriptor from the static properties array by index. Values created with a default are
 * unboxed to primitives; the last-updated time and the variable interval have no default and are
 * read as nullable Longs.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.api.RecordingStatus;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public abstract class PrefWorkState implements RecordingStatus {
    private final SharedPreferences pref;
    private final PreferenceDelegate workStatus;
    private final SharedPreferenceDelegate lastUpdatedAt;
    private final SharedPreferenceDelegate variableInterval;
    private final PreferenceDelegate fixedInterval;
    private final PreferenceDelegate lifeTime;
    /**
     * Index order must match the delegate calls: 0 worker state, 1 last-updated time, 2 variable
     * interval, 3 fixed interval, 4 life time.
     */
    static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PrefWorkState.class, "workStatus", "getWorkStatus()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(PrefWorkState.class, "_lastUpdatedAt", "get_lastUpdatedAt()Ljava/lang/Long;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(PrefWorkState.class, "variableInterval", "getVariableInterval()Ljava/lang/Long;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(PrefWorkState.class, "fixedInterval", "getFixedInterval()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(PrefWorkState.class, "lifeTime", "getLifeTime()J", 0))};

    @Override
    public int getCode() {
        return (Integer) workStatus.getValue(this, properties[0]);
    }

    @Override
    public void setCode(int value) {
        workStatus.setValue(this, properties[0], value);
    }

    @Override
    public long getElapsed() {
        return readFixedInterval();
    }

    @Override
    public void setElapsed(long value) {
        writeLastUpdatedAt(value);
    }

    @Override
    public long getTotal() {
        return readLifeTime();
    }

    @Override
    public Long getId() {
        // Can return null, since this key is created without a default.
        return (Long) variableInterval.getValue(this, properties[2]);
    }

    private long readFixedInterval() {
        return (Long) fixedInterval.getValue(this, properties[3]);
    }

    private long readLifeTime() {
        return (Long) lifeTime.getValue(this, properties[4]);
    }

    private void writeLastUpdatedAt(Long l) {
        lastUpdatedAt.setValue(this, properties[1], l);
    }

    public PrefWorkState(String tag, SharedPreferences pref, String prefix) {
        this.pref = pref;
        // For example, the prefix "web_load_time." yields the key
        // "web_load_time.key_i_worker_state"; when that key is absent, the state reads as
        // RunState.STOPPED's integer.
        this.workStatus = PreferenceDelegates.anyPreference(pref, prefix + "key_i_worker_state", app.model.RunState.STOPPED.getInteger());
        lastUpdatedAt = PreferenceDelegates.sharedPreference(pref, prefix + "key_l_last_updated_at");
        this.variableInterval = PreferenceDelegates.sharedPreference(pref, prefix + "key_l_variable_interval");
        // Defaults of 900000 and 600000 apply when these keys are absent, so readFixedInterval and
        // readLifeTime have a value to unbox even on first use.
        this.fixedInterval = PreferenceDelegates.anyPreference(pref, prefix + "key_l_fixed_interval", 900000L);
        this.lifeTime = PreferenceDelegates.anyPreference(pref, prefix + "key_l_job_life_time", 600000L);
    }
}
