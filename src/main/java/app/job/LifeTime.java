/*
 * Holds four long settings with getters and setters: lifeTime, lowThroughputLifeTime,
 * lowThroughputJudgeThresholdBps and lowThroughputJudgeThresholdDuration. The defaults for the two
 * lifetimes and the duration come from TimeUnit.toMillis, so those are milliseconds. The
 * no-argument constructor passes mask 15 (binary 1111), so all four take defaults: 3 600 000, 1
 * 800 000, 5 000 000 and 3 000. All four fields take part in equals, hashCode and toString, in
 * declaration order.
 */
package app.job;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LifeTime {

    /**
     * The static block fills these at class load: one hour is 3 600 000 ms, 30 minutes is 1 800
     * 000 ms and 3 seconds is 3 000 ms.
     */
    private static final long defaultLifeTime;
    private static final long defaultLowThroughputLifeTime;
    private static final long defaultLowThroughputJudgeThresholdDuration;

    private long lifeTime;

    private long lowThroughputLifeTime;

    private long lowThroughputJudgeThresholdBps;

    private long lowThroughputJudgeThresholdDuration;

    static {
        new Companion(null);
        defaultLifeTime = TimeUnit.HOURS.toMillis(1L);
        defaultLowThroughputLifeTime = TimeUnit.MINUTES.toMillis(30L);
        defaultLowThroughputJudgeThresholdDuration = TimeUnit.SECONDS.toMillis(3L);
    }

    public LifeTime() {
        this(0L, 0L, 0L, 0L, 15, null);
    }

    /**
     * Values are stored unchecked, so zero or negative inputs are kept as given.
     */
    public LifeTime(long lifeTime, long lowThroughputLifeTime, long lowThroughputJudgeThresholdBps, long lowThroughputJudgeThresholdDuration) {

        this.lifeTime = lifeTime;
        this.lowThroughputLifeTime = lowThroughputLifeTime;
        this.lowThroughputJudgeThresholdBps = lowThroughputJudgeThresholdBps;
        this.lowThroughputJudgeThresholdDuration = lowThroughputJudgeThresholdDuration;
    }

    public final long getLifeTime() {
        return this.lifeTime;
    }

    public final long getLowThroughputJudgeThresholdBps() {
        return this.lowThroughputJudgeThresholdBps;
    }

    public final long getLowThroughputJudgeThresholdDuration() {
        return this.lowThroughputJudgeThresholdDuration;
    }

    public final long getLowThroughputLifeTime() {
        return this.lowThroughputLifeTime;
    }

    public final void setLifeTime(long lifeTime) {
        this.lifeTime = lifeTime;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof LifeTime)) {
            return false;
        } else {
            LifeTime that = (LifeTime)other;
            if (this.lifeTime != that.lifeTime) {
                return false;
            } else if (this.lowThroughputLifeTime != that.lowThroughputLifeTime) {
                return false;
            } else if (this.lowThroughputJudgeThresholdBps != that.lowThroughputJudgeThresholdBps) {
                return false;
            } else {
                return this.lowThroughputJudgeThresholdDuration == that.lowThroughputJudgeThresholdDuration;
            }
        }
    }

    public final void setLowThroughputJudgeThresholdBps(long lowThroughputJudgeThresholdBps) {
        this.lowThroughputJudgeThresholdBps = lowThroughputJudgeThresholdBps;
    }

    public final void setLowThroughputJudgeThresholdDuration(long lowThroughputJudgeThresholdDuration) {
        this.lowThroughputJudgeThresholdDuration = lowThroughputJudgeThresholdDuration;
    }

    public final void setLowThroughputLifeTime(long lowThroughputLifeTime) {
        this.lowThroughputLifeTime = lowThroughputLifeTime;
    }

    @Override
    public int hashCode() {
        int lifeTimeHash = Long.hashCode(this.lifeTime);
        int lowLifeTimeHash = Long.hashCode(this.lowThroughputLifeTime);
        int bpsHash = Long.hashCode(this.lowThroughputJudgeThresholdBps);
        int durationHash = Long.hashCode(this.lowThroughputJudgeThresholdDuration);
        // The fields fold as h = h * 31 + next. Example: with lifeTime 1 and the other three 0,
        // the result is 31^3 = 29 791.
        return ((lifeTimeHash * 31 + lowLifeTimeHash) * 31 + bpsHash) * 31 + durationHash;
    }

    @Override
    public String toString() {
        return "LifeTime(lifeTime=" + this.lifeTime + ", lowThroughputLifeTime=" + this.lowThroughputLifeTime + ", lowThroughputJudgeThresholdBps=" + this.lowThroughputJudgeThresholdBps + ", lowThroughputJudgeThresholdDuration=" + this.lowThroughputJudgeThresholdDuration + ')';
    }

    /**
     * Bits 1, 2, 4 and 8 match the four parameters in order. Bit 4 uses the literal 5 000 000,
     * which equals StreamingLowThroughput's defaultJudgeThresholdBps, and 3 000 ms matches that
     * class's defaultJudgeThresholdDuration. The two classes hold these defaults separately, so
     * changing one does not change the other.
     */
    public LifeTime(long lifeTime, long lowThroughputLifeTime, long lowThroughputJudgeThresholdBps, long lowThroughputJudgeThresholdDuration, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? defaultLifeTime : lifeTime,
                (mask & 2) != 0 ? defaultLowThroughputLifeTime : lowThroughputLifeTime,
                (mask & 4) != 0 ? 5000000L : lowThroughputJudgeThresholdBps,
                (mask & 8) != 0 ? defaultLowThroughputJudgeThresholdDuration : lowThroughputJudgeThresholdDuration);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
