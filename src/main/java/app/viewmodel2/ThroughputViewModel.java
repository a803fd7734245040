/*
 * Abstract ViewModel for a speed test screen that forwards user actions to a SpeedTestController
 * and exposes its outputs as LiveData. panelState mirrors the controller's result stream;
 * onClickStart reads the current mode from it, starts a test and pushes each state into
 * meterProgress on the main thread. The share and comment actions first mark a result as shared on
 * the io scheduler, then post an Intent that appears on getIntentResult. Subscriptions go into an
 * injected CompositeDisposable that onCleared clears.
 */
package app.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.areainfo.convert2.ShareState;
import app.areamap.layer.RxLiveDataKt;
import app.map.data.AverageViewData;
import app.map.data.ManualThroughputScaleData;
import app.meter.SpeedTestConfig;
import app.meter.SpeedTestController;
import app.areainfo.convert.EntityMapper.ModeLevel;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.signal.LocationDataKt;
import app.speed.LocationProviderChecker;
import app.util.ContextUtils;
import app.viewmodel.ServiceViewModelFactory;

import kotlin.Triple;
import kotlin.Unit;

import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base ViewModel of speed test use-case.
 */
public abstract class ThroughputViewModel extends AndroidViewModel {

    /**
     * Every action of this ViewModel delegates to this controller, and subclasses reach it through
     * getUseCase.
     */
    private final SpeedTestController useCase;
    private final MutableLiveData<SpeedTestConfig.TestState> meterProgress2;
    /**
     * The same object as intentData, because both are assigned from one constructor argument, so
     * values posted through getMutableIntent show up here.
     */
    @NonNull private final LiveData<Intent> intentResult;
    private final MutableLiveData<android.content.Intent> intentData;
    /**
     * A Triple of the current mode and two scale values taken from useCase.observeResults;
     * onClickStart uses only its first element.
     */
    @NonNull private final LiveData<Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> panelState;
    
    private final SchedulerProvider scheduler;
    private final CompositeDisposable disposables;

    @SuppressLint("MissingPermission")
    public ThroughputViewModel(@NonNull Application app) {
        // Obtains the controller from ServiceViewModelFactory and builds fresh LiveData, default
        // schedulers and an empty CompositeDisposable.
        this(app,
                new ServiceViewModelFactory(app).create(SpeedTestController.class),
                new MutableLiveData<SpeedTestConfig.TestState>(),
                new MutableLiveData<android.content.Intent>(),
                new MutableLiveData<Boolean>(),
                new DefaultSchedulerProvider(),
                new CompositeDisposable());
    }

    public ThroughputViewModel(@NonNull Application app,
            @NonNull SpeedTestController useCase,
            @NonNull MutableLiveData<SpeedTestConfig.TestState> _meterProgress,
            @NonNull MutableLiveData<android.content.Intent> _intent,
            @NonNull MutableLiveData<Boolean> _alertDialog,
            @NonNull SchedulerProvider scheduler,
            CompositeDisposable disposables) {
        super(app);
        this.useCase = useCase;
        this.meterProgress2 = _meterProgress;
        this.intentData = _intent;
        this.scheduler = scheduler;
        this.disposables = disposables;

        final Observable<Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> uu = useCase.observeResults();
        panelState = RxLiveDataKt.toLiveData(uu);
        intentResult = _intent;
    }
    
    
    public final void setMode(@NonNull ModeLevel mode) {
        useCase.setMode(mode);
    }

    public final void setActive(boolean active) {
        // Only deactivation has an effect, cancelling the test; passing true does nothing.
        if (active == false) {
            useCase.cancel();
        }
    }

