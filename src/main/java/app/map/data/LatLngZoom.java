/*
 * An immutable pairing of a map coordinate with a zoom level. equals and hashCode both use the two
 * fields, so it works as a value key.
 */
package app.map.data;

import androidx.annotation.NonNull;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class LatLngZoom
{
    @NonNull
    private final LatLng latLng;

    private final float zoom;

    // ================================================================================================================

    public LatLngZoom(@NonNull LatLng latLng, float zoom)
    {
        super();

        this.latLng = latLng;
        this.zoom = zoom;
    }

    @NonNull
    public LatLng getLatLng() { return latLng; }

    public float getZoom() { return zoom; }

    // ================================================================================================================

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;

        if(!(o instanceof LatLngZoom)) return false;

        LatLngZoom other = (LatLngZoom)o;

        if(!Intrinsics.areEqual(latLng, other.latLng)) return false;

        // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals in step with Float.hashCode below.
        if(Float.compare(zoom, other.zoom) != 0) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes the LatLng hash with the zoom hash using the 31 multiplier. For example, two
        // values at the same coordinate but with zoom 10f and 11f get different results, because
        // those floats have different bit patterns.
        int result = latLng.hashCode();

        result = 31 * result + Float.hashCode(zoom);

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "LatLngZoom(" + "latLng=" + latLng + ", zoom=" + zoom + ")";
    }
}
