package app.prefs2;

import android.os.PersistableBundle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class BundleProperty<T> implements ReadOnlyProperty<PersistableBundle, T> {
    private final String key;
    private final T defaultValue;

    public BundleProperty(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * A null key makes the lookup use property.getName() instead; a missing or null value yields
     * defaultValue. The cast is unchecked, so a value of another type fails only where the caller
     * uses it.
     */
    @Override
    public T getValue(PersistableBundle thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object v = thisRef.get(key == null ? property.getName() : key);
        T v2;
        if (v == null) {
            v2 = defaultValue;
        } else {
            v2 = (T) v;
        }
        return v2;
    }
}
