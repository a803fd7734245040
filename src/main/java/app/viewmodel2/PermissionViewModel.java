/*
 * Drives a permission onboarding flow by publishing PermissionState values to one LiveData,
 * starting from Initial. Each check method reads PermissionHelper for missing permission groups
 * and exemptions, or subscribes to a PermissionUseCase source, and maps the outcome to a state.
 * Several paths end in updateBatteryState, which chooses between BatteryRestricted, Ready and
 * Completed, and reaching Ready also enables and initializes HeartBeatUseCase. Rx subscriptions
 * are collected in a CompositeDisposable that onCleared clears. Callbacks use setValue, which
 * LiveData accepts only on the main thread.
 */
package app.viewmodel2;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.permission.PermissionHelper;
import permission.PermissionUseCase;
import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.rx.RxSubscriber;
import app.rx2.SchedulerProvider;
import app.rx2.DefaultSchedulerProvider;
import app.util.DebugKt;
import app.viewmodel.HeartBeatUseCase;
import app.viewmodel.ServiceViewModelFactory;

import io.reactivex.Single;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 権限状態のViewModel2です。
 */
public final class PermissionViewModel extends AndroidViewModel {

    @NotNull
    private final PermissionUseCase useCase;
    @NotNull
    private final HeartBeatUseCase heartbeat;
    @NotNull
    private final SchedulerProvider scheduler;
    @NotNull
    private final CompositeDisposable disposables;
    /**
     * Backing state; the default constructor seeds it with Initial, so observers get a value as
     * soon as they subscribe.
     */
    @NotNull
    private final MutableLiveData<PermissionState> _viewState;

    public PermissionViewModel(@NonNull Application application) {
        this(application,
                new ServiceViewModelFactory(application).create(PermissionUseCase.class),
                new ServiceViewModelFactory(application).create(HeartBeatUseCase.class),
                new DefaultSchedulerProvider(),
                new CompositeDisposable(),
                new MutableLiveData<>(PermissionState.Initial.INSTANCE));
    }

    public PermissionViewModel(@NotNull Application app,
                               @NotNull PermissionUseCase useCase,
                               @NotNull HeartBeatUseCase heartbeat,
                               @NotNull SchedulerProvider scheduler,
                               @NotNull CompositeDisposable disposables,
                               @NotNull MutableLiveData<PermissionState> _viewState) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(heartbeat, "heartbeat");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        Intrinsics.checkNotNullParameter(_viewState, "_viewState");
        this.useCase = useCase;
        this.heartbeat = heartbeat;
        this.scheduler = scheduler;
        this.disposables = disposables;
        this._viewState = _viewState;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    @NotNull
    public final LiveData<PermissionState> getState() {
        return _viewState;
    }

    public final void refresh() {

        // Only delegates to the use case; no state is published here.
        useCase.updateApp();
    }

    public final void checkPermissions() {

        // When the use-case stream completes, missing permissions are checked; an error publishes
        // Error instead. The callbacks call setValue and no scheduler is applied here, so the
        // stream has to finish on the main thread.
        Disposable subs = RxSubscriber.subscribe(useCase.getDisposable(), t -> {

            DebugKt.logThrowable(t);
            _viewState.setValue(PermissionState.Error.INSTANCE);
            return Unit.INSTANCE;

        }, () -> {

            List<List<String>> permissions = PermissionHelper.instance.getMissingPermissions(getApplication());
            // Non-empty groups publish PermissionsRequired; the flow moves on to the battery check
            // only when nothing is missing.
            if (!permissions.isEmpty()) {

                _viewState.setValue(new PermissionState.PermissionsRequired(permissions));
            } else {

                updateBatteryState();
            }
            return Unit.INSTANCE;
        });

        disposables.add(subs);
    }

