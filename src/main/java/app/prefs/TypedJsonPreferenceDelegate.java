package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import e6.f_2;

import java.lang.reflect.Type;

import nc.l_2;

import tc.g_2;

import pc.a_2;

/**
 * Takes a Type instead of a Class, so parameterized types can be given.
 */
public final class TypedJsonPreferenceDelegate<T> implements a_2<Object, T> {
	private final SharedPreferences prefs;
	private final String key;
	private final T defaultValue;
	private final Type typeOfT;
	private final f_2 gson;

	public TypedJsonPreferenceDelegate(SharedPreferences pref, String key, T defaultValue, Type typeOfT, f_2 gson) {
		l_2.e(pref, "pref");
		l_2.e(typeOfT, "typeOfT");
		this.prefs = pref;
		this.key = key;
		this.defaultValue = defaultValue;
		this.typeOfT = typeOfT;
		this.gson = gson;
	}

	@Override
	public T a(Object thisRef, g_2<?> property) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		String queue = prefs.getString(key == null ? property.a() : key, null);
		if (queue == null) {
			return defaultValue;
		}

		// Unlike JsonPreferenceDelegate, a failure here propagates and the stored text is kept.
		return (T) (gson == null ? new f_2() : gson).k(queue, typeOfT);
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, g_2<?> property, T value) {
		l_2.e(thisRef, "thisRef");
		l_2.e(property, "property");

		String json = (gson == null ? new f_2() : gson).u(value, typeOfT);

		// When serialization yields null, the key is removed instead of being stored.
		SharedPreferences.Editor editor = json == null
				? prefs.edit().remove(key == null ? property.a() : key)
				: prefs.edit().putString(key == null ? property.a() : key, json);

		editor.commit();
	}
}
