/*
 * Builds presenter-facing repositories: create maps a requested interface class to an
 * implementation, and createByName maps a gateway name to a SpeedTestGateway. Requests are checked
 * in a fixed order with isAssignableFrom, so a supertype resolves to the first matching branch.
 * Most branches build objects here from the Context's preference stores, databases and
 * WebApiProvider. The ItemRepository, MeasurementService, app.api.ResultRepository, EntryCounter,
 * FileShareHelper and ResultRepository branches delegate to a new ViewModelFactory on the same
 * Context. createRatRepository and createTelveVoSource supply sub-parts used by both create and
 * createByName.
 */
package app.presenter;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.api.FlagStore;
import app.api.ResultRepositoryV2;
import app.dao.LogHistoryDao;
import app.data.repo.BackgroundCommSetting;
import app.data.repo.AreaMapRepoImpl;
import app.data.repo.AverageRepoImpl;
import app.data.repo.BitmapSaver;
import app.data.repo.ManualTelveVoRepoImpl;
import app.data.repo.MeasureItem;
import app.data.repo.MeasurementPrefs;
import app.data.repo.MenuRepoImpl;
import app.data.repo.NoticeRepository;
import app.data.repo.RankingRepoImpl;
import app.data.repo.RankingRepoImpl2;
import app.data.repo.SpotMarkerViewRepoImpl;
import app.data.repo.UrgeVersionPrefs;
import app.data.repo.UserAgreement;
import app.data.repo.LogSender;
import app.history.AverageDao;
import app.history.DocomoShopDao;
import app.history.WifiPanelDao;
import app.location.dao.RankGeoDao;
import app.location.dao.RankHistoryDao;
import app.measure2.CellInfoRepository;
import app.measure2.LogDataSource;
import app.measure2.RatRepoImpl;
import app.speedtest.api.SpeedTestGateway;

import jp.co.ixvano.areainfo.data.repo.source.local.AppDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.ranking.RankingDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiLog;

import webapi.WebApiProvider;

public final class ViewModelProviderFactory {
    /**
     * Every lookup uses this context; when the object is built from an Application, it holds the
     * application context.
     */
    private final Context context;

    public ViewModelProviderFactory(Application app) {
        this(applicationContextOf(app));
    }

