/*
 * A closed range of ints with step 1, built on IntProgression. Any two empty ranges compare equal
 * and hash to -1, whatever their bounds, while non-empty ranges compare by first and last. EMPTY
 * (1..0) is the one shared empty instance that both getEmpty methods return.
 */
package app.ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange extends IntProgression {
  public static final Companion Companion = new Companion(null);
  private static final IntRange EMPTY = new IntRange(1, 0);

  public IntRange(int start, int endInclusive) {
    super(start, endInclusive, 1);
  }

  public static final IntRange getEmpty() {
    return EMPTY;
  }

  public static final class Companion {
    private Companion() { }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final IntRange getEmpty() {
      return IntRange.getEmpty();
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IntRange) {
      // All empty ranges are equal, so 5..1 equals 1..0.
      if (this.isEmpty() && ((IntRange) other).isEmpty()) {
        return true;
      } else {
        return this.getFirst() == ((IntRange) other).getFirst() && this.getLast() == ((IntRange) other).getLast();
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // For 1..3 this gives 31 * 1 + 3 = 34.
    return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
  }

  @Override
  public boolean isEmpty() {
    return this.getFirst() > this.getLast();
  }

  public boolean containsValue(int value) {
    // Both ends are inclusive, so 1..3 contains 1 and 3.
    return this.getFirst() <= value && value <= this.getLast();
  }

  public Integer getEndInclusive() {
    return this.getLast();
  }

  public Integer getStart() {
    return this.getFirst();
  }

  @Override
  public String toString() {
    return getFirst() + ".." + getLast();
  }
}
