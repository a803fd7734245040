/*
 * Measures download throughput for the whole device, using the total bytes received from
 * TrafficStats timed by SystemClock.elapsedRealtime, which counts milliseconds since boot
 * including sleep. The no-argument constructor uses DefaultBpsCalculator.
 */
package monitor.throughput;

import android.net.TrafficStats;
import android.os.SystemClock;

import app.throughput.BpsCalculator;
import app.throughput.DefaultBpsCalculator;

public final class DownloadThroughputMonitor extends AbstractThroughputMonitor {

    static {
        new DownloadThroughputMonitorCompanion();
    }

    public DownloadThroughputMonitor() {
        this(new DefaultBpsCalculator());
    }

    public DownloadThroughputMonitor(
            BpsCalculator bpsCalculator
    ) {
        // This tag labels the log lines written by the shared sampling chain.
        super( "DownloadThroughputMonitorImpl", bpsCalculator);
    }

    @Override
    protected long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    protected long totalBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    public final static class DownloadThroughputMonitorCompanion {
        private DownloadThroughputMonitorCompanion() {
        }

    }
}
