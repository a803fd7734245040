package app.speed.average;

import app.map.data.AreaMapOnMapData;
import app.presenter.StatusRepository;
import app.util.Clock;
import app.util.SystemClockSource;

import cc.m_2;

import io.reactivex.z_2;

import nc.i_2;
import nc.l_2;

import app.ranges.c_2;

public final class LayerRepositoryImpl implements LayerRepository {
    private final StatusRepository repo;
    private final Clock target;

    static {
        new Helper(null);
    }

    public LayerRepositoryImpl(StatusRepository statusRepository) {
        // Defaults to the system clock. The other constructor accepts any Clock.
        this(statusRepository, new SystemClockSource());
    }

    public LayerRepositoryImpl(StatusRepository statusRepository, Clock clock) {
        l_2.e(statusRepository, "repo");
        l_2.e(clock, "to");
        this.repo = statusRepository;
        this.target = clock;
    }

    @Override
    public AreaMapOnMapData getCurrentLayer() {
        return this.repo.getSnapshot();
    }

    @Override
    public z_2<Boolean> observeVisible() {
        return this.repo.observeEnabled();
    }

    public int getMaxZoom(AreaFilter areaFilter) {
        l_2.e(areaFilter, "filter");
        // Fixed upper bound whatever the filter. Together with getMinZoom this gives the range
        // 9..15.
        return 15;
    }

    @Override
    public m_2<c_2, c_2> observeRanking(AreaFilter areaFilter) {
        l_2.e(areaFilter, "filter");
        FilterType.NoFilter noFilter = FilterType.NoFilter.INSTANCE;
        // Ignores the given filter and always uses NoFilter. Both entries therefore hold the same
        // 9..15 range.
        c_2 intRange = new c_2(getMinZoom(noFilter), getMaxZoom(noFilter));
        return new m_2<>(intRange, intRange);
    }

    public int getMinZoom(AreaFilter areaFilter) {
        l_2.e(areaFilter, "filter");
        return 9;
    }

    @Override
    public void reset() {
        // The reset is stamped with the current wall time from the supplied clock.
        this.repo.resetAt(this.target.wallTimeMillis());
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while no disabled reason is reported.
        return this.repo.getDisabledReason() == null;
    }

    public static final class Helper {
        private Helper() {
        }

        public /* synthetic */ Helper(i_2 marker) {
            this();
        }
    }
}
