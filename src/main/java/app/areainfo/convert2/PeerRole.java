/*
 * Peer side with int codes 0 and 1; EnumMapper decodes unknown codes to SERVER.
 */
package app.areainfo.convert2;

public enum PeerRole {
    SERVER(0),
    CLIENT(1);

    private final int value;

    PeerRole(int i) {
        this.value=i;
    }

    public final int getValue(){
        return this.value;
    }

}
