package app.speed

import app.signal.LocationData
import com.google.android.gms.maps.model.LatLng
import location.LatLngSerializer

/**
 * The measured place in LatLngSerializer's "latitude,longitude" form, handed back to the main map;
 * null without a position.
 */
object HistoryLatLngFormatter {

    fun format(location: LocationData?): String? {
        val latitude = location?.latitude ?: return null
        val longitude = location.longitude ?: return null
        return LatLngSerializer.INSTANCE.serialize(LatLng(latitude, longitude))
    }
}
