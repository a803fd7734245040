/*
 * Sharing status with int codes 0 to 2. Code 0 (UNKNOWN) is also EnumMapper's fallback for
 * unmatched codes.
 */
package app.areainfo.convert2;

public enum ShareState {
    SHARE_STATE_UNKNOWN(0),
    SHARE_STATE_SHARED(1),
    SHARE_STATE_NOT_SHARED(2);

    private final int value;

    ShareState(int i) {
        this.value = i;
    }

    public final int getValue(){
        return this.value;
    }

}
