/*
 * Samples a byte counter and a clock every 250 ms and turns each pair of consecutive readings into
 * a BitrateDetail record for registered listeners. Subclasses supply both readings through
 * totalBytes and elapsedTime, and a BpsCalculator turns each pair into a rate. monitor builds one
 * Rx chain that resets the row counter, ticks, takes a snapshot, pairs each reading with the one
 * before it through scan, then stores the record and notifies listeners. The record buffer, the
 * listener map and the network config are instance state shared by every call to monitor, and each
 * record carries whatever config the last onNetworkStateChanged call stored.
 */
package monitor.throughput;

import app.config.RatStatus;
import app.job.BitrateDetail;
import app.signal.CnnData;
import app.state.Change;
import app.state.ChangeBuilder;
import app.throughput.BpsCalculator;
import app.util.DebugKt;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

public abstract class AbstractThroughputMonitor implements ThroughputMonitor<BitrateDetail> {

    private final String tag;

    private final BpsCalculator bpsCalculator;

    /**
     * Listeners are notified in insertion order; adding under an existing name replaces that
     * listener but keeps its position.
     */
    private final Map<String, ThroughputListener<BitrateDetail>> listeners = new LinkedHashMap<>();
    /**
     * Rolling buffer of the newest 120 records, oldest first; a new monitor run resets only the
     * row counter, not this buffer.
     */
    private final List<BitrateDetail> records = new ArrayList<>();
    private final AtomicInteger rowIdCounter = new AtomicInteger(0);

    /**
     * Stamped onto each new record at the moment it is built, so a state change affects only later
     * records.
     */
    private CnnData config = new CnnData();

    private boolean running;

    static {
        new AbstractThroughputMonitorCompanion();
    }

    public AbstractThroughputMonitor(String tag, BpsCalculator bpsCalculator ) {
        this.tag = tag;
        this.bpsCalculator = bpsCalculator;
    }

    @Override
    public void onNetworkStateChanged(RatStatus previous, RatStatus current) {
        // Only lost and changed states carry data to keep; any other state resets to an empty
        // CnnData.
        if (current instanceof RatStatus.OnLost) {
            config = ((RatStatus.OnLost)current).getData();
        } else if (current instanceof RatStatus.OnChanged) {
            config = ((RatStatus.OnChanged)current).getData();
        } else {
            config = new CnnData();
        }
    }

