package app.speed.average;

import nc.l_2;

/**
 * Result carrying a zoom alert. It is chosen when the layer changed, or when the previous alert
 * was not a zoom alert.
 */
public final class LayerSwitcherClearOnMap implements LayerSwitcherResult,
    AlertTypeProvider {
    private final ZoomType alertType;

    public LayerSwitcherClearOnMap(ZoomType zoomType) {
        l_2.e(zoomType, "alertType");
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
        // ZoomType values are enum constants, so identity comparison is enough.
        return getAlertType() == ((LayerSwitcherClearOnMap) obj).getAlertType();
    }

    @Override
    public int hashCode() {
        return getAlertType().hashCode();
    }

    @Override
    public String toString() {
        return l_2.m("LayerSwitcherClearOnMap(alertType=", getAlertType().name()) + ')';
    }
}
