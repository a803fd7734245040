/*
 * Single constant NONE with code 99; EnumConverter.fromResultCode always returns it.
 */
package app.model2;

public enum ResultCode {
    NONE(99);

    private final int value;

    ResultCode(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
