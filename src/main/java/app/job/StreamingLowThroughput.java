/*
 * Holds five thresholds with getters and setters: judgeThresholdBps, judgeThresholdDuration,
 * asNoCommunicationThresholdByte, thresholdPercentage and connectThresholdDuration. Their defaults
 * come from private static constants and a literal 60. The no-argument constructor passes mask 31,
 * so every field takes its default. The nested Companion gives read access to two more defaults, a
 * measure duration and a retry duration, which no field of this class stores. RecordingSetting and
 * ServerSetting build their default instance through the same mask path.
 */
package app.job;

import app.util.NumberUtils;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StreamingLowThroughput {

    /**
     * Its getters read the static fields only when called, not when this instance is created. So
     * initializing this field before those fields does not change what the getters return.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 定義済フィールド定数群。
     */

    private static final long defaultJudgeThresholdBps = 5_000_000;

    /**
     * These TimeUnit initializers run in textual order during class initialization, before the
     * static block. Their values are 3 000, 10 000, 30 000 and 10 000 ms.
     */
    private static final long defaultJudgeThresholdDuration = TimeUnit.SECONDS.toMillis(3);

    /**
     * This has no initializer; the static block below assigns it.
     */
    private static final long defaultNoCommunicationThresholdByte;
    private static final long defaultConnectThresholdDuration = TimeUnit.SECONDS.toMillis(10);
    private static final long defaultMeasureDuration = TimeUnit.SECONDS.toMillis(30);
    private static final long defaultRetryDuration = TimeUnit.SECONDS.toMillis(10);

    private long judgeThresholdBps;
    private long judgeThresholdDuration;
    private long asNoCommunicationThresholdByte;
    private int thresholdPercentage;
    private long connectThresholdDuration;

    static {
        // The value is whatever NumberUtils.round returns for BigDecimal 4, converted to long by
        // longValue().
        defaultNoCommunicationThresholdByte = NumberUtils.round(new BigDecimal(4)).longValue();
    }

    public StreamingLowThroughput() {
        this(0L, 0L, 0L, 0, 0L, 31, null);
    }

    /**
     * Values are stored unchecked, so negative values or a thresholdPercentage above 100 are kept
     * as given.
     */
    public StreamingLowThroughput(long judgeThresholdBps, long judgeThresholdDuration, long asNoCommunicationThresholdByte, int thresholdPercentage, long connectThresholdDuration) {
        this.judgeThresholdBps = judgeThresholdBps;
        this.judgeThresholdDuration = judgeThresholdDuration;
        this.asNoCommunicationThresholdByte = asNoCommunicationThresholdByte;
        this.thresholdPercentage = thresholdPercentage;
        this.connectThresholdDuration = connectThresholdDuration;
    }

    public final long getAsNoCommunicationThresholdByte() {
        return this.asNoCommunicationThresholdByte;
    }

    public final long getConnectThresholdDuration() {
        return this.connectThresholdDuration;
    }

    public final long getJudgeThresholdBps() {
        return this.judgeThresholdBps;
    }

    public final long getJudgeThresholdDuration() {
        return this.judgeThresholdDuration;
    }

    public final int getThresholdPercentage() {
        return this.thresholdPercentage;
    }

    public final void setAsNoCommunicationThresholdByte(long asNoCommunicationThresholdByte) {
        this.asNoCommunicationThresholdByte = asNoCommunicationThresholdByte;
    }

    public final void setConnectThresholdDuration(long connectThresholdDuration) {
        this.connectThresholdDuration = connectThresholdDuration;
    }

    public final void setJudgeThresholdBps(long judgeThresholdBps) {
        this.judgeThresholdBps = judgeThresholdBps;
    }

    public final void setJudgeThresholdDuration(long judgeThresholdDuration) {
        this.judgeThresholdDuration = judgeThresholdDuration;
    }

    public final void setThresholdPercentage(int thresholdPercentage) {
        this.thresholdPercentage = thresholdPercentage;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof StreamingLowThroughput)) {
            return false;
        } else {
            StreamingLowThroughput that = (StreamingLowThroughput)other;
            if (judgeThresholdBps != that.judgeThresholdBps) {
                return false;
            } else if (judgeThresholdDuration != that.judgeThresholdDuration) {
                return false;
            } else if (asNoCommunicationThresholdByte != that.asNoCommunicationThresholdByte) {
                return false;
            } else if (thresholdPercentage != that.thresholdPercentage) {
                return false;
            } else {
                return connectThresholdDuration == that.connectThresholdDuration;
            }
        }
    }

    @Override
    public int hashCode() {
        // The fields fold in declaration order with the multiplier 31. thresholdPercentage is
        // hashed by Integer.hashCode, which is the int itself, for example 60.
        return (((Long.hashCode(judgeThresholdBps)
            * 31 + Long.hashCode(judgeThresholdDuration))
            * 31 + Long.hashCode(asNoCommunicationThresholdByte))
            * 31 + Integer.hashCode(thresholdPercentage))
            * 31 + Long.hashCode(connectThresholdDuration);
    }

    @Override
    public String toString() {
        return "StreamingLowThroughput(judgeThresholdBps=" + judgeThresholdBps +
            ", judgeThresholdDuration=" + judgeThresholdDuration +
            ", asNoCommunicationThresholdByte=" + asNoCommunicationThresholdByte +
            ", thresholdPercentage=" + thresholdPercentage +
            ", connectThresholdDuration=" + connectThresholdDuration + ')';
    }

    public StreamingLowThroughput(long judgeThresholdBps, long judgeThresholdDuration, long asNoCommunicationThresholdByte, int thresholdPercentage, long connectThresholdDuration, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 match the five parameters in order, and bit 8 supplies the
        // literal 60. Example: mask 8 sets only the percentage to 60, and the other four keep the
        // passed values. The callers that pass zeros with mask 31 get every zero replaced.
        this((mask & 1) != 0 ? defaultJudgeThresholdBps : judgeThresholdBps,
                (mask & 2) != 0 ? defaultJudgeThresholdDuration : judgeThresholdDuration,
                (mask & 4) != 0 ? defaultNoCommunicationThresholdByte : asNoCommunicationThresholdByte,
                (mask & 8) != 0 ? 60 : thresholdPercentage,
                (mask & 16) != 0 ? defaultConnectThresholdDuration : connectThresholdDuration);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the private static 30 000 ms value. No constructor here reads it, so it reaches
         * other code only through this getter.
         */
        public final long getDefaultMeasureDuration() {
            return StreamingLowThroughput.defaultMeasureDuration;
        }

        /**
         * Returns the private static 10 000 ms value. Like the measure duration, it has no
         * instance field.
         */
        public final long getDefaultRetryDuration() {
            return StreamingLowThroughput.defaultRetryDuration;
        }
    }
}
