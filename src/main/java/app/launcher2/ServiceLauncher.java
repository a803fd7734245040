/*
 * Contract to start a service for a scheme and package, reporting success or failure through
 * callbacks, and to stop it.
 */
package app.launcher2;

import android.content.Context;

import app.callback.ThrowingConsumer;
import app.callback.ThrowingRunnable;

public interface ServiceLauncher extends Releasable {

  void stop();

  void startService(
      Context context,
      String scheme,
      String pkg,
      ThrowingRunnable onStarted,
      ThrowingConsumer<Throwable> onFailed);
}
