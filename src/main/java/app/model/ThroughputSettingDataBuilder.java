/*
 * Collects a download setting and an upload setting for one access point name and turns them into
 * a ThroughputSettingData. The setters return the builder so calls can chain. build passes
 * whatever is set at that moment, in the order download, upload, access point name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ThroughputSettingDataBuilder {

    private final String accessPointName;
    private ThroughputSettingData.Download download;
    private ThroughputSettingData.Upload upload;

    public ThroughputSettingDataBuilder (String accessPointName) {
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        this.accessPointName = accessPointName;
    }

    public final ThroughputSettingData build() {
        return new ThroughputSettingData(this.download, this.upload, this.accessPointName);
    }

    public final ThroughputSettingDataBuilder setDownload(ThroughputSettingData.Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        this.download = download;
        return this;
    }

    public final ThroughputSettingDataBuilder setUpload(ThroughputSettingData.Upload upload) {
        Intrinsics.checkNotNullParameter(upload, "upload");
        this.upload = upload;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThroughputSettingDataBuilder)) {
            return false;
        }
        ThroughputSettingDataBuilder builder = (ThroughputSettingDataBuilder) other;
        // Equality and hash use only the access point name, so a builder's hash does not change
        // while setDownload and setUpload modify it.
        return Intrinsics.areEqual(this.accessPointName, builder.accessPointName);
    }

    @Override
    public int hashCode() {
        return this.accessPointName.hashCode();
    }

    @Override
    public String toString() {
        return "ThroughputSettingDataBuilder(accessPointName=" + this.accessPointName + ")";
    }
}
