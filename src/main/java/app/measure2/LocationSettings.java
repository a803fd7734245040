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

/**
 * Each DeviceStatus method reads a setting under a different name. isWifi returns the module flag,
 * isConnected the service flag, isRoaming the throughput-use setting, getSignalStrength the
 * accuracy meter threshold and getDataUsage the min interval threshold.
 */
public final class LocationSettings implements DeviceStatus {
    private static final String[] CARRIER_DOMAINS;
    private final PreferenceDelegate accuracyMeterThresholdPref;
    private final boolean locationEnabled;
    private final boolean moduleEnabled;
    private final PreferenceDelegate minIntervalThresholdPref;
    private final SharedPreferenceDelegate lastGotLocationDatePref;
    private final ThroughputUseSetting locationPrefs;
    private String carrierId;
    private LatestOperatorStore domainMatcher;
    /**
     * Order matters: 0 accuracy meter, 1 accuracy time, 2 interval, 3 last got location date. Each
     * getter and setter passes the entry at its own position.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(LocationSettings.class, "accuracyMeterThreshold", "getAccuracyMeterThreshold()F", 0)), Reflection.property1(new PropertyReference1Impl(LocationSettings.class, "accuracyTimeThreshold", "getAccuracyTimeThreshold()J", 0)), Reflection.property1(new PropertyReference1Impl(LocationSettings.class, "intervalThreshold", "getIntervalThreshold()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocationSettings.class, "lastGotLocationDate", "getLastGotLocationDate()Ljava/lang/Long;", 0))};

    public LocationSettings(Context context, SharedPreferences pref) {
        this(context, pref, BuiltInSettings.INSTANCE.getUseFreeThroughput(), BuiltInSettings.INSTANCE.getResearcher());
    }

    @Override
    public Long getLastUpdate() {
        return (Long) this.lastGotLocationDatePref.getValue(this, propertyDelegates[3]);
    }

    @Override
    public String[] getAddresses() {
        return CARRIER_DOMAINS;
    }

    @Override
    public boolean isWifi() {
        return this.moduleEnabled;
    }

    @Override
    public void setLastUpdate(Long l) {
        this.lastGotLocationDatePref.setValue(this, propertyDelegates[3], l);
    }

    @Override
    public long getDataUsage() {
        return ((Number) this.minIntervalThresholdPref.getValue(this, propertyDelegates[2])).longValue();
    }

    @Override
    public TelecomData createSendRequest(String line, String sim, String networkName) {
        return new TelecomData(this.domainMatcher.getOrSetLatestOperatorName(line), this.domainMatcher.getOrSetLatestSimOperatorName(sim), this.domainMatcher.getOrSetLatestAccessPointName(networkName));
    }

    @Override
    public float getSignalStrength() {
        return ((Number) this.accuracyMeterThresholdPref.getValue(this, propertyDelegates[0])).floatValue();
    }

    @Override
    public String getNetworkName() {
        return this.carrierId;
    }

    @Override
    public boolean isRoaming() {
        return this.locationPrefs.isThroughputUse();
    }

    @Override
    public boolean isConnected() {
        return this.locationEnabled;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LocationSettings(Context context, SharedPreferences pref, boolean serviceEnabled, boolean moduleEnabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.locationEnabled = serviceEnabled;
        this.moduleEnabled = moduleEnabled;
        this.locationPrefs = new ThroughputUseSetting(pref);
        // Must stay after moduleEnabled and locationPrefs are assigned. isWifi and isRoaming read
        // them, and locationPrefs would still be null if this line moved earlier.
        this.carrierId = DeviceInfoReader.instance.readDeviceInfo(context, this.isWifi() && this.isRoaming());
        this.domainMatcher = new LatestOperatorStore(pref);
        this.accuracyMeterThresholdPref = PreferenceDelegates.anyPreference(pref, "key_f_accuracy_meter_threshold", 30F);
        ThresholdConfig.Companion companion = ThresholdConfig.Companion;
        PreferenceDelegates.anyPreference(pref, "key_l_accuracy_time_threshold", companion.getMinIntervalMillis());
        this.minIntervalThresholdPref = PreferenceDelegates.anyPreference(pref, "key_l_min_interval_threshold", companion.getMaxIntervalMillis());
        // Has no default, so getLastUpdate can return null until setLastUpdate is called.
        this.lastGotLocationDatePref = PreferenceDelegates.sharedPreference(pref, "key_l_last_got_location_date");
    }

    static {
        new Companion(null);
        // Case variants are listed as separate entries. getAddresses returns this same array, so a
        // caller that changes it changes it for every instance.
        CARRIER_DOMAINS = new String[]{"spmode.ne.jp", "v6only.test.dcm.ne.jp", "au.au-net.ne.jp", "au-net.ne.jp", "au-hikari.ne.jp", "auone-net.jp", "uno.au-net.ne.jp", "andoworld.softbank.ne.jp", "andoworld.Softbank.ne.jp", "fourgsmartphone", "fourgsmartphone.v6", "jpspir", "Jpspir", "panda-world.ne.jp", "plus.softbank", "plus.4g", "sbm", "smile.world", "Softbank", "emb.ne.jp", "emb2.ne.jp", "emb3.ne.jp", "em.lite", "em.std", "plus.acs.jp", "Plus.acs.jp", "plus.acs.jp.v6"};
    }
}
