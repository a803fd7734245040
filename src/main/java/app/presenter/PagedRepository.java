package app.presenter;

import io.reactivex.z_2;

import java.util.List;

/**
 * Shared by ItemRepository and ThroughputRepository. It extends TimeTracker, so implementations
 * also keep a last-time value.
 */
public interface PagedRepository<O> extends TimeTracker {

    z_2<List<Long>> findIdsInArea(int i, double d, double d2, double d3, double d4, int i2);

    z_2<List<O>> loadItems(int i, sc.c_2 intRange, Long[] lArr);
}
