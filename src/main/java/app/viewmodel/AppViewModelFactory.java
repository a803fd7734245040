/*
 * Builds one of three object graphs from the requested class: a telephony permission use case, a
 * ranking layer source, or a meter use case with its executors, ranking poster and share helper.
 * Each branch makes a new ViewModelProviderFactory on the stored context and takes its
 * dependencies from it; nothing is cached, so every call returns new objects. Matching uses
 * isAssignableFrom in branch order, and any other class raises IllegalArgumentException.
 */
package app.viewmodel;

import android.content.Context;

import threshold.Threshold;
import app.crypto2.DefaultCryptoOperations;
import app.event.ShareIntentCreator;
import app.executor2.ExecutorProvider;
import app.map.data.ApiCall;
import app.map.data.FetchArguments;
import app.map.data.ThroughputError;
import app.map.data.DeviceModeKey;
import app.map.data.ManualThroughputExtraSettingData;
import app.meter.MeterPostRankingUseCaseImpl;
import app.meter.MeterUseCaseImpl;
import app.meter.SpeedTestController;
import app.params.ParameterCreatorImpl;
import app.presenter.ImageSharer;
import app.presenter.ItemRepository;
import app.presenter.MeasurementService;
import app.presenter.MeasurementSubmitter;
import app.presenter.PermissionChecker;
import app.presenter.TimestampListener;
import app.presenter.ViewModelProviderFactory;
import app.speed.average.LayerStateSource;
import app.speed.average.RankingSource;
import throughput.ThroughputMeasurer;
import app.telvevo.RttRunner;
import app.util.ContextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import jp.co.ixvano.areainfo.jniwrapper.JniWrapper;

import kotlin.jvm.internal.Intrinsics;

import permission.PermissionUseCase;
import permission.TelephonyPermissionUseCase;

public final class AppViewModelFactory {
    /**
     * The context given to the constructor; every dependency built by create() is derived from it.
     */
    private final Context context;

    /**
     * A request for a supertype also matches. Example: create(Object.class) returns a
     * TelephonyPermissionUseCase, because the first branch accepts it.
     */
    public <T> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        if (cls.isAssignableFrom(PermissionUseCase.class)) {
            ViewModelProviderFactory viewModelProviderFactory = new ViewModelProviderFactory(this.context);
            PermissionChecker create = viewModelProviderFactory.create(PermissionChecker.class);
            TimestampListener create2 = viewModelProviderFactory.create(TimestampListener.class);
            // The use case receives the TelephonyManager of this.context from ContextUtils.
            android.telephony.TelephonyManager tm = ContextUtils.getTelephonyManager(this.context);
            return (T) new TelephonyPermissionUseCase(create, create2, tm);
        } else if (cls.isAssignableFrom(LayerStateSource.class)) {
            ItemRepository create3 = new ViewModelProviderFactory(this.context).create(ItemRepository.class);
            return (T) new RankingSource(create3);
        } else if (cls.isAssignableFrom(SpeedTestController.class)) {
            ViewModelProviderFactory viewModelProviderFactory2 = new ViewModelProviderFactory(this.context);
            MeasurementService create4 = viewModelProviderFactory2.create(MeasurementService.class);
            MeasurementSubmitter create5 = viewModelProviderFactory2.create(MeasurementSubmitter.class);
            // The device model comes from a separate provider built through the companion with a
            // null second argument; the executors below come from another provider built on the
            // same context.
            String name = ExecutorProvider.companion.create(this.context, null).getDeviceModel();
            ExecutorProvider executorProvider = new ExecutorProvider(this.context);
            // The throughput executor is built with Threshold(0.05, 0.5) and a null second
            // argument.
            ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> throughputExecutor = executorProvider.createThroughputExecutor(new Threshold(0.05d, 0.5d), null);
            RttRunner<ApiCall, FetchArguments, Integer> telveVoExecutor = executorProvider.createTelveVoExecutor();
            // The meter use case gets the measurement service, device model, RTT executor,
            // throughput executor, a ranking poster whose parameter creator uses the crypto
            // operations below, and a share-intent creator over ImageSharer.
            return (T) new MeterUseCaseImpl(create4, name, telveVoExecutor, throughputExecutor, new MeterPostRankingUseCaseImpl(create5, new ParameterCreatorImpl(new DefaultCryptoOperations() {
                // Stream over the bytes handed out by the native library
                @Override
                public InputStream openKeyResource() {
                    // The native bytes are fetched again on every openKeyResource call, not once
                    // when the factory builds the object.
                    return new ByteArrayInputStream(JniWrapper.b(context));
                }
            })), new ShareIntentCreator(viewModelProviderFactory2.create(ImageSharer.class)));
        } else {
            // The message names the requested class, for example "unknown class=java.lang.String".
            throw new IllegalArgumentException(Intrinsics.stringPlus("unknown class=", cls.getName()));
        }
    }

    public AppViewModelFactory(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }
}
