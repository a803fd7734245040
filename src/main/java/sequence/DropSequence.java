/*
 * Lazily skips the first count items of a source sequence; nothing is read until the iterator's
 * first hasNext or next.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    private final Sequence<T> source;
    private final int count;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = count;
        // A count of 0 passes and yields the whole source.
        if (!(this.count >= 0)) {
            String message = "count must be non-negative, but was " + this.count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final int getCount(DropSequence dropSequence) {
        return dropSequence.count;
    }

    public static final Sequence getSource(DropSequence dropSequence) {
        return dropSequence.source;
    }

    @Override
    public Sequence<T> drop(int n) {
        // Consecutive drops merge into one over the original source, so drop 3 then drop 2 skips
        // 5. When the int sum overflows to a negative number, the new drop wraps this sequence
        // instead.
        int count = this.count + n;
        return (count < 0) ? new DropSequence(this, n) : new DropSequence(this.source, count);
    }

    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            private int remaining;
            private final Iterator<T> iterator = getSource(DropSequence.this).iterator();

            DropIterator(DropSequence dropSequence) {
                // Each iterator has its own countdown and source iterator, so iterating twice
                // skips again from the start.
                this.remaining = getCount(dropSequence);
            }

            /**
             * Runs on every hasNext and next but only works until remaining reaches 0; a source
             * shorter than count leaves hasNext false.
             */
            private final void skip() {
                while(this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    --this.remaining;
                }

            }

            public boolean hasNext() {
                this.skip();
                return this.iterator.hasNext();
            }

            public T next() {
                this.skip();
                return iterator.next();
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
