/*
 * Turns raw, possibly null setting values into throughput Threshold and WarmUp settings and checks
 * them on the way. Missing required values raise IllegalArgumentException. A threshold whose
 * traffic or time is zero or negative raises the checked ThresholdException instead, so callers
 * can handle bad values apart from absent ones. The factory keeps no state.
 */
package app.areainfo.convert2;

import app.model.ThroughputSettingData;
import app.model.ThroughputSettingDataWarmUpBuilder;

import org.jetbrains.annotations.NotNull;

public final class ThresholdFactory {
    public static final ThresholdFactory INSTANCE = new ThresholdFactory();

    private ThresholdFactory() {
    }

    /**
     * Checks for null before building and for positivity after, on the values the built Threshold
     * reports. For example, traffic 0 with time 500 fails with "tag threshold traffic=0", and
     * traffic is checked before time.
     */
    @NotNull
    public final ThroughputSettingData.Threshold createThreshold(String tag, Long traffic, Long time)
            throws ThresholdException {
        if (traffic == null) {
            throw new IllegalArgumentException(tag + " threshold traffic was null.");
        }
        long trafficLong = traffic;
        if (time == null) {
            throw new IllegalArgumentException(tag + " threshold time was null.");
        }
        long timeLong = time;

        ThroughputSettingData.Threshold threshold = new ThroughputSettingData.Threshold(trafficLong, timeLong);
        if (threshold.getTraffic() <= 0) {
            throw new ThresholdException(tag + " threshold traffic=" + threshold.getTraffic());
        }
        if (threshold.getTime() <= 0) {
            throw new ThresholdException(tag + " threshold time=" + threshold.getTime());
        }
        return threshold;
    }

    /**
     * Finds the UpdateMode whose numeric value equals mode, then requires only the values that
     * mode uses. NONE needs nothing unless trafficOnly is set, FIX needs time and, when
     * trafficOnly is set, traffic as well, and FLUX always needs both. Traffic goes to setDuration
     * and time to setInterval.
     */
    @NotNull
    public final ThroughputSettingData.WarmUp createWarmUp(String tag, Integer mode, Long traffic, Long time,
            boolean trafficOnly) {
        if (mode == null) {
            throw new IllegalArgumentException(tag + " warmUp mode was null.");
        }
        UpdateMode modeType = null;
        for (UpdateMode item : UpdateMode.values()) {
            // Unboxes mode; the null check above keeps this from throwing.
            boolean matched = item.getValue() == mode;
            if (matched) {
                modeType = item;
                break;
            }
        }
        if (modeType == null) {
            throw new IllegalArgumentException(tag + " warmUp mode not found.");
        }
        ThroughputSettingDataWarmUpBuilder builder = new ThroughputSettingDataWarmUpBuilder(modeType);
        switch (modeType) {
            case NONE:
                if (!trafficOnly) {
                    // ウォームアップなし
                    break;
                }
                // With trafficOnly set, NONE still demands both values, and traffic is checked
                // first.
                if (traffic == null) {
                    throw new IllegalArgumentException(tag + " warmUp traffic was null.");
                }
                builder.setDuration(traffic);
                if (time == null) {
                    throw new IllegalArgumentException(tag + " warmUp time was null.");
                }
                builder.setInterval(time);
                break;
            case FIX:
                if (trafficOnly) {
                    if (traffic == null) {
                        throw new IllegalArgumentException(tag + " warmUp traffic was null.");
                    }
                    builder.setDuration(traffic);
                    if (time == null) {
                        throw new IllegalArgumentException(tag + " warmUp time was null.");
                    }
                    builder.setInterval(time);
                } else {
                    if (time == null) {
                        throw new IllegalArgumentException(tag + " warmUp time was null.");
                    }
                    builder.setInterval(time);
                }
                break;
            case FLUX: {
                if (traffic == null) {
                    throw new IllegalArgumentException(tag + " warmUp traffic was null.");
                }
                builder.setDuration(traffic);
                if (time == null) {
                    throw new IllegalArgumentException(tag + " warmUp time was null.");
                }
                builder.setInterval(time);
                break;
            }
        }
        // Values a mode does not use are ignored even when given, since the builder receives only
        // the setters called above.
        return builder.build();
    }
}
