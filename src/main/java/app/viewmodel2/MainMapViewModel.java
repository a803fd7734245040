/*
 * Holds the state of the main map screen as LiveData and forwards map queries to MapController.
 * Screen callbacks write tabs, camera times, layer-change flags, history ids and events, and the
 * screen reads them back through LiveData getters; center, zoom and ranking-panel visibility are
 * read straight from the controller. The constructor builds two derived streams. LatLngs pushed
 * into the PublishSubject are turned by fetchVisibility into the panel result LiveData, recording
 * panelId on the way. A MediatorLiveData passes camera times only while the layer change is
 * completed. Average data comes from fetchMarkerSnapshot, and onCleared stops rat monitoring and
 * clears the stored subscriptions.
 */
package app.viewmodel2;

import android.app.Application;
import android.util.Size;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.areamap.layer.LocationLiveData;
import app.areamap.layer.RatStateViewModel;
import app.areamap.layer.RxLiveDataKt;
import app.event.Event;
import app.map.data.AverageViewData;
import app.map.data.LatLngZoom;
import app.map.data.MapBoundsZoom;
import app.map.data.ViewTab;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.speed.average.MapController;
import app.util.DebugKt;
import app.viewmodel.ServiceViewModelFactory;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import app.rx.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.time.Instant;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainMapViewModel extends BaseLoadingViewModel {
    private final MapController mapUseCase;
    /**
     * Current tab. setLayerType writes it and skips equal values; restoreLayerType always writes.
     */
    private final MutableLiveData<ViewTab> layerType;
    private final MutableLiveData<AverageViewData> averageSource;
    /**
     * Pending history id, null when none; the default constructor starts it at null and
     * consumeHistoryId resets it.
     */
    private final MutableLiveData<Long> historyIdSource;
    private final LocationLiveData location;
    private final MutableLiveData<Event<LatLngZoom>> moveLocationEvent;
    private final RatStateViewModel rat;
    private final MutableLiveData<Event<Unit>> hideTutorialEvent;
    private final MutableLiveData<Event<Integer>> errorToastEvent;
    /**
     * Must always hold a non-null Boolean, because updateCameraTime dereferences it with
     * checkNotNull. The default constructor seeds FALSE, so camera times stay gated until
     * showLayerChange.
     */
    private final MutableLiveData<Boolean> isLayerChangeCompleted;
    /**
     * Epoch milliseconds of the last camera change, seeded with 0. It must be non-null whenever
     * the layer flag turns true, because updateCameraTimeOnLayerChange checks it.
     */
    private final MutableLiveData<Long> cameraChangedAt;
    private final MutableLiveData<Size> afterMeasuredFragmentSize;
    private final SchedulerProvider scheduler;
    private final CompositeDisposable disposables;

    /**
     * Input for the ranking-panel check. Callers push LatLngs through getCurrentLatLngSubject, and
     * a PublishSubject keeps no value for late subscribers.
     */
    private final PublishSubject<LatLng> confirmIsInRankingPanel;
    /**
     * Panel id from the most recent visibility result, written inside logPanelChange; null until
     * the first result arrives.
     */
    private Integer panelId;
    private final LiveData<Pair<Boolean, Integer>> _isInRankingPanel;

    private final LiveData<Long> historyCameraAt;

    /**
     * Default wiring. historyId starts null, the layer flag FALSE and the camera time 0L, and the
     * null checks in the mediator callbacks depend on these seeds.
     */
    public MainMapViewModel(Application app) {
        this(
                app,
                (new ServiceViewModelFactory(app)).create(MapController.class),
                new MutableLiveData<>(),
                new MutableLiveData<>(),
                new MutableLiveData<Long>(null),
                new LocationLiveData("MainMapViewModel", app.getBaseContext()),
                new MutableLiveData<>(),
                new RatStateViewModel(app.getBaseContext()),
                new MutableLiveData<>(),
                new MutableLiveData<>(),
                new MutableLiveData<>(Boolean.FALSE),
                new MutableLiveData<>(0L),
                new MutableLiveData<>(),
                new DefaultSchedulerProvider(),
                new CompositeDisposable()
        );
    }

    /**
     * Takes every LiveData and collaborator as a parameter, and each MutableLiveData becomes the
     * single backing object of its public getter. The caller must therefore seed
     * _isLayerChangeCompleted and _cameraChangedAt with non-null values.
     */
    public MainMapViewModel(
            Application app
            , MapController useCase
            , MutableLiveData<ViewTab> _layerType
            , MutableLiveData<AverageViewData> _average

            , MutableLiveData<Long> _historyId
            , LocationLiveData location
            , MutableLiveData<Event<LatLngZoom>> _moveLocationEvent
            , RatStateViewModel rat

            , MutableLiveData<Event<Unit>> _hideTutorialEvent
            , MutableLiveData<Event<Integer>> _errorToastEvent
            , MutableLiveData<Boolean> _isLayerChangeCompleted
            , MutableLiveData<Long> _cameraChangedAt
            , MutableLiveData<Size> _afterMeasuredFragmentSize
            , SchedulerProvider scheduler
            , CompositeDisposable disposables
    ) {
        super(app, "MainMapViewModel");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(_layerType, "_layerType");
        Intrinsics.checkNotNullParameter(_average, "_average");

        Intrinsics.checkNotNullParameter(_historyId, "_historyId");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(_moveLocationEvent, "_moveLocationEvent");
        Intrinsics.checkNotNullParameter(rat, "rat");

        Intrinsics.checkNotNullParameter(_hideTutorialEvent, "_hideTutorialEvent");
        Intrinsics.checkNotNullParameter(_errorToastEvent, "_errorToastEvent");
        Intrinsics.checkNotNullParameter(_isLayerChangeCompleted, "_isLayerChangeCompleted");
        Intrinsics.checkNotNullParameter(_cameraChangedAt, "_cameraChangedAt");
        Intrinsics.checkNotNullParameter(_afterMeasuredFragmentSize, "_afterMeasuredFragmentSize");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");

        Intrinsics.checkNotNullParameter(disposables, "disposables");

        mapUseCase = useCase;
        layerType = _layerType;
        averageSource = _average;

        historyIdSource = _historyId;
        this.location = location;
        moveLocationEvent = _moveLocationEvent;
        this.rat = rat;

        hideTutorialEvent = _hideTutorialEvent;
        errorToastEvent = _errorToastEvent;
        isLayerChangeCompleted = _isLayerChangeCompleted;
        cameraChangedAt = _cameraChangedAt;
        afterMeasuredFragmentSize = _afterMeasuredFragmentSize;
        this.scheduler = scheduler;
        this.disposables = disposables;

        PublishSubject<LatLng> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        confirmIsInRankingPanel = create;

        final MainMapViewModel viewModel = this;
        // flatMap starts one fetchVisibility per LatLng and merges the results, so when requests
        // overlap the results need not arrive in push order. doOnError only logs: an error still
        // ends the stream, and later LatLngs then produce no panel results.
        Observable<Pair<Boolean, Integer>> rankingPanelResult = confirmIsInRankingPanel
                .flatMap(latLng -> MainMapViewModel.checkInRankingPanel(viewModel, latLng))
                .doOnError(e -> MainMapViewModel.logError(e))
                .doOnNext(result -> MainMapViewModel.logPanelChange(viewModel, result));
        Intrinsics.checkNotNullExpressionValue(rankingPanelResult, "confirmIsInRankingPanel\n\u2026Id = $panelId\")\n        }");
        _isInRankingPanel = RxLiveDataKt.toLiveData(rankingPanelResult);

        // Forwards camera changes only while the layer change is completed
        MediatorLiveData<Long> lastCameraMoveTime = new MediatorLiveData<>();
        // historyCameraAt forwards a camera time only while isLayerChangeCompleted holds true.
        // When the flag turns true, the latest cameraChangedAt is re-emitted, and when it turns
        // false, 0 is emitted. Example: the camera changes at 1000 while the flag is false, so
        // nothing is emitted. showLayerChange then emits 1000, and beginLayerChange emits 0.
        lastCameraMoveTime.addSource(_cameraChangedAt, (Observer<Long>) it -> {
            updateCameraTime(viewModel, lastCameraMoveTime, it);
        });
        lastCameraMoveTime.addSource(_isLayerChangeCompleted, (Observer<Boolean>) it -> {
            updateCameraTimeOnLayerChange(lastCameraMoveTime, viewModel, it);
        });
        historyCameraAt = lastCameraMoveTime;
    }

    private final void setLayerType(ViewTab tab) {
        // Writes tab only when it differs from what layerType.getValue() returns, so a repeated tab is
        // not written again.
        if (layerType.getValue() != tab) {
            layerType.setValue(tab);
        }
    }

    public final LiveData<Pair<Boolean, Integer>> getPanelResult() {
        return this._isInRankingPanel;
    }

    public static final MutableLiveData getAverageSource(MainMapViewModel this$0) {
        return this$0.averageSource;
    }

    private static final void updateCameraTime(MainMapViewModel this$0, MediatorLiveData $this_apply, Long it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Object completed = this$0.isLayerChangeCompleted.getValue();
        Intrinsics.checkNotNull(completed);
        Intrinsics.checkNotNullExpressionValue(completed, "_isLayerChangeCompleted.value!!");
        if ((Boolean) completed) {
            $this_apply.setValue(it);
        }
    }

    /**
     * Setting the flag true twice emits the latest camera time twice, because LiveData dispatches
     * every setValue even when the value is unchanged.
     */
    private static final void updateCameraTimeOnLayerChange(MediatorLiveData $this_apply, MainMapViewModel this$0, Boolean it) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Long changedAt = 0L;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            changedAt = this$0.cameraChangedAt.getValue();
            Intrinsics.checkNotNull(changedAt);
        }
        $this_apply.setValue(changedAt);
    }

    public final LiveData<Event<Unit>> getHideTutorialEvent() {
        return this.hideTutorialEvent;
    }

    public final LiveData<Long> getHistoryId() {
        return this.historyIdSource;
    }

    /**
     * Center, zoom and panel visibility are read straight from MapController, not cached here.
     */
    public final LatLng getCenter() {
        return this.mapUseCase.getPosition();
    }

    public final float getLastZoom() {
        return this.mapUseCase.getLastZoom();
    }

    public final LiveData<ViewTab> getLayerType() {
        return this.layerType;
    }

    public final LocationLiveData getLocation() {
        return this.location;
    }

    public final LiveData<Event<LatLngZoom>> getMoveLocationEvent() {
        return this.moveLocationEvent;
    }

    public final Integer getPanelId() {
        return this.panelId;
    }

    public final RatStateViewModel getRat() {
        return this.rat;
    }

    public final boolean isRankingPanelVisible() {
        return this.mapUseCase.isVisible();
    }

    private static final void logError(Throwable error) {
        DebugKt.logThrowable(error);
    }

    /**
     * Runs in doOnNext, so panelId is assigned inside the string concatenation before the pair
     * moves on to the LiveData. An observer of getPanelResult therefore never sees a result whose
     * id is not yet stored.
     */
    private static final void logPanelChange(MainMapViewModel this$0, Pair it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean isMoving = ((Boolean) it.getFirst()).booleanValue();
        DebugKt.populateMessage(
                "MainMapViewModel",
                "isInRankingPanel: moving = " + isMoving + ", panelId = " +
                        (this$0.panelId = (Integer) it.getSecond())
        );
    }

    private static final ObservableSource<Pair<Boolean, Integer>> checkInRankingPanel(MainMapViewModel this$0, LatLng it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.mapUseCase.fetchVisibility(it);
    }

    /**
     * Fetches a marker snapshot for the bounds, zoom range and zoom floats and stores it in
     * averageSource with setValue. LiveData allows setValue only on the main thread, so
     * scheduler.ui() must deliver there. Errors are only logged through ThrowableLogger, which
     * leaves the previous average in place. Each call adds its own subscription without cancelling
     * older ones, so when calls overlap the last response to arrive wins.
     */
    public final void updateBoundsZoom(MapBoundsZoom boundsZoom) {
        Intrinsics.checkNotNullParameter(boundsZoom, "boundsZoom");
        Single averageSingle = mapUseCase
                .fetchMarkerSnapshot(boundsZoom.getBounds(), boundsZoom.getZoomRange(), boundsZoom.getZoomFloats())
                .observeOn(scheduler.ui());
        Intrinsics.checkNotNullExpressionValue(averageSingle, "useCase.average(boundsZo\u2026veOn(this.scheduler.ui())");

        final class AverageResultHandler extends Lambda implements Function1 {
            AverageResultHandler() {
                super(1);
            }

            public final void onResult(AverageViewData average){
                getAverageSource(MainMapViewModel.this)
                        .setValue(average);
            }

            @Override
            public Object invoke(Object value) {
                onResult((AverageViewData) value);
                return Unit.INSTANCE;
            }
        }

        disposables.add(SubscribersKt.subscribeBy(
                averageSingle,
                ThrowableLogger.INSTANCE,
                new AverageResultHandler()));
    }

    public final LiveData<AverageViewData> getAverage() {
        return this.averageSource;
    }

    /**
     * Turns loading on with the label onStartLayerUpdate; clearPanelResult is its counterpart.
     */
    public final void startLoading() {
        turnOn("onStartLayerUpdate");
    }

    /**
     * Only turns loading off, with the label onCompleteLayerUpdate; the panel result LiveData is
     * left unchanged.
     */
    public final void clearPanelResult() {
        turnOff("onCompleteLayerUpdate");
    }

    /**
     * Stops rat monitoring and clears the stored subscriptions before the base class cleanup runs.
     */
    @Override
    protected void onCleared() {
        rat.stopMonitoring();
        disposables.clear();
        super.onCleared();
    }

    /**
     * Records the current time in epoch milliseconds. It reaches getCameraChangedAt only while the
     * layer flag is true, and is re-emitted when the flag next turns true.
     */
    public final void notifyCameraChanged() {
        cameraChangedAt.setValue(Instant.now().toEpochMilli());
    }

    public final void hideRankingPanel() {
        mapUseCase.setEnabled(false);
    }

    public final void showLayerChange() {
        isLayerChangeCompleted.setValue(true);
    }

    public final void beginLayerChange() {
        isLayerChangeCompleted.setValue(false);
    }

    /**
     * Writes the same false value as beginLayerChange.
     */
    public final void hideLayerChangeCompleted() {
        isLayerChangeCompleted.setValue(false);
    }

    /**
     * Wraps the resource id in a new Event on each call, so the same id shown twice produces two
     * separate Event objects.
     */
    public final void showErrorToast(int resourceId) {
        errorToastEvent.setValue(new Event<>(resourceId));
    }

    /**
     * Clears the history id. Observers receive null, the same value setHistoryAndLocation writes
     * when no location is given.
     */
    public final void consumeHistoryId() {
        historyIdSource.setValue((Long) null);
    }

    /**
     * Writes the current tab back, or HISTORY when none is set, without the equality check of
     * setLayerType, so observers get a dispatch even when the tab is unchanged. Example: with AREA
     * set, AREA is dispatched again; with no tab, HISTORY is written.
     */
    public final void restoreLayerType() {
        MutableLiveData<ViewTab> source = layerType;
        ViewTab current = getLayerType().getValue();
        if (current == null) {
            current = ViewTab.HISTORY;
        }

        source.setValue(current);
    }

    /**
     * With a location, the history id is stored first, then the map position is set and reset, and
     * the move event at zoom 14.5 is dispatched last. A historyId of 0 is stored as null, so 0 and
     * null both mean no history: 0 gives null, and 42 stays 42.
     */
    public final void setHistoryAndLocation(Long historyId, LatLng location) {
        Event<LatLngZoom> event = null;
        MutableLiveData target;
        if (location == null) {
            // Without a location only the history id is cleared
            target = historyIdSource;
        } else {
            historyIdSource.setValue(historyId != null && historyId.longValue() == 0L ? null : historyId);
            mapUseCase.setPosition(location);
            mapUseCase.reset();
            target = moveLocationEvent;
            event = new Event<>(new LatLngZoom(location, 14.5F));
        }
        target.setValue(event);
    }

    public final void saveBoundsZoom(MapBoundsZoom boundsZoom) {
        Intrinsics.checkNotNullParameter(boundsZoom, "boundsZoom");
        // The center comes from the bounds' getCenter() and the zoom from getCurrentZoomF.
        mapUseCase.setPosition(boundsZoom.getBounds().getCenter());
        mapUseCase.setZoom(boundsZoom.getCurrentZoomF());
    }

    /**
     * Returns the gated mediator, not the raw cameraChangedAt, so values here follow the
     * layer-change flag.
     */
    public final LiveData<Long> getCameraChangedAt() {
        return this.historyCameraAt;
    }

    /**
     * The show methods go through setLayerType, so picking the tab already shown dispatches
     * nothing.
     */
    public final void showSpot() {
        setLayerType(ViewTab.SPOT);
    }

    public final void showArea() {
        setLayerType(ViewTab.AREA);
    }

    public final void showHistoryLayer() {
        setLayerType(ViewTab.HISTORY);
    }

    /**
     * Writes the same HISTORY tab as showHistoryLayer.
     */
    public final void showHistory() {
        setLayerType(ViewTab.HISTORY);
    }

    public final void showHideTutorial() {
        this.hideTutorialEvent.setValue(new Event<Unit>(Unit.INSTANCE));
    }

    /**
     * Each LatLng pushed here triggers one fetchVisibility call, whose result reaches
     * getPanelResult.
     */
    public final PublishSubject<LatLng> getCurrentLatLngSubject() {
        return this.confirmIsInRankingPanel;
    }

    /**
     * Stores the measured fragment size with setValue, so it must be called on the main thread.
     */
    public final void setMeasuredSize(Size size) {
        Intrinsics.checkNotNullParameter(size, "size");
        this.afterMeasuredFragmentSize.setValue(size);
    }

    public final LiveData<Size> getAfterMeasuredFragmentSize() {
        return this.afterMeasuredFragmentSize;
    }

    public final float getZoom() {
        return this.mapUseCase.getZoom();
    }

    public final LiveData<Event<Integer>> getErrorToastEvent() {
        return this.errorToastEvent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
