/*
 * Snapshot of a device's connection state: the active network type, a telephony network type code,
 * VPN, cellular and Wi-Fi flags, Wi-Fi details, access point name and operator names. Instances
 * come from the constructors or the copy methods, and each copy creates a new object; the static
 * copy picks each field either from an existing instance or from the arguments, by a bit mask.
 * equals and hashCode cover all nine fields, so two snapshots with the same values compare equal
 * and hash alike.
 */
package app.signal;

import app.config.NetworkType;

import java.util.Objects;

public final class CnnData {
	private final NetworkType activeCustomType;
	private final int telephonyManagerNetworkType;
	private final boolean vpn;
	private final boolean cell;
	private final boolean wifi;
	private final WifiData wifiData;
	private final String accessPointName;
	private final String operator;
	private String simOperator;

	public CnnData() {
		// Default snapshot: UNKNOWN type, code 0, all three flags false, the Wi-Fi data from
		// WifiData.FACTORY.empty() and empty strings for the three names.
		this(NetworkType.UNKNOWN, 0, false, false, false, WifiData.FACTORY.empty(), "", "", "");
	}

	public CnnData(NetworkType activeCustomType, int telephonyManagerNetworkType, boolean vpn, boolean cell,
			boolean wifi, WifiData wifiData, String accessPointName, String operator, String simOperator) {
		this.activeCustomType = activeCustomType;
		this.telephonyManagerNetworkType = telephonyManagerNetworkType;
		this.vpn = vpn;
		this.cell = cell;
		this.wifi = wifi;
		this.wifiData = wifiData;
		this.accessPointName = accessPointName;
		this.operator = operator;
		this.simOperator = simOperator;
	}

	public final CnnData copy(NetworkType activeCustomType, int telephonyManagerNetworkType, boolean vpn,
			boolean cell, boolean wifi, WifiData wifiData, String accessPointName, String operator,
			String simOperator) {
		// Builds a new instance each time and leaves the receiver unchanged.
		return new CnnData(activeCustomType, telephonyManagerNetworkType, vpn, cell, wifi, wifiData,
				accessPointName, operator, simOperator);
	}

	/**
	 * Copy with defaults: each argument whose bit is set in mask (1 activeCustomType, 2
	 * telephonyManagerNetworkType, 4 vpn, 8 cell, 16 wifi, 32 wifiData, 64 accessPointName, 128
	 * operator, 256 simOperator) is taken from data instead.
	 */
	public static CnnData copy(CnnData data, NetworkType activeCustomType, int telephonyManagerNetworkType,
			boolean vpn, boolean cell, boolean wifi, WifiData wifiData, String accessPointName, String operator,
			String simOperator, int mask, Object marker) {
		// Example: mask 3 (bits 1 and 2) keeps data's activeCustomType and
		// telephonyManagerNetworkType and takes the other seven fields from the arguments; mask 0
		// uses only the arguments. The marker parameter is never read.
		return data.copy((mask & 1) != 0 ? data.activeCustomType : activeCustomType,
				(mask & 2) != 0 ? data.telephonyManagerNetworkType : telephonyManagerNetworkType,
				(mask & 4) != 0 ? data.vpn : vpn, (mask & 8) != 0 ? data.cell : cell,
				(mask & 16) != 0 ? data.wifi : wifi, (mask & 32) != 0 ? data.wifiData : wifiData,
				(mask & 64) != 0 ? data.accessPointName : accessPointName,
				(mask & 128) != 0 ? data.operator : operator, (mask & 256) != 0 ? data.simOperator : simOperator);
	}

	public final String getAccessPointName() {
		return accessPointName;
	}

	public final NetworkType getActiveCustomType() {
		return activeCustomType;
	}

	public final boolean hasAnyNetwork() {
		// True when at least one of the VPN, cellular or Wi-Fi flags is set; activeCustomType is
		// not consulted.
		return vpn || cell || wifi;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CnnData)) {
			return false;
		}
		CnnData other = (CnnData) o;
		// The enum and primitive fields compare by value and the object fields with
		// Objects.equals, so two nulls in the same field count as equal.
		return activeCustomType == other.activeCustomType
				&& telephonyManagerNetworkType == other.telephonyManagerNetworkType
				&& vpn == other.vpn
				&& cell == other.cell
				&& wifi == other.wifi
				&& Objects.equals(wifiData, other.wifiData)
				&& Objects.equals(accessPointName, other.accessPointName)
				&& Objects.equals(operator, other.operator)
				&& Objects.equals(simOperator, other.simOperator);
	}

	public final String getOperator() {
		return operator;
	}

	public final String getSimOperator() {
		return simOperator;
	}

	public final int getTelephonyManagerNetworkType() {
		return telephonyManagerNetworkType;
	}

	@Override
	public int hashCode() {
		// Folds the same nine fields that equals compares, with multiplier 31, so equal instances
		// get equal hashes.
		int result = activeCustomType.hashCode();
		result = result * 31 + Integer.hashCode(telephonyManagerNetworkType);
		result = result * 31 + (vpn ? 1 : 0);
		result = result * 31 + (cell ? 1 : 0);
		result = result * 31 + (wifi ? 1 : 0);
		result = result * 31 + wifiData.hashCode();
		result = result * 31 + accessPointName.hashCode();
		result = result * 31 + operator.hashCode();
		return result * 31 + simOperator.hashCode();
	}

	public final boolean getVpn() {
		return vpn;
	}

	public final boolean getWifi() {
		return wifi;
	}

	public final WifiData getWifiData() {
		return wifiData;
	}

	@Override
	public String toString() {
		return "CnnData(activeCustomType=" + activeCustomType + ", telephonyManagerNetworkType="
				+ telephonyManagerNetworkType + ", vpn=" + vpn + ", cell=" + cell + ", wifi=" + wifi
				+ ", wifiData=" + wifiData + ", accessPointName=" + accessPointName + ", operator=" + operator
				+ ", simOperator=" + simOperator + ")";
	}
}
