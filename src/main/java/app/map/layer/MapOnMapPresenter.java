/*
 * Routes map events to whichever of three SpotLayerListener instances (history, spot, area map) is
 * current, and reports each fetch result to the SpotReasonHandler. update keeps or switches the
 * current listener, and calls clearSpots on the one it replaces. present then pushes the stored
 * size for Layer events, runs the listener's onUpdate, and maps the resulting FetchState to
 * showResult on the scheduler's main thread. Every subscription goes into one CompositeDisposable,
 * which clearLayers empties when it drops the current listener. The remaining callbacks forward to
 * the current listener and do nothing while none is selected.
 */
package app.map.layer;

import com.google.android.gms.maps.model.Marker;

import android.util.Size;

import app.map.data.AverageViewData;
import app.map.data.MapEvent;
import app.map.data.MapEvent.Layer;
import app.map.data.MapEvent.ZoomOrMoving;
import app.map.data.ViewTab;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.speed.average.FetchState;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static app.util.DebugKt.logMessage;

public final class MapOnMapPresenter implements SpotLayerCallback {
    /**
     * Kotlin function of arity one that discards the success value, passed to subscribeBy as the
     * success handler.
     */
    private static final class UnitIgnorer extends Lambda implements Function1 {
        public static final UnitIgnorer INSTANCE = new UnitIgnorer();

        UnitIgnorer() {
            super(1);
        }

        public final void ignoreResult(@NotNull Unit result) {
        }

