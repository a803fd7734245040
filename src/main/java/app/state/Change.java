/*
 * Holds two non-null values, a current one and a previous one, and reports whether they are equal.
 * Both constructor arguments are checked before any field is set, so every instance carries two
 * non-null values.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class Change<T> {
    private final T current;
    private final T previous;

    public Change(T current, T previous) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(previous, "previous");
        this.current = current;
        this.previous = previous;
    }

    public final T getCurrent() {
        return current;
    }

    public final T getPrevious() {
        return previous;
    }

    /**
     * Returns true when current.equals(previous). Neither value can be null here, so the both-null
     * case never arises.
     */
    public final boolean isSame() {
        return Intrinsics.areEqual(current, previous);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Change)) return false;
        Change that = (Change) other;
        if (!Intrinsics.areEqual(current, that.current)) return false;
        if (!Intrinsics.areEqual(previous, that.previous)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields without null guards, which the constructor's checks allow.
        return current.hashCode() * 31 + previous.hashCode();
    }

    @Override
    public String toString() {
        return "current=" + current + " previous=" + previous + " isSame=" + isSame();
    }
}
