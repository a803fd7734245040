/*
 * Holds three RecordGeneralData references, each of which can be swapped through its setter.
 * Because RecordGeneralData is itself mutable, callers can also change a configuration in place
 * through a getter. The no-argument constructor passes mask 7 (binary 111), so all three defaults
 * are built. equals and hashCode delegate to the three records in the order first, low, norneVan.
 */
package app.job;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

/**
 * Three recording configurations, one each for first, low and norneVan. All three are required
 * and the setters reject null.
 */
public final class Streaming {

    private RecordGeneralData first;

    private RecordGeneralData low;

    private RecordGeneralData norneVan;

    public Streaming() {
        this(null, null, null, 7, null);
    }

    public Streaming(RecordGeneralData first, RecordGeneralData low, RecordGeneralData norneVan) {

        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(low, "low");
        Intrinsics.checkNotNullParameter(norneVan, "norneVan");

        this.first = first;
        this.low = low;
        this.norneVan = norneVan;
    }

    public final RecordGeneralData getFirst() {
        return this.first;
    }

    public final RecordGeneralData getLow() {
        return this.low;
    }

    public final RecordGeneralData getNorneVan() {
        return this.norneVan;
    }

    /**
     * "<set-?>" is the parameter name that checkNotNullParameter puts in its exception when null
     * is passed.
     */
    public final void setFirst(RecordGeneralData first) {
        Intrinsics.checkNotNullParameter(first, "<set-?>");
        this.first = first;
    }

    public final void setLow(RecordGeneralData low) {
        Intrinsics.checkNotNullParameter(low, "<set-?>");
        this.low = low;
    }

    public final void setNorneVan(RecordGeneralData norneVan) {
        Intrinsics.checkNotNullParameter(norneVan, "<set-?>");
        this.norneVan = norneVan;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof Streaming)) {
            return false;
        } else {
            Streaming that = (Streaming)other;
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.low, that.low)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.norneVan, that.norneVan);
            }
        }
    }

    @Override
    public int hashCode() {
        // The result depends on the three records' current state. A setDuration or setEnabled call
        // on any of them changes this hash, which matters if the object is a hash key.
        return (this.first.hashCode() * 31 + this.low.hashCode()) * 31 + this.norneVan.hashCode();
    }

    @Override
    public String toString() {
        return "Streaming(first=" + this.first + ", low=" + this.low + ", norneVan=" + this.norneVan + ')';
    }

    /**
     * All three defaults are enabled, with duration and durationDefault of 10 000 ms. first allows
     * 7 000..30 000 ms, matching Download's default record, while low and norneVan allow 0..30
     * 000 ms. Each default is a separate instance, so setDuration on one leaves the others
     * unchanged.
     */
    public Streaming(RecordGeneralData first, RecordGeneralData low, RecordGeneralData norneVan, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects first, bit 2 low and bit 4 norneVan. Example: mask 6 keeps the passed
        // first and builds fresh defaults for low and norneVan, so null may be passed for those
        // two.
        this((mask & 1) != 0
                ? new RecordGeneralData(true, TimeUnit.SECONDS.toMillis(10), new LongRange(TimeUnit.SECONDS.toMillis(7), TimeUnit.SECONDS.toMillis(30)), TimeUnit.SECONDS.toMillis(10))
                : first,
                (mask & 2) != 0
                ? new RecordGeneralData(true, TimeUnit.SECONDS.toMillis(10), new LongRange(0L, TimeUnit.SECONDS.toMillis(30)), TimeUnit.SECONDS.toMillis(10))
                : low,
                (mask & 4) != 0
                ? new RecordGeneralData(true, TimeUnit.SECONDS.toMillis(10), new LongRange(0L, TimeUnit.SECONDS.toMillis(30)), TimeUnit.SECONDS.toMillis(10))
                : norneVan);
    }
}
