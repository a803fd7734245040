/*
 * Adapts a plain iterator into a sequence and guards sequences against being iterated more than
 * once.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

class SequenceUtilsKt extends SequenceBase {

    public static <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "$this$asSequence");
        // The wrapper hands out the same iterator on every call, so constrainOnce makes a second
        // iteration throw instead of seeing an exhausted iterator.
        return SequencesKt.constrainOnce(new Sequence<T>() {
            public Iterator<T> iterator() {
                return (Iterator)iterator;
            }
        });
    }

    public static <T> Sequence<T> constrainOnce(Sequence<? extends T> $this$constrainOnce) {
        Intrinsics.checkNotNullParameter($this$constrainOnce, "$this$constrainOnce");
        // A sequence that is already a ConsumeOnceSequence is returned unchanged rather than
        // wrapped again.
        return !($this$constrainOnce instanceof ConsumeOnceSequence) ? new ConsumeOnceSequence($this$constrainOnce) : (Sequence<T>) $this$constrainOnce;
    }

}
