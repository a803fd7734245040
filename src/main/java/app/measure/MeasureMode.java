/*
 * Measurement phase; each constant carries a fixed int code: warm-up 0, measurement 1.
 */
package app.measure;

public enum MeasureMode {

    /** ウォームアップ */
    WARM_UP(0),

    /** 計測 */
    MEASURE(1);

    private final int value;

    MeasureMode(int i) {
        value = i;
    }

    public final int getValue() {
        return value;
    }
}
