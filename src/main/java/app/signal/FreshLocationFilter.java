/*
 * Accepts a location fix only when GpsWeekRollover judges it recent within its 15-second window
 * and its accuracy is below a caller-given threshold. isAcceptable delegates to filterLocation,
 * which logs the outcome and returns either the same Location object or null.
 */
package app.signal;

import android.location.Location;
import app.signal.GpsWeekRollover.Companion.RolloverType;
import app.util.DebugKt;

public final class FreshLocationFilter implements LocationFilter {
	private final String tag;

	public FreshLocationFilter(String tag) {
		this.tag = tag;
	}

	@Override
	public boolean isAcceptable(Location location, long timeMillis, float threshold) {
		return filterLocation(location, timeMillis, threshold) != null;
	}

	public Location filterLocation(Location location, long timeMillis, float threshold) {
		String msg;
		boolean fresh;
		boolean accurate;

		Location input = location;

		if (location == null) {
			DebugKt.logMessage(tag, "input location is null.");

			return null;
		}

		kotlin.Pair<RolloverType, Long> rolloverPair =
				new GpsWeekRollover().classify(timeMillis, location.getTime(), GpsWeekRollover.ROLL_OVER_THRESHOLD,
						GpsWeekRollover.getFreshnessMillis(), true, true);

		RolloverType rollover = rolloverPair.getFirst();
		// Only ADOPTION and ROLL_OVER_ADOPTION count as fresh; a clock behind the fix, a late fix
		// or a bad threshold all reject it.
		switch (rollover) {
			case ADOPTION:
			case ROLL_OVER_ADOPTION:
				fresh = true;
				break;
			default:
				fresh = false;
				break;
		}

		LocationData locationData = LocationDataKt.toLocationData(location);

		Number number = locationData.getAccuracy();
		// A missing accuracy rejects the fix, and an accuracy equal to the threshold also fails
		// because the test is strict.
		if (number != null && number.floatValue() < threshold) {
			accurate = true;
		} else {
			accurate = false;
		}

		StringBuilder sb = new StringBuilder();

		msg = sb.append("location=").append(locationData).append(",")
				.append("rollover=").append(rollover.name()).append(",")
				.append("freshness={is=").append(fresh)
				.append(", threshold=").append(GpsWeekRollover.getFreshnessMillis()).append("},")
				.append("accuracy={good=").append(accurate).append(", threshold=").append(threshold).append("}")
				.toString();

		String tg = tag;

		if (!fresh) {
			msg = "location not freshness. " + msg;
		} else if (!accurate) {
			msg = "location bad accuracy. " + msg;
		}

		DebugKt.logMessage(tg, msg);

		if (fresh && accurate) {
			if (rollover == RolloverType.ROLL_OVER_ADOPTION) {
				// The input Location is changed in place to the shifted time, so the caller sees
				// the corrected timestamp.
				location.setTime(((Number) rolloverPair.getSecond()).longValue());
			}
		} else {
			input = null;
		}
		return input;
	}
}
