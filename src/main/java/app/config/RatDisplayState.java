/*
 * Maps each TelephonyDisplayInfo override network type to a display state. getOverrideType returns
 * the platform constant that the parser compares against. isStrict5G is true for every state
 * except NONE and LTE_CA.
 */
package app.config;

import android.telephony.TelephonyDisplayInfo;

public enum RatDisplayState {
    NONE(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE, false),
    LTE_CA(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA, false),
    FIVE_G_E(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO, true),
    FIVE_G_SUB_6(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA, true),
    FIVE_G_ADVANCED(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED, true),
    FIVE_G_MM_WAVE(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE, true);

    private final int integer;
    private final boolean isStrict5G;

    public final int getOverrideType() {
        return this.integer;
    }

    public final boolean isStrict5G() {
        return this.isStrict5G;
    }


    private RatDisplayState(int integer, boolean isStrict5G) {
        this.integer = integer;
        this.isStrict5G = isStrict5G;
    }
}
