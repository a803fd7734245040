/*
 * Kotlin property delegate that stores a JSON string in SharedPreferences and parses it with a
 * java.lang.reflect.Type, so generic targets such as a parameterized list keep their element type.
 * The key falls back to the property name when null, and a null gson makes each access build a new
 * Gson.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;

public final class TypedJsonPreferenceDelegate<T> implements ReadWriteProperty<Object, T> {
	private final SharedPreferences prefs;
	private final String key;
	private final T defaultValue;
	private final Type typeOfT;
	private final Gson gson;

	public TypedJsonPreferenceDelegate(SharedPreferences pref, String key, T defaultValue, Type typeOfT, Gson gson) {
		Intrinsics.checkNotNullParameter(pref, "pref");
		Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
		this.prefs = pref;
		this.key = key;
		this.defaultValue = defaultValue;
		this.typeOfT = typeOfT;
		this.gson = gson;
	}

	@Override
	public T getValue(Object thisRef, KProperty<?> property) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		String queue = prefs.getString(key == null ? property.getName() : key, null);
		// Only a missing entry returns defaultValue; exceptions from fromJson reach the caller and
		// the stored text is kept.
		if (queue == null) {
			return defaultValue;
		}

		return (T) (gson == null ? new Gson() : gson).fromJson(queue, typeOfT);
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, KProperty<?> property, T value) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		String json = (gson == null ? new Gson() : gson).toJson(value, typeOfT);

		SharedPreferences.Editor editor = json == null
				? prefs.edit().remove(key == null ? property.getName() : key)
				: prefs.edit().putString(key == null ? property.getName() : key, json);

		// commit writes before returning, blocking the calling thread.
		editor.commit();
	}
}
