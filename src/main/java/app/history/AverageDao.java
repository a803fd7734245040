package app.history;

import app.areainfo.convert.EntityMapper;

import app.entity.AverageEntity;

import io.reactivex.z_2;

import java.util.List;

public interface AverageDao {
    /**
     * Matches rows by exact x and y and by the code stored for carrier.
     */
    z_2<List<AverageEntity>> getAverages(int x, int y, EntityMapper.Carrier carrier);

    z_2<List<Long>> insertAll(List<AverageEntity> averageEntities);
}
