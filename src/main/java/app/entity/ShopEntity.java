/*
 * Immutable value record for a named point with a long id, primitive double coordinates and an
 * optional url. Equality, hash and text form all cover the same five fields.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ShopEntity {

	/**
	 * Only name is checked for null. url may be null, and the coordinates accept any double,
	 * including NaN, without a range check.
	 */
	public ShopEntity(long id, String name, double latitude, double longitude, String url) {
		Intrinsics.checkNotNullParameter(name, "name");
		this.id = id;
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.url = url;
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

	public final String getUrl() {
		return this.url;
	}

	@Override
	public boolean equals(Object obj) {
	if (this == obj) {
		return true;
	} else if (!(obj instanceof ShopEntity)) {
		return false;
	} else {
		ShopEntity other = (ShopEntity)obj;
		if (this.id != other.id) {
			return false;
		} else if (!Intrinsics.areEqual(this.name, other.name)) {
			return false;
		} else if (Double.compare(this.latitude, other.latitude) != 0) {
			return false;
		} else if (Double.compare(this.longitude, other.longitude) != 0) {
			return false;
		} else {
			return Intrinsics.areEqual(this.url, other.url);
		}
	}
	}

	@Override
	public int hashCode() {
	int result = (((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31;
	String url = this.url;
	return result + (url == null ? 0 : url.hashCode());
	}

	@Override
	public String toString() {
		return "DocomoShopEntity(id=" + this.id + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", url=" + this.url + ")";
	}

	private final long id;

	private final String name;

	private final double latitude;

	private final double longitude;

	private final String url;
}
