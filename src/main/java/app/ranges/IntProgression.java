/*
 * Holds an arithmetic progression of ints from first toward last in steps of step. The constructor
 * checks the step and fixes last to the final element actually reached. isEmpty judges emptiness
 * by the step's direction, and iterator walks the same three values.
 */
package app.ranges;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/*
 * 等差の整数のプログレスを表す。
 */
public class IntProgression implements Iterable<Integer>, KMappedMarker {
    // プログレスの最初の要素
    private final int first;
    // プログレスの最後の要素
    private final int last;
    // プログレスの段差
    private final int step;

    /**
     * Kotlin's progression helper sets last to the final element reached, so start 1, endInclusive
     * 9, step 3 gives 1, 4, 7 and last 7.
     */
    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        // 最後の要素を計算する。
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.first = start;
        this.step = step;
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }

    public final int getStep() {
        return step;
    }

    public boolean isEmpty() {
        // A step that points away from last leaves no elements: first 5, last 1, step 2 is empty,
        // and so is first 1, last 5, step -1.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public IntIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
