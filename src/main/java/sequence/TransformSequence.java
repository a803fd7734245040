/*
 * Lazily maps each item of a source sequence through a transform function. Each iterator call
 * opens a new source iterator, and the transform runs once per next call on the item just read.
 * Results are not cached, so iterating again calls the transform again.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformSequence<T,R> implements Sequence<R> {
    private final Function1<T, R> transform;
    private final Sequence<T> source;

    public TransformSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transformer;
    }

    public static final Sequence getSource(TransformSequence transformSequence) {
        return transformSequence.source;
    }

    public static final Function1 getTransform(TransformSequence transformSequence) {
        return transformSequence.transform;
    }

    public Iterator<R> iterator() {
        final class TransformIterator implements Iterator<R>, KMappedMarker {
            private final Iterator<T> iterator;

            TransformIterator(){
                this.iterator = getSource(TransformSequence.this).iterator();
            }

            /**
             * Only forwards to the source, so checking for more items never runs the transform,
             * and the output has exactly as many items as the source.
             */
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            public R next() {
                // Exceptions from the source's next, including NoSuchElementException at the end,
                // and exceptions from the transform reach the caller unchanged.
                return (R) getTransform(TransformSequence.this).invoke(this.iterator.next());
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformIterator();
    }


}
