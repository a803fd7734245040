/*
 * Opens the private "app.pref" file through the application context, so a caller holding any
 * Context gets the same SharedPreferences instance.
 */
package app.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, "app.pref" (also read by ModuleController).
 */
public final class PrimaryPreferences {
    public static final PrimaryPreferences INSTANCE = new PrimaryPreferences();

    private PrimaryPreferences() {
    }

    public final SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences("app.pref", Context.MODE_PRIVATE);
    }
}
