/*
 * Serves layer state from a StatusRepository and stamps resets with a Clock. The snapshot and
 * visibility pass straight through, reset stores the current wall time as the last time, and
 * isEnabled reads that value back. Zoom limits are constants, 9 to 15, for every filter.
 */
package app.speed.average;

import app.map.data.AreaMapOnMapData;
import app.presenter.StatusRepository;
import app.state.Change;
import app.util.Clock;
import app.util.SystemClockSource;

import kotlin.Pair;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class LayerRepositoryImpl implements LayerRepository {
    private final StatusRepository repo;
    private final Clock target;

    static {
        new Helper(null);
    }

    public LayerRepositoryImpl(StatusRepository statusRepository) {
        // Uses the system clock, so resets record real wall time.
        this(statusRepository, new SystemClockSource());
    }

    public LayerRepositoryImpl(StatusRepository statusRepository, Clock clock) {
        Intrinsics.checkNotNullParameter(statusRepository, "repo");
        Intrinsics.checkNotNullParameter(clock, "to");
        this.repo = statusRepository;
        this.target = clock;
    }

    @Override
    public AreaMapOnMapData getCurrentLayer() {
        return this.repo.getSnapshot();
    }

    @Override
    public Single<Boolean> observeVisible() {
        return this.repo.observeEnabled();
    }

    /**
     * Ignores the filter and returns 15 for all filters.
     */
    public int getMaxZoom(AreaFilter areaFilter) {
        Intrinsics.checkNotNullParameter(areaFilter, "filter");
        return 15;
    }

    @Override
    public Pair<IntRange, IntRange> observeRanking(AreaFilter areaFilter) {
        Intrinsics.checkNotNullParameter(areaFilter, "filter");
        FilterType.NoFilter noFilter = FilterType.NoFilter.INSTANCE;
        // Builds the range from the NoFilter limits whatever filter is passed, giving 9..15. The
        // same range object is returned as both halves of the pair.
        IntRange intRange = new IntRange(getMinZoom(noFilter), getMaxZoom(noFilter));
        return new Pair<>(intRange, intRange);
    }

    @Override
    public Change<AreaFilter> getFilterPair(AreaFilter areaFilter) {
        Intrinsics.checkNotNullParameter(areaFilter, "filter");
        // No filter is stored here, so the filter is its own previous value.
        return new Change<>(areaFilter, areaFilter);
    }

    /**
     * Returns 9 for every filter; together with getMaxZoom it bounds the range as 9..15.
     */
    public int getMinZoom(AreaFilter areaFilter) {
        Intrinsics.checkNotNullParameter(areaFilter, "filter");
        return 9;
    }

    @Override
    public void reset() {
        // Stores the clock's current wall time as the last time, which makes isEnabled return
        // false while that value stays stored.
        this.repo.setLastTime(this.target.wallTimeMillis());
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while no last time is stored, that is until the first reset.
        return this.repo.getLastTime() == null;
    }

    public static final class Helper {
        private Helper() {
        }

        public /* synthetic */ Helper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
