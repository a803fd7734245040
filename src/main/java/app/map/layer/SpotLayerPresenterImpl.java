/*
 * Drives a map layer of spot markers for Wi-Fi, 5G and shop items, adding spot-specific fetching,
 * marker placement and selection display to SelectableLayerPresenter. onPreUpdateMarkers decides
 * from the resolved filter whether items are fetched through the use case, queryMarkers turns
 * fetched items into MarkerOptions and places them through the view, and loadLayer post-processes
 * each fetch with finishUpdate. A marker tap runs one Rx chain: consume the first-contact flag,
 * resolve previous and current selection ids, fetch both items, then on the main thread restore
 * the old marker's icon and show the new spot's bubble. State is shared through the use case
 * (enabled flag, stored filter) and the base class's selector snapshots.
 */
package app.map.layer;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import android.text.Spanned;

import app.areainfo.convert.WifiTypes;
import app.event.IconResolver;
import app.event.ResourceUtility;
import app.event.SpotPinResolver;
import app.map.data.HasLatLng;
import app.map.data.MapEvent;
import app.map.data.SpotOnMap5GData;
import app.map.data.SpotOnMapDshopData;
import app.map.data.SpotOnMapEmptyData;
import app.map.data.SpotOnMapItem;
import app.map.data.SpotOnMapWifiData;
import kotlin.ranges.IntRange;
import io.reactivex.disposables.Disposable;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.speed.average.FetchState;
import app.speed.average.FetchStatus;
import app.speed.average.FilterType;
import app.speed.average.LayerSwitcher;
import app.speed.average.RankingStore;
import app.speed.average.SpotFilter;
import app.speed.average.WifiFilterSource;
import app.speed.average.WithMarkerFetchResult;
import app.speed.average.WithMarkerFetchResultBuilder;
import app.speed.average.ZoomState;
import app.state.Change;
import app.state.Snapshot;
import app.state.ValuePair;
import app.util.CollectionUtils;
import app.util.DebugKt;
import app.util.NumberUtils;
import app.util.Wrapper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import com.google.android.gms.maps.model.LatLng;

import kotlin.collections.CollectionsKt;

import app.rx.RxSubscriber;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import jp.co.ixvano.areainfo.R;

public final class SpotLayerPresenterImpl extends SelectableLayerPresenter<SpotOnMapItem, SpotFilter> {

    /**
     * Bubble-capable view used for marker creation, icon swaps, removal and bubble display.
     */
    private final BubbleView view;
    /**
     * Supplies filter pairs, ranking ranges, item lookups and filter results, and holds the
     * enabled flag and stored filter.
     */
    private final WifiFilterSource useCase;
    /**
     * Chooses icon resource ids for each spot kind.
     */
    private final IconResolver iconRes;
    /**
     * Converts HTML names to Spanned text and loads scaled bitmaps for marker icons.
     */
    private final ResourceUtility res;

    static {
        // Companion has only constructors and no fields, so this instance carries no state.
        new Companion(null);
    }

    /**
     * Convenience constructor that defaults the icon resolver to SpotPinResolver and the
     * schedulers to DefaultSchedulerProvider.
     */
    public SpotLayerPresenterImpl(BubbleView view, LayerSwitcher switcher, RankingStore<SpotOnMapItem, ? super SpotFilter> selector, WifiFilterSource useCase, ResourceUtility res) {
        this(view, switcher, selector, useCase, new SpotPinResolver(), res, new DefaultSchedulerProvider());
    }

