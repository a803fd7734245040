/*
 * Runs measurements tied to screen-state changes as a job. doStartWork first requires
 * battery-optimization exemption on Android P and later, then network and location permissions; if
 * either check fails it logs why and returns false. When both pass it obtains device info, picks
 * injected or factory-made throughput, RTT and load-time executors, and has the WorkNotifier
 * connect them into a listener that is set on the screen-state monitor before the monitor starts.
 * Results that name a next method are posted back to LocationWorkerImpl, and shouldBackoff and
 * onTimeout both stop the monitor.
 */
package jp.co.ixvano.areainfomodule.presentation.service;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import app.api.DeviceStatus;
import app.data.ScreenStateMonitor;
import app.data.ScreenStateMonitorImpl;
import app.model.ThroughputApi;
import app.model.ThroughputError;
import app.model.ThroughputLocationApi;
import app.model.TelveVoError;
import app.model.TelveVoSettingData;
import app.model.TelveVoUrlError;
import app.model.UuidApi;
import app.model.WorkerNext;
import app.module3.ModuleExecutorFactory;
import app.sendlog.CounterSelector;
import app.sendlog.JobServiceExtensionsKt;
import app.sendlog.Work;
import app.sendlog.WorkNotifier;
import app.telvevo.RttRunner;
import app.util.ContextUtils;
import app.util.DebugKt;
import app.mirara.LoadTimeExecutor;
import app.worker.WorkerAccessorFactoryImpl;
import app.worker.WorkerStatusListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import threshold.Threshold;

import throughput.ThroughputMeasurer;

import work.WorkJobService;
import work.WorkTimer;

public final class LocationJob extends WorkJobService {

    static {
        new Companion(null);
    }

