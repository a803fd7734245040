/*
 * Wraps a sequence so it can be iterated only once: the first iterator call takes the wrapped
 * sequence and every later call throws IllegalStateException.
 */
package sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeOnceSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> reference;

    public ConsumeOnceSequence(Sequence<? extends  T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.reference = new AtomicReference(sequence);
    }

    public Iterator<T> iterator() {
         AtomicReference<Sequence<T>> $this$run = this.reference;
        // getAndSet(null) is atomic, so among concurrent callers exactly one receives the
        // sequence.
        Sequence<T> sequence = $this$run.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        } else {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
    }

}
