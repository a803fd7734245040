/*
 * Carries a numeric code for storage and a lowercase label; EnumConverter matches codes,
 * JsonParser matches constant names, and neither reads the label.
 */
package app.model2;

public enum TransferMode {
    DOWNLOAD(0, "download"),
    STREAMING(1, "streaming");

    private final String string;
    private final int value;

    TransferMode(int argValue, String label) {
        this.value = argValue;
        this.string = label;
    }

    public final int getCode() {
        return this.value;
    }

    public final String getLabel() {
        return this.string;
    }
}
