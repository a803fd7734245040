/*
 * Measurement direction; each constant carries a fixed int code: download 0, upload 1.
 */
package app.measure;

public enum Direction {

    /** ダウンロード */
    DOWNLOAD(0),

    /** アップロード */
    UPLOAD(1);

    private final int value;

    Direction(int i) {
        value = i;
    }

    public final int getValue() {
        return value;
    }
}
