/*
 * Immutable pair of download and upload values of one Number type, with value equality; both
 * values are checked non-null at construction.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class TransferData<T extends Number> {
    private final T download;
    private final T upload;

    public TransferData(T download, T upload) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(upload, "upload");
        this.download = download;
        this.upload = upload;
    }

    public final T getDownload() {
        return this.download;
    }

    public final T getUpload() {
        return this.upload;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferData)) {
            return false;
        }
        TransferData transferData = (TransferData) obj;
        // Equality goes through each value's equals, so the type argument counts: Integer 5 and
        // Long 5 are not equal, and neither are two such TransferData.
        return Intrinsics.areEqual(this.download, transferData.download) && Intrinsics.areEqual(this.upload, transferData.upload);
    }

    @Override
    public int hashCode() {
        // Example: download 2 and upload 3 as Integers hash to 2*31+3 = 65.
        return (this.download.hashCode() * 31) + this.upload.hashCode();
    }

    @Override
    public String toString() {
        return "TransferData(download=" + this.download + ", upload=" + this.upload + ")";
    }
}
