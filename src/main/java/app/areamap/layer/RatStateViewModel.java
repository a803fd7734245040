package app.areamap.layer;

import android.content.Context;
import android.os.Build;

import app.config.Connectivity;
import app.config.ConnectivityImpl;
import app.config.DataConnectionState;
import app.config.NetworkParams;
import app.config.NetworkType;
import app.config.PhoneStateListenStarter;
import app.config.PhoneStateListenStarterImpl;
import app.config.PhoneStateSource;
import app.config.RatDisplayState;
import app.config.RatDisplayStateCallbackPublisher;
import app.config.RatDisplayStateListener;
import app.config.RatMonitor;
import app.config.RegistrationInfoMonitor;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.signal.CnnData;

import app.util.DebugKt;

import io.reactivex.q_2;

import k8.f_2;

import nc.i_2;
import nc.l_2;
import nc.m_2;

/**
 * Publishes CnnData and reports LTE as FIVE_G_NSA when the 5G signal for the running API level
 * says true. j() starts the streams and k() stops them.
 */
public final class RatStateViewModel extends androidx.lifecycle.u_2<CnnData> {

    private final Context context;
    private final Connectivity connectivityMonitor;
    private final PhoneStateListenStarter starter;
    private final SchedulerProvider scheduler;
    private final n7.b_2 disposables;
    private final RatMonitor ratFilter;
    private final f_2<CnnData> ratSubject;

    static {
        new RatStateDefaults(null);
    }

    /**
     * Builds the default connectivity, listener starter and schedulers from the context.
     */
    public RatStateViewModel(Context context) {
        this(context, new ConnectivityImpl(context), new PhoneStateListenStarterImpl(), new DefaultSchedulerProvider());
        l_2.e(context, "context");
    }

    public RatStateViewModel(Context context, Connectivity connectivity, PhoneStateListenStarter starter, SchedulerProvider scheduler) {
        super();
        l_2.e(context, "context");
        l_2.e(connectivity, "connectivity");
        l_2.e(starter, "starter");
        l_2.e(scheduler, "scheduler");
        this.context = context;
        this.connectivityMonitor = connectivity;
        this.starter = starter;
        this.scheduler = scheduler;
        this.disposables = new n7.b_2();
        this.ratFilter = new RatMonitor(connectivity);
        f_2<CnnData> subject = k8.b_2.<CnnData>f().c();
        l_2.d(subject, "create<CnnData>().toSerialized()");
        this.ratSubject = subject;
    }

    /**
     * Used on API 30. It listens through RatDisplayStateListener and starts from
     * RatDisplayState.NONE.
     */
    private final q_2<RatDisplayState> createNrDisplayStream() {
        final class NrDisplayListenerFactory extends m_2<PhoneStateSource<RatDisplayState>>
                implements mc.l_2<NetworkParams, PhoneStateSource<RatDisplayState>> {
            NrDisplayListenerFactory() {
                super(1);
            }

            @Override
            public final PhoneStateSource<RatDisplayState> invoke(NetworkParams params) {
                l_2.e(params, "it");
                return new RatDisplayStateListener(connectivityMonitor.getTelephonyManager(), params);
            }
        }
        // Shares its listening tag with createRatDisplayStream. Only one of the two runs on a
        // given API level.
        q_2<RatDisplayState> observable = 
                starter.startListening("RatLiveData-USING:RatDisplay", 500L, new NrDisplayListenerFactory())
                .G(RatDisplayState.NONE)
                .u(state -> {
                    l_2.e(state, "it");
                    return q_2.just(state);
                });
        l_2.d(observable, "@RequiresApi(Build.VERSI…e { Observable.just(it) }");
        return observable;
    }

    /**
     * Used on API 31 and up, only once READ_PHONE_STATE is granted. It starts from
     * RatDisplayState.NONE.
     */
    private final q_2<RatDisplayState> createRatDisplayStream() {
        final class DisplayCallbackFactory extends m_2<PhoneStateSource<RatDisplayState>>
                implements mc.l_2<NetworkParams, PhoneStateSource<RatDisplayState>> {
            DisplayCallbackFactory() {
                super(1);
            }

            @Override
            public final PhoneStateSource<RatDisplayState> invoke(NetworkParams networkParams) {
                l_2.e(networkParams, "it");
                return new RatDisplayStateCallbackPublisher(connectivityMonitor.getTelephonyManager(), networkParams);
            }
        }
        q_2<RatDisplayState> observable = 
                starter.startListening("RatLiveData-USING:RatDisplay", 500L, new DisplayCallbackFactory())
                .G(RatDisplayState.NONE)
                .u(ratDisplayState -> {
                    l_2.e(ratDisplayState, "it");
                    return q_2.just(ratDisplayState);
                });
        l_2.d(observable, "@RequiresApi(Build.VERSI…e { Observable.just(it) }");
        return observable;
    }

    /**
     * Used below API 30. Here the 5G flag comes from has5GConnection instead of isStrict5G.
     */
    private final q_2<DataConnectionState> createRegistrationStream() {
        final class RegistrationListenerFactory extends m_2<PhoneStateSource<DataConnectionState>>
                implements mc.l_2<NetworkParams, PhoneStateSource<DataConnectionState>> {
            RegistrationListenerFactory() {
                super(1);
            }

            @Override
            public final PhoneStateSource<DataConnectionState> invoke(NetworkParams networkParams) {
                l_2.e(networkParams, "it");
                return new RegistrationInfoMonitor(connectivityMonitor.getTelephonyManager(), networkParams);
            }
        }
        q_2<DataConnectionState> observable = 
                starter.startListening("RatLiveData-USING:RatRegistration", 500L, new RegistrationListenerFactory())
                .G(DataConnectionState.NONE)
                .u(dataConnectionState -> {
                    l_2.e(dataConnectionState, "it");
                    return q_2.just(dataConnectionState);
                });
        l_2.d(observable, "private fun create5GDeta…e { Observable.just(it) }");
        return observable;
    }