    @Override
    public void addListener(String name, ThroughputListener<BitrateDetail> listener) {
        listeners.put(name,listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public Completable monitor(String serviceId, Completable until, Scheduler newThread) {

        // Each tick and every stage after it runs on newThread's thread, so records and listener
        // callbacks happen there; the returned Completable completes when until completes.
        return Observable.fromCallable(() -> resetState(this))
                .concatMap(integer -> tickInterval(newThread, integer))
                .map(tick -> snapshotTraffic(this, tick))
                .map(pair -> toTrafficData(this, pair))
                .scan((previous, current) -> accumulate(this, serviceId, previous, current))
                .takeUntil(until.toObservable())
                .map(change -> markIdle(this, change))
                .ignoreElements();
    }

    private static final Integer resetState(AbstractThroughputMonitor monitor) {
        monitor.running = true;
        // Row ids restart at 0 on each subscription, so the first reading of every run is row 0.
        monitor.rowIdCounter.set(0);
        return 0;
    }

    private static final ObservableSource<Long> tickInterval(Scheduler newThread, Integer tick) {
        // The first tick fires at once and then every 250 ms; the incoming value is ignored.
        return Observable.interval(0, 250, TimeUnit.MILLISECONDS,newThread );
    }

    private static final Pair<Long, Long> snapshotTraffic(AbstractThroughputMonitor monitor,final Long tick) {
        return new Pair<>(monitor.totalBytes(), monitor.elapsedTime());
    }

    private static final Change<TmpDetailData> toTrafficData(
            AbstractThroughputMonitor monitor, Pair<Long, Long> params
    ) {

        long traffic = params.component1();
        long elapsedTime = params.component2();


        // Later stages read only the current reading, never the -1 placeholder; getAndIncrement
        // gives this reading the next row id.
        return new ChangeBuilder<TmpDetailData>().withPrevious(new TmpDetailData(-1L,-1L, -1L))
                .withCurrent(new TmpDetailData(monitor.rowIdCounter.getAndIncrement(),traffic, elapsedTime))
                .build();
    }


    private static final Change<TmpDetailData> accumulate(
            AbstractThroughputMonitor monitor,
            final String serviceId,
            final Change<TmpDetailData> previous,
            final Change<TmpDetailData> current
    ) {
        // scan passes back the Change this method returned last time, so previous.getCurrent() is
        // the prior tick's reading.
        Change<TmpDetailData> cp = new ChangeBuilder<TmpDetailData>().withPrevious(previous.getCurrent())
                .withCurrent(current.getCurrent())
                .build();

        long bps = monitor.bpsCalculator.calculate(
                previous.getCurrent().getTraffic(),
                current.getCurrent().getTraffic(),
                previous.getCurrent().getElapsedTime(),
                current.getCurrent().getElapsedTime()
        );

        // Deltas run from the prior reading to this one: traffic 1000 then 3500 at times 10000 and
        // 10250 gives 2500 bytes over 250.
        BitrateDetail detail = new BitrateDetail(
                serviceId,
                current.getCurrent().getRowId(),
                current.getCurrent().getTraffic() - previous.getCurrent().getTraffic(),
                current.getCurrent().getElapsedTime() - previous.getCurrent().getElapsedTime(),
                bps,
                monitor.config
        );

        DebugKt.logMessage(monitor.tag, String.valueOf(cp));

        // Records with row id 0 are neither stored nor sent to listeners.
        if( detail.getRowId() == 0 ) {
            DebugKt.logMessage(monitor.tag,"rowId=0, not call callback.");
        } else {
            monitor.records.add(detail);

            // 直近120件のみ保持する
            int removed = monitor.records.size() - 120;
            // With one add per call, the loop removes at most one entry; at 250 ms per tick, 120
            // records span 30 seconds.
            for( int i = 0 ; i < removed ;++i) {
                monitor.records.remove(0);
            }

            // Listeners get a snapshot, so later trims and adds do not change the list they hold.
            List<BitrateDetail> copyList = kotlin.collections.CollectionsKt.toList(monitor.records);

            for (ThroughputListener<BitrateDetail> t : monitor.getListeners().values()) {
                t.onSamples(copyList);
            }
        }

        return cp;
    }

    private static final Change<TmpDetailData> markIdle(
            AbstractThroughputMonitor monitor,
            Change<TmpDetailData> cp
    ) {
        // Clears the running flag for each change that passes, then forwards it unchanged to
        // ignoreElements.
        monitor.running = false;
        return cp;
    }

    /**
     * Clock reading; the difference between two readings becomes a record's elapsed time.
     */
    protected abstract long elapsedTime();

    /**
     * Cumulative byte count; the difference between two readings becomes a record's traffic.
     */
    protected abstract long totalBytes();

    public final static class AbstractThroughputMonitorCompanion {
        private AbstractThroughputMonitorCompanion() {
        }

    }

    /**
     * Immutable reading for one tick, holding a row id, cumulative bytes and a clock value, with
     * value equality over all three fields.
     */
    public final static class TmpDetailData {

        private final long rowId;
        private final long traffic;
        private final long elapsedTime;

        public TmpDetailData(long rowId, long traffic, long elapsedTime) {
            this.rowId = rowId;
            this.traffic = traffic;
            this.elapsedTime = elapsedTime;
        }

        public final long getRowId() {
            return rowId;
        }

        public final long getTraffic() {
            return traffic;
        }

        public final long getElapsedTime() {
            return elapsedTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TmpDetailData)) {
                return false;
            }
            TmpDetailData that = (TmpDetailData) o;
            if (rowId != that.rowId) {
                return false;
            }
            if (traffic != that.traffic) {
                return false;
            }
            if (elapsedTime != that.elapsedTime) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(rowId);
            result = 31 * result + Long.hashCode(traffic);
            result = 31 * result + Long.hashCode(elapsedTime);
            return result;
        }

        @Override
        public String toString() {
            return "TmpDetailData(rowId=" + rowId + ", traffic=" + traffic + ", elapsedTime=" + elapsedTime + ")";
        }

    }

    /**
     * Returns the live map rather than a copy; accumulate iterates it on the sampling thread.
     */
    protected final Map<String, ThroughputListener<BitrateDetail>> getListeners() {
        return listeners;
    }
}
