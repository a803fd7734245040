/*
 * Implements the sequence functions as static methods that take the receiver first. drop lets a
 * source that supports it take the count itself, filter and map return wrapping sequences, and the
 * terminal functions walk the source through its iterator. joinToString receives a mask of
 * defaulted arguments and fills them in before building the text.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * The sequence operations behind SequencesKt. drop, filter and map are lazy and wrap the source;
 * toList and joinToString walk it once.
 */
class SequencesBase {

    /**
     * Wraps rather than copies: each iterator call asks the sequence again, so a sequence that can
     * be iterated once yields one pass.
     */
    public static <T> Iterable<T> asIterable(final Sequence<? extends T> $this$asIterable) {
        Intrinsics.checkNotNullParameter($this$asIterable, "<this>");
        return new Iterable<T>() {
            public Iterator<T> iterator() {
                return (Iterator<T>) $this$asIterable.iterator();
            }
        };
    }

    public static <T> Sequence<T> drop(Sequence<? extends T> $this$drop, int n) {
        Intrinsics.checkNotNullParameter($this$drop, "<this>");
        // A count of 0 returns the source itself, and a DroppableSequence folds in the count
        // rather than gaining another wrapper.
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        if (n == 0) {
            return (Sequence<T>) $this$drop;
        }
        return $this$drop instanceof DroppableSequence ? ((DroppableSequence<T>) $this$drop).drop(n) : new DropSequence<T>($this$drop, n);
    }

    public static <T> Sequence<T> filter(Sequence<? extends T> $this$filter, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter($this$filter, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return new FilterSequence<T>($this$filter, true, predicate);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> $this$map, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter($this$map, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        return new TransformSequence<T, R>($this$map, transform);
    }

    public static <T> List<T> toList(Sequence<? extends T> $this$toList) {
        Intrinsics.checkNotNullParameter($this$toList, "<this>");
        // Builds a new ArrayList on each call; an empty sequence gives an empty list.
        List<T> list = new ArrayList<>();
        Iterator<? extends T> iterator = $this$toList.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    /**
     * Bit i of mask takes the default of the i-th optional argument: separator ", ", prefix "",
     * postfix "", limit -1 (no limit), truncated "...", transform null (String.valueOf).
     */
    public static String joinToString(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        Intrinsics.checkNotNullParameter($this$joinToString, "<this>");
        // Example: mask 41 (32 + 8 + 1) resets the separator, limit and transform, keeping the
        // given prefix, postfix and truncated.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(prefix);
        int count = 0;
        for (Object element : asIterable((Sequence<?>) $this$joinToString)) {
            // The separator is appended before the limit check, so with limit 2 over a, b, c the
            // text is "a, b, ...": the third element adds ", " and then breaks.
            if (++count > 1) {
                buffer.append(separator);
            }
            if (limit >= 0 && count > limit) {
                break;
            }
            if (transform != null) {
                buffer.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                buffer.append((CharSequence) element);
            } else if (element instanceof Character) {
                buffer.append(((Character) element).charValue());
            } else {
                buffer.append(String.valueOf(element));
            }
        }
        // count passes limit only after a break, so truncated is added only when elements were
        // left over; a limit of -1 never truncates.
        if (limit >= 0 && count > limit) {
            buffer.append(truncated);
        }
        buffer.append(postfix);
        return buffer.toString();
    }
}
