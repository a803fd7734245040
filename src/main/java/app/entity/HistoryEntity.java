/*
 * Immutable value record of seventeen fields: three primitives (id, completionTime, iconColor),
 * seven required references (throughputId and six typed labels), and seven boxed numbers that may
 * be null (the two speeds, latitude, longitude and three trailing extras). The constructor fixes
 * every field. equals, hashCode and toString each walk all of them in declaration order, so
 * instances compare and hash by content alone.
 */
package app.entity;

import app.config.NetworkType;
import app.areainfo.convert.EntityMapper.DataOrigin;
import app.areainfo.convert.EntityMapper.ModeLevel;
import app.measure.ResultCode;
import app.signal.ProviderType;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntity {

	/**
	 * The seven reference parameters are checked for null in the order listed, so the first null
	 * one is named in the thrown exception and no field is assigned. The seven boxed number
	 * parameters are stored exactly as given, null included.
	 */
	public HistoryEntity(long id, String throughputId, long completionTime, NetworkType networkType, ResultCode downloadResult, Long downloadSpeed, ResultCode uploadResult, Long uploadSpeed, ProviderType locationType, Double latitude, Double longitude, int iconColor, DataOrigin imported, ModeLevel mode, Long liteDownloadMax, Long liteUploadMax, Integer bestRank) {
		Intrinsics.checkNotNullParameter(throughputId, "throughputId");
		Intrinsics.checkNotNullParameter(networkType, "networkType");
		Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
		Intrinsics.checkNotNullParameter(uploadResult, "uploadResult");
		Intrinsics.checkNotNullParameter(locationType, "locationType");
		Intrinsics.checkNotNullParameter(imported, "imported");
		Intrinsics.checkNotNullParameter(mode, "mode");
		this.id = id;
		this.throughputId = throughputId;
		this.completionTime = completionTime;
		this.networkType = networkType;
		this.downloadResult = downloadResult;
		this.downloadSpeed = downloadSpeed;
		this.uploadResult = uploadResult;
		this.uploadSpeed = uploadSpeed;
		this.locationType = locationType;
		// latitude and longitude are independent nullable values; nothing here requires both to be
		// present together.
		this.latitude = latitude;
		this.longitude = longitude;
		this.iconColor = iconColor;
		this.imported = imported;
		this.mode = mode;
		this.liteDownloadMax = liteDownloadMax;
		this.liteUploadMax = liteUploadMax;
		this.bestRank = bestRank;
	}

	public final Integer getBestRank() {
		return this.bestRank;
	}

	public final long getCompletionTime() {
		return this.completionTime;
	}

	public final ResultCode getDownloadResult() {
		return this.downloadResult;
	}

	public final Long getDownloadSpeed() {
		return this.downloadSpeed;
	}

	public final int getIconColor() {
		return this.iconColor;
	}

	public final long getId() {
		return this.id;
	}

	public final DataOrigin getImported() {
		return this.imported;
	}

	public final Double getLatitude() {
		return this.latitude;
	}

	public final Long getLiteDownloadMax() {
		return this.liteDownloadMax;
	}

	public final Long getLiteUploadMax() {
		return this.liteUploadMax;
	}

	public final ProviderType getLocationType() {
		return this.locationType;
	}

	public final Double getLongitude() {
		return this.longitude;
	}

	public final ModeLevel getMode() {
		return this.mode;
	}

	public final NetworkType getNetworkType() {
		return this.networkType;
	}

	public final String getThroughputId() {
		return this.throughputId;
	}

	public final ResultCode getUploadResult() {
		return this.uploadResult;
	}

	public final Long getUploadSpeed() {
		return this.uploadSpeed;
	}

	@Override
	public boolean equals(Object obj) {
		// Fields are checked in declaration order and the first mismatch returns false. The typed
		// label fields compare by reference. The String and boxed numbers compare through
		// Intrinsics.areEqual, where two nulls count as equal and a null never equals a non-null
		// value.
		if (this == obj) {
			return true;
		} else if (!(obj instanceof HistoryEntity)) {
			return false;
		} else {
			HistoryEntity other = (HistoryEntity)obj;
			if (this.id != other.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.throughputId, other.throughputId)) {
				return false;
			} else if (this.completionTime != other.completionTime) {
				return false;
			} else if (this.networkType != other.networkType) {
				return false;
			} else if (this.downloadResult != other.downloadResult) {
				return false;
			} else if (!Intrinsics.areEqual(this.downloadSpeed, other.downloadSpeed)) {
				return false;
			} else if (this.uploadResult != other.uploadResult) {
				return false;
			} else if (!Intrinsics.areEqual(this.uploadSpeed, other.uploadSpeed)) {
				return false;
			} else if (this.locationType != other.locationType) {
				return false;
			} else if (!Intrinsics.areEqual(this.latitude, other.latitude)) {
				return false;
			} else if (!Intrinsics.areEqual(this.longitude, other.longitude)) {
				return false;
			} else if (this.iconColor != other.iconColor) {
				return false;
			} else if (this.imported != other.imported) {
				return false;
			} else if (this.mode != other.mode) {
				return false;
			} else if (!Intrinsics.areEqual(this.liteDownloadMax, other.liteDownloadMax)) {
				return false;
			} else if (!Intrinsics.areEqual(this.liteUploadMax, other.liteUploadMax)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.bestRank, other.bestRank);
			}
		}
	}

	@Override
	public int hashCode() {
		// This is a 31-multiplier fold over all seventeen fields in declaration order. Each
		// nullable field adds 0 when null, so an entity whose optional fields are all null still
		// hashes deterministically from its required ones.
		int result = ((((Long.hashCode(this.id) * 31 + this.throughputId.hashCode()) * 31 + Long.hashCode(this.completionTime)) * 31 + this.networkType.hashCode()) * 31 + this.downloadResult.hashCode()) * 31;
		Long downloadSpeed = this.downloadSpeed;
		result = ((result + (downloadSpeed == null ? 0 : downloadSpeed.hashCode())) * 31 + this.uploadResult.hashCode()) * 31;
		Long uploadSpeed = this.uploadSpeed;
		result = ((result + (uploadSpeed == null ? 0 : uploadSpeed.hashCode())) * 31 + this.locationType.hashCode()) * 31;
		Double latitude = this.latitude;
		result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
		Double longitude = this.longitude;
		result = ((((result + (longitude == null ? 0 : longitude.hashCode())) * 31 + Integer.hashCode(this.iconColor)) * 31 + this.imported.hashCode()) * 31 + this.mode.hashCode()) * 31;
		Long liteDownloadMax = this.liteDownloadMax;
		result = (result + (liteDownloadMax == null ? 0 : liteDownloadMax.hashCode())) * 31;
		Long liteUploadMax = this.liteUploadMax;
		result = (result + (liteUploadMax == null ? 0 : liteUploadMax.hashCode())) * 31;
		Integer bestRank = this.bestRank;
		// bestRank is the last term and is not multiplied again. A null bestRank leaves result
		// unchanged; for example, 310 stays 310.
		return result + (bestRank != null ? bestRank.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Prints every field by name; string concatenation renders null fields as "null".
		return "HistoryEntity(id=" + this.id + ", throughputId=" + this.throughputId + ", completionTime=" + this.completionTime + ", networkType=" + this.networkType + ", downloadResult=" + this.downloadResult + ", downloadSpeed=" + this.downloadSpeed + ", uploadResult=" + this.uploadResult + ", uploadSpeed=" + this.uploadSpeed + ", locationType=" + this.locationType + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", iconColor=" + this.iconColor + ", imported=" + this.imported + ", mode=" + this.mode + ", liteDownloadMax=" + this.liteDownloadMax + ", liteUploadMax=" + this.liteUploadMax + ", bestRank=" + this.bestRank + ")";
	}

	private final long id;

	private final String throughputId;

	/**
	 * Stored as a raw long with no unit or range check.
	 */
	private final long completionTime;

	private final NetworkType networkType;

	private final ResultCode downloadResult;

	private final Long downloadSpeed;

	private final ResultCode uploadResult;

	private final Long uploadSpeed;

	private final ProviderType locationType;

	private final Double latitude;

	private final Double longitude;

	private final int iconColor;

	private final DataOrigin imported;

	private final ModeLevel mode;

	private final Long liteDownloadMax;

	private final Long liteUploadMax;

	/**
	 * Optional; a null here is kept as is and adds 0 to the hash.
	 */
	private final Integer bestRank;
}
