/*
 * Runs the manual-log upload as a scheduled job service. canRepeat hands the log sender the file
 * validator, log directory, packer and cleaner, and the sender's callback finishes the job, asking
 * for back-off only when the result is a JobBackOff. Each collaborator can be injected through the
 * constructor; any left null is built on first use by a lazy initializer, so defaults that need
 * the service context are created only after it exists. A timeout finishes the job without
 * back-off.
 */
package jp.co.ixvano.areainfo.presentation.service;

import android.app.job.JobParameters;

import app.launcher2.Releasable;
import app.work.TimedJobService;

import app.presenter.FileValidator;
import app.presenter.ViewModelProviderFactory;

import app.logsend.LogSendWork;

import app.crypto2.LogCleaner;
import app.crypto2.LogCleanerImpl;
import app.crypto2.LogPacker;
import app.crypto2.MeasureLogPackerImpl;

import app.config.ArchiveWriter;

import app.model.WorkerNext;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.MapsKt;

import job.scheduler.JobExecutor;

import log.upload.ManualLogSendType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.ranges.RangesKt;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  マニュアルログ送信処理のスケジューラから生成されて完結までを担当する。
 */
public final class SendManualLogJob extends TimedJobService {

    /**
     * Resolves to the injected LogSendWork or a WorkFactory-built one, created once on the first
     * getManager call.
     */
    private final Lazy manager;

    /**
     * Holds the constructor argument, which may be null. Only the viewModelLazy initializer reads
     * it, and it substitutes a default; the uploader, logStorage and logDir fields work the same
     * way with their own lazies.
     */
    private final FileValidator viewModel;

    private final Lazy viewModelLazy;

    private final LogPacker uploader;

    private final Lazy uploaderLazy;

    private final LogCleaner logStorage;

    private final Lazy storageLazy;

    private final File logDir;

    /**
     * Defaults to getFilesDir() on first use. That call needs the service context, so the default
     * is deferred rather than computed in the constructor.
     */
    private final Lazy logDirLazy;

    private final LogCleaner getStorage() {
        return (LogCleaner)this.storageLazy.getValue();
    }

    private final File getLogDir() {
        Object value = this.logDirLazy.getValue();
        // Rejects a null directory from either source before it reaches the sender.
        Intrinsics.checkNotNullExpressionValue(value, "<get-filesDirectory>(...)");
        return (File)value;
    }

    private final LogPacker getUploader() {
        return (LogPacker)this.uploaderLazy.getValue();
    }

    private final FileValidator getViewModel() {
        return (FileValidator)this.viewModelLazy.getValue();
    }

    private final LogSendWork getManager() {
        return (LogSendWork)this.manager.getValue();
    }

    @Override
    public void onTimeout() {
        // Finishes without requesting back-off when the job runs out of time.
        this.finishJob(false);
    }

    private static final void onManagerResult(SendManualLogJob this$0, WorkerNext it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Requests back-off only when the sender reports JobBackOff; None or any other WorkerNext
        // finishes the job normally.
        this$0.finishJob(it instanceof WorkerNext.JobBackOff);
    }

    @Override
    protected Releasable createWork() {
        // The manager doubles as the work object handed to the base class, so this call also
        // forces its lazy creation.
        return this.getManager();
    }

    @Override
    protected boolean shouldStop(JobParameters params) {
        return false;
    }

    @Override
    public boolean canRepeat() {
        WorkerNext nextBackOff;
        // Periodic runs pass None as the next step; any other policy passes a JobBackOff built
        // with Long.MIN_VALUE.
        JobExecutor.RepeatType policy = this.getPolicy();
        if (policy == JobExecutor.RepeatType.PERIODIC) {
            nextBackOff = WorkerNext.None.instance;
        } else {
            nextBackOff = new WorkerNext.JobBackOff(Long.MIN_VALUE);
        }

        final SendManualLogJob job = this;
        // Arguments resolve left to right: the manager first, then viewModel, logDir, uploader and
        // storage. The job is finished from the callback, while canRepeat itself always returns
        // true.
        this.getManager().send(this.getViewModel(), this.getLogDir(), this.getUploader(), this.getStorage(), WorkerNext.None.instance, nextBackOff, result -> {
            onManagerResult(job, result);
        });
        return true;
    }

