/*
 * Lazy initializer for a service's worker status listener. It returns the injected listener, or
 * else one built by the factory.
 */
package work;

import android.app.job.JobService;

import app.worker.WorkerAccessorFactory;
import app.worker.WorkerStatusListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LazyWorker extends Lambda<WorkerStatusListener> implements Function0<WorkerStatusListener> {

    final WorkJobService owner;
    final WorkerStatusListener workManager;
    final WorkerAccessorFactory workerFactory;

    LazyWorker(WorkerStatusListener workManager, WorkerAccessorFactory workerFactory, WorkJobService owner) {
        super(0);
        this.workManager = workManager;
        this.workerFactory = workerFactory;
        this.owner = owner;
    }

    @Override
    public final WorkerStatusListener invoke() {
        WorkerStatusListener listener = this.workManager;
        // The factory is used only when no listener was injected. It receives the service itself,
        // its package name and its accessor tag. Because this runs on the first read of the lazy,
        // from onStartJob or finish, getPackageName is not called during construction.
        if (listener == null) {
            WorkerAccessorFactory factory = this.workerFactory;
            JobService service = this.owner;
            String packageName = this.owner.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "this.packageName");
            listener = factory.create(service, packageName, this.owner.getAccessorTag());
        }

        return listener;
    }
}
