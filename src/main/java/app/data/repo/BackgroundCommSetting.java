/*
 * Keeps two settings: whether background communication is allowed, and the default display mode.
 * Both are moved from an older preference store into the current one the first time they are read.
 * The background flag lives in the current store under its own key, and isVisible resolves it
 * against the legacy key. Display-mode reads and writes go to a ModePreference built over the same
 * two stores, which migrates the mode the same way.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.presenter.DisplayModeStore;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BackgroundCommSetting implements DisplayModeStore {
    private final ModePreference throughputMode;
    private final SharedPreferenceDelegate previousCommSetting;
    private final SharedPreferenceDelegate canBackgroundCommStore;
    private final SharedPreferences previousPref;

    /**
     * The property descriptors are handed to the delegates. Index 0 goes with the legacy flag and
     * index 1 with the current flag, so the getters and setter depend on this order.
     */
    static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(BackgroundCommSetting.class, "previousAllowToCommunicationInBackground", "getPreviousAllowToCommunicationInBackground()Ljava/lang/Boolean;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(BackgroundCommSetting.class, "_canBackgroundCommunication", "get_canBackgroundCommunication()Ljava/lang/Boolean;", 0)),
    };

    public BackgroundCommSetting(SharedPreferences pref, SharedPreferences previous) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(previous, "previous");
        this.previousPref = previous;
        // ModePreference takes the legacy store first and the current store second, which is the
        // reverse of this constructor's parameter order.
        this.throughputMode = new ModePreference(previous, pref);
        this.previousCommSetting = PreferenceDelegates.sharedPreference(previous, "pref_background_comm_setting");
        this.canBackgroundCommStore = PreferenceDelegates.sharedPreference(pref, "key_b_can_background_communication");
    }

    private Boolean getPreviousAllowToCommunicationInBackground() {
        return (Boolean) this.previousCommSetting.getValue(this, properties[0]);
    }

    private Boolean getCanBackgroundCommunication() {
        return (Boolean) this.canBackgroundCommStore.getValue(this, properties[1]);
    }

    private void setCanBackgroundCommunication(Boolean bool) {
        this.canBackgroundCommStore.setValue(this, properties[1], bool);
    }

    @Override
    public void setDisplayMode(EntityMapper.ModeLevel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.throughputMode.setDefaultMode(value);
    }

    @Override
    public void setVisible(boolean value) {
        setCanBackgroundCommunication(Boolean.valueOf(value));
    }

    @Override
    public boolean isVisible() {
        // Resolution order. With no legacy value and no current value, true is stored and
        // returned. A legacy value is consumed, and it is copied over only when no current value
        // exists yet. Otherwise the current value wins.
        Boolean previousAllowToCommunicationInBackground = getPreviousAllowToCommunicationInBackground();
        Boolean canBackgroundCommunication = getCanBackgroundCommunication();
        if (previousAllowToCommunicationInBackground == null) {
            if (canBackgroundCommunication == null) {
                Boolean bool = Boolean.TRUE;
                setCanBackgroundCommunication(bool);
                return true;
            }
        } else {
            // The legacy key is removed whenever it is present, even if a current value already
            // exists, so a legacy value influences the result at most once.
            this.previousPref.edit().remove("pref_background_comm_setting").apply();
            if (canBackgroundCommunication == null) {
                setCanBackgroundCommunication(previousAllowToCommunicationInBackground);
                // The legacy value is non-null here, so unboxing it to the boolean return type
                // cannot fail.
                return previousAllowToCommunicationInBackground;
            }
        }
        // On every path that reaches this line the current value is non-null, because each null
        // case returned earlier.
        return canBackgroundCommunication;
    }

    @Override
    public EntityMapper.ModeLevel getDisplayMode() {
        return this.throughputMode.resolveDefaultMode();
    }
}
