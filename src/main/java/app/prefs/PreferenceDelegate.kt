/*
 * Binds a Kotlin property to a SharedPreferences entry keyed by the given key, or by the
 * property's name when the key is null.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String?,
    private val defaultValue: T
) : ReadOnlyProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Reads through the full prefs map, so the stored value is returned as is and cast
        // unchecked to T. An absent key yields defaultValue.
        return (if (prefs.contains(key ?: property.name)) {
            prefs.all[key ?: property.name]
        } else {
            defaultValue
        }) as T
    }

    /**
     * commit writes synchronously. Int, Long, Float and Boolean keep their types, and anything
     * else is stored as its toString text.
     */
    @SuppressLint("ApplySharedPref")
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        when (value) {
            is Int -> prefs.edit().putInt(key ?: property.name, value)
            is Long -> prefs.edit().putLong(key ?: property.name, value)
            is Float -> prefs.edit().putFloat(key ?: property.name, value)
            is Boolean -> prefs.edit().putBoolean(key ?: property.name, value)
            else -> prefs.edit().putString(key ?: property.name, value.toString())
        }.commit()
    }

}
