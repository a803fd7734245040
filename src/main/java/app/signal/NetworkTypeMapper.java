package app.signal;

import android.telephony.TelephonyManager;

import app.config.NetworkType;

/**
 * Maps TelephonyManager.getDataNetworkType() to the app's NetworkType. NR reported as the data
 * network type is stand-alone 5G; 5G NSA is only seen through the display info.
 */
public final class NetworkTypeMapper {

    private NetworkTypeMapper() {
    }

    public static NetworkType fromDataNetworkType(int dataNetworkType) {
        switch (dataNetworkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.UNKNOWN;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 19: // NETWORK_TYPE_LTE_CA (hidden)
                return NetworkType.LTE;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.FIVE_G_SA;
            default:
                return NetworkType.PRE_LTE;
        }
    }
}
