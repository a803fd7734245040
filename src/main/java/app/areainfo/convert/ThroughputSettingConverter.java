/*
 * Turns megabit-per-second scale values into a long array of bits-per-second values through
 * SpeedConverter, and pairs it with the flying flag in a ManualThroughputScaleData. It is used
 * through the single stateless INSTANCE.
 */
package app.areainfo.convert;

import kotlin.collections.ArraysKt;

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
     * transfer serves only to label the exception messages, and scales keep their input order in
     * the result.
     */
    public final ManualThroughputScaleData createThroughputSetting(String transfer, Boolean flying, Long... scales) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transfer, "transfer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scales, "scales");
        // null scales are dropped here and detected by the length check below
        Iterable<Long> nonNullScales = kotlin.collections.CollectionsKt.filterNotNull(ArraysKt.toList(scales));
        Collection<Long> bpsScales = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonNullScales, 10));
        for (Long it : nonNullScales) {
            bpsScales.add(Long.valueOf(SpeedConverter.INSTANCE.mbpsToBps(new BigDecimal(it.longValue())).longValue()));
        }
        long[] nullableResult = kotlin.collections.CollectionsKt.toLongArray(bpsScales);
        // Both checks run after every non-null scale has been converted. When scales contains a
        // null and flying is also null, the scales error is the one thrown.
        if (scales.length != nullableResult.length) {
            throw new IllegalArgumentException("GetThroughputSettingResponse " + transfer + " scales has null.");
        } else if (flying == null) {
            throw new IllegalArgumentException(("GetThroughputSettingResponse " + transfer + " flying is null.").toString());
        } else {
            return new ManualThroughputScaleData(nullableResult, flying.booleanValue());
        }
    }
}
