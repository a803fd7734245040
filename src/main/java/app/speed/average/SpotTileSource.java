/*
 * Serves Wi-Fi, 5G and shop spot markers from a ThroughputRepository and decides how to react to
 * each map event. The active filter is kept in the repository as an integer code: currentFilter
 * reads it, setFilter writes it, and toRepoType maps filters to codes. observeFilterResult
 * compares the requested filter with the stored one and picks one of several refresh paths. It
 * stores the new filter only after that path succeeds. The paths share a one-minute refresh timer
 * and a cache of visible tiles, so only tiles that newly enter view are loaded from the
 * repository.
 */
package app.speed.average;

import com.google.android.gms.maps.model.LatLngBounds;

import app.areainfo.convert.EntityMapper;
import app.event.MapGeometry;
import app.map.data.MapEvent;
import app.map.data.SpotOnMapEmptyData;
import app.map.data.SpotOnMapItem;
import app.map.data.TileData;
import kotlin.Pair;
import app.presenter.ThroughputRepository;
import kotlin.ranges.IntRange;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Change;
import app.state.RectD;
import app.util.Clock;
import app.util.SystemClockSource;

import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SpotTileSource extends MarkerCache<SpotOnMapItem, SpotFilter> implements WifiFilterSource {

  /**
   * One minute, which is 60,000 ms.
   */
  private static final long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(1);

  private final ThroughputRepository repo;
  private final TileOperations tiles;
  /**
   * Tiles currently covered by the view. Only fetchTiles changes this list, and it replaces the
   * whole contents on each change.
   */
  private final List<TileData> currentTiles;
  private final Clock clock;
  /**
   * Null until the first shouldRefresh call, which makes that call report a refresh.
   */
  private Long lastRefreshTime;
  /**
   * Bounds of the tile found at the current zoom in loadTiles. Null until such a tile is found,
   * which forces boundsChanged to report a change.
   */
  private LatLngBounds lastBounds;

  public SpotTileSource(ThroughputRepository repo) {
    // Uses the default tile calculator, the system clock and the default scheduler provider.
    this(repo, new TileCalculator(), new SystemClockSource(), new DefaultSchedulerProvider());
  }

  public SpotTileSource(ThroughputRepository repo, TileOperations tiles, Clock to, SchedulerProvider scheduler) {
    super(scheduler);

    this.repo = repo;
    this.tiles = tiles;
    this.clock = to;
    this.currentTiles = new ArrayList<>();
  }

  /** Maps the filter code stored in the repository to a filter. */
  private final SpotFilter currentFilter() {
    // Code 17 and any unknown code, including the 0 that toRepoType gives unknown filters, fall to
    // WifiCafeFilter.
    switch (this.repo.getLimit()) {
      case 18:
        return FilterType.WifiAllFilter.INSTANCE;
      case 19:
        return FilterType.DShopFilter.INSTANCE;
      case 20:
        return FilterType.FiveGFilter.INSTANCE;
      default:
        return FilterType.WifiCafeFilter.INSTANCE;
    }
  }

  private final boolean isSpotChangeFor5G(FilterType filter) {
    // True when the stored filter is DShop and the requested one is any of the three Wi-Fi or 5G
    // filters, that is, when leaving the shop filter.
    if (Objects.equals(this.currentFilter(), FilterType.DShopFilter.INSTANCE) && (filter instanceof FilterType.WifiCafeFilter || filter instanceof FilterType.WifiAllFilter || filter instanceof FilterType.FiveGFilter)) {
      return true;
    }

    return false;
  }

  private final boolean isSpotChangeFromAny(FilterType filter) {
    SpotFilter currentFilter = this.currentFilter();
    // True only when the stored filter is WifiCafe, WifiAll or FiveG and the requested filter is
    // DShop.
    if (!(currentFilter instanceof FilterType.WifiCafeFilter) && !Objects.equals(currentFilter, FilterType.WifiAllFilter.INSTANCE) && !(currentFilter instanceof FilterType.FiveGFilter) || !(filter instanceof FilterType.DShopFilter)) {
      return false;
    }

    return true;
  }

  private final boolean isSpotMixedChange(FilterType filter) {
    SpotFilter currentFilter = this.currentFilter();
    // True when switching in either direction between a Wi-Fi filter (cafe or all) and FiveG.
    if ((currentFilter instanceof FilterType.WifiCafeFilter || Objects.equals(currentFilter, FilterType.WifiAllFilter.INSTANCE)) && filter instanceof FilterType.FiveGFilter) {
      return true;
    } else {
      if (currentFilter instanceof FilterType.FiveGFilter && (filter instanceof FilterType.WifiCafeFilter || Objects.equals(filter, FilterType.WifiAllFilter.INSTANCE))) {
        return true;
      } else {
        return false;
      }
    }
  }

  private final boolean isSpotDocomoChange(FilterType filter) {
    SpotFilter currentFilter = this.currentFilter();
    // True when both the stored and the requested filter are WifiCafe or WifiAll, including a
    // switch to the same filter.
    if ((Objects.equals(currentFilter, FilterType.WifiCafeFilter.INSTANCE) || Objects.equals(currentFilter, FilterType.WifiAllFilter.INSTANCE)) && (filter instanceof FilterType.WifiCafeFilter || filter instanceof FilterType.WifiAllFilter)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Inverse of currentFilter for the four known filters, so storing a filter and reading it back
   * returns the same kind; any other filter stores 0, which reads back as WifiCafe.
   */
  private final int toRepoType(SpotFilter filter) {
    if (filter instanceof FilterType.WifiCafeFilter) {
      return 17;
    } else if (filter instanceof FilterType.WifiAllFilter) {
      return 18;
    } else if (filter instanceof FilterType.FiveGFilter) {
      return 20;
    } else {
      return filter instanceof FilterType.DShopFilter ? 19 : 0;
    }
  }

  /** True on the first call and whenever the refresh interval has passed; always records the current time. */
  private final boolean shouldRefresh() {
    // The timestamp is overwritten on every call, so calls at 0 s, 50 s and 100 s report true,
    // false, false: each gap is under the interval.
    Long lastRefreshTime = this.lastRefreshTime;
    long now = this.clock.wallTimeMillis();
    boolean result = lastRefreshTime == null || now - lastRefreshTime > refreshIntervalMillis;
    this.lastRefreshTime = now;
    return result;
  }

  private final boolean boundsChanged(LatLngBounds bounds, Change<Integer> zoom) {
    LatLngBounds lastBounds = this.lastBounds;
    // The plain | operators evaluate every operand. Any one of these makes the result true: an
    // empty cache, no recorded bounds, or a zoom change such as 14 to 15.
    boolean result = currentTiles.isEmpty() | lastBounds == null | zoom.getPrevious().intValue() != zoom.getCurrent().intValue();
    // A view that leaves the last recorded tile bounds also counts as a change.
    return !MapGeometry.INSTANCE.isWithin(bounds, this.lastBounds) | result;
  }

  private final List<TileData> loadTiles(SpotFilter filter, LatLngBounds bounds, Change<Integer> zoom) {
    // Tiles are computed at the capped zoom; for example, a current zoom of 18 with a filter
    // maximum of 16 yields zoom-16 tiles.
    int limitedZoom = this.limitTileCount(filter, zoom.getCurrent().intValue());
    List<TileData> nextTiles = tiles.getTiles(bounds, limitedZoom, 1);
    // Looks up the tile at the uncapped zoom. When none is found, lastBounds keeps its old value.
    RectD tile = this.tiles.findTileAtZoom(nextTiles, zoom.getCurrent().intValue());
    if (tile != null) {
      this.lastBounds = tiles.boundsOf(tile);
    }

    return nextTiles;
  }

  /** Returns the tiles that are new since the last call, or an empty list if the visible area did not change. */
  private final Single<List<TileData>> fetchTiles(SpotFilter filter, LatLngBounds bounds, Change<Integer> zoom) {
    return Single.fromCallable(() -> {
      List<TileData> currentTiles = this.currentTiles;
      List<TileData> fullTiles;
      List<TileData> resultTiles;
      if (this.boundsChanged(bounds, zoom)) {
        // The full tile set for the view. What is returned is only the part not already cached.
        fullTiles = this.loadTiles(filter, bounds, zoom);
        // Intersect and subtract must run before clear. The local currentTiles is the same list object
        // as the field.
        List<TileData> keptTiles = this.tiles.intersectTiles(currentTiles, fullTiles);
        // Only the tiles in fullTiles that are not in the intersection are returned. Both lists
        // are kept in the cache.
        resultTiles = this.tiles.subtractTiles(fullTiles, keptTiles);
        // After this the cache holds kept plus new tiles, so tiles that left the view drop out.
        this.currentTiles.clear();
        this.currentTiles.addAll(keptTiles);
        this.currentTiles.addAll(resultTiles);
      } else {
        // An unchanged view loads nothing and leaves the cache as it is.
        resultTiles = Collections.emptyList();
      }

      return resultTiles;
    });
  }

  private final Single<WithMarkerFetchResult> refreshSpotFilter(SpotFilter filter, LatLngBounds bounds, Change<Integer> zoom) {
    // Reading the timer inside fromCallable defers it until subscription, so the timestamp moves
    // only when the result is actually consumed.
    return Single.fromCallable(() -> shouldRefresh())
        .flatMap(refresh -> {
          // The failure status tells a switch to 5G apart from a switch to any other filter.
          FetchStatus failed = (filter instanceof FilterType.FiveGFilter) ? FetchStatus.FAILED_SPOT_BY_FILTER_TO_5G : FetchStatus.FAILED_SPOT_BY_FILTER_TO_ANY_WIFI;
          return confirmAndFetchTiles(filter, bounds, zoom, refresh, failed);
        })
        .map(status -> new WithMarkerFetchResultBuilder()
            .setStatus(status)
            .setRequestClearMarkers(true)
            .setRequestClearViews(false)
            .build());
  }

  private final Single<WithMarkerFetchResult> refreshLayer() {
    // Refreshes only through observeByFlag and loads no tiles. A result other than Succeeded is
    // reported as the Docomo filter failure.
    return Single.fromCallable(() -> shouldRefresh())
        .flatMap(refresh -> repo.observeByFlag(refresh))
        .map(result -> new WithMarkerFetchResultBuilder()
            .setStatus(result instanceof EntityMapper.UpdateResult.Succeeded ? FetchStatus.SUCCEED : FetchStatus.FAILED_SPOT_BY_FILTER_TO_DOCOMO)
            .setRequestClearMarkers(true)
            .setRequestClearViews(false)
            .build());
  }

  private final Single<WithMarkerFetchResult> refreshLayerFor(LatLngBounds bounds, Change<Integer> zoom) {
    // Runs the flag refresh and the tile fetch together through zip. The result is SUCCEED only
    // when both succeed, otherwise FAILED_SPOT_BY_LAYER, and an error from either fails the whole
    // result.
    return Single.fromCallable(() -> shouldRefresh())
        .flatMap(refresh -> Single.zip(
            repo.observeByFlag(refresh),
            confirmAndFetchTiles(getFilterPair(FilterType.WifiCafeFilter.INSTANCE).getPrevious(), bounds, zoom, refresh, FetchStatus.FAILED_SPOT_BY_LAYER),
            (EntityMapper.UpdateResult dshop, FetchStatus wifi) -> new WithMarkerFetchResultBuilder()
                .setStatus(dshop instanceof EntityMapper.UpdateResult.Succeeded ? (wifi == FetchStatus.SUCCEED ? FetchStatus.SUCCEED : FetchStatus.FAILED_SPOT_BY_LAYER) : FetchStatus.FAILED_SPOT_BY_LAYER)
                .setRequestClearMarkers(true)
                .setRequestClearViews(false)
                .build()));
  }

  /**
   * Clears both markers and views.
   */
  private static final WithMarkerFetchResult successWithRefresh() {
    return (new WithMarkerFetchResultBuilder())
        .setStatus(FetchStatus.SUCCEED)
        .setRequestClearMarkers(true)
        .setRequestClearViews(true)
        .build();
  }

  /**
   * Keeps the markers and clears only the views.
   */
  private static final WithMarkerFetchResult successWithoutRefresh() {
    return (new WithMarkerFetchResultBuilder())
        .setStatus(FetchStatus.SUCCEED)
        .setRequestClearMarkers(false)
        .setRequestClearViews(true)
        .build();
  }

  /**
   * The tile list is ignored; nothing is cleared.
   */
  private static final WithMarkerFetchResult successIgnoringTiles(List<TileData> it) {
    return (new WithMarkerFetchResultBuilder())
        .setStatus(FetchStatus.SUCCEED)
        .setRequestClearMarkers(false)
        .setRequestClearViews(false)
        .build();
  }

  /** Stores the filter carried by a filter event once its result is available. */
  private static final WithMarkerFetchResult applyResult(MapEvent reason, SpotTileSource source, WithMarkerFetchResult result) {
    // Because this runs in map, the filter is stored only when the chosen branch succeeds; the
    // branch predicates therefore still compare against the old filter.
    if (reason instanceof MapEvent.Filter && ((MapEvent.Filter) reason).getFilter() instanceof SpotFilter) {
      source.setFilter((SpotFilter) ((MapEvent.Filter) reason).getFilter());
    }

    return result;
  }

  @Override
  public Single<WithMarkerFetchResult> observeFilterResult(MapEvent reason) {
    Single<WithMarkerFetchResult> branch;
    // Branch order matters: each Filter test is tried only after the ones above it fail, and the
    // final else handles map movement and any filter change the predicates do not match.
    if (reason instanceof MapEvent.Layer) {
      branch = this.refreshLayerFor(reason.getBounds(), reason.getZoom());
    } else if (reason instanceof MapEvent.Filter && this.isSpotChangeFromAny(((MapEvent.Filter) reason).getFilter())) {
      branch = refreshLayer();
    } else if (reason instanceof MapEvent.Filter && this.isSpotChangeFor5G(((MapEvent.Filter) reason).getFilter())) {
      branch = refreshSpotFilter((SpotFilter) ((MapEvent.Filter) reason).getFilter(), reason.getBounds(), reason.getZoom());
    } else if (reason instanceof MapEvent.Filter && this.isSpotMixedChange(((MapEvent.Filter) reason).getFilter())) {
      branch = Single.fromCallable(() -> successWithRefresh());
    } else if (reason instanceof MapEvent.Filter && this.isSpotDocomoChange(((MapEvent.Filter) reason).getFilter())) {
      branch = Single.fromCallable(() -> successWithoutRefresh());
    } else {
      // While the stored code is 19 (DShop), moves and marker clicks only update the tile cache
      // and load no items. Any other event, or any other filter, goes through updateTilesAndMerge
      // with the stored filter.
      branch = !(reason instanceof MapEvent.ZoomOrMoving || reason instanceof MapEvent.MarkerClicked) || this.repo.getLimit() != 19
          ? this.updateTilesAndMerge(this.currentFilter(), reason.getBounds(), reason.getZoom())
          : this.fetchTiles(FilterType.DShopFilter.INSTANCE, reason.getBounds(), reason.getZoom())
              .map(list -> successIgnoringTiles(list));
    }

    // Every branch passes through applyResult, so a successful Filter event always updates the
    // stored filter.
    return branch.map(result -> applyResult(reason, this, result));
  }

  private final Single<WithMarkerFetchResult> updateTilesAndMerge(SpotFilter filter, LatLngBounds bounds, Change<Integer> zoom) {
    return this.fetchTiles(filter, bounds, zoom)
        .flatMap(next -> {
          WithMarkerFetchResultBuilder builder = (new WithMarkerFetchResultBuilder())
              .setStatus(FetchStatus.SUCCEED)
              .setRequestClearMarkers(false)
              .setRequestClearViews(false);

          // With no new tiles the result is SUCCEED without a repository call. Otherwise the
          // outcome of loading the new tiles decides between SUCCEED and the moving failure
          // status.
          return next.isEmpty()
              ? Single.just(builder.build())
              : repo.observeByTypes(next)
                  .map(result -> {
                    // The builder is shared with the enclosing lambda; only its status is changed
                    // here before building.
                    builder.setStatus(result instanceof EntityMapper.UpdateResult.Succeeded ? FetchStatus.SUCCEED : FetchStatus.FAILED_SPOT_BY_MOVING_ANY_WIFI);
                    return builder.build();
                  });
        });
  }

  private final Single<FetchStatus> confirmAndFetchTiles(SpotFilter filter, LatLngBounds bounds, Change<Integer> zoom, boolean refresh, FetchStatus failed) {
    // The mode check runs before the tile fetch, so the tile cache is updated even when the check
    // then reports Unchanged.
    return repo.observeMode(refresh)
        .flatMap(confirmResult -> fetchTiles(filter, bounds, zoom)
            .map(nextTiles -> new Pair<>(confirmResult, nextTiles)))
        .flatMap(pair -> {
          EntityMapper.UpdateResult r = pair.component1();
          List<TileData> next = pair.component2();
          // Unchanged is reported as the caller's failure status whether or not new tiles were
          // found.
          if (r instanceof EntityMapper.UpdateResult.Unchanged) {
            return Single.just(failed);
          }
          if (!next.isEmpty()) {
            return repo.observeByTypes(next)
                .map(result -> result instanceof EntityMapper.UpdateResult.Succeeded ? FetchStatus.SUCCEED : failed);
          }
          // A changed mode with no new tiles counts as success.
          return Single.just(FetchStatus.SUCCEED);
        });
  }

  /** Caps the zoom at the filter's maximum zoom. */
  private final int limitTileCount(SpotFilter filter, int zoom) {
    int maxZoom = getMaxZoom(filter);
    return maxZoom < zoom ? maxZoom : zoom;
  }

  @Override
  public int getMaxTileCount(SpotFilter filter) {
    // No cap applies to spot tiles, unlike the fixed 100 of the ranking source.
    return Integer.MAX_VALUE;
  }

  @Override
  public Single<List<SpotOnMapItem>> getTilesByIds(SpotFilter filter, Long[] ids) {
    // Type and zoom range both follow the filter passed in, not the stored one.
    return this.repo.loadItems(this.toRepoType(filter), new IntRange(this.getMinZoom(filter), this.getMaxZoom(filter)), ids);
  }

  @Override
  public Single<List<Long>> findTileIdsInBounds(SpotFilter filter, double topLatitude, double topLongitude, double bottomLatitude, double bottomLongitude, int limit) {
    return this.repo.findIdsInArea(this.toRepoType(filter), topLatitude, topLongitude, bottomLatitude, bottomLongitude, limit);
  }

  public int getMaxZoom(SpotFilter filter) {
    if (filter instanceof FilterType.DShopFilter) {
      return 21;
    } else {
      // Filters other than DShop use the upper bound of the repository's sort order range as their
      // maximum zoom; DShop is fixed at 21.
      return this.repo.getSortOrder().getLast();
    }
  }

  @Override
  public Pair<IntRange, IntRange> observeRanking(SpotFilter filter) {
    SpotFilter currentFilter = this.currentFilter();
    IntRange currentRange = new IntRange(
        this.getMinZoom(currentFilter),
        this.getMaxZoom(currentFilter));

    // The first element is null when the requested filter is none of the four known filters. The
    // second always describes the stored filter.
    return new Pair<>(
        (!(filter instanceof FilterType.DShopFilter)) && (!(filter instanceof FilterType.WifiCafeFilter)) && (!Objects.equals(filter, FilterType.WifiAllFilter.INSTANCE)) && (!Objects.equals(filter, FilterType.FiveGFilter.INSTANCE)) ? null :
            new IntRange(
                this.getMinZoom(filter),
                this.getMaxZoom(filter)),
        currentRange);
  }

  public int getMinZoom(SpotFilter filter) {
    // DShop starts at zoom 12; other filters start at the lower bound of the sort order range.
    return (!(filter instanceof FilterType.DShopFilter)) ? this.repo.getSortOrder().getFirst() : 12;
  }

  @Override
  public Single<SpotOnMapItem> observeItem(long id) {
    Maybe<SpotOnMapItem> item;
    switch (this.repo.getLimit()) {
      case 17:
      case 18:
        // The cast to int keeps only the low 32 bits of the id.
        item = this.repo.findByIndex((int) id);
        break;
      case 19:
        item = this.repo.findById(id);
        break;
      case 20:
        item = this.repo.findNearest((int) id);
        break;
      default:
        // Unknown codes look nothing up and so always yield the placeholder.
        item = Maybe.empty();
        break;
    }

    // An id that is not found becomes a SpotOnMapEmptyData placeholder for that id instead of an
    // empty result.
    return item.defaultIfEmpty(new SpotOnMapEmptyData(id)).switchIfEmpty(Single.just(new SpotOnMapEmptyData(id)));
  }

  @Override
  public void reset() {
    this.repo.setLastTime(this.clock.wallTimeMillis());
  }

  @Override
  public void setFilter(SpotFilter filter) {
    this.repo.setLimit(this.toRepoType(filter));
  }

  @Override
  public boolean isEnabled() {
    // Reports enabled only while the repository holds no last time; reset stores the current wall
    // time there.
    return this.repo.getLastTime() == null;
  }

  @Override
  public Change<SpotFilter> getFilterPair(SpotFilter filter) {
    // Pairs the given filter with the filter read from the repository.
    return new Change<>(filter, this.currentFilter());
  }
}
