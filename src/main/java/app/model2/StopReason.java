/*
 * INTENT is 0 and TIMEOUT is 1; EnumConverter falls back to INTENT.
 */
package app.model2;

public enum StopReason {
    INTENT(0),
    TIMEOUT(1);

    private final int value;

    StopReason(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
