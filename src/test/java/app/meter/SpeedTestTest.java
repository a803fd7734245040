/*
 * Runs a SpeedTestController from AppViewModelFactory under Robolectric, after NewProcess.start
 * and a blocking first load of items. A traffic-counting thread runs alongside and is interrupted
 * and joined after each test. The run helper polls a TestObserver of test states, idling the main
 * looper and calling an optional step, until the stream terminates or a minute passes. The tests
 * cover a VPN network ending in Completed with a VPN error, a cancel once Downloading is seen,
 * later subscribers seeing the mode set by setMode, and Ready-then-Started timing on a swapped io
 * scheduler.
 */
package app.meter;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;

import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.areainfo.AppHost;
import jp.co.ixvano.areainfo.NewProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.map.data.History;
import app.measure.ResultCode;
import app.presenter.ItemRepository;
import app.presenter.ViewModelProviderFactory;
import app.signal.CnnData;
import app.signal.WifiData;
import app.viewmodel.AppViewModelFactory;
import jp.co.ixvano.areainfo.R;

/**
 * The manual speed test as the meter screen runs it (SpeedTestController from AppViewModelFactory) against the
 * stand-in, ended by a VPN or a cancel (MainScreensTest runs it to Completed from the meter screen).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    /**
     * Assigned only in meter, and stopCounters dereferences it, so every test must call meter
     * first.
     */
    private Thread counters;

    @After
    public void stopCounters() throws InterruptedException {
        // join waits until the thread has exited, so one test's counter thread never overlaps the
        // next test's.
        counters.interrupt();
        counters.join();
    }

    /** Starts the stand-in and the phone's traffic counters (TrafficStats), which count what it sent and read. */
    private SpeedTestController meter(CnnData network) throws Exception {
        NewProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        counters = AppHost.countTraffic();
        // The blocking get makes the item load finish before the controller is created.
        new ViewModelProviderFactory(app).create(ItemRepository.class).observeItems().blockingGet();
        SpeedTestController meter = new AppViewModelFactory(app).create(SpeedTestController.class);
        // The network passed here is what the controller starts from. The VPN test depends on it
        // being set before observeState.
        meter.notifyState(network);
        return meter;
    }

    private static List<SpeedTestConfig.TestState> run(TestObserver<SpeedTestConfig.TestState> states, Runnable step) throws Exception {
        // A 60-second wall-clock limit: if the stream has not terminated by then, assertComplete
        // fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 60_000;
        while (!states.isTerminated() && System.currentTimeMillis() < end) {
            // Each pass runs main-looper tasks due within 250 ms, then lets the step act on the
            // states seen so far.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            if (step != null) {
                step.run();
            }
            Thread.sleep(20);
        }
        states.assertComplete();
        return states.values();
    }

    private static CnnData lte(boolean vpn) {
        // lte(true) and lte(false) differ only in the value passed as vpn.
        return new CnnData(NetworkType.LTE, 13, vpn, true, false, WifiData.FACTORY.empty(), "spmode.ne.jp", "44010", "44010");
    }

    @Test
    public void vpnAndCancelEndTheTestWithTheirStates() throws Exception {
        SpeedTestController meter = meter(lte(true));
        List<SpeedTestConfig.TestState> states = run(meter.observeState(EntityMapper.ModeLevel.NORMAL, null, () -> false).test(), null);
        // The cast requires the final state to be Completed; with a VPN network the run is
        // expected to end that way, carrying an error result rather than failing the stream.
        History history = ((SpeedTestConfig.TestState.Completed) states.get(states.size() - 1)).getResult();
        assertEquals(ResultCode.VPN_MEASUREMENT_ERROR, history.getDownloadResult());
        assertEquals(R.string.toast_failed_measurement_by_vpn, history.getMessage());

        // With VPN off, the second run can reach the Downloading state that the step waits for.
        meter.notifyState(lte(false));
        TestObserver<SpeedTestConfig.TestState> running = meter.observeState(EntityMapper.ModeLevel.NORMAL, null, () -> false).test();
        states = run(running, () -> {
            for (SpeedTestConfig.TestState state : running.values()) {
                // The step runs on every poll, and values() keeps the Downloading state, so the
                // isTerminated check stops cancel from being called again after the stream has
                // ended.
                if (state instanceof SpeedTestConfig.TestState.Downloading && !running.isTerminated()) {
                    meter.cancel();
                    return;
                }
            }
        });
        assertEquals(SpeedTestConfig.TestState.Cancelled.INSTANCE, states.get(states.size() - 1));
    }

    /** A meter panel that subscribes after a mode change (the screen shown again) starts from that mode. */
    @Test
    public void panelSubscribedAfterSetModeStartsFromThatMode() throws Exception {
        SpeedTestController meter = meter(lte(false));
        assertEquals(EntityMapper.ModeLevel.NORMAL, meter.observeResults().blockingFirst().getFirst());
        meter.setMode(EntityMapper.ModeLevel.LARGE);
        assertEquals(EntityMapper.ModeLevel.LARGE, meter.observeResults().blockingFirst().getFirst());
    }

    /** Starting emits Ready, then Started 100 ms after it on the io scheduler: one producer at a time. */
    @Test
    public void startEmitsReadyThenStartedAfterIt() throws Exception {
        SpeedTestController meter = meter(lte(false));
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // With io routed to the clock, nothing scheduled on io runs until triggerActions or
        // advanceTimeBy; the finally block restores the handler.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        try {
            TestObserver<SpeedTestConfig.TestState> states = meter.observeState(EntityMapper.ModeLevel.NORMAL, null, () -> false).test();
            // triggerActions runs only work due at clock time zero, which yields Ready alone.
            clock.triggerActions();
            states.assertValuesOnly(SpeedTestConfig.TestState.Ready.INSTANCE);
            // Advancing exactly 100 ms releases Started as the second value.
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            assertEquals(SpeedTestConfig.TestState.Started.INSTANCE, states.values().get(1));
            meter.cancel();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
