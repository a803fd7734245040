package monitor.throughput;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.job.BitrateDetail;
import app.signal.CnnData;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** When a recording is stopped: at the end of its lifetime, or after a stretch of low throughput. */
@RunWith(RobolectricTestRunner.class)
public class LowThroughputMonitorImplTest {
    private final List<BitrateDetail> samples = new ArrayList<>();
    private int stops;

    @Before
    public void averagesAtOnce() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theLifetimeStopsTheRecordingOnce() {
        // 2 s lifetime = 8 samples of 250 ms, at a throughput well above the 1 Mbps low mark
        ThroughputListener<BitrateDetail> watcher = new LowThroughputMonitorImpl().startMonitor(2_000, 1_000, 1_000_000, 500, () -> stops++);
        feed(watcher, 7, 4_000_000);
        assertEquals(0, stops);
        feed(watcher, 1, 4_000_000);
        assertEquals(1, stops);
        feed(watcher, 4, 4_000_000);
        assertEquals(1, stops);
    }

    @Test
    public void lowThroughputStopsAfterItsDurationAndANormalAverageStartsItOver() {
        // averages over 2 samples (500 ms); 4 low averages in a row (1 s) stop the recording
        ThroughputListener<BitrateDetail> watcher = new LowThroughputMonitorImpl().startMonitor(60_000, 1_000, 1_000_000, 500, () -> stops++);
        feed(watcher, 4, 500_000);
        assertEquals(0, stops);
        feed(watcher, 1, 500_000);
        assertEquals(1, stops);
        feed(watcher, 2, 4_000_000);
        feed(watcher, 4, 500_000);
        assertEquals(1, stops);
        feed(watcher, 1, 500_000);
        assertEquals(2, stops);
    }

    private void feed(ThroughputListener<BitrateDetail> watcher, int count, long bps) {
        for (int i = 0; i < count; i++) {
            samples.add(new BitrateDetail("service-1", samples.size() + 1, bps / 32, 250, bps, new CnnData()));
            watcher.onSamples(new ArrayList<>(samples));
        }
    }
}
