/*
 * Maps a bps value to a position between 0 and 1 by linear interpolation over ascending
 * thresholds. Each gap between neighbouring entries gets an equal share of 1/(length-1), and the
 * value is placed proportionally inside the gap it falls in. A value at or below the first entry
 * gives ZERO, and one above the last gives ONE.
 */
package app.meter;

import kotlin.collections.IndexedValue;
import kotlin.collections.ArraysKt;

import java.math.BigDecimal;
import java.util.stream.StreamSupport;

public final class ElasticityCalculatorImpl implements ElasticityCalculator {

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public BigDecimal calculate(long bps, long[] scales) {
        int size = scales.length - 1;
        // At least two thresholds are needed to form one gap; with fewer, the share computed next
        // would divide by zero.
        if (size <= 0)
            throw new IllegalArgumentException("MeterUnitCalculatorImpl scales size=" + scales.length);
        // Share per gap, floored to 7 decimals: 8 thresholds give 1/7 = 0.1428571.
        final BigDecimal steps = BigDecimal.ONE.divide(new BigDecimal(size), 7, BigDecimal.ROUND_FLOOR);

        // first scale at or above the value; ONE when the value exceeds every scale
        return StreamSupport.stream(ArraysKt.withIndex(scales).spliterator(), false)
                .filter(pair -> bps <= pair.component2())
                .findFirst()
                .map(pair2 -> {
                    final Iterable<IndexedValue<Long>> listOf = ArraysKt.withIndex(scales);
                    // last scale below the value
                    IndexedValue<Long> start = null;
                    // Scans the whole array without stopping early, so with ascending thresholds
                    // it ends on the entry just before the one found at or above bps.
                    for (IndexedValue<Long> second : listOf) {
                        if (second.component2() < bps) {
                            start = second;
                        }
                    }
                    if (start != null) {
                        BigDecimal startElasticity = steps.multiply(new BigDecimal(start.getIndex()));
                        long offset = pair2.getValue() - start.getValue();
                        long dst = bps - start.getValue();
                        // Example with 8 thresholds 0, 1M, 3M, ... and bps 2M: start index 1 gives
                        // 0.1428571, offset 2M, dst 1M, ratio 0.5, inner 0.07142855, result
                        // 0.21428565.
                        BigDecimal innerElasticity = steps.multiply(
                                new BigDecimal(dst).divide(new BigDecimal(offset), 7, BigDecimal.ROUND_FLOOR));
                        return startElasticity.add(innerElasticity);
                    } else {
                        return BigDecimal.ZERO;
                    }
                }).orElse(BigDecimal.ONE);
    }
}
