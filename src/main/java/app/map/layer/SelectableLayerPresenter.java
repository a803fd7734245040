/*
 * Base presenter for marker layers whose markers and selection live in a RankingStore. loadLayer
 * runs onPreUpdateMarkers and clears markers or selection views on request. If the fetch succeeded
 * and no refresh intervened, it fetches rankings for the bounds, zoom and filter. Markers leaving
 * the view go to setMarkers and are dropped from the store, and queryMarkers adds the new ones.
 * subscribeSelection reloads the selected item off the UI thread and applies it to the matching
 * marker snapshot.
 */
package app.map.layer;

import app.map.data.MapEvent;
import app.rx2.SchedulerProvider;
import app.speed.average.FetchState;
import app.speed.average.FetchStatus;
import app.speed.average.LayerSwitcher;
import app.speed.average.RankingStore;
import app.speed.average.WithMarkerFetchResult;
import app.state.Snapshot;
import app.state.ValuePair;
import app.util.DebugKt;
import app.util.Wrapper;
import com.google.android.gms.maps.model.Marker;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SelectableLayerPresenter<O, I> extends LayerPresenter<I> implements MarkerClickListener {

    /**
     * The constructor casts this from RankingStore<O, ? super I>, so fetchRankings can take this
     * presenter's filter type I.
     */
    private final RankingStore<O, I> selector;
    /**
     * Reset at the start of each loadLayer and set by refresh. Example: a load starts, refresh
     * runs before SUCCEED arrives, and the load completes with OnCompleted and fetches no
     * rankings.
     */
    private boolean isCleared;

    @SuppressWarnings("unchecked")
    public SelectableLayerPresenter(
        String tag,
        MapLayerView layerView,
        LayerSwitcher switcher,
        RankingStore<O, ? super I> selector,
        SchedulerProvider scheduler
    ) {
        super(tag, layerView, switcher, scheduler);
        this.selector = (RankingStore<O, I>) selector;
    }

    protected abstract Single<WithMarkerFetchResult> onPreUpdateMarkers(MapEvent reason);

    protected abstract void onSelectionRemoved();

    protected abstract void setMarkers(List<Marker> markers);

    protected abstract Single<Integer> queryMarkers(String uuid, List<?> adding, List<?> existing, I filter);

    @Override
    protected Single<FetchState> loadLayer(String uuid, boolean connection, MapEvent reason) {
        DebugKt.debug(getTag(), "onUpdate: uuid = " + uuid + ", connection = " + connection + ", reason = " + reason);
        isCleared = false;
        return onPreUpdateMarkers(reason)
            .observeOn(getScheduler().ui())
            .map(result -> {
                // The items are read before removeItems(null) is called, so setMarkers still receives
                // the current markers.
                if (result.getRequestClearMarkers()) {
                    Iterable<Snapshot<Marker>> items = selector.getItems();
                    List<Marker> markers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (Snapshot<Marker> item : items) {
                        markers.add(item.getContents());
                    }
                    setMarkers(markers);
                    selector.removeItems(null);
                }
                if (result.getRequestClearViews()) {
                    onSelectionRemoved();
                }

                return result;
            })
            .flatMap(result -> {
                FetchStatus status = result.getStatus();
                DebugKt.debug(getTag(), "onUpdate: uuid = " + uuid + ", connection = " + connection + ", reason = " + reason
                    + ", status = " + status + ", isCleared = " + isCleared);
                if (status == FetchStatus.SUCCEED && !isCleared) {
                    I filter = resolveFilter(reason, true);

                    // The current zoom is taken as an int. Ranking work runs on computation2, and
                    // its result returns to the UI scheduler before any marker is touched.
                    return selector.fetchRankings(reason.getBounds(), ((Number) reason.getZoom().getCurrent()).intValue(), filter)
                        .subscribeOn(getScheduler().computation2())
                        .observeOn(getScheduler().ui())
                        .map(targets -> {
                            // The triple holds items to add, snapshots to remove and snapshots
                            // that stay.
                            List<O> addTarget = targets.component1();
                            List<Snapshot<Marker>> removeTarget = targets.component2();
                            List<Snapshot<Marker>> existing = targets.component3();

                            List<Marker> removedMarkers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removeTarget, 10));
                            for (Snapshot<Marker> item : removeTarget) {
                                removedMarkers.add(item.getContents());
                            }
                            // Leaving markers go to setMarkers before removeItems drops them, the
                            // same order as the clear path above.
                            setMarkers(removedMarkers);
                            selector.removeItems(removeTarget);

                            return new Pair<>(addTarget, existing);
                        })
                        .flatMap(pair -> {
                            List<?> adding = pair.component1();
                            List<?> existing = pair.component2();
                            DebugKt.debug(getTag(), "marker adding=" + adding.size() + " existing=" + existing.size());

                            // queryMarkers gets the new items, the kept ones and the same resolved
                            // filter; its count is carried in OnCompletedWithMarker.
                            return queryMarkers(uuid, adding, existing, filter);
                        })
                        .<FetchState>map(adding -> new FetchState.OnCompletedWithMarker(uuid, adding));
                } else {
                    return Single.<FetchState>just(new FetchState.OnCompleted(uuid));
                }
            });
    }

    protected abstract Single<Wrapper<O>> fetchSelectionItems(
        Long markerId,
        boolean includePeek);

    protected abstract void applySelection(O state, Snapshot<Marker> selected);

    protected final void updateMarker(long id, Marker marker) {
        selector.putItem(id, marker);
    }

    protected final synchronized Snapshot<Marker> getCurrentSelection() {
        return selector.getCurrentItem();
    }

    protected final Disposable subscribeSelection(Function0<Unit> callback) {
        // The previous value from findMarkerId(null), read on io2, is the marker id for
        // fetchSelectionItems with includePeek true.
        Single<Pair<O, Long>> single = Single.fromCallable(() -> findMarkerId(null))
            .subscribeOn(getScheduler().io2())
            .flatMap(cp -> fetchSelectionItems(cp.getPrevious(), true).map(it -> new Pair<>(it.getValue(), cp.getPrevious())))
            .observeOn(getScheduler().ui());

        // Errors go to ErrorCallback, which also runs callback, so callback runs once on either
        // outcome.
        Disposable disposable = SubscribersKt.subscribeBy(single, new ErrorCallback(callback), (Function1<Pair<O, Long>, Unit>) pair -> {
            O value = pair.component1();
            Long id = pair.component2();
            Snapshot<Marker> snapshot = null;
            // With a null id or no snapshot whose timestamp equals it, applySelection receives
            // null.
            for (Snapshot<Marker> item : selector.getItems()) {
                if (id != null && item.getTimestamp() == id.longValue()) {
                    snapshot = item;
                    break;
                }
            }
            applySelection(value, snapshot);
            if (callback != null) callback.invoke();
            return Unit.INSTANCE;
        });
        // The disposable is kept in getStore() as well as returned.
        getStore().add(disposable);
        return disposable;
    }

    protected final RankingStore<O, I> getSelector() {
        return selector;
    }

    protected final ValuePair<Long> getSelectionMarker(long timestamp) {
        return selector.getCountById(timestamp);
    }

    protected final ValuePair<Long> findMarkerId(Marker marker) {
        return selector.getCountByItem(marker);
    }

    @Override
    public void clearSpots() {
        // Then every tracked marker goes to setMarkers, the store is emptied and the selection is
        // reloaded with no callback.
        super.clearSpots();

        Iterable<Snapshot<Marker>> items = selector.getItems();
        List<Marker> markers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Snapshot<Marker> item : items) {
            markers.add(item.getContents());
        }
        setMarkers(markers);
        selector.removeItems(null);
        subscribeSelection(null);
    }

    @Override
    protected void refresh() {
        // Unlike clearSpots, this does not pass markers to setMarkers. The flag makes a load
        // already in flight skip its ranking fetch.
        isCleared = true;
        selector.removeItems(null);
    }
}
