/*
 * Builds three kinds of measurement executors that share one Context and one collector factory.
 * Each create method makes a fresh ViewModelFactory and pulls a repository of a different class
 * from it. It then asks the collector factory for a collector tagged with the executor's name and
 * attaches ClientData from the companion. That ClientData is rebuilt on every call from the
 * package name, app version, device model, OS release and the supplied imei. Nothing changes after
 * construction, so the create methods can be called in any order and any number of times.
 */
package app.module3;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import app.api.ResultRepository;
import app.api.ResultRepositoryV2;
import app.api.ResultRepositoryV3;
import app.api.ViewModelFactory;
import app.config.PackageVersionProvider;
import app.crypto2.RatCollectorFactory;
import app.model.ClientData;
import app.model.ClientDataBuilder;
import app.model.ThroughputApi;
import app.model.ThroughputError;
import app.model.ThroughputLocationApi;
import app.model.TelveVoError;
import app.model.TelveVoSettingData;
import app.model.TelveVoUrlError;
import app.model.UuidApi;
import app.optimization.Optimizer;
import app.repository.ThroughputRepository;
import app.telvevo.TelveVoExecutorImpl;
import app.telvevo.RttRunner;
import app.mirara.LoadTimeExecutor;
import app.mirara.ModuleMiraRaExecutor;
import app.mirara.WebViewProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import throughput.ModuleThroughputExecutorImpl;
import throughput.ThroughputMeasurer;

public final class ModuleExecutorFactory {
    public static final Companion companion = new Companion(null);
    private final Context context;
    /**
     * Created once in the constructor and shared by every executor this instance builds; only the
     * collector tag differs per executor.
     */
    private final RatCollectorFactory collectorFactory;

    public ModuleExecutorFactory(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.collectorFactory = new RatCollectorFactory(context);
    }

    public final ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData> createThroughputExecutor(Optimizer optimize, String imei) {
        Intrinsics.checkNotNullParameter(optimize, "optimize");
        final ViewModelFactory factory = new ViewModelFactory(context);
        // The same repository object is passed twice, once as ResultRepository and once cast to
        // ThroughputRepository; the cast throws ClassCastException if the instance the factory
        // returns does not also implement ThroughputRepository.
        final ResultRepository repo = factory.create(ResultRepository.class);
        return new ModuleThroughputExecutorImpl(repo, (ThroughputRepository) repo, optimize, this.collectorFactory.createCollector("ModuleThroughputExecutorImpl"), companion.createClientData(context, imei));
    }

    public final RttRunner<UuidApi, TelveVoError, Integer> createTelveVoExecutor(String imei) {
        final ViewModelFactory factory = new ViewModelFactory(context);
        return new TelveVoExecutorImpl(factory.create(ResultRepositoryV2.class), this.collectorFactory.createCollector("ModuleTelveVoExecutor"), companion.createClientData(context, imei));
    }

    public final LoadTimeExecutor<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> createMiraRaExecutor(String imei) {
        final ViewModelFactory factory = new ViewModelFactory(context);
        // The provider builds a new WebView on each getWebView call, using this factory's context,
        // and keeps no instance between calls.
        return new ModuleMiraRaExecutor(factory.create(ResultRepositoryV3.class), new WebViewProvider() {

            @Override
            public WebView getWebView() {
                return new WebView(ModuleExecutorFactory.getContext(ModuleExecutorFactory.this));
            }
        }, this.collectorFactory.createCollector("ModuleMiraRaExecutor"), companion.createClientData(context, imei));
    }

    /**
     * Static accessor that lets the anonymous WebViewProvider read the enclosing instance's
     * private context.
     */
    public static final Context getContext(ModuleExecutorFactory moduleExecutorFactory) {
        return moduleExecutorFactory.context;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ClientData createClientData(Context context, String imei) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The library version is always 19 here, whatever the caller passes.
            ClientDataBuilder builder = new ClientDataBuilder().withLibVersion(19);
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            // getVersionInfo returns a pair, and only its first element, read as a Number and
            // narrowed to int, becomes the app version.
            ClientDataBuilder withVersion = builder.withAppPackageName(packageName).withAppVersion(((Number) PackageVersionProvider.instance.getVersionInfo(context).getFirst()).intValue());
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            ClientDataBuilder withModel = withVersion.withDeviceModel(model);
            String release = Build.VERSION.RELEASE;
            Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
            // Unlike context, imei is not null-checked, so a null imei is handed to the builder as
            // is.
            return withModel.withDeviceVersion(release).withImei(imei).build();
        }
    }
}
