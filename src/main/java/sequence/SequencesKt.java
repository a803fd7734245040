/*
 * Gathers sequence operations behind one class. Every method forwards its arguments unchanged:
 * asSequence and constrainOnce go to SequenceUtilsKt and the rest go to SequencesBase, so laziness
 * and error handling are decided there.
 */
package sequence;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

public final class SequencesKt extends SequencesBase {

    public static <T> Iterable<T> asIterable(Sequence<? extends T> $this$asIterable) {
        return SequencesBase.asIterable($this$asIterable);
    }

    public static <T> Sequence<T> asSequence(Iterator<? extends T> $this$asSequence) {
        return SequenceUtilsKt.asSequence($this$asSequence);
    }

    /**
     * SequenceUtilsKt.asSequence calls back into this method, which passes on to
     * SequenceUtilsKt.constrainOnce, so the two classes depend on each other.
     */
    public static <T> Sequence<T> constrainOnce(Sequence<? extends T> $this$constrainOnce) {
        return SequenceUtilsKt.constrainOnce($this$constrainOnce);
    }

    public static <T> Sequence<T> drop(Sequence<? extends T> $this$drop, int n) {
        return SequencesBase.drop($this$drop, n);
    }

    public static <T> Sequence<T> filter(Sequence<? extends T> $this$filter, Function1<? super T, Boolean> predicate) {
        return SequencesBase.filter($this$filter, predicate);
    }

    /**
     * mask and marker are passed through untouched, and SequencesBase.joinToString decides what
     * their bits select.
     */
    public static String joinToString(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return SequencesBase.joinToString(
            $this$joinToString, separator, prefix,
            postfix, limit, truncated, transform,
            mask, marker
        );
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> $this$map, Function1<? super T, ? extends R> transform) {
        return SequencesBase.map($this$map, transform);
    }

    public static <T> List<T> toList(Sequence<? extends T> $this$toList) {
        return SequencesBase.toList($this$toList);
    }

}
