/*
 * Watches validated, internet-capable networks and gives a caller's callback pairs of (previous,
 * current) cellular data readings. register checks the network-state permission and builds an
 * Observable whose subscription registers a ConnectivityManager callback. Each capability change
 * or lost network is turned into CnnData by the Connectivity helper and emitted. The stream runs
 * on the provider's io2 scheduler, and each reading is wrapped into a pair and scanned so that
 * every emission carries the prior reading beside the new one. Subscriptions are collected for
 * unregister, and disposing a subscription runs the emitter's cancellable, which unregisters the
 * platform callback.
 */
package app.config;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.util.DebugKt;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.jvm.functions.Function1;

import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

public final class RatMonitor {
    static {
        new Companion(null);
    }

    private static final String LOG = "RatMonitor";

    /**
     * Only networks with both the VALIDATED and the INTERNET capability are reported; the request
     * is built once and shared by all instances.
     */
    private static final NetworkRequest NETWORK_REQUEST = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

    /**
     * Supplies the Context for the permission check, the ConnectivityManager, and the conversion
     * from capabilities to CnnData.
     */
    private final Connectivity connectivity;

    private final SchedulerProvider scheduler;

    /**
     * Collects the subscription made by each register call so that unregister can clear them.
     */
    private final CompositeDisposable disposables;

    /**
     * Last stream built by register, set back to null by unregister.
     */
    private Observable<CnnData> observable;

    private final NetworkRequest request;

    /**
     * Uses the default scheduler provider.
     */
    public RatMonitor(Connectivity connectivity) {
        this(connectivity, new DefaultSchedulerProvider());
    }

    public RatMonitor(Connectivity connectivity, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");


        this.connectivity = connectivity;
        this.scheduler = scheduler;

        this.disposables = new CompositeDisposable();

        this.request = NETWORK_REQUEST;
    }

