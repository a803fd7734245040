/*
 * Update modes with int codes 0 to 2; EnumMapper returns NONE for any code outside that range.
 */
package app.areainfo.convert2;

public enum UpdateMode {
    NONE(0),
    FLUX(1),
    FIX(2);

    private final int value;

    UpdateMode(int i) {
        this.value = i;
    }

    public final int getValue(){
        return this.value;
    }

}
