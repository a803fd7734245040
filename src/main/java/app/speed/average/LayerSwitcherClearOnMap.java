/*
 * Result carrying a ZoomType alert. LayerSwitcherImpl returns it for Layer events outside the zoom
 * range, and when the alert changes from a non-zoom state. Two instances are equal when they hold
 * the same alert type, which also gives their hash and printed name.
 */
package app.speed.average;

import kotlin.jvm.internal.Intrinsics;

public final class LayerSwitcherClearOnMap implements LayerSwitcherResult,
    AlertTypeProvider {
    private final ZoomType alertType;

    public LayerSwitcherClearOnMap(ZoomType zoomType) {
        Intrinsics.checkNotNullParameter(zoomType, "alertType");
        this.alertType = zoomType;
    }

    @Override
    public ZoomType getAlertType() {
        return this.alertType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerSwitcherClearOnMap)) {
            return false;
        }
        return getAlertType() == ((LayerSwitcherClearOnMap) obj).getAlertType();
    }

    @Override
    public int hashCode() {
        return getAlertType().hashCode();
    }

    @Override
    public String toString() {
        return Intrinsics.stringPlus("LayerSwitcherClearOnMap(alertType=", getAlertType().name()) + ')';
    }
}
