package app.intent;

import android.content.Intent;
import android.os.Bundle;

import kotlin.properties.ReadOnlyProperty;

/**
 * Read-only properties backed by an intent's extras.
 */
public final class IntentDelegates {

    private IntentDelegates() {
    }

    /**
     * Reads the extra under key; a missing extra (or intent without extras) gives defaultValue.
     */
    @SuppressWarnings("unchecked")
    public static <T> ReadOnlyProperty<Object, T> delegate(Intent intent, String key, T defaultValue) {
        return (thisRef, property) -> {
            Bundle extras = intent.getExtras();
            Object value = extras == null ? null : extras.get(key);
            return value == null ? defaultValue : (T) value;
        };
    }
}
