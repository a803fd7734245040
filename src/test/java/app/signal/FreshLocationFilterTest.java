/*
 * Checks FreshLocationFilter.filterLocation against a fixed clock: each call passes a fix, the
 * current time NOW and an accuracy limit of 50, and gets the fix back or null.
 */
package app.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LocationWorkImpl's filter for the passive fix: at most 15 s old, accuracy below the threshold. */
@RunWith(RobolectricTestRunner.class)
public class FreshLocationFilterTest {

    private static final long NOW = 1700000000000L;
    /**
     * 1024 weeks in milliseconds: 1024 × 7 × 24 × 3600 × 1000 = 619,315,200,000.
     */
    private static final long GPS_WEEK_ROLLOVER = 1024L * 7 * 24 * 60 * 60 * 1000;

    @Test
    public void keepsFreshAccurateFixesAndUndoesTheGpsWeekRollover() {
        FreshLocationFilter filter = new FreshLocationFilter("test");

        assertNotNull(filter.filterLocation(fix(NOW - 15000L, 10f), NOW, 50f));
        // One millisecond past the 15000 ms edge drops the fix, so an age of exactly 15 s is still
        // kept.
        assertNull(filter.filterLocation(fix(NOW - 15001L, 10f), NOW, 50f));
        // An accuracy equal to the limit is rejected: it must be strictly below 50.
        assertNull(filter.filterLocation(fix(NOW - 1000L, 50f), NOW, 50f));

        // a receiver that lost 1024 weeks: kept, with its time put back
        Location rolledOver = fix(NOW - 5000L - GPS_WEEK_ROLLOVER, 10f);
        assertNotNull(filter.filterLocation(rolledOver, NOW, 50f));
        // The filter changes the passed Location in place, adding the rollover back onto its time.
        assertEquals(NOW - 5000L, rolledOver.getTime());
    }

    private static Location fix(long time, float accuracy) {
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(35.681);
        location.setLongitude(139.767);
        location.setAccuracy(accuracy);
        location.setTime(time);
        return location;
    }
}
