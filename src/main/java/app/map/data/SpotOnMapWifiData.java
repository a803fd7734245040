/*
 * Immutable Wi-Fi spot for the map. It holds an id, a required name and LatLng, an optional url,
 * Spanned text and wifi type, and two ints for an icon resource and a category. It implements
 * SpotOnMapItem and HasLatLng. When built through the default-arguments constructor, an omitted
 * iconRes or category becomes -1. copy builds a changed instance, and copy$default takes each
 * field whose mask bit is set from the current object.
 */
package app.map.data;

import android.text.Spanned;
import app.areainfo.convert.WifiTypes;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpotOnMapWifiData implements SpotOnMapItem, HasLatLng {
    /**
     * This is -1 when the default-arguments constructor fills it. Equality and hashing compare it
     * as a plain int.
     */
    private final int category;
    private final long id;
    /**
     * Defaults to -1 the same way as category. It takes part in equality and hashing.
     */
    private final int iconRes;
    private final LatLng latLng;
    private final String name;
    private final Spanned spanned;
    private final String url;
    /**
     * Nullable. No check is made on it, and hashCode adds 0 for a null wifi type.
     */
    private final WifiTypes.WifiType2 wifiType;

    /**
     * Only name and latLng are rejected when null. url, spanned and wifiType may all be null.
     */
    public SpotOnMapWifiData(long id, String name, LatLng latLng, String url, Spanned spanned, WifiTypes.WifiType2 wifiType, int iconRes, int category) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.url = url;
        this.spanned = spanned;
        this.wifiType = wifiType;
        this.iconRes = iconRes;
        this.category = category;
    }

    // Kotlin default-arguments constructor: iconRes and category default to -1
    public SpotOnMapWifiData(long id, String name, LatLng latLng, String url, Spanned spanned, WifiTypes.WifiType2 wifiType, int iconRes, int category, int mask, DefaultConstructorMarker marker) {
        // Only bits 64 and 128 are read. The first six parameters are always passed through as
        // given, so name and latLng still face the null checks. For example, mask 0xC0 yields
        // iconRes -1 and category -1.
        this(id, name, latLng, url, spanned, wifiType, (mask & 64) != 0 ? -1 : iconRes, (mask & 128) != 0 ? -1 : category);
    }

    // Kotlin default-arguments copy: each set bit of mask keeps this object's value
    public static SpotOnMapWifiData copy$default(SpotOnMapWifiData data, long id, String name, LatLng latLng, String url, Spanned spanned, WifiTypes.WifiType2 wifiType, int iconRes,
            int category, int mask, Object marker) {
        // For example, mask 0x7F keeps every field from data except category, which comes from the
        // argument.
        return data.copy((mask & 1) != 0 ? data.getId() : id, (mask & 2) != 0 ? data.getName() : name, (mask & 4) != 0 ? data.getLatLng() : latLng,
                (mask & 8) != 0 ? data.getUrl() : url, (mask & 0x10) != 0 ? data.getSpanned() : spanned, (mask & 0x20) != 0 ? data.wifiType : wifiType,
                (mask & 0x40) != 0 ? data.iconRes : iconRes, (mask & 0x80) != 0 ? data.category : category);
    }

    /**
     * The checks repeat those of the constructor because copy can be called directly with a null
     * name or position.
     */
    public final SpotOnMapWifiData copy(long id, String name, LatLng latLng, String url, Spanned spanned, WifiTypes.WifiType2 wifiType, int iconRes, int category) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        return new SpotOnMapWifiData(id, name, latLng, url, spanned, wifiType, iconRes, category);
    }

    @Override // app.map.data.SpotOnMapItem
    public long getId() {
        return this.id;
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

    public final WifiTypes.WifiType2 getWifiType() {
        return this.wifiType;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getCategory() {
        return this.category;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotOnMapWifiData)) {
            return false;
        }
        SpotOnMapWifiData spotOnMapWifiData = (SpotOnMapWifiData) other;
        // The id is tested first. The remaining fields are then checked in declaration order, and
        // the first mismatch returns false.
        if (getId() != spotOnMapWifiData.getId()) {
            return false;
        }
        if (!Intrinsics.areEqual(getName(), spotOnMapWifiData.getName())) {
            return false;
        }
        if (!Intrinsics.areEqual(getLatLng(), spotOnMapWifiData.getLatLng())) {
            return false;
        }
        if (!Intrinsics.areEqual(getUrl(), spotOnMapWifiData.getUrl())) {
            return false;
        }
        if (!Intrinsics.areEqual(getSpanned(), spotOnMapWifiData.getSpanned())) {
            return false;
        }
        // wifiType is compared by reference, and iconRes and category by plain value.
        if (this.wifiType == spotOnMapWifiData.wifiType && this.iconRes == spotOnMapWifiData.iconRes && this.category == spotOnMapWifiData.category) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // name and latLng are hashed directly because they are never null, while a null url adds
        // 0.
        int result = (((((Long.hashCode(getId()) * 31) + getName().hashCode()) * 31) + getLatLng().hashCode()) * 31) + (getUrl() == null ? 0 : getUrl().hashCode());
        int i = 0;
        // A null spanned adds 0, and so does a null wifiType through i below.
        int result2 = ((result * 31) + (getSpanned() == null ? 0 : getSpanned().hashCode())) * 31;
        WifiTypes.WifiType2 wifiType = this.wifiType;
        if (wifiType != null) {
            i = wifiType.hashCode();
        }
        // Integer.hashCode returns the int itself, so a default of -1 adds -1 at its step.
        return ((((result2 + i) * 31) + Integer.hashCode(this.iconRes)) * 31) + Integer.hashCode(this.category);
    }

    public String toString() {
        return "SpotOnMapWifiData(id=" + getId() + ", name=" + getName() + ", latLng=" + getLatLng() + ", url=" + getUrl() + ", spanned=" + getSpanned() + ", wifiType=" + this.wifiType + ", iconRes=" + this.iconRes + ", category=" + this.category + ')';
    }
}
