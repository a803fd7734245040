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

import app.map.data.MapEvent;
import app.rx2.DefaultSchedulerProvider;
import app.signal.CnnData;
import app.speed.average.ConnectionDisplay;
import app.speed.average.FetchState;
import app.speed.average.LayerRepository;
import app.speed.average.LayerSwitcherUpdateOnMap;
import app.state.Change;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A layer answers a RAT change 5 s after it (the network settles first). */
@RunWith(RobolectricTestRunner.class)
public class LayerPresenterTest {

    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(35.67, 139.75), new LatLng(35.69, 139.78));

    /** An interface whose calls are recorded by name; answers null, false or 0, or observeVisible's false. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            calls.add(method.getName());
            if (method.getName().equals("observeVisible")) {
                return Single.just(false);
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    private static void idle(List<?> until) throws InterruptedException {
        for (int i = 0; i < 40 && until.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRatChangeIsAnsweredFiveSecondsLater() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            List<String> viewCalls = Collections.synchronizedList(new ArrayList<>());
            List<String> switched = Collections.synchronizedList(new ArrayList<>());
            AreaMapLayerPresenter presenter = new AreaMapLayerPresenter(recorder(AreaMapLayerView.class, viewCalls),
                    (event, range) -> {
                        switched.add(event.getClass().getSimpleName());
                        return new LayerSwitcherUpdateOnMap(ConnectionDisplay.SHOW_NOT_CONNECTED);
                    },
                    recorder(LayerRepository.class, new ArrayList<>()), "http://127.0.0.1:18080/map/",
                    new DefaultSchedulerProvider());
            List<FetchState> results = Collections.synchronizedList(new ArrayList<>());
            presenter.onUpdate("rat", new MapEvent.RatChanged(BOUNDS, new Change<>(12, 12), new CnnData()))
                    .subscribe(state -> results.add(state));
            idle(switched);
            clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS);
            idle(results);
            assertTrue(results.isEmpty());
            assertFalse(viewCalls.contains("showGuides"));
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            idle(results);
            assertEquals(new FetchState.OnCompleted("rat"), results.get(0));
            assertTrue(viewCalls.contains("showGuides"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
