/*
 * Turns connection data into LiveData that carries a 5G-aware network type. While active, the
 * RatMonitor callback pushes each current CnnData into a subject. A concatMap turns each value
 * into a one-item stream from a telephony listener chosen by API level, paired with a 5G flag. On
 * the io2 scheduler, LTE data with a true flag is rewritten to FIVE_G_NSA before postValue
 * publishes it. One subscription per activation is kept in a CompositeDisposable, and
 * stopMonitoring clears it and unregisters the monitor.
 */
package app.areamap.layer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.config.Connectivity;
import app.config.ConnectivityImpl;
import app.config.DataConnectionState;
import app.config.CollectionMethod;
import app.config.NetworkType;
import app.config.PhoneStateListenStarter;
import app.config.PhoneStateListenStarterImpl;
import app.config.ListenerLifecycle;
import app.config.RatDisplayState;
import app.config.RatDisplayStateCallbackPublisher;
import app.config.RatDisplayStateListener;
import app.config.RatMonitor;
import app.config.RegistrationInfoMonitor;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.signal.CnnData;

import app.util.DebugKt;

import io.reactivex.Observable;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Publishes CnnData and reports LTE as FIVE_G_NSA when the 5G signal for the running API level
 * says true. onActive() starts the streams and onInactive() stops them.
 */
public final class RatStateViewModel extends androidx.lifecycle.MutableLiveData<CnnData> {

    /**
     * Used only for the READ_PHONE_STATE permission check on API 31 and above.
     */
    private final Context context;
    /**
     * Supplies the TelephonyManager handed to each listener factory.
     */
    private final Connectivity connectivityMonitor;
    private final PhoneStateListenStarter starter;
    /**
     * Provides io2 for the mapping and subscriber, and quitAll in stopMonitoring shuts its
     * schedulers down.
     */
    private final SchedulerProvider scheduler;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Built on the same connectivity object. Its register callback receives pairs whose second
     * element is the current CnnData.
     */
    private final RatMonitor ratFilter;
    /**
     * Serialized so onNext calls from different threads are delivered one at a time. A
     * PublishSubject keeps no value, so only data emitted after onActive subscribes reaches the
     * pipeline.
     */
    private final Subject<CnnData> ratSubject;

    static {
        new RatStateDefaults(null);
    }

    public RatStateViewModel(Context context) {
        // Wires in the default connectivity, listener starter and scheduler. The four-argument
        // constructor lets these be replaced.
        this(context, new ConnectivityImpl(context), new PhoneStateListenStarterImpl(), new DefaultSchedulerProvider());
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RatStateViewModel(Context context, Connectivity connectivity, PhoneStateListenStarter starter, SchedulerProvider scheduler) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        Intrinsics.checkNotNullParameter(starter, "starter");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.context = context;
        this.connectivityMonitor = connectivity;
        this.starter = starter;
        this.scheduler = scheduler;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.ratFilter = new RatMonitor(connectivity);
        Subject<CnnData> subject = io.reactivex.subjects.PublishSubject.<CnnData>create().toSerialized();
        Intrinsics.checkNotNullExpressionValue(subject, "create<CnnData>().toSerialized()");
        this.ratSubject = subject;
    }

    /**
     * Starts a RatDisplayStateListener through the starter. If the start fails, the error is
     * replaced by RatDisplayState.NONE so the failure does not end the outer stream. The single
     * result then becomes a one-item Observable through flatMapObservable.
     */
    private final Observable<RatDisplayState> createNrDisplayStream() {
        final class NrDisplayListenerFactory extends Lambda<ListenerLifecycle<RatDisplayState>>
                implements kotlin.jvm.functions.Function1<CollectionMethod, ListenerLifecycle<RatDisplayState>> {
            NrDisplayListenerFactory() {
                super(1);
            }

            @Override
            public final ListenerLifecycle<RatDisplayState> invoke(CollectionMethod params) {
                Intrinsics.checkNotNullParameter(params, "it");
                return new RatDisplayStateListener(connectivityMonitor.getTelephonyManager(), params);
            }
        }
        Observable<RatDisplayState> observable = 
                starter.startListening("RatLiveData-USING:RatDisplay", 500L, new NrDisplayListenerFactory())
                .onErrorReturnItem(RatDisplayState.NONE)
                .flatMapObservable(state -> {
                    Intrinsics.checkNotNullParameter(state, "it");
                    return Observable.just(state);
                });
        Intrinsics.checkNotNullExpressionValue(observable, "@RequiresApi(Build.VERSI…e { Observable.just(it) }");
        return observable;
    }

