/*
 * Pairs a RecordGeneralData with a long fileSizeThreshold, and both can be changed through
 * setters. The record setter rejects null. The no-argument constructor passes mask 3, so both
 * defaults apply. It gets a fresh record that is enabled, with duration and durationDefault of 10
 * 000 ms and a range of 7 000..30 000 ms, and a threshold of 0.
 */
package app.job;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

/**
 * Data Model definition class.
 */
public final class Download {

    private RecordGeneralData record;
    private long fileSizeThreshold;

    public Download() {
        this(null, 0L, 3, null);
    }

    public Download(RecordGeneralData record, long fileSizeThreshold) {

        Intrinsics.checkNotNullParameter(record, "record");

        this.record = record;
        this.fileSizeThreshold = fileSizeThreshold;
    }

    public final long getFileSizeThreshold() {
        return this.fileSizeThreshold;
    }

    public final RecordGeneralData getRecord() {
        return this.record;
    }

    public final void setFileSizeThreshold(long fileSizeThreshold) {
        this.fileSizeThreshold = fileSizeThreshold;
    }

    public final void setRecord(RecordGeneralData record) {
        Intrinsics.checkNotNullParameter(record, "<set-?>");
        this.record = record;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof Download)) {
            return false;
        } else {
            Download that = (Download)other;
            if (!Intrinsics.areEqual(this.record, that.record)) {
                return false;
            } else {
                return this.fileSizeThreshold == that.fileSizeThreshold;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash depends on the record's current state and on the threshold. Changing either one
        // while the object is used as a hash key moves it to a different bucket.
        int recordHash = this.record.hashCode();
        return recordHash * 31 + Long.hashCode(this.fileSizeThreshold);
    }

    @Override
    public String toString() {
        return "Download(record=" + this.record + ", fileSizeThreshold=" + this.fileSizeThreshold + ')';
    }

    /**
     * Bit 1 replaces record with a newly built default, so default instances never share one
     * RecordGeneralData. Bit 2 replaces the threshold with 0. Only the branch chosen by each
     * ternary is evaluated.
     */
    public Download(RecordGeneralData record, long fileSizeThreshold, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? new RecordGeneralData(true, TimeUnit.SECONDS.toMillis(10), new LongRange(TimeUnit.SECONDS.toMillis(7), TimeUnit.SECONDS.toMillis(30)), TimeUnit.SECONDS.toMillis(10))
                : record,
                (mask & 2) != 0 ? 0L : fileSizeThreshold);
    }
}
