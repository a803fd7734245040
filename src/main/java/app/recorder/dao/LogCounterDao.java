/*
 * Declares, as abstract methods for a persistence layer to implement, the reactive reads, inserts,
 * updates and deletes over session records, device action records, elapsed and remaining time,
 * error codes and pause modes. Single-row lookups return a Maybe, so a lookup can finish without a
 * value. The full session list comes as a Flowable. Inserts answer with a Long, and updates and
 * deletes answer with an Integer. Depending on the method, rows are addressed by tag, session tag,
 * package name or service id.
 */
package app.recorder.dao;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import entity.ActionRecord;
import entity.ElapsedRemainTime;
import entity.JobRecord;

import app.model2.ErrorCode;
import app.model2.PauseMode;

public abstract class LogCounterDao {
    public abstract Maybe<ElapsedRemainTime> observeInfo(final String tag);

    public abstract Maybe<ActionRecord> observeDevice(final String sessionTag);

    public abstract Flowable<List<JobRecord>> observeAllSessions();

    /**
     * Unlike observeInfo, this lookup needs both the tag and the package name to pick the session.
     */
    public abstract Maybe<JobRecord> observeSession(final String tag, final String packageName);

    public abstract Single<Long> insertSession(final JobRecord record);

    public abstract Single<Long> insertDevice(final ActionRecord stats);

    public abstract Single<Long> updateDevice(final ActionRecord stats);

    public abstract Single<List<ErrorCode>> findAllSchemas();

    /**
     * Takes a whole list of modes with one tag and answers with a single Long, not one value per
     * mode.
     */
    public abstract Single<Long> insertLogs(final List<? extends PauseMode> modes,
                                            final String tag);

    public abstract Single<Integer> updatePauseMode(final String packageName,
                                                final PauseMode mode);

    public abstract Single<Integer> updateCount(final String packageName, final int count);

    public abstract Single<Integer> updateEndAt(final String serviceId, final long endAt);

    public abstract Single<Integer> updateRemainTime(final String packageName, final long remainTime);

    /**
     * Pairs the pause mode with the elapsed time in one call, the way updatePauseAndTimes pairs it
     * with both remaining and consumed time.
     */
    public abstract Single<Integer> updatePauseAndElapsed(final String packageName,
                                                     final PauseMode mode,
                                                     final long elapsedTime);

    /**
     * Sets the pause mode together with both remainTime and consumedTime, unlike updateEndAt and
     * updateRemainTime, which set one value each.
     */
    public abstract Single<Integer> updatePauseAndTimes(final String packageName,
                                                 final PauseMode mode,
                                                 final long remainTime,
                                                 final long consumedTime);

    public abstract Single<Integer> deleteThroughput(final String sessionTag);

    public abstract Single<Integer> deleteCollections(final String searchTag);

    public abstract Single<Integer> deleteLocations(final String tag);
}
