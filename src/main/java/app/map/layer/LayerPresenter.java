/*
 * Base presenter for a map layer: for each map event it asks the switcher for a layer status, then
 * shows a guide callout for that status and either loads or completes the layer, emitting one
 * FetchState. onUpdate runs the switch on the io scheduler, with a five-second delay for
 * RatChanged, and flatMaps into handleLayerChanged. handleLayerChanged zips the callout step,
 * subscribed on mainThread2, with the fetch step and keeps only the fetch result. Subclasses
 * supply the filter values, the range pair from transformerFor, the ZoomState items that override
 * guide strings, the loading and refresh. The store of disposables is cleared together with the
 * markers by clearSpots.
 */
package app.map.layer;

import android.util.Size;

import app.map.data.AverageViewData;
import app.map.data.MapEvent;
import app.rx2.SchedulerProvider;
import app.speed.average.AlertTypeProvider;
import app.speed.average.ConnectionDisplay;
import app.speed.average.FetchState;
import app.speed.average.FilterType;
import app.speed.average.LayerSwitcher;
import app.speed.average.LayerSwitcherClearOnMap;
import app.speed.average.LayerSwitcherUpdateOnMap;
import app.speed.average.LayerSwitcherResult;
import app.speed.average.ZoomState;
import app.speed.average.ZoomType;
import app.state.Change;

import kotlin.Pair;

import app.util.DebugKt;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.areainfo.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

/**
 * FILTER is the subclass's filter value: resolveFilter builds it from the event, and
 * transformerFor turns it into the pair of int ranges passed to the switcher.
 */
public abstract class LayerPresenter<FILTER> implements SpotLayerListener {
    private final String tag;
    private final MapLayerView layerView;
    private final LayerSwitcher switcher;
    private final SchedulerProvider scheduler;
    /**
     * Shared disposables container exposed through getStore; clearSpots calls clear on it, which
     * disposes everything it holds.
     */
    private final CompositeDisposable store;

    public LayerPresenter(String tag, MapLayerView layerView, LayerSwitcher switcher, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(layerView, "layerView");
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.tag = tag;
        this.layerView = layerView;
        this.switcher = switcher;
        this.scheduler = scheduler;
        this.store = new CompositeDisposable();
    }

    /**
     * Map step on the completion path: for a LayerSwitcherClearOnMap status it calls refresh as a
     * side effect; every status passes the FetchState through unchanged.
     */
    private static final FetchState onStatusUpdated(LayerSwitcherResult $status, LayerPresenter this$0, FetchState it) {
        Intrinsics.checkNotNullParameter($status, "$status");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        if (($status instanceof LayerSwitcherClearOnMap)) {
            this$0.refresh();
        }
        return it;
    }

