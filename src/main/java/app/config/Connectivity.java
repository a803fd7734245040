/*
 * Gives access to the Android context and the telephony and connectivity managers, plus a
 * connection check. It also builds the CnnData snapshot that RatCapabilitiesMonitor requests on
 * each network event.
 */
package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import app.signal.CnnData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Connectivity {

    @NotNull Context getContext();

    @NotNull TelephonyManager getTelephonyManager();

    @NotNull ConnectivityManager getConnectivityManager();

    boolean hasConnection();

    @NotNull CnnData getCellularData(@Nullable NetworkCapabilities capabilities);
}
