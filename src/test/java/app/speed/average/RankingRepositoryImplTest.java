/*
 * Counts how often RankingRepositoryImpl calls its fetch function while fetchMarkerSnapshot is
 * called with a sequence of views and zooms. The fetch function bumps the counter and returns an
 * LTE download of 100 plus the count, so the download read back shows which fetch a snapshot came
 * from. The repository keeps its last result between calls, so the calls here must stay in this
 * order.
 */
package app.speed.average;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.map.data.AverageData;
import app.map.data.AverageKeyData;
import app.map.data.AverageViewData;
import app.rx2.DefaultSchedulerProvider;
import app.state.Change;
import app.state.TransferNullableData;
import io.reactivex.Single;

/** The averages around the view are fetched again only when the centre or the whole zoom changes. */
@RunWith(RobolectricTestRunner.class)
public class RankingRepositoryImplTest {

    /**
     * Number of fetch calls so far; it also feeds the LTE download value.
     */
    private int fetches;

    private Single<AverageData> fetch() {
        fetches++;
        Map<AverageKeyData, TransferNullableData<Double>> averages = new HashMap<>();
        averages.put(AverageKeyData.lteAndroidKey, new TransferNullableData<>(100.0 + fetches, 30.0));
        averages.put(AverageKeyData.fiveGAndroidKey, new TransferNullableData<>(800.0, 90.0));
        return Single.just(new AverageData(averages));
    }

    @Test
    public void averagesAreReusedWhileZoomAndCentreAreUnchanged() {
        // The first constructor argument is null; the second is the fetch function, which ignores
        // the bounds and zoom it gets.
        RankingRepositoryImpl repository = new RankingRepositoryImpl(null, (bounds, zoom) -> fetch(),
                new DefaultSchedulerProvider());
        LatLngBounds view = new LatLngBounds(new LatLng(35.67, 139.75), new LatLng(35.69, 139.78));
        AverageViewData first = repository.fetchMarkerSnapshot(view, new Change<>(15, 15), new Change<>(15.2f, 15.2f)).blockingGet();
        assertEquals(101.0, first.getLte().getDownload(), 1e-9);
        // the same centre and whole zoom (15.7 is still 15): the stored averages
        AverageViewData again = repository.fetchMarkerSnapshot(view, new Change<>(15, 15), new Change<>(15.7f, 15.2f)).blockingGet();
        assertEquals(1, fetches);
        assertEquals(101.0, again.getLte().getDownload(), 1e-9);
        // zoomed in one level: fetched
        repository.fetchMarkerSnapshot(view, new Change<>(16, 15), new Change<>(16f, 15.7f)).blockingGet();
        assertEquals(2, fetches);
        // panned: fetched
        LatLngBounds panned = new LatLngBounds(new LatLng(35.671, 139.75), new LatLng(35.691, 139.78));
        AverageViewData moved = repository.fetchMarkerSnapshot(panned, new Change<>(16, 16), new Change<>(16f, 16f)).blockingGet();
        assertEquals(3, fetches);
        // 103 is 100 plus the third fetch.
        assertEquals(103.0, moved.getLte().getDownload(), 1e-9);
    }
}
