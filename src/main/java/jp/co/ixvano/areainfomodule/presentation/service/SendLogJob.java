/*
 * Runs a scheduled job that loads log writers from a settings store and passes them, with an
 * uploader, a files directory, a packer and a cleaner, to the store's processFile. It then
 * finishes or reschedules according to the WorkerNext value the store sends back. Every
 * collaborator can be injected through the constructor. Each one left null is built on first use
 * by its lazy initializer, so the platform can also create the job through the no-argument
 * constructor. handleWorkerNext is reached only through the callback that doStartWork passes to
 * processFile.
 */
package jp.co.ixvano.areainfomodule.presentation.service;

import android.app.job.JobParameters;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ThrowingConsumer;
import app.config.ArchiveWriter;
import app.crypto2.CryptoUtil;
import app.crypto2.LogCleaner;
import app.crypto2.LogCleanerImpl;
import app.crypto2.LogPacker;
import app.crypto2.LogWriter;
import app.crypto2.MeasureLogPackerImpl;
import app.api.FileUploader;
import app.api.ViewModelFactory;
import app.model.WorkerNext;
import app.sendlog.JobServiceExtensionsKt;
import app.sendlog.SettingsStore;
import app.sendlog.Work;
import app.worker.WorkerAccessorFactoryImpl;
import app.worker.WorkerStatusListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import work.WorkJobService;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * shouldBackoff always answers false, so later runs are scheduled only through the scheduleAt call
 * in handleWorkerNext.
 */
public final class SendLogJob extends WorkJobService {

    /**
     * Injected collaborators, any of which may be null; when one is null, the matching lazy below
     * supplies a default.
     */
    private final SettingsStore settingsStore;
    private final Work work;
    private final FileUploader fileUploader;
    private final LogPacker packer;
    private final LogCleaner cleaner;
    private final File filesDir;

    /**
     * Prefers the injected store and otherwise asks the view-model factory derived from this
     * service for one. It is resolved once, and every later getSettingsStore call returns that
     * same instance.
     */
    private final Lazy<SettingsStore> settingsStoreLazy = LazyKt.lazy(
            new Function0<SettingsStore>() {
                @Override
                public final SettingsStore invoke() {
                    SettingsStore settingsStore = settingsStoreOf(SendLogJob.this);
                    return settingsStore == null ? JobServiceExtensionsKt.asViewModelFactory(SendLogJob.this).create(SettingsStore.class) : settingsStore;
                }
            }
    );

    /**
     * Without an injected Work, the resolved settings store is cast to Work. That store must
     * therefore also implement Work, or the first getWorkerController call throws
     * ClassCastException.
     */
    private final Lazy<Work> workLazy = LazyKt.lazy(
            new Function0<Work>() {
                @Override
                @NonNull
                public final Work invoke() {
                    Work work = workOf(SendLogJob.this);
                    return work == null ? (Work) resolvedSettingsStoreOf(SendLogJob.this) : work;
                }
            }
    );

    private final Lazy<FileUploader> fileUploaderLazy = LazyKt.lazy(
            new Function0<FileUploader>() {
                @Override
                @NonNull
                public final FileUploader invoke() {
                    FileUploader fileUploader = fileUploaderOf(SendLogJob.this);
                    return fileUploader == null ? new ViewModelFactory(SendLogJob.this).create(FileUploader.class) : fileUploader;
                }
            }
    );

    /**
     * The default packer combines a fresh ArchiveWriter with the CryptoUtil that the settings
     * store builds from this service's base context.
     */
    private final Lazy<LogPacker> packerLazy = LazyKt.lazy(
            new Function0<LogPacker>() {
                @Override
                @NonNull
                public final LogPacker invoke() {
                    LogPacker packer = packerOf(SendLogJob.this);
                    if (packer == null) {
                        ArchiveWriter archiveWriter = new ArchiveWriter();
                        SettingsStore settingsStore = resolvedSettingsStoreOf(SendLogJob.this);
                        Context baseContext = SendLogJob.this.getBaseContext();
                        // A service's base context is attached only after construction, which is
                        // why this runs lazily rather than in the constructor. The check fails
                        // fast if the context is still missing.
                        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
                        CryptoUtil cryptoUtil = settingsStore.buildConfig(
                                baseContext
                        );
                        packer = new MeasureLogPackerImpl(archiveWriter, cryptoUtil);
                    }
                    return packer;
                }
            }
    );

