/*
 * Remembers the last non-empty operator name, SIM operator name and access point name in
 * SharedPreferences and gives them back as fallbacks. Each getOrSet method stores and returns a
 * non-empty argument, or, for a null or empty one, returns the stored value, with "" when nothing
 * is stored. clearLatestOperator writes null to all three keys. The Context constructor takes its
 * preferences from ThresholdConfig.Companion.getInstance.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class LatestOperatorStore {
    /**
     * Property references indexed 0 operator name, 1 SIM operator name, 2 access point name; each
     * accessor below passes the entry at its index, so the order must stay in step with them.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(LatestOperatorStore.class, "latestOperatorName", "getLatestOperatorName()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(LatestOperatorStore.class, "latestSimOperatorName", "getLatestSimOperatorName()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(LatestOperatorStore.class, "latestAccessPointName", "getLatestAccessPointName()Ljava/lang/String;", 0))};
    /**
     * Each delegate is bound in the constructor to one preference key and reads and writes a
     * nullable String.
     */
    private final SharedPreferenceDelegate latestAccessPointName;
    private final SharedPreferenceDelegate latestOperatorName;
    private final SharedPreferenceDelegate latestSimOperatorName;

    private final String readLatestAccessPointName() {
        return (String) this.latestAccessPointName.getValue(this, $$delegatedProperties[2]);
    }

    private final String readLatestOperatorName() {
        return (String) this.latestOperatorName.getValue(this, $$delegatedProperties[0]);
    }

    private final String readLatestSimOperatorName() {
        return (String) this.latestSimOperatorName.getValue(this, $$delegatedProperties[1]);
    }

    private final void writeLatestAccessPointName(String str) {
        this.latestAccessPointName.setValue(this, $$delegatedProperties[2], str);
    }

    private final void writeLatestOperatorName(String str) {
        this.latestOperatorName.setValue(this, $$delegatedProperties[0], str);
    }

    private final void writeLatestSimOperatorName(String str) {
        this.latestSimOperatorName.setValue(this, $$delegatedProperties[1], str);
    }

    /**
     * After this the stored values are null, so no earlier name comes back as a fallback.
     */
    public final void clearLatestOperator() {
        writeLatestOperatorName((String) null);
        writeLatestSimOperatorName((String) null);
        writeLatestAccessPointName((String) null);
    }

    /**
     * Example: getOrSetLatestAccessPointName("apn1") stores and returns "apn1"; a later call with
     * "" or null writes nothing and returns "apn1".
     */
    public final String getOrSetLatestAccessPointName(String str) {
        String str2 = str;
        // An empty argument counts as missing, so an empty reading never overwrites the stored
        // name.
        if (str2 == null || str2.length() == 0) {
            String readLatestAccessPointName = readLatestAccessPointName();
            // A null stored value becomes "", so callers never receive null.
            return readLatestAccessPointName == null ? "" : readLatestAccessPointName;
        }
        writeLatestAccessPointName(str);
        return str;
    }

    /**
     * Same store-or-fallback rule as the access point method, on the operator-name key.
     */
    public final String getOrSetLatestOperatorName(String str) {
        String str2 = str;
        if (str2 == null || str2.length() == 0) {
            String readLatestOperatorName = readLatestOperatorName();
            return readLatestOperatorName == null ? "" : readLatestOperatorName;
        }
        writeLatestOperatorName(str);
        return str;
    }

    /**
     * Same store-or-fallback rule, on the SIM operator-name key.
     */
    public final String getOrSetLatestSimOperatorName(String str) {
        String str2 = str;
        if (str2 == null || str2.length() == 0) {
            String readLatestSimOperatorName = readLatestSimOperatorName();
            return readLatestSimOperatorName == null ? "" : readLatestSimOperatorName;
        }
        writeLatestSimOperatorName(str);
        return str;
    }

    /**
     * The three key names tie this class to data already on the device; renaming one loses its
     * stored value.
     */
    public LatestOperatorStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "pref");
        this.latestOperatorName = PreferenceDelegates.sharedPreference(sharedPreferences, "key_s_latest_operator_name");
        this.latestSimOperatorName = PreferenceDelegates.sharedPreference(sharedPreferences, "key_s_latest_sim_operator_name");
        this.latestAccessPointName = PreferenceDelegates.sharedPreference(sharedPreferences, "key_s_latest_access_point_name");
    }

    public LatestOperatorStore(Context context) {
        this(prefsOf(context));
    }

    // Checks the context before the delegating constructor receives its preferences
    private static SharedPreferences prefsOf(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // All three names live in the SharedPreferences instance returned by
        // ThresholdConfig.Companion.getInstance for this context.
        return ThresholdConfig.Companion.getInstance(context);
    }
}
