/*
 * Result carrying a ConnectionDisplay option. LayerSwitcherImpl returns it on every call whose
 * computed option is a ConnectionDisplay, whether or not the option changed. Equality compares the
 * option by identity, matching its hash and printed name.
 */
package app.speed.average;

import kotlin.jvm.internal.Intrinsics;

public final class LayerSwitcherUpdateOnMap implements LayerSwitcherResult {
    private final ConnectionDisplay alertType;

    public LayerSwitcherUpdateOnMap(ConnectionDisplay connectionDisplay) {
        Intrinsics.checkNotNullParameter(connectionDisplay, "alertType");
        this.alertType = connectionDisplay;
    }

    public final ConnectionDisplay getAlertType() {
        return this.alertType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerSwitcherUpdateOnMap)) {
            return false;
        }
        return this.alertType == ((LayerSwitcherUpdateOnMap) obj).alertType;
    }

    @Override
    public int hashCode() {
        return this.alertType.hashCode();
    }

    @Override
    public String toString() {
        return Intrinsics.stringPlus("LayerSwitcherUpdateOnMap(alertType=", this.alertType.name()) + ')';
    }
}
