/*
 * Each call edits, then sets or removes, then applies at once, so every call is its own
 * asynchronous write of a single key.
 */
package app.dao;

import android.content.SharedPreferences;

/**
 * Writes single preference values; a null value removes the key.
 */
public final class PreferenceHelper {
    public static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public final void putLong(SharedPreferences prefs, String key, Long value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Removing the key makes a later getLong return the caller's default again.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, value);
        }
        editor.apply();
    }
}
