/*
 * Builds the component for a requested interface from the Context. PeriodicJobScheduler gets
 * SendLogJobScheduler, and StatusProvider gets LocationJobExecutorImpl with a
 * SessionListRepository and the context's JobScheduler. JobExecutor gets LaunchJobExecutorImpl
 * with a ResultRepository. Each call makes a new instance, so two StatusProvider requests start
 * two independent pipelines.
 */
package app.executor;

import android.annotation.SuppressLint;
import android.app.job.JobScheduler;
import android.content.Context;

import app.recorder.RecorderViewModelFactory;
import app.recorder.ResultRepository;
import app.recorder.SessionListRepository;
import app.util.ContextUtils;

public final class ViewModelFactory {
    private final Context context;

    public ViewModelFactory(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("unchecked")
    public final <T> T create(Class<T> modelClass) {
        Object model;
        // isAssignableFrom matches modelClass itself or any of its supertypes, so passing
        // Object.class takes this first branch.
        if (modelClass.isAssignableFrom(JobExecutor.class)) {
            /* JobExecutor */
            String packageName = this.context.getPackageName();
            ResultRepository repository = new RecorderViewModelFactory(this.context)
                    .create(ResultRepository.class);
            model = new LaunchJobExecutorImpl(packageName, repository);
        } else if (modelClass.isAssignableFrom(PeriodicJobScheduler.class)) {
            /* PeriodicJobScheduler */
            String packageName = this.context.getPackageName();
            model = new SendLogJobScheduler(packageName);
        } else {
            if (!modelClass.isAssignableFrom(StatusProvider.class)) {
                // Reached by any class that is none of the three interfaces nor a supertype of
                // one.
                throw new IllegalArgumentException("unknown class=" + modelClass.getName());
            }
            /* StatusProvider */
            String packageName = this.context.getPackageName();
            SessionListRepository repository = new RecorderViewModelFactory(this.context)
                    .create(SessionListRepository.class);
            JobScheduler jobScheduler = ContextUtils.getJobScheduler(this.context);
            model = new LocationJobExecutorImpl(packageName, repository, jobScheduler);
        }
        // The cast is unchecked, and only the branch test ties model to T.
        return (T) model;
    }
}
