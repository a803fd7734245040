/*
 * Static range helpers for ints, longs and floats: clamping a value to one or both bounds, and
 * building int ranges and progressions. The progression builders only pick a step and hand start,
 * end and step to IntProgression, whose constructor rejects a zero or Integer.MIN_VALUE step and
 * computes the last element.
 */
package app.ranges;

/**
 * The range functions behind RangesKt.
 */
public class RangesBase {

  public static float coerceAtLeast(float value, float minimumValue) {
    // A NaN value compares false against the minimum, so it is returned unchanged.
    return value < minimumValue ? minimumValue : value;
  }

  public static int coerceAtLeast(int value, int minimumValue) {
    return value < minimumValue ? minimumValue : value;
  }

  public static long coerceAtLeast(long value, long minimumValue) {
    return value < minimumValue ? minimumValue : value;
  }

  public static float coerceAtMost(float value, float maximumValue) {
    return value > maximumValue ? maximumValue : value;
  }

  public static int coerceAtMost(int value, int maximumValue) {
    return value > maximumValue ? maximumValue : value;
  }

  public static long coerceAtMost(long value, long maximumValue) {
    return value > maximumValue ? maximumValue : value;
  }

  public static int coerceIn(int value, int minimumValue, int maximumValue) {
    // The bounds are checked before the value, so an empty range throws even when the value lies
    // between them.
    if (minimumValue > maximumValue) {
      throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
    }
    if (value < minimumValue) {
      return minimumValue;
    }
    // Example: coerceIn(15, 0, 10) passes the lower check and returns 10; coerceIn(-3, 0, 10)
    // returns 0.
    return value > maximumValue ? maximumValue : value;
  }

  public static IntProgression downTo(int from, int to) {
    // With from below to, such as downTo(1, 5), the progression is empty because a negative step
    // needs first >= last.
    return new IntProgression(from, to, -1);
  }

  // Keeps the direction of the progression; step must be positive.
  public static IntProgression step(IntProgression progression, int step) {
    if (step <= 0) {
      throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }
    // Example: a 10 downTo 1 progression with step 3 gets step -3, and its last element is
    // recomputed from 10 and 1 for that step.
    return new IntProgression(progression.getFirst(), progression.getLast(), progression.getStep() > 0 ? step : -step);
  }

  public static IntRange rangeTo(int from, int to) {
    return new IntRange(from, to);
  }
}
