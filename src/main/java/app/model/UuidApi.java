/*
 * Pairs a uuid string with a free-measure flag, and the flag's getter returns it as the text
 * "true" or "false".
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class UuidApi {
    private final String uuid;
    private final boolean freeMeasure;

    public UuidApi(String uuid, boolean freeMeasure) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.freeMeasure = freeMeasure;
    }

    public final String getFreeMeasure() {
        return String.valueOf(this.freeMeasure);
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UuidApi)) {
            return false;
        }
        UuidApi api = (UuidApi) other;
        if (!Intrinsics.areEqual(this.uuid, api.uuid)) {
            return false;
        }
        return this.freeMeasure == api.freeMeasure;
    }

    @Override
    public int hashCode() {
        // For example, a uuid whose hash is 10 with freeMeasure true hashes to 10*31+1 = 311.
        // Because hashCode and equals use the same two fields, equal records always produce equal
        // hashes.
        return this.uuid.hashCode() * 31 + (this.freeMeasure ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Api(uuid=" + this.uuid + ", freeMeasure=" + this.freeMeasure + ")";
    }

}
