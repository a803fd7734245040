/*
 * Drives the history map layer: it fetches history and ranking parts, turns them into map markers,
 * and swaps pin icons when a marker is tapped. Map events enter through loadLayer and
 * onPreUpdateMarkers, new parts become markers in queryMarkers, and taps run through
 * subscribeMarkerClick, which looks up the previous and current parts together. The flags
 * isUpdateCompleted, isBalloonShown and hasHistoryId, plus panelId, decide whether scheduleBalloon
 * runs after a load or after a panel change. Each tap and selection path first resets the use
 * case's first-contact mode when it is enabled. Rx work runs on the io scheduler, and view calls
 * are made on the main thread.
 */
package app.map.layer;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import app.areainfo.convert.RankingMapper;
import app.event.MarkerIconProvider;
import app.event.ResourceUtility;
import app.map.data.AverageViewData;
import app.map.data.MapEvent;
import app.map.data.MapPart;
import app.rx.RxSubscriber;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.ProviderType;
import app.speed.average.FetchState;
import app.speed.average.FetchStatus;
import app.speed.average.FilterType;
import app.speed.average.LayerStateSource;
import app.speed.average.LayerSwitcher;
import app.speed.average.MarkerFilter;
import app.speed.average.RankingStore;
import app.speed.average.WithMarkerFetchResult;
import app.speed.average.ZoomState;
import app.state.Change;
import app.state.Snapshot;
import app.state.ValuePair;
import app.util.CollectionUtils;
import app.util.DebugKt;
import app.util.NumberUtils;
import app.util.Wrapper;

import jp.co.ixvano.areainfo.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 通信履歴レイヤーについて、履歴ピンおよびランキングピンの更新処理を行う
 */
public final class HistoryLayerPresenter extends SelectableLayerPresenter<MapPart, MarkerFilter> {

    private static final String TAG = "HistoryLayerPresenterImpl";

    private final LayerStateSource useCase;
    private final ResourceUtility resources;
    private final MapView view;
    /**
     * Integer.MIN_VALUE means no ranking panel is known; loadLayer only waits on the status stream
     * when a real panel id has been stored.
     */
    private int panelId;

    /**
     * Set only by loadLayer once a clearing load finishes outside first contact; every balloon
     * check requires it.
     */
    private boolean isUpdateCompleted;
    /**
     * Stops a second balloon from being scheduled; cleared when the map starts moving or a Layer
     * event arrives.
     */
    private boolean isBalloonShown;
    /**
     * True while a history item is selected or the last Layer event carried one; blocks the
     * balloon.
     */
    private boolean hasHistoryId;

