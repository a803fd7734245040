/*
 * Collects a current and a previous value through setters or chainable with-methods, and either
 * may be null in the meantime. build turns the pair into a Change once both are set. The builder
 * stays mutable and build does not reset it, so each call to build uses whatever values are held
 * at that moment.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeBuilder<T> {
    private T current;
    private T previous;

    public ChangeBuilder(T current, T previous) {
        this.current = current;
        this.previous = previous;
    }

    /**
     * Bit 1 of mask replaces current with null and bit 2 replaces previous. The no-argument
     * constructor passes 3, so both start null.
     */
    public ChangeBuilder(Object current, Object previous, int mask, DefaultConstructorMarker marker) {
        this((T) ((mask & 1) != 0 ? null : current), (T) ((mask & 2) != 0 ? null : previous));
    }

    public ChangeBuilder() {
        this(null, null, 3, null);
    }

    /**
     * Checks current first, so when both values are null the message names current. A pair that
     * passes both checks then also passes the Change constructor's own null checks.
     */
    public final Change<T> build() {
        if (this.current == null) {
            throw new IllegalArgumentException("current must not be null.");
        }
        if (this.previous != null) {
            return new Change<>(this.current, this.previous);
        }
        throw new IllegalArgumentException("previous must not be null.");
    }

    public final ChangeBuilder<T> withCurrent(T current) {
        setCurrent(current);
        return this;
    }

    public final ChangeBuilder<T> withPrevious(T previous) {
        setPrevious(previous);
        return this;
    }

    public final void setCurrent(T current) {
        this.current = current;
    }

    public final void setPrevious(T previous) {
        this.previous = previous;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangeBuilder)) return false;
        ChangeBuilder that = (ChangeBuilder) other;
        if (!Intrinsics.areEqual(this.current, that.current)) return false;
        if (!Intrinsics.areEqual(this.previous, that.previous)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and the result follows the mutable fields, so it changes after
        // any set or with call.
        int result = this.current == null ? 0 : this.current.hashCode();
        return (result * 31) + (this.previous != null ? this.previous.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "current=" + this.current + " previous=" + this.previous;
    }
}