    public LocationJob() {
        // Mask 1023 sets all ten bits, so every dependency is null and falls back to a lazy
        // default or a factory-made executor.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    /**
     * 位置情報・通信計測ジョブ
     *
     * @param locationService ScreenStateMonitor
     * @param workerRepository WorkNotifier
     * @param worker          Work
     * @param deviceStatus    DeviceStatus
     * @param dataSource      CounterSelector
     * @param scheduleProvider RttRunner<UuidApi, TelveVoError, Integer>
     * @param locationFilter  ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData>
     * @param sendFilter      LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData>
     * @param workerTimer      WorkTimer
     * @param workerNotifier  WorkerStatusListener
     */
    public LocationJob(ScreenStateMonitor locationService, WorkNotifier workerRepository, Work worker, DeviceStatus deviceStatus, CounterSelector dataSource, RttRunner<UuidApi, TelveVoError, Integer> scheduleProvider, ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData> locationFilter, LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> sendFilter, WorkTimer workerTimer, WorkerStatusListener workerNotifier) {
        // LocationWorkerImpl is also the name onLocationResult posts events to; mask 32 leaves
        // only the sixth super parameter defaulted, so workerTimer and workerNotifier pass
        // through.
        super("LocationJob", "LocationWorkerImpl", new WorkerAccessorFactoryImpl(), workerTimer, workerNotifier, null, 32, null);
        this.locationService = locationService;
        this.workerRepository = workerRepository;
        this.worker = worker;
        // The three executors are kept as given, possibly null; doStartWork replaces a null one
        // with a new executor from ModuleExecutorFactory on every start rather than caching it.
        this.scheduleProvider = scheduleProvider;
        this.locationFilter = locationFilter;
        this.sendFilter = sendFilter;
        // Lazily creates defaults for dependencies that were not injected.
        final class LocationServiceProvider extends Lambda<ScreenStateMonitor> implements Function0<ScreenStateMonitor> {
            LocationServiceProvider() {
                super(0);
            }

            @Override
            public final ScreenStateMonitor invoke() {
                ScreenStateMonitor monitor = LocationJob.this.locationService;
                if (monitor == null) {
                    Context applicationContext = LocationJob.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // Built from the application context, not the job's own.
                    monitor = new ScreenStateMonitorImpl(applicationContext);
                }
                return monitor;
            }
        }
        // Created only when first read, in doStartWork, shouldBackoff or onTimeout.
        this.locationServiceLazy = LazyKt.lazy(new LocationServiceProvider());
        final class WorkerRepositoryProvider extends Lambda<WorkNotifier> implements Function0<WorkNotifier> {
            WorkerRepositoryProvider() {
                super(0);
            }

            @Override
            public final WorkNotifier invoke() {
                WorkNotifier notifier = LocationJob.this.workerRepository;
                return notifier == null
                        ? JobServiceExtensionsKt.asViewModelFactory(LocationJob.this).create(WorkNotifier.class)
                        : notifier;
            }
        }
        // Falls back to a WorkNotifier made by the job's view-model factory; that same object also
        // serves as the Work controller below.
        this.workerRepositoryLazy = LazyKt.lazy(new WorkerRepositoryProvider());
        final class WorkerProvider extends Lambda<Work> implements Function0<Work> {
            WorkerProvider() {
                super(0);
            }

            @Override
            public final Work invoke() {
                Work work = LocationJob.this.worker;
                // With no injected Work, the WorkNotifier is cast to Work, so that object must
                // implement both types or the cast throws ClassCastException.
                return work == null ? (Work) LocationJob.this.getWorkerRepositoryValue() : work;
            }
        }
        this.workerLazy = LazyKt.lazy(new WorkerProvider());
        // deviceStatus and dataSource are not kept in fields; only these providers hold them.
        this.sourceLazy = LazyKt.lazy(new LocationSourceProvider(deviceStatus, this));
        this.dataSourceLazy = LazyKt.lazy(new LocationDataSourceProvider(dataSource, this));
        final class AppSourceProvider extends Lambda<ModuleExecutorFactory> implements Function0<ModuleExecutorFactory> {
            AppSourceProvider() {
                super(0);
            }

            @Override
            public final ModuleExecutorFactory invoke() {
                // No injected factory exists; this Lazy is first read only inside doStartWork when
                // an executor is null, so with all three executors injected it is never built.
                Context applicationContext = LocationJob.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                return new ModuleExecutorFactory(applicationContext);
            }
        }
        this.appSourceLazy = LazyKt.lazy(new AppSourceProvider());
    }

    public /* synthetic */ LocationJob(ScreenStateMonitor screenStateMonitor, WorkNotifier workNotifier, Work work, DeviceStatus deviceStatus, CounterSelector counterSelector, RttRunner rttRunner, ThroughputMeasurer throughputMeasurer, LoadTimeExecutor loadTimeExecutor, WorkTimer workerTimer, WorkerStatusListener workerStatusListener, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 to 512 map to the ten parameters in order and a set bit passes null; for example,
        // mask 6 nulls workerRepository and worker and keeps the rest.
        this((i2 & 1) != 0 ? null : screenStateMonitor, (i2 & 2) != 0 ? null : workNotifier, (i2 & 4) != 0 ? null : work, (i2 & 8) != 0 ? null : deviceStatus, (i2 & 16) != 0 ? null : counterSelector, (i2 & 32) != 0 ? null : rttRunner, (i2 & 64) != 0 ? null : throughputMeasurer, (i2 & 128) != 0 ? null : loadTimeExecutor, (i2 & 256) != 0 ? null : workerTimer, (i2 & 512) == 0 ? workerStatusListener : null);
    }

    private ScreenStateMonitor locationService;
    private WorkNotifier workerRepository;
    private Work worker;
    private final RttRunner<UuidApi, TelveVoError, Integer> scheduleProvider;
    private final ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData> locationFilter;
    private final LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> sendFilter;
    /**
     * Each Lazy runs its provider once, on the first getter call, and returns the same object
     * afterwards.
     */
    private final Lazy locationServiceLazy;
    private final Lazy workerRepositoryLazy;
    private final Lazy workerLazy;
    private final Lazy sourceLazy;
    private final Lazy dataSourceLazy;
    private final Lazy appSourceLazy;

    private final CounterSelector getDataSourceValue() {
        return (CounterSelector) dataSourceLazy.getValue();
    }

    private final ModuleExecutorFactory getAppSourceValue() {
        return (ModuleExecutorFactory) appSourceLazy.getValue();
    }

    private final DeviceStatus getSourceValue() {
        return (DeviceStatus) sourceLazy.getValue();
    }

    private final ScreenStateMonitor getLocationServiceValue() {
        return (ScreenStateMonitor) locationServiceLazy.getValue();
    }

    private final WorkNotifier getWorkerRepositoryValue() {
        return (WorkNotifier) workerRepositoryLazy.getValue();
    }

    private static final void onLocationResult(LocationJob this$0, WorkerNext workerNext) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DebugKt.logMessage("LocationJob", Intrinsics.stringPlus("consumer: next = ", workerNext));
        // Only NextMethod results are forwarded, with their bundle; None and any other WorkerNext
        // are logged and dropped.
        if (workerNext instanceof WorkerNext.NextMethod) {
            this$0.getWorkerRepositoryValue().postEvent("LocationWorkerImpl", ((WorkerNext.NextMethod) workerNext).getBundle());
        }
    }