    /**
     * Zip combiner that drops the status half and returns the fetch result, so the callout Single
     * adds only its side effects and its timing.
     */
    private static final FetchState keepUpdated(LayerSwitcherResult noName_0, FetchState updated) {
        Intrinsics.checkNotNullParameter(noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(updated, "updated");
        return updated;
    }

    /**
     * Defers resolveStatus until subscription, so callouts change only when the Single is
     * subscribed and on the scheduler the caller applies (handleLayerChanged uses mainThread2).
     */
    private final Single<LayerSwitcherResult> statusObservable(LayerSwitcherResult status) {
        LayerPresenter<FILTER> layerPresenter = this;
        Single<LayerSwitcherResult> observable = Single.fromCallable(() -> {
            return resolveStatus(status, layerPresenter);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable {\n        w…fromCallable status\n    }");
        return observable;
    }

    // Shows or hides the guide callout that matches the switcher status.
    private static final LayerSwitcherResult resolveStatus(LayerSwitcherResult $status, LayerPresenter<?> this$0) {
        LayerSwitcherResult switcherStatus = $status;
        Intrinsics.checkNotNullParameter(switcherStatus, "$status");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // UpdateOnMap statuses carry a ConnectionDisplay and other AlertTypeProvider statuses
        // carry a ZoomType; a status that is neither leaves the callout untouched.
        if ((switcherStatus instanceof LayerSwitcherUpdateOnMap)) {
            ConnectionDisplay connectionDisplay = ((LayerSwitcherUpdateOnMap) switcherStatus).getAlertType();
            switch (connectionDisplay) {
                case HIDE:
                    this$0.getLayerView().hideCallout();
                    break;
                case SHOW_NOT_CONNECTED: {
                    MapLayerView layerView = this$0.getLayerView();
                    int[] resIds = new int[1];
                    // Linear search that stops at the first NoConnection item and ends with null
                    // when none exists.
                    Iterator<ZoomState> iterator = this$0.getItems().iterator();
                    ZoomState noConnection;
                    while (true) {
                        if (!iterator.hasNext()) {
                            noConnection = null;
                            break;
                        } else {
                            noConnection = iterator.next();
                            if (noConnection instanceof ZoomState.NoConnection) {
                                break;
                            }
                        }
                    }
                    // Example: if the items hold only a ZoomWide entry, the search gives null and
                    // the built-in error_map_on_map_network string is shown; a NoConnection item
                    // would supply its own resId instead.
                    resIds[0] = noConnection == null ? R.string.error_map_on_map_network : noConnection.getResId();
                    layerView.showGuides(resIds);
                    break;
                }
                // Any other ConnectionDisplay value changes nothing.
                default:
                    break;
            }
        } else if ((switcherStatus instanceof AlertTypeProvider)) {
            ZoomType alertType = ((AlertTypeProvider) switcherStatus).getAlertType();
            switch (alertType) {
                case ZOOM_WIDE: {
                    MapLayerView layerView = this$0.getLayerView();
                    int[] resIds = new int[1];
                    // Same first-match search, here for ZoomWide; the ZOOM_NARROW case repeats it
                    // for ZoomNarrow with its own default string.
                    Iterator<ZoomState> iterator = this$0.getItems().iterator();
                    ZoomState zoomWide;
                    while (true) {
                        if (!iterator.hasNext()) {
                            zoomWide = null;
                            break;
                        } else {
                            zoomWide = iterator.next();
                            if (zoomWide instanceof ZoomState.ZoomWide) {
                                break;
                            }
                        }
                    }
                    resIds[0] = zoomWide == null ? R.string.msg_map_on_map_zoom_alert_area_wide : zoomWide.getResId();
                    layerView.showGuides(resIds);
                    break;
                }
                case ZOOM_NARROW: {
                    MapLayerView layerView = this$0.getLayerView();
                    int[] resIds = new int[1];
                    Iterator<ZoomState> iterator = this$0.getItems().iterator();
                    ZoomState zoomNarrow;
                    while (true) {
                        if (!iterator.hasNext()) {
                            zoomNarrow = null;
                            break;
                        } else {
                            zoomNarrow = iterator.next();
                            if (zoomNarrow instanceof ZoomState.ZoomNarrow) {
                                break;
                            }
                        }
                    }
                    resIds[0] = zoomNarrow == null ? R.string.msg_map_on_map_zoom_alert_area_narrow : zoomNarrow.getResId();
                    layerView.showGuides(resIds);
                    break;
                }
                case ZOOM_WIDE_AND_NOT_CONNECTED: {
                    // Two-string guide: a matching item supplies both its resId and its second
                    // resId, and when no item matches, shown stays null and the fixed
                    // network-error plus wide-zoom pair is shown.
                    Iterator<ZoomState> iterator = this$0.getItems().iterator();
                    ZoomState wideNoConnection;
                    while (true) {
                        if (!iterator.hasNext()) {
                            wideNoConnection = null;
                            break;
                        } else {
                            wideNoConnection = iterator.next();
                            if (wideNoConnection instanceof ZoomState.ZoomWideNoConnection) {
                                break;
                            }
                        }
                    }
                    Object shown;
                    if (wideNoConnection != null) {
                        // The cast holds because the loop only stops on an element that passed the
                        // instanceof check, and null never passes it.
                        this$0.getLayerView().showGuides(wideNoConnection.getResId(), ((ZoomState.ZoomWideNoConnection) wideNoConnection).getSecondResId());
                        shown = Unit.INSTANCE;
                    } else {
                        shown = null;
                    }
                    if (shown == null) {
                        this$0.getLayerView().showGuides(R.string.error_map_on_map_network, R.string.msg_map_on_map_zoom_alert_area_wide);
                    }
                    break;
                }
                case ZOOM_NARROW_AND_NOT_CONNECTED: {
                    // Narrow counterpart of the case above, falling back to the network-error plus
                    // narrow-zoom pair.
                    Iterator<ZoomState> iterator = this$0.getItems().iterator();
                    ZoomState narrowNoConnection;
                    while (true) {
                        if (!iterator.hasNext()) {
                            narrowNoConnection = null;
                            break;
                        } else {
                            narrowNoConnection = iterator.next();
                            if (narrowNoConnection instanceof ZoomState.ZoomNarrowNoConnection) {
                                break;
                            }
                        }
                    }
                    Object shown;
                    if (narrowNoConnection != null) {
                        this$0.getLayerView().showGuides(narrowNoConnection.getResId(), ((ZoomState.ZoomNarrowNoConnection) narrowNoConnection).getSecondResId());
                        shown = Unit.INSTANCE;
                    } else {
                        shown = null;
                    }
                    if (shown == null) {
                        this$0.getLayerView().showGuides(R.string.error_map_on_map_network, R.string.msg_map_on_map_zoom_alert_area_narrow);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The status is returned unchanged, so the Single from statusObservable emits it into the
        // zip.
        return switcherStatus;
    }

    /**
     * Runs inside onUpdate's callable: it builds the filter from the event with withPrevious
     * false, maps it to the range pair, and lets the switcher decide the status.
     */
    private static final LayerSwitcherResult switchLayer(LayerPresenter this$0, MapEvent $reason) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($reason, "$reason");
        return this$0.switcher.resolveStatus($reason, this$0.transformerFor(this$0.resolveFilter($reason, false)));
    }

    /**
     * Chooses the fetch step by status and pairs it with the callout step; the zip emits only when
     * both Singles succeed, and an error from either fails the result.
     */
    private static final SingleSource handleLayerChanged(LayerPresenter<?> this$0, String $uuid, MapEvent $reason, LayerSwitcherResult status) {
        Single<FetchState> observable;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($uuid, "$uuid");
        Intrinsics.checkNotNullParameter($reason, "$reason");
        Intrinsics.checkNotNullParameter(status, "status");
        DebugKt.logMessage(this$0.getTag(), Intrinsics.stringPlus("onLayerChanged: status = ", status));
        if ((status instanceof LayerSwitcherUpdateOnMap)) {
            // Only UpdateOnMap statuses load the layer; the boolean passed is false exactly when
            // the alert type is SHOW_NOT_CONNECTED.
            observable = this$0.loadLayer($uuid, ((LayerSwitcherUpdateOnMap) status).getAlertType() != ConnectionDisplay.SHOW_NOT_CONNECTED, $reason);
        } else {
            // Other statuses complete without loading; the result is moved to mainThread2 before
            // onStatusUpdated, so refresh runs there.
            observable = this$0.completeLayer($uuid, $reason).observeOn(this$0.getScheduler().mainThread2()).map(it -> {
                return onStatusUpdated(status, this$0, it);
            });
            Intrinsics.checkNotNullExpressionValue(observable, "{\n                // MAP…          }\n            }");
        }
        // Subscribing the status Single on mainThread2 puts the callout changes there, while the
        // fetch step keeps its own scheduling.
        return Single.zip(this$0.statusObservable(status).subscribeOn(this$0.getScheduler().mainThread2()), observable, (noName_0, updated) -> {
            return keepUpdated(noName_0, updated);
        });
    }

    /**
     * The default completion emits OnCompleted for the uuid at once; the method is not final, so
     * subclasses can replace it.
     */
    protected Single<FetchState> completeLayer(String uuid, MapEvent reason) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Single<FetchState> observable = Single.just(new FetchState.OnCompleted(uuid));
        Intrinsics.checkNotNullExpressionValue(observable, "just(OnCompleted(uuid))");
        return observable;
    }

    /**
     * Subclass fetch for the layer identified by uuid; handleLayerChanged calls it only for
     * LayerSwitcherUpdateOnMap statuses.
     */
    protected abstract Single<FetchState> loadLayer(String uuid, boolean noConnection, MapEvent reason);

    /**
     * Maps a filter to the pair of int ranges handed to the switcher's resolveStatus.
     */
    protected abstract Pair<kotlin.ranges.IntRange, kotlin.ranges.IntRange> transformerFor(FILTER filter);

    @Override // app.map.layer.SpotLayerListener
    public void hideLoading() {
        // Hiding the loading state is answered by asking the view for its first-contact display.
        this.layerView.showFirstContact();
    }

    @Override // app.map.layer.SpotLayerListener
    public final Single<FetchState> onUpdate(final String uuid, final MapEvent reason) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(reason, "reason");
        LayerPresenter<FILTER> layerPresenter = this;
        // A rat change waits a few seconds before the layer is switched.
        Single<FetchState> observable = Single.fromCallable(() -> {
            return switchLayer(layerPresenter, reason);
        }).delay(reason instanceof MapEvent.RatChanged ? 5L : 0L, TimeUnit.SECONDS).subscribeOn(this.scheduler.io()).flatMap((status) -> {
            return handleLayerChanged(layerPresenter, uuid, reason, status);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable {\n         …}\n            )\n        }");
        return observable;
    }

    @Override // app.map.layer.SpotLayerListener
    public void showSpotCount(boolean visible, Integer count) {
    }

    @Override // app.map.layer.SpotLayerListener
    public void setFilter(AverageViewData average) {
        // Only checks that average is non-null; the value is not otherwise used here.
        Intrinsics.checkNotNullParameter(average, "average");
    }

    @Override // app.map.layer.SpotLayerListener
    public void clearSpots() {
        // The store is cleared first, before the view's markers and callouts are removed.
        this.store.clear();
        this.layerView.clearMarkers();
        this.layerView.dismissAll();
    }

    @Override // app.map.layer.SpotLayerListener
    public void showEmpty() {
        // An empty result is shown as a fully cleared layer, store included.
        clearSpots();
    }

    @Override // app.map.layer.SpotLayerListener
    public void setMapSize(Size size) {
        // The map size is passed to the view as its icon size.
        this.layerView.setIconSize(size);
    }

    /**
     * Wraps a filter in a Change; resolveFilter reads getPrevious from it when withPrevious is
     * true.
     */
    protected abstract Change<FILTER> createFilterHolder(FILTER filter);

    public final CompositeDisposable getStore() {
        return this.store;
    }

    protected final MapLayerView getLayerView() {
        return this.layerView;
    }

    /**
     * Items that resolveStatus searches in order; the first item of the needed ZoomState subtype
     * supplies the guide strings, and built-in defaults apply otherwise.
     */
    protected abstract List<ZoomState> getItems();

    protected final SchedulerProvider getScheduler() {
        return this.scheduler;
    }

    protected final String getTag() {
        return this.tag;
    }

    /**
     * Example: a MapEvent.Filter event yields filterFor of its own filter type; any other event
     * yields filterFor(NoFilter), replaced by the holder's previous value when withPrevious is
     * true (switchLayer passes false).
     */
    protected FILTER resolveFilter(MapEvent reason, boolean withPrevious) {
        FILTER result;
        Intrinsics.checkNotNullParameter(reason, "reason");
        if (reason instanceof MapEvent.Filter) {
            result = filterFor(((MapEvent.Filter) reason).getFilter());
        } else {
            FILTER filter = filterFor(FilterType.NoFilter.INSTANCE);
            if (withPrevious) {
                filter = createFilterHolder(filter).getPrevious();
            }
            result = filter;
        }
        return result;
    }

    /**
     * Maps a FilterType to the subclass filter; resolveFilter calls it on both branches.
     */
    public abstract FILTER filterFor(FilterType filterType);

    /**
     * Called from onStatusUpdated, after observeOn(mainThread2), when the switcher returns
     * LayerSwitcherClearOnMap.
     */
    protected abstract void refresh();
}
