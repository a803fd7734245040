/*
 * Two-state authentication flag; each constant carries the int code (0 or 1) that EnumMapper reads
 * and writes.
 */
package app.areainfo.convert2;

public enum AuthState {
    NO_AUTHENTICATED(0),
    AUTHENTICATED(1);

    private final int value;

    AuthState(int i) {
        this.value=i;
    }

    public final int getValue(){
        return this.value;
    }

}
