/*
 * Read-only record of a string id, a MiraRaSettingData.WebUrlData entry and a long start time,
 * exposed only through getters.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error record for a URL step. Equality and hash cover telveVoId, url and startTime.
 */
public final class TelveVoUrlError {

    private long startTime;

    private String telveVoId;

    private MiraRaSettingData.WebUrlData url;

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getTelveVoId() {
        return this.telveVoId;
    }

    public final MiraRaSettingData.WebUrlData getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TelveVoUrlError)) {
            return false;
        }
        TelveVoUrlError error = (TelveVoUrlError) other;
        if (!Intrinsics.areEqual(this.telveVoId, error.telveVoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, error.url)) {
            return false;
        }
        // Start times are compared as exact primitive values, so two records whose start times
        // differ by 1 are unequal even if every other part matches.
        return this.startTime == error.startTime;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit start time into an int by XOR of its upper and lower
        // halves before it is added last.
        return (this.telveVoId.hashCode() * 31 + this.url.hashCode()) * 31 + Long.hashCode(this.startTime);
    }

    @Override
    public String toString() {
        return "Error(telveVoId=" + this.telveVoId + ", url=" + this.url + ", startTime=" + this.startTime + ")";
    }
}
