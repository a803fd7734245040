/*
 * Immutable value record holding a long id, two optional Double readings, three required typed
 * labels and two int coordinates. Every field is set once in the constructor and only read
 * afterwards. equals, hashCode and toString all cover the same eight fields in the same order, so
 * two instances built from equal arguments behave the same as map keys or set members.
 */
package app.entity;

import app.areainfo.convert.EntityMapper.Carrier;
import app.areainfo.convert.EntityMapper.OsType;
import app.areainfo.convert.EntityMapper.RatType;

import kotlin.jvm.internal.Intrinsics;

public final class AverageEntity {

	/**
	 * download and upload may be null. carrier, rat and os are checked first, so a null among them
	 * throws before any field is assigned.
	 */
	public AverageEntity(long id, Double download, Double upload, Carrier carrier, RatType rat, OsType os, int x, int y) {
		Intrinsics.checkNotNullParameter(carrier, "carrier");
		Intrinsics.checkNotNullParameter(rat, "rat");
		Intrinsics.checkNotNullParameter(os, "os");
		this.id = id;
		this.download = download;
		this.upload = upload;
		this.carrier = carrier;
		this.rat = rat;
		this.os = os;
		this.x = x;
		this.y = y;
	}

	public final Carrier getCarrier() {
		return this.carrier;
	}

	public final Double getDownload() {
		return this.download;
	}

	public final long getId() {
		return this.id;
	}

	public final OsType getOs() {
		return this.os;
	}

	public final RatType getRat() {
		return this.rat;
	}

	public final Double getUpload() {
		return this.upload;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	@Override
	public boolean equals(Object obj) {
	if (this == obj) {
		return true;
	} else if (!(obj instanceof AverageEntity)) {
		return false;
	} else {
		AverageEntity other = (AverageEntity)obj;
		// carrier, rat and os are compared by reference. The Double fields go through
		// Intrinsics.areEqual, which treats two nulls as equal and never matches a null with a
		// non-null value.
		if (this.id != other.id) {
			return false;
		} else if (!Intrinsics.areEqual(this.download, other.download)) {
			return false;
		} else if (!Intrinsics.areEqual(this.upload, other.upload)) {
			return false;
		} else if (this.carrier != other.carrier) {
			return false;
		} else if (this.rat != other.rat) {
			return false;
		} else if (this.os != other.os) {
			return false;
		} else if (this.x != other.x) {
			return false;
		} else {
			return this.y == other.y;
		}
	}
	}

	@Override
	public int hashCode() {
	// The fields are folded with multiplier 31, and a null Double adds 0. For example, id 1 gives
	// Long.hashCode(1) = 1, so result is 31 before download is added.
	int result = Long.hashCode(this.id) * 31;
	Double download = this.download;
	result = (result + (download == null ? 0 : download.hashCode())) * 31;
	Double upload = this.upload;
	return (((((result + (upload != null ? upload.hashCode() : 0)) * 31 + this.carrier.hashCode()) * 31 + this.rat.hashCode()) * 31 + this.os.hashCode()) * 31 + Integer.hashCode(this.x)) * 31 + Integer.hashCode(this.y);
	}

	@Override
	public String toString() {
		return "AverageEntity(id=" + this.id + ", download=" + this.download + ", upload=" + this.upload + ", carrier=" + this.carrier + ", rat=" + this.rat + ", os=" + this.os + ", x=" + this.x + ", y=" + this.y + ")";
	}

	private final long id;

	private final Double download;

	private final Double upload;

	private final Carrier carrier;

	private final RatType rat;

	private final OsType os;

	private final int x;

	private final int y;
}
