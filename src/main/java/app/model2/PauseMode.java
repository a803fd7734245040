/*
 * Pause codes from -1 to 2; NOT_ALLOW_PAUSE is both EnumConverter's fallback and EMPTY_CONFIG's
 * mode.
 */
package app.model2;

public enum PauseMode {
    NOT_ALLOW_PAUSE(-1),
    NOT_PAUSED(0),
    PAUSED_AND_STOP(1),
    PAUSED_AND_RESTART(2);

    private final int value;

    PauseMode(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
