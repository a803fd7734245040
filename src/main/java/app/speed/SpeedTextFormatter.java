/*
 * Turns a speed in bits per second into display text. formatSpeedParts returns the value, unit
 * label and plus-suffix strings, and bindSpeedViews writes the same pieces into up to three
 * TextViews. Both format through SpeedConverter.formatBps with its default digits and threshold.
 * Both cap a speed above upperLimitBps at the limit and mark it with a plus sign, and a null speed
 * shows a placeholder instead of a number.
 */
package app.speed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.Triple;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedTextFormatter {
    public static final SpeedTextFormatter INSTANCE = new SpeedTextFormatter();

    private SpeedTextFormatter() {
    }

    /**
     * Chooses how bindSpeedViews hides the unit for a null speed: PUT_NULL empties its text and
     * SET_INVISIBLE hides the view.
     */
    public enum InvisibleUnitWay {
        PUT_NULL,
        SET_INVISIBLE
    }

    /**
     * Returns (number, unit label, suffix). For a null speed the unit and suffix are empty
     * strings, and the suffix is also empty whenever the speed is not capped. A speed equal to the
     * limit is not capped.
     */
    public final Triple<String, String, String> formatSpeedParts(Resources resources, Long bps, Long upperLimitBps) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        if (bps == null) {
            return new Triple<>(resources.getString(R.string.empty_bps_3_digit_point_1_digit), "", "");
        }
        // Above the upper limit only the limit is shown, followed by a "+" suffix.
        if (upperLimitBps != null && upperLimitBps.longValue() < bps.longValue()) {
            // Mask 6 takes both defaults: two decimals in Gbps, one in Mbps, switching at
            // 999,950,000 bps. Example: limit 1,000,000,000 and speed 1,200,000,000 give "1.00",
            // the Gbps label and the plus suffix.
            Pair<String, SpeedConverter.SpeedUnit> formatBps = SpeedConverter.formatBps$default(SpeedConverter.INSTANCE, upperLimitBps.longValue(), null, null, 6, null);
            return new Triple<>(formatBps.getFirst(), resources.getString(unitStringId(formatBps.getSecond())), resources.getString(R.string.suffix_plus));
        }
        Pair<String, SpeedConverter.SpeedUnit> formatBps2 = SpeedConverter.formatBps$default(SpeedConverter.INSTANCE, bps.longValue(), null, null, 6, null);
        return new Triple<>(formatBps2.getFirst(), resources.getString(unitStringId(formatBps2.getSecond())), "");
    }

    private final int unitStringId(SpeedConverter.SpeedUnit speedUnit) {
        // Only GIGA maps to the Gbps label and everything else to Mbps; formatBps only ever
        // returns GIGA or MEGA.
        return speedUnit == SpeedConverter.SpeedUnit.GIGA ? R.string.unit_gbps : R.string.unit_mbps;
    }

    /**
     * Any view may be null and is then skipped.
     * INVISIBLE keeps the layout space, so the value does not shift when the unit or plus sign
     * disappears.
     */
    public final void bindSpeedViews(Long bps, Long upperLimitBps, InvisibleUnitWay invisibleUnitWay, TextView valueView, TextView unitView, TextView plusView) {
        Intrinsics.checkNotNullParameter(invisibleUnitWay, "invisibleUnitWay");
        boolean unitVisible = false;
        // Forces valueView visible on every call, so a value view hidden elsewhere reappears.
        if (!(valueView != null && valueView.getVisibility() == View.VISIBLE)) {
            if (valueView != null) {
                valueView.setVisibility(View.VISIBLE);
            }
        }
        // Null speed: placeholder text, the unit emptied or hidden according to invisibleUnitWay,
        // and the plus sign hidden.
        if (bps == null) {
            if (valueView != null) {
                valueView.setText(R.string.empty_bps_3_digit_point_1_digit);
            }
            // PUT_NULL clears the unit text but leaves the view visible.
            switch (invisibleUnitWay) {
                case PUT_NULL:
                    if (unitView == null) {
                        break;
                    }
                    unitView.setText(null);
                    break;
                case SET_INVISIBLE:
                    if (unitView == null) {
                        break;
                    }
                    unitView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            if (plusView == null) {
                return;
            }
            plusView.setVisibility(View.INVISIBLE);
            return;
        }
        // Capped branch: shows the limit instead of the speed, with the unit and a visible plus
        // sign.
        if ((upperLimitBps != null && upperLimitBps.longValue() < bps.longValue()) != false) {
            Pair<String, SpeedConverter.SpeedUnit> formatBps = SpeedConverter.formatBps$default(SpeedConverter.INSTANCE, upperLimitBps.longValue(), null, null, 6, null);
            if (valueView != null) {
                valueView.setText(formatBps.getFirst());
            }
            if (unitView != null && unitView.getVisibility() == View.VISIBLE) {
                unitVisible = true;
            }
            // Undoes a SET_INVISIBLE left by an earlier null speed before the unit text is set.
            if (!unitVisible && unitView != null) {
                unitView.setVisibility(View.VISIBLE);
            }
            if (unitView != null) {
                unitView.setText(unitStringId(formatBps.getSecond()));
            }
            if (plusView == null) {
                return;
            }
            plusView.setVisibility(View.VISIBLE);
            return;
        }
        Pair<String, SpeedConverter.SpeedUnit> formatBps2 = SpeedConverter.formatBps$default(SpeedConverter.INSTANCE, bps.longValue(), null, null, 6, null);
        if (valueView != null) {
            valueView.setText(formatBps2.getFirst());
        }
        if (unitView != null && unitView.getVisibility() == View.VISIBLE) {
            unitVisible = true;
        }
        if (!unitVisible && unitView != null) {
            unitView.setVisibility(View.VISIBLE);
        }
        if (unitView != null) {
            unitView.setText(unitStringId(formatBps2.getSecond()));
        }
        if (plusView == null) {
            return;
        }
        // An uncapped speed never shows the plus sign, even if an earlier capped call made it
        // visible.
        plusView.setVisibility(View.INVISIBLE);
    }
}