    public final void setAutoRun(boolean foreground) {
        useCase.setForeground(foreground);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    @NonNull
    protected final CompositeDisposable getDisposables() {
        return disposables;
    }
    
    @NonNull
    public final LiveData<android.content.Intent> getIntentResult() {
        return intentResult;
    }

    /**
     * Returns the same LiveData that getMutableMeterProgress exposes for writing.
     */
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
    protected final MutableLiveData<android.content.Intent> getMutableIntent() {
        return intentData;
    }

    @NonNull
    protected final MutableLiveData<SpeedTestConfig.TestState> getMutableMeterProgress() {
        return meterProgress2;
    }

    public final void stopTest() {
        useCase.stop();
    }

    /**
     * Reads the controller's running state on each call; nothing is cached here.
     */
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
        // requestPanelId marks the result as shared first; flatMap then captures the screen with
        // the given window, coordinates and indices and ignores the emitted id.
        final Single<Intent> dd = useCase.requestPanelId(throughputId, ShareState.SHARE_STATE_SHARED)
                .flatMap(it -> useCase.captureScreen(context, window, downloadXy, index0, index90, index180));
        // All of this runs on the io scheduler with no observeOn, so the success callback uses
        // postValue rather than setValue. On error, ShareErrorLogger logs it and no Intent is
        // posted.
        final Single<Intent> _scheduler = dd.subscribeOn(scheduler.io2());

        disposables.add(SubscribersKt.subscribeBy(_scheduler, ShareErrorLogger.INSTANCE, it -> {
            getMutableIntent().postValue(it);
            return Unit.INSTANCE;
        }));
    }

    public final void updateTitleAndComment(@NonNull String throughputId, @NonNull String comment, @NonNull String title) {
        // The id emitted by requestPanelId is discarded and only success matters; a job Intent
        // built from the comment and title is then posted, while errors go to UpdateErrorLogger.
        final Single<Integer> dd = useCase.requestPanelId(throughputId, ShareState.SHARE_STATE_SHARED);
        final Single<Integer> _scheduler = dd.subscribeOn(scheduler.io2());

        final Disposable s = SubscribersKt.subscribeBy(_scheduler, UpdateErrorLogger.INSTANCE, it -> {
            getMutableIntent().postValue(useCase.createJobIntent(comment, title));
            return Unit.INSTANCE;
        });
        disposables.add(s);
    }

    /**
     * Marks the result as shared, then publishes an intent with the comment.
     */
    public final void updateComment(@NonNull String throughputId, @NonNull String comment) {
        // The emitted id is unused; on error CommentErrorLogger logs it and no Intent is posted.
        final Single<Integer> dd = useCase.requestPanelId(throughputId, ShareState.SHARE_STATE_SHARED);
        final Single<Integer> _scheduler = dd.subscribeOn(scheduler.io2());

        final Disposable s = SubscribersKt.subscribeBy(_scheduler, CommentErrorLogger.INSTANCE, it -> {
            getMutableIntent().postValue(useCase.createTestIntent(comment));
            return Unit.INSTANCE;
        });
        disposables.add(s);
    }

    public final void onClickStart(Integer panelId) {
        // Precondition: panelState must already hold a value, or uu.getFirst() throws a
        // NullPointerException.
        final Triple<ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData> uu = panelState.getValue();

        // The location check is passed as a function, so the providers' state is read whenever the
        // controller calls it, not once here.
        final Observable<SpeedTestConfig.TestState> source = useCase.observeState(uu.getFirst(), panelId, () -> LocationProviderChecker.INSTANCE.isAnyProviderEnabled(ContextUtils.getLocationManager(getApplication())));

        // Switched to the main thread because setValue below may only run there. Each click adds
        // another subscription, kept until onCleared; errors are logged and completion is ignored.
        final Observable<SpeedTestConfig.TestState> _scheduler = source.observeOn(scheduler.mainThread2());
        final Disposable s = SubscribersKt.subscribeBy(_scheduler, StartErrorLogger.INSTANCE, StartNoOpAction.INSTANCE, it -> {
            getMutableMeterProgress().setValue(it);
            return Unit.INSTANCE;
        });
        disposables.add(s);
    }

    public final void scheduleNetworkJob(@NonNull android.app.job.JobScheduler scheduler, @NonNull String packageName) {
        // Hands the system JobScheduler and package name to the controller's cancelJob; the
        // parameter shadows the scheduler field.
        useCase.cancelJob(scheduler, packageName);
    }

    /**
     * Not final, unlike the other actions, so subclasses may override how connection data reaches
     * the controller.
     */
    public void setCnnData(@NonNull CnnData cnnData) {
        useCase.notifyState(cnnData);
    }

    public final void setLocation(@NonNull android.location.Location location) {
        // Converts the platform Location with toLocationData before handing it on.
        useCase.setLocation(LocationDataKt.toLocationData(location));
    }
}
