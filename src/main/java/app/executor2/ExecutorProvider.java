/*
 * Builds manual measurement executors from one Android Context. The throughput measurer is
 * delegated to ThroughputExecutorFactory, and the TelveVo runner is assembled here. Both executors
 * get a collector from a RatCollectorFactory and a ClientData from Companion.create, which
 * forwards to ModuleExecutorFactory.companion. The TelveVo path always passes a null user id to
 * that ClientData, while the throughput path passes the caller's userId.
 */
package app.executor2;

import android.content.Context;

import app.api.ResultRepositoryV2;
import app.crypto2.RatCollectorFactory;
import app.map.data.ApiCall;
import app.map.data.FetchArguments;
import app.map.data.DeviceModeKey;
import app.map.data.ManualThroughputExtraSettingData;
import app.map.data.ThroughputError;
import app.model.ClientData;
import app.module3.ModuleExecutorFactory;
import app.presenter.ViewModelProviderFactory;
import app.udp.ManualTelveVoExecutor;
import app.telvevo.RttRunner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.optimization.Optimizer;

import throughput.ThroughputMeasurer;

public final class ExecutorProvider {
    /**
     * Stateless helper shared with ThroughputExecutorFactory, which calls it to build ClientData
     * with a user id.
     */
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final RatCollectorFactory store;

    public ExecutorProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.store = new RatCollectorFactory(context);
    }

    public final ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> createThroughputExecutor(Optimizer optimize, String userId) {
        Intrinsics.checkNotNullParameter(optimize, "optimize");
        // Each call makes a new factory, and so a new RatCollectorFactory, instead of reusing
        // this.store.
        return new ThroughputExecutorFactory(this.context).createExecutor(optimize, userId);
    }

    public final RttRunner<ApiCall, FetchArguments, Integer> createTelveVoExecutor() {
        // Wires in a ResultRepositoryV2 from ViewModelProviderFactory, a collector tagged
        // "ManualTelveVoExecutorImpl" from this instance's store, and ClientData with no user id.
        return new ManualTelveVoExecutor(new ViewModelProviderFactory(this.context).create(ResultRepositoryV2.class), this.store.createCollector("ManualTelveVoExecutorImpl"), companion.create(this.context, null));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ClientData create(Context context, String userId) {
            Intrinsics.checkNotNullParameter(context, "context");
            return ModuleExecutorFactory.companion.createClientData(context, userId);
        }
    }
}
