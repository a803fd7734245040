/*
 * Holds a Wi-Fi reading as a nullable RSSI and an ssid string, built either empty or from a
 * platform WifiInfo through the shared FACTORY. fromWifiInfo logs the info, copies the RSSI and
 * picks the stored string after testing the network's SSID with isDocomoSsid.
 */
package app.signal;

import android.net.wifi.WifiInfo;
import app.util.DebugKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WifiData {
    private final Integer rssi;
    private final String ssid;

    public static final WifiDataFactory FACTORY = new WifiDataFactory(null);

    public WifiData() {
        // Mask 3 sets both bits, giving a null rssi and an empty ssid, the same result as
        // FACTORY.empty().
        this(null, null, 3, null);
    }

    public WifiData(Integer rssi, String ssid) {
        super();
        this.rssi = rssi;
        this.ssid = ssid;
    }

    // Replaces each argument whose bit is set in the mask with its default.
    public WifiData(Integer rssi, String ssid, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls rssi, while bit 2 puts an empty string rather than null in ssid, which lets
        // hashCode call ssid.hashCode().
        this((mask & 1) != 0 ? null : rssi, (mask & 2) != 0 ? "" : ssid);
    }

    public final Integer getRssi() {
        return this.rssi;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WifiData)) {
            return false;
        } else if (!Intrinsics.areEqual(this.rssi, ((WifiData)other).rssi)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.ssid, ((WifiData)other).ssid);
        }
    }

    public int hashCode() {
        int rssiHash = this.rssi == null ? 0 : this.rssi.hashCode();
        // Calls ssid.hashCode() without a null check, so ssid must be non-null here; the mask
        // constructor and both factory methods always supply a string.
        return rssiHash * 31 + this.ssid.hashCode();
    }

    public String toString() {
        return "WifiData(rssi=" + this.rssi + ", ssid=" + this.ssid + ")";
    }


    public static final class WifiDataFactory {
        public final WifiData empty() {
            return new WifiData((Integer)null, (String)null, 3, (DefaultConstructorMarker)null);
        }

        private WifiDataFactory() {
        }

        public final WifiData fromWifiInfo(WifiInfo wifiInfo) {
            Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
            DebugKt.logMessage("WifiData", "from: wifiInfo = " + wifiInfo);

            // Only docomo networks keep their BSSID; any other network is masked.
            String ssid = this.isDocomoSsid(wifiInfo.getSSID()) ? wifiInfo.getBSSID() : "********";
            // getBSSID can return null, so an empty string is stored instead, keeping ssid
            // non-null for hashCode.
            if (ssid == null) {
                ssid = "";
            }

            return new WifiData(wifiInfo.getRssi(), ssid);
        }

        private final boolean isDocomoSsid(String ssid) {
            if (ssid != null && ssid.length() != 0) {
                // getSSID usually wraps the name in double quotes, so one leading and one trailing
                // quote are removed before a case-sensitive prefix test; a quoted docomo-x passes
                // while Docomo fails.
                String unquoted = StringsKt.removeSuffix(StringsKt.removePrefix(ssid, "\""), "\"");
                return StringsKt.startsWith(unquoted, "docomo", false);
            } else {
                return false;
            }
        }

        public WifiDataFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
