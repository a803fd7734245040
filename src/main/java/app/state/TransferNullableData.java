/*
 * Same shape as TransferData, but either value may be null. Equality treats two nulls as equal,
 * hashCode counts a null as 0, and toString prints null values as "null".
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class TransferNullableData<T extends Number> {
    private final T download;
    private final T upload;

    public TransferNullableData(T download, T upload) {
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
        if (!(obj instanceof TransferNullableData)) {
            return false;
        }
        TransferNullableData transferNullableData = (TransferNullableData) obj;
        return Intrinsics.areEqual(this.download, transferNullableData.download) && Intrinsics.areEqual(this.upload, transferNullableData.upload);
    }

    @Override
    public int hashCode() {
        T download = this.download;
        // Example: download null and upload Integer 7 give 0*31+7 = 7, the same hash as download 0
        // with upload 7, although the two are not equal.
        int hashCode = (download == null ? 0 : download.hashCode()) * 31;
        T upload = this.upload;
        return hashCode + (upload != null ? upload.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TransferNullableData(download=" + this.download + ", upload=" + this.upload + ")";
    }
}
