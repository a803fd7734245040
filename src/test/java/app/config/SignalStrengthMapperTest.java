/*
 * Checks SignalStrengthMapper.transform, which turns a SignalStrength into an array of SignalData.
 * The array holds one entry for each radio that reports values, in the platform's order, or a
 * single empty entry when nothing is reported.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;

import android.telephony.CellInfo;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;

import app.signal.SignalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalStrengthMapperTest {

    /**
     * Marks a value as not reported, both in the GSM timing advance and in the NR CSI fields.
     */
    private static final int NA = CellInfo.UNAVAILABLE;

    @Test
    public void eachReportedCellBecomesOneEntryInDbm() {
        // Only GSM, LTE and NR carry values; the default-built CDMA, WCDMA and TDSCDMA strengths
        // report nothing and so give no entry. For NR, the last three arguments are the SS values
        // -88, 5 and 15.
        SignalStrength signal = new SignalStrength(new CellSignalStrengthCdma(),
                new CellSignalStrengthGsm(-93, 0, NA), new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                new CellSignalStrengthLte(-70, -95, -10, 12, 9, 5),
                new CellSignalStrengthNr(NA, NA, NA, -88, 5, 15));

        // in the platform's order: LTE RSSI is dBm already; GSM ASU 10 back to -93 dBm; NR RSRQ made negative,
        // unreported CSI values null
        assertArrayEquals(new SignalData[]{
                new SignalData.SsDataLte(-95, -10, -70, 12, 9),
                new SignalData.SsDataLegacy(-93),
                new SignalData.SsDataNr(-88, -5, 15, null, null, null)
        }, new SignalStrengthMapper().transform(signal));
        // nothing reported: one empty entry
        assertArrayEquals(new SignalData[]{SignalData.SsDataEmpty.EMPTY},
                new SignalStrengthMapper().transform(new SignalStrength()));
    }
}
