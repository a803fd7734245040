/*
 * Maps a requested interface class to a newly built repository, wiring databases, preference
 * stores and web APIs from the held Context. create tests the class against each supported
 * interface in order with isAssignableFrom, so a supertype matches too, and unsupported classes
 * throw IllegalArgumentException. MeasurementService, app.api.ResultRepository and the name
 * "ManualThroughput" all end in createManualThroughputRepo, which assembles one MeterRepoImpl from
 * shared DAOs and a RatRepoImpl. ViewModelProviderFactory delegates several requests here.
 */
package app.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.data.LatestOperatorStore;
import app.data.repo.DstRepoImpl;
import app.data.repo.HistoryListRepoImpl;
import app.data.repo.ImportRepoImpl;
import app.data.repo.ManualThroughputHistoryInertRepoImpl;
import app.data.repo.MeasureItem;
import app.data.repo.MeterRepoImpl;
import app.data.repo.RankHistoryRepoImpl;
import app.dao.HistoryDao;
import app.dao.LogEntryDao;
import app.dao.LogHistoryDao;
import app.history.EntityInserter;
import app.location.dao.RankColorDao;
import app.location.dao.RankGeoDao;
import app.location.dao.RankHistoryDao;
import app.location.dao.RankInfoDao;
import app.measure2.RatRepoImpl;
import app.speedtest.api.SpeedTestGateway;

import jp.co.ixvano.areainfo.data.repo.source.local.AppDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.ranking.RankingDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking;

import webapi.WebApiProvider;

public final class ViewModelFactory {
    /**
     * Source of every database, preference and resource lookup below.
     */
    private final Context context;

    public ViewModelFactory(Context context) {
        // Fails at construction on a null context instead of later inside a factory call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Builds a new MeterRepoImpl on each call. historyDao and ratRepo each go to two consumers,
     * the history insert repository and the MeterRepoImpl itself, so both work on the same
     * instances; preferences likewise goes to both RatRepoImpl and MeterRepoImpl.
     */
    private final MeterRepoImpl createManualThroughputRepo() {
        AppDatabase database = AppDatabase.Companion.getInstance(context);
        SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
        HistoryDao historyDao = database.getLocationDao();
        LogEntryDao logEntryDao = database.getEntryDao();
        RatRepoImpl ratRepo = new RatRepoImpl(preferences, logEntryDao);
        EntityInserter inserter = ViewDatabase.Companion2.getInstance(context).getEntityInserter();
        ManualThroughputHistoryInertRepoImpl historyRepo = new ManualThroughputHistoryInertRepoImpl(historyDao, inserter, ratRepo);
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        SharedPreferences preferences1 = app.dao.SecondaryPreferences.INSTANCE.get(context);
        // This name matches the only name createByName accepts.
        MeasureItem measureItem = new MeasureItem("ManualThroughput");
        LogHistoryDao logHistoryDao = database.getHistoryDao();
        Context ctx = context;
        LatestOperatorStore latestOperatorStore = new LatestOperatorStore(ctx);
        return new MeterRepoImpl(resources, preferences, preferences1, measureItem, historyDao, logHistoryDao, historyRepo, ratRepo, latestOperatorStore);
    }

    public final <T> T create(Class<T> modelClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom is true when modelClass equals the interface or is one of its
        // supertypes. Example: Object.class fails this negated test, skips every branch and gets a
        // MeterRepoImpl; PagedRepository.class reaches the ItemRepository branch and gets a
        // RankHistoryRepoImpl.
        if (!modelClass.isAssignableFrom(MeasurementService.class)) {
            if (modelClass.isAssignableFrom(EntryCounter.class)) {
                EntityInserter inserter = ViewDatabase.Companion2.getInstance(context).getEntityInserter();
                // The cast to T is unchecked, so any type mismatch surfaces as a
                // ClassCastException where the caller uses the result.
                return (T) new HistoryListRepoImpl(inserter);
            } else if (modelClass.isAssignableFrom(ItemRepository.class)) {
                // Combines the ranking database's four DAOs, a ranking web API built from
                // resources and the view database's entity inserter; the DAOs are matched to
                // constructor parameters by their declared types.
                RankingDatabase database = RankingDatabase.Companion.getInstance(context);
                SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
                Resources resources = context.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                WebApiRanking ranking = new WebApiProvider(resources).createRankingApi();
                EntityInserter inserter = ViewDatabase.Companion2.getInstance(context).getEntityInserter();
                RankGeoDao rankGeoDao = database.getRankHistoryDao();
                RankHistoryDao rankHistoryDao = database.getRankColorDao();
                RankInfoDao rankInfoDao = database.getRankLocationDao();
                RankColorDao rankColorDao = database.getRankInfoDao();
                return (T) new RankHistoryRepoImpl(preferences, ranking, inserter, rankGeoDao, rankHistoryDao, rankInfoDao, rankColorDao);
            } else if (modelClass.isAssignableFrom(FileShareHelper.class)) {
                EntityInserter inserter = ViewDatabase.Companion2.getInstance(context).getEntityInserter();
                return (T) new DstRepoImpl(inserter);
            } else if (modelClass.isAssignableFrom(ResultRepository.class)) {
                EntityInserter inserter = ViewDatabase.Companion2.getInstance(context).getEntityInserter();
                return (T) new ImportRepoImpl(inserter);
            }
            else if (!modelClass.isAssignableFrom(app.api.ResultRepository.class)) {
                // Example: String.class matches nothing and produces "unknown
                // class=java.lang.String".
                String message = kotlin.jvm.internal.Intrinsics.stringPlus("unknown class=", modelClass.getName());
                throw new IllegalArgumentException(message);
            }
        }
        // MeasurementService and app.api.ResultRepository requests both end here and receive the
        // same implementation type, cast to T.
        return (T) createManualThroughputRepo();
    }

    public final SpeedTestGateway createByName(String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        // areEqual compares with equals after the null check, so the match is case-sensitive:
        // "manualthroughput" throws.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(name, "ManualThroughput")) {
            throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus("unknown name=", name));
        }
        // Returns the new MeterRepoImpl as a SpeedTestGateway; each call builds another one.
        return createManualThroughputRepo();
    }
}
