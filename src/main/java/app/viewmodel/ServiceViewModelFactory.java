/*
 * Maps a requested interface to a new implementation built on the stored context. Most branches
 * take dependencies from a fresh ViewModelProviderFactory; the LayerStateSource,
 * SpeedTestController and PermissionUseCase branches delegate to AppViewModelFactory with the same
 * context, so both factories build those graphs in one way. Any unmatched class raises
 * IllegalArgumentException. The Application constructor stores the application's base context.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.export.ExportHelper;
import app.export.ExportUseCaseImpl;
import app.export.ImportUseCase;
import app.export.ZipImporter;
import app.meter.SpeedTestController;
import app.presenter.FileShareHelper;
import app.presenter.MapController;
import app.presenter.ResultRepository;
import app.presenter.RouteBuilder;
import app.presenter.StatusRepository;
import app.presenter.ThroughputRepository;
import app.presenter.ViewModelProviderFactory;
import app.speed.average.AverageSpeedUseCase;
import app.speed.average.LayerRepository;
import app.speed.average.LayerRepositoryImpl;
import app.speed.average.LayerStateSource;
import app.speed.average.MarkerFetcher;
import app.speed.average.RankingRepositoryImpl;
import app.speed.average.SpotTileSource;

import kotlin.jvm.internal.Intrinsics;

import permission.PermissionUseCase;

public final class ServiceViewModelFactory {
    private final Context context;

    /**
     * isAssignableFrom also accepts supertypes, so branch order matters. For example, a request
     * for Object matches MapController first.
     */
    public <T> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The match is on app.speed.average.MapController, while the dependency fetched below is
        // app.presenter.MapController, another type with the same simple name.
        if (cls.isAssignableFrom(app.speed.average.MapController.class)) {
            ViewModelProviderFactory viewModelProviderFactory = new ViewModelProviderFactory(this.context);
            // The repository pairs the presenter MapController with an AverageSpeedUseCase over
            // RouteBuilder.
            return (T) new RankingRepositoryImpl(viewModelProviderFactory.create(MapController.class), new AverageSpeedUseCase(viewModelProviderFactory.create(RouteBuilder.class)));
        } else if (cls.isAssignableFrom(SpotTileSource.class)) {
            ThroughputRepository create2 = new ViewModelProviderFactory(this.context).create(ThroughputRepository.class);
            return (T) new SpotTileSource(create2);
        } else if (cls.isAssignableFrom(LayerStateSource.class)) {
            // Returns the RankingSource that AppViewModelFactory builds over ItemRepository.
            return (T) new AppViewModelFactory(this.context).create(LayerStateSource.class);
        } else if (cls.isAssignableFrom(LayerRepository.class)) {
            StatusRepository create4 = new ViewModelProviderFactory(this.context).create(StatusRepository.class);
            return (T) new LayerRepositoryImpl(create4);
        } else if (cls.isAssignableFrom(MarkerFetcher.class)) {
            RouteBuilder create5 = new ViewModelProviderFactory(this.context).create(RouteBuilder.class);
            // MarkerFetcher requests get an AverageSpeedUseCase, a new instance of the class built
            // in the first branch.
            return (T) new AverageSpeedUseCase(create5);
        } else if (cls.isAssignableFrom(SpeedTestController.class)) {
            // Returns AppViewModelFactory's MeterUseCaseImpl graph, built anew on each call.
            return (T) new AppViewModelFactory(this.context).create(SpeedTestController.class);
        } else if (cls.isAssignableFrom(ExportHelper.class)) {
            FileShareHelper create7 = new ViewModelProviderFactory(this.context).create(FileShareHelper.class);
            return (T) new ExportUseCaseImpl(create7);
        } else if (cls.isAssignableFrom(ImportUseCase.class)) {
            ResultRepository create8 = new ViewModelProviderFactory(this.context).create(ResultRepository.class);
            return (T) new ZipImporter(create8);
        } else if (cls.isAssignableFrom(PermissionUseCase.class)) {
            return (T) new AppViewModelFactory(this.context).create(PermissionUseCase.class);
        } else if (cls.isAssignableFrom(HeartBeatUseCase.class)) {
            // Built directly on this factory's context, without a provider factory.
            return (T) new HeartBeatUseCaseImpl(this.context);
        } else {
            throw new IllegalArgumentException(Intrinsics.stringPlus("unknown class=", cls.getName()));
        }
    }

    public ServiceViewModelFactory(Application application) {
        // The base context is stored, not the Application object itself.
        this(baseContextOf(application));
    }

    public ServiceViewModelFactory(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    // Checks the application before the delegating constructor receives its base context
    private static Context baseContextOf(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        Context baseContext = application.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "app.baseContext");
        return baseContext;
    }
}
