/*
 * Builds the module's repositories, workers and controllers from an Android Context. create maps a
 * requested interface type to an implementation, getSender and getRecorder map fixed name strings
 * to workers and gateways, and getThroughputRecorder maps names to flag controllers. Every branch
 * constructs new objects from ThresholdConfig and ModuleDatabase instances looked up through the
 * stored context; the factory keeps nothing else. The builders call one another, so a single call
 * can construct several controllers and a RatRepoImpl.
 */
package app.api;

import android.content.Context;

import app.data.ThresholdConfig;
import app.measure2.AbsMeasureLogController;
import app.measure2.PrefWorkState;
import app.measure2.AgreementSettings;
import app.measure2.CellInfoRepository;
import app.measure2.CommonStateAdapter;
import app.measure2.GetSettingWorkerRepo;
import app.measure2.LocationSettings;
import app.measure2.LocationWorkerRepo;
import app.measure2.LogDataSource;
import app.measure2.ModuleThroughputRepoImpl;
import app.measure2.ModuleTelveVoLogControllerRepoImpl;
import app.measure2.RatRepoImpl;
import app.measure2.SendLogRepoImpl;
import app.measure2.SendLogWorkerRepoImpl;
import app.measure2.ThroughputLogControllerRepo;
import app.measure2.TelveVoRepoImpl;
import app.measure2.MiraRaRepo;
import app.measure2.MiraRaRepoImpl;
import app.speedtest.api.SpeedTestGateway;

