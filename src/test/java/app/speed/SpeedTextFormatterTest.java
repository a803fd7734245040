/*
 * Checks formatSpeedParts, which turns a speed in bits per second and an optional upper limit into
 * a number string, a unit string and a suffix, with the units and suffix read from the app's
 * resources.
 */
package app.speed;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.ixvano.areainfo.R;
import kotlin.Triple;

/** A speed above the measurement's limit shows as the limit with "+"; Mbps below 1 Gbps, Gbps from it. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTextFormatterTest {

    @Test
    public void aSpeedAboveItsLimitShowsTheLimitWithPlus() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String mbps = res.getString(R.string.unit_mbps);
        String plus = res.getString(R.string.suffix_plus);
        SpeedTextFormatter formatter = SpeedTextFormatter.INSTANCE;
        // 95 Mbps over a 10 Mbps limit is shown as the limit, 10.0, with the plus suffix.
        assertEquals(new Triple<>("10.0", mbps, plus), formatter.formatSpeedParts(res, 95_000_000L, 10_000_000L));
        assertEquals(new Triple<>("0.8", mbps, ""), formatter.formatSpeedParts(res, 800_000L, 1_000_000L));
        // A speed equal to its limit gets no suffix: only a speed above it is capped.
        assertEquals(new Triple<>("1.0", mbps, ""), formatter.formatSpeedParts(res, 1_000_000L, 1_000_000L));
        // 1.2 Gbps over a 1 Gbps limit: the capped value switches to the Gbps unit with two
        // decimals.
        assertEquals(new Triple<>("1.00", res.getString(R.string.unit_gbps), plus),
                formatter.formatSpeedParts(res, 1_200_000_000L, 1_000_000_000L));
        // A null limit never caps, so the full 95.0 is shown.
        assertEquals(new Triple<>("95.0", mbps, ""), formatter.formatSpeedParts(res, 95_000_000L, null));
        // A null speed gives the placeholder string as the number part, with empty unit and
        // suffix.
        assertEquals(new Triple<>(res.getString(R.string.empty_bps_3_digit_point_1_digit), "", ""),
                formatter.formatSpeedParts(res, null, 10_000_000L));
    }
}
