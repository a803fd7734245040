/*
 * Paged repository of MapPart items that also emits an update result paired with a ranking status,
 * a RankPeriodData per index, and an optional MapPart by id; both factories build
 * RankHistoryRepoImpl for it.
 */
package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.RankingMapper;
import app.map.data.MapPart;
import app.map.data.RankPeriodData;

import io.reactivex.Single;

public interface ItemRepository extends PagedRepository<MapPart> {

    Single<kotlin.Pair<EntityMapper.UpdateResult, RankingMapper.Status>> observeItems();

    Single<RankPeriodData> observeItem(int index);

    io.reactivex.Maybe<MapPart> findById(long id);
}
