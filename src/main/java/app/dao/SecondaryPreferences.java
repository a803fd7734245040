package app.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The default preferences of the earlier app version, read by the migrations of the old "pref_*"
 * settings.
 */
public final class SecondaryPreferences {
    public static final SecondaryPreferences INSTANCE = new SecondaryPreferences();

    private SecondaryPreferences() {
    }

    public final SharedPreferences get(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
