/*
 * Template for inserting history entities and returning a second number along with the ids. The
 * public insertEntity and insertEntities wrap the work in a lazy Single, which calls the
 * subclass's raw insert first and then resolveReserved with the caller's value, and pairs the ids
 * with the resolved number. resolveReserved always runs after the raw insert returns, and not at
 * all if the insert throws. Subclasses also supply deleteAll and the reads.
 */
package app.history;

import kotlin.Pair;

import app.entity.HistoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public abstract class EntityInserter {

    public abstract Single<Integer> deleteAll();

    protected abstract int resolveReserved(int reserved);

    protected abstract long insertEntityRaw(HistoryEntity e);

    protected abstract List<Long> insertEntitiesRaw(List<HistoryEntity> e);

    /**
     * Declared final, so subclasses change only the raw insert and resolveReserved; nothing runs
     * until subscription.
     */
    public final Single<Pair<Long, Integer>> insertEntity(
            final HistoryEntity entity,
            final int reserved
            ) {
        return Single.fromCallable(() -> insertEntityAndCount(entity, reserved));
    }

    public final Single<Pair<List<Long>, Integer>> insertEntities(
            final List<HistoryEntity> entities,
            final int reserved
            ) {
        return Single.fromCallable(() -> insertEntitiesAndCount(entities, reserved));
    }

    protected Pair<List<Long>, Integer> insertEntitiesAndCount(List<HistoryEntity> entities, int reserved) {
        // Uses the raw List type; the ids pass unchanged into the Pair.
        List longIds = this.insertEntitiesRaw(entities);
        int resolvedReserved = this.resolveReserved(reserved);
        return new Pair<>(longIds, resolvedReserved);
    }

    protected Pair<Long, Integer> insertEntityAndCount(HistoryEntity entity, int reserved) {
        long longId = this.insertEntityRaw(entity);
        int resolvedReserved = this.resolveReserved(reserved);
        return new Pair<>(longId, resolvedReserved);
    }

    public abstract Single<List<HistoryEntity>> getAll();

    public abstract Flowable<List<HistoryEntity>> getAllFlowable();

    public abstract Single<List<HistoryEntity>> getByIds(Long[] ids);

    public abstract io.reactivex.Maybe<HistoryEntity> getById(long id);

    public abstract Single<List<Long>> getInRange(double latStart, double latEnd, double lonStart, double lonEnd);
}