    @Override
    protected boolean shouldBackoff(JobParameters params) {
        // Stops the screen-state monitor as a side effect, and backoff is never requested.
        getLocationServiceValue().stop();
        // When doStartWork exited before start, the stop above runs on a monitor the getter has
        // just created.
        return false;
    }

    @Override
    public boolean doStartWork() {
        DebugKt.logMessage("LocationJob", "onStart");
        // Stays null while every check passes; any failure sets it.
        String cfgMessage = null;

        // Below Android P the battery check is skipped and cfgMessage stays null.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            // ContextUtils supplies the PowerManager; the exemption is checked for this app's own
            // package.
            PowerManager pm = ContextUtils.getPowerManager(this);
            String packageName = this.getPackageName();
            boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoringBatteryOptimizations) { // The app is not exempt from battery optimization.
                // A non-null message skips the permission check and the method then logs it and
                // returns false; for example, on API 28 without the exemption no permission is
                // read.
                cfgMessage = "Buttery optimization is not ignored.";
            }
        }

        // Entered only when the battery check passed or was skipped.
        if (cfgMessage == null) {
            // Requires ACCESS_NETWORK_STATE, ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION,
            // and ACCESS_BACKGROUND_LOCATION on Q and newer.
            boolean hasPermissions =
                    checkSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED &&
                            (
                                    checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                            checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            ) &&
                            (
                                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                                            (
                                                    checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                                            )
                            );

            // For example, on API 29 with network state and fine location granted but no
            // background location this is false, and the job stops at the message below.
            if (hasPermissions) {
                // Fetches the device info.
                String deviceInfo = getSourceValue().getDeviceInfo();

                // Gets throughput executor.
                ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData> throughputMeasure = locationFilter;
                if (throughputMeasure == null) {
                    // The Threshold arguments are fixed; the device info read above is passed to
                    // every factory-made executor.
                    throughputMeasure =  getAppSourceValue().createThroughputExecutor(new Threshold(0.05, 0.5), deviceInfo);
                }

                // Gets TelveVo executor.
                RttRunner<UuidApi, TelveVoError, Integer> rttMeasure = scheduleProvider;
                if (rttMeasure == null) {
                    // Made anew on each start when not injected, and not stored back into the
                    // field.
                    rttMeasure = getAppSourceValue().createTelveVoExecutor(deviceInfo);
                }

                // Gets MiraRa executor.
                LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> loadTimeMeasure = sendFilter;
                if (loadTimeMeasure == null) {
                    // Same injection rule as the two executors above.
                    loadTimeMeasure = getAppSourceValue().createMiraRaExecutor(deviceInfo);
                }

                // Passed unchanged to connect as its trigger value.
                long mTriggerSeconds = 585_000;

                // connect gets the device status, counter selector and the three executors and
                // returns the listener the monitor calls; the null after it, with mask 2, takes
                // that parameter's default.
                ScreenStateMonitor.DefaultImpls.setOnScreenStateChangeListener(
                        getLocationServiceValue(),
                        getWorkerRepositoryValue().
                                connect(
                                        getSourceValue(),
                                        getDataSourceValue(),
                                        rttMeasure,
                                        throughputMeasure,
                                        loadTimeMeasure,
                                        mTriggerSeconds,
                                        new WorkerNext.NextMethod("sendLog"),
                                        WorkerNext.None.instance,
                                        workerNext -> {
                                            // Runs for every result connect reports, logging it
                                            // before any forwarding.
                                            onLocationResult(this, workerNext);
                                        }
                                ),
                        null,
                        2,
                        null
                );
                // The monitor starts listening once its listener is set; shouldBackoff and onTimeout
                // stop it.
                getLocationServiceValue().start();
                // True only after the listener is set and the monitor started.
                return true;
            }

            // Reached when the permission check fails; falls through to the logging below.
            cfgMessage = "Either permission(s) is not arrowed.";
        }

        // Both failure paths reach here with a non-null message.
        DebugKt.logMessage("LocationJob", cfgMessage);
        return false;
    }


    @Override
    public void onTimeout() {
        // The monitor is stopped before finishing, matching shouldBackoff.
        getLocationServiceValue().stop();
        // Unlike GetSettingJob's timeout, this finishes with false.
        finish(false);
    }

    static
    public final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected Work getWorkerController() {
        // Falls back through WorkerProvider to the WorkNotifier when no Work was injected.
        return (Work) workerLazy.getValue();
    }
}