    public ViewModelProviderFactory(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Must be static because it runs inside the this(...) call, before the instance exists, where
     * Java allows no instance methods. It null-checks both the Application and the context it
     * returns.
     */
    private static Context applicationContextOf(Application app){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");

        Context applicationContext = app.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        return applicationContext;
    }

    /**
     * Builds a new RatRepoImpl from the primary preferences and the app database's entry DAO, the
     * same wiring ViewModelFactory uses in createManualThroughputRepo. The parameter shadows the
     * field, and every caller here passes the field.
     */
    private final LogDataSource createRatRepository(Context context){
        return new RatRepoImpl(
                app.dao.PrimaryPreferences.INSTANCE.get(context),
                AppDatabase.Companion.getInstance(context).getEntryDao()
        );
    }

    public final <T> T create(Class<T> modelClass){
        // Each matching branch assigns this; non-matching paths either return a BitmapSaver
        // directly or throw, so the final return hands back only an assigned value.
        T viewModel = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Order matters because isAssignableFrom also accepts supertypes. Example:
        // TimeTracker.class is a supertype of ThroughputRepository, ItemRepository and
        // StatusRepository, reaches the ThroughputRepository branch first and gets a
        // SpotMarkerViewRepoImpl; Object.class already matches here and gets a UserAgreement.
        if (modelClass.isAssignableFrom(PermissionChecker.class)) {
            PackageManager packageManager = context.getPackageManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // Each request that needs a web API constructs its own new WebApiProvider from
            // resources.
            WebApi api = new WebApiProvider(resources).createWebApi();
            String packageName = context.getPackageName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            viewModel = (T) new UserAgreement(packageManager, preferences, api, packageName);
        } else if (modelClass.isAssignableFrom(TimestampListener.class)) {
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            viewModel = (T) new UrgeVersionPrefs(preferences);
        } else if (modelClass.isAssignableFrom(SessionController.class)) {
            // This is one of three branches, with ThroughputRepository and DisplayModeStore, that
            // also reads the secondary preferences.
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            SharedPreferences preferences1 = app.dao.SecondaryPreferences.INSTANCE.get(context);
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            WebApi api = new WebApiProvider(resources).createWebApi();
            viewModel = (T)new NoticeRepository(preferences, preferences1, api);
        } else if (modelClass.isAssignableFrom(ConfigWriter.class)) {
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            viewModel = (T)new MeasurementPrefs(preferences);
        } else if (modelClass.isAssignableFrom(MapController.class)) {
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            SharedPreferences prefs = app.dao.PrimaryPreferences.INSTANCE.get(context);
            RankGeoDao rankGeoDao = RankingDatabase.Companion.getInstance(context).getRankHistoryDao();
            viewModel = (T)new RankingRepoImpl2(resources, prefs, rankGeoDao);
        } else if (modelClass.isAssignableFrom(ThroughputRepository.class)) {
            ViewDatabase database = ViewDatabase.Companion2.getInstance(context);
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            SharedPreferences prefs = app.dao.PrimaryPreferences.INSTANCE.get(context);
            SharedPreferences prefs2 = app.dao.SecondaryPreferences.INSTANCE.get(context);
            DocomoShopDao shopDao = database.getShopDao();
            WifiPanelDao wifiPanelDao = database.getWifiPanelDao();
            // The shop and panel DAOs both come from the single view-database instance obtained
            // above.
            viewModel = (T)new SpotMarkerViewRepoImpl(resources, prefs, prefs2, shopDao, wifiPanelDao);
        } else if (modelClass.isAssignableFrom(ItemRepository.class)) {
            Context ctx = context;
            // Delegates to ViewModelFactory, which builds RankHistoryRepoImpl. The exact
            // ItemRepository class is passed rather than modelClass, so a supertype request that
            // landed here still hits the ItemRepository branch there.
            viewModel = (T) new ViewModelFactory(ctx).create(ItemRepository.class);
        } else if (modelClass.isAssignableFrom(RouteBuilder.class)) {
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            SharedPreferences prefs = app.dao.PrimaryPreferences.INSTANCE.get(context);
            AverageDao averageDao = ViewDatabase.Companion2.getInstance(context).getAverageDao();
            viewModel = (T)new AverageRepoImpl(resources, prefs, averageDao);
        } else if (modelClass.isAssignableFrom(StatusRepository.class)) {
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            WebApiProvider provider = new WebApiProvider(resources);
            SharedPreferences prefs = app.dao.PrimaryPreferences.INSTANCE.get(context);
            WebApi api = provider.createWebApi();
            viewModel = (T)new AreaMapRepoImpl(prefs, api);
        } else if (modelClass.isAssignableFrom(FileValidator.class)) {
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            WebApiLog log = new WebApiProvider(resources).createLogApi();
            // LogSender gets the log web API rather than the general WebApi.
            viewModel = (T)new LogSender(log);
        } else if (modelClass.isAssignableFrom(MeasurementService.class)) {
            Context ctx = context;
            // Receives a MeterRepoImpl, the same type that app.api.ResultRepository requests
            // get.
            viewModel = (T) new ViewModelFactory(ctx).create(MeasurementService.class);
        } else if (modelClass.isAssignableFrom(app.api.ResultRepository.class)) {
            Context ctx = context;
            // ViewModelFactory's create falls through for this class as well; each call yields a
            // separate MeterRepoImpl instance.
            viewModel = (T) new ViewModelFactory(ctx).create(app.api.ResultRepository.class);
        } else if (modelClass.isAssignableFrom(ResultRepositoryV2.class)) {
            // Uses the same ManualTelveVoRepoImpl wiring as createByName("ManualTelveVo") and
            // builds a new instance per call.
            AppDatabase database = AppDatabase.Companion.getInstance(context);
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            // createTelveVoSource accepts only this exact name. Any other value throws.
            FlagStore flagStore = createTelveVoSource("ManualTelveVo");
            LogHistoryDao logHistoryDao = database.getHistoryDao();
            // Goes through the shared helper, so this RatRepoImpl is wired like the ones in
            // createByName and ViewModelFactory.
            LogDataSource logDataSource = createRatRepository(context);

            viewModel = (T) new ManualTelveVoRepoImpl(preferences, flagStore, logHistoryDao, logDataSource);
        } else if (modelClass.isAssignableFrom(MeasurementSubmitter.class)) {
            RankingDatabase database = RankingDatabase.Companion.getInstance(context);
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            SharedPreferences prefs = app.dao.PrimaryPreferences.INSTANCE.get(context);
            RankHistoryDao rankHistoryDao = database.getRankColorDao();
            RankGeoDao rankGeoDao = database.getRankHistoryDao();
            viewModel = (T)new RankingRepoImpl(resources, prefs, rankHistoryDao, rankGeoDao);
        } else if (modelClass.isAssignableFrom(EntryCounter.class)) {
            Context ctx = context;
            // This and the next two delegations pass the exact interface class, so
            // ViewModelFactory returns HistoryListRepoImpl, DstRepoImpl and ImportRepoImpl
            // respectively, each over the view database's entity inserter.
            viewModel = (T) new ViewModelFactory(ctx).create(EntryCounter.class);
        } else if (modelClass.isAssignableFrom(FileShareHelper.class)) {
            Context ctx = context;
            viewModel = (T) new ViewModelFactory(ctx).create(FileShareHelper.class);
        } else if (modelClass.isAssignableFrom(ResultRepository.class)) {
            Context ctx = context;
            viewModel = (T) new ViewModelFactory(ctx).create(ResultRepository.class);
        } else if (modelClass.isAssignableFrom(SettingsSource.class)) {
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            viewModel = (T)new MenuRepoImpl(preferences);
        } else if (modelClass.isAssignableFrom(DisplayModeStore.class)) {
            SharedPreferences preferences = app.dao.PrimaryPreferences.INSTANCE.get(context);
            SharedPreferences preferences1 = app.dao.SecondaryPreferences.INSTANCE.get(context);
            viewModel = (T) new BackgroundCommSetting(preferences, preferences1);
        } else {
            // ImageSharer is checked last and returns at once; a BitmapSaver needs nothing from
            // the context.
            if (modelClass.isAssignableFrom(ImageSharer.class)) {
                return (T) new BitmapSaver();
            }

            // Any other class throws. Example: Runnable.class gives "unknown
            // class=java.lang.Runnable".
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("unknown class=", modelClass.getName());
            throw new IllegalArgumentException(message);
        }
        return viewModel;
    }

    /**
     * Only "ManualTelveVo" is accepted, compared case-sensitively. Each call returns a new
     * MeasureItem.
     */
    public final FlagStore createTelveVoSource(String name){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        if (kotlin.jvm.internal.Intrinsics.areEqual(name, "ManualTelveVo")) {
            return new MeasureItem("ManualTelveVo");
        }

        // The message appends the rejected name. Example: passing "Rat" gives "unknown name=Rat".
        throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus("unknown name=", name));
    }

