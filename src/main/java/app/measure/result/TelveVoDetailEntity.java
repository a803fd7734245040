/*
 * Immutable value holding an id, a telveVoId, a rowId and a double rtt, compared by value over all
 * four fields. The primary constructor rejects a null telveVoId. The mask constructor only fills
 * in a default id and then delegates to it.
 */
package app.measure.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * equals and hashCode include id, so two rows with the same telveVoId, rowId and rtt still differ
 * if their ids differ.
 */
public final class TelveVoDetailEntity {
    private final long id;
    private final String telveVoId;
    private final long rowId;
    private final double rtt;

    public TelveVoDetailEntity(long id, String telveVoId, long rowId, double rtt) {
        // Checked before any field is set, because hashCode calls telveVoId.hashCode() with no
        // null guard.
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");

        this.id = id;
        this.telveVoId = telveVoId;
        this.rowId = rowId;
        this.rtt = rtt;
    }

    // Uses 0 as the id when the lowest bit of the mask is set.
    public TelveVoDetailEntity(long id, String telveVoId, long rowId, double rtt, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0 of the mask is read, and marker is not read at all, so rowId and rtt must
        // always be passed.
        this((defaultsMask & 1) != 0 ? 0L : id, telveVoId, rowId, rtt);
    }

    public final long getId() {
        return this.id;
    }

    public final long getRowId() {
        return this.rowId;
    }

    public final double getRtt() {
        return this.rtt;
    }

    public final String getTelveVoId() {
        return this.telveVoId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TelveVoDetailEntity)) {
            return false;
        }
        TelveVoDetailEntity other = (TelveVoDetailEntity) o;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.telveVoId, other.telveVoId)) {
            return false;
        }
        if (this.rowId != other.rowId) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.rtt, other.rtt) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For id 1, telveVoId "a" (hash 97), rowId 2 and rtt 0.0: (1*31+97)*31+2 = 3970, then
        // 3970*31+0 = 123070.
        return ((Long.hashCode(this.id) * 31 + this.telveVoId.hashCode()) * 31 + Long.hashCode(this.rowId)) * 31
                + Double.hashCode(this.rtt);
    }

    @Override
    public String toString() {
        return "TelveVoDetailEntity(id=" + this.id + ", telveVoId=" + this.telveVoId + ", rowId=" + this.rowId
                + ", rtt=" + this.rtt + ")";
    }
}
