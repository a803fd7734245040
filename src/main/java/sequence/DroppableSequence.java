package sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that merges a further drop into itself instead of wrapping.
 */
public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
