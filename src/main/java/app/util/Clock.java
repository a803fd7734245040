/*
 * Abstracts the time source; now, millis and getWallTimeMillis all return wallTimeMillis, so
 * implementations supply only two methods.
 */
package app.util;

public interface Clock {
    long elapsedRealtime();

    long wallTimeMillis();

    default long now() {
        return wallTimeMillis();
    }

    default long millis() {
        return wallTimeMillis();
    }

    default long getWallTimeMillis() {
        return wallTimeMillis();
    }
}
