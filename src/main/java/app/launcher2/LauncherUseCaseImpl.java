/*
 * Drives a caller's job through a StatusRepository and a Library. start stores the caller,
 * refreshes the stored status, loads the caller's pause mode, and then starts, restarts or cancels
 * the job. launch and stopJob act on the caller stored by the last start and fall back to
 * handleMissingCaller when none is stored, so start must come first. stopJob either relaunches a
 * download caller's package, or marks the caller pending and asks the JobExecutor to reschedule
 * it, raising the launch count when that succeeds. Rx work logs its errors and is kept in one
 * CompositeDisposable that release clears.
 */
package app.launcher2;

import android.app.job.JobScheduler;

import kotlin.Unit;

import app.executor.JobExecutor;
import app.job.CallerData;
import app.job.JobSetting;
import app.launch.LaunchReason;
import app.library.Library;
import app.model2.PauseMode;
import app.model2.TransferMode;
import app.recorder.StatusRepository;
import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.rx.RxSubscriber;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;
import app.util.TimeUtils;
import app.util.Wrapper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LauncherUseCaseImpl implements LauncherUseCase {
  // Service ids older than one day before now are removed on start.
  private static final long RESCHEDULE_INTERVAL_MS;
  private final CompositeDisposable subscriptions;
  /**
   * Null until start is called; start(null) sets it back to null.
   */
  private CallerData caller;
  private final StatusRepository repo;
  private final Library library;
  private final JobExecutor executor;
  private final Clock clock;
  private final SchedulerProvider schedulers;

  static {
    new LauncherUseCaseImpl.Companion(null);
    RESCHEDULE_INTERVAL_MS = TimeUnit.DAYS.toMillis(1L);
  }

  /**
   * Uses the system clock and the default schedulers.
   */
  public LauncherUseCaseImpl(StatusRepository repo, Library library, JobExecutor executor) {
    this(repo, library, executor, new SystemClockSource(), new DefaultSchedulerProvider());
  }

  public LauncherUseCaseImpl(
      StatusRepository repo,
      Library library,
      JobExecutor executor,
      Clock to,
      SchedulerProvider scheduler) {
    this.repo = repo;
    this.library = library;
    this.executor = executor;
    this.clock = to;
    this.schedulers = scheduler;
    this.subscriptions = new CompositeDisposable();
  }

  @Override
  public void release() {
    // Clears the subscriptions that start and stopJob added.
    this.subscriptions.clear();
  }

  @Override
  public void launch() {
    CallerData current = this.caller;
    if(current == null) {
      this.library.handleMissingCaller();
    } else {
      // Passes true and INTENT here, where stopJob passes false and TIMEOUT.
      this.library.launchPackage(current.getShortCallerPackageName(), true, LaunchReason.INTENT);
    }
  }

  @Override
  public void start(CallerData caller) {
    // The caller is stored before the null check, so start(null) makes later launch and stopJob
    // calls go to handleMissingCaller.
    this.caller = caller;
    // The cutoff is the wall-clock time minus RESCHEDULE_INTERVAL_MS, which is one day, passed
    // through TimeUtils.truncateToDay. For example, a time of 86,405,000 ms passes 5,000 ms to
    // truncateToDay.
    long today = TimeUtils.truncateToDay$default(this.clock.wallTimeMillis() - RESCHEDULE_INTERVAL_MS, null, 1, null);
    final CallerData current = this.caller;
    if(current != null) {
      // The update runs on the io scheduler, and because of andThen the status is loaded only
      // after the update completes; if the update fails, the handler never runs.
      Single<Wrapper<PauseMode>> statusSingle = this.repo.updateStatus(today)
          .subscribeOn(this.schedulers.io())
          .andThen(this.repo.loadStatus(current.getShortCallerPackageName()));
      final class PauseStatusHandler extends Lambda<Unit> implements Function1<Wrapper<? extends PauseMode>, Unit> {
        PauseStatusHandler() {
          super(1);
        }

        public final void handleStatus(Wrapper<? extends PauseMode> status) {
          PauseMode mode = status.getValue();
          // A missing mode is treated like NOT_PAUSED and starts the job.
          if(mode != null) {
            switch(mode) {
              case NOT_PAUSED:
              case NOT_ALLOW_PAUSE:
                library.startJob(current);
                break;
              case PAUSED_AND_RESTART:
                DebugKt.logMessage("LauncherUseCaseImpl", "required restart.");
                library.restartJob(current);
                break;
              case PAUSED_AND_STOP:
                DebugKt.logMessage("LauncherUseCaseImpl", "already end streaming, stop job.");
                library.cancelJob(current);
            }
          } else {
            library.startJob(current);
          }

        }

        @Override
        public Unit invoke(Wrapper<? extends PauseMode> status) {
          this.handleStatus(status);
          return Unit.INSTANCE;
        }
      }

      // Errors are only logged, and the handle is kept so that release can clear it.
      Disposable disposable = RxSubscriber.subscribeSingle(statusSingle, LogErrorHandler.INSTANCE, new PauseStatusHandler());
      this.subscriptions.add(disposable);
    }

  }

  @Override
  public long getDelay() {
    // Reads the current traffic setting each time it is called, so the value is not cached.
    return repo.getTrafficStatus().getStreamingContinuousMeasureTime();
  }

  @Override
  public void stopJob(JobScheduler scheduler) {
    final CallerData caller = this.caller;
    if(caller == null) {
      this.library.handleMissingCaller();
    } else {
      // For a download caller, the package is relaunched and nothing is rescheduled.
      if(caller.getDownloadType() == TransferMode.DOWNLOAD) {
        this.library.launchPackage(caller.getShortCallerPackageName(), false, LaunchReason.TIMEOUT);
      } else {
        // The caller is marked pending before the delay check, so it stays marked even when no
        // reschedule happens.
        this.library.markPending(caller);
        JobSetting setting = this.repo.getTrafficStatus();
        // For example, a boot interval of 600,000 and a measure time of 120,000 give a delay of
        // 480,000. A negative delay returns without scheduling, but a delay of zero still
        // schedules.
        long delay = setting.getStreamingBootInterval() - setting.getStreamingContinuousMeasureTime();
        if(delay < 0L) {
          return;
        }

        Completable rescheduled = this.executor.launchIfNeeded(scheduler, caller, delay).flatMapCompletable(started -> {
          CompletableSource result;
          // The caller's launch counter is raised only when the executor reports the job started.
          if(started) {
            result = this.repo.incrementLaunchCount(caller.getShortCallerPackageName());
          } else {
            DebugKt.logMessage("LauncherUseCaseImpl", "failed to reschedule job.");
            result = Completable.complete();
          }

          return result;
        });
        // Errors go to LogDelayErrorHandler, and completion is ignored.
        Disposable disposable = RxSubscriber.subscribeCompletable(rescheduled, LogDelayErrorHandler.INSTANCE, EmptyAction.INSTANCE);
        this.subscriptions.add(disposable);
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
