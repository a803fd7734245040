/*
 * Holds one immutable record pairing an identifier string, a URL setting and a start time, with
 * value equality, hashing and a readable string form.
 */
package app.model;

/**
 * Immutable value of telveVoId, url and startTime. equals and hashCode use all three fields, so
 * entries with the same telveVoId and url are distinct only when startTime differs.
 */
public final class MiraRaErrorData {
    @org.jetbrains.annotations.NotNull
    private final java.lang.String telveVoId;
    @org.jetbrains.annotations.NotNull
    private final app.model.MiraRaSettingData.WebUrlData url;
    /**
     * A plain long with no unit fixed by this class; equals compares it exactly with ==.
     */
    private final long startTime;
    
    public MiraRaErrorData(@org.jetbrains.annotations.NotNull
    java.lang.String telveVoId, @org.jetbrains.annotations.NotNull
    app.model.MiraRaSettingData.WebUrlData url, long startTime) {
        super();
        this.telveVoId = telveVoId;
        this.url = url;
        this.startTime = startTime;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getTelveVoId() {
        return telveVoId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.model.MiraRaSettingData.WebUrlData getUrl() {
        return url;
    }
    
    public final long getStartTime() {
        return startTime;
    }
    
    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false when other is null, so the casts and field reads
        // below never see a null argument.
        if (!(other instanceof MiraRaErrorData)) {
            return false;
        }
        MiraRaErrorData that = (MiraRaErrorData) other;
        if (!java.util.Objects.equals(telveVoId, that.telveVoId)) {
            return false;
        }
        if (!java.util.Objects.equals(url, that.url)) {
            return false;
        }
        return startTime == that.startTime;
    }
    
    @java.lang.Override
    public int hashCode() {
        // Folds the three field hashes in declaration order with the multiplier 31, so values that
        // are equal under equals always hash alike; telveVoId and url must be non-null here
        // because their hashCode is called directly.
        return (telveVoId.hashCode() * 31 + url.hashCode()) * 31 + Long.hashCode(startTime);
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public java.lang.String toString() {
        // The url part is whatever WebUrlData.toString produces.
        return "MiraRaErrorData(telveVoId=" + telveVoId + ", url=" + url + ", startTime=" + startTime + ")";
    }
}
