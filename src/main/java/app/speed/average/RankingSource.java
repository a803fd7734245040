/*
 * Serves ranking map parts from an ItemRepository as a marker layer. Filters play no part here:
 * every query uses repository type 0 and the fixed zoom range 8 to 21. observeLayers and
 * getStatusStream both read the status half of the repository's observed pair. observeLayers turns
 * that status into a fetch result by matching its integer code against FetchStatus codes. reset
 * and isEnabled share the repository's last-time value.
 */
package app.speed.average;

import app.areainfo.convert.RankingMapper;
import app.map.data.MapPart;
import kotlin.Pair;
import app.presenter.ItemRepository;
import kotlin.ranges.IntRange;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Change;
import app.util.Clock;
import app.util.SystemClockSource;

import io.reactivex.Single;

import java.util.List;

public final class RankingSource extends MarkerCache<MapPart, MarkerFilter> implements LayerStateSource {

  private final ItemRepository repo;
  private final Clock clock;

  /**
   * Uses the system clock and the default scheduler provider; the other constructor lets tests
   * inject both.
   */
  public RankingSource(ItemRepository repo) {
    this(repo, new SystemClockSource(), new DefaultSchedulerProvider());
  }

  public RankingSource(ItemRepository repo, Clock to, SchedulerProvider scheduler) {
    super(scheduler);
    this.repo = repo;
    this.clock = to;
  }

  @Override
  public Change<MarkerFilter> getFilterPair(MarkerFilter filter) {
    // The filter argument is ignored, so both sides of the returned change are always NoFilter.
    MarkerFilter noFilter = FilterType.NoFilter.INSTANCE;
    return new Change<>(noFilter, noFilter);
  }

  @Override
  public int getMaxTileCount(MarkerFilter filter) {
    return 100;
  }

  @Override
  public Single<List<MapPart>> getTilesByIds(MarkerFilter filter, Long[] ids) {
    MarkerFilter noFilter = FilterType.NoFilter.INSTANCE;
    // The zoom range comes from getRankingMinZoom and getRankingMaxZoom, giving 8..21, with the
    // same type 0 that findTileIdsInBounds uses.
    return this.repo.loadItems(0, new IntRange(this.getRankingMinZoom(noFilter), this.getRankingMaxZoom(noFilter)), ids);
  }

  @Override
  public Single<List<Long>> findTileIdsInBounds(MarkerFilter filter, double topLatitude, double topLongitude, double bottomLatitude, double bottomLongitude, int limit) {
    return this.repo.findIdsInArea(0, topLatitude, topLongitude, bottomLatitude, bottomLongitude, limit);
  }

  public int getRankingMaxZoom(MarkerFilter filter) {
    return 21;
  }

  @Override
  public Pair<IntRange, IntRange> observeRanking(MarkerFilter filter) {
    MarkerFilter noFilter = FilterType.NoFilter.INSTANCE;
    IntRange range = new IntRange(
        this.getRankingMinZoom(noFilter),
        this.getRankingMaxZoom(noFilter));

    return new Pair<>(range, range);
  }

  public int getRankingMinZoom(MarkerFilter filter) {
    return 8;
  }

  @Override
  public Single<MapPart> getLayerAt(long id) {
    // An id the repository does not find yields a PartsEmpty placeholder for that id rather than
    // an empty result.
    return this.repo.findById(id).defaultIfEmpty(new MapPart.PartsEmpty(id)).switchIfEmpty(Single.just(new MapPart.PartsEmpty(id)));
  }

  @Override
  public Single<RankingMapper.Status> getStatusStream() {
    return this.repo.observeItems().map(pair -> pair.component2());
  }

  @Override
  public void reset() {
    this.repo.setLastTime(this.clock.wallTimeMillis());
  }

  @Override
  public boolean isEnabled() {
    // Reports enabled only while the repository holds no last time; reset stores the current wall
    // time there.
    return this.repo.getLastTime() == null;
  }

  @Override
  public Single<WithMarkerFetchResult> observeLayers(boolean refresh) {
    return this.repo.observeItems().map(pair -> {
      RankingMapper.Status status = pair.component2();
      // Fetch status whose code matches the ranking status, if any
      FetchStatus fetchStatus = null;
      for (FetchStatus candidate : FetchStatus.values()) {
        if (candidate.getCode() == status.getInteger()) {
          fetchStatus = candidate;
          break;
        }
      }
      // A status code that matches no FetchStatus is reported as FAILED_RANKING_FAILED.
      if (fetchStatus == null) {
        fetchStatus = FetchStatus.FAILED_RANKING_FAILED;
      }

      // Markers are cleared only when the caller asked for a refresh; views are never cleared.
      return new WithMarkerFetchResultBuilder()
          .setStatus(fetchStatus)
          .setRequestClearMarkers(refresh)
          .setRequestClearViews(false)
          .build();
    });
  }
}
