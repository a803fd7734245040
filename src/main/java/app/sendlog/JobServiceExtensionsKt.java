/*
 * Builds a WorkViewModelFactory from a JobService, passing the service's base context rather than
 * the service itself.
 */
package app.sendlog;

import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.NonNull;

public final class JobServiceExtensionsKt {

    @NonNull
    public static final WorkViewModelFactory asViewModelFactory(@NonNull JobService jobService) {
        Context appContext = jobService.getBaseContext();
        return new WorkViewModelFactory(appContext);
    }
}
