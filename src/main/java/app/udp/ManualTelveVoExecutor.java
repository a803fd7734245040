/*
 * An RttMeasurer fixed to ApiCall, FetchArguments and Integer that adds no behaviour of its own;
 * it passes a fixed tag plus the repository, collector and client data to the parent. The not-null
 * checks run after the super call, so the parent constructor receives the arguments before any
 * null is rejected here.
 */
package app.udp;

import app.api.ResultRepositoryV2;
import app.crypto2.ItemProvider;
import app.map.data.ApiCall;
import app.map.data.FetchArguments;
import app.model.ClientData;
import app.telvevo.RttMeasurer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ManualTelveVoExecutor extends RttMeasurer<ApiCall, FetchArguments, Integer> {
    private static final String TAG = "ManualTelveVoExecutorImpl";

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ManualTelveVoExecutor(ResultRepositoryV2<ApiCall, FetchArguments, Integer> repo, ItemProvider collector, ClientData clientData) {
        super(TAG, repo, collector, clientData);
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(collector, "collector");
        Intrinsics.checkNotNullParameter(clientData, "clientData");
    }
}
