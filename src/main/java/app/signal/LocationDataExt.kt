package app.signal

import android.location.Location

/**
 * Kotlin extension form of [LocationDataKt.toLocationData] (the Kotlin callers use `location.toLocationData()`).
 */
fun Location.toLocationData(): LocationData = LocationDataKt.toLocationData(this)
