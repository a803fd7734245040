/*
 * Contract for a watcher that, once started, consumes throughput samples as a ThroughputListener
 * and reports sustained low throughput through a callback until it is shut down.
 */
package monitor.throughput;

import app.job.BitrateDetail;

public interface LowThroughputMonitor {
    ThroughputListener<BitrateDetail> startMonitor(
            long lifeTime,
            long lowThroughputLifeTime,
            long lowThroughputJudgeThresholdBps,
            long lowThroughputJudgeThresholdDuration,
            LowThroughputCallback lowThroughputCallback
    );
    void shutDown();


    public static interface LowThroughputCallback {
        void onLowThroughput();
    }

}
