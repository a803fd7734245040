/*
 * Declares three constants, HISTORY, AREA and SPOT; their order here fixes their ordinal values.
 */
package app.map.data;

public enum ViewTab {
    HISTORY,
    AREA,
    SPOT
}
