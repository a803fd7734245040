/*
 * Lazily yields the source items whose predicate result equals expected, so expected false keeps
 * the items the predicate rejects. Each iterator looks ahead by one item and caches it between
 * hasNext and next.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterSequence<T> implements Sequence<T> {
    private final Function1<T, Boolean> predicate;
    /**
     * The predicate result is compared with this value rather than with true, so one class serves
     * both keeping and dropping matches.
     */
    private final boolean expected;
    private final Sequence<T> source;

    public FilterSequence(Sequence<? extends T> sequence, boolean expected, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(predicate, "predicate");

        this.source = (Sequence<T>) sequence;
        this.expected = expected;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    public static final Function1 getPredicate(FilterSequence filterSequence) {
        return filterSequence.predicate;
    }

    public static final boolean getExpected(FilterSequence filterSequence) {
        return filterSequence.expected;
    }

    public static final Sequence getSource(FilterSequence filterSequence) {
        return filterSequence.source;
    }

    public Iterator<T> iterator() {
        final class FilterIterator implements Iterator<T>, KMappedMarker {
            /**
             * -1 marks that no look-ahead has run since the last next; calcNext replaces it with 1
             * or 0.
             */
            private int state;
            private T nextItem;
            private final Iterator<T> iterator;

            FilterIterator(){
                this.iterator = getSource(FilterSequence.this).iterator();
                // Starting at -1 defers reading the source until the first hasNext or next.
                this.state = -1;
            }

            // Finds the next matching item: state 1 if found, 0 if the source is exhausted
            private final void calcNext() {
                boolean next;
                while(true) {
                    if (this.iterator.hasNext()) {
                        T item = this.iterator.next();
                        if (((Boolean)getPredicate(FilterSequence.this).invoke(item)) != getExpected(FilterSequence.this)) {
                            continue;
                        }

                        this.nextItem = item;
                        next = true;
                        break;
                    }
                    next = false;
                    break;
                }
                this.state = next ? 1 : 0;
            }

            public boolean hasNext() {
                // Only state -1 triggers a search, so repeated hasNext calls consume no items.
                if (this.state == -1) {
                    this.calcNext();
                }
                return this.state == 1;
            }

            public T next(){
                if (this.state == -1) {
                    this.calcNext();
                }
                // State 0 is never reset, so once the source is exhausted every later next throws
                // NoSuchElementException.
                if (this.state == 0) {
                    throw new NoSuchElementException();
                } else {
                    T result = this.nextItem;
                    // Clearing the cache and resetting to -1 makes the following call search for a
                    // new item rather than return this one again; it also drops the reference to
                    // the returned item.
                    this.nextItem = null;
                    this.state = -1;
                    return result;
                }
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FilterIterator();
    }
}
