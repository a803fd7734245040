/*
 * Drives HistoryLayerPresenter with dynamic proxies from LayerPresenterTest.recorder, which log
 * each call by method name and answer from source. A ZoomOrMoving update first draws the pins on
 * real schedulers, and the main looper is polled until a FetchState arrives. The computation
 * scheduler is then swapped for a TestScheduler, so showSpotCount's delayed work runs only when
 * pass advances it. The number of "hide" calls recorded on the view is what each step measures.
 */
package app.map.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.areainfo.convert.RankingMapper;
import app.event.ResourceUtility;
import app.map.data.MapEvent;
import app.rx2.DefaultSchedulerProvider;
import app.signal.CnnData;
import app.speed.average.ConnectionDisplay;
import app.speed.average.FetchState;
import app.speed.average.FetchStatus;
import app.speed.average.FilterType;
import app.speed.average.LayerStateSource;
import app.speed.average.LayerSwitcherUpdateOnMap;
import app.speed.average.RankingStore;
import app.speed.average.WithMarkerFetchResultBuilder;
import app.state.Change;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.ranges.IntRange;

/**
 * The "approach" balloon: 1 s after the user enters a ranking area (the tutorial done, the pins drawn, no
 * history selected) the history layer shows it, once per stay; moving on makes it due again.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryLayerPresenterTest {

    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(35.67, 139.75), new LatLng(35.69, 139.78));

    /** The layer's sources' answers, as a loaded map with no pins and a ranking server that answers. */
    private static Object source(String method) {
        // Answers are keyed by method name alone, so every proxy sharing this function gets the
        // same answer for a name, whatever interface declares it. Unlisted names return null,
        // which recorder turns into false for boolean methods.
        switch (method) {
            case "observeLayers":
                return Single.just(new WithMarkerFetchResultBuilder().setStatus(FetchStatus.SUCCEED)
                        .setRequestClearMarkers(false).setRequestClearViews(false).build());
            case "getStatusStream":
                return Single.just(RankingMapper.Status.SUCCESS);
            case "observeRanking":
                return new Pair<>(new IntRange(8, 21), new IntRange(8, 21));
            case "getFilterPair":
                return new Change<>(FilterType.NoFilter.INSTANCE, FilterType.NoFilter.INSTANCE);
            case "fetchRankings":
                return Single.just(new Triple<>(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
            case "getItems":
                return new ArrayList<>();
            default:
                return null;
        }
    }

    /** Lets ms pass on the computation clock (the balloon's delay runs there) and the main looper's. */
    private static void pass(TestScheduler clock, long ms) {
        // The computation clock is advanced first, so anything it posts to the main looper is
        // already queued when that looper is idled for the same span.
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void approachBalloonShowsOneSecondAfterEnteringARankingAreaOncePerStay() throws Exception {
        // Synchronized because the proxy records calls from whatever thread the presenter calls
        // the view on.
        List<String> viewCalls = Collections.synchronizedList(new ArrayList<>());
        HistoryLayerPresenter presenter = new HistoryLayerPresenter(
                LayerPresenterTest.recorder(MapView.class, viewCalls, HistoryLayerPresenterTest::source),
                (event, range) -> new LayerSwitcherUpdateOnMap(ConnectionDisplay.HIDE),
                LayerPresenterTest.recorder(RankingStore.class, new ArrayList<>(), HistoryLayerPresenterTest::source),
                LayerPresenterTest.recorder(LayerStateSource.class, new ArrayList<>(), HistoryLayerPresenterTest::source),
                LayerPresenterTest.recorder(ResourceUtility.class, new ArrayList<>(), HistoryLayerPresenterTest::source),
                new DefaultSchedulerProvider());
        List<FetchState> drawn = Collections.synchronizedList(new ArrayList<>());
        presenter.onUpdate("pins", new MapEvent.ZoomOrMoving(BOUNDS, new Change<>(15, 15), new CnnData()))
                .subscribe(state -> drawn.add(state));
        // Polls for at most 400 × 50 ms = 20 s of wall time, since the pin drawing runs on real
        // schedulers before the clock is swapped.
        for (int i = 0; i < 400 && drawn.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(new FetchState.OnCompletedWithMarker("pins", 0), drawn.get(0));

        TestScheduler clock = new TestScheduler();
        // The clock is installed only after the pins are drawn, so computation work in the initial
        // fetch runs on the real scheduler instead of waiting for a clock nobody advances. The
        // finally block restores the default handler for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            presenter.showSpotCount(false, 101);
            // At 700 ms the 1 s delay has not elapsed, so no hide is recorded yet. The next 800 ms
            // brings the total to 1500 ms, past the delay, so exactly one appears.
            pass(clock, 700);
            assertFalse(viewCalls.contains("hide"));
            pass(clock, 800);
            assertEquals(1, Collections.frequency(viewCalls, "hide"));
            // still in the area: not again
            presenter.showSpotCount(false, 101);
            // Another 1500 ms after a repeat showSpotCount(false, 101) leaves the count at one.
            pass(clock, 1500);
            assertEquals(1, Collections.frequency(viewCalls, "hide"));
            // the map moved: due again
            presenter.showSpotCount(true, 101);
            // With true as the first argument, another 1500 ms raises the count to two.
            pass(clock, 1500);
            assertEquals(2, Collections.frequency(viewCalls, "hide"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
