/*
 * Reactive contract for reading every rank color entity, clearing them all and inserting a list of
 * them.
 */
package app.location.dao;

import app.rank.model.RankColorEntity;

import io.reactivex.Single;

import java.util.List;

public interface RankColorDao {

    Single<List<RankColorEntity>> getAll();

    Single<Integer> deleteAll();

    Single<List<Long>> insertAll(List<RankColorEntity> entities);

}
