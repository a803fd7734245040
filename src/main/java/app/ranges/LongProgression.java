/*
 * An arithmetic sequence of longs from start by a non-zero step. Its stored last element is the
 * one the step actually reaches, not the requested end: start 1, end 10, step 4 gives last 9. Each
 * iteration hands first, last and step to a new LongProgressionIterator.
 */
package app.ranges;

import kotlin.collections.LongIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.markers.KMappedMarker;

/*
 * 等差の整数のプログレスを表す。
 */
public class LongProgression implements Iterable<Long>, KMappedMarker {
    // プログレスの最初の要素
    private final long first;
    // プログレスの最後の要素
    private final long last;
    // プログレスの段差
    private final long step;

    static {
        new Companion(null);
    }

    public LongProgression(long start, long endInclusive, long step){
        if(step == 0L){
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Long.MIN_VALUE has no positive counterpart, so negating it would overflow.
        if (step == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        }
        // 最後の要素を計算する。
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.first = start;
        this.step = step;
    }

    public final long getFirst() {
        return first;
    }

    public final long getLast() {
        return last;
    }

    @Override
    public LongIterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }

    public static final class Companion {
        private Companion(){

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
