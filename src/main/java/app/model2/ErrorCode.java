/*
 * Error codes 303 to 306, plus NOT_FOUND (-1), EnumConverter's fallback for unmatched codes.
 */
package app.model2;

public enum ErrorCode {
    ID303(303),
    ID304(304),
    ID305(305),
    ID306(306),
    NOT_FOUND(-1);

    private final int value;

    ErrorCode(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
