/*
 * Exposes four long thresholds, for download and upload traffic and time, stored in a given
 * SharedPreferences. Each value sits behind a PreferenceDelegate built with its key and a default
 * from ThresholdConfig. Each getter asks its delegate for the value by passing this object and the
 * matching KProperty, then converts the result to long.
 */
package app.data;

import android.content.SharedPreferences;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

public final class TrafficThresholdSettings {
    private final PreferenceDelegate downloadTimeThreshold;

    private final PreferenceDelegate downloadTrafficThreshold;

    private final PreferenceDelegate uploadTimeThreshold;

    private final PreferenceDelegate uploadTrafficThreshold;

    /**
     * Indexed as download traffic, download time, upload traffic, upload time, and the getters use
     * indices 0 to 3 in that order; reordering this array would hand each delegate the wrong
     * property.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(TrafficThresholdSettings.class, "downloadThresholdTraffic", "getDownloadThresholdTraffic()J", 0)), Reflection.property1(new PropertyReference1Impl(TrafficThresholdSettings.class, "downloadThresholdTime", "getDownloadThresholdTime()J", 0)), Reflection.property1(new PropertyReference1Impl(TrafficThresholdSettings.class, "uploadThresholdTraffic", "getUploadThresholdTraffic()J", 0)), Reflection.property1(new PropertyReference1Impl(TrafficThresholdSettings.class, "uploadThresholdTime", "getUploadThresholdTime()J", 0))};

    public TrafficThresholdSettings(SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        ThresholdConfig.Companion companion = ThresholdConfig.companion;
        // Keys pair with defaults as follows: download traffic uses getDefaultTrafficThreshold,
        // both time keys use the 7000 ms time defaults, and upload traffic uses
        // getDefaultUploadTrafficThreshold.
        this.downloadTrafficThreshold = PreferenceDelegates.anyPreference(pref, "researcher_client.key_l_download_traffic_threshold", companion.getDefaultTrafficThreshold());
        this.downloadTimeThreshold = PreferenceDelegates.anyPreference(pref, "researcher_client.key_l_download_time_threshold", companion.getDefaultDownloadTimeThreshold());
        this.uploadTrafficThreshold = PreferenceDelegates.anyPreference(pref, "researcher_client.key_l_upload_traffic_threshold", companion.getDefaultUploadTrafficThreshold());
        this.uploadTimeThreshold = PreferenceDelegates.anyPreference(pref, "researcher_client.key_l_upload_time_threshold", companion.getDefaultUploadTimeThreshold());
    }

    public final long getDownloadThresholdTraffic() {
        Object object = this.downloadTrafficThreshold.getValue(this, propertyDelegates[0]);
        // The cast to Number accepts any boxed numeric type, so an Integer 7000 becomes 7000L; a
        // non-numeric value throws ClassCastException.
        return ((Number)object).longValue();
    }

    public final long getDownloadThresholdTime() {
        Object object = this.downloadTimeThreshold.getValue(this, propertyDelegates[1]);
        return ((Number)object).longValue();
    }

    public final long getUploadThresholdTraffic() {
        Object object = this.uploadTrafficThreshold.getValue(this, propertyDelegates[2]);
        return ((Number)object).longValue();
    }

    public final long getUploadThresholdTime() {
        Object object = this.uploadTimeThreshold.getValue(this, propertyDelegates[3]);
        return ((Number)object).longValue();
    }
}
