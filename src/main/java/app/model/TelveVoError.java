/*
 * Immutable record that joins a string id, the carrier data and a location. equals compares the
 * id, then the telecom data, then the location, and returns false at the first part that differs.
 */
package app.model;

import app.signal.LocationData;
import kotlin.jvm.internal.Intrinsics;

/**
 * All three parts are required at construction and compared in equals. Unlike TelveVoErrorData, the
 * location may not be null here.
 */
public final class TelveVoError {
    private final String telveVoId;
    private final TelecomData telecom;
    private final LocationData location;

    public TelveVoError(String telveVoId, TelecomData telecom, LocationData location) {
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        // Rejecting a null location here is what lets hashCode call location.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(location, "location");
        this.telveVoId = telveVoId;
        this.telecom = telecom;
        this.location = location;
    }

    public final LocationData getLocation() {
        return this.location;
    }

    public final TelecomData getTelecom() {
        return this.telecom;
    }

    public final String getTelveVoId() {
        return this.telveVoId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TelveVoError)) {
            return false;
        }
        TelveVoError error = (TelveVoError) other;
        if (!Intrinsics.areEqual(this.telveVoId, error.telveVoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.telecom, error.telecom)) {
            return false;
        }
        return Intrinsics.areEqual(this.location, error.location);
    }

    @Override
    public int hashCode() {
        // Mixes the three hashes with multiplier 31 in the same order equals compares them, so
        // equal records always get equal hashes.
        return (this.telveVoId.hashCode() * 31 + this.telecom.hashCode()) * 31 + this.location.hashCode();
    }

    @Override
    public String toString() {
        // Prints with the prefix Error instead of the class name, so log lines do not show which
        // error record type produced them.
        return "Error(telveVoId=" + this.telveVoId + ", telecom=" + this.telecom + ", location=" + this.location + ")";
    }
}