    /**
     * Factory method for the gateway registered under the given name.
     *
     * @param name : "Rat", "ManualTelveVo" or "ManualThroughput".
     * @return : A {@link SpeedTestGateway} Instance.
     */
    public final SpeedTestGateway createByName(String name){
        // The null check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");

        SpeedTestGateway gateway;
        // A String switch matches with equals, so names are case-sensitive; every accepted name
        // builds a new gateway on each call.
        switch (name){
            case "Rat":
                // Takes the app database's entry DAO directly, not wrapped in a RatRepoImpl as the
                // other two branches do.
                gateway = new CellInfoRepository(
                        AppDatabase.Companion.getInstance(context).getEntryDao(),
                        0
                );
                break;
            case "ManualTelveVo":
                // Same arguments as the ResultRepositoryV2 branch of create, built inline.
                gateway = new ManualTelveVoRepoImpl(
                        app.dao.PrimaryPreferences.INSTANCE.get(context),
                        createTelveVoSource("ManualTelveVo"),
                        AppDatabase.Companion.getInstance(context).getHistoryDao(),
                        createRatRepository(context)
                );
                break;
            case "ManualThroughput":
                // Forwards the unchanged name; ViewModelFactory.createByName accepts exactly this
                // string and returns a new MeterRepoImpl.
                gateway = new ViewModelFactory(context).createByName(name);
                break;
            default:
                // Example: "rat" differs in case from "Rat" and ends here with "unknown name=rat".
                throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus("unknown name=", name));
        }
        return gateway;
    }
}
