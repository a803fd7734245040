/*
 * Adapts the presenter's map controller to this package's MapController interface. Camera, zoom,
 * location and marker-clearing calls are passed straight through to it. Two reactive lookups are
 * added on top. fetchVisibility turns a distance lookup that may be empty or fail into a change
 * flag plus value, remembering the previous value in lastRank. fetchMarkerSnapshot keeps a
 * LoadState that starts Idle and becomes HasData after each successful fetch, so a later call at
 * the same integer camera position reuses the cached averages instead of fetching. Both lookups
 * mutate instance fields, so each result depends on the calls made before it.
 */
package app.speed.average;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.event.MapGeometry;
import app.map.data.AverageData;
import app.map.data.AverageKeyData;
import app.map.data.AverageViewData;
import app.presenter.MapController;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Change;
import app.state.ValuePair;

import kotlin.Pair;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class RankingRepositoryImpl implements app.speed.average.MapController {
  private final MapController repo;

  private final MarkerFetcher average;

  private final SchedulerProvider scheduler;

  /**
   * Current value from the previous computeRank call; null before the first call or after a
   * missing ranking.
   */
  private Integer lastRank;

  /**
   * Replaced only inside doOnSuccess callbacks, so a failed fetch leaves the previous cache in
   * place.
   */
  private LoadState state;

  static {
    new Companion();
  }

  public RankingRepositoryImpl(MapController repo, MarkerFetcher average) {
    this(  repo,   average, new DefaultSchedulerProvider());
  }

  public RankingRepositoryImpl(MapController repo, MarkerFetcher average, SchedulerProvider scheduler) {
    this.repo = repo;
    this.average = average;
    this.scheduler = scheduler;
    // Starting Idle makes the first fetchMarkerSnapshot call the marker fetcher.
    this.state = LoadState.Idle.INSTANCE;
  }

  @Override
  public void setEnabled(boolean value) {
    repo.setMyLocationEnabled(value);
  }

  @Override
  public LatLng getPosition() {
    return repo.getCameraTarget();
  }

  @Override
  public void setPosition(LatLng value) {
    repo.moveCamera(value);
  }


  @Override
  public float getZoom() {
    return repo.getZoom();
  }

  @Override
  public float getLastZoom() {
    return repo.getLastZoom();
  }

  @Override
  public void setZoom(float value) {
    repo.setZoom(value);
  }

  @Override
  public void reset() {
    repo.clearMarkers();
  }

  @Override
  public boolean isVisible() {
    return repo.isTracking();
  }

  @Override
  public Observable<Pair<Boolean, Integer>> fetchVisibility(LatLng latLng) {
    Maybe<Integer> distance = repo.fetchDistance(latLng);

    // Integer.MIN_VALUE stands for a missing ranking
    Integer initialValue = Integer.MIN_VALUE;

    // An empty result becomes the sentinel through defaultIfEmpty, with switchIfEmpty as a further
    // fallback, and an error becomes the sentinel too. Lookup errors therefore never reach
    // subscribers. The value is then folded into lastRank and emitted as a one-item Observable.
    return distance.defaultIfEmpty(  initialValue).switchIfEmpty(Single. just(  initialValue)).onErrorReturnItem(  initialValue).map(rank -> this.computeRank(rank) ).flatMapObservable(result -> this.toObservable(result) );
  }

  @Override
  public Single<AverageViewData> fetchMarkerSnapshot(LatLngBounds bounds, Change<Integer> zoomI, Change<Float> zoomF) {
    LoadState loadState = this.state;
    Single<AverageData> ave;

    if(loadState instanceof LoadState.Idle) {
      ave = this.average.fetchMarkers(  bounds, zoomI).doOnSuccess(it -> {
        RankingRepositoryImpl.this.setLoadedState( bounds, zoomI, it);
      });

      return ave.map(it -> this.toResult( it));
    } else if(loadState instanceof LoadState.HasData) {
      LoadState.HasData previous = (LoadState.HasData) loadState;
      // A snapshot flagged invalid is refetched whatever the camera position.
      if(previous.getAverage().isInvalid()) {
        ave = this.average.fetchMarkers(  bounds, zoomI).doOnSuccess(it -> {
           this.setLoadedStateStale( bounds, zoomI, it);
        });

        return ave.map(it -> this.toResult( it));
      } else {
        // Reuse the cached averages while the camera keeps the same integer position and zoom
        MapGeometry geometry = MapGeometry.INSTANCE;
        LatLng target = previous.getBounds().getCenter();
        // The stored zoom is always a whole number widened to float, so truncating it back loses
        // nothing; a stored 14.0f compares as 14.
        int zoom = (int) previous.getZoom();
        LatLng target2 = bounds.getCenter();
        int zoom2 = zoomI.getCurrent();
        if(geometry.isSameIntPosition(target, zoom, target2, zoom2)) {
          // Cache hit: no fetch is made and state stays unchanged.
          ave = Single.just(previous.getAverage());
        } else {
          ave = this.average.fetchMarkers(  bounds, zoomI).doOnSuccess(it -> {
             RankingRepositoryImpl.this.setLoadedStateMoved( bounds, zoomI, it);
          });
        }

        return ave.map(it -> this.toResult( it));
      }
    } else {
      // Reachable only by a LoadState subclass other than Idle or HasData.
      throw new kotlin.NoWhenBranchMatchedException();
    }
  }

  /**
   * Builds a ValuePair from the ranking (sentinel mapped to null) and lastRank, then stores its
   * current value back into lastRank. The returned flag is the negation of isSame(). A real
   * distance equal to Integer.MIN_VALUE would also be read as missing.
   */
  private Pair<Boolean, Integer> computeRank(Integer it) {
    ValuePair<Integer> result = new ValuePair<>(it.intValue() == Integer.MIN_VALUE ? null : it, this.lastRank);
    this.lastRank = result.getCurrent();
    return new Pair<>(!result.isSame(), result.getCurrent());
  }

  /**
   * Stores the bounds, the integer zoom widened to float, and the fetched data. The Moved and
   * Stale variants below build the identical HasData.
   */
  private void setLoadedState(LatLngBounds bounds, Change<Integer> zoomI, AverageData fetched) {
    state = new LoadState.HasData(bounds,   (float) zoomI.getCurrent().intValue(), fetched);
  }

  private void setLoadedStateMoved(LatLngBounds bounds, Change<Integer> zoomI, AverageData fetched) {
    state = new LoadState.HasData(bounds,   (float) zoomI.getCurrent().intValue(), fetched);
  }

  private void setLoadedStateStale(LatLngBounds bounds, Change<Integer> zoomI, AverageData fetched) {
    state = new LoadState.HasData(bounds,   (float) zoomI.getCurrent().intValue(), fetched);
  }

  private ObservableSource<Pair<Boolean, Integer>> toObservable(Pair<Boolean, Integer> result) {
    return Observable. just(result);
  }

  /**
   * Keeps only the LTE and 5G averages, looked up by AverageKeyData's Android keys, in that order.
   */
  private AverageViewData toResult(AverageData data) {
    return new AverageViewData(  data.getAverage(AverageKeyData.Companion. getLteAndroidKey()),   data.getAverage(AverageKeyData.Companion. getFiveGAndroidKey()));
  }

  public static final class Companion {
    private Companion() {
      super();
    }
  }

  /**
   * Cache state: Idle until a fetch succeeds, HasData afterwards.
   */
  public static abstract class LoadState {
    private LoadState() {
      super();
    }

    public static final class Idle extends LoadState {
      public static final app.speed.average.RankingRepositoryImpl.LoadState.Idle INSTANCE;

      private Idle() {
        super();
      }

      static {
        app.speed.average.RankingRepositoryImpl.LoadState.Idle localIdle = new app.speed.average.RankingRepositoryImpl.LoadState.Idle();
        INSTANCE = localIdle;
      }
    }

    public static final class HasData extends LoadState {
      private final LatLngBounds bounds;

      private final AverageData average;

      private final float zoom;

      public HasData(LatLngBounds bounds, float zoom, AverageData average) {
        this.bounds = bounds;
        this.zoom = zoom;
        this.average = average;
      }

      /**
       * Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
       * Intrinsics.areEqual tolerates null fields.
       */
      @Override
      public boolean equals(Object other) {
        if(this == other) {
          return true;
        }

        if(!(other instanceof HasData)) {
          return false;
        }

        HasData localAverage = (HasData) other;

        if(!Intrinsics.areEqual(bounds, localAverage.bounds)) {
          return false;
        }

        if(Float.compare(zoom, localAverage.zoom) != 0) {
          return false;
        }

        return Intrinsics.areEqual(average, localAverage.average);
      }

      public AverageData getAverage() {
        return average;
      }

      public LatLngBounds getBounds() {
        return bounds;
      }

      public float getZoom() {
        return zoom;
      }

      /**
       * Combines all three fields that equals compares, with multiplier 31, in the order bounds,
       * zoom, average.
       */
      @Override
      public int hashCode() {
        int i = bounds.hashCode();
        int j = Float.hashCode(zoom);
        int k = average.hashCode();
        return (31 * ((31 * i) + j)) + k;
      }

      @Override
      public String toString() {
        LatLngBounds localBounds = bounds;
        float f = zoom;

        AverageData localAverage = average;
        return ("HasData(bounds=" + localBounds + ", zoom=" + f + ", average=" + localAverage + ")");
      }
    }
  }
}