    /**
     * Same shape and tag as createNrDisplayStream but builds a RatDisplayStateCallbackPublisher.
     * onActive uses it on API 31 and above once READ_PHONE_STATE is granted.
     */
    private final Observable<RatDisplayState> createRatDisplayStream() {
        final class DisplayCallbackFactory extends Lambda<ListenerLifecycle<RatDisplayState>>
                implements kotlin.jvm.functions.Function1<CollectionMethod, ListenerLifecycle<RatDisplayState>> {
            DisplayCallbackFactory() {
                super(1);
            }

            @Override
            public final ListenerLifecycle<RatDisplayState> invoke(CollectionMethod networkParams) {
                Intrinsics.checkNotNullParameter(networkParams, "it");
                return new RatDisplayStateCallbackPublisher(connectivityMonitor.getTelephonyManager(), networkParams);
            }
        }
        Observable<RatDisplayState> observable = 
                starter.startListening("RatLiveData-USING:RatDisplay", 500L, new DisplayCallbackFactory())
                .onErrorReturnItem(RatDisplayState.NONE)
                .flatMapObservable(ratDisplayState -> {
                    Intrinsics.checkNotNullParameter(ratDisplayState, "it");
                    return Observable.just(ratDisplayState);
                });
        Intrinsics.checkNotNullExpressionValue(observable, "@RequiresApi(Build.VERSI…e { Observable.just(it) }");
        return observable;
    }

