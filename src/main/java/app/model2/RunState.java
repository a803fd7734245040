/*
 * RUNNING is 0 and STOP is 1; RecordMapper.toRunState maps booleans here.
 */
package app.model2;

public enum RunState {
    RUNNING(0),
    STOP(1);

    private final int value;

    RunState(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
