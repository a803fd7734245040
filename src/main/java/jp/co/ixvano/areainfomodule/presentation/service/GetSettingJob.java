/*
 * Runs a one-shot settings fetch as a job: doStartWork asks the WorkScheduler to fetch through a
 * SettingRepository, and the result callback restarts the scheduler for this job and then finishes
 * it. Each dependency may be injected through the constructor; missing ones are created on first
 * use by lazy providers, and the Work controller falls back to the WorkScheduler instance itself.
 * Timeouts finish with true, completion through the callback with false, and shouldBackoff always
 * answers false.
 */
package jp.co.ixvano.areainfomodule.presentation.service;

import android.app.job.JobParameters;

import app.api.SettingRepository;
import app.api.ViewModelFactory;
import app.model.WorkerNext;
import app.sendlog.JobServiceExtensionsKt;
import app.sendlog.Work;
import app.sendlog.WorkScheduler;
import app.util.DebugKt;
import app.worker.WorkerAccessorFactoryImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import work.WorkJobService;

public final class GetSettingJob extends WorkJobService {

    static {
        new Companion(null);
    }

    public GetSettingJob() {
        // Mask 7 sets bits 1, 2 and 4, so all three dependencies are null and come from the lazy
        // defaults.
        this(null, null, null, 7, null);
    }

    /**
     * 設定取得ジョブ
     *
     * @param settingRepository WorkScheduler
     * @param worker            Work
     * @param settingRequest    SettingRepository
     */
    public GetSettingJob(WorkScheduler settingRepository, Work worker, SettingRepository settingRequest) {
        // The service name and worker name are fixed; mask 56 (8 + 16 + 32) leaves the last three
        // super parameters at their defaults.
        super("GetSettingJob", "GetSettingWorkerImpl", new WorkerAccessorFactoryImpl(), null, null, null, 56, null);
        this.settingRepository = settingRepository;
        this.settingWorker = worker;
        this.settingRequest = settingRequest;
        // Lazily creates defaults for dependencies that were not injected.
        final class RepositoryProvider extends Lambda<WorkScheduler> implements Function0<WorkScheduler> {
            RepositoryProvider() {
                super(0);
            }

            @Override
            public final WorkScheduler invoke() {
                WorkScheduler scheduler = GetSettingJob.this.settingRepository;
                return scheduler == null
                        ? JobServiceExtensionsKt.asViewModelFactory(GetSettingJob.this).create(WorkScheduler.class)
                        : scheduler;
            }
        }
        this.repositoryLazy = LazyKt.lazy(new RepositoryProvider());
        final class WorkerProvider extends Lambda<Work> implements Function0<Work> {
            WorkerProvider() {
                super(0);
            }

            @Override
            public final Work invoke() {
                Work work = GetSettingJob.this.settingWorker;
                // With no injected Work, the WorkScheduler is cast to Work, so that object must
                // implement both types or the cast throws ClassCastException.
                return work == null ? (Work) GetSettingJob.this.getRepositoryValue() : work;
            }
        }
        this.workerLazy = LazyKt.lazy(new WorkerProvider());
        final class RequestProvider extends Lambda<SettingRepository> implements Function0<SettingRepository> {
            RequestProvider() {
                super(0);
            }

            @Override
            public final SettingRepository invoke() {
                SettingRepository repository = GetSettingJob.this.settingRequest;
                return repository == null
                        ? new ViewModelFactory(GetSettingJob.this).create(SettingRepository.class)
                        : repository;
            }
        }
        this.requestLazy = LazyKt.lazy(new RequestProvider());
    }

    public /* synthetic */ GetSettingJob(WorkScheduler workScheduler, Work work, SettingRepository settingRepository, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit replaces its argument with null: bit 1 the scheduler, 2 the work, 4 the
        // repository.
        this((i2 & 1) != 0 ? null : workScheduler, (i2 & 2) != 0 ? null : work, (i2 & 4) != 0 ? null : settingRepository);
    }

    private WorkScheduler settingRepository;
    private Work settingWorker;
    private SettingRepository settingRequest;
    /**
     * Each Lazy runs its provider once, on first getValue, so a fallback is built only if it is
     * used.
     */
    private final Lazy repositoryLazy;
    private final Lazy workerLazy;
    private final Lazy requestLazy;

    private final SettingRepository getRequestValue() {
        return (SettingRepository) requestLazy.getValue();
    }

    private final WorkScheduler getRepositoryValue() {
        return (WorkScheduler) repositoryLazy.getValue();
    }

    private static final void onSettingResult(GetSettingJob this$0, WorkerNext workerNext) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The scheduler's restart runs before finish; the WorkerNext value itself is ignored.
        this$0.getRepositoryValue().restart(this$0);
        this$0.finish(false);
    }

    @Override
    public boolean doStartWork() {
        DebugKt.logMessage("GetSettingJob", "onStart");
        WorkScheduler workScheduler = this.getRepositoryValue();
        SettingRepository settingRequest = this.getRequestValue();
        WorkerNext.None none = WorkerNext.None.instance;
        // Both None arguments are passed unchanged; the lambda runs onSettingResult when the fetch
        // reports back.
        workScheduler.fetchSetting(settingRequest, none, none, workerNext -> {
            GetSettingJob.onSettingResult(this, workerNext);
        });
        // Returns true right after starting the fetch; the job ends later in onSettingResult or
        // onTimeout.
        return true;
    }


    @Override
    protected boolean shouldBackoff(JobParameters params) {
        return false;
    }

    @Override
    public void onTimeout() {
        // Unlike the callback path, a timeout finishes with true.
        finish(true);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    @Override
    protected Work getWorkerController() {
        // Resolves the Work on first call, through the fallback in WorkerProvider.
        return (Work) workerLazy.getValue();
    }

}
