/*
 * Returns a view of the last size elements of a list, or the whole list when it is shorter.
 */
package app.nornevan;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListTailKt {

    @NotNull
    @SuppressWarnings("unchecked")
    public static <T, L extends List<? extends T>> List<T> takeLast(@NotNull L receiver, int size) {
        // For example, a 5-element list with size 8 gives start 5 and sublist 0 to 5, and a
        // 10-element list with size 4 gives 6 to 10. A negative size puts the start past the end
        // and subList throws.
        int start = receiver.size() < size ? receiver.size() : size;
        return (List<T>) receiver.subList(receiver.size() - start, receiver.size());
    }
}
