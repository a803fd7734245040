/*
 * Watches throughput samples for a sustained low average and reports it through a callback.
 * startMonitor first cancels averaging work left by an earlier watcher, converts its millisecond
 * durations into counts of 250 ms samples, and returns a LowThroughputWatcher to register as a
 * listener. The watcher averages the newest samples asynchronously on the computation scheduler,
 * using the statistics object shared by every watcher of this monitor. Every averaging
 * subscription goes into one shared composite, so shutDown can clear them all.
 */
package monitor.throughput;

import app.job.BitrateDetail;
import app.nornevan.ListTailKt;
import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import bitrate.BitrateStatistics;
import bitrate.BitrateStatisticsImpl;
import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;

public final class LowThroughputMonitorImpl implements LowThroughputMonitor{

    private final BitrateStatistics calculator;

    private final SchedulerProvider scheduler;
    /**
     * Shared with every watcher this monitor creates, and cleared by shutDown.
     */
    private final CompositeDisposable disposables;

    static {
        new LowThroughputMonitorImplCompanion();
    }

    public LowThroughputMonitorImpl() {
        this(
                new BitrateStatisticsImpl(null, 1, null),
                new DefaultSchedulerProvider()
        );
    }

    public LowThroughputMonitorImpl(
            BitrateStatistics calculator,
            SchedulerProvider scheduler
    ) {
        this.calculator = calculator;
        this.scheduler = scheduler;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void shutDown() {
        disposables.clear();
        DebugKt.logMessage("LowThroughputMonitorImpl","shutDown()");
    }

    @Override
    public ThroughputListener<BitrateDetail> startMonitor(
            long lifeTime,
            long lowThroughputLifeTime,
            long lowThroughputJudgeThresholdBps,
            long lowThroughputJudgeThresholdDuration,
            LowThroughputCallback lowThroughputCallback
    ) {
        DebugKt.logMessage("LowThroughputMonitorImpl",  "lifeTime=" +  lifeTime +
                " lowThroughputLifeTime=" + lowThroughputLifeTime +
                " lowThroughputJudgeThresholdBps=" + lowThroughputJudgeThresholdBps +
                " lowThroughputJudgeThresholdDuration=" + lowThroughputJudgeThresholdDuration);

        // Clears averaging work from the previous watcher before creating the new one.
        shutDown();

        // Integer division turns milliseconds into counts of 250 ms samples and truncates: 5000
        // gives 20, 300 gives 1 and 200 gives 0.
        return new LowThroughputWatcher(
                calculator,
                (int) (lifeTime / 250),
        (int) (lowThroughputLifeTime / 250),
        (int) (lowThroughputJudgeThresholdDuration / 250),
                lowThroughputJudgeThresholdBps,
                lowThroughputCallback,
                scheduler,
                disposables
        );
    }

    public final static class LowThroughputMonitorImplCompanion {
        private LowThroughputMonitorImplCompanion() {
        }
    }

    /**
     * Counts incoming sample lists and tracks how long the averaged bitrate stays below the
     * threshold; its counters are never reset except lowCount on recovery.
     */
    public final static class LowThroughputWatcher implements ThroughputListener<BitrateDetail> {
        private boolean isLow;
        /**
         * Consecutive below-threshold averages, reset to 0 by any average at or above the
         * threshold.
         */
        private int lowCount ;
        /**
         * Number of onSamples calls so far.
         */
        private int count;

        private final BitrateStatistics calculator;

        private final int lifeTimeCount;
        private final int lowLifeTimeCount;
        private final int durationCount;
        private final long thresholdBps;
        private LowThroughputCallback lowThroughputCallback;
        private final SchedulerProvider scheduler;
        private final CompositeDisposable disposables;

        public LowThroughputWatcher(
                BitrateStatistics calculator,
                int lifeTimeCount,
                int lowLifeTimeCount,
                int durationCount,
                long thresholdBps,
                LowThroughputCallback lowThroughputCallback,
                SchedulerProvider scheduler,
                CompositeDisposable disposables
        ) {
            this.calculator = calculator;
            this.lifeTimeCount = lifeTimeCount;
            this.lowLifeTimeCount  = lowLifeTimeCount;
            this.durationCount = durationCount;
            this.thresholdBps = thresholdBps;
            this.lowThroughputCallback = lowThroughputCallback;
            this.scheduler = scheduler;
            this.disposables = disposables;
        }

        @Override
        public void onSamples( List<? extends BitrateDetail> details) {
            ++count;
            // Fires once, when lifeTimeCount samples have arrived. A count of 0 fires on the
            // first sample.
            if(  Math.max(lifeTimeCount, 1) == count) {
                // The same callback serves both the lifetime signal and the low-throughput signal,
                // so the call alone does not tell them apart.
                lowThroughputCallback.onLowThroughput();
            }

            // Averaging starts only after durationCount calls; a zero or negative durationCount
            // passes this check and is stopped just below.
            if( durationCount <= count) {
                if (durationCount <= 0) {
                    DebugKt.logMessage("LowThroughputMonitorImpl", "measurement time is less than 250ms.");
                    return;
                }

                // Cuts the list with takeLast to durationCount entries and loads it into the
                // shared calculator before averaging.
                List<BitrateDetail> l = ListTailKt.takeLast(details, durationCount);
                calculator.setDetails(l);

                // 平均ビットレートが閾値未満の状態が規定回数続いたら通知する
                Single average = calculator.averageBitrate().map(
                        l1 ->
                        {
                            if (l1 < thresholdBps) {
                                if (!isLow) {
                                    DebugKt.logMessage("LowThroughputMonitorImpl", "startLowThroughput()");
                                }
                                isLow = true;
                                // Because the test is equality, the callback fires once per low
                                // streak, on its lowLifeTimeCount-th average; 1000 ms gives 4, so
                                // the fourth consecutive low average fires, and a count of 0 or
                                // less never matches.
                                if (++lowCount == lowLifeTimeCount ) {
                                    lowThroughputCallback.onLowThroughput();
                                }
                            } else {
                                if (isLow) {
                                    DebugKt.logMessage("LowThroughputMonitorImpl", "finishLowThroughput()");
                                }
                                isLow = false;
                                lowCount = 0;
                            }
                            return Unit.INSTANCE;
                        }
                ).subscribeOn(scheduler.computation());

                // ThrowableLogger logs any error and the Unit result is discarded; the
                // subscription is kept so that shutDown can clear it.
                Disposable v = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
                        average,
                        ThrowableLogger.INSTANCE,
                        NoOpUnitConsumer.INSTANCE
                );
                disposables.add(v);
            }
        }

    }

}
