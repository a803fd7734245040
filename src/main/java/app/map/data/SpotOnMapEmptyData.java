/*
 * SpotOnMapItem that carries only an id, with no name or position. Equality and hashing depend on
 * that id alone.
 */
package app.map.data;

public final class SpotOnMapEmptyData implements SpotOnMapItem {
    private final long spotId;

    public SpotOnMapEmptyData(long spotId) {
        this.spotId = spotId;
    }

    @Override // app.map.data.SpotOnMapItem
    public long getId() {
        return this.spotId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpotOnMapEmptyData)) {
            return false;
        }
        // An instance equals only another SpotOnMapEmptyData with the same id. A Dshop or Wi-Fi
        // spot with the same id is not equal to it.
        return getId() == ((SpotOnMapEmptyData) other).getId();
    }

    public int hashCode() {
        return Long.hashCode(getId());
    }

    public String toString() {
        return "SpotOnMapEmptyData(id=" + getId() + ')';
    }
}
