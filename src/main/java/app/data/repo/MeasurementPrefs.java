package app.data.repo;

import android.content.SharedPreferences;

import app.presenter.ConfigWriter;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import nc.l_2;
import nc.o_2;
import nc.z_2;

import tc.g_2;

/**
 * Stores two boolean flags through preference delegates. setAutoUpload writes the
 * isFirstMeasurement flag and setVerbose writes the isLiteModeAlertDialogRejected flag, so the
 * interface names do not match the keys they change.
 */
public final class MeasurementPrefs extends NoticeStore implements ConfigWriter {
    // property references handed to the preference delegates
    static final g_2[] properties;
    private final PreferenceDelegate isFirstMeasurement;
    private final PreferenceDelegate isLiteModeAlertDialogRejected;

    static {
        // Array order is a contract: index 0 belongs to isFirstMeasurement and index 1 to
        // isLiteModeAlertDialogRejected, matching the setters below.
        g_2[] kPropertyArr = new g_2[2];
        kPropertyArr[0] = z_2.c(new o_2(MeasurementPrefs.class, "isFirstMeasurement", "isFirstMeasurement()Z", 0));
        kPropertyArr[1] = z_2.c(new o_2(MeasurementPrefs.class, "isLiteModeAlertDialogRejected", "isLiteModeAlertDialogRejected()Z", 0));
        properties = kPropertyArr;
    }

    public MeasurementPrefs(SharedPreferences pref) {
        super(pref);
        l_2.e(pref, "pref");
        // Reads as true until something is written.
        isFirstMeasurement = PreferenceDelegates.anyPreference(pref, "key_b_is_first_measurement", Boolean.TRUE);
        // Reads as false until something is written.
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