    /**
     * Waits one second, then re-checks all four balloon conditions on the main thread, because a
     * tap, map move or new layer event during the delay may have changed them. It sets
     * isBalloonShown before calling the view so that later triggers do nothing until the flag is
     * reset.
     */
    private void scheduleBalloon() {
        // 1秒待ってから、まだ条件を満たしていればバルーンを表示する
        Completable completable = Completable.complete()
                .subscribeOn(getScheduler().computation2())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(getScheduler().mainThread2());
        // The subscription is added to the shared store, and errors go to ErrorLogger.
        getStore().add(RxSubscriber.subscribeCompletable(completable, ErrorLogger.INSTANCE, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                if (isUpdateCompleted && !isBalloonShown && !hasHistoryId && !useCase.isEnabled()) {
                    isBalloonShown = true;
                    view.hide();
                }
                return Unit.INSTANCE;
            }
        }));
    }

    public HistoryLayerPresenter(MapView view,
                                 LayerSwitcher switcher,
                                 RankingStore<MapPart, ? super MarkerFilter> selector,
                                 LayerStateSource useCase,
                                 ResourceUtility res) {
        // Uses the default scheduler provider; the other constructor lets a caller supply
        // schedulers instead.
        this(view, switcher, selector, useCase, res, new DefaultSchedulerProvider());
    }

    public HistoryLayerPresenter(MapView view,
                                 LayerSwitcher switcher,
                                 RankingStore<MapPart, ? super MarkerFilter> selector,
                                 LayerStateSource useCase,
                                 ResourceUtility res,
                                 SchedulerProvider scheduler) {
        super(TAG, view, switcher, selector, scheduler);
        this.view = view;
        this.useCase = useCase;
        this.resources = res;
        // Starts with no ranking panel, so no balloon can be triggered before showSpotCount
        // reports one.
        this.panelId = Integer.MIN_VALUE;
    }

    @Override
    protected Change<MarkerFilter> createFilterHolder(MarkerFilter filter) {
        return useCase.getFilterPair(filter);
    }

    @Override
    public MarkerFilter filterFor(FilterType filterType) {
        // The filter type is ignored, so every request gets the no-filter value.
        return FilterType.NoFilter.INSTANCE;
    }

    /**
     * Resolves a marker id to its map part wrapped in a Wrapper, whose value is null when there is
     * nothing to show. A null id yields an empty wrapper without calling the use case.
     */
    @Override
    protected Single<Wrapper<MapPart>> fetchSelectionItems(Long id, boolean forClearing) {
        if (id == null) {
            return Single.fromCallable(() -> {
                DebugKt.logMessage(TAG, "find: id is null, isForClearing = " + forClearing);
                return new Wrapper<MapPart>(null);
            });
        } else {
            return useCase.getLayerAt(id)
                    .map(data -> {
                        DebugKt.logMessage(TAG, "find: id = " + id + ", isForClearing = " + forClearing + ", data = " + data);
                        // A side effect of the lookup: fetching the current item (forClearing
                        // false) marks a history id as present, and fetching the item being
                        // cleared marks it as absent.
                        hasHistoryId = !forClearing;
                        long uniqueId;
                        if (data instanceof MapPart.PartsHistoryOnMapData) {
                            uniqueId = ((MapPart.PartsHistoryOnMapData) data).getUniqueId();
                        } else if (data instanceof MapPart.PartsRankOnMapData) {
                            uniqueId = ((MapPart.PartsRankOnMapData) data).getUniqueId();
                        } else if (data instanceof MapPart.PartsEmpty) {
                            uniqueId = ((MapPart.PartsEmpty) data).getUniqueId();
                        } else {
                            // Any other subtype fails the Single, so the subscriber's error
                            // handler clears the marker.
                            throw new NoWhenBranchMatchedException();
                        }
                        // A unique id of Long.MIN_VALUE marks an empty part, which is reported as
                        // no item.
                        return new Wrapper<>(uniqueId == Long.MIN_VALUE ? null : data);
                    });
        }
    }

    /**
     * The tapped and normal dimension resources set both width and height, so the pin stays
     * square; rat, imported flag and best-rank flag pick the drawn icon.
     */
    private BitmapDescriptor buildPinIcon(MapPart.PartsHistoryOnMapData onMap,
                                    boolean handleForOnMap) {
        return new MarkerIconProvider(resources).createMarkerIcon(
                handleForOnMap ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal,
                handleForOnMap ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal,
                onMap.getRat(),
                onMap.getImported(),
                onMap.isBestRankInRange()
        );
    }

    private BitmapDescriptor buildRankingIcon(boolean handleForOnMap) {
        return resources.loadBitmap(
                R.drawable.history_pin_ranking,
                handleForOnMap ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal,
                handleForOnMap ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal
        );
    }

    /**
     * Builds marker options for a history part at the LatLng held in its location pair. With no
     * location it returns id -1 and null options, and queryMarkers then skips that part.
     */
    private Pair<Long, MarkerOptions> buildRankingMarker(long id, MapPart.PartsHistoryOnMapData data) {
        Pair<ProviderType, LatLng> location = data.getLocation();
        LatLng latLng = location == null ? null : location.getSecond();
        if (latLng != null) {
            MarkerOptions opt = new MarkerOptions()
                    .position(latLng)
                    .icon(buildPinIcon(data, false));

            return new Pair<>(id, opt);
        } else {
            return new Pair<>(-1L, null);
        }
    }

    @Override
    public void showSpotCount(boolean isChanging,
                              Integer arPanelId) {
        DebugKt.logMessage(TAG, "onRankingAreaChanged: moving = " + isChanging + ", panelId = " + arPanelId
                + ", isUpdateCompleted = " + isUpdateCompleted
                + ", isBalloonShown = " + isBalloonShown
                + ", hasHistoryId = " + hasHistoryId
                + ", firstContact = " + useCase.isEnabled());
        // A moving map allows a balloon to appear again once the move ends.
        if (isChanging) {
            isBalloonShown = false;
        }
        if (arPanelId == null) {
            this.panelId = Integer.MIN_VALUE;
        } else {
            // Outside first contact, with no balloon shown yet, no history selected and a
            // completed update, the balloon is scheduled only if the ranking status is SUCCESS.
            if (isUpdateCompleted && !isBalloonShown && !hasHistoryId && !useCase.isEnabled()) {
                useCase.getStatusStream()
                        .map(status -> {
                            if (status == RankingMapper.Status.SUCCESS) {
                                DebugKt.logMessage(TAG, "showBalloon[1]");
                                scheduleBalloon();
                            }
                            return Unit.INSTANCE;
                        })
                        .subscribe();
            }
            // The panel id is stored after the check, so loadLayer's later clearing pass sees a
            // known panel.
            this.panelId = arPanelId;
        }
    }

    @Override
    public void onMarkerIdClick(String uuid, long id) {
        Function0<ValuePair<Long>> func = new Function0<ValuePair<Long>>() {
            @Override
            public final ValuePair<Long> invoke() {
                return getSelectionMarker(id);
            }
        };
        subscribeMarkerClick(uuid, func);
    }

    @Override
    public void onMarkerClick(String uuid, Marker marker) {
        Function0<ValuePair<Long>> func = new Function0<ValuePair<Long>>() {
            @Override
            public final ValuePair<Long> invoke() {
                return findMarkerId(marker);
            }
        };
        subscribeMarkerClick(uuid, func);
    }

    /**
     * Runs a tap in order: leave first-contact mode on io and show the first-contact view on the
     * main thread, then compute the previous and current ids, then fetch both parts together. The
     * id pair must be computed after the reset, so func runs in map instead of earlier.
     */
    private void subscribeMarkerClick(String uuid, Function0<ValuePair<Long>> func) {
        Single<Pair<ValuePair<Long>, ValuePair<MapPart>>> single = Single.fromCallable(() -> {
            Boolean firstContact = useCase.isEnabled();
            if (firstContact) {
                useCase.reset();
            }
            return firstContact;
        })
                .subscribeOn(getScheduler().io2())
                .observeOn(getScheduler().mainThread2())
                .doOnSuccess(firstContact -> {
                    if (firstContact) {
                        view.showFirstContact();
                    }
                })
                .observeOn(getScheduler().io2())
                .map(b -> func.invoke())
                .flatMap((ValuePair<Long> cp) ->
                        Single.zip(
                                fetchSelectionItems(cp.getPrevious(), true),
                                fetchSelectionItems(cp.getCurrent(), false),
                                (pre, crr) -> {
                                    // The part fetched for the current id and the part fetched for
                                    // the previous id are combined into one pair and kept next to
                                    // the id pair for the success handler.
                                    ValuePair<MapPart> pre1 = new ValuePair<>(crr.getValue(), pre.getValue());
                                    DebugKt.logMessage(TAG, "onMarkerClicked: zip: result = " + pre1);
                                    return pre1;
                                }).map((ValuePair<MapPart> it) -> new Pair<>(cp, it)))
                .observeOn(getScheduler().mainThread2());
        getStore().add(RxSubscriber.subscribeSingle(single,
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable e) {
                        // On any failure the tapped marker's selection state is cleared in the
                        // view.
                        DebugKt.logThrowable(e);
                        view.clearMarker(uuid);
                        return Unit.INSTANCE;
                    }
                },
                new Function1<Pair<ValuePair<Long>, ValuePair<MapPart>>, Unit>() {
                    @Override
                    public Unit invoke(Pair<ValuePair<Long>, ValuePair<MapPart>> pair) {
                        ValuePair<Long> idPair = pair.getFirst();
                        ValuePair<MapPart> onMapData = pair.getSecond();

                        DebugKt.logMessage(TAG, "onMarkerClicked: onSuccess: onMapData = " + onMapData + ", markerData = " + idPair);

                        // The previously selected marker first gets its normal-size icon back, and
                        // only then is the new one enlarged.
                        Snapshot<Marker> opt0 = findSnapshot(idPair.getPrevious());
                        applySelection(onMapData.getPrevious(), opt0);

                        MapPart preData = onMapData.getCurrent();
                        if (preData instanceof MapPart.PartsHistoryOnMapData) {
                            Snapshot<Marker> opt = findSnapshot(idPair.getCurrent());
                            forwardRankingPin(uuid, (MapPart.PartsHistoryOnMapData) preData, opt);

                        } else if (preData instanceof MapPart.PartsRankOnMapData) {
                            Snapshot<Marker> opt = findSnapshot(idPair.getCurrent());
                            forwardPin(uuid, (MapPart.PartsRankOnMapData) preData, opt);

                        } else {
                            // 選択できるデータがない
                            view.clearMarker(uuid);
                        }

                        return Unit.INSTANCE;
                    }
                }
        ));
    }

    // idがnullなら何も一致しない
    private Snapshot<Marker> findSnapshot(Long id) {
        for (Snapshot<Marker> element : getSelector().getItems()) {
            if (id != null && element.getTimestamp() == id.longValue()) {
                return element;
            }
        }
        return null;
    }

    /**
     * Returns a copy whose status is SUCCEED, so any failure status is overwritten after
     * handleRecordEvent has already seen it.
     */
    private WithMarkerFetchResult markRankingSucceed(WithMarkerFetchResult withMarker) {
        return WithMarkerFetchResult.copy$default(withMarker, FetchStatus.SUCCEED, false, false, 6, null);
    }

    @Override
    protected Single<WithMarkerFetchResult> onPreUpdateMarkers(MapEvent reason) {
        // Passes whether the update comes from a Layer event. The guide check runs before the
        // status is replaced, so the maintenance message can still be shown.
        return useCase.observeLayers(reason instanceof MapEvent.Layer)
                .subscribeOn(getScheduler().io2())
                .observeOn(getScheduler().mainThread2())
                .map(this::handleRecordEvent)
                .map(this::markRankingSucceed);
    }

    private WithMarkerFetchResult handleRecordEvent(WithMarkerFetchResult withRecord) {
        // Only the ranking-maintenance failure shows a guide; all other statuses pass through
        // unchanged.
        if (withRecord.getStatus() == FetchStatus.FAILED_RANKING_MAINTENANCE) {
            view.showGuides(R.string.msg_layer_history_ranking_unavailable);
        }
        return withRecord;
    }

    @Override
    protected Single<FetchState> loadLayer(String uuid, boolean forClearing, MapEvent reason) {
        return super.loadLayer(uuid, forClearing, reason)
                .flatMap(result -> {
                    DebugKt.logMessage(TAG, "onUpdate: uuid = " + uuid + ", panelId = " + panelId + ", reason = " + reason
                            + ", isUpdateCompleted = " + isUpdateCompleted
                            + ", isBalloonShown = " + isBalloonShown
                            + ", hasHistoryId = " + hasHistoryId
                            + ", firstContact = " + useCase.isEnabled());
                    // A Layer event starts a new cycle, so the balloon flags reset and the history
                    // flag comes from the event.
                    if (reason instanceof MapEvent.Layer) {
                        isUpdateCompleted = false;
                        isBalloonShown = false;
                        hasHistoryId = ((MapEvent.Layer) reason).getHasHistoryId();
                    }

                    Single<FetchState> next;
                    // During first contact, only the tutorial is shown, and no balloon
                    // is considered.
                    if (useCase.isEnabled()) {
                        next = Single.fromCallable(() -> {
                            view.showDefaultView();
                            return result;
                        });

                    } else if (!isBalloonShown && !hasHistoryId && forClearing) {
                        isUpdateCompleted = true;
                        if (panelId != Integer.MIN_VALUE) {
                            next = useCase.getStatusStream()
                                    .map(it -> {
                                        RankingMapper.Status status = it;
                                        if (status == RankingMapper.Status.SUCCESS) {
                                            DebugKt.logMessage(TAG, "showBalloon[0]");
                                            scheduleBalloon();
                                        }
                                        return result;
                                    });
                        } else {
                            next = Single.just(result);
                        }

                    } else {
                        next = Single.just(result);
                    }

                    // Every branch emits the unchanged result from the base load; the branches
                    // differ only in their side effects.
                    return next;
                });
    }

    @Override
    public void clearSpots() {
        // First-contact mode is left before the base class clears the spots.
        if (useCase.isEnabled()) {
            useCase.reset();
        }
        super.clearSpots();
    }

    @Override
    protected void applySelection(MapPart onMapData,
                                  Snapshot<Marker> selection) {
        // The base class calls this to return a deselected marker to its normal-size icon. Nothing
        // happens when pairOf gives null, and other part types keep their current icon.
        Pair<MapPart, Snapshot<Marker>> pair = CollectionUtils.pairOf(onMapData, selection);
        if (pair != null) {
            BitmapDescriptor icon;
            MapPart partsOnMapData = pair.getFirst();
            if (partsOnMapData instanceof MapPart.PartsHistoryOnMapData) {
                icon = buildPinIcon(((MapPart.PartsHistoryOnMapData) partsOnMapData), false);
                // With no icon to set, the marker is left unchanged.
                if (icon == null) {
                    return;
                }
            } else if (partsOnMapData instanceof MapPart.PartsRankOnMapData) {
                icon = buildRankingIcon(false);
                if (icon == null) {
                    return;
                }
            } else {
                // IGNORE
                return;
            }
            view.updateMarker(pair.getSecond().getContents(), icon);
        }
    }

    @Override
    public void selectSpot(String uuid) {
        // Leaves first-contact mode, removes the view's markers, then subscribes a selection whose
        // callback shows the message for this uuid.
        if (useCase.isEnabled()) {
            useCase.reset();
        }
        view.clearMarkers();
        subscribeSelection(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                view.showMessage(uuid);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void setMarkers(List<Marker> removeTarget) {
        Snapshot<Marker> current = getCurrentSelection();
        for (Marker marker : removeTarget) {
            view.removeMarker(marker);
            if (Intrinsics.areEqual(marker, current == null ? null : current.getContents())) {
                findMarkerId(null);
                view.clear();
            }
        }
    }

    @Override
    protected void onSelectionRemoved() {
        view.clearMarkers();
        // No callback is passed here, unlike selectSpot.
        subscribeSelection(null);
    }

    /**
     * Builds and adds markers for new items and emits how many were created. Non-MapPart entries
     * are dropped first; history parts animate for 1200 ms and ranking parts for the duration from
     * NumberUtils.durationOf. Example: three history parts where one has no location give options
     * for two, so the count is 2.
     */
    @Override
    protected Single<Integer> queryMarkers(String uuid,
                                           List<?> addTarget,
                                           List<?> existing,
                                           MarkerFilter filter) {
        Collection<MapPart> dirt = new ArrayList<>();
        for (Object target : addTarget) {
            if (target instanceof MapPart) {
                dirt.add((MapPart) target);
            }
        }

        return io.reactivex.Observable.fromIterable(dirt)
                .map(data -> {
                    Pair<Long, MarkerOptions> pair;
                    long duration;
                    if (data instanceof MapPart.PartsHistoryOnMapData) {
                        MapPart.PartsHistoryOnMapData history = (MapPart.PartsHistoryOnMapData) data;
                        pair = buildRankingMarker(history.getUniqueId(), history);
                        duration = 1200L;
                    } else if (data instanceof MapPart.PartsRankOnMapData) {
                        MapPart.PartsRankOnMapData rank = (MapPart.PartsRankOnMapData) data;
                        pair = buildNormalMarker(rank.getUniqueId(), rank);
                        duration = NumberUtils.durationOf(0L, 1000L, false);
                    } else {
                        // Other subtypes get null options and are skipped below.
                        pair = new Pair<>(0L, null);
                        duration = 0L;
                    }

                    return new Triple<>(pair.getFirst(), pair.getSecond(), duration);
                })
                .map(dst -> {
                    Triple<Long, MarkerOptions, Long> triple = dst;
                    long id = triple.getFirst();
                    MarkerOptions options = triple.getSecond();
                    long duration = ((Number) triple.getThird()).longValue();
                    if (options != null) {
                        // addTarget.size() counts all targets passed in, including entries dropped
                        // by the MapPart filter. The created marker is registered under its unique
                        // id so later taps can find it.
                        updateMarker(id, view.createMarker(uuid, addTarget.size(), options, duration));
                        return true;
                    } else {
                        return false;
                    }
                })
                .toList()
                .map(list -> {
                    // Keeps only the true entries, so the size equals the number of markers
                    // created.
                    Collection destination = new ArrayList();
                    for (Object element : list) {
                        if (((Boolean) element).booleanValue()) {
                            destination.add(element);
                        }
                    }
                    int count = destination.size();
                    return Integer.valueOf(count);
                });
    }

    /**
     * Ranking markers always use the normal-size ranking drawable; if it cannot be loaded, the
     * options keep the default marker icon.
     */
    private Pair<Long, MarkerOptions> buildNormalMarker(long id, MapPart.PartsRankOnMapData rank) {
        LatLng latLng = rank.getLatLng();
        MarkerOptions opt = new MarkerOptions().position(latLng);

        BitmapDescriptor icon = buildRankingIcon(false);
        if (icon != null) {
            opt.icon(icon);
        }
        return new Pair<>(id, opt);
    }

    @Override
    protected Pair<IntRange, IntRange> transformerFor(MarkerFilter filter) {
        return useCase.observeRanking(filter);
    }

    @Override
    public void setFilter(AverageViewData average) {
        view.showAverage(average);
    }

    @Override
    protected List<ZoomState> getItems() {
        // Zoom and connection states paired with their alert messages; the no-connection variants
        // also carry the network error message.
        return CollectionsKt.listOf(
                new ZoomState.ZoomWide(R.string.msg_map_on_map_zoom_alert_marker_wide),
                new ZoomState.ZoomNarrow(R.string.msg_map_on_map_zoom_alert_marker_narrow),
                new ZoomState.ZoomWideNoConnection(R.string.error_map_on_map_network_average, R.string.msg_map_on_map_zoom_alert_marker_wide),
                new ZoomState.ZoomNarrowNoConnection(R.string.error_map_on_map_network_average, R.string.msg_map_on_map_zoom_alert_marker_narrow),
                new ZoomState.NoConnection(R.string.error_map_on_map_network_average));
    }

    @Override
    protected void refresh() {
        // The base refresh runs before the layer view dismisses everything it shows.
        super.refresh();
        getLayerView().dismissAll();
    }

    /**
     * Enlarges a tapped ranking marker and shows its summary. The summary is shown even when the
     * icon cannot be loaded, and nothing happens when pairOf gives null.
     */
    private void forwardPin(String uuid, MapPart.PartsRankOnMapData data, Snapshot<Marker> option) {
        Pair<MapPart.PartsRankOnMapData, Snapshot<Marker>> pair = CollectionUtils.pairOf(data, option);
        if (pair != null) {
            MapPart.PartsRankOnMapData repository = pair.getFirst();
            Snapshot<Marker> snapshot = pair.getSecond();

            BitmapDescriptor icon = buildRankingIcon(true);
            if (icon != null) {
                view.updateMarker(snapshot.getContents(), icon);
            }
            view.showSummary(uuid, repository);
        }
    }

    /**
     * Enlarges a tapped history pin with the tapped dimensions and shows its detail. The detail is
     * shown even without an icon, and nothing happens when pairOf gives null.
     */
    private void forwardRankingPin(String uuid, MapPart.PartsHistoryOnMapData data, Snapshot<Marker> marker) {
        Pair<MapPart.PartsHistoryOnMapData, Snapshot<Marker>> pair = CollectionUtils.pairOf(data, marker);
        if (pair != null) {
            MapPart.PartsHistoryOnMapData repository = pair.getFirst();
            Snapshot<Marker> snapshot = pair.getSecond();

            BitmapDescriptor icon = buildPinIcon(repository, true);
            if (icon != null) {
                view.updateMarker(snapshot.getContents(), icon);
            }
            view.showDetail(uuid, repository);
        }
    }
}
