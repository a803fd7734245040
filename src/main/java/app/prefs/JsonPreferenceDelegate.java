/*
 * Kotlin property delegate that keeps one value in SharedPreferences as a JSON string, under key
 * or, when key is null, the property's name. Reads parse the string and fall back to defaultValue,
 * and writes serialize the value and commit.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;

import app.util.DebugKt;

/**
 * Stores T as JSON text; when gson is null, a new Gson is built on each access.
 */
public final class JsonPreferenceDelegate<T> implements ReadWriteProperty<Object, T> {
	private final SharedPreferences prefs;
	private final String key;
	private final T defaultValue;
	private final Class<T> type;
	private final Gson gson;

	public JsonPreferenceDelegate(SharedPreferences pref, String key, T defaultValue, Class<T> classOfT, Gson gson) {
		Intrinsics.checkNotNullParameter(pref, "pref");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		this.prefs = pref;
		this.key = key;
		this.defaultValue = defaultValue;
		this.type = classOfT;
		this.gson = gson;
	}

	@Override
	public T getValue(Object thisRef, KProperty<?> property) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		// A missing entry yields null here and goes straight to defaultValue.
		String queue = prefs.getString(key == null ? property.getName() : key, null);
		if (queue != null) {
			try {
				// A Class cannot carry generic type arguments; TypedJsonPreferenceDelegate takes a
				// Type for such targets.
				return (gson == null ? new Gson() : gson).fromJson(queue, type);
			} catch (Exception t) {
				DebugKt.logMessage("SharedPrefJsonDelegate", queue + " cannot to " + type.getName() + ".");

				// Any parse failure deletes the stored text before defaultValue is returned, so
				// the next read goes straight to the default instead of failing again.
				prefs.edit().remove(key == null ? property.getName() : key).commit();
			}
		}

		return defaultValue;
	}

	@SuppressLint("ApplySharedPref")
	public void setValue(Object thisRef, KProperty<?> property, T value) {
		Intrinsics.checkNotNullParameter(thisRef, "thisRef");
		Intrinsics.checkNotNullParameter(property, "property");

		String json = (gson == null ? new Gson() : gson).toJson(value, type);

		SharedPreferences.Editor editor = json == null
				? prefs.edit().remove(key == null ? property.getName() : key)
				: prefs.edit().putString(key == null ? property.getName() : key, json);

		// commit writes before returning and blocks the calling thread; the lint suppression above
		// allows it in place of apply.
		editor.commit();
	}
}
