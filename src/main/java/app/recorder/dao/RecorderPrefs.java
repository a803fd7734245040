/*
 * Holds one process-wide SharedPreferences handle named "library.pref", opened lazily by the
 * Companion's getInstance under a shared lock. It also exposes a fixed timeout of 5000 ms, both
 * statically and through the Companion.
 */
package app.recorder.dao;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecorderPrefs {
  private static volatile SharedPreferences preferences;

  public static final Companion Companion = new Companion(null);

  /**
   * TimeUnit converts 5 seconds to 5000 milliseconds.
   */
  private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

  private static final Object lock = new Object();

  public RecorderPrefs() {
  }

  public static final long getTimeoutMillis() {
    return timeoutMillis;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker marker) {
      this();
    }

    public final long getDefault() {
      return timeoutMillis;
    }

    // Opens the shared preferences once and reuses them afterwards.
    public final SharedPreferences getInstance(final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      synchronized (lock) {
        if (RecorderPrefs.preferences == null) {
          // Only the first caller's context opens the file; later calls get the cached handle
          // whatever context they pass.
          RecorderPrefs.preferences = context.getSharedPreferences("library.pref", Context.MODE_PRIVATE);
        }
        SharedPreferences result = RecorderPrefs.preferences;
        Intrinsics.checkNotNull(result);
        return result;
      }
    }
  }
}
