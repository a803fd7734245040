/*
 * Data kind codes 0 to 2, read through getCode and EnumConverter.toDataKindCode.
 */
package app.model2;

public enum DataKind {
    NONE(0),
    THROUGHPUT_DATA(1),
    LOCATION_DATA(2);

    private final int value;

    DataKind(int argValue) {
        this.value = argValue;
    }

    public final int getCode() {
        return this.value;
    }
}
