/*
 * Bundles one Download, one Streaming, one StreamingLowThroughput and one LifeTime into a single
 * object. Its references are final and checked non-null, but each part can still be changed
 * through its own setters. The no-argument constructor passes mask 15, so all four parts are newly
 * built defaults. Each part is built with all of its own mask bits set: 3, 7, 31 and 15.
 */
package app.job;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingSetting {

    private final Download download;

    private final Streaming streaming;

    private final StreamingLowThroughput low;

    private final LifeTime lifeTime;

    public RecordingSetting() {
        this(null, null, null, null, 15, null);
    }

    public RecordingSetting(Download download, Streaming streaming, StreamingLowThroughput low, LifeTime lifeTime) {

        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(streaming, "streaming");
        Intrinsics.checkNotNullParameter(low, "low");
        Intrinsics.checkNotNullParameter(lifeTime, "lifeTime");

        this.download = download;
        this.streaming = streaming;
        this.low = low;
        this.lifeTime = lifeTime;
    }

    public final Download getDownload() {
        return this.download;
    }

    public final LifeTime getLifeTime() {
        return this.lifeTime;
    }

    public final StreamingLowThroughput getLow() {
        return this.low;
    }

    public final Streaming getStreaming() {
        return this.streaming;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof RecordingSetting)) {
            return false;
        } else {
            RecordingSetting that = (RecordingSetting)other;
            if (!Intrinsics.areEqual(this.download, that.download)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streaming, that.streaming)) {
                return false;
            } else if (!Intrinsics.areEqual(this.low, that.low)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.lifeTime, that.lifeTime);
            }
        }
    }

    @Override
    public int hashCode() {
        // This delegates to the parts' hashes. Changing a part through its setters therefore
        // changes this object's hash and equality.
        return ((this.download.hashCode() * 31 + this.streaming.hashCode()) * 31 + this.low.hashCode()) * 31 + this.lifeTime.hashCode();
    }

    @Override
    public String toString() {
        return "RecordingSetting(download=" + this.download + ", streaming=" + this.streaming + ", low=" + this.low + ", lifeTime=" + this.lifeTime + ')';
    }

    /**
     * Bit 1 is download, 2 is streaming, 4 is low and 8 is lifeTime. A set bit discards the passed
     * argument. Passing null is fine only for a part whose bit is set; otherwise the four-argument
     * constructor's null check throws.
     */
    public RecordingSetting(Download download, Streaming streaming, StreamingLowThroughput low, LifeTime lifeTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Download(null, 0L, 3, null) : download,
                (mask & 2) != 0 ? new Streaming(null, null, null, 7, null) : streaming,
                (mask & 4) != 0 ? new StreamingLowThroughput(0L, 0L, 0L, 0, 0L, 31, null) : low,
                (mask & 8) != 0 ? new LifeTime(0L, 0L, 0L, 0L, 15, null) : lifeTime);
    }
}
