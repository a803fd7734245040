/*
 * Each function forwards its receiver and arguments unchanged to the PreferenceDelegates static of
 * the same name. The pair forms give delimiters a default of a comma, so callers may omit it.
 */
package app.prefs

import android.content.SharedPreferences

// The extension forms of the PreferenceDelegates statics, as the Kotlin callers write them.

fun <T> SharedPreferences.anyPreference(key: String?, defValue: T): PreferenceDelegate<T> =
    PreferenceDelegates.anyPreference(this, key, defValue)

/**
 * No default value is taken; T comes from the caller's expected type.
 */
fun <T> SharedPreferences.sharedPreference(key: String?): SharedPreferenceDelegate<T> =
    PreferenceDelegates.sharedPreference(this, key)

fun SharedPreferences.intPairPreference(
    key: String?,
    defValue: Pair<Int, Int>?,
    delimiters: String = ","
): PairPreferenceDelegate<Int, Int> =
    PreferenceDelegates.intPairPreference(this, key, defValue, delimiters)

fun SharedPreferences.longPairPreference(
    key: String?,
    defValue: Pair<Long, Long>?,
    delimiters: String = ","
): PairPreferenceDelegate<Long, Long> =
    PreferenceDelegates.longPairPreference(this, key, defValue, delimiters)
