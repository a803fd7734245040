package app.speed

import android.content.res.Resources
import app.map.data.History
import jp.co.ixvano.areainfo.R

/**
 * The text shared after a measurement: the download and upload speeds with their units.
 */
object ShareTextBuilder {

    fun build(resources: Resources, history: History): String {
        val download = SpeedTextFormatter.INSTANCE.formatSpeedParts(resources, history.downloadSpeed, null)
        val upload = SpeedTextFormatter.INSTANCE.formatSpeedParts(resources, history.uploadSpeed, null)
        return resources.getString(
            R.string.meter_share_text,
            download.first + download.second,
            upload.first + upload.second
        )
    }
}
