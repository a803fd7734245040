/*
 * Feeds AverageSpeedUseCase a fake RouteBuilder that answers with fixed averages for two
 * neighbouring zoom-15 tiles, then checks the weighted mean around the centre of a view that spans
 * both. The use case is built with the same TileCalculator that the test uses for its view and its
 * distances. Because the expected value is computed with those same distances, the test pins the
 * weighting formula and the skipping of non-positive values, not the distance measure.
 */
package app.speed.average;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.map.data.AverageData;
import app.map.data.AverageKeyData;
import app.map.data.TileData;
import app.presenter.RouteBuilder;
import app.rx2.DefaultSchedulerProvider;
import app.state.Change;
import app.state.TransferNullableData;
import app.util.SystemClockSource;
import app.util.Wrapper;
import io.reactivex.Single;
import kotlin.Pair;

/** The average around the view is the inverse-distance-weighted mean of the positive tile averages. */
@RunWith(RobolectricTestRunner.class)
public class AverageSpeedUseCaseTest {

    private static final TileCalculator TILES = new TileCalculator();

    /**
     * Builds one tile's averages: LTE download and upload plus a 5G download, with the 5G upload
     * left null.
     */
    private static AverageData lte(Double download, Double upload, Double fiveGDownload) {
        Map<AverageKeyData, TransferNullableData<Double>> averages = new HashMap<>();
        averages.put(AverageKeyData.lteAndroidKey, new TransferNullableData<>(download, upload));
        averages.put(AverageKeyData.fiveGAndroidKey, new TransferNullableData<>(fiveGDownload, null));
        return new AverageData(averages);
    }

    @Test
    public void meansAreWeightedByInverseDistanceAndSkipMissingValues() {
        TileData west = new TileData(29105, 12903, 15);
        TileData east = new TileData(29106, 12903, 15);
        // Answers whatever tiles the use case asks for; any tile other than x 29105 gets the east
        // values.
        RouteBuilder server = (tiles, now) -> {
            List<Pair<TileData, AverageData>> built = new ArrayList<>();
            for (TileData tile : tiles) {
                // The east tile's zero upload and negative 5G download are the values the mean
                // must skip.
                built.add(new Pair<>(tile, tile.getX() == 29105 ? lte(100.0, 40.0, null) : lte(50.0, 0.0, -1.0)));
            }
            return Single.just(new Wrapper<>(built));
        };
        AverageSpeedUseCase useCase = new AverageSpeedUseCase(server, TILES, new SystemClockSource(),
                new DefaultSchedulerProvider());
        // the view: all of the west tile's row and a tenth of the east one's, so its centre lies in the west tile
        double width = TILES.tileXToLng(29106, 15) - TILES.tileXToLng(29105, 15);
        LatLngBounds view = new LatLngBounds(
                new LatLng(TILES.tileYToLat(12904, 15) + 1e-7, TILES.tileXToLng(29105, 15) + 1e-7),
                new LatLng(TILES.tileYToLat(12903, 15) - 1e-7, TILES.tileXToLng(29106, 15) + width / 10));
        AverageData average = useCase.fetchMarkers(view, new Change<>(15, 15)).blockingGet();

        double toWest = TILES.distanceTo(view.getCenter(), west);
        double toEast = TILES.distanceTo(view.getCenter(), east);
        // Inverse-distance weighting: each value weighs 1/d. With the centre inside the west tile,
        // toWest is smaller than toEast, so the west 100 outweighs the east 50.
        double expected = (100 / toWest + 50 / toEast) / (1 / toWest + 1 / toEast);
        TransferNullableData<Double> lte = average.getAverage(AverageKeyData.lteAndroidKey);
        assertEquals(expected, lte.getDownload(), 1e-6);
        // Because the centre lies in the west tile, the mean must lean past the plain average of
        // 75.
        assertTrue(lte.getDownload() > 75);
        // the east tile's upload of 0 doesn't count: the west tile's value alone
        assertEquals(40.0, lte.getUpload(), 1e-6);
        // no tile has a positive 5G value: no mean at all
        assertNull(average.getAverage(AverageKeyData.fiveGAndroidKey).getDownload());
        assertNull(average.getAverage(AverageKeyData.fiveGAndroidKey).getUpload());
    }
}
