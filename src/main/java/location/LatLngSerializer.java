package location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Text form of a position handed between screens through a SavedStateHandle: "lat,lng", each
 * written with Double.toString.
 */
public final class LatLngSerializer {
    public static final LatLngSerializer INSTANCE = new LatLngSerializer();

    private LatLngSerializer() {
    }

    public final String serialize(LatLng latLng) {
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * Null for null or malformed text.
     */
    public final LatLng deserialize(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