    private static Map typeNames() {
        ManualLogSendType[] types = ManualLogSendType.values();
        // Capacity follows the enum count but is never below 16. For example, if mapCapacity
        // yields 5 for three types, 16 is used.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
        Map typeNames = (Map)(new LinkedHashMap(capacity));

        // Maps each type's integer to its name in declaration order. If two types share an
        // integer, the later name replaces the earlier one.
        for(int index = 0; index < types.length; ++index) {
            ManualLogSendType it = types[index];
            int key = it.getInteger();
            String name = it.name();
            typeNames.put(key, name);
        }
        return typeNames;
    }

    public SendManualLogJob(LogSendWork manager, FileValidator viewModel, LogPacker uploader, LogCleaner logStorage, File logDir) {
        // typeNames() is evaluated as a super argument, before any field here is assigned, so it
        // cannot rely on instance state.
        super("SendManualLogJob", (app.work.WorkTimer)null, typeNames(), 2, (kotlin.jvm.internal.DefaultConstructorMarker)null);
        this.viewModel = viewModel;
        this.uploader = uploader;
        this.logStorage = logStorage;
        this.logDir = logDir;
        // Each lazy below prefers the injected value and builds a default only on first access, at
        // most once per job instance.
        this.manager = LazyKt.lazy(new ManagerInitializer(manager, this));
        final class ViewModelInitializer extends Lambda<FileValidator> implements kotlin.jvm.functions.Function0<FileValidator> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final FileValidator invoke() {
                FileValidator result = SendManualLogJob.this.viewModel;
                if (result == null) {
                    ViewModelProviderFactory factory = new ViewModelProviderFactory(SendManualLogJob.this);
                    result = factory.create(FileValidator.class);
                }

                return result;
            }
        }
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
        final class UploaderInitializer extends Lambda<LogPacker> implements kotlin.jvm.functions.Function0<LogPacker> {
            UploaderInitializer() {
                super(0);
            }

            @Override
            public final LogPacker invoke() {
                LogPacker result = SendManualLogJob.this.uploader;
                if (result == null) {
                    SendManualLogJob receiver = SendManualLogJob.this;
                    // The default packer needs the manager's repository, so resolving the uploader
                    // also creates the manager.
                    result = new MeasureLogPackerImpl(new ArchiveWriter(), receiver.getManager().getRepo());
                }

                return result;
            }
        }
        this.uploaderLazy = LazyKt.lazy(new UploaderInitializer());
        final class StorageInitializer extends Lambda<LogCleaner> implements kotlin.jvm.functions.Function0<LogCleaner> {
            StorageInitializer() {
                super(0);
            }

            @Override
            public final LogCleaner invoke() {
                LogCleaner result = SendManualLogJob.this.logStorage;
                if (result == null) {
                    result = new LogCleanerImpl();
                }

                return result;
            }
        }
        this.storageLazy = LazyKt.lazy(new StorageInitializer());
        final class LogDirInitializer extends Lambda<File> implements kotlin.jvm.functions.Function0<File> {
            LogDirInitializer() {
                super(0);
            }

            @Override
            public final File invoke() {
                File result = SendManualLogJob.this.logDir;
                if (result == null) {
                    // Falls back to the app's private files directory from the service context.
                    result = SendManualLogJob.this.getFilesDir();
                }

                return result;
            }
        }
        this.logDirLazy = LazyKt.lazy(new LogDirInitializer());
    }

    public static SendManualLogJob create(LogSendWork manager, FileValidator viewModel, LogPacker uploader, LogCleaner logStorage, File logDir, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each mask bit discards one argument so its lazy default is used: 1 manager, 2 viewModel,
        // 4 uploader, 8 logStorage, 16 logDir. For example, mask 5 defaults the manager and
        // uploader and keeps the other three as passed.
        if ((mask & 1) != 0) {
            manager = null;
        }

        if ((mask & 2) != 0) {
            viewModel = null;
        }

        if ((mask & 4) != 0) {
            uploader = null;
        }

        if ((mask & 8) != 0) {
            logStorage = null;
        }

        if ((mask & 16) != 0) {
            logDir = null;
        }

        return new SendManualLogJob(manager, viewModel, uploader, logStorage, logDir);
    }

    public SendManualLogJob() {
        // All-null arguments make every collaborator a lazily built default; the framework creates
        // services through this no-argument constructor.
        this(null, null, null, null, null);
    }

    /**
     * Holds no members; the static block builds one instance and discards it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    } static {

        new Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
    }
}
