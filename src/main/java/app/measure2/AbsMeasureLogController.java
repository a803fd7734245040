/*
 * Decides whether one kind of measurement may run. It combines three checks: a use flag fixed in
 * the constructor, a module-wide "all measurement" boolean preference, and a per-measurement
 * integer bit field stored under keyPrefix + "key_i_enabled". Bit 2 of that field is the user flag
 * and bit 1 is the server flag. The value from initialEnabledBits is given to the preference
 * delegate as its default. isEnabled is true only when the use flag, the all-measurement flag, the
 * server bit and the user bit are all set. setEnabled changes only the server bit.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.api.FlagStore;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import app.rx2.SchedulerProvider;

import app.util.DebugKt;
import app.util.NumberUtils;

import app.rx.CompositeDisposable;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public abstract class AbsMeasureLogController implements FlagStore {

    /**
     * Index 0 is the reference passed to allMeasurementEnabledPref and index 1 the one passed to
     * enabledBitsPref. Reordering this array would make each getter read the other delegate.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new
            PropertyReference1Impl(AbsMeasureLogController.class,
                    "isAllMeasurementEnabled", "isAllMeasurementEnabled()Z", 0)), Reflection.mutableProperty1(new
                    MutablePropertyReference1Impl(AbsMeasureLogController.class, "enabledBit",
                    "getEnabledBit()I", 0))};
    public static final Companion Companion = new Companion();
    private final PreferenceDelegate allMeasurementEnabledPref;
    private final SharedPreferences pref;
    private final SharedPreferences modulePref;
    private final String measureName;
    private final boolean useEnabled;
    private final boolean userEnabled;
    private final boolean serverEnabled;
    private final SchedulerProvider scheduler;
    private final String tag;
    private final PreferenceDelegate enabledBitsPref;

    public AbsMeasureLogController(SharedPreferences pref, SharedPreferences modulePref, String keyPrefix,
                                   String measureName, boolean useEnabled, boolean userEnabled, boolean serverEnabled,
                                   SchedulerProvider scheduler, String tag) {
        this.pref = pref;
        this.modulePref = modulePref;
        this.measureName = measureName;
        this.useEnabled = useEnabled;
        this.userEnabled = userEnabled;
        this.serverEnabled = serverEnabled;
        this.scheduler = scheduler;
        this.tag = tag;
        // This flag is read from modulePref, not pref, and defaults to false. isEnabled therefore
        // stays false until true is stored under "key_b_all_measure_enabled".
        this.allMeasurementEnabledPref = PreferenceDelegates.anyPreference(modulePref,
                "key_b_all_measure_enabled", (Object) false);
        this.enabledBitsPref = PreferenceDelegates.anyPreference(pref, keyPrefix + "key_i_enabled",
                Integer.valueOf(initialEnabledBits()));
        new CompositeDisposable();
    }

    // Bit 2 holds the user flag, bit 1 the server flag.
    private final int initialEnabledBits() {
        // Example: with userEnabled true and serverEnabled false, only flag 2 is added.
        // isUserEnabled then reports true and isServerEnabled false until setEnabled(true) adds
        // flag 1.
        int bits = 0;
        if (userEnabled) {
            bits = NumberUtils.addFlag(0, 2);
        }
        if (serverEnabled) {
            bits = NumberUtils.addFlag(bits, 1);
        }
        return bits;
    }

    private final boolean isAllMeasurementEnabled() {
        return ((Boolean) this.allMeasurementEnabledPref.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    private final int getEnabledBits() {
        return ((Number) this.enabledBitsPref.getValue(this, $$delegatedProperties[1])).intValue();
    }

    private final void setEnabledBits(int value) {
        this.enabledBitsPref.setValue(this, $$delegatedProperties[1], Integer.valueOf(value));
    }

    public boolean isUseEnabled() {
        return this.useEnabled;
    }

    public boolean isServerEnabled() {
        return NumberUtils.hasFlag(getEnabledBits(), 1);
    }

    public boolean isUserEnabled() {
        return NumberUtils.hasFlag(getEnabledBits(), 2);
    }

    @Override
    public boolean isEnabled() {
        // Each getter here reads its preference again, so the values logged and the values tested
        // on the next line come from separate reads.
        DebugKt.logMessage("AbsMeasureLogControllerRepoImpl(" + this.tag + ')',
                "enabled: use = " + isUseEnabled() + ", isAllMeasurementEnabled = " + isAllMeasurementEnabled() +
                        ", serverEnabled = " + isServerEnabled() + ", userEnabled = " + isUserEnabled());
        // The && chain short-circuits. When useEnabled is false, neither preference is read for
        // the test.
        if (isUseEnabled() && isAllMeasurementEnabled() && isServerEnabled() && isUserEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public String getKey() {
        // The measurement name given to the constructor serves as this store's key.
        return this.measureName;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // This is a read-modify-write of the stored bits that touches only flag 1. Example: stored
        // user and server flags with enabled false leave only the user flag, so isEnabled becomes
        // false.
        int bits = getEnabledBits();
        setEnabledBits(enabled ? NumberUtils.addFlag(bits, 1) : NumberUtils.removeFlag(bits, 1));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
