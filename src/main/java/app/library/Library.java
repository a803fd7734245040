package app.library;

import android.Manifest;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.config.ConnectivityImpl;
import app.config.ListenerHandle;
import app.config.PackageVersionProvider;
import app.config.RatCapabilitiesMonitor;
import app.crypto2.RatCollectorFactory;
import app.executor.PeriodicJobScheduler;
import app.executor.StatusProvider;
import app.executor.ViewModelFactory;
import app.job.CallerData;
import app.job.ClientDataBuilder;
import app.launch.LaunchReason;
import app.launch.LogCommand;
import app.launch.ThroughputRecorderLibraryUseCase;
import app.launch.ThroughputRecorderUseCase;
import app.nornevan.RecorderFactoryImpl;
import app.recorder.RecorderRepository;
import app.recorder.RecorderViewModelFactory;
import app.recorder.TestSessionRepository;
import app.util.ContextUtils;

import monitor.throughput.DownloadThroughputMonitor;
import monitor.throughput.LowThroughputMonitorImpl;

/**
 * The recorder library as the launcher sees it: one use case per process, driven for a caller
 * with the system JobScheduler.
 */
public final class Library {
    public static final Companion Companion = new Companion();

    private static volatile Library instance;

    private final Context context;
    private final ThroughputRecorderLibraryUseCase useCase;
    private final JobScheduler scheduler;

    public Library(Context context, ThroughputRecorderLibraryUseCase useCase, JobScheduler scheduler) {
        this.context = context;
        this.useCase = useCase;
        this.scheduler = scheduler;
    }

    /**
     * No caller is known: whatever runs is stopped and its log left in place.
     */
    public final void handleMissingCaller() {
        this.useCase.stopUnexpected(this.scheduler);
    }

    /**
     * Ends the recording started for the package; the log is sent when sendLog is true.
     */
    public final void launchPackage(String packageName, boolean sendLog, LaunchReason reason) {
        this.useCase.stopByPackageName(this.scheduler, packageName, sendLog ? LogCommand.SEND : LogCommand.NOTHING, reason);
    }

    public final void startJob(CallerData caller) {
        this.useCase.start(this.scheduler, caller, this.createRatListener());
    }

    public final void restartJob(CallerData caller) {
        this.useCase.restart(this.scheduler, caller, this.createRatListener());
    }

    public final void cancelJob(CallerData caller) {
        this.useCase.cancel(this.scheduler, caller);
    }

    public final void markPending(CallerData caller) {
        this.useCase.pause(this.scheduler, caller);
    }

    /**
     * Recording runs only while the user has it enabled.
     */
    public final void setEnabled(boolean enabled) {
        this.useCase.setEnabled(enabled);
    }

    /**
     * RAT changes are followed only with a location permission; without one there is no handle
     * and the use case runs only when the server setting allows it.
     */
    private ListenerHandle createRatListener() {
        if (this.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && this.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return new RatCapabilitiesMonitor(new ConnectivityImpl(this.context));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Built once from the application context; later calls return the same library.
         */
        public final Library getInstance(Context context) {
            synchronized (this) {
                if (Library.instance == null) {
                    Context app = context.getApplicationContext();
                    RecorderViewModelFactory repositories = new RecorderViewModelFactory(app);
                    ViewModelFactory executors = new ViewModelFactory(app);
                    ThroughputRecorderUseCase useCase = new ThroughputRecorderUseCase(
                            repositories.create(RecorderRepository.class),
                            new RecorderFactoryImpl(new RatCollectorFactory(app).createCollector("ThroughputRecorderUseCase"), repositories.create(TestSessionRepository.class)),
                            executors.create(StatusProvider.class),
                            executors.create(PeriodicJobScheduler.class),
                            new DownloadThroughputMonitor(),
                            new LowThroughputMonitorImpl(),
                            // Same library version as the module's ClientData (ModuleExecutorFactory).
                            new ClientDataBuilder()
                                    .withLibVersion(19)
                                    .withAppPackageName(app.getPackageName())
                                    .withAppVersion(PackageVersionProvider.instance.getVersionInfo(app).getSecond())
                                    .withDeviceModel(Build.MODEL)
                                    .withDeviceVersion(Build.VERSION.RELEASE)
                                    .build());
                    Library.instance = new Library(app, useCase, ContextUtils.getJobScheduler(app));
                }
                return Library.instance;
            }
        }
    }
}
