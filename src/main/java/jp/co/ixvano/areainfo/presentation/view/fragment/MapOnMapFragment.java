/*
 * Shows a map whose history, spot and area-map layers are redrawn by a lazily built presenter when
 * the camera settles or the layer type, filter or rat state changes, fed by an activity-scoped
 * MainMapViewModel. Every redraw goes through requestMapInfo: it snapshots the visible bounds,
 * waits 100 ms off the main thread, attaches a uuid and the rat state, and delivers the request on
 * the ui scheduler. syncData holds at most one user session (map tap, marker tap or history id)
 * whose uuid later redraws reuse. syncLayerData counts layer completions so the panel result is
 * cleared when an update finishes. Map work waits for onMapReady; view work needs the binding that
 * exists between onCreateView and onDestroyView.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import app.speed.average.FilterType;
import app.speed.average.LayerSwitcher;
import app.speed.average.LayerSwitcherImpl;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.signal.CnnData;

import app.ui.binding.MapOnMapBinding;

import app.event.Event;
import app.event.LayoutHelper;
import app.event.MapGeometry;
import app.event.ResourceUtilityImpl;

import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.ixvano.areainfo.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.areamap.layer.AreaMapLayerViewImpl;
import app.areamap.layer.HistoryLayerViewImpl;
import app.areamap.layer.LiveDataExtKt;
import app.areamap.layer.RatStateViewModel;
import app.areamap.layer.SpotLayerViewImpl;

import app.speed.BounceMarkerAnimator;
import app.speed.LocationProviderChecker;
import app.speed.MarkerAdder;
import app.speed.MarkerAnimationData;

import app.map.data.AverageViewData;
import app.map.data.ViewTab;
import app.map.data.MapBoundsZoom;
import app.map.data.MapEvent;
import app.map.data.LatLngZoom;

import app.navigation.args.AppDirections;

import app.map.layer.AreaMapView;
import app.map.layer.MapOnMapPresenter;
import app.map.layer.PresenterFactory;
import app.map.layer.SpotLayerCallback;
import app.map.layer.SpotReasonHandler;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import ui.ContextUtilsKt;

import app.util.ContextUtils;
import app.util.DebugKt;
import app.util.Quadruple;

import app.viewmodel2.MainMapViewModel;

public final class MapOnMapFragment extends TransitionFragment implements OnMapReadyCallback, SpotReasonHandler,
        AreaMapView {

    /**
     * View binding, set in onCreateView and nulled at the end of onDestroyView, so getBinding
     * throws outside that window.
     */
    private MapOnMapBinding binding;

    /**
     * Supplies the io and ui schedulers that requestMapInfo subscribes on and delivers results
     * with.
     */
    private final SchedulerProvider compositeDisposable = new DefaultSchedulerProvider();

    /**
     * Holds every pending requestMapInfo subscription; cleared in onDestroyView so delayed
     * requests do not reach a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until onMapReady; most handlers return early or skip their work while it is null.
     */
    private GoogleMap googleMap;

    /**
     * Message id read from the saved state handle, shown once as an error toast with the next
     * Layer result and then reset to null.
     */
    private Integer resultErrorMessageId;

    /**
     * Resolved through the host activity's store and factory, so the same MainMapViewModel
     * instance is seen by every fragment of that activity that uses the activity store.
     */
    private final Lazy<MainMapViewModel> getViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainMapViewModel.class),
            new MapOnMapFragment$ActivityStoreProvider(this),
            new MapOnMapFragment$ActivityFactoryProvider(this));

    /**
     * Shared by all three layer presenters built in the constructor.
     */
    private final LayerSwitcher tracker = new LayerSwitcherImpl();

    /**
     * Built on the first getPresenter call; the factory reads getSafeContext at that time rather
     * than at construction.
     */
    private final Lazy<MapOnMapPresenter> presenter;

    // The user action whose layer updates are currently being synchronized
    private SyncData syncData;

    // Counts the layers that finished drawing for the current update
    private SyncLayerData syncLayerData;

    private static final String TAG = "MapOnMapFragment";

    /**
     * Passes the layout id to the base class and defers presenter creation: the lambda combines
     * history and spot layer presenters, each with a bounce marker animator, and an area-map layer
     * presenter, all sharing tracker, into one MapOnMapPresenter that calls back into this
     * fragment.
     */
    public MapOnMapFragment() {
        super(R.layout.fragment_map_on_map);
        presenter = LazyKt.lazy(new Function0<MapOnMapPresenter>() {
            @Override
            public MapOnMapPresenter invoke() {
                final PresenterFactory factory = new PresenterFactory(getSafeContext());
                return new MapOnMapPresenter(MapOnMapFragment.this, factory.createPresenter(new HistoryLayerViewImpl(
                        MapOnMapFragment.this, new BounceMarkerAnimator(new BounceInterpolator())
                ), tracker), factory.createPresenter(new SpotLayerViewImpl(
                        MapOnMapFragment.this, new BounceMarkerAnimator(new BounceInterpolator())
                ), tracker), factory.createPresenter(new AreaMapLayerViewImpl(
                        MapOnMapFragment.this, new ResourceUtilityImpl(getSafeContext())
                ), tracker));
            }
        });
    }

    /**
     * Counts one layer completion for the current update and finishes the update once the count
     * has reached total; synchronized to match toRequest, which replaces syncLayerData from a
     * background thread. With no counter the count is 0, so total 0 completes at once and a
     * positive total does nothing. Example with total 3: the first three calls see counts 0, 1 and
     * 2 and increment; the fourth sees 3, drops the counter and, unless a marker or history
     * session is active, clears the panel result.
     */
    private final synchronized void callCompletedIfCounted(String uuid, int total) {
        SyncLayerData layerData = this.syncLayerData;
        int count;
        if (layerData == null) {
            count = 0;
        } else {
            count = layerData.getCount();
        }

        DebugKt.logMessage(TAG, "callCompletedIfCounted: uuid = " + uuid + ", count = (" + count + "/" + total + ")");
        if (total <= count) {
            this.syncLayerData = null;
            SyncData currentSyncData = this.syncData;
            // For marker and history sessions the panel result is kept here; notifyMarkerClicked
            // clears it when it ends a matching session after counting is done.
            if (!(currentSyncData instanceof SyncData.MarkerData) && !(currentSyncData instanceof SyncData.HistoryIdData)) {
                this.getViewModel().clearPanelResult();
            }
        } else {
            SyncLayerData currentLayerData = this.syncLayerData;
            if (currentLayerData != null) {
                currentLayerData.increment();
            }
        }
    }

    /**
     * Turns a delivered request into a Filter event tagged with the request's uuid; the session
     * flag in the first element is not used here.
     */
    private static final void onFilterRequest(MapOnMapFragment fragment, FilterType filter,
            Quadruple<Boolean, String, MapBoundsZoom, CnnData> request) {
        String uuid = request.getSecond();
        MapBoundsZoom boundsZoom = request.getThird();
        CnnData ratState = request.getFourth();
        fragment.getPresenter().update(uuid,
                new MapEvent.Filter(filter, boundsZoom.getBounds(), boundsZoom.getZoomRange(), ratState));
    }

    /**
     * Copies the current constraints of contentLayout and repositions the compass button: its end
     * to the parent's end, its bottom to the top of the view anchorId, wrap-content in both
     * directions (ConstraintSet END=7, BOTTOM=4, TOP=3, PARENT_ID=0, WRAP_CONTENT=-2).
     */
    private final ConstraintSet buildPanelConstraints(int anchorId) {
        int buttonId = this.getBinding().compassButton.getId();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.getBinding().contentLayout);
        constraintSet.connect(buttonId, 7, 0, 7);
        constraintSet.connect(buttonId, 4, anchorId, 3);
        constraintSet.constrainHeight(buttonId, -2);
        constraintSet.constrainWidth(buttonId, -2);
        return constraintSet;
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private final MapOnMapBinding getBinding() {
        return Objects.requireNonNull(this.binding);
    }

    /**
     * Snapshot of the visible bounds together with the view model's last zoom and the camera's
     * current zoom; null before the map is ready, which makes requestMapInfo skip the request.
     */
    private final MapBoundsZoom getCurrentMapInfo() {
        GoogleMap map = this.googleMap;
        MapBoundsZoom boundsZoom;
        if (map == null) {
            boundsZoom = null;
        } else {
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            DebugKt.logMessage(TAG, "getCurrentMapInfo: bounds = " + bounds);
            boundsZoom = new MapBoundsZoom(bounds, getViewModel().getLastZoom(), map.getCameraPosition().zoom);
        }

        return boundsZoom;
    }

    private final MainMapViewModel getViewModel() {
        return this.getViewModel.getValue();
    }

    /**
     * Exposes the lazily built MapOnMapPresenter through its SpotLayerCallback type; the first
     * call triggers its construction.
     */
    private final SpotLayerCallback getPresenter() {
        return this.presenter.getValue();
    }

    /**
     * True only while the active session came from a history id; no session gives false.
     */
    private final boolean isHistoryDataSelected() {
        SyncData currentSyncData = this.syncData;
        return currentSyncData != null && currentSyncData instanceof SyncData.HistoryIdData;
    }

    /**
     * Marks the start of a layer change and clears the drawn layers before requesting fresh data,
     * so old layers are not mixed with the new type; showResult calls showLayerChange when the
     * resulting Layer event finishes.
     */
    private static final void onLayerTypeChanged(MapOnMapFragment fragment, ViewTab layerType) {
        fragment.getViewModel().beginLayerChange();
        fragment.getPresenter().clearLayers();
        fragment.requestMapInfo(request -> updateForLayerType(fragment, layerType, request));
    }

    /**
     * Builds a Layer event from the request; isHistoryDataSelected is read at delivery time, after
     * the delay, not when the layer type changed.
     */
    private static final void updateForLayerType(MapOnMapFragment fragment, ViewTab layerType,
            Quadruple<Boolean, String, MapBoundsZoom, CnnData> request) {
        String uuid = request.getSecond();
        MapBoundsZoom boundsZoom = request.getThird();
        CnnData ratState = request.getFourth();
        SpotLayerCallback layerCallback = fragment.getPresenter();
        LatLngBounds bounds = boundsZoom.getBounds();
        layerCallback.update(uuid, new MapEvent.Layer(layerType, bounds, boundsZoom.getZoomRange(), ratState,
                fragment.isHistoryDataSelected()));
    }

    // Reads the visible map area and hands a request for it to the callback after a short delay
    private final MapBoundsZoom requestMapInfo(Consumer<Quadruple<Boolean, String, MapBoundsZoom, CnnData>> onRequest) {
        // Bounds are captured now, on the calling thread; if the map is not ready nothing is
        // scheduled, startLoading is not called, and null is returned.
        MapBoundsZoom boundsZoom = getCurrentMapInfo();
        if (boundsZoom != null) {
            getViewModel().startLoading();
            MapOnMapFragment fragment = this;
            MapBoundsZoom requestBoundsZoom = boundsZoom;
            // Single.delay runs on RxJava's computation scheduler, so toSession and toRequest run
            // off the main thread; only the final onRequest call is switched to the ui scheduler,
            // and any error in the chain is just logged.
            Disposable disposable = io.reactivex.Single.just(0).subscribeOn(compositeDisposable.io()).observeOn(compositeDisposable.io())
                    .delay(100L, TimeUnit.MILLISECONDS)
                    .map(value -> toSession(fragment, value))
                    .map(session -> toRequest(fragment, requestBoundsZoom, session))
                    .observeOn(compositeDisposable.ui())
                    .subscribe(onRequest, error -> logRequestError(error));
            // Tracked so onDestroyView can cancel a request still waiting out its delay.
            disposables.add(disposable);
        }
        // Callers such as onCameraChanged use this snapshot immediately, before the request itself
        // is delivered.
        return boundsZoom;
    }

    /**
     * Reuses the active session's uuid with flag true, so every redraw during a tap, marker or
     * history session carries that uuid; with no session it makes a fresh random uuid with flag
     * false. The integer from Single.just is ignored.
     */
    private static final Pair<Boolean, String> toSession(MapOnMapFragment fragment, Integer value) {
        SyncData currentSyncData = fragment.syncData;
        Pair<Boolean, String> session;
        if (currentSyncData == null) {
            session = null;
        } else {
            session = new Pair<>(Boolean.TRUE, currentSyncData.getUuid());
        }
        return session == null ? new Pair<>(Boolean.FALSE, UUID.randomUUID().toString()) : session;
    }

    private static final Quadruple<Boolean, String, MapBoundsZoom, CnnData> toRequest(MapOnMapFragment fragment,
            MapBoundsZoom boundsZoom, Pair<Boolean, String> session) {
        boolean exists = session.getFirst();
        String uuid = session.getSecond();
        // A new counter for this uuid discards any count left by an earlier update; the lock is
        // the same one callCompletedIfCounted holds.
        synchronized (fragment) {
            fragment.syncLayerData = new SyncLayerData(uuid);
        }
        // A missing rat value is replaced by a new CnnData so the request never carries a null
        // state.
        CnnData ratState = fragment.getViewModel().getRat().getValue();
        return new Quadruple<>(exists, uuid, boundsZoom, ratState == null ? new CnnData() : ratState);
    }

    private static final void logRequestError(Throwable error) {
        DebugKt.logError(error);
    }

    /**
     * Chooses by permission state: without coarse location it opens the permission dialog with the
     * general notice; with fine location and a provider enabled it moves the camera to the last
     * known location at the view model's zoom; with fine location but no provider it opens the GPS
     * dialog; otherwise it opens the permission dialog with the fine-location notice.
     */
    private static final void onCurrentLocationClicked(MapOnMapFragment fragment, View view) {
        Context context = fragment.getSafeContext();
        NavController controller;
        AppDirections.DirectionFactory factory;
        int messageId;
        NavDirections directions;
        if (context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
            factory = AppDirections.factory;
            messageId = R.string.msg_dlg_simple_notice_permission;
            directions = AppDirections.DirectionFactory.toPermissionConfirmDialogFragmentDefault$default(factory,
                    R.id.toPermissionConfirmDialogFragment,
                    R.string.msg_title_dlg_simple_notice_permission, null, messageId, null,
                    android.R.string.ok, 0, false, false, 468, null);
        } else if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (LocationProviderChecker.INSTANCE.isAnyProviderEnabled(ContextUtils.getLocationManager(context))) {
                GoogleMap map = fragment.googleMap;
                // Moving the camera needs both a ready map and a known location; either one
                // missing makes the click do nothing.
                if (map == null) {
                    return;
                }
                Location location = fragment.getViewModel().getLocation().getValue();
                if (location == null) {
                    return;
                }
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                        fragment.getViewModel().getZoom()));
                return;
            }
            controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
            directions = AppDirections.DirectionFactory.toGpsOnOffDialogFragmentDefault$default(AppDirections.factory,
                    R.id.toGpsOnOffDialogFragment,
                    R.string.dialog_error_gps_off_title, null,
                    R.string.dialog_error_gps_off_message, null,
                    R.string.dialog_error_gps_setting_message,
                    R.string.btn_label_cancel, false, false, 404, null);
        } else {
            controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
            factory = AppDirections.factory;
            messageId = R.string.msg_dlg_simple_notice_fine_location;
            directions = AppDirections.DirectionFactory.toPermissionConfirmDialogFragmentDefault$default(factory,
                    R.id.toPermissionConfirmDialogFragment,
                    R.string.msg_title_dlg_simple_notice_permission, null, messageId, null,
                    android.R.string.ok, 0, false, false, 468, null);
        }
        // Reached by the three dialog branches only; the camera branch returns before it.
        NavigationHelper.navigate(controller, directions);
    }

    /**
     * The ratState argument is not used; toRequest reads the current rat value after the delay and
     * the request becomes a RatChanged event.
     */
    private static final void onRatChanged(MapOnMapFragment fragment, CnnData ratState) {
        fragment.requestMapInfo(request -> updateForRat(fragment, request));
    }

    private static final void updateForRat(MapOnMapFragment fragment,
            Quadruple<Boolean, String, MapBoundsZoom, CnnData> request) {
        String uuid = request.getSecond();
        MapBoundsZoom boundsZoom = request.getThird();
        CnnData ratState = request.getFourth();
        fragment.getPresenter().update(uuid, new MapEvent.RatChanged(boundsZoom.getBounds(), boundsZoom.getZoomRange(), ratState));
    }

    /**
     * Forwards the average filter to the presenter; onViewCreated also applies the current value
     * once before observing.
     */
    private static final void onAverageChanged(MapOnMapFragment fragment, AverageViewData average) {
        DebugKt.logMessage(TAG, "onObserved: average = " + average);
        fragment.getPresenter().setSpotFilter(average);
    }

    /**
     * Starts a history session only when no session is active, then consumes the id in the view
     * model; while another session runs, the id is neither recorded nor consumed here.
     */
    private static final void onHistoryIdChanged(MapOnMapFragment fragment, Long historyId) {
        if (historyId != null && fragment.syncData == null) {
            String uuid = UUID.randomUUID().toString();
            fragment.syncData = new SyncData.HistoryIdData(uuid, historyId);
            fragment.getViewModel().consumeHistoryId();
            DebugKt.logMessage(TAG, "onObserved: historyId = " + historyId + ", uuid = " + uuid);
        }
    }

    /**
     * consume() is called before the map check, so a move arriving before onMapReady is not
     * applied by this handler.
     */
    private static final void onMoveLocationEvent(MapOnMapFragment fragment, Event<LatLngZoom> event) {
        LatLngZoom moveLocation = event.consume();
        if (moveLocation == null) {
            return;
        }
        LatLng latLng = moveLocation.getLatLng();
        float zoom = moveLocation.getZoom();
        DebugKt.logMessage(TAG, "onObserved: moveLocationEvent latLng=" + latLng + ", zoom=" + zoom);
        GoogleMap map = fragment.googleMap;
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    /**
     * Ignored until the map is ready; after that the position is always published to the view
     * model's current-location subject, whether or not the camera follows.
     */
    private static final void onLocationChanged(MapOnMapFragment fragment, Location location) {
        if (fragment.googleMap == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        fragment.getViewModel().getCurrentLatLngSubject().onNext(latLng);
        // Follow the user only while the meter is shown and the position has left the current area
        if (!MapGeometry.INSTANCE.isSamePosition(fragment.getViewModel().getCenter(), fragment.getViewModel().getLastZoom(),
                latLng, fragment.getViewModel().getLastZoom())
                && fragment.findFragment(MeterFragmentPredicate.INSTANCE) != null) {
            GoogleMap map = fragment.googleMap;
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, fragment.getViewModel().getZoom()));
            }
        }
    }

    /**
     * Passes the moving flag and panel id to the presenter; results arriving before the map is
     * ready are only logged.
     */
    private static final void onPanelResultChanged(MapOnMapFragment fragment, Pair<Boolean, Integer> panelResult) {
        boolean moving = panelResult.getFirst();
        Integer panelId = panelResult.getSecond();
        DebugKt.logMessage(TAG,
                "onObserved: moving = " + moving + ", panelId = " + panelId + ", googleMap = " + fragment.googleMap);
        if (fragment.googleMap == null) {
            return;
        }
        fragment.getPresenter().setPanelState(moving, panelId);
    }

    /**
     * Hides the tutorial only when consume() yields a non-null value.
     */
    private static final void onHideTutorialEvent(MapOnMapFragment fragment, Event<?> event) {
        if (event.consume() != null) {
            fragment.getPresenter().hideTutorial();
        }
    }

    /**
     * Shows a toast for the message id consume() yields; a null result shows nothing.
     */
    private static final void onErrorToastEvent(MapOnMapFragment fragment, Event<Integer> event) {
        Integer messageId = event.consume();
        if (messageId != null) {
            int id = messageId;
            ContextUtilsKt.showToast(fragment.getSafeContext(), id);
        }
    }

    /**
     * Forwards the measured fragment size to the presenter.
     */
    private static final void onFragmentSizeMeasured(MapOnMapFragment fragment, Size size) {
        fragment.getPresenter().setFragmentSize(size);
    }

    /**
     * Called from onMapReady after googleMap is set. Map taps start a map session, marker taps a
     * marker session, and camera idle only stamps a time in the view model; the cameraChangedAt
     * LiveData, observed with the view lifecycle, then drives the redraw in onCameraChanged.
     */
    private final void bindMapListeners() {
        MapOnMapFragment fragment = this;
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.setOnMapClickListener(latLng -> onMapClicked(fragment, latLng));
        }
        GoogleMap markerMap = this.googleMap;
        if (markerMap != null) {
            markerMap.setOnMarkerClickListener(marker -> onMarkerClicked(fragment, marker));
        }
        GoogleMap cameraMap = this.googleMap;
        if (cameraMap != null) {
            cameraMap.setOnCameraIdleListener(() -> onCameraCallback(fragment));
        }
        getViewModel().getCameraChangedAt().observe(getViewLifecycleOwner(), changedAt -> onCameraChanged(fragment, changedAt));
    }

    /**
     * A tap while any session is active is ignored, since startMapTapSession returns null then.
     */
    private static final void onMapClicked(MapOnMapFragment fragment, LatLng latLng) {
        String uuid = fragment.startMapTapSession();
        if (uuid != null) {
            fragment.getPresenter().onMapTapped(uuid, latLng);
        }
    }

    /**
     * Returning false lets the map's default marker click behaviour run after the session is
     * recorded.
     */
    private static final boolean onMarkerClicked(MapOnMapFragment fragment, Marker marker) {
        fragment.startMarkerSession(marker);
        return false;
    }

    private static final void onCameraCallback(MapOnMapFragment fragment) {
        fragment.getViewModel().notifyCameraChanged();
    }

    /**
     * Only a positive timestamp triggers work, so zero or a negative value does nothing. The
     * request is scheduled first, then the snapshot it returns is stored in the view model at
     * once; with no map, nothing is scheduled or stored.
     */
    private static final void onCameraChanged(MapOnMapFragment fragment, Long changedAt) {
        DebugKt.logMessage(TAG, "onObserved: cameraChangedAt = " + changedAt);
        if (changedAt > 0L) {
            MapBoundsZoom boundsZoom = fragment.requestMapInfo(request -> updateForCamera(fragment, request));
            if (boundsZoom != null) {
                fragment.getViewModel().updateBoundsZoom(boundsZoom);
                fragment.getViewModel().saveBoundsZoom(boundsZoom);
            }
        }
    }

    /**
     * A camera change during a session (flag true from toSession) is reported as MarkerClicked
     * under the session uuid; otherwise it is a ZoomOrMoving event under a fresh uuid.
     */
    private static final void updateForCamera(MapOnMapFragment fragment,
            Quadruple<Boolean, String, MapBoundsZoom, CnnData> request) {
        boolean exists = request.getFirst();
        String uuid = request.getSecond();
        MapBoundsZoom boundsZoom = request.getThird();
        CnnData ratState = request.getFourth();
        fragment.getPresenter().update(uuid, exists
                ? new MapEvent.MarkerClicked(boundsZoom.getBounds(), boundsZoom.getZoomRange(), ratState)
                : new MapEvent.ZoomOrMoving(boundsZoom.getBounds(), boundsZoom.getZoomRange(), ratState));
    }

    /**
     * Enables the my-location layer, catching the SecurityException thrown when location
     * permission is missing, then turns off scroll, zoom and rotate gestures, zoom controls, the
     * my-location button and indoor maps.
     */
    private final void configureGoogleMap() {
        try {
            GoogleMap map = this.googleMap;
            if (map != null) {
                map.setMyLocationEnabled(true);
            }
        } catch (SecurityException e) {
            DebugKt.logException(e);
        }

        GoogleMap map = this.googleMap;
        if (map != null) {
            UiSettings uiSettings = map.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setScrollGesturesEnabled(false);
                uiSettings.setZoomGesturesEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                if (!uiSettings.isCompassEnabled()) {
                    uiSettings.setMyLocationButtonEnabled(true);
                    uiSettings.setTiltGesturesEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                }
            }
        }

        GoogleMap indoorMap = this.googleMap;
        if (indoorMap != null) {
            indoorMap.setIndoorEnabled(false);
        }
    }

    /**
     * Looks up the child map fragment by container id; null when none is there, and a
     * ClassCastException if another fragment type occupies it.
     */
    private final SupportMapFragment findSupportMapFragment() {
        Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.container_fgmt_map_on_map_support_map);
        SupportMapFragment mapFragment;
        if (fragment == null) {
            mapFragment = null;
        } else {
            mapFragment = (SupportMapFragment) fragment;
        }

        return mapFragment;
    }

    /**
     * Returns the new uuid, or null when a session already exists, so a tap never overwrites an
     * active session.
     */
    private final String startMapTapSession() {
        String uuid;
        if (this.syncData == null) {
            uuid = UUID.randomUUID().toString();
            this.syncData = new SyncData.MapData(uuid);
        } else {
            uuid = null;
        }

        return uuid;
    }

    /**
     * Same rule as startMapTapSession: records the tapped marker only when no session is active.
     */
    private final void startMarkerSession(Marker marker) {
        if (this.syncData == null) {
            String uuid = UUID.randomUUID().toString();
            this.syncData = new SyncData.MarkerData(uuid, marker);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the binding without attaching to container and keeps the binding until
        // onDestroyView.
        MapOnMapBinding inflated = MapOnMapBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    /**
     * Stops location updates and drops pending map requests before the view goes away; binding is
     * cleared last, after super, so anything run during super.onDestroyView can still reach it.
     */
    @Override
    public void onDestroyView() {
        DebugKt.logMessage(TAG, "onDestroyView");
        this.getViewModel().getLocation().stopUpdates();
        this.disposables.clear();
        this.getViewModel().hideLayerChangeCompleted();
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Recenters on the last known location only with fine permission, an enabled provider, a ready
     * map and a known location; unlike the compass button handler it never opens a dialog.
     */
    public final void refreshCurrentLocation() {
        if (this.getSafeContext().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && LocationProviderChecker.INSTANCE.isAnyProviderEnabled(ContextUtils.getLocationManager(this.getSafeContext()))) {
            GoogleMap map = this.googleMap;
            if (map != null) {
                Location location = this.getViewModel().getLocation().getValue();
                if (location != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                            this.getViewModel().getZoom()));
                }
            }
        }
    }

    /**
     * Navigates to the ranking screen for the given location id and name.
     */
    @Override
    public void showLocationDialog(int locationId, String locationName) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(this),
                AppDirections.factory.toRankingFragment(locationId, locationName));
    }

    /**
     * Starts asynchronous map loading, whose onMapReady later adds the camera and layer-type
     * observers; the observers registered here use the view lifecycle owner, so they end with the
     * view and are added again for each new view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportMapFragment mapFragment = this.findSupportMapFragment();
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        final MapOnMapFragment fragment = this;
        this.getBinding().compassButton.setOnClickListener(clickedView -> onCurrentLocationClicked(fragment, clickedView));
        RatStateViewModel ratState = this.getViewModel().getRat();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        LiveDataExtKt.observeDistinct(ratState, owner, state -> onRatChanged(fragment, state));

        // Applies the current average right away; the observer below then forwards later values,
        // possibly including this one again.
        AverageViewData average = this.getViewModel().getAverage().getValue();
        if (average != null) {
            this.getPresenter().setSpotFilter(average);
        }

        this.getViewModel().getAverage().observe(this.getViewLifecycleOwner(), value -> onAverageChanged(fragment, value));
        this.getViewModel().getHistoryId().observe(this.getViewLifecycleOwner(), historyId -> onHistoryIdChanged(fragment, historyId));
        this.getViewModel().getMoveLocationEvent().observe(this.getViewLifecycleOwner(), event -> onMoveLocationEvent(fragment, event));
        this.getViewModel().getLocation().observe(this.getViewLifecycleOwner(), location -> onLocationChanged(fragment, location));
        this.getViewModel().getPanelResult().observe(this.getViewLifecycleOwner(), panelResult -> onPanelResultChanged(fragment, panelResult));
        this.getViewModel().getHideTutorialEvent().observe(this.getViewLifecycleOwner(), event -> onHideTutorialEvent(fragment, event));
        this.getViewModel().getErrorToastEvent().observe(this.getViewLifecycleOwner(), event -> onErrorToastEvent(fragment, event));
        this.getViewModel().getAfterMeasuredFragmentSize().observe(this.getViewLifecycleOwner(), size -> onFragmentSizeMeasured(fragment, size));
    }

    /**
     * Opens the intent through the base class helper, passing the browser error message id.
     */
    @Override
    public void openBrowser(Intent intent) {
        tryOpenActivity(TAG, intent, null, R.string.toast_error_enable_browser_app);
    }

    /**
     * Returns null for layout id -1 without touching the layout. Otherwise replaces the view
     * tagged "upper" with a newly inflated one carrying the same tag and pins its top to the
     * parent's top (ConstraintSet TOP=3, PARENT_ID=0).
     */
    @Override
    public View setUpperPanel(int layoutId) {
        if (layoutId == -1) {
            return null;
        }
        View oldPanel = this.getBinding().contentLayout.findViewWithTag("upper");
        this.getBinding().contentLayout.removeView(oldPanel);
        LayoutHelper layoutHelper = LayoutHelper.INSTANCE;
        ConstraintLayout root = this.getBinding().contentLayout;
        View panel = layoutHelper.inflateView(root, layoutId, "upper");
        ConstraintLayout constraintRoot = this.getBinding().contentLayout;
        ConstraintSet constraintSet = layoutHelper.createConstraints(constraintRoot, panel.getId());
        constraintSet.connect(panel.getId(), 3, 0, 3);
        constraintSet.applyTo(this.getBinding().contentLayout);
        return panel;
    }

    /**
     * Overlay options are dropped when the map is not ready.
     */
    @Override
    public void addTileOverlay(com.google.android.gms.maps.model.TileOverlayOptions options) {
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.addTileOverlay(options);
        }
    }

    /**
     * Called when the presenter finishes an update. A Layer event ends the layer-change state and
     * shows any pending error toast once. With both uuid and layerCount, one completion is counted
     * under the active session's uuid, or the given uuid without a session; a marker session also
     * gets its marker passed back to addMarker and a history session a retry with its history id.
     * Without them the counter is dropped and the panel result cleared.
     */
    @Override
    public void showResult(String uuid, Integer layerCount, MapEvent updateReason) {
        if (updateReason instanceof MapEvent.Layer) {
            this.getViewModel().showLayerChange();
            Integer messageId = this.resultErrorMessageId;
            if (messageId != null) {
                int id = messageId;
                this.resultErrorMessageId = null;
                this.getViewModel().showErrorToast(id);
            }
        }

        if (uuid != null && layerCount != null) {
            SyncData currentSyncData = this.syncData;
            if (currentSyncData instanceof SyncData.MarkerData) {
                SyncData.MarkerData markerData = (SyncData.MarkerData) currentSyncData;
                this.callCompletedIfCounted(markerData.getUuid(), layerCount);
                this.getPresenter().addMarker(uuid, markerData.getMarker());
            } else if (currentSyncData instanceof SyncData.HistoryIdData) {
                SyncData.HistoryIdData historyIdData = (SyncData.HistoryIdData) currentSyncData;
                this.callCompletedIfCounted(historyIdData.getUuid(), layerCount);
                this.getPresenter().onRetryUpdate(historyIdData.getUuid(), historyIdData.getHistoryId());
            } else {
                this.callCompletedIfCounted(uuid, layerCount);
            }
            return;
        }
        this.syncLayerData = null;
        this.getViewModel().clearPanelResult();
    }

    /**
     * Navigates to the history list screen.
     */
    @Override
    public void openHistoryList() {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(this),
                AppDirections.factory.toHistoryListFragment(R.id.toHistoryListFragment));
    }

    /**
     * Adds one marker and counts it as a finished item for uuid; throws NullPointerException if
     * called before onMapReady.
     */
    @Override
    public Marker createMarker(MarkerAdder markerRes, String uuid, int layerCount, MarkerOptions options,
            MarkerAnimationData animation) {
        GoogleMap map = Objects.requireNonNull(this.googleMap);
        Marker marker = MarkerAdder.MarkerAdderDefaults.addMarkerData$default(markerRes, map, options, animation, false, null, 16, null);
        this.callCompletedIfCounted(uuid, layerCount);
        return marker;
    }

    /**
     * Ends the active session when its uuid matches, whatever its kind; the panel result is
     * cleared here only if counting already finished, otherwise callCompletedIfCounted clears it
     * later since no session remains.
     */
    @Override
    public void notifyMarkerClicked(String uuid) {
        DebugKt.logMessage(TAG, "notifyUpdatedClickedMarker: uuid = " + uuid);
        SyncData currentSyncData = this.syncData;
        if (Objects.equals(uuid, currentSyncData == null ? null : currentSyncData.getUuid())) {
            this.syncData = null;
            if (this.syncLayerData == null) {
                this.getViewModel().clearPanelResult();
            }
        }
    }

    /**
     * Ends the session only if it matches uuid and is a map-tap session; marker and history
     * sessions are left alone.
     */
    @Override
    public void notifyMapTapped(String uuid) {
        DebugKt.logMessage(TAG, "notifyUpdatedMapTapped: uuid = " + uuid);
        SyncData currentSyncData = this.syncData;
        if (Objects.equals(uuid, currentSyncData == null ? null : currentSyncData.getUuid())
                && this.syncData instanceof SyncData.MapData) {
            this.syncData = null;
        }
    }

    /**
     * Order matters: googleMap is stored before configuration and listeners, the camera moves to
     * the saved center and last zoom, and restoreLayerType runs before the layer-type observer is
     * added, so the observer's first value triggers a layer load for that camera.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        if (map != null) {
            this.googleMap = map;
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getSafeContext(), R.raw.map_style));
            this.configureGoogleMap();
            this.bindMapListeners();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.getViewModel().getCenter(), this.getViewModel().getLastZoom()));
            this.getViewModel().restoreLayerType();
            MapOnMapFragment fragment = this;
            this.getViewModel().getLayerType().observe(this.getViewLifecycleOwner(), layerType -> onLayerTypeChanged(fragment, layerType));
        }
    }

    /**
     * Keeps a result error id stored under RESULT_ERROR_MESSAGE_ID; an absent key leaves any
     * earlier pending id in place. showResult shows it with the next Layer result.
     */
    @Override
    public void onSavedStateAvailable(SavedStateHandle savedStateHandle) {
        DebugKt.logMessage(TAG, "onBackStackEntryResumed: savedStateHandle.keys = " + savedStateHandle.keys());
        Integer messageId = (Integer) savedStateHandle.get("RESULT_ERROR_MESSAGE_ID");
        if (messageId != null) {
            this.resultErrorMessageId = messageId;
        }
    }

    /**
     * Requests a redraw that reaches the presenter as a Filter event with the given filter.
     */
    @Override
    public void fetchMarkers(FilterType filter) {
        MapOnMapFragment fragment = this;
        this.requestMapInfo(request -> onFilterRequest(fragment, filter, request));
    }

    /**
     * Removes everything drawn on the map, if the map is ready.
     */
    @Override
    public void clearMap() {
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Opens the app update dialog.
     */
    @Override
    public void showUpdateAppDialog() {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(this),
                AppDirections.DirectionFactory.toUpdateAppFragmentDefault$default(AppDirections.factory,
                        R.id.toUpdateAppFragment,
                        R.string.dialog_title_layer_area_map_app_version_up, null,
                        R.string.dialog_message_layer_area_map_app_version_up, null,
                        R.string.btn_label_update_now,
                        R.string.btn_label_after, false, false, 148, null));
    }

    /**
     * Like setUpperPanel but tagged "bottom" and pinned to the parent's bottom (BOTTOM=4);
     * afterwards buildPanelConstraints places the compass button above the new panel. The inflated
     * layout must be a MotionLayout or the cast throws ClassCastException.
     */
    @Override
    public MotionLayout setBottomPanel(int layoutId) {
        if (layoutId == -1) {
            return null;
        }
        View oldPanel = this.getBinding().contentLayout.findViewWithTag("bottom");
        this.getBinding().contentLayout.removeView(oldPanel);
        LayoutHelper layoutHelper = LayoutHelper.INSTANCE;
        ConstraintLayout root = this.getBinding().contentLayout;
        View panel = layoutHelper.inflateView(root, layoutId, "bottom");
        ConstraintLayout constraintRoot = this.getBinding().contentLayout;
        ConstraintSet constraintSet = layoutHelper.createConstraints(constraintRoot, panel.getId());
        constraintSet.connect(panel.getId(), 4, 0, 4);
        constraintSet.applyTo(this.getBinding().contentLayout);
        this.buildPanelConstraints(panel.getId()).applyTo(this.getBinding().contentLayout);
        return (MotionLayout) panel;
    }

    /**
     * Completion counter for one update, created in toRequest and replaced under the fragment's
     * lock; equality and hash use only uuid, so two counters for the same uuid are equal whatever
     * their counts.
     */
    public static final class SyncLayerData {

        private final String uuid;

        /**
         * Atomic so increments stay consistent across threads.
         */
        private final AtomicInteger count;

        public SyncLayerData(String uuid) {
            this.uuid = uuid;
            this.count = new AtomicInteger();
        }

        public final int getCount() {
            return this.count.get();
        }

        public final void increment() {
            this.count.incrementAndGet();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SyncLayerData)) {
                return false;
            }
            SyncLayerData that = (SyncLayerData) other;
            return Objects.equals(this.uuid, that.uuid);
        }

        @Override
        public int hashCode() {
            return this.uuid.hashCode();
        }

        @Override
        public String toString() {
            return "SyncLayerData(uuid=" + this.uuid + ")";
        }
    }

    /**
     * The single user session that redraws belong to; the private constructor limits it to the
     * three nested kinds. The fragment sets a session only while none is active and clears it in
     * notifyMarkerClicked or notifyMapTapped.
     */
    private abstract static class SyncData {

        private SyncData() {
        }

        public abstract String getUuid();

        /**
         * Session begun by a marker tap; keeps the marker so showResult can pass it back to the
         * presenter.
         */
        public static final class MarkerData extends SyncData {

            private final String uuid;

            private final Marker marker;

            public MarkerData(String uuid, Marker marker) {
                this.uuid = uuid;
                this.marker = marker;
            }

            @Override
            public String getUuid() {
                return this.uuid;
            }

            public final Marker getMarker() {
                return this.marker;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SyncData.MarkerData)) {
                    return false;
                }
                SyncData.MarkerData that = (SyncData.MarkerData) other;
                if (!Objects.equals(this.getUuid(), that.getUuid())) {
                    return false;
                }
                if (!Objects.equals(this.marker, that.marker)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.getUuid().hashCode() * 31 + this.marker.hashCode();
            }

            @Override
            public String toString() {
                return "MarkerData(uuid=" + this.getUuid() + ", marker=" + this.marker + ")";
            }
        }

        /**
         * Session begun by a history id; showResult passes the id to onRetryUpdate after each
         * counted update.
         */
        public static final class HistoryIdData extends SyncData {

            private final String uuid;

            private final long historyId;

            public HistoryIdData(String uuid, long historyId) {
                this.uuid = uuid;
                this.historyId = historyId;
            }

            @Override
            public String getUuid() {
                return this.uuid;
            }

            public final long getHistoryId() {
                return this.historyId;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SyncData.HistoryIdData)) {
                    return false;
                }
                SyncData.HistoryIdData that = (SyncData.HistoryIdData) other;
                if (!Objects.equals(this.getUuid(), that.getUuid())) {
                    return false;
                }
                return this.historyId == that.historyId;
            }

            @Override
            public int hashCode() {
                return this.getUuid().hashCode() * 31 + Long.hashCode(this.historyId);
            }

            @Override
            public String toString() {
                return "HistoryIdData(uuid=" + this.getUuid() + ", historyId=" + this.historyId + ")";
            }
        }

        /**
         * Session begun by a plain map tap; notifyMapTapped ends only this kind, while
         * notifyMarkerClicked also ends it on a uuid match.
         */
        public static final class MapData extends SyncData {

            private final String uuid;

            public MapData(String uuid) {
                this.uuid = uuid;
            }

            @Override
            public String getUuid() {
                return this.uuid;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SyncData.MapData)) {
                    return false;
                }
                SyncData.MapData that = (SyncData.MapData) other;
                return Objects.equals(this.getUuid(), that.getUuid());
            }

            @Override
            public int hashCode() {
                return this.getUuid().hashCode();
            }

            @Override
            public String toString() {
                return "MapData(uuid=" + this.getUuid() + ")";
            }
        }
    }
}
