/*
 * Fixed-size ring buffer for one producer thread and one consumer thread, where a slot holding
 * null counts as free. offer writes the element into the slot and then publishes producerIndex;
 * poll reads the slot at consumerIndex, advances the index and clears the slot. The producer
 * caches producerLimit, the index up to which slots are known to be free, and re-reads the array
 * only when it reaches that index.
 */
package app.queue;

import io.reactivex.internal.util.Pow2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.fuseable.SimplePlainQueue;

/**
 * Single-producer single-consumer bounded array queue; the producer looks ahead to limit how often it checks for free
 * slots.
 */
public final class BoundedSpscQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {

    private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    final int lookAheadStep;

    final int mask;

    final AtomicLong producerIndex;

    long producerLimit;

    final AtomicLong consumerIndex;

    public BoundedSpscQueue(int capacity) {
        // The capacity is rounded up to a power of two so mask can replace a modulo. For example,
        // capacity 100 gives 128 slots, mask 127 and lookAheadStep min(25, 4096) = 25, which is
        // taken from the requested capacity, not the rounded one.
        super(Pow2.roundToPowerOfTwo(capacity));
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    int index(long consumerIndex) {
        return ((int) consumerIndex) & mask;
    }

    int indexFor(long index, int mask) {
        return ((int) index) & mask;
    }

    E getElement(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        // Keeps polling until a poll returns null while both indices are equal.
        while (poll() != null || !isEmpty())
            ;
    }

    void setConsumerIndex(long v) {
        consumerIndex.lazySet(v);
    }

    void setElement(int index, E v) {
        lazySet(index, v);
    }

    void setProducerIndex(long v) {
        producerIndex.lazySet(v);
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public boolean offer(E v) {
        if (v == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        final int mask = this.mask;
        final long pIndex = producerIndex.get();
        final int offset = indexFor(pIndex, mask);
        if (pIndex >= producerLimit) {
            final long lookAheadElementOffset = pIndex + lookAheadStep;
            // If the slot lookAheadStep ahead is free, the producer may fill every index up to it
            // without checking again, because the consumer frees slots in index order.
            if (null == getElement(indexFor(lookAheadElementOffset, mask))) {
                producerLimit = lookAheadElementOffset;
            } else {
                // Otherwise only the current slot is checked; an element still sitting there means
                // the queue is full.
                if (getElement(offset) != null) {
                    return false;
                }
            }
        }

        // The element is written before the index is published; poll detects elements by a
        // non-null slot rather than by producerIndex.
        setElement(offset, v);
        setProducerIndex(pIndex + 1);
        return true;
    }

    // Not atomic: the second element can be refused after the first went in.
    @Override
    public boolean offer(E v1, E v2) {
        return offer(v1) && offer(v2);
    }

    @Override
    public E poll() {
        final long cIndex = consumerIndex.get();
        int offset = index(cIndex);
        E v = getElement(offset);
        if (v == null) {
            return null;
        }
        // The index advances before the slot is nulled, and the producer watches the slot, so it
        // cannot reuse the slot until the null write lands.
        setConsumerIndex(cIndex + 1);
        setElement(offset, null);
        return v;
    }

}
