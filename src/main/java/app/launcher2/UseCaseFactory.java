/*
 * Builds a use case for the requested type, wiring each one with repositories created through a
 * new recorder factory over the stored context.
 */
package app.launcher2;

import android.annotation.SuppressLint;
import android.content.Context;

import app.executor.LaunchJobExecutorImpl;
import app.library.Library;
import app.recorder.RecorderViewModelFactory;
import app.recorder.ResultRepository;
import app.recorder.ScheduleRepository;
import app.recorder.StatusRepository;
import app.recorder.TestResultRepository;

/**
 * Creates the use case implementation for a requested use case type.
 */
public final class UseCaseFactory {
    private final Context context;

    public UseCaseFactory(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public final <T> T get(Class<T> modelClass) {
        Object obj;
        // isAssignableFrom matches the requested class or any supertype, so asking for
        // Object.class yields the uploader from this first branch.
        if (modelClass.isAssignableFrom(ThroughputUploader.class)) {
            Context c =context;
            TestResultRepository repository = new RecorderViewModelFactory(c).create(TestResultRepository.class);
            obj =  new SendLogUseCaseImpl( c, repository);
        } else if (modelClass.isAssignableFrom(ServiceLauncher.class)) {
            Context c  = context;
            ScheduleRepository scheduleRepository = new RecorderViewModelFactory(c).create(ScheduleRepository.class);
            obj = new LocationUseCaseImpl(scheduleRepository);
        } else if (modelClass.isAssignableFrom(LauncherUseCase.class)) {
            // The launcher use case also gets the library singleton and a job executor built from
            // this app's package name and a result repository.
            Context c = context;
            StatusRepository statusRepository = new RecorderViewModelFactory(c).create(StatusRepository.class);
            Library library = Library.Companion.getInstance(context);
            String packageName = context.getPackageName();
            Context c2  = context;
            ResultRepository resultRepository = new RecorderViewModelFactory(c2).create(ResultRepository.class);
            LaunchJobExecutorImpl launchJobExecutor = new LaunchJobExecutorImpl(packageName, resultRepository);
            obj =  new LauncherUseCaseImpl(statusRepository, library, launchJobExecutor);
        } else {
            // A type that matches no branch fails at once with its class name instead of returning
            // null.
            String msg = "unknown class=" + modelClass.getName();
            throw new IllegalArgumentException(msg);
        }

        // This cast is unchecked: the caller gets whatever the matching branch built, typed as the
        // requested class.
        return (T) obj;
    }
}
