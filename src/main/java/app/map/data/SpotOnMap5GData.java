/*
 * Describes one spot placed on a map: an ID, name, coordinates, optional URL and formatted text,
 * Wi-Fi type, availability type, icon resource and category. It supplies its coordinates and ID
 * through the SpotOnMapItem and HasLatLng interfaces. A masked constructor sets iconRes and
 * category to -1 when their bits are set. copy$default builds modified copies, keeping the marked
 * fields from the source. equals, hashCode and toString cover all nine fields.
 */
package app.map.data;

import android.text.Spanned;

import com.google.android.gms.maps.model.LatLng;

import app.areainfo.convert.WifiTypes.AvailableType;
import app.areainfo.convert.WifiTypes.WifiType2;

public final class SpotOnMap5GData implements SpotOnMapItem, HasLatLng {

    /**
     * Required, unlike wifiType, which may be null.
     */
    private final AvailableType availableType;
    private final int category;
    private final long id;
    /**
     * Set to -1 when the masked constructor supplies the default.
     */
    private final int iconRes;
    private final LatLng latLng;
    private final String name;
    private final Spanned spanned;
    private final String url;
    private final WifiType2 wifiType;

    /**
     * name, latLng and availableType must be non-null. url, spanned and wifiType may be null, and
     * iconRes and category accept any int.
     */
    public SpotOnMap5GData(long id, String name, LatLng latLng, String url, Spanned spanned, WifiType2 wifiType, AvailableType availableType, int iconRes, int category) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latLng, "latLng");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(availableType, "availableType");

        //0 id
        this.id = id;

        //1 name
        this.name = name;

        //2 latLng
        this.latLng = latLng;

        //3 url
        this.url = url;

        //4 spanned
        this.spanned = spanned;

        //5 wifiType
        this.wifiType = wifiType;

        //6 availableType
        this.availableType = availableType;

        //7 iconRes
        this.iconRes = iconRes;

        //8 category
        this.category = category;
    }

    /**
     * Only bits 128 and 256 matter: 128 makes iconRes -1 and 256 makes category -1, whatever was
     * passed. For example, mask 384 sets both to -1. The marker is ignored.
     */
    public SpotOnMap5GData(long id, String name, LatLng latLng, String url, Spanned spanned, WifiType2 wifiType, AvailableType availableType, int iconRes, int category, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(id, name, latLng, url, spanned, wifiType, availableType, (mask & 128) != 0 ? -1 : iconRes, (mask & 256) != 0 ? -1 : category);
    }

    /**
     * A set bit keeps the source's value instead of the argument: 1 id, 2 name, 4 latLng, 8 url,
     * 16 spanned, 32 wifiType, 64 availableType, 128 iconRes, 256 category. Mask 511 keeps all
     * nine and returns a separate but equal object. The first five are read through getters, the
     * last four directly from fields.
     */
    public static SpotOnMap5GData copy$default(SpotOnMap5GData spotOnMap5GData, long id, String name, LatLng latLng, String url, Spanned spanned, WifiType2 wifiType, AvailableType availableType, int iconRes, int category, int mask, Object unused) {
        if ((mask & 1) != 0) {
            id = spotOnMap5GData.getId();
        }
        if ((mask & 2) != 0) {
            name = spotOnMap5GData.getName();
        }
        String newName = name;
        if ((mask & 4) != 0) {
            latLng = spotOnMap5GData.getLatLng();
        }
        LatLng newLatLng = latLng;
        if ((mask & 8) != 0) {
            url = spotOnMap5GData.getUrl();
        }
        String newUrl = url;
        if ((mask & 16) != 0) {
            spanned = spotOnMap5GData.getSpanned();
        }
        Spanned newSpanned = spanned;
        if ((mask & 32) != 0) {
            wifiType = spotOnMap5GData.wifiType;
        }
        WifiType2 newWifiType = wifiType;
        if ((mask & 64) != 0) {
            availableType = spotOnMap5GData.availableType;
        }
        AvailableType newAvailableType = availableType;
        if ((mask & 128) != 0) {
            iconRes = spotOnMap5GData.iconRes;
        }
        int newIconRes = iconRes;
        if ((mask & 256) != 0) {
            category = spotOnMap5GData.category;
        }
        return spotOnMap5GData.copy(id, newName, newLatLng, newUrl, newSpanned, newWifiType, newAvailableType, newIconRes, category);
    }

    /**
     * Repeats the constructor's null checks, so a null name, latLng or availableType passed with
     * its keep bit clear throws.
     */
    public final SpotOnMap5GData copy(long id, String name, LatLng latLng, String url, Spanned spanned, WifiType2 wifiType, AvailableType availableType, int iconRes, int category) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latLng, "latLng");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(availableType, "availableType");
        return new SpotOnMap5GData(id, name, latLng, url, spanned, wifiType, availableType, iconRes, category);
    }

    /**
     * Returns the stored LatLng object itself.
     */
    @Override
    public LatLng getLatLng() {
        return this.latLng;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public final AvailableType getAvailableType() {
        return this.availableType;
    }

    public String getName() {
        return this.name;
    }

    public Spanned getSpanned() {
        return this.spanned;
    }

    public String getUrl() {
        return this.url;
    }

    public final WifiType2 getWifiType() {
        return this.wifiType;
    }

    @Override
    public int hashCode() {
        // Folds fields in constructor order with multiplier 31. A null url, spanned or wifiType
        // adds 0.
        return (((((((((((((((Long.hashCode(getId()) * 31) + getName().hashCode()) * 31) + getLatLng().hashCode()) * 31) + (getUrl() == null ? 0 : getUrl().hashCode())) * 31) + (getSpanned() == null ? 0 : getSpanned().hashCode())) * 31) + (this.wifiType != null ? this.wifiType.hashCode() : 0)) * 31) + this.availableType.hashCode()) * 31) + Integer.hashCode(this.iconRes)) * 31) + Integer.hashCode(this.category);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotOnMap5GData)) {
            return false;
        }
        SpotOnMap5GData spotOnMap5GData = (SpotOnMap5GData) other;
        if (getId() != spotOnMap5GData.getId()) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(getName(), spotOnMap5GData.getName())) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(getLatLng(), spotOnMap5GData.getLatLng())) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(getUrl(), spotOnMap5GData.getUrl())) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(getSpanned(), spotOnMap5GData.getSpanned())) {
            return false;
        }
        // wifiType is compared by reference, while availableType uses null-aware equals.
        if (this.wifiType != spotOnMap5GData.wifiType) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.availableType, spotOnMap5GData.availableType)) {
            return false;
        }
        if (this.iconRes != spotOnMap5GData.iconRes) {
            return false;
        }
        if (this.category != spotOnMap5GData.category) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SpotOnMap5GData(id=" + getId() + ", name=" + getName() + ", latLng=" + getLatLng() + ", url=" + getUrl() + ", spanned=" + getSpanned() + ", wifiType=" + this.wifiType + ", availableType=" + this.availableType + ", iconRes=" + this.iconRes + ", category=" + this.category + ")";
    }
}