    /**
     * Falls back to a new LogCleanerImpl when none was injected.
     */
    private final Lazy<LogCleaner> cleanerLazy = LazyKt.lazy(
            new Function0<LogCleaner>() {
                @Override
                @NonNull
                public final LogCleaner invoke() {
                    LogCleaner cleaner = cleanerOf(SendLogJob.this);
                    return cleaner == null ? new LogCleanerImpl() : cleaner;
                }
            }
    );

    /**
     * Falls back to the app's internal files directory from getFilesDir.
     */
    private final Lazy<File> filesDirLazy = LazyKt.lazy(
            new Function0<File>() {
                @Override
                @NonNull
                public final File invoke() {
                    File filesDir = filesDirOf(SendLogJob.this);
                    return filesDir == null ? SendLogJob.this.getFilesDir() : filesDir;
                }
            }
    );

    static {
        new Companion(null);
    }

    /**
     * Platform entry point: mask 127 sets all seven low bits, so the default-argument constructor
     * nulls every argument and each collaborator comes from its lazy default.
     */
    public SendLogJob() {
        this(null, null, null, null,
            null, null, null, 127, null);
    }

    public SendLogJob(@Nullable SettingsStore settingsStore, @Nullable Work work,
                      @Nullable WorkerStatusListener workerStatusListener,
                      @Nullable FileUploader fileUploader,
                      @Nullable LogPacker packer, @Nullable LogCleaner cleaner,
                      @Nullable File filesDir) {
        // The status listener goes only to the superclass, while the other arguments are kept for
        // the lazies.
        super(
                "SendLogJob",
                "SendLogWorkerImpl",
                new WorkerAccessorFactoryImpl(),
                null,
                workerStatusListener,
                null,
                40,
                null
        );
        this.settingsStore = settingsStore;
        this.work = work;
        this.fileUploader = fileUploader;
        this.packer = packer;
        this.cleaner = cleaner;
        this.filesDir = filesDir;
    }

    // Default-argument constructor: each set bit of the mask replaces the matching argument with null.
    public SendLogJob(SettingsStore settingsStore, Work work, WorkerStatusListener workerStatusListener,
                      FileUploader fileUploader, LogPacker packer, LogCleaner cleaner, File filesDir,
                      int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x0A sets bits 2 and 8, so work and fileUploader become null and the other
        // five arguments pass through unchanged.
        this((mask & 1) != 0 ? null : settingsStore, (mask & 2) != 0 ? null : work,
                (mask & 4) != 0 ? null : workerStatusListener, (mask & 8) != 0 ? null : fileUploader,
                (mask & 0x10) != 0 ? null : packer, (mask & 0x20) != 0 ? null : cleaner,
                (mask & 0x40) != 0 ? null : filesDir);
    }

    /**
     * These static accessors let the anonymous lazy initializers read the injected fields.
     */
    public static final LogCleaner cleanerOf(SendLogJob job) {
        return job.cleaner;
    }

    public static final File filesDirOf(SendLogJob job) {
        return job.filesDir;
    }

    public static final LogPacker packerOf(SendLogJob job) {
        return job.packer;
    }

    public static final FileUploader fileUploaderOf(SendLogJob job) {
        return job.fileUploader;
    }

    public static final SettingsStore settingsStoreOf(SendLogJob job) {
        return job.settingsStore;
    }

    public static final Work workOf(SendLogJob job) {
        return job.work;
    }

    /**
     * Unlike settingsStoreOf, this goes through the lazy, so it gives the injected or
     * factory-built store rather than the raw field.
     */
    public static final SettingsStore resolvedSettingsStoreOf(SendLogJob job) {
        return job.getSettingsStore();
    }

