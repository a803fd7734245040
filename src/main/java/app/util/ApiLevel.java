package app.util;

/**
 * Android API levels.
 */
public enum ApiLevel {
    /**
     * Each constant's integer is compared directly with Build.VERSION.SDK_INT.
     */
    KITKAT(19),
    MARSHMALLOW(23),
    NOUGAT(24),
    OREO(26),
    PIE(28),
    X(29),
    XI(30);

    private final int integer;

    ApiLevel(int integer) {
        this.integer = integer;
    }

    /**
     * The API level integer.
     */
    public int getLevel() {
        return this.integer;
    }

}