    /**
     * Publishes Completed only when the app is not exempt from auto-reset, is exempt from battery
     * optimization and has no missing permission. Every other combination enables the heartbeat
     * and publishes Ready. Below API 30 the auto-reset check returns true, so the result there is
     * always Ready.
     */
    public final void updateState() {

        // 自動リセットの除外対象ではなく、バッテリー最適化の除外対象となっている場合
        if (!PermissionHelper.instance.isAutoRevokeWhitelisted2(getApplication()) &&
                PermissionHelper.instance.isBatteryOptimizationIgnored(getApplication())) {

            // まだ要求必要な状態である場合です。
            if (!PermissionHelper.instance.getMissingPermissions(getApplication()).isEmpty()) {

                // Modules are enabled before initialize, and both calls run before Ready is
                // published.
                heartbeat.setModulesEnabled();
                heartbeat.initialize();
                _viewState.setValue(PermissionState.Ready.INSTANCE);
                return;
            }

            // 完了したと扱う。
            _viewState.setValue(PermissionState.Completed.INSTANCE);
            return;
        }

        heartbeat.setModulesEnabled();
        heartbeat.initialize();
        _viewState.setValue(PermissionState.Ready.INSTANCE);
    }

    /**
     * Decision table: not ignoring battery optimization gives BatteryRestricted; ignoring it while
     * exempt from auto-reset starts the heartbeat and gives Ready; ignoring it without the
     * exemption gives Completed. Below API 28 both checks return true, so the result is always
     * Ready.
     */
    public final void updateBatteryState() {

        // バッテリー最適化の除外対象となっている場合
        if (PermissionHelper.instance.isBatteryOptimizationIgnored(getApplication())) {

            // 自動リセットの除外対象となっている場合
            if (PermissionHelper.instance.isAutoRevokeWhitelisted2(getApplication())) {

                heartbeat.setModulesEnabled();
                heartbeat.initialize();
                _viewState.setValue(PermissionState.Ready.INSTANCE);
            } else {

                _viewState.setValue(PermissionState.Completed.INSTANCE);
            }
        } else {

            _viewState.setValue(PermissionState.BatteryRestricted.INSTANCE);
        }
    }

    public final void checkPostVersion() {

        // The notification-permission query runs on the io scheduler and its result is observed on
        // the main thread, which keeps the setValue calls in the callbacks on the main thread.
        Single<Boolean> observable = useCase.hasPostNotificationPermission()
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.mainThread2());

