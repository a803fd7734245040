/*
 * Single shared result with no data; the switcher returns it when the zoom alert is unchanged.
 */
package app.speed.average;

/**
 * 何もしない。
 */
public final class LayerSwitcherDoNothing implements LayerSwitcherResult {
    public static final LayerSwitcherDoNothing INSTANCE = new LayerSwitcherDoNothing();

    private LayerSwitcherDoNothing() {
    }

    @Override
    public String toString() {
        return "LayerSwitcherDoNothing()";
    }
}
