/*
 * Validation outcomes, each bound to a distinct negative int code from -1 down to -5.
 */
package app.areainfo.convert2;

public enum ValidationCode {
    VALIDATED(-1),
    EMPTY(-2),
    SCHEME(-3),
    OCSP(-4),
    REMOTE(-5);

    private final int integer;

    ValidationCode(int integer) {
        this.integer=integer;
    }
}
