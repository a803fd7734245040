/*
 * Holds general job settings: a no-location run flag, a log-size threshold, an optional
 * last-modified time, a location adopt time and a whitelist of strings. The data class's generated
 * equals, hashCode and toString would treat the array by reference, so all three are overridden to
 * use its contents.
 */
package app.job

import app.recorder.dao.RecorderPrefs
import java.util.Arrays

data class GeneralSettings(
    val runIfNoLocation: Boolean = false,
    val sendLogSizeThreshold: Long = 0L,
    val lastModified: Long? = null,
    val locationAdoptTime: Long = RecorderPrefs.getTimeoutMillis(),
    val whiteList: Array<String> = arrayOf()
) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeneralSettings

        if (runIfNoLocation != other.runIfNoLocation) return false
        if (sendLogSizeThreshold != other.sendLogSizeThreshold) return false
        if (lastModified != other.lastModified) return false
        if (locationAdoptTime != other.locationAdoptTime) return false
        if (!whiteList.contentEquals(other.whiteList)) return false

        return true
    }

    /**
     * Combines fields with the usual multiply-by-31 scheme and hashes the array by content, so two
     * instances that are equal under equals also hash the same.
     */
    override fun hashCode(): Int {
        var result = runIfNoLocation.hashCode()
        result = 31 * result + sendLogSizeThreshold.hashCode()
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + locationAdoptTime.hashCode()
        result = 31 * result + whiteList.contentHashCode()
        return result
    }

    /**
     * Arrays.toString prints the whitelist elements instead of the array's identity.
     */
    override fun toString(): String {
        return "General(runIfNoLocation=$runIfNoLocation, sendLogSizeThreshold=$sendLogSizeThreshold, " +
                "lastModified=$lastModified, locationAdoptTime=$locationAdoptTime, " +
                "whiteList=${Arrays.toString(whiteList)})"
    }

    companion object
}
