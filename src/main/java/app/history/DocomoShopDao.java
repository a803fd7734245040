package app.history;

import app.entity.DocomoShopEntity;

import io.reactivex.z_2;

import java.util.List;

public interface DocomoShopDao {
    z_2<List<DocomoShopEntity>> getByIds(Long[] ids);

    /**
     * Bounds are inclusive on both ends. A start greater than its end matches nothing.
     */
    z_2<List<Long>> getInRange(double latStart, double latEnd, double lonStart, double lonEnd);

    /**
     * Yields null when no row has the id.
     */
    io.reactivex.k_2<DocomoShopEntity> getById(long id);

    z_2<List<Long>> insertAll(List<DocomoShopEntity> docomoShopEntity);

    z_2<Long> getCount();

    z_2<Integer> deleteAll();
}
