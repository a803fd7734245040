/*
 * Converts a TelephonyDisplayInfo into the RatDisplayState whose override type equals the reported
 * one, falling back to NONE.
 */
package app.config;

import static app.util.DebugKt.debugOnly;

import android.telephony.TelephonyDisplayInfo;

import org.jetbrains.annotations.NotNull;

public final class RatDisplayStateParser implements Transformer<TelephonyDisplayInfo, RatDisplayState> {

    @NotNull
    @Override
    public RatDisplayState transform(@NotNull TelephonyDisplayInfo before) {
        debugOnly("RatDisplayStateParser", "retrieve: networkType = " + before.getNetworkType() + ", overrideNetworkType = " + before.getOverrideNetworkType());
        RatDisplayState[] states = RatDisplayState.values();

        // first state whose override type matches the reported one
        RatDisplayState match = null;
        // A linear search in declaration order where the first match wins. For example,
        // OVERRIDE_NETWORK_TYPE_NR_NSA yields FIVE_G_SUB_6, and an override type that no state
        // lists yields NONE.
        for (RatDisplayState element : states) {
            if (element.getOverrideType() == before.getOverrideNetworkType()) {
                match = element;
                break;
            }
        }

        return match != null ? match : RatDisplayState.NONE;
    }
}
