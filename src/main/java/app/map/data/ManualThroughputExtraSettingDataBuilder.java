/*
 * Builds ManualThroughputExtraSettingData. The server time is fixed in the constructor, and the
 * other three values are set through chained setters that each return this. Setters can run in any
 * order, and running one again overwrites the earlier value. build checks that all three values
 * are set and then creates a new record from the current values; it can be called more than once,
 * and each call makes a new record.
 */
package app.map.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.TelveVoSettingData;
import app.state.TransferData;

public final class ManualThroughputExtraSettingDataBuilder
{
    private final long serverTime;

    /**
     * Boxed so that null can mean "not yet set"; build turns a null here into an exception.
     */
    @Nullable
    private Integer thresholdType;

    @Nullable
    private TransferData <Long> limitedLimit;

    @Nullable
    private TelveVoSettingData telveVoData;

    // ================================================================================================================

    public ManualThroughputExtraSettingDataBuilder(long serverTime)
    {
        super();

        this.serverTime = serverTime;
    }

    @NonNull
    public final ManualThroughputExtraSettingData build()
    {
        Integer thresholdType = this.thresholdType;

        // A missing value stops build with an IllegalArgumentException. The message is the same
        // for all three checks, so it does not say which setter was skipped. The checks run in
        // this order: thresholdType, then limitedLimit, then telveVoData.
        if(thresholdType == null)
        {
            String message = "Required value was null.";
            throw new IllegalArgumentException(message);
        }

        TransferData <Long> limitedLimit = this.limitedLimit;

        if(limitedLimit == null)
        {
            String message = "Required value was null.";
            throw new IllegalArgumentException(message);
        }

        TelveVoSettingData telveVoData = this.telveVoData;

        if(telveVoData == null)
        {
            String message = "Required value was null.";
            throw new IllegalArgumentException(message);
        }

        return new ManualThroughputExtraSettingData(serverTime, thresholdType, limitedLimit, telveVoData);
    }

    @NonNull
    public final ManualThroughputExtraSettingDataBuilder setLimitedLimit(@NonNull TransferData <Long> limitedLimit)
    {
        this.limitedLimit = limitedLimit;

        return this;
    }

    @NonNull
    public final ManualThroughputExtraSettingDataBuilder setThresholdType(int thresholdType)
    {
        this.thresholdType = thresholdType;

        return this;
    }

    @NonNull
    public final ManualThroughputExtraSettingDataBuilder setTelveVoData(@NonNull TelveVoSettingData telveVoData)
    {
        this.telveVoData = telveVoData;

        return this;
    }

    // ================================================================================================================

    @Override
    public boolean equals(Object o)
    {
        // Equality and hashing look only at serverTime, so two builders with the same time but
        // different set values are equal.
        if(this == o) return true;

        if(!(o instanceof ManualThroughputExtraSettingDataBuilder)) return false;

        ManualThroughputExtraSettingDataBuilder other = (ManualThroughputExtraSettingDataBuilder)o;

        if(serverTime != other.serverTime) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(serverTime);
    }

    @NonNull
    @Override
    public String toString()
    {
        return "ManualThroughputExtraSettingDataBuilder(" + "serverTime=" + serverTime + ")";
    }
}
