/*
 * Holds fixed interval bounds, the default download and upload thresholds, and one process-wide
 * SharedPreferences named "module.pref". Every value is a static field reached through a static
 * getter or the matching Companion getter, and companion and Companion are the same instance.
 * getInstance opens the preferences on its first call under prefsLock and returns the cached
 * instance after that.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.NumberUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class ThresholdConfig {
    /**
     * Volatile, so a value written under prefsLock is visible to threads that read it through
     * getPrefs without taking the lock.
     */
    private static volatile SharedPreferences prefs;

    /**
     * Monitor that getInstance holds for its check-and-create step, so two concurrent first calls
     * cannot both open the preferences.
     */
    private static final Object prefsLock = (new Object()) ;

    public static final Companion companion = new Companion(null);
    public static final Companion Companion = companion;

    /**
     * Interval bounds in milliseconds: 4 seconds gives 4000 here, and the maximum below gives
     * 30000.
     */
    private static final long minIntervalMillis = TimeUnit.SECONDS.toMillis(4L);

    private static final long maxIntervalMillis = TimeUnit.SECONDS.toMillis(30L);

    /**
     * The traffic defaults come from NumberUtils.toTrafficAmount, with 50 for download and 25 for
     * upload. Both time defaults are 7 seconds, or 7000 ms.
     */
    private static final long defaultTrafficThreshold = NumberUtils.toTrafficAmount(50).longValue();

    private static final long defaultDownloadTimeThreshold = TimeUnit.SECONDS.toMillis(7L);

    private static final long defaultUploadTrafficThreshold = NumberUtils.toTrafficAmount(25).longValue();

    private static final long defaultUploadTimeThreshold = TimeUnit.SECONDS.toMillis(7L);

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final long getMinIntervalMillis() {
            return ThresholdConfig.getMinIntervalMillis();
        }

        public final long getMaxIntervalMillis() {
            return ThresholdConfig.getMaxIntervalMillis();
        }

        public final long getDefaultTrafficThreshold() {
            return ThresholdConfig.getDefaultTrafficThreshold();
        }

        public final long getDefaultDownloadTimeThreshold() {
            return ThresholdConfig.getDefaultDownloadTimeThreshold();
        }

        public final long getDefaultUploadTrafficThreshold() {
            return ThresholdConfig.getDefaultUploadTrafficThreshold();
        }

        public final long getDefaultUploadTimeThreshold() {
            return ThresholdConfig.getDefaultUploadTimeThreshold();
        }

        /**
         * The first caller's context opens the file with mode 0, Context.MODE_PRIVATE. Later calls
         * return that cached instance whatever context they pass.
         */
        public final SharedPreferences getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (ThresholdConfig.getPrefsLock()) {
                if (ThresholdConfig.getPrefs() == null) {
                    Companion companion = ThresholdConfig.companion;
                    ThresholdConfig.setPrefs(context.getSharedPreferences("module.pref", 0));
                }
                SharedPreferences sharedPreferences = ThresholdConfig.getPrefs();
                Intrinsics.checkNotNull(sharedPreferences);
                return sharedPreferences;
            }
        }
    }

    public static final long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    public static final long getMaxIntervalMillis() {
        return maxIntervalMillis;
    }

    public static final long getDefaultTrafficThreshold() {
        return defaultTrafficThreshold;
    }

    public static final long getDefaultDownloadTimeThreshold() {
        return defaultDownloadTimeThreshold;
    }

    public static final long getDefaultUploadTrafficThreshold() {
        return defaultUploadTrafficThreshold;
    }

    public static final long getDefaultUploadTimeThreshold() {
        return defaultUploadTimeThreshold;
    }

    public static final SharedPreferences getPrefs() {
        return prefs;
    }

    public static final void setPrefs(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

    public static final Object getPrefsLock() {
        return prefsLock;
    }
}