    /**
     * Every argument is checked and a null one throws before any field is set; view and scheduler
     * also go to the superclass under the tag "SpotLayerPresenterImpl".
     */
    public SpotLayerPresenterImpl(BubbleView view, LayerSwitcher switcher, RankingStore<SpotOnMapItem, ? super SpotFilter> selector, WifiFilterSource useCase, IconResolver iconRes, ResourceUtility res, SchedulerProvider scheduler) {
        super("SpotLayerPresenterImpl", view, switcher, selector, scheduler);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(switcher, "switcher");
        Intrinsics.checkParameterIsNotNull(selector, "selector");
        Intrinsics.checkParameterIsNotNull(useCase, "useCase");
        Intrinsics.checkParameterIsNotNull(iconRes, "iconRes");
        Intrinsics.checkParameterIsNotNull(res, "res");
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
        this.view = view;
        this.useCase = useCase;
        this.iconRes = iconRes;
        this.res = res;
    }

    /**
     * An id of Long.MIN_VALUE marks a missing item, giving a Wrapper holding null; any other id
     * gives a Wrapper of the decorated copy from decorateData.
     */
    private static final Wrapper<SpotOnMapItem> wrapLatestData(SpotLayerPresenterImpl spotLayerPresenterImpl, SpotOnMapItem spotOnMapItem) {
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Intrinsics.checkParameterIsNotNull(spotOnMapItem, "onMapData");
        return new Wrapper<>(spotOnMapItem.getId() == Long.MIN_VALUE ? null : spotLayerPresenterImpl.decorateData(spotOnMapItem));
    }

