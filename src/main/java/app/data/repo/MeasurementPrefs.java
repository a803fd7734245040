/*
 * Stores two boolean flags in SharedPreferences through preference delegates. They default to true
 * and false when nothing has been saved. setAutoUpload writes the flag paired with properties[0],
 * and setVerbose writes the one paired with properties[1].
 */
package app.data.repo;

import android.content.SharedPreferences;

import app.presenter.ConfigWriter;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class MeasurementPrefs extends NoticeStore implements ConfigWriter {
    // property references handed to the preference delegates
    static final KProperty[] properties;
    private final PreferenceDelegate isFirstMeasurement;
    private final PreferenceDelegate isLiteModeAlertDialogRejected;

    static {
        // Indices 0 and 1 must match the delegates used by setAutoUpload and setVerbose.
        KProperty[] kPropertyArr = new KProperty[2];
        kPropertyArr[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasurementPrefs.class, "isFirstMeasurement", "isFirstMeasurement()Z", 0));
        kPropertyArr[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MeasurementPrefs.class, "isLiteModeAlertDialogRejected", "isLiteModeAlertDialogRejected()Z", 0));
        properties = kPropertyArr;
    }

    public MeasurementPrefs(SharedPreferences pref) {
        super(pref);
        Intrinsics.checkNotNullParameter(pref, "pref");
        isFirstMeasurement = PreferenceDelegates.anyPreference(pref, "key_b_is_first_measurement", Boolean.TRUE);
        isLiteModeAlertDialogRejected = PreferenceDelegates.anyPreference(pref, "key_b_is_lite_mode_alert_dialog_rejected", Boolean.FALSE);
    }

    @Override
    public void setAutoUpload(boolean on) {
        isFirstMeasurement.setValue(this, properties[0], on);
    }

    @Override
    public void setVerbose(boolean on) {
        isLiteModeAlertDialogRejected.setValue(this, properties[1], on);
    }
}
