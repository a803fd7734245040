/*
 * Immutable value record of a string id, carrier data and a location. Equality, hash and toString
 * cover all three parts and work when the location is null.
 */
package app.model;

import app.signal.LocationData;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Same parts as TelveVoError, except the location here is optional.
 */
public final class TelveVoErrorData {
    private final String telveVoId;
    private final TelecomData telecom;
    private final LocationData location;

    public TelveVoErrorData(String telveVoId, TelecomData telecom, LocationData location) {
        // Only telveVoId and telecom are checked. The location is stored as given, which is why
        // the hash and equality code below must handle null.
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        this.telveVoId = telveVoId;
        this.telecom = telecom;
        this.location = location;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TelveVoErrorData) {
                TelveVoErrorData data = (TelveVoErrorData)other;
                // Intrinsics.areEqual handles null on either side, so two records that both lack a
                // location can still compare equal.
                if (Intrinsics.areEqual(this.telveVoId, data.telveVoId) && Intrinsics.areEqual(this.telecom, data.telecom) && Intrinsics.areEqual(this.location, data.location)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = (this.telveVoId.hashCode() * 31 + this.telecom.hashCode()) * 31;
        LocationData location = this.location;
        // A null location adds 0. For example, a record with no location hashes to (id hash * 31 +
        // telecom hash) * 31, which keeps equal records hashing alike.
        return result + (location == null ? 0 : location.hashCode());
    }

    @NotNull
    public String toString() {
        return "TelveVoErrorData(telveVoId=" + this.telveVoId + ", telecom=" + this.telecom + ", location=" + this.location + ")";
    }

    public final LocationData getLocation() {
        return this.location;
    }

    @NotNull
    public final TelecomData getTelecom() {
        return this.telecom;
    }

    @NotNull
    public final String getTelveVoId() {
        return this.telveVoId;
    }
}
