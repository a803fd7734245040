/*
 * Watches validated internet networks through a ConnectivityManager network callback and delivers
 * each event to a consumer as a Change of RatStatus. register wraps the callback in an RxJava
 * Observable. registerCallback creates and registers the callback and emits Idle. After that,
 * onAvailable, onCapabilitiesChanged and onLost become Start, OnChanged and OnLost, and the last
 * two carry a snapshot from Connectivity.getCellularData. Each status is turned into a Change, and
 * scan links it to the one before. unregister disposes every subscription, which fires the
 * emitter's cancellable and unregisters the callback.
 */
package app.config;

import static app.util.DebugKt.debugOnly;
import static app.util.DebugKt.logError;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Change;
import app.state.ChangeBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;
import org.jetbrains.annotations.NotNull;

public final class RatCapabilitiesMonitor implements ListenerHandle {

    private static final String TAG = "RatCapabilitiesMonitorImpl";

    @NotNull private final Connectivity connectivity;
    @NotNull private final SchedulerProvider scheduler;
    /**
     * Holds one subscription per register call. clear in unregister disposes them all but leaves
     * the container usable for later registrations.
     */
    @NotNull private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared by all instances and set once in the static block. It matches networks with INTERNET
     * and VALIDATED, the same test that getActiveNetwork applies.
     */
    private static final NetworkRequest request;


    public RatCapabilitiesMonitor(@NotNull Connectivity connectivity) {
        this(connectivity, new DefaultSchedulerProvider());
    }


    public RatCapabilitiesMonitor(@NotNull Connectivity connectivity, @NotNull SchedulerProvider scheduler) {
        this.connectivity = connectivity;
        this.scheduler = scheduler;
    }

    private static final void registerCallback(
            RatCapabilitiesMonitor monitor,
            ObservableEmitter<RatStatus> emitter
    ) {
        ConnectivityManager.NetworkCallback cc = null;
        // From S on, FLAG_INCLUDE_LOCATION_INFO asks the platform to keep location-sensitive
        // fields in the capabilities it delivers, and getCellularData passes those on to its Wi-Fi
        // lookup. Apart from that flag, both branches handle events the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            cc = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    debugOnly(TAG, "onAvailable: network = " + network);
                    emitter.onNext(RatStatus.Start.INSTANCE);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                    super.onCapabilitiesChanged(network, capabilities);
                    debugOnly(TAG, "onCapabilitiesChanged: network = " +
                            network + " capabilities = " + capabilities);
                    // The callback's capabilities feed only the Wi-Fi details, and the network
                    // itself is still chosen by getActiveNetwork.
                    emitter.onNext(new RatStatus.OnChanged(monitor.connectivity.getCellularData(capabilities)));
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    debugOnly(TAG, "onLost: network = " + network);
                    // There are no capabilities to pass after a loss. With null, getCellularData
                    // relies on whatever network getActiveNetwork now finds.
                    emitter.onNext(new RatStatus.OnLost(monitor.connectivity.getCellularData(null)));
                }
            };
        } else {
            cc = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    debugOnly(TAG, "onAvailable: network = " + network);
                    emitter.onNext(RatStatus.Start.INSTANCE);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                    super.onCapabilitiesChanged(network, capabilities);
                    debugOnly(TAG, "onCapabilitiesChanged: network = " +
                            network + " capabilities = " + capabilities);
                    emitter.onNext(new RatStatus.OnChanged(monitor.connectivity.getCellularData(capabilities)));
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    debugOnly(TAG, "onLost: network = " + network);
                    emitter.onNext(new RatStatus.OnLost(monitor.connectivity.getCellularData(null)));
                }
            };
        }
        final ConnectivityManager.NetworkCallback finalCc = cc;
        // The cancellable is set before registering, so disposing at any point after this
        // unregisters this callback instance.
        emitter.setCancellable(() -> unregisterCallback(monitor, finalCc));
        debugOnly(TAG, "ConnectivityManager.NetworkCallback register.");
        // If registration throws, Observable.create routes the exception to onError, where
        // onRegisterError logs it and the stream ends.
        monitor.connectivity.getConnectivityManager().registerNetworkCallback(request, cc);
        // Emitted by this method itself, so a subscriber gets a value even if no network event
        // ever arrives.
        emitter.onNext(RatStatus.Idle.INSTANCE);
    }

    private static final void unregisterCallback(
            RatCapabilitiesMonitor monitor,
            ConnectivityManager.NetworkCallback callback
    ) {
        debugOnly(TAG, "ConnectivityManager.NetworkCallback unregister.");
        monitor.connectivity.getConnectivityManager().unregisterNetworkCallback(callback);
    }

    /**
     * Wraps one status as a Change whose previous and current are both that status. scan passes
     * the first such Change through unchanged.
     */
    private static final Change<RatStatus> toChange(RatStatus status) {
        return new ChangeBuilder<RatStatus>(null, null, 3, null).withPrevious(status).withCurrent(status).build();
    }

    /**
     * Keeps only the current values: previous becomes the last emitted current, and current
     * becomes the new status. For Idle, Start, OnChanged the consumer sees (Idle, Idle), (Idle,
     * Start), (Start, OnChanged).
     */
    private static final Change<RatStatus> mergeChanges(
            Change<RatStatus> previous,
            Change<RatStatus> current
    ) {
        return new ChangeBuilder<RatStatus>(null, null, 3, null).withPrevious(previous.getCurrent()).withCurrent(current.getCurrent()).build();
    }

    private static final void onRegisterError(Throwable it) {
        logError(it);
    }

    private static final void onRegisterCompleted() {
        debugOnly(TAG, "completed.");
    }

    @Override
    public void register(@NotNull Consumer<Change<RatStatus>> consumer) {
        debugOnly(TAG, "register()");
        // Registration and the consumer both run on the io scheduler. Each call builds a new
        // Observable, so calling register() twice registers two network callbacks. The emitter is
        // serialized, as the platform calls back on its own thread while Idle is emitted on io.
        Disposable disposable = Observable
                .<RatStatus>create(emitter -> registerCallback(this, emitter.serialize()))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.io())
                .map(new Function<RatStatus, Change<RatStatus>>() {
                    @Override
                    public Change<RatStatus> apply(RatStatus status) {
                        return toChange(status);
                    }
                })
                .scan((previous, current) -> mergeChanges(previous, current))
                .subscribe(
                        consumer,
                        (error) -> onRegisterError(error),
                        () -> onRegisterCompleted()
                );
        disposables.add(disposable);
    }

    @Override
    public void unregister() {
        debugOnly(TAG, "unregister()");
        disposables.clear();
    }

    static {
        final var networkRequest = new NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        request = networkRequest;
    }
}
