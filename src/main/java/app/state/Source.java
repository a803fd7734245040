/*
 * Declares an abstract fetch that returns a pair of a String array and a value of the argument's
 * type. All instances of the same runtime class are treated as equal and hash by that class.
 */
package app.state;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public abstract class Source {
    public abstract <T> Pair<String[], T> fetch(T p);

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !Intrinsics.areEqual(getClass(), other.getClass())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
