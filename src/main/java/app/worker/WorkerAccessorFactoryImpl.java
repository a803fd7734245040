/*
 * Maps a worker's tag, the string each worker passes to BaseWorker as its tag, to a new worker
 * built for appName. The worker's repository comes from a fresh ViewModelFactory's getSender under
 * the matching short name. The worker is returned only as a WorkerStatusListener, so callers can
 * report its run state, which BaseWorker stores for its scheduling checks.
 */
package app.worker;

import android.content.Context;

import app.api.ViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WorkerAccessorFactoryImpl implements WorkerAccessorFactory {
    @NotNull
    @Override
    public WorkerStatusListener create(
            @NotNull final Context context,
            @NotNull final String appName,
            @NotNull final String tag
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(tag, "tag");
        ViewModelFactory factory = new ViewModelFactory(context);
        BaseWorker worker;
        // The hash picks a case and equals confirms it. On a hash match with different text,
        // control falls through the remaining cases, whose equals checks also fail, to the default
        // throw, so any unknown tag raises IllegalArgumentException.
        switch (tag.hashCode()) {
            case 331103384:
                if (tag.equals("GetSettingWorkerImpl")) {
                    worker = new GetSettingWorker(
                            appName,
                            factory.getSender("GetSetting")
                    );
                    break;
                }
            case 1767871066:
                if (tag.equals("SendLogWorkerImpl")) {
                    worker = new SendLogWorker(
                            appName,
                            factory.getSender("SendLog")
                    );
                    break;
                }
            case 2028999795:
                if (tag.equals("LocationWorkerImpl")) {
                    worker = new LocationWorker(
                            appName,
                            factory.getSender("Location")
                    );
                    break;
                }
            default:
                throw new IllegalArgumentException(Intrinsics.stringPlus("WorkerAccessorFactory unknown tag=", tag));

        }

        return worker;

    }
}
