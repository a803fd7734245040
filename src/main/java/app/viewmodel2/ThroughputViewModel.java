package app.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u_2;

import app.areainfo.convert2.ShareState;
import app.areamap.layer.RxLiveDataKt;
import app.map.data.AverageViewData;
import app.map.data.ManualThroughputScaleData;
import app.meter.SpeedTestConfig;
import app.meter.SpeedTestController;
import app.panel.MeterPanel.ModeLevel;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.signal.LocationDataKt;
import app.speed.LocationProviderChecker;
import app.util.ContextUtils;
import app.viewmodel.ServiceViewModelFactory;

import cc.Triple;
import cc.Unit;

import i8.SubscribersKt;

import io.reactivex.Observable;
import io.reactivex.z_2;

import app.rx.b_2;
import app.rx.c_2;

/**
 * Base ViewModel of speed test use-case.
 */
public abstract class ThroughputViewModel extends AndroidViewModel {

    private final SpeedTestController useCase;
    private final u_2<SpeedTestConfig.TestState> meterProgress2;
    @NonNull private final LiveData<Intent> intentResult;
    private final u_2<android.content.Intent> intentData;
    @NonNull private final LiveData<Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> panelState;
    
    private final SchedulerProvider scheduler;
    private final b_2 disposables;

    /**
     * Lint's missing-permission check is suppressed here. The controller comes from
     * ServiceViewModelFactory, with fresh holders and schedulers.
     */
    @SuppressLint("MissingPermission")
    public ThroughputViewModel(@NonNull Application app) {
        this(app,
                new ServiceViewModelFactory(app).create(SpeedTestController.class),
                new u_2<SpeedTestConfig.TestState>(),
                new u_2<android.content.Intent>(),
                new u_2<Boolean>(),
                new DefaultSchedulerProvider(),
                new b_2());
    }

    /**
     * Lets holders, the scheduler provider and disposables be injected; the one-argument
     * constructor fills them with defaults.
     */
    public ThroughputViewModel(@NonNull Application app,
            @NonNull SpeedTestController useCase,
            @NonNull u_2<SpeedTestConfig.TestState> _meterProgress,
            @NonNull u_2<android.content.Intent> _intent,
            @NonNull u_2<Boolean> _alertDialog,
            @NonNull SchedulerProvider scheduler,
            b_2 disposables) {
        super(app);
        this.useCase = useCase;
        this.meterProgress2 = _meterProgress;
        this.intentData = _intent;
        this.scheduler = scheduler;
        this.disposables = disposables;

        final Observable<Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> uu = useCase.observeResults();
        panelState = RxLiveDataKt.toLiveData(uu);
        // intentResult and intentData are the same holder, so values set through getMutableIntent
        // show up at getIntentResult.
        intentResult = _intent;
    }
    
    
    public final void setMode(@NonNull ModeLevel mode) {
        useCase.setMode(mode);
    }

    public final void setActive(boolean active) {
        // Only false cancels the test; setActive(true) does nothing.
        if (active == false) {
            useCase.cancel();
        }
    }

    public final void setAutoRun(boolean foreground) {
        useCase.setForeground(foreground);
    }

    @Override
    protected void onCleared() {
        // Disposing before super.onCleared stops callbacks from setting holders after clearing.
        disposables.d();
        super.onCleared();
    }

    @NonNull
    protected final b_2 getDisposables() {
        return disposables;
    }
    
    @NonNull
    public final LiveData<android.content.Intent> getIntentResult() {
        return intentResult;
    }

    public final LiveData<SpeedTestConfig.TestState> getMeterProgress() {
        return meterProgress2;
    }

    public final LiveData<Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> getPanelState() {
        return panelState;
    }
    
    protected final SpeedTestController getUseCase() {
        return useCase;
    }
    
    @NonNull
    protected final u_2<android.content.Intent> getMutableIntent() {
        return intentData;
    }

    @NonNull
    protected final u_2<SpeedTestConfig.TestState> getMutableMeterProgress() {
        return meterProgress2;
    }

    public final void stopTest() {
        useCase.stop();
    }

