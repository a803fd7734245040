/*
 * Reads one boolean preference, the researcher-client throughput use-client-setting flag, which is
 * false when the key is absent; the class offers no way to write it.
 */
package app.data;

import android.content.SharedPreferences;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class ThroughputUseSetting {
    /**
     * A single read-only property reference at index 0, passed to the delegate on every read.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ThroughputUseSetting.class, "throughputUse", "getThroughputUse()Z", 0))};
    private final PreferenceDelegate throughputUse;

    private final boolean getThroughputUse() {
        return ((Boolean) this.throughputUse.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    public final boolean isThroughputUse() {
        return getThroughputUse();
    }

    public ThroughputUseSetting(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "pref");
        // Default Boolean.FALSE, so a missing key reads as not in use.
        this.throughputUse = PreferenceDelegates.anyPreference(sharedPreferences, "researcher_client.throughput.key_b_use_client_setting", Boolean.FALSE);
    }
}
