/*
 * Converts network speeds into short display strings. formatBps and formatMbps choose Gbps or Mbps
 * by comparing the input with an inclusive threshold. They scale the value with the BigDecimal
 * divide helpers and print it with String.format, taking the digit counts from decimalDigit (first
 * for Gbps, second for Mbps). formatBpsWithUnit calls formatBps with a lower threshold, trims
 * trailing zeros through NumberUtils, and can append a one-letter unit. The methods ending in
 * $default fill in omitted arguments according to a bit mask.
 */
package app.speed;

import kotlin.Pair;

import java.math.BigDecimal;
import java.util.Arrays;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.NumberUtils;

public final class SpeedConverter {
    public static final SpeedConverter INSTANCE = new SpeedConverter();
    /**
     * Divisors for the unit steps used by toKilo, toMega, toGiga and mbpsToBps.
     */
    private static final BigDecimal ONE_KILO = new BigDecimal("1000");
    private static final BigDecimal ONE_MEGA = new BigDecimal("1000000");
    private static final BigDecimal ONE_GIGA = new BigDecimal("1000000000");
    /**
     * Threshold for formatBpsWithUnit: from 999,000,001 bps up the speed is shown in Gbps, so
     * 999,000,000 bps still prints as "999.0" in Mbps.
     */
    private static final BigDecimal MEGA_THRESHOLD_BPS = new BigDecimal("999000001");
    /**
     * Default threshold for formatMbps; it equals 999,950,000 bps expressed in Mbps.
     */
    private static final BigDecimal GIGA_THRESHOLD_MBPS = new BigDecimal("999.950000");
    /**
     * Default threshold for formatBps. At and above it, one decimal in Mbps would round to 1000.0,
     * so Gbps is used instead: 999,950,000 gives "1.00" G, while 999,940,000 gives "999.9" M.
     */
    private static final BigDecimal GIGA_THRESHOLD_BPS = new BigDecimal("999950000");

    /**
     * Units a formatted speed can carry, each with a string resource; formatBps and formatMbps
     * produce only MEGA or GIGA.
     */
    public enum SpeedUnit {
        NONE(R.string.unit_bps),
        KILO(R.string.unit_kbps),
        MEGA(R.string.unit_mbps),
        GIGA(R.string.unit_gbps);
        
        private final int resId;

        private SpeedUnit(int resId) {
            this.resId = resId;
        }
    }

    private SpeedConverter() {
    }

    /**
     * Mask bit 2 defaults decimalDigit to (2, 1), and bit 4 defaults the threshold to 999,950,000
     * bps.
     */
    public static Pair formatBps$default(SpeedConverter speedConverter, long bps, Pair decimalDigit, BigDecimal thresholdBpsInclusive, int mask, Object marker) {
        if ((mask & 2) != 0) {
            decimalDigit = new Pair<>(2, 1);
        }
        if ((mask & 4) != 0) {
            thresholdBpsInclusive = GIGA_THRESHOLD_BPS;
        }
        return speedConverter.formatBps(bps, decimalDigit, thresholdBpsInclusive);
    }

    /**
     * Same mask bits as formatBps$default, but the threshold defaults to 999.95 Mbps.
     */
    public static Pair formatMbps$default(SpeedConverter speedConverter, BigDecimal mbps, Pair decimalDigit, BigDecimal thresholdBpsInclusive, int mask, Object marker) {
        if ((mask & 2) != 0) {
            decimalDigit = new Pair<>(2, 1);
        }
        if ((mask & 4) != 0) {
            thresholdBpsInclusive = GIGA_THRESHOLD_MBPS;
        }
        return speedConverter.formatMbps(mbps, decimalDigit, thresholdBpsInclusive);
    }

    /**
     * Example: 1,234,567,890 bps reaches the threshold, and toGiga gives 1.23 at two decimals.
     * "1.23" then goes through trimTrailingZeros and, with withUnit, gets " G". With withUnit
     * false the unit is null and no suffix is added.
     */
    public final String formatBpsWithUnit(long bps, boolean withUnit) {
        Pair<String, SpeedUnit> formatBps = formatBps(bps, new Pair<>(2, 1), MEGA_THRESHOLD_BPS);
        String speed = formatBps.component1();
        SpeedUnit unit = formatBps.component2();
        String trimTrailingZeros = NumberUtils.trimTrailingZeros(speed);
        // trimTrailingZeros must return non-null here, or checkNotNull throws.
        Intrinsics.checkNotNull(trimTrailingZeros);
        if (!withUnit) {
            unit = null;
        }
        return INSTANCE.withUnitSuffix(trimTrailingZeros, unit);
    }

