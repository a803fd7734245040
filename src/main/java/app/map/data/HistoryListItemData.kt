/*
 * Holds one history entry for the map and, through its Source fetch override, reports which shown
 * fields differ from another entry, returning their keys paired with the compared object.
 */
package app.map.data

import app.config.NetworkType
import app.areainfo.convert.EntityMapper.ModeLevel
import app.state.Source
import app.state.TransferData
import com.google.android.gms.maps.model.LatLng

internal data class HistoryListItemData constructor(val historyOnMapId: Long, val completionTime: Long, val rat: NetworkType,
                                                    val latLng: LatLng?, val download: Pair<Boolean, Long>, val upload: Pair<Boolean, Long>, val imported: Boolean,
                                                    val mode: ModeLevel, val iconColorInt: Int, val limits: TransferData<Long>?) : Source() {

    /**
     * Copied from historyOnMapId once at construction; id returns this copy.
     */
    private val cachedHistoryId: Long = historyOnMapId

    val id: Long get() = cachedHistoryId

    /**
     * Returns the keys of the properties that differ from [other], paired with [other].
     */
    override fun <T> fetch(other: T): Pair<Array<String>, T> {

        // Keys are added in a fixed order; if other is not a HistoryListItemData, nothing is
        // added, so the array is empty but still paired with other.
        return mutableListOf<String>().apply {
            if (other is HistoryListItemData) {
                // Keys are short labels rather than property names, e.g. completionTime gives
                // "time" and latLng gives "lat_lng"; iconColorInt and limits are not compared.
                if (this@HistoryListItemData.historyOnMapId != other.historyOnMapId) add("id")
                if (this@HistoryListItemData.completionTime != other.completionTime) add("time")
                if (this@HistoryListItemData.download != other.download) add("download")
                if (this@HistoryListItemData.upload != other.upload) add("upload")
                if (this@HistoryListItemData.rat != other.rat) add("rat")
                if (this@HistoryListItemData.mode != other.mode) add("mode")
                if (this@HistoryListItemData.latLng != other.latLng) add("lat_lng")
                if (this@HistoryListItemData.imported != other.imported) add("imported")
            }

        }.toTypedArray() to other
    }
}