        Disposable subscribeSingle = RxSubscriber
                .subscribeSingle(observable,
                        t -> {
                            DebugKt.logThrowable(t);
                            // A failed query falls back to the full status check instead of
                            // publishing an error.
                            checkStatus();
                            return Unit.INSTANCE;
                        }, v -> {
                            // true publishes Granted and stops; false goes on to checkStatus.
                            if (v) {
                                _viewState.setValue(PermissionState.Granted.INSTANCE);
                            } else {
                                checkStatus();
                            }
                            return Unit.INSTANCE;
                        });
        disposables.add(subscribeSingle);
    }

    /**
     * @param activity true の場合、バックグラウンド位置情報を含むグループだけを対象とします
     */
    public final void emitPermissions(boolean activity) {

        List<List<String>> permissions = PermissionHelper.instance.getMissingPermissions(getApplication());
        if (!permissions.isEmpty()) {

            // With activity true, only groups that contain background location are kept. On API
            // 30+ that is at most the separate background group; on API 29 it is the single
            // combined group. If the filter leaves nothing, BackgroundRequired is published with
            // an empty list rather than falling through to the battery check.
            if (activity) {
                _viewState.setValue(new PermissionState.BackgroundRequired(permissions.stream()
                        .filter((group) -> group.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                        .collect(Collectors.toList())));
            } else {

                _viewState.setValue(new PermissionState.BackgroundRequired(permissions));
            }
        } else {

            // When nothing is missing, the flow goes straight to the battery decision.
            updateBatteryState();
        }
    }

    /**
     * 海外ローミング中か確認します。
     */
    public final void checkRoaming() {

        Single<Boolean> rawSingle = useCase.checkRoaming();
        // Only observeOn is applied, so the thread the roaming check runs on is decided by
        // useCase.checkRoaming.
        Single<Boolean> withOnError = rawSingle.observeOn(scheduler.mainThread2());

        Disposable check = RxSubscriber.subscribeSingle(withOnError,
                t -> {
                    DebugKt.logThrowable(t);
                    // RoamingError is a separate state from Error, so observers can tell a failed
                    // roaming check from a failed permission check.
                    _viewState.setValue(PermissionState.RoamingError.INSTANCE);
                    return Unit.INSTANCE;
                }, v -> {
                    // true maps to Roaming and false to NotRoaming.
                    _viewState.setValue((v) ? PermissionState.Roaming.INSTANCE : PermissionState.NotRoaming.INSTANCE);
                    return Unit.INSTANCE;
                });

        disposables.add(check);
    }

    /**
     * 現在の状態を確認します。
     */
    public final void checkStatus() {

        // No scheduler is applied to useCase.hasPermission(), so the setValue calls here need it
        // to emit on the main thread.
        Disposable subscribeSingle = RxSubscriber
                .subscribeSingle(useCase.hasPermission(),
                        t -> {
                            DebugKt.logThrowable(t);
                            _viewState.setValue(PermissionState.Error.INSTANCE);
                            return Unit.INSTANCE;
                        }, v -> {
                            // A false answer publishes Denied without consulting PermissionHelper;
                            // true runs the same missing-permission and battery path as
                            // checkPermissions.
                            if (v) {

                                List<List<String>> permissions = PermissionHelper.instance.getMissingPermissions(getApplication());
                                if (!permissions.isEmpty()) {

                                    _viewState.setValue(new PermissionState.PermissionsRequired(permissions));
                                } else {

                                    updateBatteryState();
                                }

                            } else {
                                _viewState.setValue(PermissionState.Denied.INSTANCE);
                            }
                            return Unit.INSTANCE;
                        });

        disposables.add(subscribeSingle);
    }

    /**
     * Closed set of states, since the private constructor lets only the nested classes extend it.
     * States without data are singletons, so they can be compared by identity; PermissionsRequired
     * and BackgroundRequired carry the permission groups to request.
     */
    public static abstract class PermissionState {
        private PermissionState() {
        }

        public static final class Initial extends PermissionViewModel.PermissionState {

            public static final Initial INSTANCE = new Initial();

            private Initial(){

            }
        }

        public static final class RoamingError extends PermissionViewModel.PermissionState {

            public static final RoamingError INSTANCE = new RoamingError();

            private RoamingError(){

            }
        }

        public static final class Roaming extends PermissionViewModel.PermissionState {

            public static final Roaming INSTANCE = new Roaming();

            private Roaming(){

            }
        }

        public static final class NotRoaming extends PermissionViewModel.PermissionState {

            public static final NotRoaming INSTANCE = new NotRoaming();

            private NotRoaming(){

            }
        }

        public static final class Granted extends PermissionViewModel.PermissionState {

            public static final Granted INSTANCE = new Granted();

            private Granted(){

            }
        }

        public static final class Error extends PermissionViewModel.PermissionState {

            public static final Error INSTANCE = new Error();

            private Error(){

            }
        }

        public static final class Denied extends PermissionViewModel.PermissionState {

            public static final Denied INSTANCE = new Denied();

            private Denied(){

            }
        }

        public static final class PermissionsRequired extends PermissionViewModel.PermissionState {

            @NotNull
            private final List<List<String>> permissions;

            public PermissionsRequired(@NotNull List<? extends List<String>> permissions){
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                // The unchecked cast stores the caller's list reference itself, so the groups are
                // kept exactly as passed.
                this.permissions = (List<List<String>>)permissions;
            }

            @NotNull
            public final List<List<String>> getPermissions(){
                return permissions;
            }
        }

        public static final class BackgroundRequired extends PermissionViewModel.PermissionState {

            @NotNull
            private final List<List<String>> permissions;

            public BackgroundRequired(@NotNull List<? extends List<String>> permissions){
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                // Stores the caller's list reference through an unchecked cast; for
                // emitPermissions this may be an empty list.
                this.permissions = (List<List<String>>)permissions;
            }

            /**
             * 要求が必要な権限のグループです。
             */
            @NotNull
            public final List<List<String>> getPermissions(){
                return permissions;
            }
        }

        public static final class BatteryRestricted extends PermissionViewModel.PermissionState {

            public static final BatteryRestricted INSTANCE = new BatteryRestricted();

            private BatteryRestricted(){

            }
        }

        public static final class Completed extends PermissionViewModel.PermissionState {

            public static final Completed INSTANCE = new Completed();

            private Completed(){

            }
        }

        public static final class Ready extends PermissionViewModel.PermissionState {

            public static final Ready INSTANCE = new Ready();

            private Ready(){

            }
        }
    }
}