    @Override
    protected void j() {
        super.j();
        q_2<CnnData> subscribeOn = ratSubject
                .concatMap(data -> {
                    l_2.e(data, "data");
                    // Pick the 5G detection source available on this API level
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 31 and up checks READ_PHONE_STATE at runtime. Without it, one pair with
                    // false is emitted, so the data passes through unchanged.
                    if (sdkInt >= 31) {
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                            final q_2<RatDisplayState> pair = createRatDisplayStream();
                            final CnnData data2 = data;
                            p7.o_2<RatDisplayState, cc.m_2> toPair = it -> {
                                l_2.e(it, "it");
                                return new cc.m_2<>(data2, it.isStrict5G());
                            };
                            return pair.map(toPair);
                        }
                        DebugKt.logMessage("RatLiveData", "no READ_PHONE_STATE permission.");
                        return q_2.just(new cc.m_2(data, Boolean.FALSE));
                    } else if (sdkInt >= 30) {
                        final q_2<RatDisplayState> pair2 = createNrDisplayStream();
                        final CnnData data3 = data;
                        p7.o_2<RatDisplayState, cc.m_2> toPair2 = it -> {
                            l_2.e(it, "it");
                            return new cc.m_2<>(data3, it.isStrict5G());
                        };
                        return pair2.map(toPair2);
                    } else {
                        final q_2<DataConnectionState> createRegistrationStream = createRegistrationStream();
                        final CnnData data4 = data;
                        p7.o_2<DataConnectionState, cc.m_2> toPair3 = it -> {
                            l_2.e(it, "it");
                            return new cc.m_2<>(data4, it.has5GConnection());
                        };
                        return createRegistrationStream.map(toPair3);
                    }
                })
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .map(pair -> {
                    // Each pair holds the incoming CnnData and the 5G flag found for it.
                    l_2.e(pair, "$dstr$data$isFiveG");
                    CnnData data = (CnnData) pair.a();
                    boolean boolValue = ((Boolean) pair.b()).booleanValue();
                    // Only LTE together with a true flag is rewritten. LTE with true becomes
                    // FIVE_G_NSA. LTE with false, or any other type with true, is returned as is.
                    if (data.getActiveCustomType() != NetworkType.LTE || !boolValue) {
                        l_2.d(data, "{\n                    data\n                }");
                        return data;
                    }
                    l_2.d(data, "data");
                    // Only the network type is replaced, and the copy is what gets published.
                    return CnnData.copy(data, NetworkType.FIVE_G_NSA, 0, false, false, false, null, null, null, null, 510, null);
                });
        l_2.d(subscribeOn, "subject\n            .con\u2026          }\n            }");
        final class ErrorLogger extends m_2 implements mc.l_2 {
            ErrorLogger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return cc.v_2.a;
            }

            public final void invoke(Throwable throwable) {
                l_2.e(throwable, "it");
                DebugKt.logThrowable(throwable);
            }
        }
        final class CompletionLogger extends m_2 implements mc.a_2 {
            CompletionLogger() {
                super(0);
            }

            public final void logCompleted() {
                DebugKt.logMessage("RatLiveData", "onCompleted.");
            }

            @Override
            public Object b() {
                logCompleted();
                return cc.v_2.a;
            }
        }
        final class ValuePublisher extends m_2 implements mc.l_2 {
            ValuePublisher() {
                super(1);
            }

            public final void publish(CnnData data) {
                RatStateViewModel.this.l(data);
            }

            @Override
            public Object invoke(Object o) {
                publish((CnnData) o);
                return cc.v_2.a;
            }
        }
        // Errors and completion are only logged. Each value is published through l.
        n7.c_2 subscribe = i8.b_2.f(subscribeOn, new ErrorLogger(), new CompletionLogger(), new ValuePublisher());
        // Held in disposables so that stopMonitoring can cancel it.
        disposables.c(subscribe);
        final class SubjectForwarder extends m_2 implements mc.l_2 {
            SubjectForwarder() {
                super(1);
            }

            /**
             * Only the second element of the pair, the current data, is forwarded. The first is
             * ignored.
             */
            public final void forward(cc.m_2<CnnData, CnnData> pair) {
                l_2.e(pair, "$dstr$_u24__u24$current");
                CnnData data = pair.b();
                ratSubject.onNext(data);
            }

            @Override
            public Object invoke(Object o) {
                forward((cc.m_2) o);
                return cc.v_2.a;
            }
        }
        // Registered after the subscription above, so the first value forwarded into ratSubject
        // already has a subscriber.
        ratFilter.register(new SubjectForwarder());
    }

    @Override
    protected void k() {
        super.k();
        stopMonitoring();
    }

    /**
     * Quits the schedulers, drops the subscription and unregisters the filter. This is also called
     * from k().
     */
    public final void stopMonitoring() {
        scheduler.quitAll();
        disposables.d();
        ratFilter.unregister();
    }

    public static final class RatStateDefaults {
        private RatStateDefaults() {}

        public /* synthetic */ RatStateDefaults(i_2 defaultConstructorMarker) {
            this();
        }
    }
}
