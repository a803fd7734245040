/*
 * Kotlin property delegate that maps a property onto one SharedPreferences entry with no default
 * value. Writes pick the typed put method from the value's runtime class and commit, and reads
 * return whatever object is stored, cast to T.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;

/**
 * Stores raw values under key, or under property.getName() when key is null.
 */
public final class SharedPreferenceDelegate<T> implements ReadWriteProperty<Object, T> {
	private final SharedPreferences prefs;
	private final String key;

	public SharedPreferenceDelegate(SharedPreferences pref, String key) {
		Intrinsics.checkNotNullParameter(pref, "pref");
		this.prefs = pref;
		this.key = key;
	}
	@Override
	public T getValue(Object thisRef, KProperty<?> property) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		// contains guards getAll, so an absent entry gives null; the cast is unchecked, so a
		// mismatched T fails only where the caller uses the value.
		return (T) (prefs.contains(key == null ? property.getName() : key) ? prefs.getAll().get(this.key == null ? property.getName() : this.key) : null);
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, KProperty<?> property, T value) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		SharedPreferences.Editor edit = null;
		// Checks run in this order: null removes, then Integer, Long, Float and Boolean; anything
		// else, such as a Double 1.5, is stored as the String "1.5" and read back as a String.
		if (value == null) {
			edit = prefs.edit().remove(key == null ? property.getName() : key);
		} else if (value instanceof Integer) {
			edit = prefs.edit().putInt(key == null ? property.getName() : key, (Integer) value);
		} else if (value instanceof Long) {
			edit = prefs.edit().putLong(key == null ? property.getName() : key, (Long) value);
		} else if (value instanceof Float) {
			edit = prefs.edit().putFloat(key == null ? property.getName() : key, (Float) value);
		} else if (value instanceof Boolean) {
			edit = prefs.edit().putBoolean(key == null ? property.getName() : key, (Boolean) value);
		} else {
			edit = prefs.edit().putString(key == null ? property.getName() : key, value.toString());
		}

		// commit writes before returning, blocking the calling thread.
		edit.commit();
	}
}
