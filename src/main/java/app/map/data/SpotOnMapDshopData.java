/*
 * Immutable map spot made of an id, a required name and LatLng, and an optional url and Spanned
 * text. It implements SpotOnMapItem for its id and HasLatLng for its position. copy builds a
 * changed instance with the same null checks as the constructor. copy$default fills each parameter
 * whose mask bit is set from the current object before calling copy.
 */
package app.map.data;

import android.text.Spanned;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class SpotOnMapDshopData implements SpotOnMapItem, HasLatLng {
    private final LatLng latLng;
    private final String name;
    private final long spotId;
    private final Spanned spanned;
    private final String url;

    /**
     * Only name and latLng are checked. url and spanned may be null, and equals, hashCode and
     * toString accept null for them.
     */
    public SpotOnMapDshopData(long spotId, String name, LatLng latLng, String url, Spanned spanned) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.spotId = spotId;
        this.name = name;
        this.latLng = latLng;
        this.url = url;
        this.spanned = spanned;
    }

    // Kotlin default-arguments copy: each set bit of mask keeps this object's value
    public static SpotOnMapDshopData copy$default(SpotOnMapDshopData data, long spotId, String name, LatLng latLng, String url, Spanned spanned, int mask, Object marker) {
        // For example, mask 0x17 keeps id, name, latLng and spanned from data and takes only the
        // given url.
        return data.copy((mask & 1) != 0 ? data.getId() : spotId, (mask & 2) != 0 ? data.getName() : name, (mask & 4) != 0 ? data.getLatLng() : latLng,
                (mask & 8) != 0 ? data.getUrl() : url, (mask & 0x10) != 0 ? data.getSpanned() : spanned);
    }

    /**
     * copy repeats the null checks because it can be called directly, without going through
     * copy$default.
     */
    public final SpotOnMapDshopData copy(long spotId, String name, LatLng latLng, String url, Spanned spanned) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        return new SpotOnMapDshopData(spotId, name, latLng, url, spanned);
    }

    @Override // app.map.data.SpotOnMapItem
    public long getId() {
        return this.spotId;
    }

    public String getName() {
        return this.name;
    }

    @Override // app.map.data.HasLatLng
    public LatLng getLatLng() {
        return this.latLng;
    }

    public String getUrl() {
        return this.url;
    }

    public Spanned getSpanned() {
        return this.spanned;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotOnMapDshopData)) {
            return false;
        }
        SpotOnMapDshopData spotOnMapDshopData = (SpotOnMapDshopData) other;
        // Fields are read through the getters, and the id is checked first as the cheapest test.
        if (getId() != spotOnMapDshopData.getId()) {
            return false;
        }
        if (!Intrinsics.areEqual(getName(), spotOnMapDshopData.getName())) {
            return false;
        }
        if (!Intrinsics.areEqual(getLatLng(), spotOnMapDshopData.getLatLng())) {
            return false;
        }
        if (!Intrinsics.areEqual(getUrl(), spotOnMapDshopData.getUrl())) {
            return false;
        }
        // The Spanned values are compared with their own equals, so whether two texts match
        // depends on that implementation.
        return Intrinsics.areEqual(getSpanned(), spotOnMapDshopData.getSpanned());
    }

    public int hashCode() {
        // name and latLng are hashed directly because they are never null, while a null url or
        // spanned adds 0.
        int i = ((((((Long.hashCode(getId()) * 31) + getName().hashCode()) * 31) + getLatLng().hashCode()) * 31) + (getUrl() == null ? 0 : getUrl().hashCode())) * 31;
        return i + (getSpanned() != null ? getSpanned().hashCode() : 0);
    }

    public String toString() {
        return "SpotOnMapDshopData(id=" + getId() + ", name=" + getName() + ", latLng=" + getLatLng() + ", url=" + getUrl() + ", spanned=" + getSpanned() + ')';
    }
}
