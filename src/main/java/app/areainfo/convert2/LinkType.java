/*
 * Link kind with int codes 0 and 1; EnumMapper decodes unknown codes to NORMAL.
 */
package app.areainfo.convert2;

public enum LinkType {
    NORMAL(0),
    SPECIAL(1);

    private final int value;

    LinkType(int i) {
        this.value=i;
    }

    public final int getValue(){
        return this.value;
    }

}
