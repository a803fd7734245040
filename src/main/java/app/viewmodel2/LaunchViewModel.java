/*
 * Backs the launch flow with a session controller, a heartbeat, a speed-test controller and a log
 * executor, and exposes launch completion as LiveData. refreshLaunchInfo runs startSession and
 * then stopSession on the scheduler from io2(). It posts true to launchCompleted when both
 * complete, and sends errors to LaunchErrorHandler. Two boolean flags make the campaign bit 1 and
 * the announcement lookup one-shot for each view model. findAnnouncement compares against the
 * rejection time written by recordUpdateTime. Subscriptions collect in disposables, which
 * onCleared clears.
 */
package app.viewmodel2;

import android.app.Application;
import android.app.job.JobScheduler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.areainfo.convert.EntityMapper;
import app.map.data.Campaign;
import app.map.data.DialogArgument;
import app.map.data.NoticeResponseData;
import app.meter.SpeedTestController;
import app.presenter.SessionController;
import app.presenter.ViewModelProviderFactory;
import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.rx.RxSubscriber;
import app.util.ContextUtils;
import app.viewmodel.HeartBeatUseCase;
import app.viewmodel.ServiceViewModelFactory;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import log.upload.ManualLogWorkerExecutor;
import log.upload.ManualLogWorkerExecutorImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LaunchViewModel extends AndroidViewModel {
    @NotNull
    private final ManualLogWorkerExecutor executor;
    @NotNull
    private final HeartBeatUseCase heartbeat;
    @NotNull
    private final SpeedTestController meterUseCase;
    @NotNull
    private final MutableLiveData<Boolean> launchCompleted;
    /**
     * Set by the first findAnnouncement call and never cleared, so announcements are looked up at
     * most once per view model.
     */
    private boolean announcementRequested;
    /**
     * Set by the first requestCampaign call that carries bit 1; after that, the bit is stripped
     * from later arguments.
     */
    private boolean campaignRequested;
    @NotNull
    private final SchedulerProvider scheduler;
    @NotNull
    private final CompositeDisposable disposables;
    /**
     * Captured once from the application in the constructor and handed, together with packageName,
     * to the log executor by runExecutor.
     */
    private final JobScheduler jobScheduler;
    private final String packageName;
    @NotNull
    private final SessionController repository;

    /**
     * Default wiring: collaborators come from the provider factories, launch completion starts as
     * false and both one-shot flags start unset.
     */
    public LaunchViewModel(@NotNull final Application app) {
        this(
                app,
                new ViewModelProviderFactory(app).create(SessionController.class),
                new ManualLogWorkerExecutorImpl(),
                new ServiceViewModelFactory(app).create(HeartBeatUseCase.class),
                new ServiceViewModelFactory(app).create(SpeedTestController.class),
                new MutableLiveData(false),
                false,
                false,
                new DefaultSchedulerProvider(),
                new CompositeDisposable()
        );
    }

    public LaunchViewModel(
            @NotNull final Application app,
            @NotNull final SessionController mainRepo,
            @NotNull final ManualLogWorkerExecutor executor,
            @NotNull final HeartBeatUseCase heartbeat,
            @NotNull final SpeedTestController meterUseCase,
            @NotNull final MutableLiveData<Boolean> _isAppLaunchCompleted,
            final boolean announcementRequested,
            final boolean campaignRequested,
            @NotNull final SchedulerProvider scheduler,
            @NotNull final CompositeDisposable disposables
    ) {
        super(app);
        this.repository = mainRepo;
        this.executor = executor;
        this.heartbeat = heartbeat;
        this.meterUseCase = meterUseCase;
        this.launchCompleted = _isAppLaunchCompleted;
        this.announcementRequested = announcementRequested;
        this.campaignRequested = campaignRequested;
        this.scheduler = scheduler;
        this.disposables = disposables;

        Object obj = ContextUtils.getJobScheduler(app);
        this.jobScheduler = (JobScheduler) obj;
        this.packageName = app.getPackageName();

        // reset() runs on every construction, before any method of this view model can reach the
        // controller.
        mainRepo.reset();
    }

    @Override
    protected void onCleared() {
        this.disposables.clear();
        super.onCleared();
    }

    public final Campaign requestCampaign(@NotNull EntityMapper.ListMode campaignType, int argument) {
        Intrinsics.checkNotNullParameter(campaignType, "campaignType");
        // Flag bit 1 is only passed on with the first request.
        if ((argument & 1) != 0) {
            // Example: the first call with argument 3 passes 3 and sets the flag, and every later
            // call with 3 passes 2. Arguments without bit 1 pass through unchanged and leave the
            // flag alone.
            if (this.campaignRequested) {
                argument &= ~1;
            } else {
                this.campaignRequested = true;
            }
        }
        return this.repository.createRecord(campaignType, argument);
    }

    @Nullable
    public final DialogArgument findAnnouncement() {
        DialogArgument result = null;
        if (!this.announcementRequested) {
            // The flag is set before any check, so even a call that finds nothing uses up the
            // single lookup.
            this.announcementRequested = true;
            NoticeResponseData notice = this.repository.getState();
            if (notice != null) {
                if (!notice.isValid()) {
                    notice = null;
                }

                if (notice != null) {
                    DialogArgument candidate = notice.getDialogArg();
                    if (candidate != null) {
                        boolean announcementIsNewer = true;
                        long announcementTimestamp = candidate.getUpdatedAt();
                        long userRejectionTimestamp = this.repository.getNoticeLastRejectedAt();
                        // Only an announcement updated strictly after the last recorded rejection
                        // is returned. With a rejection at 100, updatedAt 100 yields null and 101
                        // yields the dialog argument.
                        if (announcementTimestamp <= userRejectionTimestamp) {
                            announcementIsNewer = false;
                        }

                        if (announcementIsNewer) {
                            result = candidate;
                        }
                    }
                }
            }
        }

        return result;
    }

    @NotNull
    public final LiveData<Boolean> getLaunchCompleted() {
        return this.launchCompleted;
    }

    public final void sendHeartbeat() {
        this.heartbeat.heartbeat();
    }

    /**
     * Stores the time in the session controller through setCampaignLastRejectedAt.
     */
    public final void recordLaunchTime(long time) {
        this.repository.setCampaignLastRejectedAt(time);
    }

    /**
     * The time stored here is the value findAnnouncement compares updatedAt against.
     */
    public final void recordUpdateTime(long time) {
        this.repository.setNoticeLastRejectedAt(time);
    }

    public final void refreshLaunchInfo() {
        // stopSession() is called while the chain is built, but andThen subscribes to its
        // Completable only after the startSession Completable completes. An error from either one
        // skips the completion action.
        Completable completable = this.repository.startSession().subscribeOn(
                this.scheduler.io2()
        ).observeOn(
                this.scheduler.io2()
        ).andThen(
                this.repository.stopSession()
        );

        Intrinsics.checkNotNullExpressionValue(completable, "mainRepo.updateLaunchInf\u2026epo.updateAnnouncement())");
        final class LaunchCompletedAction extends Lambda implements Function0 {
            LaunchCompletedAction() {
                super(0);
            }

            public final void setLaunchCompleted() {
                // postValue is used because the completion callback runs on the io2() scheduler's
                // thread, and LiveData.setValue may only be called on the main thread.
                getLaunchCompletedState(LaunchViewModel.this).postValue(true);
            }

            @Override
            public Object invoke() {
                setLaunchCompleted();
                return Unit.INSTANCE;
            }
        }

        Disposable disposable = RxSubscriber.subscribe(
                completable,
                LaunchErrorHandler.instance,
                new LaunchCompletedAction()
        );

        // Each call adds another subscription, so repeated calls can post true more than once;
        // onCleared clears them all.
        this.disposables.add(disposable);
    }

    public final void checkMeter() {
        this.meterUseCase.start();
    }

    public final void runExecutor() {
        this.executor.schedule(
                this.jobScheduler,
                this.packageName
        );
    }

    /**
     * Gives the local completion action access to the private LiveData field.
     */
    public static final MutableLiveData getLaunchCompletedState(LaunchViewModel viewModel)
    {
        return viewModel.launchCompleted;
    }
}