    /**
     * Returns a display-ready copy of the item: Wi-Fi and 5G items get a link, a Spanned name, a
     * pin icon id and a category, shop items get only the Spanned name, empty items come back
     * unchanged, and any other subtype throws NoWhenBranchMatchedException.
     */
    private final SpotOnMapItem decorateData(SpotOnMapItem spotOnMapItem) {
        if (spotOnMapItem instanceof SpotOnMapWifiData) {
            SpotOnMapWifiData spotOnMapWifiData = (SpotOnMapWifiData) spotOnMapItem;
            String link;
            CharSequence url = spotOnMapWifiData.getUrl();
            // Without a URL, link to a web search for the spot name.
            if (url == null || url.length() == 0) {
                try {
                    link = "https://www.google.co.jp/search?hl=ja&q=" + URLEncoder.encode(((SpotOnMapWifiData) spotOnMapItem).getName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    DebugKt.logException(e);
                    link = null;
                }
            } else {
                link = spotOnMapWifiData.getUrl();
            }
            // The name is parsed as HTML so markup in it renders in the bubble.
            Spanned spanned = this.res.fromHtml2(spotOnMapWifiData.getName());
            int pinIcon = this.iconRes.iconByBusiness(spotOnMapWifiData.getWifiType(), false, true);
            WifiTypes.WifiType2 wifiType = spotOnMapWifiData.getWifiType();
            // The category falls back to -1 when the item has no Wi-Fi type.
            return SpotOnMapWifiData.copy$default(spotOnMapWifiData, 0L, null, null, link, spanned, null, pinIcon, wifiType != null ? wifiType.getCategory() : -1, 39, null);
        } else if (spotOnMapItem instanceof SpotOnMap5GData) {
            SpotOnMap5GData spotOnMap5GData = (SpotOnMap5GData) spotOnMapItem;
            String link;
            CharSequence url = spotOnMap5GData.getUrl();
            // Same link rule as the Wi-Fi branch: use the URL if present, otherwise a search link
            // built from the URL-encoded name.
            if (url == null || url.length() == 0) {
                try {
                    link = "https://www.google.co.jp/search?hl=ja&q=" + URLEncoder.encode(((SpotOnMap5GData) spotOnMapItem).getName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    DebugKt.logException(e);
                    link = null;
                }
            } else {
                link = spotOnMap5GData.getUrl();
            }
            Spanned spanned = this.res.fromHtml2(spotOnMap5GData.getName());
            // Unlike the Wi-Fi branch, the 5G icon also depends on the availability type.
            int pinIcon = this.iconRes.iconBy5GType(spotOnMap5GData.getWifiType(), spotOnMap5GData.getAvailableType(), false, true);
            WifiTypes.WifiType2 wifiType = spotOnMap5GData.getWifiType();
            return SpotOnMap5GData.copy$default(spotOnMap5GData, 0L, null, null, link, spanned, null, null, pinIcon, wifiType != null ? wifiType.getCategory() : -1, 103, null);
        } else if (spotOnMapItem instanceof SpotOnMapDshopData) {
            SpotOnMapDshopData spotOnMapDshopData = (SpotOnMapDshopData) spotOnMapItem;
            // Shop items keep their link and icon as they are; only the name is turned into
            // Spanned text.
            return SpotOnMapDshopData.copy$default(spotOnMapDshopData, 0L, null, null, null, this.res.fromHtml2(spotOnMapDshopData.getName()), 15, null);
        } else if (spotOnMapItem instanceof SpotOnMapEmptyData) {
            return spotOnMapItem;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reads the enabled flag and resets the use case when it is set, returning the value read
     * before the reset, so the caller still receives true for that tap.
     */
    private static final Boolean consumeFirstContact(SpotLayerPresenterImpl spotLayerPresenterImpl) {
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Boolean isEnabled = spotLayerPresenterImpl.useCase.isEnabled();
        if (isEnabled.booleanValue()) {
            spotLayerPresenterImpl.useCase.reset();
        }
        return isEnabled;
    }

    /**
     * Runs on the main thread inside the marker-click chain and shows the first-contact view only
     * when the flag read was true.
     */
    private final void onFirstContact(Boolean it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "firstContact");
        if (it.booleanValue()) {
            this.view.showFirstContact();
        }
    }

    /**
     * The boolean from the first-contact step is ignored; it only orders this lookup after that
     * step, and the base class's findMarkerId supplies the previous and current selection ids.
     */
    private static final ValuePair selectionOf(SpotLayerPresenterImpl spotLayerPresenterImpl, Marker marker, Boolean bool) {
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Intrinsics.checkParameterIsNotNull(marker, "$marker");
        Intrinsics.checkParameterIsNotNull(bool, "it");
        return spotLayerPresenterImpl.findMarkerId(marker);
    }

    /**
     * Fetches the previous item (hidePrevious true) and the current item (false) together with
     * Single.zip, then pairs the id pair with the item pair; a null id yields a Wrapper of null
     * rather than an error.
     */
    private static final SingleSource resolveCheckpoint(SpotLayerPresenterImpl spotLayerPresenterImpl, ValuePair valuePair) {
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Intrinsics.checkParameterIsNotNull(valuePair, "cp");
        return Single.zip(spotLayerPresenterImpl.fetchSelectionItems((Long) valuePair.getPrevious(), true), spotLayerPresenterImpl.fetchSelectionItems((Long) valuePair.getCurrent(), false), (pre, crr) -> toItemPair(pre, crr)).map(items -> pairWithIds(valuePair, items));
    }

    /**
     * Builds the item pair with the current wrapper's value as the first argument and the previous
     * one's as the second; either value can be null.
     */
    private static final ValuePair toItemPair(Wrapper wrapper, Wrapper wrapper2) {
        Intrinsics.checkParameterIsNotNull(wrapper, "pre");
        Intrinsics.checkParameterIsNotNull(wrapper2, "crr");
        return new ValuePair((SpotOnMapItem) wrapper2.getValue(), (SpotOnMapItem) wrapper.getValue());
    }

    /**
     * The id pair comes first and the item pair second, and onMarkerClick unpacks them in that
     * order.
     */
    private static final Pair pairWithIds(ValuePair valuePair, ValuePair valuePair2) {
        Intrinsics.checkParameterIsNotNull(valuePair, "$cp");
        Intrinsics.checkParameterIsNotNull(valuePair2, "it");
        return new Pair(valuePair, valuePair2);
    }

    /**
     * Only a Filter event changes state: its filter goes through filterFor, so a non-spot filter
     * is stored as NoFilter; every event kind completes with OnCompleted for the uuid.
     */
    private static final FetchState completeWithFilter(MapEvent mapEvent, SpotLayerPresenterImpl spotLayerPresenterImpl, String uuid) {
        Intrinsics.checkParameterIsNotNull(mapEvent, "$reason");
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Intrinsics.checkParameterIsNotNull(uuid, "$uuid");
        if (mapEvent instanceof MapEvent.Filter) {
            spotLayerPresenterImpl.useCase.setFilter(spotLayerPresenterImpl.filterFor(((MapEvent.Filter) mapEvent).getFilter()));
        }
        return new FetchState.OnCompleted(uuid);
    }

    /**
     * Passes the fetch state through unchanged after view side effects: the default view appears
     * when the use case is enabled, a Layer event hands the view the previous filter from the
     * NoFilter pair, and a Filter event hides the bubble.
     */
    private final FetchState finishUpdate(MapEvent mapEvent, FetchState fetchState) {
        if (this.useCase.isEnabled()) {
            this.view.showDefaultView();
        }
        if (mapEvent instanceof MapEvent.Layer) {
            SpotFilter filter = createFilterHolder(filterFor(FilterType.NoFilter.INSTANCE)).getPrevious();
            this.view.setData(filter);
        } else if (mapEvent instanceof MapEvent.Filter) {
            this.view.hideBubble();
        }
        return fetchState;
    }

    /**
     * Items with coordinates become (id, MarkerOptions) with the unselected icon for their kind;
     * items without coordinates become (0, null), which placeMarker counts as not placed.
     */
    private static final Pair toMarkerEntry(SpotLayerPresenterImpl spotLayerPresenterImpl, SpotOnMapItem spotOnMapItem) {
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Intrinsics.checkParameterIsNotNull(spotOnMapItem, "data");
        Pair pair2;
        if (spotOnMapItem instanceof HasLatLng) {
            HasLatLng hasLatLng = (HasLatLng) spotOnMapItem;
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(hasLatLng.getLatLng().latitude, hasLatLng.getLatLng().longitude));
            if (hasLatLng instanceof SpotOnMapWifiData) {
                markerOptions.icon(spotLayerPresenterImpl.createNormalPinIcon(((SpotOnMapWifiData) spotOnMapItem).getWifiType(), false));
            } else if (hasLatLng instanceof SpotOnMap5GData) {
                SpotOnMap5GData spotOnMap5GData = (SpotOnMap5GData) spotOnMapItem;
                markerOptions.icon(spotLayerPresenterImpl.createPinIcon(spotOnMap5GData.getWifiType(), spotOnMap5GData.getAvailableType(), false));
            } else if (hasLatLng instanceof SpotOnMapDshopData) {
                markerOptions.icon(spotLayerPresenterImpl.createLocationIcon(false));
            }
            pair2 = new Pair(Long.valueOf(spotOnMapItem.getId()), markerOptions);
        } else {
            pair2 = new Pair(0L, null);
        }
        return pair2;
    }

    /**
     * Creates a marker only when options exist, then registers it under the item id through
     * updateMarker so later selection lookups can find it; returns whether a marker was placed.
     */
    private static final Boolean placeMarker(SpotLayerPresenterImpl spotLayerPresenterImpl, String uuid, List list, Pair pair2) {
        boolean placed;
        Intrinsics.checkParameterIsNotNull(spotLayerPresenterImpl, "this$0");
        Intrinsics.checkParameterIsNotNull(uuid, "$uuid");
        Intrinsics.checkParameterIsNotNull(list, "$addTarget");
        Intrinsics.checkParameterIsNotNull(pair2, "$dstr$id$options");
        long longValue = ((Number) pair2.getFirst()).longValue();
        MarkerOptions markerOptions = (MarkerOptions) pair2.getSecond();
        if (markerOptions != null) {
            // A random long from NumberUtils.randomLong between 0 and 1000 is passed to
            // createMarker with each marker.
            long randomLong = NumberUtils.randomLong(0L, 1000L, false);
            // list.size() is the size of the whole addTarget list, so every marker in one batch
            // gets the same value, not its own index.
            spotLayerPresenterImpl.updateMarker(longValue, spotLayerPresenterImpl.view.createMarker(uuid, list.size(), markerOptions, randomLong));
            placed = true;
        } else {
            placed = false;
        }
        return Boolean.valueOf(placed);
    }

    /**
     * Counts the true entries, for example [true, false, true] gives 2; a null entry fails the
     * check and throws.
     */
    private static final Integer countTrue(List<Boolean> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Collection<Boolean> trueItems = new ArrayList<>();
        for (Boolean next : list) {
            Intrinsics.checkExpressionValueIsNotNull(next, "it");
            if (next.booleanValue()) {
                trueItems.add(next);
            }
        }
        return Integer.valueOf(trueItems.size());
    }

    /**
     * When CollectionUtils.pairOf yields a pair, the marker icon is swapped to its tapped size and
     * the bubble variant for the item's kind is shown; empty data, or no pair at all (such as when
     * no snapshot matched), clears the bubble.
     */
    private final void showSpot(String uuid, SpotOnMapItem spotOnMapItem, Snapshot<Marker> snapshot) {
        Unit unit;
        Pair pairOf = CollectionUtils.pairOf(spotOnMapItem, snapshot);
        if (pairOf != null) {
            Pair pair2 = pairOf;
            SpotOnMapItem spotOnMapItem2 = (SpotOnMapItem) pair2.getFirst();
            Snapshot snapshot2 = (Snapshot) pair2.getSecond();
            if (spotOnMapItem2 instanceof SpotOnMapWifiData) {
                SpotOnMapWifiData spotOnMapWifiData = (SpotOnMapWifiData) spotOnMapItem2;
                BitmapDescriptor createNormalPinIcon = createNormalPinIcon(spotOnMapWifiData.getWifiType(), true);
                // A null bitmap leaves the marker icon as it is, but the bubble text is still
                // shown.
                if (createNormalPinIcon != null) {
                    this.view.updateMarker((Marker) snapshot2.getContents(), createNormalPinIcon);
                }
                this.view.showText(uuid, spotOnMapWifiData.getSpanned(), spotOnMapWifiData.getIconRes(), spotOnMapWifiData.getCategory(), spotOnMapWifiData.getUrl());
            } else if (spotOnMapItem2 instanceof SpotOnMap5GData) {
                SpotOnMap5GData spotOnMap5GData = (SpotOnMap5GData) spotOnMapItem2;
                BitmapDescriptor createPinIcon = createPinIcon(spotOnMap5GData.getWifiType(), spotOnMap5GData.getAvailableType(), true);
                if (createPinIcon != null) {
                    this.view.updateMarker((Marker) snapshot2.getContents(), createPinIcon);
                }
                // The millimetre-wave guide text is used when the availability is Wi-Fi or 5G
                // millimetre wave. Every other availability uses the plain 5G guide.
                this.view.showTitle(uuid, spotOnMap5GData.getSpanned(), (Intrinsics.areEqual(spotOnMap5GData.getAvailableType(), WifiTypes.Wifi5GMm.INSTANCE) || Intrinsics.areEqual(spotOnMap5GData.getAvailableType(), WifiTypes.FiveGMm.INSTANCE)) ? R.string.layer_spot_marker_guide_5g_mm_wave : R.string.layer_spot_marker_guide_5g, spotOnMap5GData.getUrl());
            } else if (spotOnMapItem2 instanceof SpotOnMapDshopData) {
                SpotOnMapDshopData spotOnMapDshopData = (SpotOnMapDshopData) spotOnMapItem2;
                BitmapDescriptor createLocationIcon = createLocationIcon(true);
                if (createLocationIcon != null) {
                    this.view.updateMarker((Marker) snapshot2.getContents(), createLocationIcon);
                }
                // Shop items use the description bubble with the Spanned name and their URL.
                this.view.showDescription(uuid, spotOnMapDshopData.getSpanned(), spotOnMapDshopData.getUrl());
            } else if (spotOnMapItem2 instanceof SpotOnMapEmptyData) {
                this.view.clearBubble(uuid);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            this.view.clearBubble(uuid);
        }
    }

    /**
     * Loads the 5G pin for the given Wi-Fi and availability types; selected passes the tapped
     * dimension for both size arguments and unselected passes the normal one for both.
     */
    private final BitmapDescriptor createPinIcon(WifiTypes.WifiType2 wifiType, WifiTypes.AvailableType availableType, boolean selected) {
        return this.res.loadBitmap(IconResolver.DefaultImpls.iconBy5GTypeWithDefaults(this.iconRes, wifiType, availableType, true, false, 8, null), selected ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal, !selected ? R.dimen.image_size_fgmt_map_on_map_pin_normal : R.dimen.image_size_fgmt_map_on_map_pin_tapped);
    }

    /**
     * Same sizing rule as createPinIcon, using the flag icon that marks shop locations.
     */
    private final BitmapDescriptor createLocationIcon(boolean selected) {
        return this.res.loadBitmap(this.iconRes.iconForFlag(true), selected ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal, !selected ? R.dimen.image_size_fgmt_map_on_map_pin_normal : R.dimen.image_size_fgmt_map_on_map_pin_tapped);
    }

    /**
     * Same sizing rule as createPinIcon, using the business icon for the Wi-Fi type.
     */
    private final BitmapDescriptor createNormalPinIcon(WifiTypes.WifiType2 wifiType, boolean selected) {
        return this.res.loadBitmap(IconResolver.DefaultImpls.iconByBusinessWithDefaults(this.iconRes, wifiType, true, false, 4, null), selected ? R.dimen.image_size_fgmt_map_on_map_pin_tapped : R.dimen.image_size_fgmt_map_on_map_pin_normal, !selected ? R.dimen.image_size_fgmt_map_on_map_pin_normal : R.dimen.image_size_fgmt_map_on_map_pin_tapped);
    }

    @Override
    protected Change<SpotFilter> createFilterHolder(SpotFilter filter) {
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        return this.useCase.getFilterPair(filter);
    }

    @Override
    protected Single<FetchState> completeLayer(String uuid, MapEvent reason) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Single<FetchState> fromCallable = Single.fromCallable(() -> completeWithFilter(reason, this, uuid));
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "fromCallable {\n         …Completed(uuid)\n        }");
        return fromCallable;
    }

    @Override
    protected Single<FetchState> loadLayer(String uuid, boolean fullLoad, MapEvent reason) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Single<FetchState> map = super.loadLayer(uuid, fullLoad, reason).map(updated -> finishUpdate(reason, updated));
        Intrinsics.checkExpressionValueIsNotNull(map, "super.onUpdate(uuid, con…    updated\n            }");
        return map;
    }

