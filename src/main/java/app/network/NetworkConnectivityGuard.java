/*
 * Guards network work with a connection check and a roaming check. getConnectionCheck returns a
 * Completable, built once in the constructor, that fails with IllegalStateException "<tag> not
 * connected any network." whenever Connectivity reports no connection. checkRoaming and
 * roamingCompletable skip listening when the SIM is absent; otherwise they pass the tag, the
 * timeout and a ListenerFactory to a PhoneStateListenStarter. roamingCompletable turns a true
 * roaming flag into IllegalStateException "<tag> roaming.". isNoNetworkError and isRoamingError
 * match these whole messages, so only errors from a guard with the same tag are recognized.
 */
package app.network;

import android.os.Build;
import android.telephony.TelephonyManager;

import app.config.CollectionMethod;
import app.config.Connectivity;
import app.config.ListenerLifecycle;
import app.config.PhoneStateListenStarter;
import app.config.PhoneStateListenStarterImpl;
import app.config.RoamingStateCallbackPublisherImpl;
import app.config.RoamingStateListenerImpl;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import kotlin.Unit;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Checks the network connection and the roaming state before network work.
 */
public final class NetworkConnectivityGuard implements ConnectivityGuard {

    private static final Companion Companion = new Companion(null);

    /**
     * This is 2000, used as the timeout only by the two-argument constructor.
     */
    private static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(2L);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final String tag;
    private final Connectivity connectivity;
    /**
     * May be null, in which case retryPolicyOrDefault builds a fresh PhoneStateListenStarterImpl
     * on this instance's scheduler for every roaming request.
     */
    private final PhoneStateListenStarter retryPolicy;
    private final long timeout;
    private final SchedulerProvider scheduler;
    private final Completable connectionCheck;

    /**
     * Passes no custom starter, the 2000 ms default timeout and a new DefaultSchedulerProvider.
     */
    public NetworkConnectivityGuard(String tag, Connectivity connectivity) {
        this(tag, connectivity, null, DEFAULT_TIMEOUT_MS, new DefaultSchedulerProvider());
    }

    public NetworkConnectivityGuard(
        String tag,
        Connectivity connectivity,
        PhoneStateListenStarter retryPolicy,
        long timeout,
        SchedulerProvider scheduler
    ) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");

        this.tag = tag;
        this.connectivity = connectivity;
        this.retryPolicy = retryPolicy;
        this.timeout = timeout;
        this.scheduler = scheduler;

        Intrinsics.checkNotNullExpressionValue(
            Single.just(getConnectivity().hasConnection()),
            "just(connectivity.hasConnection)"
        );

        // fromAction defers the test to subscription time, so the one stored Completable re-reads
        // hasConnection on every subscribe and catches a connection lost after construction. The
        // message thrown is exactly the text isNoNetworkError compares against.
        Completable completable = Completable.fromAction( () -> {
            if (!getConnectivity().hasConnection()) {
                throw new IllegalStateException(tag + " not connected any network.");
            }
        });

        Intrinsics.checkNotNullExpressionValue(completable,
            "fromAction {\n" +
            "        // …NNECTED\")\n" +
            "        }\n" +
            "    }"
        );

        this.connectionCheck = completable;
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }

    @Override
    public Single<Boolean> checkRoaming(boolean whenSimAbsent) {
        // With no SIM the roaming listener is skipped and
        // the caller's whenSimAbsent is returned as is.
        if (getConnectivity().getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            Single<Boolean> single = Single.just(whenSimAbsent);
            Intrinsics.checkNotNullExpressionValue(single, "{\n" +
                "            Single.jus…nWhenSimAbsent)\n" +
                "        }"
            );
            return single;
        } else {
            // The starter gets a factory rather than a listener, and its Single supplies the
            // roaming flag; whenSimAbsent plays no part on this path.
            Single<Boolean> single =  retryPolicyOrDefault().startListening(
                tag,
                timeout,
                new ListenerFactory()
            );
            return single;
        }
    }

    @Override
    public boolean isNoNetworkError(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        // Both type and full message must match: with tag "Sync" only "Sync not connected any
        // network." counts, so a plain IllegalStateException or one from a guard with another tag
        // returns false.
        return ex instanceof IllegalStateException &&
            Intrinsics.areEqual(ex.getMessage(), tag + " not connected any network.");
    }

    @Override
    public Connectivity getConnectivity() {
        return this.connectivity;
    }

    @Override
    public Completable roamingCompletable(Throwable ex) {
        if (getConnectivity().getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            // With no SIM no listener starts: on subscription the Completable fails with ex,
            // checked throwables included, or completes if ex is null.
            Completable completable0 = Completable.fromAction(() -> rethrowError(ex));

            Intrinsics.checkNotNullExpressionValue(completable0, "{\n" +
                "            Completabl…}\n" +
                "            }\n" +
                "        }"
            );

            return completable0;
        } else {
            // A true roaming flag becomes IllegalStateException "<tag> roaming." in
            // throwIfRoaming; a false one maps to Unit, which ignoreElement drops so the
            // Completable just completes.
            Completable completable = retryPolicyOrDefault()
                .startListening(
                    tag,
                    timeout,
                    new ListenerFactory()
                )
                .map(b -> throwIfRoaming(this, b))
                .ignoreElement();

            Intrinsics.checkNotNullExpressionValue(completable, "override fun isRoamingOr…ignoreElement()\n        }");
            return completable;
        }
    }

    private PhoneStateListenStarter retryPolicyOrDefault() {
        return retryPolicy == null ? new PhoneStateListenStarterImpl(scheduler) : retryPolicy;
    }

    @Override
    public boolean isRoamingError(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        return ex instanceof IllegalStateException &&
            Intrinsics.areEqual(ex.getMessage(), tag + " roaming.");
    }

    @Override
    public Completable getConnectionCheck() {
        return connectionCheck;
    }

    /**
     * Throwing ex and catching it again routes every Throwable through sneakyThrow, so it leaves
     * unchanged and undeclared; a null ex makes the method return normally.
     */
    private static final void rethrowError(Throwable ex) {
        try {
            if (ex != null) {
                throw ex;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static final Unit throwIfRoaming(NetworkConnectivityGuard this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.booleanValue()) {
            throw new IllegalStateException(this$0.tag + " roaming.");
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * A new one is built for each roaming request and handed to the starter, which supplies the
     * CollectionMethod. SDK level 31 and above get RoamingStateCallbackPublisherImpl and lower
     * levels get RoamingStateListenerImpl, both on the Connectivity's TelephonyManager.
     */
    private final class ListenerFactory extends Lambda<ListenerLifecycle<Boolean>> implements Function1<CollectionMethod, ListenerLifecycle<Boolean>> {

        public ListenerFactory() {
            super(1);
        }

        @Override
        public final ListenerLifecycle<Boolean> invoke(CollectionMethod it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Build.VERSION.SDK_INT >= 31
                ? new RoamingStateCallbackPublisherImpl(getConnectivity().getTelephonyManager(), it)
                : new RoamingStateListenerImpl(getConnectivity().getTelephonyManager(), it);
        }
    }
}