        @Override
        public Object invoke(Object obj) {
            ignoreResult((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Kotlin function of arity one that swallows errors given to subscribeBy. materialize turns
     * onUpdate failures into values, so only failures raised inside the map step reach it.
     */
    private static final class ThrowableIgnorer extends Lambda implements Function1 {
        public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

        ThrowableIgnorer() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull Throwable it) {
        }
    }

    /**
     * Null until setFragmentSize is called, and passed to setMapSize as it is.
     */
    @Nullable
    private Size lastSize;
    /**
     * Receives every fetch result through showResult.
     */
    private final SpotReasonHandler view;
    private final SchedulerProvider scheduler;
    /**
     * The three listeners that update switches between; currentPresenter is only ever set to one
     * of them or to null.
     */
    private final SpotLayerListener history;
    private final SpotLayerListener spot;
    private final SpotLayerListener areaMap;

    /**
     * Holds every present subscription so clearLayers can cancel pending ones; clear leaves the
     * container usable for later adds.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Null until update first runs, and again after clearLayers.
     */
    @Nullable
    private SpotLayerListener currentPresenter;


    public static final class Companion {
        private Companion() {
        }

        private static final String TAG = "MapOnMapPresenterImpl";
    }

    /*
      primary constructor
     */
    public MapOnMapPresenter(
            SpotReasonHandler view,
            SpotLayerListener history,
            SpotLayerListener spot,
            SpotLayerListener areaMap,
            SchedulerProvider scheduler
    ) {
        this.view = view;
        this.scheduler = scheduler;
        this.history = history;
        this.spot = spot;
        this.areaMap = areaMap;
    }

    public MapOnMapPresenter(
            SpotReasonHandler view,
            SpotLayerListener history,
            SpotLayerListener spot,
            SpotLayerListener areaMap
    ) {
        this(view, history, spot, areaMap, new DefaultSchedulerProvider());
    }

    /**
     * Builds and subscribes one chain per call. The onUpdate Single is created right away, from
     * currentPresenter as it is at this moment, before the size step runs. With no listener it is
     * a Single of OnNullLayer.
     */
    private void present(String uuid, MapEvent reason) {

        disposables.add(
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
                    Completable.fromAction(() -> {
                                // Only Layer events push the stored size. ZoomOrMoving and other
                                // events leave the listener's size as it was. setMapSize builds the
                                // layer's panels, so this runs on the main thread.
                                if (reason instanceof Layer) {
                                    if (currentPresenter != null) {
                                        currentPresenter.setMapSize(lastSize);
                                    }
                                }
                            }).subscribeOn(scheduler.mainThread2()).andThen(

                            currentPresenter != null
                                    ?
                                    currentPresenter.onUpdate(uuid, reason)
                                    :
                                    Single.just(FetchState.OnNullLayer.INSTANCE)

                    ).observeOn(scheduler.mainThread2()).materialize().map(notify -> {
                        // A failed Single arrives here as an error notification with no value, so
                        // state is null and the view gets showResult(null, null, reason), the same
                        // as a missing layer.
                        if (notify.isOnError()) {
                            logMessage(Companion.TAG, "subject error.");
                        } else if (notify.isOnComplete()) {
                            logMessage(Companion.TAG, "subject completed.");
                        }

                        FetchState state = notify.getValue();

                        // OnCompleted carries no marker count, so null is passed for it;
                        // FetchState kinds not checked below produce no showResult call.
                        if (state instanceof FetchState.OnCompleted) {
                            view.showResult(((FetchState.OnCompleted) state).getUuid(), null, reason);
                        } else if (state instanceof FetchState.OnCompletedWithMarker) {
                            view.showResult(
                                    ((FetchState.OnCompletedWithMarker) state).getUuid(),
                                    ((FetchState.OnCompletedWithMarker) state).getMarkerCount(),
                                    reason
                            );
                        } else if ((state instanceof FetchState.OnNullLayer) || state == null) {
                            view.showResult(null, null, reason);
                        }

                        return Unit.INSTANCE;
                    }),
                    ThrowableIgnorer.INSTANCE,
                    UnitIgnorer.INSTANCE));
    }

    @Override
    public void update(@NotNull String uuid, @NotNull MapEvent reason) {
        // A Layer with a history id always goes to the history listener with the event unchanged,
        // so the size is pushed again even when history was already current.
        if (reason instanceof Layer && ((Layer) reason).getHasHistoryId()) {
            if (!Intrinsics.areEqual(currentPresenter, history)) {
                if (currentPresenter != null) {
                    currentPresenter.clearSpots();
                }
                currentPresenter = history;
            }
            present(uuid, reason);
        } else if (reason instanceof Layer) {
            // Picking the layer that is already current counts as a camera change: the event
            // becomes ZoomOrMoving with the same bounds, zoom and rat, so present skips the size
            // push. Example: AREA and then AREA again switches to areaMap once and pushes the
            // size; the second event only refreshes.
            switch (((Layer) reason).getLayerType()) {
                case AREA:
                    if (Intrinsics.areEqual(currentPresenter, areaMap)) {
                        present(uuid, new ZoomOrMoving(reason.getBounds(), reason.getZoom(), reason.getRat()));
                        return;
                    }
                    // The replaced listener gets clearSpots before the new one is selected.
                    if (currentPresenter != null) {
                        currentPresenter.clearSpots();
                    }
                    currentPresenter = areaMap;
                    // A fresh Layer is sent with this tab and the history-id flag set to false,
                    // whatever the incoming event held.
                    present(uuid, new Layer(ViewTab.AREA, reason.getBounds(), reason.getZoom(), reason.getRat(), false));
                    return;
                case SPOT:
                    if (Intrinsics.areEqual(currentPresenter, spot)) {
                        present(uuid, new ZoomOrMoving(reason.getBounds(), reason.getZoom(), reason.getRat()));
                        return;
                    }
                    if (currentPresenter != null) {
                        currentPresenter.clearSpots();
                    }
                    currentPresenter = spot;
                    present(uuid, new Layer(ViewTab.SPOT, reason.getBounds(), reason.getZoom(), reason.getRat(), false));
                    return;
                case HISTORY:
                    if (Intrinsics.areEqual(currentPresenter, history)) {
                        present(uuid, new ZoomOrMoving(reason.getBounds(), reason.getZoom(), reason.getRat()));
                        return;
                    }

                    if (currentPresenter != null) {
                        currentPresenter.clearSpots();
                    }
                    currentPresenter = history;
                    present(uuid, new Layer(ViewTab.HISTORY, reason.getBounds(), reason.getZoom(), reason.getRat(), false));
                    return;
                default:
                    // Reached only for a layer type not handled above.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Events that are not Layer, such as ZoomOrMoving, go to whatever listener is current,
            // or yield OnNullLayer if none is.
            present(uuid, reason);
        }
    }

    @Override
    public void setFragmentSize(@NotNull Size size) {
        // Only stored here; it reaches a listener on the next Layer event that runs present.
        this.lastSize = size;
    }

    @Override
    public void onMapTapped(@NotNull String uuid, @NotNull LatLng latLng) {

        // The tap position is only logged; selectSpot receives just the uuid.
        logMessage(Companion.TAG, "onMapClicked(" + uuid + "," + latLng + ")");

        if (currentPresenter != null) {
            currentPresenter.selectSpot(uuid);
        }
    }

    /**
     * Asks the listener to show empty before dropping it. After this, calls that depend on a
     * current listener do nothing until update selects one again.
     */
    @Override
    public void clearLayers() {

        if (currentPresenter != null) {
            currentPresenter.showEmpty();
        }
        currentPresenter = null;

        // Disposes pending present chains, so a late result no longer reaches showResult after the
        // layers were cleared.
        disposables.clear();
    }

    @Override
    public void onRetryUpdate(@NotNull String uuid, long id) {
        // Only a current listener that implements MarkerClickListener receives this; otherwise the
        // call is ignored.
        if (currentPresenter != null && currentPresenter instanceof MarkerClickListener) {
            logMessage(Companion.TAG, "onMarkerClicked(uuid=" + uuid + ", id=" + id + ")");

            ((MarkerClickListener) currentPresenter).onMarkerIdClick(uuid, id);
        }
    }

    @Override
    public void addMarker(@NotNull String uuid, @NotNull Marker marker) {
        if (currentPresenter != null && currentPresenter instanceof MarkerClickListener) {
            logMessage(Companion.TAG, "onMarkerClicked(uuid=" + uuid + ", marker=" + marker.getId() + ")");

            ((MarkerClickListener) currentPresenter).onMarkerClick(uuid, marker);
        }
    }

    @Override
    public void setSpotFilter(@NotNull AverageViewData average) {
        // Like the other forwarders here, this is dropped while no listener is selected and is not
        // replayed after update picks one.
        if (currentPresenter != null) {
            currentPresenter.setFilter(average);
        }
    }

    @Override
    public void setPanelState(boolean visible, @Nullable Integer count) {
        if (currentPresenter != null) {
            currentPresenter.showSpotCount(visible, count);
        }
    }

    @Override
    public void hideTutorial() {
        if (currentPresenter != null) {
            currentPresenter.hideLoading();
        }
    }

}
