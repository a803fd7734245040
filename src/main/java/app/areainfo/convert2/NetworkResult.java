/*
 * Network outcome with int codes 0 and 1; EnumMapper decodes any code other than 1 to SUCCESS.
 */
package app.areainfo.convert2;

public enum NetworkResult {
    SUCCESS(0),
    NETWORK_ERROR(1);

    private final int value;

    NetworkResult(int i) {
        this.value=i;
    }

    public final int getValue() {
        return this.value;
    }

}
