/*
 * Converts the platform's CellInfo list into an array of CellBaseData records, one per cell and in
 * input order. Null or empty input yields a single default record instead. From ApiLevel.X on,
 * toCell also maps NR cells and adds the LTE connection status; before that, toCellBefore10 maps
 * only LTE, GSM and WCDMA. Every other subtype becomes an empty record. The per-technology
 * baseData extensions fill one shared set of fields, so channel numbers and cell ids from
 * different radio types end up in the same slots.
 */
package app.config

import android.annotation.TargetApi
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import app.signal.CellBaseData as CellBaseData2
import app.util.ApiLevel
import app.util.SdkChecker
import java.util.concurrent.TimeUnit

class CellInfoMapper : Transformer<List<CellInfo>?, Array<CellBaseData2>> {
    override fun transform(cells: List<CellInfo>?): Array<CellBaseData2> =
        if (cells.isNullOrEmpty()) {
            // Callers never get an empty array: missing input becomes one default record.
            cellInfoDefaultValue()
        } else {
            cells.map {
                // The level check runs for every cell but gives the same answer each time.
                if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.X)) {
                    toCell(it)
                } else {
                    toCellBefore10(it)
                }
            }.toTypedArray()
        }

    private fun toCellBefore10(cellInfo: CellInfo): CellBaseData2 = when (cellInfo) {
        is CellInfoLte -> {
            cellInfo.baseData()
        }
        is CellInfoGsm -> {
            cellInfo.baseData()
        }
        is CellInfoWcdma -> {
            cellInfo.baseData()
        }
        else -> {
            // Any other subtype, such as CDMA or TD-SCDMA, maps to an empty record.
            CellBaseData2()
        }
    }

    @TargetApi(29)
    private fun toCell(cellInfo: CellInfo): CellBaseData2 = when (cellInfo) {
        is CellInfoNr -> {
            cellInfo.baseData()
        }
        is CellInfoLte -> {
            // Only LTE gets its connection status added here; NR sets it in its own constructor
            // call, and GSM and WCDMA keep the default.
            cellInfo.baseDataWithConnectionStatus()
        }
        is CellInfoGsm -> {
            cellInfo.baseData()
        }
        is CellInfoWcdma -> {
            cellInfo.baseData()
        }
        else -> {
            CellBaseData2()
        }
    }

    /**
     * From R on the millisecond timestamp is read directly; before that, the nanosecond value is
     * converted, so 5,000,000,000 ns becomes 5000 ms.
     */
    private fun CellInfo.stamp() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        timestampMillis
    } else {
        @Suppress("DEPRECATION")
        TimeUnit.NANOSECONDS.toMillis(timeStamp)
    }

    @TargetApi(29)
    private fun CellInfoLte.baseDataWithConnectionStatus(): CellBaseData2 = baseData().apply {
        connection = cellConnectionStatus
    }

    private fun CellInfoGsm.baseData(): CellBaseData2 = CellBaseData2(
        typeByInterface = NetworkType.PRE_LTE,
        registered = isRegistered,
        stamp = stamp()
    ).apply {

        // The GSM ARFCN goes into the earfcn field, which also holds UARFCN and NRARFCN for the
        // other technologies.
        earfcn = cellIdentity.arfcn

        // Widened to Long so the same cid field can hold the 36-bit NR cell identity.
        cid = cellIdentity.cid.toLong()
    }

    /**
     * These wrappers keep API 30 calls in one annotated place; every caller guards them with the
     * ApiLevel.XI check.
     */
    @TargetApi(30)
    @Suppress("DEPRECATION")
    private fun CellIdentityLte.bandwidthCompat() = bandwidth

    @TargetApi(30)
    @Suppress("DEPRECATION")
    private fun CellIdentityLte.bandsCompat() = bands

    @TargetApi(30)
    private fun CellIdentityNr.bandsCompat() = bands

    private fun CellInfoLte.baseData(): CellBaseData2 {
        return CellBaseData2(
            typeByInterface = NetworkType.LTE,
            registered = isRegistered,
            stamp = stamp()
        ).apply {

            tac = cellIdentity.tac

            pci = cellIdentity.pci

            earfcn = cellIdentity.earfcn

            // Values are copied as reported; no filtering for unavailable markers happens here.
            tadv = cellSignalStrength.timingAdvance

            cid = cellIdentity.ci.toLong()

            // Below ApiLevel.XI, bandwidth and bands keep CellBaseData's defaults.
            if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI)) {
                bandwidth = cellIdentity.bandwidthCompat()

                bands = cellIdentity.bandsCompat()
            }
        }
    }

    @TargetApi(29)
    private fun CellInfoNr.baseData(): CellBaseData2 = CellBaseData2(
        typeByInterface = NetworkType.FIVE_G_SA,
        registered = isRegistered,
        connection = cellConnectionStatus,
        stamp = stamp()
    ).apply {

        // CellInfoNr exposes its identity as the general CellIdentity type, so the cast is needed
        // to reach the NR fields.
        val identity = cellIdentity as CellIdentityNr
        tac = identity.tac
        pci = identity.pci
        earfcn = identity.nrarfcn
        cid = identity.nci

        if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI)) {
            bands = identity.bandsCompat()
        }
    }

    private fun CellInfoWcdma.baseData(): CellBaseData2 = CellBaseData2(
        typeByInterface = NetworkType.PRE_LTE,
        registered = isRegistered,
        stamp = stamp()
    ).apply {

        earfcn = cellIdentity.uarfcn

        cid = cellIdentity.cid.toLong()
    }

    companion object {
        /**
         * On ApiLevel.X or later the default record sets connection to 0 explicitly; older levels
         * leave the constructor default.
         */
        fun cellInfoDefaultValue() = if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.X)) {
            @TargetApi(29)
            fun cell10() = arrayOf(CellBaseData2().apply { connection = 0 })
            cell10()
        } else {
            arrayOf(CellBaseData2())
        }
    }
}
