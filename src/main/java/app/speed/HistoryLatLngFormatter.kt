package app.speed

import app.signal.LocationData

/**
 * The measured place as "latitude,longitude", handed back to the main map; null without a
 * position.
 */
object HistoryLatLngFormatter {

    fun format(location: LocationData?): String? {
        val latitude = location?.latitude ?: return null
        val longitude = location.longitude ?: return null
        return "$latitude,$longitude"
    }
}
