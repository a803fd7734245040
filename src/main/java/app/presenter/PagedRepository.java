/*
 * Generic base for area queries: ids inside latitude and longitude bounds, capped by a limit, and
 * items loaded by an int, a range and an id array; it also inherits TimeTracker's last time.
 */
package app.presenter;

import io.reactivex.Single;

import java.util.List;

public interface PagedRepository<O> extends TimeTracker {

    Single<List<Long>> findIdsInArea(int type, double minLat, double maxLat, double minLon, double maxLon, int limit);

    Single<List<O>> loadItems(int i, kotlin.ranges.IntRange intRange, Long[] lArr);
}
