/*
 * Supplies DeviceStatus values for location measurement from SharedPreferences, constructor flags
 * and a fixed list of names. The accuracy threshold, the minimum interval threshold and the last
 * location time are read through preference delegates. The free-measure and researcher flags are
 * fixed at construction, and throughput use is delegated to ThroughputUseSetting. Device info is
 * read once in the constructor, and createTelecomData passes each operator string through
 * LatestOperatorStore. The four-argument constructor does all setup; the two-argument one only
 * fills in the two flags from BuiltInSettings.
 */
package app.measure2;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.DeviceStatus;
import app.data.DeviceInfoReader;
import app.data.LatestOperatorStore;
import app.data.ThresholdConfig;
import app.data.ThroughputUseSetting;
import app.model.TelecomData;
import app.module.BuiltInSettings;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LocationSettings implements DeviceStatus {
    private static final String[] CARRIER_DOMAINS;
    private final PreferenceDelegate accuracyMeterThresholdPref;
    private final boolean freeMeasure;
    private final boolean researcher;
    private final PreferenceDelegate minIntervalThresholdPref;
    private final SharedPreferenceDelegate lastGotLocationDatePref;
    private final ThroughputUseSetting throughputUseSetting;
    private String deviceInfo;
    private LatestOperatorStore domainMatcher;
    /**
     * The getters use index 0 for the accuracy meter threshold, 2 for the minimum interval and 3
     * for the last location date.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(LocationSettings.class, "accuracyMeterThreshold", "getAccuracyMeterThreshold()F", 0)), Reflection.property1(new PropertyReference1Impl(LocationSettings.class, "accuracyTimeThreshold", "getAccuracyTimeThreshold()J", 0)), Reflection.property1(new PropertyReference1Impl(LocationSettings.class, "intervalThreshold", "getIntervalThreshold()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocationSettings.class, "lastGotLocationDate", "getLastGotLocationDate()Ljava/lang/Long;", 0))};

    public LocationSettings(Context context, SharedPreferences pref) {
        // The flags are copied from BuiltInSettings into final fields here, so later changes there
        // do not reach an existing instance.
        this(context, pref, BuiltInSettings.INSTANCE.getUseFreeThroughput(), BuiltInSettings.INSTANCE.getResearcher());
    }

    @Override
    public Long getLastUpdate() {
        // The value is typed as a boxed Long, so callers must allow for null.
        return (Long) this.lastGotLocationDatePref.getValue(this, propertyDelegates[3]);
    }

    @Override
    public String[] getWhiteListedApns() {
        return CARRIER_DOMAINS;
    }

    @Override
    public boolean isResearcher() {
        return this.researcher;
    }

    @Override
    public void setLastUpdate(Long l) {
        this.lastGotLocationDatePref.setValue(this, propertyDelegates[3], l);
    }

    @Override
    public long getMinIntervalThreshold() {
        // When key_l_min_interval_threshold is unset, this returns the default taken from
        // ThresholdConfig.getMaxIntervalMillis() in the constructor.
        return ((Number) this.minIntervalThresholdPref.getValue(this, propertyDelegates[2])).longValue();
    }

    @Override
    public TelecomData createTelecomData(String operator, String simOperator, String accessPointName) {
        // Each argument goes through the matching LatestOperatorStore method, and that method's
        // return value, not the raw argument, fills TelecomData.
        return new TelecomData(this.domainMatcher.getOrSetLatestOperatorName(operator), this.domainMatcher.getOrSetLatestSimOperatorName(simOperator), this.domainMatcher.getOrSetLatestAccessPointName(accessPointName));
    }

    @Override
    public float getAccuracyMeterThreshold() {
        // Returns 30 while key_f_accuracy_meter_threshold is unset.
        return ((Number) this.accuracyMeterThresholdPref.getValue(this, propertyDelegates[0])).floatValue();
    }

    @Override
    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public boolean isThroughputUse() {
        // Asks throughputUseSetting on every call, whereas deviceInfo was computed once from the
        // value seen in the constructor.
        return this.throughputUseSetting.isThroughputUse();
    }

    @Override
    public boolean isFreeMeasure() {
        return this.freeMeasure;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LocationSettings(Context context, SharedPreferences pref, boolean useFreeThroughput, boolean researcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.freeMeasure = useFreeThroughput;
        this.researcher = researcher;
        this.throughputUseSetting = new ThroughputUseSetting(pref);
        // Must stay after researcher and throughputUseSetting are assigned. isResearcher and
        // isThroughputUse read them, and throughputUseSetting would still be null if this line
        // moved earlier.
        this.deviceInfo = DeviceInfoReader.instance.readDeviceInfo(context, this.isResearcher() && this.isThroughputUse());
        // domainMatcher works on the same preferences as the delegates.
        this.domainMatcher = new LatestOperatorStore(pref);
        this.accuracyMeterThresholdPref = PreferenceDelegates.anyPreference(pref, "key_f_accuracy_meter_threshold", 30F);
        ThresholdConfig.Companion companion = ThresholdConfig.Companion;
        PreferenceDelegates.anyPreference(pref, "key_l_accuracy_time_threshold", companion.getMinIntervalMillis());
        this.minIntervalThresholdPref = PreferenceDelegates.anyPreference(pref, "key_l_min_interval_threshold", companion.getMaxIntervalMillis());
        // Built without a default value, unlike the threshold delegates.
        this.lastGotLocationDatePref = PreferenceDelegates.sharedPreference(pref, "key_l_last_got_location_date");
    }

    static {
        new Companion(null);
        // Case variants are listed as separate entries. getWhiteListedApns returns this same array, so a
        // caller that changes it changes it for every instance.
        CARRIER_DOMAINS = new String[]{"spmode.ne.jp", "v6only.test.dcm.ne.jp", "au.au-net.ne.jp", "au-net.ne.jp", "au-hikari.ne.jp", "auone-net.jp", "uno.au-net.ne.jp", "andoworld.softbank.ne.jp", "andoworld.Softbank.ne.jp", "fourgsmartphone", "fourgsmartphone.v6", "jpspir", "Jpspir", "panda-world.ne.jp", "plus.softbank", "plus.4g", "sbm", "smile.world", "Softbank", "emb.ne.jp", "emb2.ne.jp", "emb3.ne.jp", "em.lite", "em.std", "plus.acs.jp", "Plus.acs.jp", "plus.acs.jp.v6"};
    }
}
