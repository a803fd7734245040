/*
 * Static int, long and float helpers, each of which forwards its arguments unchanged to the method
 * of the same name in RangesBase.
 */
package app.ranges;

public final class RangesKt extends RangesBase {
  public static final float coerceAtLeast(float value, float minimumValue) {
    // The call is qualified with RangesBase because these static methods hide the inherited ones;
    // an unqualified call would resolve to this same method and recurse until the stack overflows.
    return RangesBase.coerceAtLeast(value, minimumValue);
  }

  public static final int coerceAtLeast(int value, int minimumValue) {
    return RangesBase.coerceAtLeast(value, minimumValue);
  }

  public static final long coerceAtLeast(long value, long minimumValue) {
    return RangesBase.coerceAtLeast(value, minimumValue);
  }

  public static final float coerceAtMost(float value, float maximumValue) {
    return RangesBase.coerceAtMost(value, maximumValue);
  }

  public static final int coerceAtMost(int value, int maximumValue) {
    return RangesBase.coerceAtMost(value, maximumValue);
  }

  public static final long coerceAtMost(long value, long maximumValue) {
    return RangesBase.coerceAtMost(value, maximumValue);
  }

  /**
   * Only an int version of coerceIn is offered here, and minimumValue and maximumValue pass
   * through in that order.
   */
  public static final int coerceIn(int value, int minimumValue, int maximumValue) {
    return RangesBase.coerceIn(value, minimumValue, maximumValue);
  }

  public static final IntProgression downTo(int $receiver, int to) {
    return RangesBase.downTo($receiver, to);
  }

  public static final IntProgression step(IntProgression $receiver, int step) {
    return RangesBase.step($receiver, step);
  }

  public static final IntRange rangeTo(int $receiver, int other) {
    return RangesBase.rangeTo($receiver, other);
  }
}
