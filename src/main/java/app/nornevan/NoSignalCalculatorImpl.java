/*
 * Keeps a window of bitrate samples and counts how many fall below a bps threshold, so isSignaled
 * can compare the share of samples at or above it with a configured ratio. addSamples fills the
 * window and sets the count; addSample then slides the window one sample at a time, keeping the
 * count in step with what enters and leaves. The window and the count are shared state, so
 * isSignaled needs at least one sample in the window first.
 */
package app.nornevan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.job.BitrateDetail;

/**
 * 区間ごとの速度を見て無信号状態を検知する。
 */
public final class NoSignalCalculatorImpl implements ThroughputJudge {

    /**
     * Window of samples with the oldest at the head; addSample adds at the tail and removes the
     * head, so the size set by addSamples stays the same.
     */
    private final LinkedList<BitrateDetail> details;
    private boolean initialized;
    private final BigDecimal lowThroughputRatio;
    private final long thresholdBps;
    /**
     * Number of samples in details whose bps is below thresholdBps.
     */
    private int noSignalCount;

    static {
        new Companion(null);
    }

    /**
     * 無信号判定
     *
     * @param thresholdServiceable 8倍してbpsの閾値とする値
     * @param lowThroughputRatio : 信号ありと判定する割合（百分率）
     */
    public NoSignalCalculatorImpl(long thresholdServiceable, int lowThroughputRatio) {
        this.details = new LinkedList<BitrateDetail>();
        // Example: thresholdServiceable 1000 gives thresholdBps 8000.
        BigDecimal multiply = new BigDecimal(thresholdServiceable).multiply(new BigDecimal(8));
        this.thresholdBps = multiply.longValue();
        // The percentage becomes a fraction floored to seven decimals, for example 60 becomes
        // 0.6000000.
        BigDecimal divide = new BigDecimal(lowThroughputRatio).divide(new BigDecimal(100), 7, BigDecimal.ROUND_FLOOR);
        Intrinsics.checkNotNullExpressionValue(divide, "BigDecimal(lowThroughput\u2026, BigDecimal.ROUND_FLOOR)");
        this.lowThroughputRatio = divide;
    }

    @Override
    public void addSamples(List<BitrateDetail> samples) {
        Intrinsics.checkNotNullParameter(samples, "details");
        this.details.clear();
        this.details.addAll(samples);
        List list = new ArrayList();
        Iterator<BitrateDetail> it = samples.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            BitrateDetail detail = (BitrateDetail) next;
            // Only samples strictly below the threshold count as no signal; a sample exactly at
            // thresholdBps counts as signaled.
            if ((detail.getBps() < this.thresholdBps) ) {
                list.add(next);
            }
        }
        this.noSignalCount = list.size();
        this.initialized = true;
    }

    @Override // app.nornevan.ThroughputJudge
    public boolean isSignaled() {
        int i = this.noSignalCount;
        LinkedList<BitrateDetail> linkedList = this.details;
        // fromI counts the samples at or above the threshold. Example: 10 samples with 3 below
        // gives 7/10 = 0.7000000, and a ratio of 0.6 is not above that, so the result is signaled.
        // An empty window makes this division throw ArithmeticException.
        int fromI = linkedList.size() - i;
        BigDecimal bigDecimal = new BigDecimal(fromI).divide(new BigDecimal(linkedList.size()), 7, BigDecimal.ROUND_FLOOR);
        boolean signaled = this.lowThroughputRatio.compareTo(bigDecimal) <= 0;
        String message = new StringBuilder()
                .append(signaled ? "signaled." : "no signaled.")
                .append(' ')
                .append(this.lowThroughputRatio)
                .append(" <= (signaledSize(")
                .append(fromI)
                .append(") / details.size(")
                .append(linkedList.size())
                .append(") = ")
                .append(bigDecimal.floatValue())
                .append(") ")
                .toString();
        DebugKt.logMessage("NoSignalCalculatorImpl", message);
        return signaled;
    }

    /**
     * True once addSamples has run; addSample alone never sets it.
     */
    @Override
    public boolean isSlidingWindow() {
        return this.initialized;
    }

    @Override
    public BitrateDetail addSample(BitrateDetail average) {
        Intrinsics.checkNotNullParameter(average, "data");
        // Appending before removing keeps the count right even on an empty window, where the
        // sample just added is removed again at once.
        this.details.addLast(average);
        DebugKt.logMessage("NoSignalCalculatorImpl", Intrinsics.stringPlus("add : added ", Long.valueOf(average.getBps())));
        if (average.getBps() < this.thresholdBps) {
            DebugKt.logMessage("NoSignalCalculatorImpl", "add : asNoSignalCounter incremented, data.bps(" + average.getBps() + ") < " + this.thresholdBps);
            this.noSignalCount++;
        }
        // The oldest sample leaves the window and is returned to the caller; its decrement matches
        // how it was counted when it entered.
        BitrateDetail first = this.details.removeFirst();
        Intrinsics.checkNotNullExpressionValue(first, "details.removeFirst()");
        BitrateDetail bitrateDetail = first;
        DebugKt.logMessage("NoSignalCalculatorImpl", Intrinsics.stringPlus("add : removed ", Long.valueOf(bitrateDetail.getBps())));
        if (bitrateDetail.getBps() < this.thresholdBps) {
            DebugKt.logMessage("NoSignalCalculatorImpl", "add : asNoSignalCounter decremented, queueFirst.bps(" + bitrateDetail.getBps() + ") < " + this.thresholdBps);
            this.noSignalCount--;
        }
        return bitrateDetail;
    }

    /**
     * Companion object for [NoSignalCalculatorImpl]
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
