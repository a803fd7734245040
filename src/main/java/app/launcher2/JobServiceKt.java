package app.launcher2;

import android.app.job.JobService;

/**
 * Use cases of the recorder's job services.
 */
public final class JobServiceKt {

    private JobServiceKt() {
    }

    public static final UseCaseFactory createLocationUseCase(JobService service) {
        return new UseCaseFactory(service);
    }
}
