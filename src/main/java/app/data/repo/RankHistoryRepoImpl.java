package app.data.repo;

import android.content.SharedPreferences;

import app.areainfo.convert.EntityMapper;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.location.dao.RankColorDao;
import app.location.dao.RankGeoDao;
import app.location.dao.RankHistoryDao;
import app.location.dao.RankInfoDao;
import app.map.data.MapPart;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import io.reactivex.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking;

import nc.i_2;
import nc.l_2;

/**
 * Builds map parts from history entities that are already stored locally, using the entity mapper.
 */
public final class RankHistoryRepoImpl extends RankingRepositoryImpl {
    public RankHistoryRepoImpl(SharedPreferences pref, WebApiRanking rankApi, EntityInserter history, RankGeoDao rankLocation, RankHistoryDao rankHistory, RankInfoDao rankInfo, RankColorDao rankColor, SchedulerProvider scheduler) {
        super(pref, rankApi, history, rankLocation, rankHistory, rankInfo, rankColor, scheduler);
        l_2.e(pref, "pref");
        l_2.e(rankApi, "rankApi");
        l_2.e(history, "history");
        l_2.e(rankLocation, "rankLocation");
        l_2.e(rankHistory, "rankHistory");
        l_2.e(rankInfo, "rankInfo");
        l_2.e(rankColor, "rankColor");
        l_2.e(scheduler, "scheduler");
    }

    /**
     * Emits exactly one mapped record and then completes. The mapping runs at subscription time,
     * not when fetchLocation is called.
     */
    private static final void emitEntity(HistoryEntity entity, io.reactivex.l_2 emitter) {
        l_2.e(entity, "$entity");
        l_2.e(emitter, "emitter");
        emitter.d(EntityMapper.INSTANCE.toDetailRecord(entity));
        emitter.onComplete();
    }

    @Override
    public io.reactivex.k_2<MapPart> fetchLocation(HistoryEntity entity) {
        l_2.e(entity, "entity");
        io.reactivex.k_2<MapPart> result = io.reactivex.k_2.g(emitter -> emitEntity(entity, emitter));
        l_2.d(result, "create { emitter ->\n    \u2026nComplete()\n            }");
        return result;
    }

    /**
     * The mapping is deferred until subscription and runs on the subscribing thread, because no
     * scheduler is applied here. Order is preserved, and an empty input gives an empty list.
     */
    @Override
    public z_2<List<MapPart>> fetchLocations(List<HistoryEntity> entities) {
        l_2.e(entities, "entities");
        z_2<List<MapPart>> result = z_2.w(() -> mapEntities(entities));
        l_2.d(result, "fromCallable {\n         \u2026a(entity) }\n            }");
        return result;
    }

    private static final List mapEntities(List entities) {
        l_2.e(entities, "$entities");
        ArrayList arrayList = new ArrayList(dc.l_2.p(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(EntityMapper.INSTANCE.toDetailRecord((HistoryEntity) it.next()));
        }
        return arrayList;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Uses the default scheduler provider.
     */
    public RankHistoryRepoImpl(SharedPreferences pref, WebApiRanking rankApi, EntityInserter history, RankGeoDao rankLocation, RankHistoryDao rankHistory, RankInfoDao rankInfo, RankColorDao rankColor) {
        this(pref, rankApi, history, rankLocation, rankHistory, rankInfo, rankColor, new DefaultSchedulerProvider());
    }
}