    /**
     * Input at or above the threshold becomes Gbps and input below it Mbps. The conversion rounds
     * half up to the chosen digit count before String.format prints it. Example: 12,345,678 bps
     * with digits (2, 1) gives "12.3" MEGA.
     */
    public final Pair<String, SpeedUnit> formatBps(long bps, Pair<Integer, Integer> decimalDigit, BigDecimal thresholdBpsInclusive) {
        String formatted;
        SpeedUnit unit;
        Intrinsics.checkNotNullParameter(decimalDigit, "decimalDigit");
        Intrinsics.checkNotNullParameter(thresholdBpsInclusive, "thresholdBpsInclusive");
        BigDecimal bigDecimal = new BigDecimal(bps);
        SpeedConverter speedConverter = INSTANCE;
        if (speedConverter.isBpsAtOrAboveThreshold(bigDecimal, thresholdBpsInclusive)) {
            String pattern = "%." + decimalDigit.getFirst().intValue() + 'f';
            // Mask 2 passes the scale explicitly and leaves only the rounding mode to its default
            // of half up.
            Object[] args = {Double.valueOf(toGiga$default(speedConverter, bigDecimal, decimalDigit.getFirst().intValue(), 0, 2, null).doubleValue())};
            formatted = String.format(pattern, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
            unit = SpeedUnit.GIGA;
        } else {
            String pattern2 = "%." + decimalDigit.getSecond().intValue() + 'f';
            Object[] args2 = {Double.valueOf(toMega$default(speedConverter, bigDecimal, decimalDigit.getSecond().intValue(), 0, 2, null).doubleValue())};
            formatted = String.format(pattern2, Arrays.copyOf(args2, args2.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
            unit = SpeedUnit.MEGA;
        }
        return new Pair<>(formatted, unit);
    }

    /**
     * The threshold is compared with the Mbps value directly. At or above it, toKilo divides by
     * 1000 to get Gbps. Example with digits (2, 1): 1500 Mbps gives "1.50" GIGA, and 250.456 Mbps
     * gives "250.5" MEGA.
     */
    public final Pair<String, SpeedUnit> formatMbps(BigDecimal mbps, Pair<Integer, Integer> decimalDigit, BigDecimal thresholdBpsInclusive) {
        String formatted;
        SpeedUnit unit;
        Intrinsics.checkNotNullParameter(mbps, "mbps");
        Intrinsics.checkNotNullParameter(decimalDigit, "decimalDigit");
        Intrinsics.checkNotNullParameter(thresholdBpsInclusive, "thresholdBpsInclusive");
        SpeedConverter speedConverter = INSTANCE;
        if (speedConverter.isMbpsAtOrAboveThreshold(mbps, thresholdBpsInclusive)) {
            String pattern = "%." + decimalDigit.getFirst().intValue() + 'f';
            Object[] args = {Double.valueOf(toKilo$default(speedConverter, mbps, decimalDigit.getFirst().intValue(), 0, 2, null).doubleValue())};
            formatted = String.format(pattern, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
            unit = SpeedUnit.GIGA;
        } else {
            String pattern2 = "%." + decimalDigit.getSecond().intValue() + 'f';
            // Below the threshold the Mbps value is not divided; String.format does the only
            // rounding.
            Object[] args2 = {Double.valueOf(mbps.doubleValue())};
            formatted = String.format(pattern2, Arrays.copyOf(args2, args2.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
            unit = SpeedUnit.MEGA;
        }
        return new Pair<>(formatted, unit);
    }

    /**
     * Null or NONE returns speed unchanged; KILO, MEGA and GIGA append " K", " M" or " G", each
     * with a leading space.
     */
    public final String withUnitSuffix(String speed, SpeedUnit speedUnit) {
        String suffix;
        Intrinsics.checkNotNullParameter(speed, "speed");
        if (speedUnit == null) {
            return speed;
        }
        switch (speedUnit) {
            case NONE:
                return speed;
            case KILO:
                suffix = " K";
                break;
            case MEGA:
                suffix = " M";
                break;
            case GIGA:
                suffix = " G";
                break;
            default:
                return speed;
        }
        return Intrinsics.stringPlus(speed, suffix);
    }

    /**
     * Converts Mbps to bps by multiplying by 1,000,000, which involves no rounding.
     */
    public final BigDecimal mbpsToBps(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        BigDecimal multiply = bigDecimal.multiply(ONE_MEGA);
        Intrinsics.checkNotNullExpressionValue(multiply, "this.multiply(ONE_MEGA)");
        return multiply;
    }

    /**
     * Inclusive: a value equal to the threshold counts as reaching it.
     */
    public final boolean isBpsAtOrAboveThreshold(BigDecimal bps, BigDecimal thresholdBpsInclusive) {
        Intrinsics.checkNotNullParameter(bps, "bps");
        Intrinsics.checkNotNullParameter(thresholdBpsInclusive, "thresholdBpsInclusive");
        return thresholdBpsInclusive.compareTo(bps) <= 0;
    }

    public final boolean isMbpsAtOrAboveThreshold(BigDecimal mBps, BigDecimal thresholdMbpsInclusive) {
        Intrinsics.checkNotNullParameter(mBps, "mBps");
        Intrinsics.checkNotNullParameter(thresholdMbpsInclusive, "thresholdMbpsInclusive");
        return thresholdMbpsInclusive.compareTo(mBps) <= 0;
    }

    /**
     * Divides by 1000, keeping scale digits with the given rounding mode; formatMbps uses it to
     * turn Mbps into Gbps.
     */
    public final BigDecimal toKilo(BigDecimal bigDecimal, int scale, int round) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        BigDecimal divide = bigDecimal.divide(ONE_KILO, scale, round);
        Intrinsics.checkNotNullExpressionValue(divide, "this.divide(ONE_KILO, scale, round)");
        return divide;
    }

    public final BigDecimal toGiga(BigDecimal bigDecimal, int scale, int round) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        BigDecimal divide = bigDecimal.divide(ONE_GIGA, scale, round);
        Intrinsics.checkNotNullExpressionValue(divide, "this.divide(ONE_GIGA, scale, round)");
        return divide;
    }

    /**
     * Bit 1 defaults the scale to 2, and bit 2 the rounding mode to 4 (half up).
     */
    public static BigDecimal toGiga$default(SpeedConverter speedConverter, BigDecimal bigDecimal, int scale, int round, int mask, Object marker) {
        if ((mask & 1) != 0) {
            scale = 2;
        }
        if ((mask & 2) != 0) {
            round = 4;
        }
        return speedConverter.toGiga(bigDecimal, scale, round);
    }

    public final BigDecimal toMega(BigDecimal bigDecimal, int scale, int round) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        BigDecimal divide = bigDecimal.divide(ONE_MEGA, scale, round);
        Intrinsics.checkNotNullExpressionValue(divide, "this.divide(ONE_MEGA, scale, round)");
        return divide;
    }

    /**
     * Bit 1 defaults the scale to 1, and bit 2 the rounding mode to 4 (half up).
     */
    public static BigDecimal toMega$default(SpeedConverter speedConverter, BigDecimal bigDecimal, int scale, int round, int mask, Object marker) {
        if ((mask & 1) != 0) {
            scale = 1;
        }
        if ((mask & 2) != 0) {
            round = 4;
        }
        return speedConverter.toMega(bigDecimal, scale, round);
    }

    /**
     * Bit 1 defaults the scale to 1, and bit 2 the rounding mode to 4 (half up).
     */
    public static BigDecimal toKilo$default(SpeedConverter speedConverter, BigDecimal bigDecimal, int scale, int round, int mask, Object marker) {
        if ((mask & 1) != 0) {
            scale = 1;
        }
        if ((mask & 2) != 0) {
            round = 4;
        }
        return speedConverter.toKilo(bigDecimal, scale, round);
    }
}
