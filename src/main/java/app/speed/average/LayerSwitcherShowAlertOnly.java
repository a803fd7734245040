/*
 * Result carrying a ZoomType alert, which LayerSwitcherImpl returns when the zoom alert changes
 * from one ZoomType to a different one. Equality, hash and printed form depend only on that alert
 * type, and the constructor rejects a null one.
 */
package app.speed.average;

import kotlin.jvm.internal.Intrinsics;

/**
 * アラートだけを再表示させる。
 */
public final class LayerSwitcherShowAlertOnly implements LayerSwitcherResult,
    AlertTypeProvider {
    private final ZoomType alertType;

    public LayerSwitcherShowAlertOnly(ZoomType zoomType) {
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
        if (!(obj instanceof LayerSwitcherShowAlertOnly)) {
            return false;
        }
        return getAlertType() == ((LayerSwitcherShowAlertOnly) obj).getAlertType();
    }

    @Override
    public int hashCode() {
        return getAlertType().hashCode();
    }

    @Override
    public String toString() {
        return Intrinsics.stringPlus("LayerSwitcherShowAlertOnly(alertType=", getAlertType().name()) + ')';
    }
}
