/*
 * Provides recorder, a java.lang.reflect.Proxy that implements any interface by logging method
 * names and returning configurable answers; HistoryLayerPresenterTest uses it too. The test builds
 * an AreaMapLayerPresenter from such proxies and sends a RatChanged event. The computation
 * scheduler is routed to a TestScheduler through a wrapper that records every positive delay
 * scheduled directly. Once a delay is seen, the clock goes to 4900 ms to show nothing is emitted,
 * then to 5000 ms to show OnCompleted and showGuides arrive.
 */
package app.map.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.map.data.MapEvent;
import app.rx2.DefaultSchedulerProvider;
import app.signal.CnnData;
import app.speed.average.ConnectionDisplay;
import app.speed.average.FetchState;
import app.speed.average.LayerRepository;
import app.speed.average.LayerSwitcherUpdateOnMap;
import app.state.Change;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A layer answers a RAT change 5 s after it (the network settles first). */
@RunWith(RobolectricTestRunner.class)
public class LayerPresenterTest {

    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(35.67, 139.75), new LatLng(35.69, 139.78));

    /** An interface whose calls are recorded by name; answers what answer gives for the name, else null or false. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> calls, Function<String, Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered without recording. equals and hashCode work by identity
            // and toString gives the interface's simple name, so hash containers or debug output
            // add nothing to calls.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            calls.add(method.getName());
            Object given = answer.apply(method.getName());
            // A null answer cannot be unboxed for a primitive boolean return, so false is supplied
            // there. Answers for any other primitive return type must be non-null.
            return given == null && method.getReturnType() == boolean.class ? Boolean.FALSE : given;
        });
    }

    /** Idles the main looper until the list has an item or ms have passed. */
    private static void idle(List<?> until, long ms) throws InterruptedException {
        // Sleeps in 50 ms steps and returns quietly when time runs out, leaving the verdict to the
        // caller's assertions; for example, 2000 ms allows at most 40 passes.
        for (long passed = 0; passed < ms && until.isEmpty(); passed += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRatChangeIsAnsweredFiveSecondsLater() throws Exception {
        TestScheduler clock = new TestScheduler();
        // the delay is put on the clock after the layer switch, on an io thread: the test waits until it is
        List<Long> delays = Collections.synchronizedList(new ArrayList<>());
        // A wrapper is used because TestScheduler itself gives no signal for when a delayed task
        // has been queued.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                // Work scheduled through workers goes straight to the clock unrecorded; only
                // scheduleDirect feeds the delays list.
                return clock.createWorker();
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                Disposable scheduled = clock.scheduleDirect(run, delay, unit);
                // Only positive delays are recorded, so immediate scheduleDirect calls don't end
                // the wait early.
                if (delay > 0) {
                    delays.add(unit.toMillis(delay));
                }
                return scheduled;
            }
        });
        try {
            List<String> viewCalls = Collections.synchronizedList(new ArrayList<>());
            // The view and the repository both get this answer, so observeVisible yields false on
            // whichever declares it. Every other call returns null or false.
            Function<String, Object> hidden = name -> name.equals("observeVisible") ? Single.just(false) : null;
            AreaMapLayerPresenter presenter = new AreaMapLayerPresenter(recorder(AreaMapLayerView.class, viewCalls, hidden),
                    (event, range) -> new LayerSwitcherUpdateOnMap(ConnectionDisplay.SHOW_NOT_CONNECTED),
                    recorder(LayerRepository.class, new ArrayList<>(), hidden), "http://127.0.0.1:18080/map/",
                    new DefaultSchedulerProvider());
            List<FetchState> results = Collections.synchronizedList(new ArrayList<>());
            presenter.onUpdate("rat", new MapEvent.RatChanged(BOUNDS, new Change<>(12, 12), new CnnData()))
                    .subscribe(state -> results.add(state));
            // Waits up to 20 s of wall time for the delay to be queued. Advancing the clock before
            // then would move time the delay has not yet joined, and it would never fire.
            idle(delays, 20_000);
            // 4900 ms is 100 ms short of the five-second delay, so the 2 s idle must leave results
            // empty.
            clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS);
            idle(results, 2000);
            assertTrue(results.isEmpty());
            assertFalse(viewCalls.contains("showGuides"));
            // The last 100 ms brings the clock to exactly 5000 ms, which fires the delay.
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            idle(results, 20_000);
            assertEquals(new FetchState.OnCompleted("rat"), results.get(0));
            assertTrue(viewCalls.contains("showGuides"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
