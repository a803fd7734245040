package app.util;

/**
 * elapsedRealtime only moves forward and suits intervals. wallTimeMillis jumps when the system
 * clock is set.
 */
public interface Clock {
    long elapsedRealtime();

    long wallTimeMillis();
}