    /**
     * The Work handed to WorkJobService as the controller, resolved on the first call.
     */
    @Nullable
    @Override
    protected Work getWorkerController() {
        return workLazy.getValue();
    }

    @Override
    protected boolean shouldBackoff(@Nullable JobParameters jobParameters) {
        return false;
    }

    private final LogCleaner getCleaner() {
        return cleanerLazy.getValue();
    }

    private final File getFilesDirectory() {
        return filesDirLazy.getValue();
    }

    private final LogPacker getPacker() {
        return packerLazy.getValue();
    }

    private final FileUploader getFileUploader() {
        return fileUploaderLazy.getValue();
    }

    private final SettingsStore getSettingsStore() {
        return settingsStoreLazy.getValue();
    }

    @Override
    public boolean doStartWork() {
        JobParameters params = getJobParameters();
        // The job's extras are passed when parameters exist and null otherwise, so loadSettings
        // must accept null extras.
        LogWriter[] value = getSettingsStore().loadSettings(
                SendLogJob.this,
                params == null ? null : params.getExtras()
        );
        // Each getter runs its lazy initializer on first use, so defaults such as the packer's
        // CryptoUtil are built here at the start of the first run.
        SettingsStore settingsStore = getSettingsStore();
        FileUploader fileUploader = getFileUploader();
        File filesDirectory = getFilesDirectory();
        LogPacker packer = getPacker();
        LogCleaner cleaner = getCleaner();

        // Outcome passed first to processFile: 12 hours, which is 43,200,000 ms, under the
        // accessor name "SendLog". handleWorkerNext turns it into scheduleAt before finish(false).
        final WorkerNext onNextSuccess =
                new WorkerNext.JobBackOffWithAccessor(
                        TimeUnit.HOURS.toMillis(12),
                        "SendLog"
                );

        // Outcome passed second: a plain JobBackOff of 10 minutes (600,000 ms). handleWorkerNext
        // answers it with finish(true) and does not read the interval.
        final WorkerNext onNextFailure =
                new WorkerNext.JobBackOff(
                        TimeUnit.MINUTES.toMillis(10)
                );

        settingsStore.processFile(
                fileUploader,
                filesDirectory,
                value,
                packer,
                cleaner,
                onNextSuccess,
                onNextFailure,
                new io.reactivex.functions.Consumer<WorkerNext>() {
                    @Override
                    public void accept(@NonNull WorkerNext workerNext) {
                        // Every WorkerNext that processFile emits goes to handleWorkerNext, the
                        // only place besides onTimeout where this run finishes.
                        SendLogJob.handleWorkerNext(
                                SendLogJob.this,
                                workerNext
                        );
                    }
                }
        );
        // Returned for every run; the job's end is reported later through finish.
        return true;
    }

    @Override
    public void onTimeout() {
        // A timed-out run finishes with false, the same value used for accessor and unrecognized
        // outcomes.
        finish(false);
    }

    /**
     * Example: the 12-hour outcome built in doStartWork leads to scheduleAt(job, "SendLog",
     * 43200000) and then finish(false). A JobBackOff leads to finish(true), and any other value
     * leads to finish(false).
     */
    private static void handleWorkerNext(final SendLogJob job, WorkerNext workerNext) {
        // The anonymous consumer passes the enclosing job explicitly, and a null job throws here.
        Intrinsics.checkNotNullParameter(job, "this$0");
        if (workerNext instanceof WorkerNext.JobBackOffWithAccessor) {
            job.getSettingsStore().scheduleAt(
                    job,
                    ((WorkerNext.JobBackOffWithAccessor) workerNext).getAccessorName(),
                    ((WorkerNext.JobBackOffWithAccessor) workerNext).getInterval()
            );
        } else if (workerNext instanceof WorkerNext.JobBackOff) {
            // This is the only branch that finishes with true; the return skips the finish(false)
            // below, so finish runs once.
            job.finish(true);
            return;
        }
        job.finish(false);
    }

    /**
     * Holds no members; the static initializer builds one instance and discards it.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
