/*
 * Declares the reactive queries for stored averages: fetch by x, y and carrier, and a batch insert
 * that returns ids.
 */
package app.history;

import app.areainfo.convert.EntityMapper;

import app.entity.AverageEntity;

import io.reactivex.Single;

import java.util.List;

public interface AverageDao {
    Single<List<AverageEntity>> getAverages(int x, int y, EntityMapper.Carrier carrier);

    Single<List<Long>> insertAll(List<AverageEntity> averageEntities);
}
