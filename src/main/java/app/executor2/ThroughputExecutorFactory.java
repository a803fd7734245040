/*
 * Assembles a ManualThroughputExecutorImpl for a throughput measurement from a repository created
 * by ViewModelProviderFactory, the caller's Optimizer, a collector tagged
 * "ManualThroughputExecutorImpl" and ClientData built through ExecutorProvider.companion with the
 * caller's userId. Each createExecutor call builds new repository and ClientData objects. Only the
 * context and the RatCollectorFactory made in the constructor are kept between calls.
 */
package app.executor2;

import android.content.Context;

import app.api.ResultRepository;
import app.crypto2.RatCollectorFactory;
import app.map.data.DeviceModeKey;
import app.map.data.ManualThroughputExtraSettingData;
import app.map.data.ThroughputError;
import app.presenter.ViewModelProviderFactory;

import kotlin.jvm.internal.Intrinsics;

import app.optimization.Optimizer;

import app.repository.ThroughputRepository;

import throughput.ThroughputMeasurer;

import transfer.manual.ManualThroughputExecutorImpl;

public final class ThroughputExecutorFactory {
    private final Context context;
    private final RatCollectorFactory store;

    public ThroughputExecutorFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Every createExecutor call on this instance draws its collector from this one factory.
        this.store = new RatCollectorFactory(context);
    }

    public final ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> createExecutor(Optimizer optimize, String userId) {
        Intrinsics.checkNotNullParameter(optimize, "optimize");
        // The same repository object is passed twice, once as ResultRepository and once cast to
        // ThroughputRepository, so it must implement both or the cast throws ClassCastException.
        ResultRepository repositoryForExecutor = new ViewModelProviderFactory(this.context).create(ResultRepository.class);
        return new ManualThroughputExecutorImpl(repositoryForExecutor, (ThroughputRepository) repositoryForExecutor, optimize, this.store.createCollector("ManualThroughputExecutorImpl"), ExecutorProvider.companion.create(this.context, userId));
    }
}
