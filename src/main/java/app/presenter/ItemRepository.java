package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.RankingMapper;
import app.map.data.MapPart;
import app.map.data.RankPeriodData;

import io.reactivex.z_2;

/**
 * Built as RankHistoryRepoImpl. loadItems from PagedRepository returns MapPart lists.
 */
public interface ItemRepository extends PagedRepository<MapPart> {

    z_2<cc.m_2<EntityMapper.UpdateResult, RankingMapper.Status>> observeItems();

    z_2<RankPeriodData> observeItem(int index);

    io.reactivex.k_2<MapPart> findById(long id);
}
