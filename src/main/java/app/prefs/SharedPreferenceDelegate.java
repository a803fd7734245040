package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import nc.l_2;

import tc.g_2;

import pc.a_2;

/**
 * Stores raw values under key, or under property.a() when key is null.
 */
public final class SharedPreferenceDelegate<T> implements a_2<Object, T> {
	private final SharedPreferences prefs;
	private final String key;

	public SharedPreferenceDelegate(SharedPreferences pref, String key) {
		l_2.e(pref, "pref");
		this.prefs = pref;
		this.key = key;
	}
	@Override
	public T a(Object thisRef, g_2<?> property) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		// Returns the stored object cast to T without checking, so a type mismatch only fails
		// where the caller uses it.
		return (T) (prefs.contains(key == null ? property.a() : key) ? prefs.getAll().get(this.key == null ? property.a() : this.key) : null);
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, g_2<?> property, T value) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		SharedPreferences.Editor edit = null;
		if (value == null) {
			edit = prefs.edit().remove(key == null ? property.a() : key);
		} else if (value instanceof Integer) {
			edit = prefs.edit().putInt(key == null ? property.a() : key, (Integer) value);
		} else if (value instanceof Long) {
			edit = prefs.edit().putLong(key == null ? property.a() : key, (Long) value);
		} else if (value instanceof Float) {
			edit = prefs.edit().putFloat(key == null ? property.a() : key, (Float) value);
		} else if (value instanceof Boolean) {
			edit = prefs.edit().putBoolean(key == null ? property.a() : key, (Boolean) value);
		} else {
			// Any other type, Double included, is stored as its toString text and reads back as a
			// String.
			edit = prefs.edit().putString(key == null ? property.a() : key, value.toString());
		}

		// commit writes synchronously and blocks until the value is persisted.
		edit.commit();
	}
}
