/*
 * Task outcome with int codes 0 to 3; EnumMapper decodes any other code to SUCCESS.
 */
package app.areainfo.convert2;

public enum TaskResult {
    SUCCESS(0),
    FAILURE(1),
    TIME_OUT(2),
    AUTHENTICATION_ERROR(3);

    private final int value;

    TaskResult(int i) {
        this.value=i;
    }

    public final int getValue(){
        return this.value;
    }

}
