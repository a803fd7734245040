/*
 * Checks server setting values. The two require methods reject null or out-of-range values with an
 * IllegalArgumentException that names the field, and applyRunSetting uses them to fill a
 * RecordGeneralData in place.
 */
package app.model2;

import app.job.RecordGeneralData;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

public final class SettingValidator {
    public static final SettingValidator INSTANCE = new SettingValidator();

    private SettingValidator() {}

    // Both bounds of the range are inclusive.
    public final int requireIntInRange(Integer value, IntRange exclusiveThreshold, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null.");
        }
        // Unboxes value and compares it with both ends, e.g. 5 against 0..3 with name "x" throws
        // "x 5 not in range 0..3.", while 0 and 3 pass.
        if (value < exclusiveThreshold.getFirst() || exclusiveThreshold.getLast() < value) {
            throw new IllegalArgumentException(name + " " + value + " not in range " + exclusiveThreshold + ".");
        }
        return value;
    }

    // Both bounds of the range are inclusive.
    public final long requireLongInRange(Long value, LongRange exclusiveThreshold, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null.");
        }
        if (value < exclusiveThreshold.getFirst() || exclusiveThreshold.getLast() < value) {
            throw new IllegalArgumentException(name + " " + value + " not in range " + exclusiveThreshold + ".");
        }
        return value;
    }

    public final RecordGeneralData applyRunSetting(
            RecordGeneralData output,
            Boolean enabled,
            Long duration,
            String className,
            String enabledName,
            String durationName) {
        // enabled is checked first, so when both inputs are null the message names the enabled
        // field. The object is changed before the duration check, so on a duration failure it
        // already holds the new flag.
        if (enabled == null) {
            throw new IllegalArgumentException(className + " " + enabledName + " is null.");
        }
        output.setEnabled(enabled);
        // The allowed range comes from output itself, so each record type brings its own duration
        // bounds.
        output.setDuration(requireLongInRange(duration, output.getDurationRange(), className + " " + durationName));
        return output;
    }
}