    public final boolean isRunning() {
        return useCase.isRunning();
    }
    
    public final void applyAverage(@NonNull AverageViewData average) {
        useCase.setConfig(average);
    }

    public final void cancelTest() {
        useCase.cancel();
    }

    public final void shareResult(@NonNull String throughputId, 
                                                 @NonNull Context context, 
                                                 @NonNull Window window, 
                                                 @NonNull int[] downloadXy, 
                                                 int index0, 
                                                 int index90,
                                                 int index180) {
        // The screen capture is chained after marking the result shared. The resulting intent is
        // set into the intent holder, and failures are only logged.
        final z_2<Intent> dd = useCase.updateResultShareState(throughputId, ShareState.SHARE_STATE_SHARED)
                .r(it -> useCase.captureScreen(context, window, downloadXy, index0, index90, index180));
        final z_2<Intent> _scheduler = dd.J(scheduler.io2());

        disposables.c(SubscribersKt.subscribeBy(_scheduler, ShareErrorLogger.INSTANCE, it -> {
            getMutableIntent().l(it);
            return Unit.INSTANCE;
        }));
    }

    public final void updateTitleAndComment(@NonNull String throughputId, @NonNull String comment, @NonNull String title) {
        // The Integer from the update is ignored, and the job intent is built and published only
        // once the update succeeds.
        final z_2<Integer> dd = useCase.updateResultShareState(throughputId, ShareState.SHARE_STATE_SHARED);
        final z_2<Integer> _scheduler = dd.J(scheduler.io2());

        final c_2 s = SubscribersKt.subscribeBy(_scheduler, UpdateErrorLogger.INSTANCE, it -> {
            getMutableIntent().l(useCase.createJobIntent(comment, title));
            return Unit.INSTANCE;
        });
        disposables.c(s);
    }

    /**
     * Marks the result as shared, then publishes an intent with the comment.
     */
    public final void updateComment(@NonNull String throughputId, @NonNull String comment) {
        // On failure nothing is published and the error is only logged.
        final z_2<Integer> dd = useCase.updateResultShareState(throughputId, ShareState.SHARE_STATE_SHARED);
        final z_2<Integer> _scheduler = dd.J(scheduler.io2());

        final c_2 s = SubscribersKt.subscribeBy(_scheduler, CommentErrorLogger.INSTANCE, it -> {
            getMutableIntent().l(useCase.createTestIntent(comment));
            return Unit.INSTANCE;
        });
        disposables.c(s);
    }

    public final void onClickStart(Integer panelId) {
        // Precondition: panelState must already hold a value, or uu.d() throws a
        // NullPointerException.
        final Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData> uu = panelState.getValue();

        // The provider check is passed as a function, so each call reads the current
        // location-provider state.
        final Observable<SpeedTestConfig.TestState> source = useCase.observeState((ModeLevel)uu.d(), panelId, () -> LocationProviderChecker.INSTANCE.isAnyProviderEnabled(ContextUtils.getLocationManager(getApplication())));

        // State updates are observed on the main thread before they reach the meter progress
        // holder.
        final Observable<SpeedTestConfig.TestState> _scheduler = source.observeOn(scheduler.mainThread2());
        final c_2 s = SubscribersKt.subscribeBy(_scheduler, StartErrorLogger.INSTANCE, StartNoOpAction.INSTANCE, it -> {
            getMutableMeterProgress().n(it);
            return Unit.INSTANCE;
        });
        disposables.c(s);
    }

    public final void scheduleNetworkJob(@NonNull android.app.job.JobScheduler scheduler, @NonNull String packageName) {
        // Passes the JobScheduler and package name to the controller's cancelJob.
        useCase.cancelJob(scheduler, packageName);
    }

    public void setCnnData(@NonNull CnnData cnnData) {
        useCase.notifyState(cnnData);
    }

    public final void setLocation(@NonNull android.location.Location location) {
        // The platform Location is converted with toLocationData before it reaches the controller.
        useCase.setLocation(LocationDataKt.toLocationData(location));
    }
}