import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory {
    /**
     * The only field; each builder reads ThresholdConfig and ModuleDatabase through it on every
     * call.
     */
    private final Context appContext;

    public ViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
    }

    /**
     * isAssignableFrom holds when modelClass is the listed type or a supertype of it, so branch
     * order decides shared supertypes: Object.class matches the first test and gets a
     * CommonStateAdapter. No interface is a subtype of a concrete class, so only the
     * ModuleThroughputRepoImpl test can match a class argument; anything unmatched throws
     * IllegalArgumentException.
     */
    public final <T> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        Object model;
        if (modelClass.isAssignableFrom(MeasurementState.class)) {
            model = new CommonStateAdapter(ThresholdConfig.Companion.getInstance(appContext));
        } else if (modelClass.isAssignableFrom(SettingRepository.class)) {
            // Fully qualified because app.api.SettingRepository is the interface being requested;
            // its three controllers are new instances, separate from those any other call builds.
            model = new app.measure2.SettingRepository(
                    ThresholdConfig.Companion.getInstance(appContext),
                    getThroughputRecorder("Throughput"),
                    getThroughputRecorder("TelveVo"),
                    getThroughputRecorder("MiraRa")
            );
        } else if (modelClass.isAssignableFrom(DeviceStatus.class)) {
            model = new LocationSettings(appContext, ThresholdConfig.Companion.getInstance(appContext));
        } else if (modelClass.isAssignableFrom(RunControl.class)) {
            model = new AgreementSettings(
                    ThresholdConfig.Companion.getInstance(appContext)
            );
        } else if (modelClass.isAssignableFrom(FileUploader.class)) {
            model = new SendLogRepoImpl(ThresholdConfig.Companion.getInstance(appContext));
        } else if (modelClass.isAssignableFrom(ModuleThroughputRepoImpl.class) || modelClass.isAssignableFrom(ResultRepository.class)) {
            model = createThroughputViewModel();
        } else if (modelClass.isAssignableFrom(ResultRepositoryV2.class)) {
            model = createTelveVoViewModel();
        } else if (modelClass.isAssignableFrom(ResultRepositoryV3.class)) {
            model = createWebLoadViewModel();
        } else {
            // stringPlus concatenates, giving messages such as "unknown class=java.lang.String".
            throw new IllegalArgumentException(Intrinsics.stringPlus("unknown class=", modelClass.getName()));
        }
        // The cast is unchecked, so a mismatched T surfaces as ClassCastException only where the
        // caller uses the result.
        return (T) model;
    }

    /**
     * Exact, case-sensitive match on "GetSetting", "Location" or "SendLog"; any other name throws
     * IllegalArgumentException. Each call returns a new worker.
     */
    public final RecordingStatus getSender(String name) {
        PrefWorkState recorder;
        Intrinsics.checkNotNullParameter(name, "name");
        switch (name) {
            case "GetSetting":
                recorder = new GetSettingWorkerRepo(
                        ThresholdConfig.Companion.getInstance(appContext)
                );
                break;
            case "Location":
                // Receives three fresh controllers, built the same way as the SettingRepository
                // ones.
                recorder = new LocationWorkerRepo(
                        ThresholdConfig.Companion.getInstance(appContext),
                        getThroughputRecorder("Throughput"),
                        getThroughputRecorder("TelveVo"),
                        getThroughputRecorder("MiraRa")
                );
                break;
            case "SendLog":
                recorder = new SendLogWorkerRepoImpl(
                        ThresholdConfig.Companion.getInstance(appContext)
                );
                break;
            default:
                throw new IllegalArgumentException(Intrinsics.stringPlus("unknown name=", name));
        }
        return recorder;
    }

    /**
     * Only "Rat" builds its gateway inline, a CellInfoRepository on the log DAO with the argument
     * 2; the other three names reuse the private builders that create calls.
     */
    public final SpeedTestGateway getRecorder(String name) {
        SpeedTestGateway gateway;
        Intrinsics.checkNotNullParameter(name, "name");
        switch (name) {
            case "Rat":
                gateway = new CellInfoRepository(
                        ModuleDatabase.Companion.getInstance(appContext)
                                .getLogDao(), 2);
                break;
            case "Throughput":
                gateway = createThroughputViewModel();
                break;
            case "TelveVo":
                gateway = createTelveVoViewModel();
                break;
            case "MiraRa":
                gateway = createWebLoadViewModel();
                break;
            default:
                throw new IllegalArgumentException(Intrinsics.stringPlus("unknown name=", name));
        }
        return gateway;
    }

    /**
     * Each call builds a new Throughput controller and a new RatRepoImpl source and pairs them
     * with the module DAO.
     */
    private final ModuleThroughputRepoImpl createThroughputViewModel() {
        ModuleThroughputRepoImpl repo;
        repo = new ModuleThroughputRepoImpl(
                ThresholdConfig.Companion.getInstance(appContext),
                getThroughputRecorder("Throughput"),
                ModuleDatabase.Companion.getInstance(appContext)
                        .getModuleDao(),
                createLocationDataSource(appContext)
        );
        return repo;
    }

    /**
     * Accepts only "Throughput", "TelveVo" and "MiraRa", exactly as spelled; each call returns a
     * new controller typed as FlagStore.
     */
    public final FlagStore getThroughputRecorder(String name) {
        AbsMeasureLogController controller;
        Intrinsics.checkNotNullParameter(name, "name");
        switch (name) {
            case "Throughput":
                controller = new ThroughputLogControllerRepo(
                        ThresholdConfig.Companion.getInstance(appContext)
                );
                break;
            case "TelveVo":
                controller = new ModuleTelveVoLogControllerRepoImpl(
                        ThresholdConfig.Companion.getInstance(appContext)
                );
                break;
            case "MiraRa":
                controller = new MiraRaRepoImpl(
                        ThresholdConfig.Companion.getInstance(appContext)
                );
                break;
            default:
                throw new IllegalArgumentException(Intrinsics.stringPlus("unknown name=", name));
        }
        return controller;
    }

    /**
     * Same shape as createThroughputViewModel, but with the TelveVo controller and the setting
     * DAO.
     */
    private final TelveVoRepoImpl createTelveVoViewModel() {
        TelveVoRepoImpl repo;
        repo = new TelveVoRepoImpl(
                ThresholdConfig.Companion.getInstance(appContext),
                getThroughputRecorder("TelveVo"),
                ModuleDatabase.Companion.getInstance(appContext)
                        .getSettingDao(),
                createLocationDataSource(appContext)
        );
        return repo;
    }

    /**
     * Uses the MiraRa controller and the area DAO; otherwise built like the other two.
     */
    private final MiraRaRepo createWebLoadViewModel() {
        MiraRaRepo repo;
        repo = new MiraRaRepo(
                ThresholdConfig.Companion.getInstance(appContext),
                getThroughputRecorder("MiraRa"),
                ModuleDatabase.Companion.getInstance(appContext)
                        .getAreaDao(),
                createLocationDataSource(appContext));
        return repo;
    }

    /**
     * Wraps the log DAO, the same DAO getRecorder("Rat") hands to CellInfoRepository; every caller
     * here passes appContext.
     */
    private final LogDataSource createLocationDataSource(Context context) {
        return new RatRepoImpl(
                ThresholdConfig.Companion.getInstance(context),
                ModuleDatabase.Companion.getInstance(context).getLogDao()
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
