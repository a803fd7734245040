/*
 * Lists transfer directions with numeric codes 1 to 3, each also kept as its decimal string, so
 * BOTH gives "3".
 */
package app.areainfo.convert2;

import org.jetbrains.annotations.NotNull;

public enum TrafficDirection {
    DOWNLOAD(1),
    UPLOAD(2),
    BOTH(3);

    private final int value;

    private final String measureType;

    TrafficDirection(int value) {
        this.value = value;
        this.measureType = String.valueOf(value);
    }

    @NotNull
    public final String getMeasureType() {
        return this.measureType;
    }
}
