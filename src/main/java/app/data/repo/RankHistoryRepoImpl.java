/*
 * Extends RankingRepositoryImpl so that it loads history detail from entities already in memory.
 * Each HistoryEntity becomes a MapPart through EntityMapper.toDetailRecord. loadHistory wraps one
 * entity in a Maybe, and loadHistories maps a whole list inside a Single. Neither override touches
 * the web API or any dao. Both defer the mapping until subscription.
 */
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankHistoryRepoImpl extends RankingRepositoryImpl {
    public RankHistoryRepoImpl(SharedPreferences pref, WebApiRanking rankApi, EntityInserter history, RankGeoDao rankLocation, RankHistoryDao rankHistory, RankInfoDao rankInfo, RankColorDao rankColor, SchedulerProvider scheduler) {
        super(pref, rankApi, history, rankLocation, rankHistory, rankInfo, rankColor, scheduler);
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(rankApi, "rankApi");
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(rankLocation, "rankLocation");
        Intrinsics.checkNotNullParameter(rankHistory, "rankHistory");
        Intrinsics.checkNotNullParameter(rankInfo, "rankInfo");
        Intrinsics.checkNotNullParameter(rankColor, "rankColor");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
    }

    private static final void emitEntity(HistoryEntity entity, io.reactivex.MaybeEmitter emitter) {
        Intrinsics.checkNotNullParameter(entity, "$entity");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Because a Maybe ends at onSuccess, the onComplete call that follows has no effect, so
        // subscribers always see exactly one value or an error.
        emitter.onSuccess(EntityMapper.INSTANCE.toDetailRecord(entity));
        emitter.onComplete();
    }

    @Override
    public io.reactivex.Maybe<MapPart> loadHistory(HistoryEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The mapping runs on each subscription. Maybe.create turns an exception thrown by the
        // mapper into onError.
        io.reactivex.Maybe<MapPart> result = io.reactivex.Maybe.create(emitter -> emitEntity(entity, emitter));
        Intrinsics.checkNotNullExpressionValue(result, "create { emitter ->\n    \u2026nComplete()\n            }");
        return result;
    }

    @Override
    public Single<List<MapPart>> loadHistories(List<HistoryEntity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // fromCallable defers the mapping and delivers any exception from it as the Single's
        // error.
        Single<List<MapPart>> result = Single.fromCallable(() -> mapEntities(entities));
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable {\n         \u2026a(entity) }\n            }");
        return result;
    }

    /**
     * Builds a list of the same size and order, so an empty input yields an empty list.
     */
    private static final List mapEntities(List entities) {
        Intrinsics.checkNotNullParameter(entities, "$entities");
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(EntityMapper.INSTANCE.toDetailRecord((HistoryEntity) it.next()));
        }
        return arrayList;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public RankHistoryRepoImpl(SharedPreferences pref, WebApiRanking rankApi, EntityInserter history, RankGeoDao rankLocation, RankHistoryDao rankHistory, RankInfoDao rankInfo, RankColorDao rankColor) {
        // Uses a DefaultSchedulerProvider for callers that do not supply their own.
        this(pref, rankApi, history, rankLocation, rankHistory, rankInfo, rankColor, new DefaultSchedulerProvider());
    }
}
