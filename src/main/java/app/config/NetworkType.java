/*
 * Radio access categories with explicit integer codes that getValue returns, independent of
 * ordinal. For example, FIVE_G_NSA gives 5 while its ordinal is 4.
 */
package app.config;

public enum NetworkType {
    UNKNOWN(0),
    PRE_LTE(1),
    LTE(2),
    WIFI(3),
    FIVE_G_NSA(5),
    FIVE_G_SA(6);
    private final int value;

    private NetworkType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
