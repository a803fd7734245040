/*
 * Persists measurement counters in SharedPreferences through property delegates: three daily int
 * counters, five int pairs and two nullable Long last-measure dates. In each pair the first
 * element is a running count bumped by the increment methods and zeroed by resetCounters, and the
 * second is set by updateCounters. A flag picks the researcher-server group or the general group
 * for updates and resets. A missing pair is read as (0, 0), except the researcher-client one-set
 * pair, which falls back to (0, 30). Every change is a read-modify-write that rebuilds the whole
 * pair.
 */
package app.data;

import android.content.SharedPreferences;

import java.util.Collections;

import app.prefs.PairPreferenceDelegate;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class MeasureCounters {
    /**
     * Property references by index: 0 general today, 1 throughput download, 2 throughput upload, 3
     * MiraRa, 4 researcher server today, 5 researcher server one-set, 6 researcher client today, 7
     * researcher client one-set, 8 server last-measure date, 9 client last-measure date. Accessors
     * fetch by these indices, so the order must stay in step with them.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "generalServerCounterToday", "getGeneralServerCounterToday()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "_generalServerCounterThroughputDownload", "get_generalServerCounterThroughputDownload()Lkotlin/Pair;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "_generalServerCounterThroughputUpload", "get_generalServerCounterThroughputUpload()Lkotlin/Pair;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "_generalServerCounterMiraRa", "get_generalServerCounterMiraRa()Lkotlin/Pair;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "researcherServerCounterToday", "getResearcherServerCounterToday()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "_researcherServerCounterOneSet", "get_researcherServerCounterOneSet()Lkotlin/Pair;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "researcherClientCounterToday", "getResearcherClientCounterToday()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "_researcherClientCounterOneSet", "get_researcherClientCounterOneSet()Lkotlin/Pair;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "withServerSettingLastMeasureDate", "getWithServerSettingLastMeasureDate()Ljava/lang/Long;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasureCounters.class, "withClientSettingLastMeasureDate", "getWithClientSettingLastMeasureDate()Ljava/lang/Long;", 0))};
    /**
     * Daily counters use plain delegates with default 0; the five pairs use
     * PairPreferenceDelegate; the two dates use SharedPreferenceDelegate with no default.
     */
    private final PreferenceDelegate generalServerCounterToday;
    private final PairPreferenceDelegate generalThroughputDownload;
    private final PairPreferenceDelegate generalThroughputUpload;
    private final PairPreferenceDelegate generalMiraRa;
    private final PreferenceDelegate researcherClientCounterToday;
    private final PairPreferenceDelegate researcherClientOneSet;
    private final PreferenceDelegate researcherServerCounterToday;
    private final PairPreferenceDelegate researcherServerOneSet;
    private final SharedPreferenceDelegate withClientSettingLastMeasureDate;
    private final SharedPreferenceDelegate withServerSettingLastMeasureDate;

    /**
     * The raw getters may yield null, which is why every caller below substitutes a default pair.
     */
    private final Pair<Integer, Integer> get_generalServerCounterThroughputDownload() {
        return this.generalThroughputDownload.getValue(this, $$delegatedProperties[1]);
    }

    private final Pair<Integer, Integer> get_generalServerCounterThroughputUpload() {
        return this.generalThroughputUpload.getValue(this, $$delegatedProperties[2]);
    }

    private final Pair<Integer, Integer> get_generalServerCounterMiraRa() {
        return this.generalMiraRa.getValue(this, $$delegatedProperties[3]);
    }

    private final Pair<Integer, Integer> get_researcherClientCounterOneSet() {
        return this.researcherClientOneSet.getValue(this, $$delegatedProperties[7]);
    }

    private final Pair<Integer, Integer> get_researcherServerCounterOneSet() {
        return this.researcherServerOneSet.getValue(this, $$delegatedProperties[5]);
    }

    private final void set_generalServerCounterThroughputDownload(Pair<Integer, Integer> pair) {
        this.generalThroughputDownload.setValue(this, $$delegatedProperties[1], pair);
    }

    private final void set_generalServerCounterThroughputUpload(Pair<Integer, Integer> pair) {
        this.generalThroughputUpload.setValue(this, $$delegatedProperties[2], pair);
    }

    private final void set_generalServerCounterMiraRa(Pair<Integer, Integer> pair) {
        this.generalMiraRa.setValue(this, $$delegatedProperties[3], pair);
    }

    private final void set_researcherClientCounterOneSet(Pair<Integer, Integer> pair) {
        this.researcherClientOneSet.setValue(this, $$delegatedProperties[7], pair);
    }

    private final void set_researcherServerCounterOneSet(Pair<Integer, Integer> pair) {
        this.researcherServerOneSet.setValue(this, $$delegatedProperties[5], pair);
    }

    /**
     * The delegate returns a boxed value, read as Number and unboxed.
     */
    public final int getGeneralServerCounterToday() {
        return ((Number) this.generalServerCounterToday.getValue(this, $$delegatedProperties[0])).intValue();
    }

    public final int getResearcherClientCounterToday() {
        return ((Number) this.researcherClientCounterToday.getValue(this, $$delegatedProperties[6])).intValue();
    }

    public final int getResearcherServerCounterToday() {
        return ((Number) this.researcherServerCounterToday.getValue(this, $$delegatedProperties[4])).intValue();
    }

    /**
     * Null until a date is first stored, since this delegate was created without a default.
     */
    public final Long getWithServerSettingLastMeasureDate() {
        return (Long) this.withServerSettingLastMeasureDate.getValue(this, $$delegatedProperties[8]);
    }

    public final Long getWithClientSettingLastMeasureDate() {
        return (Long) this.withClientSettingLastMeasureDate.getValue(this, $$delegatedProperties[9]);
    }

    public final void setGeneralServerCounterToday(int i) {
        this.generalServerCounterToday.setValue(this, $$delegatedProperties[0], Integer.valueOf(i));
    }

    public final void setResearcherClientCounterToday(int i) {
        this.researcherClientCounterToday.setValue(this, $$delegatedProperties[6], Integer.valueOf(i));
    }

    public final void setResearcherServerCounterToday(int i) {
        this.researcherServerCounterToday.setValue(this, $$delegatedProperties[4], Integer.valueOf(i));
    }

    public final void setWithServerSettingLastMeasureDate(Long l) {
        this.withServerSettingLastMeasureDate.setValue(this, $$delegatedProperties[8], l);
    }

    public final void setWithClientSettingLastMeasureDate(Long l) {
        this.withClientSettingLastMeasureDate.setValue(this, $$delegatedProperties[9], l);
    }

    /**
     * Replaces only the first element. Example: stored (3, 10) and argument 0 give (0, 10). A
     * missing pair counts as (0, 0), so the result is (0, 0).
     */
    private final void setGeneralThroughputDownloadFirst(int i) {
        Pair generalThroughputDownload2 = get_generalServerCounterThroughputDownload();
        if (generalThroughputDownload2 == null) {
            generalThroughputDownload2 = new Pair(0, 0);
        }
        set_generalServerCounterThroughputDownload(new Pair(Integer.valueOf(i), generalThroughputDownload2.getSecond()));
    }

    /**
     * Replaces only the second element. Example: stored (3, 10) and argument 7 give (3, 7).
     */
    private final void setGeneralThroughputDownloadSecond(int i) {
        Pair generalThroughputDownload2 = get_generalServerCounterThroughputDownload();
        if (generalThroughputDownload2 == null) {
            generalThroughputDownload2 = new Pair(0, 0);
        }
        set_generalServerCounterThroughputDownload(new Pair(generalThroughputDownload2.getFirst(), Integer.valueOf(i)));
    }

    private final void setGeneralThroughputUploadFirst(int i) {
        Pair generalThroughputUpload2 = get_generalServerCounterThroughputUpload();
        if (generalThroughputUpload2 == null) {
            generalThroughputUpload2 = new Pair(0, 0);
        }
        set_generalServerCounterThroughputUpload(new Pair(Integer.valueOf(i), generalThroughputUpload2.getSecond()));
    }

    private final void setGeneralThroughputUploadSecond(int i) {
        Pair generalThroughputUpload2 = get_generalServerCounterThroughputUpload();
        if (generalThroughputUpload2 == null) {
            generalThroughputUpload2 = new Pair(0, 0);
        }
        set_generalServerCounterThroughputUpload(new Pair(generalThroughputUpload2.getFirst(), Integer.valueOf(i)));
    }

    private final void setGeneralMiraRaFirst(int i) {
        Pair generalMiraRa2 = get_generalServerCounterMiraRa();
        if (generalMiraRa2 == null) {
            generalMiraRa2 = new Pair(0, 0);
        }
        set_generalServerCounterMiraRa(new Pair(Integer.valueOf(i), generalMiraRa2.getSecond()));
    }

    private final void setGeneralMiraRaSecond(int i) {
        Pair generalMiraRa2 = get_generalServerCounterMiraRa();
        if (generalMiraRa2 == null) {
            generalMiraRa2 = new Pair(0, 0);
        }
        set_generalServerCounterMiraRa(new Pair(generalMiraRa2.getFirst(), Integer.valueOf(i)));
    }

    /**
     * A missing researcher-client pair falls back to (0, 30), so resetting it stores (0, 30)
     * rather than (0, 0).
     */
    private final void setResearcherClientOneSetFirst(int i) {
        Pair researcherClientOneSet2 = get_researcherClientCounterOneSet();
        if (researcherClientOneSet2 == null) {
            researcherClientOneSet2 = new Pair(0, 30);
        }
        set_researcherClientCounterOneSet(new Pair(Integer.valueOf(i), researcherClientOneSet2.getSecond()));
    }

    private final void setResearcherServerOneSetFirst(int i) {
        Pair researcherServerOneSet2 = get_researcherServerCounterOneSet();
        if (researcherServerOneSet2 == null) {
            researcherServerOneSet2 = new Pair(0, 0);
        }
        set_researcherServerCounterOneSet(new Pair(Integer.valueOf(i), researcherServerOneSet2.getSecond()));
    }

    private final void setResearcherServerOneSetSecond(int i) {
        Pair researcherServerOneSet2 = get_researcherServerCounterOneSet();
        if (researcherServerOneSet2 == null) {
            researcherServerOneSet2 = new Pair(0, 0);
        }
        set_researcherServerCounterOneSet(new Pair(researcherServerOneSet2.getFirst(), Integer.valueOf(i)));
    }

    /**
     * With the first flag true (researcher), and the second or third flag set, the
     * researcher-server one-set second element becomes the largest of the three values. With the
     * first flag false, the second flag sets the MiraRa second element from the first value, and
     * the third flag sets the download and upload second elements from the second and third
     * values. First elements, daily counters and the researcher-client pair are untouched.
     * Example: (false, true, false, 5, 12, 8) sets only MiraRa's second element to 5.
     */
    public final void updateCounters(boolean z, boolean z2, boolean z3, int i, int i2, int i3) {
        if (z) {
            if (z2 || z3) {
                // The maximum is over all three values even when only one flag is set. Example:
                // values 5, 12 and 8 store 12, whatever the flags.
                Integer max = Collections.max(CollectionsKt.listOf(Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)));
                Intrinsics.checkNotNullExpressionValue(max, "max");
                setResearcherServerOneSetSecond(max.intValue());
            }
        } else {
            if (z2) {
                setGeneralMiraRaSecond(i);
            }
            if (z3) {
                setGeneralThroughputDownloadSecond(i2);
                setGeneralThroughputUploadSecond(i3);
            }
        }
    }

    /**
     * True zeroes the first elements of both researcher one-set pairs; false zeroes the first
     * elements of the three general pairs. Second elements, daily counters and dates keep their
     * values.
     */
    public final void resetCounters(boolean z) {
        if (z) {
            setResearcherServerOneSetFirst(0);
            setResearcherClientOneSetFirst(0);
            return;
        }
        setGeneralThroughputDownloadFirst(0);
        setGeneralThroughputUploadFirst(0);
        setGeneralMiraRaFirst(0);
    }

    /**
     * Reads then writes the stored count; at Integer.MAX_VALUE the int addition wraps to
     * Integer.MIN_VALUE.
     */
    public final void incrementGeneralServerCounterToday() {
        setGeneralServerCounterToday(getGeneralServerCounterToday() + 1);
    }

    public final void incrementResearcherClientCounterToday() {
        setResearcherClientCounterToday(getResearcherClientCounterToday() + 1);
    }

    /**
     * A missing pair starts from (0, 30), so the first increment stores (1, 30); the second
     * element is carried over unchanged.
     */
    public final void incrementResearcherClientOneSetCount() {
        Pair researcherClientOneSet2 = get_researcherClientCounterOneSet();
        if (researcherClientOneSet2 == null) {
            researcherClientOneSet2 = new Pair(0, 30);
        }
        set_researcherClientCounterOneSet(new Pair(((Number) researcherClientOneSet2.getFirst()).intValue() + 1, researcherClientOneSet2.getSecond()));
    }

    public final void incrementResearcherServerCounterToday() {
        setResearcherServerCounterToday(getResearcherServerCounterToday() + 1);
    }

    /**
     * A missing pair starts from (0, 0), so the first increment stores (1, 0).
     */
    public final void incrementResearcherServerOneSetCount() {
        Pair researcherServerOneSet2 = get_researcherServerCounterOneSet();
        if (researcherServerOneSet2 == null) {
            researcherServerOneSet2 = new Pair(0, 0);
        }
        set_researcherServerCounterOneSet(new Pair(((Number) researcherServerOneSet2.getFirst()).intValue() + 1, researcherServerOneSet2.getSecond()));
    }

    /**
     * Same first-element increment for the MiraRa pair; stored (2, 5) becomes (3, 5).
     */
    public final void incrementGeneralServerCounterMiraRa() {
        Pair generalMiraRa2 = get_generalServerCounterMiraRa();
        if (generalMiraRa2 == null) {
            generalMiraRa2 = new Pair(0, 0);
        }
        set_generalServerCounterMiraRa(new Pair(((Number) generalMiraRa2.getFirst()).intValue() + 1, generalMiraRa2.getSecond()));
    }

    public final void incrementGeneralServerCounterThroughputDownload() {
        Pair generalThroughputDownload2 = get_generalServerCounterThroughputDownload();
        if (generalThroughputDownload2 == null) {
            generalThroughputDownload2 = new Pair(0, 0);
        }
        set_generalServerCounterThroughputDownload(new Pair(((Number) generalThroughputDownload2.getFirst()).intValue() + 1, generalThroughputDownload2.getSecond()));
    }

    public final void incrementGeneralServerCounterThroughputUpload() {
        Pair generalThroughputUpload2 = get_generalServerCounterThroughputUpload();
        if (generalThroughputUpload2 == null) {
            generalThroughputUpload2 = new Pair(0, 0);
        }
        set_generalServerCounterThroughputUpload(new Pair(((Number) generalThroughputUpload2.getFirst()).intValue() + 1, generalThroughputUpload2.getSecond()));
    }

    /**
     * These fallbacks match the defaults given to the delegates, so a fresh store reads (0, 0), or
     * (0, 30) for the researcher-client pair.
     */
    public final Pair<Integer, Integer> getGeneralThroughputDownloadOrDefault() {
        Pair<Integer, Integer> generalThroughputDownload2 = get_generalServerCounterThroughputDownload();
        return generalThroughputDownload2 == null ? new Pair<>(0, 0) : generalThroughputDownload2;
    }

    public final Pair<Integer, Integer> getGeneralThroughputUploadOrDefault() {
        Pair<Integer, Integer> generalThroughputUpload2 = get_generalServerCounterThroughputUpload();
        return generalThroughputUpload2 == null ? new Pair<>(0, 0) : generalThroughputUpload2;
    }

    public final Pair<Integer, Integer> getGeneralMiraRaOrDefault() {
        Pair<Integer, Integer> generalMiraRa2 = get_generalServerCounterMiraRa();
        return generalMiraRa2 == null ? new Pair<>(0, 0) : generalMiraRa2;
    }

    public final Pair<Integer, Integer> getResearcherClientOneSetOrDefault() {
        Pair<Integer, Integer> researcherClientOneSet2 = get_researcherClientCounterOneSet();
        return researcherClientOneSet2 == null ? new Pair<>(0, 30) : researcherClientOneSet2;
    }

    public final Pair<Integer, Integer> getResearcherServerOneSetOrDefault() {
        Pair<Integer, Integer> researcherServerOneSet2 = get_researcherServerCounterOneSet();
        return researcherServerOneSet2 == null ? new Pair<>(0, 0) : researcherServerOneSet2;
    }

    /**
     * Key prefixes group the counters: general_server, researcher_server, researcher_client, and
     * server or client for the dates. The MiraRa pair is stored under the web-load-time key.
     */
    public MeasureCounters(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "pref");
        this.generalServerCounterToday = PreferenceDelegates.anyPreference(sharedPreferences, "general_server.key_i_counter_today", 0);
        this.generalThroughputDownload = PreferenceDelegates.intPairPreferenceDefault(sharedPreferences, "general_server.key_s_counter_throughput_download", new Pair(0, 0), null, 4, null);
        this.generalThroughputUpload = PreferenceDelegates.intPairPreferenceDefault(sharedPreferences, "general_server.key_s_counter_throughput_upload", new Pair(0, 0), null, 4, null);
        this.generalMiraRa = PreferenceDelegates.intPairPreferenceDefault(sharedPreferences, "general_server.key_s_counter_web_load_time", new Pair(0, 0), null, 4, null);
        this.researcherServerCounterToday = PreferenceDelegates.anyPreference(sharedPreferences, "researcher_server.key_i_counter_today", 0);
        this.researcherServerOneSet = PreferenceDelegates.intPairPreferenceDefault(sharedPreferences, "researcher_server.key_s_counter_one_set", new Pair(0, 0), null, 4, null);
        this.researcherClientCounterToday = PreferenceDelegates.anyPreference(sharedPreferences, "researcher_client.key_i_counter_today", 0);
        this.researcherClientOneSet = PreferenceDelegates.intPairPreferenceDefault(sharedPreferences, "researcher_client.key_s_counter_one_set", new Pair(0, 30), null, 4, null);
        // Both dates start as null, so a first measurement can be told apart from an earlier one.
        this.withServerSettingLastMeasureDate = PreferenceDelegates.sharedPreference(sharedPreferences, "server.key_l_last_measured_date");
        this.withClientSettingLastMeasureDate = PreferenceDelegates.sharedPreference(sharedPreferences, "client.key_l_last_measured_date");
    }
}