    /**
     * Runs once per subscription to the stream. It picks a callback variant by API level, arranges
     * for that callback to be unregistered on cancel, then registers it. onAvailable only logs, a
     * capability change emits the CnnData derived from the new capabilities, and a lost network
     * emits the CnnData derived from null capabilities.
     */
    private static final void subscribeNetwork(RatMonitor monitor, ObservableEmitter<CnnData> emitter) {
        Intrinsics.checkNotNullParameter(monitor, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        ConnectivityManager.NetworkCallback cc;
        // Below API 31 (Android 12) the plain callback is used. From API 31 the callback is built
        // with FLAG_INCLUDE_LOCATION_INFO so capabilities can carry location-sensitive fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            cc = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");

                    super.onAvailable(network);
                    DebugKt.logThreadInfo(RatMonitor.LOG, Intrinsics.stringPlus("onAvailable: network = ", network));
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    Intrinsics.checkNotNullParameter(capabilities, "capabilities");

                    super.onCapabilitiesChanged(network, capabilities);
                    StringBuilder builder = new StringBuilder();
                    builder.append("onCapabilitiesChanged: network = ");
                    builder.append(network);
                    builder.append(", capabilities = ");
                    builder.append(capabilities);
                    DebugKt.logThreadInfo(RatMonitor.LOG, builder.toString());

                    Emitter<CnnData> sink = emitter;
                    CnnData cnnData = getConnectivity(monitor).getCellularData(capabilities);
                    DebugKt.logMessage(RatMonitor.LOG, Intrinsics.stringPlus("onCapabilitiesChanged: cnnData = ", cnnData));
                    sink.onNext(cnnData);
                }

                @Override
                public void onLost(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");

                    super.onLost(network);
                    DebugKt.logThreadInfo(RatMonitor.LOG, Intrinsics.stringPlus("onLost: network = ", network));

                    Emitter<CnnData> sink = emitter;
                    // With the network gone there are no capabilities, so null is passed and the
                    // CnnData that comes back is emitted like any other change.
                    CnnData cnnData = getConnectivity(monitor).getCellularData(null);
                    DebugKt.logMessage(RatMonitor.LOG, Intrinsics.stringPlus("onLost: cnnData = ", cnnData));
                    sink.onNext(cnnData);
                }
            };
        }
        else {
            // Same three callbacks as the branch above; only the constructor flag differs.
            cc = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onAvailable(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");

                    super.onAvailable(network);
                    DebugKt.logThreadInfo(RatMonitor.LOG, Intrinsics.stringPlus("onAvailable: network = ", network));
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    Intrinsics.checkNotNullParameter(capabilities, "capabilities");

                    super.onCapabilitiesChanged(network, capabilities);
                    StringBuilder builder = new StringBuilder();
                    builder.append("onCapabilitiesChanged: network = ");
                    builder.append(network);
                    builder.append(", capabilities = ");
                    builder.append(capabilities);
                    DebugKt.logThreadInfo(RatMonitor.LOG, builder.toString());

                    Emitter<CnnData> sink = emitter;
                    CnnData cnnData = getConnectivity(monitor).getCellularData(capabilities);
                    DebugKt.logMessage(RatMonitor.LOG, Intrinsics.stringPlus("onCapabilitiesChanged: cnnData = ", cnnData));
                    sink.onNext(cnnData);
                }

                @Override
                public void onLost(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");

                    super.onLost(network);
                    DebugKt.logThreadInfo(RatMonitor.LOG, Intrinsics.stringPlus("onLost: network = ", network));

                    Emitter<CnnData> sink = emitter;
                    CnnData cnnData = getConnectivity(monitor).getCellularData(null);
                    DebugKt.logMessage(RatMonitor.LOG, Intrinsics.stringPlus("onLost: cnnData = ", cnnData));
                    sink.onNext(cnnData);
                }
            };
        }

        final ConnectivityManager.NetworkCallback cc2 = cc;
        // The cancellable is set before registering, so disposing the subscription unregisters
        // this same callback instance.
        emitter.setCancellable(() -> {
            unregisterCallback(monitor, cc2);
        });
        // ConnectivityManager delivers the callbacks on a thread it chooses; observeOn then moves
        // downstream work to io2.
        monitor.connectivity.getConnectivityManager().registerNetworkCallback(monitor.request, cc);
    }

    /**
     * Called from the emitter's cancellable when the subscription is disposed.
     */
    private static final void unregisterCallback(RatMonitor monitor, ConnectivityManager.NetworkCallback cc) {
        Intrinsics.checkNotNullParameter(monitor, "this$0");
        Intrinsics.checkNotNullParameter(cc, "$cc");
        monitor.connectivity.getConnectivityManager().unregisterNetworkCallback(cc);
    }

    /**
     * Seeds each reading as the pair (x, x) so that scan can combine pairs.
     */
    private static final Pair<CnnData, CnnData> initialChange(CnnData it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Pair<>(it, it);
    }

    /**
     * Both halves of new2 are equal, so new2.getSecond() is always the newest value. For A then B,
     * scan emits (A, A) unchanged, then (A, B).
     */
    private static final Pair<CnnData, CnnData> accumulateChange(Pair<CnnData, CnnData> old, Pair<CnnData, CnnData> new2) {
        Intrinsics.checkNotNullParameter(old, "old");
        Intrinsics.checkNotNullParameter(new2, "new");
        return new Pair<>(old.getSecond(), new2.getSecond());
    }

    /**
     * Only logs and returns if ACCESS_NETWORK_STATE is not granted, which is why the lint check is
     * suppressed. Each call adds another subscription, and with it another platform callback.
     */
    @SuppressLint(value = "MissingPermission")
    public final void register(Function1<? super Pair<CnnData, CnnData>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        int result = connectivity.getContext().checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if(result != PackageManager.PERMISSION_GRANTED) {
            DebugKt.logMessage(RatMonitor.LOG, "register: permission denied.");
            return;
        }
        DebugKt.logMessage(RatMonitor.LOG, "register");

        RatMonitor monitor = this;
        // Creating the Observable registers nothing; the platform callback is registered only when
        // subscribeBy below subscribes.
        Observable<CnnData> created = Observable.<CnnData>create(emitter -> {
            subscribeNetwork(monitor, emitter);
        });
        this.observable = created;
        if(created == null) {
            return;
        }

        // Both the subscription, and with it the callback registration, and downstream delivery
        // use io2.
        Observable subscribed = created.subscribeOn(scheduler.io2());
        if(subscribed == null) {
            return;
        }

        Observable observed = subscribed.observeOn(scheduler.io2());
        if(observed == null) {
            return;
        }

        Observable mapped = observed.map((Function<CnnData, Pair<CnnData, CnnData>>) former -> RatMonitor.initialChange(former));
        if(mapped == null) {
            return;
        }

        // scan passes the first pair through unchanged and then pairs the previous current value
        // with the new one, so readings A, B, C reach the callback as (A,A), (A,B), (B,C).
        Observable scanned = mapped.scan((BiFunction<Pair<CnnData, CnnData>, Pair<CnnData, CnnData>, Pair<CnnData, CnnData>>) (old, new2) -> RatMonitor.accumulateChange(old, new2));
        if(scanned == null) {
            return;
        }

        // Errors go to ErrorLogger, completion goes to CompleteLogger, and each pair goes to
        // callback; the shown emitter code never signals completion itself.
        Disposable disposable = SubscribersKt.subscribeBy(scanned, ErrorLogger.INSTANCE, CompleteLogger.INSTANCE, callback);
        if(disposable == null) {
            return;
        }
        // Kept so that unregister can clear it.
        this.disposables.add(disposable);
    }

    /**
     * Clears the subscriptions collected by register and drops the stored stream; register can be
     * called again afterwards.
     */
    public final void unregister() {
        DebugKt.logMessage(RatMonitor.LOG, "unregister");

        disposables.clear();
        this.observable = (Observable<CnnData>) null;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessor that the anonymous callbacks use to reach connectivity through the captured
     * monitor.
     */
    public static final Connectivity getConnectivity(RatMonitor monitor) {
        return monitor.connectivity;
    }
}
