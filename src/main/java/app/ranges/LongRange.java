/*
 * A closed long range with step 1, built on LongProgression. Empty ranges, where first exceeds
 * last, all compare equal and hash to -1.
 */
package app.ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LongRange extends LongProgression {
    static {
        new Companion(null);
        new LongRange(1L, 0L);
    }

    /**
     * コンパニオンオブジェクトを表す。
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            // So 5..1 equals 9..2.
            if (isEmpty() && ((LongRange) other).isEmpty()) {
                return true;
            } else {
                return this.getFirst() == ((LongRange) other).getFirst() && this.getLast() == ((LongRange) other).getLast();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each bound is folded to 32 bits by XOR with its upper half, as Long.hashCode does; for
        // 1..2 the result is 31 * 1 + 2 = 33.
        return isEmpty() ? -1 : (int) (31 * (this.getFirst() ^ this.getFirst() >>> 32) + (this.getLast() ^ this.getLast() >>> 32));
    }

    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        return "" + getFirst() + ".." + getLast();
    }
}
