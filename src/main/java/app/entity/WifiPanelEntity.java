/*
 * Immutable value record for a named location entry. It holds two ids, an int type, primitive
 * coordinates, an int zoom, a required WifiType and an optional url. The constructor fixes all
 * nine fields, and equals, hashCode and toString cover all of them in declaration order, so
 * instances compare and hash by content.
 */
package app.entity;

import app.areainfo.convert.WifiTypes.WifiType;

import kotlin.jvm.internal.Intrinsics;

public final class WifiPanelEntity {

	/**
	 * name and availableType are null-checked before any assignment. url may be null, and type and
	 * zoom are stored without range checks, so any int is accepted.
	 */
	public WifiPanelEntity(long id, int wifiId, String name, int type, double latitude, double longitude, int zoom, WifiType availableType, String url) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(availableType, "availableType");
		this.id = id;
		this.wifiId = wifiId;
		this.name = name;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.zoom = zoom;
		this.availableType = availableType;
		this.url = url;
	}

	public final WifiType getAvailableType() {
		return this.availableType;
	}

	public final long getId() {
		return this.id;
	}

	public final double getLatitude() {
		return this.latitude;
	}

	public final double getLongitude() {
		return this.longitude;
	}

	public final String getName() {
		return this.name;
	}

	public final int getType() {
		return this.type;
	}

	public final String getUrl() {
		return this.url;
	}

	public final int getWifiId() {
		return this.wifiId;
	}

	public final int getZoom() {
		return this.zoom;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof WifiPanelEntity)) {
			return false;
		} else {
			WifiPanelEntity other = (WifiPanelEntity)obj;
			// id and wifiId are checked separately, so two entries that share a wifiId but differ
			// in id are unequal. availableType is compared by reference.
			if (this.id != other.id) {
				return false;
			} else if (this.wifiId != other.wifiId) {
				return false;
			} else if (!Intrinsics.areEqual(this.name, other.name)) {
				return false;
			} else if (this.type != other.type) {
				return false;
			} else if (Double.compare(this.latitude, other.latitude) != 0) {
				return false;
			} else if (Double.compare(this.longitude, other.longitude) != 0) {
				return false;
			} else if (this.zoom != other.zoom) {
				return false;
			} else if (this.availableType != other.availableType) {
				return false;
			} else {
				return Intrinsics.areEqual(this.url, other.url);
			}
		}
	}

	@Override
	public int hashCode() {
	int result = (((((((Long.hashCode(this.id) * 31 + Integer.hashCode(this.wifiId)) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.type)) * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + Integer.hashCode(this.zoom)) * 31 + this.availableType.hashCode()) * 31;
	String url = this.url;
	// url is the only nullable field and the last term; it adds 0 when null.
	return result + (url == null ? 0 : url.hashCode());
	}

	@Override
	public String toString() {
		return "WifiPanelEntity(id=" + this.id + ", wifiId=" + this.wifiId + ", name=" + this.name + ", type=" + this.type + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", zoom=" + this.zoom + ", availableType=" + this.availableType + ", url=" + this.url + ")";
	}

	private final long id;

	private final int wifiId;

	private final String name;

	private final int type;

	private final double latitude;

	private final double longitude;

	private final int zoom;

	private final WifiType availableType;

	private final String url;
}
