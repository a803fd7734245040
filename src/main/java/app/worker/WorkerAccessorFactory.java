/*
 * Contract that builds, from an app name and a worker tag, an object that receives that worker's
 * run-state changes.
 */
package app.worker;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface WorkerAccessorFactory {
    @NotNull
    WorkerStatusListener create(
            @NotNull final Context context,
            @NotNull final String appName,
            @NotNull final String tag
    );
}
