/*
 * Builds CnnData snapshots of the current data connection from ConnectivityManager and
 * TelephonyManager. getCellularData picks a network through getActiveNetwork and reads its
 * transports to decide Wi-Fi, cellular or VPN and the network type. It then adds the APN, the
 * operator names and, on Wi-Fi, details from getNetworkData and getWifiInfo. A denied permission
 * or a thrown exception yields a default CnnData rather than an error, and hasConnection is
 * derived from such a snapshot. The one-argument constructor pulls the managers from the context,
 * and the three-argument one takes them directly.
 */
package app.config;

import static app.util.DebugKt.debugOnly;
import static app.util.DebugKt.logException;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import app.signal.CnnData;
import app.signal.NetworkTypeMapper;
import app.signal.WifiData;
import app.util.ContextUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConnectivityImpl implements Connectivity {

    private static final String TAG = "ConnectivityImpl";

    @NotNull private final Context context;
    @NotNull private final ConnectivityManager connectivityManager;
    @NotNull private final TelephonyManager telephonyManager;

    public ConnectivityImpl(@NotNull Context context) {
        this(context, ContextUtils.getConnectivityManager(context), ContextUtils.getTelephonyManager(context));
    }

    public ConnectivityImpl(@NotNull Context context, @NotNull ConnectivityManager connectivityManager, @NotNull TelephonyManager telephonyManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }


    /**
     * Prefers the default network when it reports both INTERNET and VALIDATED. From API level S
     * on, a default network lacking either gives null. Earlier levels fall back to the first
     * network in getAllNetworks that has both. For example, a connected but not yet validated
     * default network returns null on S, but on older levels a validated cellular network can be
     * returned.
     */
    private final Network getActiveNetwork() {
        @Nullable Network result = null;
        @Nullable Network activeNetwork = getConnectivityManager().getActiveNetwork();
        if (activeNetwork != null) {
            @Nullable NetworkCapabilities caps = getConnectivityManager().getNetworkCapabilities(activeNetwork);
            boolean hasCelCaps = false;
            if (caps != null) {
                debugOnly(TAG, "getActiveNetwork: activeNetwork = " + activeNetwork + "(caps = " + caps + ")");
                hasCelCaps = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            if (hasCelCaps) {
                result = activeNetwork;
            }
        }
        if (result != null) {
            return result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return null;
        }
        @NotNull Network[] allNetworks = getConnectivityManager().getAllNetworks();
        // This loop only logs, and the search below repeats the capability lookup for each
        // network.
        for (int i = 0; i < allNetworks.length; i++) {
            debugOnly(TAG, "getActiveNetwork: allNetworks[" + i + "] = " + allNetworks[i] + "(caps = " + getConnectivityManager().getNetworkCapabilities(allNetworks[i]) + ")");
        }
        for (Network element : allNetworks) {
            @Nullable NetworkCapabilities caps = getConnectivityManager().getNetworkCapabilities(element);
            boolean hasCelCaps = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            if (hasCelCaps) {
                return element;
            }
        }
        return null;
    }

    /**
     * Returns WifiData.FACTORY.empty() when the network is not Wi-Fi or no WifiInfo could be read,
     * so callers never get null.
     */
    private final WifiData getNetworkData(boolean isWifi, NetworkCapabilities caps) {
        WifiInfo wifiInfo = null;
        if (isWifi) {
            wifiInfo = getWifiInfo(caps);
        }
        WifiData wifi = wifiInfo != null ? WifiData.FACTORY.fromWifiInfo(wifiInfo) : null;
        return wifi != null ? wifi : WifiData.FACTORY.empty();
    }

    /**
     * From S on, the WifiInfo comes from the capabilities' transport info and is null when that is
     * not a WifiInfo. Before S it is read from WifiManager.getConnectionInfo, and caps is not
     * consulted.
     */
    private final WifiInfo getWifiInfo(NetworkCapabilities caps) {
        WifiInfo connectionInfo = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            debugOnly(TAG, "getWifiInfo: caps.transportInfo = " + caps.getTransportInfo());
            @Nullable TransportInfo transportInfo = caps.getTransportInfo();
            if (transportInfo instanceof WifiInfo) {
                connectionInfo = (WifiInfo) transportInfo;
            }
        } else {
            connectionInfo = ContextUtils.getWifiManager(getContext()).getConnectionInfo();
        }
        return connectionInfo;
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return this.connectivityManager;
    }

    @SuppressWarnings({ "MissingPermission" })
    @NonNull
    @Override
    @SuppressLint("MissingPermission")
    public CnnData getCellularData(NetworkCapabilities caps) {
        @NonNull CnnData result;
        try {
            // Without ACCESS_NETWORK_STATE no network queries are made, and a default CnnData is
            // returned.
            if (getContext().checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                @Nullable Network activeNetwork = getActiveNetwork();
                debugOnly(TAG, "getCnnData: activeNetwork = " + activeNetwork);
                @Nullable CnnData cnnData = null;
                if (activeNetwork != null) {
                    // The transport flags come from the chosen network's own capabilities, not
                    // from the caps argument, which only feeds the Wi-Fi lookup below.
                    @Nullable NetworkCapabilities capabilities = getConnectivityManager().getNetworkCapabilities(activeNetwork);
                    if (capabilities != null) {
                        debugOnly(TAG, "getCnnData: capabilities = " + capabilities + ".");

                        boolean onVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        boolean onWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        boolean onCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        // Stays 0 when READ_PHONE_STATE is not granted, and that 0 is what
                        // NetworkTypeMapper then receives for a cellular network.
                        int dataNetworkType = 0;
                        if (getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            dataNetworkType = getTelephonyManager().getDataNetworkType();
                        }

                        @NonNull NetworkType networkType;
                        // Wi-Fi wins when a network reports both Wi-Fi and cellular transports. A
                        // network with neither transport is UNKNOWN.
                        if (onWifi) {
                            networkType = NetworkType.WIFI;
                        } else if (onCellular) {
                            networkType = NetworkTypeMapper.fromDataNetworkType(dataNetworkType);
                        } else {
                            networkType = NetworkType.UNKNOWN;
                        }
                        String accessPointName = null;
                        // The APN is read only on cellular, from the active NetworkInfo's extra
                        // info. A failure there is logged and leaves the name empty instead of
                        // aborting the snapshot.
                        if (onCellular) {
                            try {
                                @Nullable NetworkInfo activeNetworkInfo = getConnectivityManager().getActiveNetworkInfo();
                                if (activeNetworkInfo != null) {
                                    accessPointName = activeNetworkInfo.getExtraInfo();
                                }
                            } catch (Exception e) {
                                logException(e);
                            }
                        }
                        // Set to an empty string so CnnData always gets a non-null APN.
                        if (accessPointName == null) {
                            accessPointName = "";
                        }
                        NetworkCapabilities networkCapabilities;
                        // Capabilities passed in from a network callback take precedence for the
                        // Wi-Fi lookup. On S and later, that lets the WifiInfo come from the
                        // callback's capabilities.
                        if (caps != null) {
                            networkCapabilities = caps;
                        } else {
                            networkCapabilities = capabilities;
                        }
                        WifiData wifi = getNetworkData(onWifi, networkCapabilities);
                        @Nullable String networkOperatorName = getTelephonyManager().getNetworkOperatorName();
                        @Nullable String simOperatorName = getTelephonyManager().getSimOperatorName();
                        cnnData = new CnnData(networkType, dataNetworkType, onVpn, onCellular, onWifi, wifi, accessPointName, networkOperatorName, simOperatorName);
                    }
                }
                // When no network was chosen or it had no capabilities, cnnData is still null, and
                // a default CnnData is returned.
                result = cnnData != null ? cnnData : new CnnData();
            } else {
                debugOnly(TAG, "getCnnData: Permission denied.");
                result = new CnnData();
            }
        } catch (Exception e) {
            logException(e);
            result = new CnnData();
        }
        debugOnly(TAG, "getCnnData: result = " + result);
        return result;
    }

    @Override
    public boolean hasConnection() {
        debugOnly(TAG, "hasConnection");
        // Passes null so the snapshot uses the chosen network's own capabilities. The answer
        // itself comes from CnnData.hasAnyNetwork.
        boolean result = getCellularData(null).hasAnyNetwork();
        debugOnly(TAG, "hasConnection: result = " + result);
        return result;
    }


    @Override
    public TelephonyManager getTelephonyManager() {
        return this.telephonyManager;
    }


    @Override
    public Context getContext() {
        return this.context;
    }
}
