package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import e6.f_2;

import nc.l_2;

import tc.g_2;

import pc.a_2;

import app.util.DebugKt;

/**
 * Stores T as JSON text; when gson is null, a new f_2 is built on each access.
 */
public final class JsonPreferenceDelegate<T> implements a_2<Object, T> {
	private final SharedPreferences prefs;
	private final String key;
	private final T defaultValue;
	private final Class<T> type;
	private final f_2 gson;

	public JsonPreferenceDelegate(SharedPreferences pref, String key, T defaultValue, Class<T> classOfT, f_2 gson) {
		l_2.e(pref, "pref");
		l_2.e(classOfT, "classOfT");
		this.prefs = pref;
		this.key = key;
		this.defaultValue = defaultValue;
		this.type = classOfT;
		this.gson = gson;
	}

	@Override
	public T a(Object thisRef, g_2<?> property) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		String queue = prefs.getString(key == null ? property.a() : key, null);
		if (queue != null) {
			try {
				return (gson == null ? new f_2() : gson).j(queue, type);
			} catch (Exception t) {
				DebugKt.logMessage("SharedPrefJsonDelegate", queue + " cannot to " + type.getName() + ".");

				prefs.edit().remove(key == null ? property.a() : key).commit();
			}
		}

		return defaultValue;
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, g_2<?> property, T value) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		String json = (gson == null ? new f_2() : gson).u(value, type);

		// When serialization yields null, the key is removed instead of being stored.
		SharedPreferences.Editor editor = json == null
				? prefs.edit().remove(key == null ? property.a() : key)
				: prefs.edit().putString(key == null ? property.a() : key, json);

		editor.commit();
	}
}
