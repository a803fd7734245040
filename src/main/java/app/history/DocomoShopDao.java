/*
 * Declares reactive access to stored shops: lookup by one or many ids, ids inside a latitude and
 * longitude box, batch insert, count and delete all.
 */
package app.history;

import app.entity.ShopEntity;

import io.reactivex.Single;

import java.util.List;

public interface DocomoShopDao {
    Single<List<ShopEntity>> getByIds(Long[] ids);

    Single<List<Long>> getInRange(double latStart, double latEnd, double lonStart, double lonEnd);

    io.reactivex.Maybe<ShopEntity> getById(long id);

    Single<List<Long>> insertAll(List<ShopEntity> docomoShopEntity);

    Single<Long> getCount();

    Single<Integer> deleteAll();
}
