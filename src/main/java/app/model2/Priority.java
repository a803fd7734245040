/*
 * Codes 0 and 30 to 34, read by EnumConverter.toPriorityCode; createResultRecord takes one as
 * recordingType.
 */
package app.model2;

public enum Priority {
    UNKNOWN(0),
    BULK(30),
    STREAMING_FIRST(31),
    LOW(32),
    RAT_CHANGE_BEFORE(33),
    RAT_CHANGE_AFTER(34);

    private final int value;

    Priority(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
