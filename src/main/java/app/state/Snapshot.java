/*
 * Pairs a long timestamp with non-null contents, which the constructor checks. Equality and
 * hashing use both fields, while toString shows only the timestamp.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class Snapshot<T> {
    private final long timestamp;
    private T contents;

    public Snapshot(long timestamp, T contents) {
        Intrinsics.checkNotNullParameter(contents, "contents");
        this.timestamp = timestamp;
        this.contents = contents;
    }

    public final T getContents() {
        return contents;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Snapshot)) return false;
        Snapshot that = (Snapshot) other;
        if (this.timestamp != that.timestamp) return false;
        if (!Intrinsics.areEqual(this.contents, that.contents)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls contents.hashCode directly, relying on the constructor's null check; the field has
        // no setter, so it stays non-null.
        return (Long.hashCode(this.timestamp) * 31) + this.contents.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(this.timestamp);
    }
}
