/*
 * An immutable record of the values added to the manual throughput test's extra settings: a server
 * time, an int threshold type, a TransferData of Long named limitedLimit and a TelveVoSettingData.
 * It is created directly, through copy, or through ManualThroughputExtraSettingDataBuilder, which
 * fixes the server time first and checks that the other three are set. copy always takes all four
 * values. Equality and hashing cover every field.
 */
package app.map.data;

import androidx.annotation.NonNull;
import app.model.TelveVoSettingData;
import app.state.TransferData;
import kotlin.jvm.internal.Intrinsics;

/*
    This type contains extra data to be set in the extra settings of the manual throughput test in addition to other data.
 */
public final class ManualThroughputExtraSettingData
{
    /*
        This is the server time of the data point.
     */
    private final long serverTime;

    /**
     * A plain int with no range check here; any meaning is left to the code that reads it.
     */
    private final int thresholdType;

    @NonNull
    private final TransferData <Long> limitedLimit;

    @NonNull
    private final TelveVoSettingData telveVoData;

    // ================================================================================================================

    public ManualThroughputExtraSettingData(long serverTime, int thresholdType, @NonNull TransferData <Long> limitedLimit, @NonNull TelveVoSettingData telveVoData)
    {
        super();

        this.serverTime = serverTime;
        this.thresholdType = thresholdType;
        this.limitedLimit = limitedLimit;
        this.telveVoData = telveVoData;
    }

    /**
     * Every field is a required argument with no defaults, so callers must pass the current value
     * of each field they want to keep. For example, copy(getServerTime(), 2, getLimitedLimit(),
     * getTelveVoData()) changes only the threshold type.
     */
    @NonNull
    public final ManualThroughputExtraSettingData copy(long serverTime, int thresholdType, @NonNull TransferData <Long> limitedLimit, @NonNull TelveVoSettingData telveVoData)
    {
        return new ManualThroughputExtraSettingData(serverTime, thresholdType, limitedLimit, telveVoData);
    }

    @NonNull
    public TransferData<Long> getLimitedLimit() { return limitedLimit; }

    public long getServerTime() { return serverTime; }

    public int getThresholdType() { return thresholdType; }

    @NonNull
    public TelveVoSettingData getTelveVoData() { return telveVoData; }

    // ================================================================================================================

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;

        if(!(o instanceof ManualThroughputExtraSettingData)) return false;

        ManualThroughputExtraSettingData other = (ManualThroughputExtraSettingData)o;

        // serverTime is part of equality and hashing. Two
        // settings that differ only in server time are unequal.
        if(serverTime != other.serverTime) return false;

        if(thresholdType != other.thresholdType) return false;

        // areEqual hands off to TransferData.equals and TelveVoSettingData.equals, so equality
        // here goes only as deep as those types define it.
        if(!Intrinsics.areEqual(limitedLimit, other.limitedLimit)) return false;

        if(!Intrinsics.areEqual(telveVoData, other.telveVoData)) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Long.hashCode folds the high and low 32 bits of serverTime together; the other three
        // fields are then added in declaration order with the 31 multiplier.
        int result = Long.hashCode(serverTime);

        result = 31 * result + Integer.hashCode(thresholdType);
        result = 31 * result + limitedLimit.hashCode();
        result = 31 * result + telveVoData.hashCode();

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "ManualThroughputExtraSettingData(" + "serverTime=" + serverTime + ", thresholdType=" + thresholdType + ", limitedLimit=" + limitedLimit + ", telveVoData=" + telveVoData + ")";
    }
}
