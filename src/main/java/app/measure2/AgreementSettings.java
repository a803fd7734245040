/*
 * Backs a RunControl with three values kept in the given SharedPreferences: a long under
 * key_l_agreed_date and two booleans under key_b_all_measure_enabled and key_b_module_is_running.
 * Each value is read and written through its own PreferenceDelegate. The interval accessors and
 * start work on the stored long, and isPaused reads the first boolean. isRunning and setPaused
 * share the second boolean. isStopped reads no preference and asks BuiltInSettings instead.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.api.RunControl;
import app.module.BuiltInSettings;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AgreementSettings implements RunControl {
    /**
     * Property references passed to every delegate call: index 0 goes with agreedDatePref, 1 with
     * allMeasureEnabledPref and 2 with isRunningPref, so this order must match the uses below.
     */
    static final KProperty[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AgreementSettings.class, "agreedDate", "getAgreedDate()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AgreementSettings.class, "allMeasureEnabled", "getAllMeasureEnabled()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AgreementSettings.class, "isRunning", "isRunning()Z", 0))};
    private final PreferenceDelegate agreedDatePref;
    private final PreferenceDelegate allMeasureEnabledPref;
    private final PreferenceDelegate isRunningPref;
    private final SharedPreferences pref;

    public AgreementSettings(SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.pref = pref;
        // Each default applies while its key is absent: 0 for the long and false for both
        // booleans.
        this.agreedDatePref = PreferenceDelegates.anyPreference(pref, "key_l_agreed_date", 0L);
        this.allMeasureEnabledPref = PreferenceDelegates.anyPreference(pref, "key_b_all_measure_enabled", Boolean.FALSE);
        this.isRunningPref = PreferenceDelegates.anyPreference(pref, "key_b_module_is_running", Boolean.FALSE);
    }

    @Override
    public int getPriority() {
        // Fixed value, not read from preferences.
        return 19;
    }

    @Override
    public boolean isPaused() {
        return ((Boolean) this.allMeasureEnabledPref.getValue(this, propertyDelegates[1])).booleanValue();
    }

    @Override
    public boolean isRunning() {
        return ((Boolean) this.isRunningPref.getValue(this, propertyDelegates[2])).booleanValue();
    }

    @Override
    public boolean isStopped() {
        return BuiltInSettings.INSTANCE.getContentionControlEnabled();
    }

    @Override
    public void setInterval(long interval) {
        this.agreedDatePref.setValue(this, propertyDelegates[0], interval);
    }

    @Override
    public void setPaused(boolean enabled) {
        this.isRunningPref.setValue(this, propertyDelegates[2], enabled);
    }

    @Override
    public void start() {
        // Stores 0, so getInterval afterwards returns the same value as a key that was never set.
        setInterval(0L);
    }

    @Override
    public long getInterval() {
        return ((Number) this.agreedDatePref.getValue(this, propertyDelegates[0])).longValue();
    }
}
