/*
 * Transfer events with int codes. Because of the gap between END (1) and DOWNLOAD_START (95),
 * codes 2 to 94 match nothing and decode to NONE (99).
 */
package app.areainfo.convert2;

public enum TransferEvent {
    START(0),
    END(1),
    DOWNLOAD_START(95),
    DOWNLOAD_END(96),
    UPLOAD_START(97),
    UPLOAD_END(98),
    NONE(99);

    private final int value;

    TransferEvent(int i){
        this.value=i;
    }

    public final int getValue(){
        return this.value;
    }

}
