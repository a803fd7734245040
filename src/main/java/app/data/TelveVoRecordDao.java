/*
 * Declares an RxJava data-access contract for MiraRaResultEntity rows around a measureDate cutoff:
 * read the oldest, count, delete older rows, and insert.
 */
package app.data;

import app.measure.result.MiraRaResultEntity;

import io.reactivex.Single;

import java.util.List;

public interface TelveVoRecordDao  {
    Single<List<MiraRaResultEntity>> getOldestResults(long measureDate, int limit);

    Single<Long> countResultsBefore(final long measureDate);

    Single<Integer> deleteResultsBefore(final long measureDate);

    Single<Integer> deleteOldestResults(final long measureDate, final int limit);

    Single<Long> insert(final MiraRaResultEntity miraRa);
}
