/*
 * Persists a default and a latest display mode as integer codes in the current preferences, and
 * migrates a default from an older store once. resolveDefaultMode prefers the legacy value: it
 * deletes that value, converts it and writes the result to the current key. Otherwise it maps the
 * stored code back to a ModeLevel by matching getInteger, falling back to NORMAL and persisting
 * that fallback. The latest mode is stored independently and may be null.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ModePreference {
    private final SharedPreferences previousPref;
    private final SharedPreferenceDelegate previousDefaultModeStore;
    private final SharedPreferenceDelegate defaultModeStore;
    private final SharedPreferenceDelegate latestModeStore;

    /**
     * Index 0 is the legacy default, index 1 the current default and index 2 the latest mode. The
     * private accessors below depend on these positions.
     */
    static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(ModePreference.class, "_previousDefaultMode", "get_previousDefaultMode()Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ModePreference.class, "_defaultMode", "get_defaultMode()Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ModePreference.class, "_latestMode", "get_latestMode()Ljava/lang/Integer;", 0)),
    };

    public ModePreference(SharedPreferences previous, SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.previousPref = previous;
        this.previousDefaultModeStore = PreferenceDelegates.sharedPreference(previous, "pref_background_comm_throughput_default");
        this.defaultModeStore = PreferenceDelegates.sharedPreference(pref, "key_i_meter_default_mode");
        this.latestModeStore = PreferenceDelegates.sharedPreference(pref, "key_i_meter_latest_mode");
    }

    private Integer getDefaultModeValue() {
        return (Integer) this.defaultModeStore.getValue(this, properties[1]);
    }

    private Integer getLatestModeValue() {
        return (Integer) this.latestModeStore.getValue(this, properties[2]);
    }

    private Integer getPreviousDefaultModeValue() {
        return (Integer) this.previousDefaultModeStore.getValue(this, properties[0]);
    }

    private void setDefaultModeValue(Integer num) {
        this.defaultModeStore.setValue(this, properties[1], num);
    }

    private void setLatestModeValue(Integer num) {
        this.latestModeStore.setValue(this, properties[2], num);
    }

    public final EntityMapper.ModeLevel resolveDefaultMode() {
        EntityMapper.ModeLevel modeLevel;
        Integer previousDefault = getPreviousDefaultModeValue();
        if (previousDefault == null) {
            Integer currentDefault = getDefaultModeValue();
            // A linear scan over ModeLevel values compares each getInteger with the stored code.
            // When the stored code is null nothing matches and modeLevel ends up null.
            int length = EntityMapper.ModeLevel.values().length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    modeLevel = null;
                    break;
                }
                modeLevel = EntityMapper.ModeLevel.values()[i];
                int integer = modeLevel.getInteger();
                if (currentDefault != null && integer == currentDefault.intValue()) {
                    break;
                }
                i++;
            }
            if (modeLevel != null) {
                // A matched code returns without writing, since the stored value is already valid.
                return modeLevel;
            }
            // Reached when no code is stored or the stored code matches no ModeLevel. The fallback
            // is then written back below, so the next call takes the scan path and matches.
            modeLevel = EntityMapper.ModeLevel.NORMAL;
        } else {
            // The legacy key is removed before conversion, so this branch runs only once per
            // legacy value.
            this.previousPref.edit().remove("pref_background_comm_throughput_default").apply();
            // A legacy code of 1 becomes LIMITED and any other legacy code becomes NORMAL. For
            // example, 1 becomes LIMITED and 0 or 2 become NORMAL.
            modeLevel = previousDefault.intValue() == 1 ? EntityMapper.ModeLevel.LIMITED : EntityMapper.ModeLevel.NORMAL;
        }
        // Persists the chosen mode under the current key, so that later calls skip the migration
        // and fallback branches.
        setDefaultModeValue(Integer.valueOf(modeLevel.getInteger()));
        return modeLevel;
    }

    /**
     * Returns null both when nothing is stored and when the stored code matches no ModeLevel.
     */
    public final EntityMapper.ModeLevel getLatestMode() {
        Integer latestModeValue = getLatestModeValue();
        if (latestModeValue == null) {
            return null;
        }
        int intValue = latestModeValue.intValue();
        int length = EntityMapper.ModeLevel.values().length;
        for (int i = 0; i < length; i++) {
            EntityMapper.ModeLevel modeLevel = EntityMapper.ModeLevel.values()[i];
            if (modeLevel.getInteger() == intValue) {
                return modeLevel;
            }
        }
        return null;
    }

    public final void setDefaultMode(EntityMapper.ModeLevel mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        setDefaultModeValue(Integer.valueOf(mode.getInteger()));
    }

    public final void setLatestMode(EntityMapper.ModeLevel mode) {
        // A null mode passes null to the delegate, while any other mode is stored as its integer
        // code.
        setLatestModeValue(mode == null ? null : Integer.valueOf(mode.getInteger()));
    }
}