    /**
     * Registration-based stream used below API 30. Errors become DataConnectionState.NONE, and the
     * item's has5GConnection supplies the 5G flag.
     */
    private final Observable<DataConnectionState> createRegistrationStream() {
        final class RegistrationListenerFactory extends Lambda<ListenerLifecycle<DataConnectionState>>
                implements kotlin.jvm.functions.Function1<CollectionMethod, ListenerLifecycle<DataConnectionState>> {
            RegistrationListenerFactory() {
                super(1);
            }

            @Override
            public final ListenerLifecycle<DataConnectionState> invoke(CollectionMethod networkParams) {
                Intrinsics.checkNotNullParameter(networkParams, "it");
                return new RegistrationInfoMonitor(connectivityMonitor.getTelephonyManager(), networkParams);
            }
        }
        Observable<DataConnectionState> observable = 
                starter.startListening("RatLiveData-USING:RatRegistration", 500L, new RegistrationListenerFactory())
                .onErrorReturnItem(DataConnectionState.NONE)
                .flatMapObservable(dataConnectionState -> {
                    Intrinsics.checkNotNullParameter(dataConnectionState, "it");
                    return Observable.just(dataConnectionState);
                });
        Intrinsics.checkNotNullExpressionValue(observable, "private fun create5GDeta…e { Observable.just(it) }");
        return observable;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Each inner stream emits one pair and completes, because it ends in Observable.just.
        // concatMap therefore handles CnnData values strictly in arrival order, with one listener
        // start per value.
        Observable<CnnData> subscribeOn = ratSubject
                .concatMap(data -> {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Pick the 5G detection source available on this API level
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 31 with the permission, the callback publisher is used. Without the
                    // permission the data passes with a false flag, so LTE stays LTE. On API 30
                    // the NR display listener is used, and on 29 or lower the registration monitor
                    // is used.
                    if (sdkInt >= 31) {
                        if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                            final Observable<RatDisplayState> pair = createRatDisplayStream();
                            final CnnData data2 = data;
                            io.reactivex.functions.Function<RatDisplayState, kotlin.Pair> toPair = it -> {
                                Intrinsics.checkNotNullParameter(it, "it");
                                // For both display-state paths, isStrict5G decides the flag.
                                return new kotlin.Pair<>(data2, it.isStrict5G());
                            };
                            return pair.map(toPair);
                        }
                        DebugKt.logMessage("RatLiveData", "no READ_PHONE_STATE permission.");
                        return Observable.just(new kotlin.Pair(data, Boolean.FALSE));
                    } else if (sdkInt >= 30) {
                        final Observable<RatDisplayState> pair2 = createNrDisplayStream();
                        final CnnData data3 = data;
                        io.reactivex.functions.Function<RatDisplayState, kotlin.Pair> toPair2 = it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            return new kotlin.Pair<>(data3, it.isStrict5G());
                        };
                        return pair2.map(toPair2);
                    } else {
                        final Observable<DataConnectionState> createRegistrationStream = createRegistrationStream();
                        final CnnData data4 = data;
                        io.reactivex.functions.Function<DataConnectionState, kotlin.Pair> toPair3 = it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            return new kotlin.Pair<>(data4, it.has5GConnection());
                        };
                        return createRegistrationStream.map(toPair3);
                    }
                })
                .observeOn(scheduler.io2())
                .map(pair -> {
                    Intrinsics.checkNotNullParameter(pair, "$dstr$data$isFiveG");
                    CnnData data = (CnnData) pair.getFirst();
                    boolean boolValue = ((Boolean) pair.getSecond()).booleanValue();
                    // Only LTE with a true flag is rewritten. For example, (LTE, true) becomes
                    // FIVE_G_NSA, while (LTE, false) or a non-LTE type with true passes through
                    // unchanged.
                    if (data.getActiveCustomType() != NetworkType.LTE || !boolValue) {
                        Intrinsics.checkNotNullExpressionValue(data, "{\n                    data\n                }");
                        return data;
                    }
                    Intrinsics.checkNotNullExpressionValue(data, "data");
                    // Kotlin data-class copy with a default mask. 510 sets bits 1 to 8 and clears
                    // bit 0, so arguments two to nine keep data's values and only the network type
                    // passed first changes.
                    return CnnData.copy(data, NetworkType.FIVE_G_NSA, 0, false, false, false, null, null, null, null, 510, null);
                });
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "subject\n            .con\u2026          }\n            }");
        final class ErrorLogger extends Lambda implements kotlin.jvm.functions.Function1 {
            ErrorLogger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "it");
                DebugKt.logThrowable(throwable);
            }
        }
        final class CompletionLogger extends Lambda implements kotlin.jvm.functions.Function0 {
            CompletionLogger() {
                super(0);
            }

            public final void logCompleted() {
                DebugKt.logMessage("RatLiveData", "onCompleted.");
            }

            @Override
            public Object invoke() {
                logCompleted();
                return kotlin.Unit.INSTANCE;
            }
        }
        final class ValuePublisher extends Lambda implements kotlin.jvm.functions.Function1 {
            ValuePublisher() {
                super(1);
            }

            public final void publish(CnnData data) {
                RatStateViewModel.this.postValue(data);
            }

            @Override
            public Object invoke(Object o) {
                publish((CnnData) o);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Errors and completion are only logged. Each value is published through postValue.
        io.reactivex.disposables.Disposable subscribe = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(subscribeOn, new ErrorLogger(), new CompletionLogger(), new ValuePublisher());
        // The pipeline is subscribed before the monitor is registered below. Otherwise the
        // subject, having no subscriber yet, would drop the first forwarded values.
        disposables.add(subscribe);
        final class SubjectForwarder extends Lambda implements kotlin.jvm.functions.Function1 {
            SubjectForwarder() {
                super(1);
            }

            /**
             * Only the pair's second element, the current CnnData, is pushed into the subject; the
             * first is ignored.
             */
            public final void forward(kotlin.Pair<CnnData, CnnData> pair) {
                Intrinsics.checkNotNullParameter(pair, "$dstr$_u24__u24$current");
                CnnData data = pair.getSecond();
                ratSubject.onNext(data);
            }

            @Override
            public Object invoke(Object o) {
                forward((kotlin.Pair) o);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Registering starts the flow of CnnData into the subject and so into the pipeline above.
        ratFilter.register(new SubjectForwarder());
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // A later onActive subscribes and registers again from scratch.
        stopMonitoring();
    }

    /**
     * Quits the schedulers, drops the subscription and unregisters the filter. This is also called
     * from onInactive().
     */
    public final void stopMonitoring() {
        scheduler.quitAll();
        // clear disposes the subscription but leaves the CompositeDisposable usable for the next
        // onActive, unlike dispose.
        disposables.clear();
        ratFilter.unregister();
    }

    public static final class RatStateDefaults {
        private RatStateDefaults() {}

        public /* synthetic */ RatStateDefaults(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
