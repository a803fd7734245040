/*
 * Moves the map over zoom-15 tiles and records the tile lists that SpotTileSource hands to the
 * repository's observeByTypes. Each view is built from tile edges so that it covers exactly 2
 * columns and 3 rows. The counts show a one-tile margin around the view and show that a tile
 * loaded once is not asked for again by the same instance, so the moves must run in this order.
 */
package app.speed.average;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.areainfo.convert.EntityMapper;
import app.map.data.MapEvent;
import app.map.data.SpotOnMapItem;
import app.map.data.TileData;
import app.presenter.ThroughputRepository;
import app.rx2.DefaultSchedulerProvider;
import app.signal.CnnData;
import app.state.Change;
import app.util.SystemClockSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import kotlin.ranges.IntRange;

/** SpotTileSource loads the spots of the tiles that come into view, each tile once. */
@RunWith(RobolectricTestRunner.class)
public class SpotTileSourceTest {

    /** The spot repository as far as moving the map uses it: it records the tiles it is asked to load. */
    static final class TileRecorder implements ThroughputRepository {
        /**
         * One entry per observeByTypes call, copied so that later changes to the passed list don't
         * alter the record.
         */
        final List<List<TileData>> loads = new ArrayList<>();
        /**
         * Kept only so that getLastTime returns what setLastTime stored.
         */
        private Long lastTime = 1L;

        /**
         * Answers every load with a Succeeded result.
         */
        @Override public Single<EntityMapper.UpdateResult> observeByTypes(List<TileData> list) {
            loads.add(new ArrayList<>(list));
            return Single.just(new EntityMapper.UpdateResult.Succeeded(true));
        }
        @Override public void setLimit(int i) { }
        /**
         * The remaining members give fixed answers; the test asserts nothing about them.
         */
        @Override public IntRange getSortOrder() { return new IntRange(12, 21); }
        @Override public int getLimit() { return 17; }
        @Override public Single<EntityMapper.UpdateResult> observeByFlag(boolean z) { return Single.just(new EntityMapper.UpdateResult.Succeeded(false)); }
        @Override public Single<EntityMapper.UpdateResult> observeMode(boolean z) { return Single.just(new EntityMapper.UpdateResult.Succeeded(false)); }
        @Override public Maybe<SpotOnMapItem> findById(long id) { return Maybe.empty(); }
        @Override public Maybe<SpotOnMapItem> findByIndex(int i) { return Maybe.empty(); }
        @Override public Maybe<SpotOnMapItem> findNearest(int i) { return Maybe.empty(); }
        @Override public Single<List<Long>> findIdsInArea(int type, double minLat, double maxLat, double minLon, double maxLon, int limit) { return Single.just(new ArrayList<>()); }
        @Override public Single<List<SpotOnMapItem>> loadItems(int i, IntRange intRange, Long[] lArr) { return Single.just(new ArrayList<>()); }
        @Override public Long getLastTime() { return lastTime; }
        @Override public void setLastTime(Long value) { lastTime = value; }
    }

    private static final TileCalculator TILES = new TileCalculator();

    /** The view inside tiles x..x+1, y..y+2 at zoom 15. */
    private static LatLngBounds view(int x, int y) {
        // Insets the corners by 1e-7 degrees so the view ends strictly inside its edge tiles and
        // doesn't touch the next row or column.
        double e = 1e-7;
        return new LatLngBounds(new LatLng(TILES.tileYToLat(y + 3, 15) + e, TILES.tileXToLng(x, 15) + e),
                new LatLng(TILES.tileYToLat(y, 15) - e, TILES.tileXToLng(x + 2, 15) - e));
    }

    private static MapEvent move(LatLngBounds bounds) {
        return new MapEvent.ZoomOrMoving(bounds, new Change<>(15, 15), new CnnData());
    }

    @Test
    public void onlyTilesNewlyInViewAreLoaded() {
        TileRecorder repo = new TileRecorder();
        SpotTileSource source = new SpotTileSource(repo, TILES, new SystemClockSource(), new DefaultSchedulerProvider());
        source.observeFilterResult(move(view(29105, 12902))).blockingGet();
        // the view's 2 x 3 tiles with a margin of one tile
        assertEquals(20, repo.loads.get(0).size());
        source.observeFilterResult(move(view(29106, 12902))).blockingGet();
        // one tile to the east: the new column only
        assertEquals(2, repo.loads.size());
        // The view shifts from columns 29105..29106 to 29106..29107, so with the margin the span
        // grows from 29104..29107 to 29105..29108; only column 29108 is new, over the 5 rows
        // 12901..12905.
        assertEquals(5, repo.loads.get(1).size());
        for (TileData tile : repo.loads.get(1)) {
            assertEquals(29108, tile.getX());
        }
        // Repeats the same view, so every tile in it is already loaded.
        source.observeFilterResult(move(view(29106, 12902))).blockingGet();
        // nothing new in view: the repository isn't asked
        assertEquals(2, repo.loads.size());
        // The north-west margin tile was part of the first load, which shows that the margin
        // reaches one tile past the view to the west and north.
        assertTrue(repo.loads.get(0).contains(new TileData(29104, 12901, 15)));
    }
}
