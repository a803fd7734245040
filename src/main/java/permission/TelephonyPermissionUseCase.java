/*
 * Completes the permission use case with a roaming check driven by TelephonyManager and a
 * phone-state listener starter.
 */
package permission;

import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import app.presenter.PermissionChecker;
import app.presenter.TimestampListener;

import java.util.concurrent.TimeUnit;

import app.util.SystemClockSource;
import app.util.Clock;

import app.config.PhoneStateListenStarter;
import app.config.PhoneStateListenStarterImpl;
import app.config.RoamingStateListenerImpl;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

/**
 * 電話と通信系のPermissionを取り扱う
 * {@link AbstractPermissionUseCase}を継承した
 */
public final class TelephonyPermissionUseCase extends AbstractPermissionUseCase
{
    /**
     * TimeUnit.SECONDS.toMillis(2) gives 2000, the timeout passed to every listening session.
     */
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(2);

    @NonNull private final TelephonyManager telephonyManager;
    @NonNull private final PhoneStateListenStarter starter;

    public TelephonyPermissionUseCase(
            @NonNull PermissionChecker permissionRepo, @NonNull TimestampListener appUpdaterRepo, @NonNull TelephonyManager tm)
    {
        // Convenience constructor that wires the stock starter, system clock and default
        // schedulers; the full constructor accepts a replacement for each.
        this(permissionRepo, appUpdaterRepo, tm, new PhoneStateListenStarterImpl(), new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public TelephonyPermissionUseCase(
            @NonNull PermissionChecker permissionRepo, @NonNull TimestampListener appUpdaterRepo, @NonNull TelephonyManager tm,
            @NonNull PhoneStateListenStarter starter, @NonNull Clock to, @NonNull SchedulerProvider scheduler)
    {
        super(permissionRepo, appUpdaterRepo, to, scheduler);
        this.telephonyManager = tm;
        this.starter = starter;
    }


    @NonNull
    @Override
    public final Single<Boolean> checkRoaming()
    {
        // The SIM state is read when checkRoaming() is called, not on subscription, so a Single
        // obtained while no SIM is present keeps answering false.
        if(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
        {
            // SIMがない場合はnetworkTypeのパーミッションが得られるかを考慮しない
            return Single.just(false);
        }
        else
        {
            // The lambda builds a RoamingStateListenerImpl bound to this TelephonyManager for
            // whatever collection method the starter passes it. The returned Single comes straight
            // from the starter, along with the tag and the 2000 ms timeout.
            return starter.startListening("PermissionUseCaseImpl", TIMEOUT_MS,
                                          collectionMethod -> new RoamingStateListenerImpl(telephonyManager, collectionMethod));
        }
    }


    public static final class Companion
    {
        private Companion() {}
    }
}
