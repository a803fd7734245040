/*
 * Immutable value paired with a time and its TimeUnit, with value-based equals, hashCode and
 * toString; the value may be null, but the unit may not.
 */
package app.scheduler;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * Raw count in this instance's unit; no conversion is done.
     */
    public long getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Equality also requires the same unit, so 1000 milliseconds and 1 second are unequal.
        boolean isTimed = o instanceof Timed;
        Timed other;
        if (isTimed) {
            other = (Timed) o;
            return io.reactivex.internal.functions.ObjectHelper.equals(value, other.value) && time == other.time && io.reactivex.internal.functions.ObjectHelper.equals(unit, other.unit);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        long t = time;
        // The >>> operator binds tighter than ^, so this computes t ^ (t >>> 31). Example: a null
        // value with time 5 gives 0*31 + 5 = 5, and then 5*31 + unit hash = 155 + unit hash.
        result += (int) (t ^ t >>> 31);
        result = result * 31 + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
