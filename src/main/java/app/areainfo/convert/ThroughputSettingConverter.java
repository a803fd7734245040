package app.areainfo.convert;

import dc.f_2;

import app.speed.SpeedConverter;

import app.map.data.ManualThroughputScaleData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Converts the scales and the flying flag of a throughput setting response into {@link ManualThroughputScaleData}.
 */
public final class ThroughputSettingConverter {

    public static final ThroughputSettingConverter INSTANCE = new ThroughputSettingConverter();

    private ThroughputSettingConverter() {
    }

    /**
     * Scales are converted through SpeedConverter.mbpsToBps before being returned. A null scale or
     * a null flying throws IllegalArgumentException naming transfer, and scales are checked before
     * flying.
     */
    public final ManualThroughputScaleData createThroughputSetting(String transfer, Boolean flying, Long... scales) {
        nc.l_2.e(transfer, "transfer");
        nc.l_2.e(scales, "scales");
        // null scales are dropped here and detected by the length check below
        Iterable<Long> nonNullScales = dc.l_2.y(f_2.c0(scales));
        Collection<Long> bpsScales = new ArrayList<>(dc.l_2.p(nonNullScales, 10));
        for (Long it : nonNullScales) {
            bpsScales.add(Long.valueOf(SpeedConverter.INSTANCE.mbpsToBps(new BigDecimal(it.longValue())).longValue()));
        }
        long[] nullableResult = dc.l_2.V(bpsScales);
        // A length that differs from the input means at least one scale was null and dropped.
        if (scales.length != nullableResult.length) {
            throw new IllegalArgumentException("GetThroughputSettingResponse " + transfer + " scales has null.");
        } else if (flying == null) {
            throw new IllegalArgumentException(("GetThroughputSettingResponse " + transfer + " flying is null.").toString());
        } else {
            return new ManualThroughputScaleData(nullableResult, flying.booleanValue());
        }
    }
}
