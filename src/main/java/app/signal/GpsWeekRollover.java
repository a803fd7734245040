/*
 * Classifies how old a location timestamp is compared with the current time, and corrects
 * timestamps that lag by whole rollover periods. classify returns a pair of a RolloverType and a
 * time: the input location time, or for ROLL_OVER_ADOPTION the time shifted forward. The freshness
 * window is 15 seconds, exposed both statically and through Companion.
 */
package app.signal;

import app.signal.GpsWeekRollover.Companion.RolloverType;
import app.util.DebugKt;

import java.util.concurrent.TimeUnit;

public final class GpsWeekRollover {
	public static final Companion Companion = new Companion();
	// 1024 weeks in milliseconds
	static final long ROLL_OVER_THRESHOLD = 619315200000L;
	private static final long FRESHNESS_MILLIS;

	static {
		TimeUnit timeUnit = TimeUnit.SECONDS;

		FRESHNESS_MILLIS = timeUnit.toMillis(15L);
	}

	public static final class Companion {

		private Companion() {
		}

		public final long getFreshnessMillis() {
			return GpsWeekRollover.getFreshnessMillis();
		}

		public static enum RolloverType {
			ADOPTION,
			DEVICE_ON_PAST,
			LATENESS,
			DEVICE_ON_FUTURE,
			ROLL_OVER_ADOPTION,
			ROLL_OVER_LATENESS,
			INCORRECT_THRESHOLD;

			private RolloverType() {
			}
		}
	}

	private final boolean isWithin(long freshDiff, long threshold, boolean fresh) {
		// allowEqual only matters exactly at the boundary: with threshold 15000, a difference of
		// 15000 passes only when it is true.
		return fresh ? freshDiff <= threshold : freshDiff < threshold;
	}

	public final kotlin.Pair<RolloverType, Long> classify(long currentTime, long locationTime, long rollOverThreshold, long freshnessThreshold, boolean allowEqual, boolean debug) {
		if (debug) {
			DebugKt.logMessage("GpsWeekNumberRolloverCalculator", "currentTime=" + currentTime + ", locationTime=" + locationTime + ", rollOverThreshold=" + rollOverThreshold + ", freshnessThreshold=" + freshnessThreshold + ", allowEqual=" + allowEqual);
		}

		// Rejects thresholds where the freshness window is not smaller than the rollover period,
		// or where the period exceeds ROLL_OVER_THRESHOLD.
		if (!(rollOverThreshold > freshnessThreshold && ROLL_OVER_THRESHOLD >= rollOverThreshold)) {
			return new kotlin.Pair<>(RolloverType.INCORRECT_THRESHOLD, locationTime);
		}

		long fresh = currentTime - locationTime;

		if (fresh < 0L) {
			return new kotlin.Pair<>(RolloverType.DEVICE_ON_PAST, locationTime);
		}

		if (isWithin(fresh, freshnessThreshold, allowEqual)) {
			return new kotlin.Pair<>(RolloverType.ADOPTION, locationTime);
		}

		if (fresh < rollOverThreshold) {
			return new kotlin.Pair<>(RolloverType.LATENESS, locationTime);
		}

		// shift the location time forward by whole rollover periods until it fits or overshoots
		int rolloverCount = 1;
		while (true) {
			// Example: current time 619315205000 and location time 0 give a difference past
			// LATENESS; one period gives gspTime 619315200000 and rolloverTime 5000, within 15000,
			// so ROLL_OVER_ADOPTION returns the shifted time.
			long gspTime = locationTime + rolloverCount * ROLL_OVER_THRESHOLD;
			long rolloverTime = currentTime - gspTime;

			// Each pass subtracts one more period, so the loop ends once the shifted time passes
			// the current time.
			if (rolloverTime < 0L) {
				return new kotlin.Pair<>(RolloverType.ROLL_OVER_LATENESS, locationTime);
			}

			if (isWithin(rolloverTime, freshnessThreshold, allowEqual)) {
				return new kotlin.Pair<>(RolloverType.ROLL_OVER_ADOPTION, gspTime);
			}
			++rolloverCount;
		}
	}

	public static final long getFreshnessMillis() {
		return GpsWeekRollover.FRESHNESS_MILLIS;
	}

}
