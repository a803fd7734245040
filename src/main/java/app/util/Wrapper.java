/*
 * Immutable single-value box whose equality, hashing and text follow the wrapped value, which may
 * be null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class Wrapper<T> {
    private final T value;

    public Wrapper(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }

    /**
     * Two wrappers are equal when their values are null-safely equal, regardless of type argument;
     * a null value hashes to 0.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Wrapper)) {
            return false;
        } else {
            Wrapper<?> other = (Wrapper<?>)obj;
            if (!Intrinsics.areEqual(this.value, other.value)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        T current = this.value;
        return current == null ? 0 : current.hashCode();
    }

    /**
     * Prints the value under the label obj, e.g. Wrapper(obj=5).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Wrapper(obj=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }
}
