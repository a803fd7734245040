/*
 * Maps a SignalStrength into an array of SignalData variants. A null input gives a single EMPTY
 * entry. From ApiLevel.X on, each element of cellSignalStrengths becomes one entry chosen by its
 * technology. Older levels produce a single combined SsDataLteOrLegacy, read partly from hidden
 * LTE fields by reflection and partly from the public GSM or CDMA values. Shared helpers turn the
 * unavailable marker into null, convert ASU to dBm and force quality values negative.
 */
package app.config

import android.annotation.TargetApi
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SignalStrength
import app.signal.SignalData as SsData
import app.signal.SignalData.SsDataEmpty
import app.signal.SignalData.SsDataLegacy
import app.signal.SignalData.SsDataLte
import app.signal.SignalData.SsDataLteOrLegacy
import app.signal.SignalData.SsDataNr
import app.util.ApiLevel
import app.util.SdkChecker
import app.util.getPrivateField
import kotlin.math.abs

class SignalStrengthMapper : Transformer<SignalStrength?, Array<SsData>> {

    override fun transform(signal: SignalStrength?): Array<SsData> =
        when {
            signal == null -> ssDefaultValue()
            SdkChecker.INSTANCE.isAtLeast(ApiLevel.X) -> ssFromLevel(signal)
            else -> arrayOf(ssData(signal))
        }

    /**
     * Int.MAX_VALUE is the platform's unavailable marker and becomes null.
     */
    private fun nullIfMax(signal: Int) = if (signal == Int.MAX_VALUE) null else signal

    /**
     * Converts with dBm = 2 × ASU − 113: ASU 31 gives −51, and ASU 0 gives −113; null stays null.
     */
    private fun asuToDbm(asuLevel: Int?): Int? = asuLevel?.let { (it * 2) - 113 }

    /**
     * Forces the sign negative whatever the input: 10 and −10 both give −10, and null stays null.
     */
    private fun absoluteToNegative(value: Int?) = value?.let { (-1) * abs(it) }

    // Reads a hidden field of the object via reflection
    private fun Any.getProp(name: String): Int? = getPrivateField<Any>(this, name) as? Int

    @TargetApi(29)
    private fun ssFromLevel(signal: SignalStrength): Array<SsData> {
        // An empty list still yields one EMPTY entry rather than an empty array.
        return if (signal.cellSignalStrengths.isEmpty())
            arrayOf(SsDataEmpty.EMPTY)
        else {
            signal.cellSignalStrengths.map {
                when (it) {
                    is CellSignalStrengthNr -> {
                        with(it) {
                            // RSRQ values are made negative; RSRP and SINR pass through after the
                            // unavailable check.
                            SsDataNr(
                                nullIfMax(ssRsrp),
                                absoluteToNegative(
                                    nullIfMax(ssRsrq)
                                ),
                                nullIfMax(ssSinr),
                                nullIfMax(csiRsrp),
                                absoluteToNegative(
                                    nullIfMax(csiRsrq)
                                ),
                                nullIfMax(csiSinr)
                            )
                        }
                    }
                    is CellSignalStrengthLte -> {
                        with(it) {
                            // rssi is already dBm here (CellSignalStrengthLte.getRssi), and rsrq is forced
                            // negative. The other values pass through with only the unavailable
                            // check.
                            SsDataLte(
                                nullIfMax(rsrp),
                                absoluteToNegative(nullIfMax(rsrq)),
                                nullIfMax(rssi),
                                nullIfMax(rssnr),
                                nullIfMax(cqi)
                            )
                        }
                    }
                    is CellSignalStrengthGsm, is CellSignalStrengthWcdma, is CellSignalStrengthTdscdma ->
                        SsDataLegacy(asuToDbm(nullIfMax(it.asuLevel)))
                    is CellSignalStrengthCdma -> with(it) {
                        // CDMA already reports dBm, while GSM, WCDMA and TD-SCDMA above are
                        // converted from ASU.
                        SsDataLegacy(nullIfMax(cdmaDbm))
                    }
                    else -> SsDataEmpty.EMPTY
                }
            }.toTypedArray()
        }
    }

    private fun ssData(signal: SignalStrength): SsDataLteOrLegacy {
        // The LTE signal strength field is read as ASU and converted, so ASU 20 becomes −73 dBm.
        val rssi =
            asuToDbm(signal.getProp("mLteSignalStrength")?.let { nullIfMax(it) })
        val rsrp = signal.getProp("mLteRsrp")?.let { nullIfMax(it) }
        val rsrq =
            absoluteToNegative(signal.getProp("mLteRsrq")?.let { nullIfMax(it) })
        val rssnr = signal.getProp("mLteRssnr")?.let { nullIfMax(it) }
        val cqi = signal.getProp("mLteCqi")?.let { nullIfMax(it) }
        // GSM signal strength is converted from ASU, while CDMA is used as dBm directly; neither
        // goes through the unavailable check.
        val legacyDbm = if (signal.isGsm) {
            asuToDbm(signal.gsmSignalStrength)
        } else {
            signal.cdmaDbm
        }
        return SsDataLteOrLegacy(
            rsrp,
            rsrq,
            rssi,
            rssnr,
            cqi,
            legacyDbm
        )
    }

    companion object {
        /**
         * The same single-EMPTY default is used for null input.
         */
        fun ssDefaultValue(): Array<SsData> = arrayOf(SsDataEmpty.EMPTY)
    }
}