    @Override
    public SpotFilter filterFor(FilterType filterType) {
        Intrinsics.checkParameterIsNotNull(filterType, "filterType");
        if (filterType instanceof SpotFilter) {
            return (SpotFilter) filterType;
        }
        return FilterType.NoFilter.INSTANCE;
    }

    @Override
    protected Single<Integer> queryMarkers(String uuid, List<?> addTarget, List<?> existing, SpotFilter filter) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(addTarget, "addTarget");
        Intrinsics.checkParameterIsNotNull(existing, "existing");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        Collection<SpotOnMapItem> spotItems = new ArrayList<>();
        for (Object element : addTarget) {
            if (element instanceof SpotOnMapItem) {
                spotItems.add((SpotOnMapItem) element);
            }
        }
        // This chain has no scheduler of its own, so markers are created on whichever thread
        // subscribes.
        Single<Integer> map = Observable.fromIterable(spotItems).map(item -> toMarkerEntry(this, item)).map(entry -> placeMarker(this, uuid, addTarget, entry)).toList().map(list -> countTrue(list));
        Intrinsics.checkExpressionValueIsNotNull(map, "fromIterable(addTarget.f…list.filter { it }.size }");
        return map;
    }

    @Override
    protected void applySelection(SpotOnMapItem item, Snapshot<Marker> marker) {
        BitmapDescriptor createLocationIcon;
        Pair pairOf = CollectionUtils.pairOf(item, marker);
        if (pairOf != null) {
            Pair pair2 = pairOf;
            SpotOnMapItem spotOnMapItem = (SpotOnMapItem) pair2.getFirst();
            Snapshot snapshot = (Snapshot) pair2.getSecond();
            if (spotOnMapItem instanceof SpotOnMapWifiData) {
                createLocationIcon = createNormalPinIcon(((SpotOnMapWifiData) spotOnMapItem).getWifiType(), false);
            } else if (spotOnMapItem instanceof SpotOnMap5GData) {
                SpotOnMap5GData spotOnMap5GData = (SpotOnMap5GData) spotOnMapItem;
                createLocationIcon = createPinIcon(spotOnMap5GData.getWifiType(), spotOnMap5GData.getAvailableType(), false);
            } else if (spotOnMapItem instanceof SpotOnMapDshopData) {
                createLocationIcon = createLocationIcon(false);
            } else if (spotOnMapItem instanceof SpotOnMapEmptyData) {
                return;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            if (createLocationIcon != null) {
                this.view.updateMarker((Marker) snapshot.getContents(), createLocationIcon);
            }
        }
    }

    @Override
    protected Pair<IntRange, IntRange> transformerFor(SpotFilter filter) {
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        return this.useCase.observeRanking(filter);
    }

    @Override
    protected Single<Wrapper<SpotOnMapItem>> fetchSelectionItems(Long selection, boolean hidePrevious) {
        Single<Wrapper<SpotOnMapItem>> just;
        String message;
        if (selection == null) {
            just = Single.just(new Wrapper(null));
            message = "{\n            Single.just(Wrapper(null))\n        }";
        } else {
            just = this.useCase.observeItem(selection).map(item -> wrapLatestData(this, item));
            message = "{\n            useCase.fi…              }\n        }";
        }
        Intrinsics.checkExpressionValueIsNotNull(just, message);
        return just;
    }

    @Override
    protected void setMarkers(List<Marker> removeTarget) {
        Intrinsics.checkParameterIsNotNull(removeTarget, "removeTarget");
        Snapshot<Marker> selected = getCurrentSelection();
        for (Marker marker : removeTarget) {
            this.view.removeMarker(marker);
            if (Intrinsics.areEqual(marker, selected == null ? null : selected.getContents())) {
                findMarkerId(null);
                this.view.hideBubble();
            }
        }
    }

    @Override
    public void onMarkerClick(String uuid, Marker marker) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(marker, "marker");
        Single single = Single.fromCallable(() -> consumeFirstContact(this)).subscribeOn(getScheduler().io2()).observeOn(getScheduler().mainThread2()).doOnSuccess(firstContact -> onFirstContact(firstContact)).observeOn(getScheduler().io2()).map(it -> selectionOf(this, marker, it)).flatMap(cp -> resolveCheckpoint(this, cp)).observeOn(getScheduler().mainThread2());
        Intrinsics.checkExpressionValueIsNotNull(single, "fromCallable {\n         …observeOn(scheduler.ui())");
        // Any failure in the chain is logged and the bubble for this uuid cleared, so no stale
        // bubble stays open.
        Disposable disposable = RxSubscriber.subscribe(single, error -> {
            Intrinsics.checkParameterIsNotNull(error, "it");
            DebugKt.logError(error);
            this.view.clearBubble(uuid);
            return Unit.INSTANCE;
        }, result -> {
            Pair pair2 = (Pair) result;
            ValuePair ids = (ValuePair) pair2.getFirst();
            ValuePair items = (ValuePair) pair2.getSecond();
            // Restore the normal icon of the previously selected marker.
            Snapshot previousSnapshot = null;
            // Snapshots are matched by timestamp against the marker id. If none matches, the
            // snapshot is null, applySelection does nothing and showSpot clears the bubble.
            for (Snapshot<Marker> snapshot : getSelector().getItems()) {
                Long previousId = (Long) ids.getPrevious();
                if (previousId != null && snapshot.getTimestamp() == previousId.longValue()) {
                    previousSnapshot = snapshot;
                    break;
                }
            }
            // With no previous selection the snapshot stays null, so applySelection changes
            // nothing.
            applySelection((SpotOnMapItem) items.getPrevious(), previousSnapshot);
            // Show the newly selected spot.
            Snapshot currentSnapshot = null;
            // Same timestamp match as above, now for the current id.
            for (Snapshot<Marker> snapshot : getSelector().getItems()) {
                Long currentId = (Long) ids.getCurrent();
                if (currentId != null && snapshot.getTimestamp() == currentId.longValue()) {
                    currentSnapshot = snapshot;
                    break;
                }
            }
            showSpot(uuid, (SpotOnMapItem) items.getCurrent(), currentSnapshot);
            return Unit.INSTANCE;
        });
        // The subscription goes into the shared store so it is disposed together with the
        // presenter's other subscriptions.
        getStore().add(disposable);
    }

    @Override
    protected void onSelectionRemoved() {
        this.view.clearMarkers();
        subscribeSelection(null);
    }

    @Override
    protected Single<WithMarkerFetchResult> onPreUpdateMarkers(MapEvent reason) {
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        SpotFilter resolveFilter = resolveFilter(reason, true);
        Single<WithMarkerFetchResult> just;
        if (!(resolveFilter instanceof FilterType.WifiCafeFilter) && !(resolveFilter instanceof FilterType.WifiAllFilter) && !(resolveFilter instanceof FilterType.DShopFilter) && !(resolveFilter instanceof FilterType.FiveGFilter)) {
            just = Single.just(new WithMarkerFetchResultBuilder().setStatus(FetchStatus.FAILED_SPOT_BY_NO_FILTER).setRequestClearViews(false).setRequestClearMarkers(true).build());
            Intrinsics.checkExpressionValueIsNotNull(just, "{\n                Single…          )\n            }");
        } else {
            just = this.useCase.observeFilterResult(reason);
        }
        Single<WithMarkerFetchResult> subscribeOn = just.subscribeOn(getScheduler().io2());
        Intrinsics.checkExpressionValueIsNotNull(subscribeOn, "mapToIndependentFilter(r…bscribeOn(scheduler.io())");
        return subscribeOn;
    }

    @Override
    public void onMarkerIdClick(String uuid, long id) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
    }

    @Override
    public void clearSpots() {
        if (this.useCase.isEnabled()) {
            this.useCase.reset();
        }
        super.clearSpots();
    }

    @Override
    public void selectSpot(String uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        if (this.useCase.isEnabled()) {
            this.useCase.reset();
        }
        this.view.clearMarkers();
        subscribeSelection(() -> {
            this.view.showMessage(uuid);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected List<ZoomState> getItems() {
        return CollectionsKt.listOf(new ZoomState.ZoomWide(R.string.msg_map_on_map_zoom_alert_marker_wide), new ZoomState.ZoomNarrow(R.string.msg_map_on_map_zoom_alert_marker_narrow), new ZoomState.ZoomWideNoConnection(R.string.error_map_on_map_network, R.string.msg_map_on_map_zoom_alert_marker_wide), new ZoomState.ZoomNarrowNoConnection(R.string.error_map_on_map_network, R.string.msg_map_on_map_zoom_alert_marker_narrow), new ZoomState.NoConnection(R.string.error_map_on_map_network));
    }

    @Override
    protected void refresh() {
        super.refresh();
        getLayerView().dismissAll();
    }

    /**
     * Holds no state beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
