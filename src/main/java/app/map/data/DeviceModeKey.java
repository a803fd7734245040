/*
 * An immutable key that pairs a device model name with a mode level. equals and hashCode cover
 * both fields and nothing else, so two keys match only when both the name and the mode match.
 */
package app.map.data;

import androidx.annotation.NonNull;
import app.areainfo.convert.EntityMapper;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceModeKey
{
    @NonNull
    private final String deviceModelName;

    @NonNull
    private final EntityMapper.ModeLevel mode;

    // ================================================================================================================

    public DeviceModeKey(@NonNull String deviceModelName, @NonNull EntityMapper.ModeLevel mode)
    {
        super();

        this.deviceModelName = deviceModelName;
        this.mode = mode;
    }

    @NonNull
    public String getDeviceModelName() { return deviceModelName; }

    @NonNull
    public EntityMapper.ModeLevel getMode() { return mode; }

    // ================================================================================================================

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;

        if(!(o instanceof DeviceModeKey)) return false;

        DeviceModeKey other = (DeviceModeKey)o;

        // Intrinsics.areEqual compares the names with String.equals, so keys built from separate
        // but identical strings are equal.
        if(!Intrinsics.areEqual(deviceModelName, other.deviceModelName)) return false;

        if(mode != other.mode) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses the usual 31-multiplier mix. The name's hash is the seed and the mode's hash is
        // added after it, so keys that differ only in mode usually get different hashes.
        int result = deviceModelName.hashCode();

        result = 31 * result + mode.hashCode();

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Api(" + "deviceModelName=" + deviceModelName + ", mode=" + mode + ")";
    }
}
