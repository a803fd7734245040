/*
 * An immutable pair of a throughput id string and a mode level. It is compared and hashed over
 * both fields, so the same id under two modes gives two distinct values.
 */
package app.map.data;

import androidx.annotation.NonNull;
import app.areainfo.convert.EntityMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputError
{
    @NonNull
    private final String throughputId;

    @NonNull
    private final EntityMapper.ModeLevel mode;

    // ================================================================================================================

    public ThroughputError(@NonNull String throughputId, @NonNull EntityMapper.ModeLevel mode)
    {
        super();

        this.throughputId = throughputId;
        this.mode = mode;
    }

    @NonNull
    public EntityMapper.ModeLevel getMode() { return mode; }

    @NonNull
    public String getThroughputId() { return throughputId; }

    // ================================================================================================================

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;

        if(!(o instanceof ThroughputError)) return false;

        ThroughputError other = (ThroughputError)o;

        // The id is compared with String.equals through Intrinsics.areEqual, and the mode by
        // reference with !=.
        if(!Intrinsics.areEqual(throughputId, other.throughputId)) return false;

        if(mode != other.mode) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes the id's hash with the mode's hash using the 31 multiplier: an id hashing to h
        // gives 31*h plus the mode's hash.
        int result = throughputId.hashCode();

        result = 31 * result + mode.hashCode();

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Error(" + "throughputId=" + throughputId + ", mode=" + mode + ")";
    }

}
