package app.history;

import cc.m_2;

import app.entity.HistoryEntity;

import io.reactivex.f_2;
import io.reactivex.z_2;

import java.util.List;

/**
 * Inserts entities, then pairs the new row ids with the value returned by resolveReserved.
 * Subclasses supply the raw insert and the resolution.
 */
public abstract class EntityInserter {

    public abstract z_2<Integer> deleteAll();

    protected abstract int resolveReserved(int reserved);

    protected abstract long insertEntityRaw(HistoryEntity e);

    protected abstract List<Long> insertEntitiesRaw(List<HistoryEntity> e);

    public final z_2<m_2<Long, Integer>> insertEntity(
            final HistoryEntity entity,
            final int reserved
            ) {
        return z_2.w(() -> insertEntityAndCount(entity, reserved));
    }

    public final z_2<m_2<List<Long>, Integer>> insertEntities(
            final List<HistoryEntity> entities,
            final int reserved
            ) {
        return z_2.w(() -> insertEntitiesAndCount(entities, reserved));
    }

    protected m_2<List<Long>, Integer> insertEntitiesAndCount(List<HistoryEntity> entities, int reserved) {
        // The insert runs before resolveReserved. If the insert throws, resolveReserved is never
        // called.
        List longIds = this.insertEntitiesRaw(entities);
        int resolvedReserved = this.resolveReserved(reserved);
        return new m_2<>(longIds, resolvedReserved);
    }

    protected m_2<Long, Integer> insertEntityAndCount(HistoryEntity entity, int reserved) {
        // Same order as the list form: insert first, then resolve. The returned pair holds the new
        // id and the resolved value.
        long longId = this.insertEntityRaw(entity);
        int resolvedReserved = this.resolveReserved(reserved);
        return new m_2<>(longId, resolvedReserved);
    }

    public abstract z_2<List<HistoryEntity>> getAll();

    public abstract f_2<List<HistoryEntity>> getAllFlowable();

    public abstract z_2<List<HistoryEntity>> getByIds(Long[] ids);

    public abstract io.reactivex.k_2<HistoryEntity> getById(long id);

    public abstract z_2<List<Long>> getInRange(double latStart, double latEnd, double lonStart, double lonEnd);
}
