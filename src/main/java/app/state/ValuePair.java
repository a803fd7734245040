/*
 * Holds a current and a previous value, either of which may be null, and offers two equality tests
 * between them. isSame treats two nulls as equal, while isSameAndNonNull does not.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * @param current 現在の値
 * @param previous 前回の値
 */
public final class ValuePair<T> {
    private final T current;
    private final T previous;

    public ValuePair(T current, T previous) {
        this.current = current;
        this.previous = previous;
    }

    public final T getCurrent() {
        return current;
    }

    public final T getPrevious() {
        return previous;
    }

    public final boolean isSame() {
        return Intrinsics.areEqual(current, previous);
    }

    /**
     * For example, null and null give false here but true from isSame, and 5 and 5 give true from
     * both. A null on either side returns false before equals is ever called.
     */
    public final boolean isSameAndNonNull() {
        if (current != null) {
            return previous != null && Intrinsics.areEqual(current, previous);
        } else {
            return false;
        }
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ValuePair)) return false;
        ValuePair that = (ValuePair) other;
        if (!Intrinsics.areEqual(current, that.current)) return false;
        if (!Intrinsics.areEqual(previous, that.previous)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null counts as 0, so a pair of two nulls hashes to 0.
        return (current == null ? 0 : current.hashCode()) * 31 + (previous == null ? 0 : previous.hashCode());
    }

    @Override
    public String toString() {
        return "current=" + current + " previous=" + previous + " isSame=" + isSame() + " isSameAndNonNull=" + isSameAndNonNull();
    }
}
