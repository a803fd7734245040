/*
 * Creates SchedulableWorker instances by short name (SendLog, GetSetting or Location) for the
 * stored context and app name. Each call builds a new ViewModelFactory and a new worker, and the
 * same short name selects the worker's repository through getSender.
 */
package app.worker;

import android.content.Context;

import app.api.ViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WorkerFactory {
    @NotNull
    private final Context context;
    @NotNull
    private final String appName;

    public WorkerFactory(
            @NotNull Context context,
            @NotNull String appName
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.context = context;
        this.appName = appName;
    }

    @NotNull
    public final SchedulableWorker createWorker(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ViewModelFactory factory = new ViewModelFactory(this.context);
        BaseWorker worker;
        // Unlike WorkerAccessorFactoryImpl, this switch is keyed by short names and returns the
        // scheduling view of the worker. A hash match whose text differs falls through the later
        // cases to the default, so unknown names always throw IllegalArgumentException.
        switch (name.hashCode()) {
            case -650418564:
                if (name.equals("SendLog")) {
                    worker = new SendLogWorker(
                            this.appName,
                            factory.getSender(name)
                    );
                    break;
                }
            case 721299002:
                if (name.equals("GetSetting")) {
                    worker = new GetSettingWorker(
                            this.appName,
                            factory.getSender(name)
                    );
                    break;
                }
            case 1965687765:
                if (name.equals("Location")) {
                    worker = new LocationWorker(
                            this.appName,
                            factory.getSender(name)
                    );
                    break;
                }
            default:
                throw new IllegalArgumentException(Intrinsics.stringPlus("WorkerFactory unknown name=", name));

        }

        return worker;

    }
}
