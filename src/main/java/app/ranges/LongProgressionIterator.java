/*
 * Walks a progression by adding step until it returns finalElement, then reports no more elements.
 * Termination relies on finalElement being reachable from first in whole steps, as LongProgression
 * arranges; otherwise next would step past it.
 */
package app.ranges;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
    // 次に返す値
    private long next;
    // 最後の要素の値
    private final long finalElement;
    // 等差数列の差
    private final long step;
    // 要素が残っているかどうか
    private boolean hasRemaining;

    public LongProgressionIterator(long first, long finalElement, long step){
        super();
        this.step = step;
        this.finalElement = finalElement;
        if(this.step > 0){
            this.hasRemaining = first <= finalElement;
            // When empty, next equals finalElement, so nextLong() throws on its first call. For
            // example, first 5, finalElement 3, step 1.
            this.next = hasRemaining ? first : finalElement;
        } else {
            // With a negative step the range is non-empty only when first >= finalElement, so
            // first 3, finalElement 5, step -1 yields nothing.
            this.hasRemaining = first >= finalElement;
            this.next = hasRemaining ? first : finalElement;
        }
    }

    /**
     * 反復の現在の要素を返し、次の要素に移動します。
     */
    @Override
    public long nextLong(){
        long value = next;
        // For first 1, finalElement 7, step 3 this returns 1, 4 and 7, then throws on the next
        // call.
        if(value == finalElement){
            if (!hasRemaining) throw new NoSuchElementException();
            hasRemaining = false;
        } else {
            next += step;
        }
        return value;
    }

    /**
     * 反復に他の要素があるとき、真を返します。
     */
    @Override
    public boolean hasNext(){
        return hasRemaining;
    }
}
