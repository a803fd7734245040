/*
 * Timed job that uploads log files for a service id read from its job parameters. It hands the log
 * directory, an upload client, a log packer and a log cleaner to ThroughputUploader.startUpload
 * together with three callbacks that end the job. Every collaborator is lazy. A constructor
 * argument wins; otherwise a default is built: a packer from ArchiveWriter plus the uploader's
 * CryptoUtil, a LogCleanerImpl, and the app files directory. The timeout and stop hooks call
 * refresh on the uploader.
 */
package jp.co.ixvano.throughputrecorder.presentation.service;

import app.config.ArchiveWriter;
import app.crypto2.CryptoUtil;
import app.crypto2.LogCleaner;
import app.crypto2.LogCleanerImpl;
import app.crypto2.LogPacker;
import app.crypto2.MeasureLogPackerImpl;
import app.executor.JobParameterReader;
import app.launcher2.Releasable;
import app.launcher2.ThroughputUploader;
import app.util.DebugKt;
import app.work.TimedJobService;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 送信ジョブ
 *
 * @param recorder           ログ送信実装機能インスタンス
 * @param sender             計測データパックサービス
 * @param policy             計測データ削除サービス
 * @param logDirectory       ログ格納場所
 * @param packContext        Context
 */
@SuppressLint({"MissingPermission"})
public final class SendLogJob extends TimedJobService {
    // Margin subtracted from the job's timeout before the upload starts; it is set to 15 000 ms in
    // the static initializer.
    private static final long LOOKBACK_MILLIS;
    // Lazily resolved uploader. It is also the Releasable returned by createWork and the source of
    // the upload client and of the packer's CryptoUtil.
    private final Lazy delegate;
    // sender, policy2 and logDirectory hold the raw, possibly null constructor arguments. The
    // matching Lazy fields resolve defaults for them, and the job reads them only through the
    // getters.
    private final LogPacker sender;
    private final Lazy senderLazy;
    private final LogCleaner policy2;
    private final Lazy policyLazy;
    private final File logDirectory;
    private final Lazy logDirectoryLazy;
    private final Context context;

    private final ThroughputUploader getDelegate() {
        Lazy lazy = this.delegate;
        return (ThroughputUploader) lazy.getValue();
    }


    private final LogPacker getSender() {
        Lazy lazy = this.senderLazy;
        return (LogPacker) lazy.getValue();
    }

    private final LogCleaner getPolicy2() {
        Lazy lazy = this.policyLazy;
        return (LogCleaner) lazy.getValue();
    }

    private final File getLogDirectory() {
        Lazy lazy = this.logDirectoryLazy;
        Object value = lazy.getValue();
        return (File) value;
    }

    private static void onWorkCompleted(SendLogJob job) {
        DebugKt.logMessage("SendLogJob", "completed work.");
        job.finishJob(false);
    }

    // Called for each result. The job finishes only when end is true, so a false result keeps it
    // running and waiting for more.
    private static void onWorkResult(SendLogJob job, Boolean end) {
        DebugKt.logMessage("SendLogJob", "succeed(" + end + ") work.");
        if (end) {
            job.finishJob(false);
        }

    }

    private static void onWorkFailed(SendLogJob job, Throwable error) {
        DebugKt.logThrowable(error);
        job.finishJob(false);
    }

    @Override
    public void onTimeout() {
        // refresh is called both here and in shouldStop, so the uploader gets the same signal on
        // timeout and on stop.
        this.getDelegate().refresh();
        this.finishJob(false);
    }

    /**
     * @return Releasable インスタンス
     */
    @Override
    protected Releasable createWork() {
        return this.getDelegate();
    }

    @Override
    protected boolean shouldStop(JobParameters params) {
        this.getDelegate().refresh();
        return false;
    }

    @Override
    public boolean canRepeat() {
        String serviceId = (new JobParameterReader(this.getJobParameters())).serviceIdOrNull();
        // Without a service id nothing is uploaded and the job reports false.
        if (serviceId == null || serviceId.isEmpty()) {
            DebugKt.logMessage("SendLogJob", "log send  service id is empty.");
            return false;
        } else {
            // Upload budget: for example, a 60 000 ms timeout gives 60 000 − 15 000 = 45 000 ms.
            long activeTraffic = this.getTimeoutMillis() - LOOKBACK_MILLIS;
            ThroughputUploader uploader = this.getDelegate();
            File directory = this.getLogDirectory();
            // Same lazy instance as uploader; it builds the upload client from the chosen context.
            ThroughputUploader clientSource = this.getDelegate();
            Context packContext = this.context;
            // The injected context wins; otherwise the service's base context is used for the
            // upload client.
            if (packContext == null) {
                packContext = this.getBaseContext();
            }
            // Arguments are passed in this order: id, budget, directory, client, packer, cleaner,
            // a true flag, then the completion, per-result and failure callbacks. getSender may
            // build a packer that calls getDelegate, which is already resolved by this point.
            uploader.startUpload(serviceId, activeTraffic, directory, clientSource.createUploadClient(packContext), this.getSender(),
                    this.getPolicy2(), true, () -> onWorkCompleted(this), end -> onWorkResult(this, end),
                    error -> onWorkFailed(this, error));
            return true;
        }
    }

    public SendLogJob() {
        // 31 sets all five mask bits, so every argument is null and every dependency falls back to
        // its default.
        this(null, null, null, null, null, 31, null);
    }

    public SendLogJob(ThroughputUploader recorder, LogPacker sender, LogCleaner policy, File logDirectory, Context packContext) {
        super("SendLogJob", null, null, 6, null);
        this.sender = sender;
        this.policy2 = policy;
        this.logDirectory = logDirectory;
        this.context = packContext;
        // Each Lazy only wraps a lambda here. Nothing is resolved until a getter first runs, so
        // getBaseContext and getFilesDir are not called during construction.
        this.delegate = LazyKt.lazy(new SendLogJobDelegateInit(recorder, this));
        this.senderLazy = LazyKt.lazy(new SwRecorder(this));
        this.policyLazy = LazyKt.lazy(new SwParameter(this));
        this.logDirectoryLazy = LazyKt.lazy(new SwDownloader(this));
    }


    /**
     * デフォルト引数用コンストラクタ(mask のビットが立つ引数は null).
     */
    public SendLogJob(ThroughputUploader recorder, LogPacker sender, LogCleaner policy, File logDirectory, Context packContext, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : recorder, (mask & 2) != 0 ? null : sender, (mask & 4) != 0 ? null : policy,
                (mask & 8) != 0 ? null : logDirectory, (mask & 16) != 0 ? null : packContext);
    }

    /**
     * 計測データパックサービスの遅延初期化(未指定時は生成する).
     */
    private static final class SwRecorder extends Lambda<LogPacker> implements Function0<LogPacker> {
        private final SendLogJob job;

        SwRecorder(SendLogJob job) {
            super(0);
            this.job = job;
        }

        @Override
        public final LogPacker invoke() {
            // An injected packer wins. Otherwise a MeasureLogPackerImpl is built from a new
            // ArchiveWriter and a CryptoUtil from the uploader, using the base context even when
            // packContext was injected.
            LogPacker packer = job.sender;
            if (packer == null) {
                ArchiveWriter writer = new ArchiveWriter();
                ThroughputUploader uploader = job.getDelegate();
                Context baseContext = job.getBaseContext();
                CryptoUtil cryptoUtil = uploader.createLocationClient(baseContext);
                packer = new MeasureLogPackerImpl(writer, cryptoUtil);
            }
            return packer;
        }
    }

    /**
     * 計測データ削除サービスの遅延初期化(未指定時は生成する).
     */
    private static final class SwParameter extends Lambda<LogCleaner> implements Function0<LogCleaner> {
        private final SendLogJob job;

        SwParameter(SendLogJob job) {
            super(0);
            this.job = job;
        }

        @Override
        public final LogCleaner invoke() {
            LogCleaner cleaner = job.policy2;
            // A null constructor argument yields a new LogCleanerImpl, created once and kept by
            // the Lazy.
            return cleaner == null ? new LogCleanerImpl() : cleaner;
        }
    }

    /**
     * ログ格納場所の遅延初期化(未指定時はアプリのファイルディレクトリ).
     */
    private static final class SwDownloader extends Lambda<File> implements Function0<File> {
        private final SendLogJob job;

        SwDownloader(SendLogJob job) {
            super(0);
            this.job = job;
        }

        @Override
        public final File invoke() {
            File file = job.logDirectory;
            // A null directory falls back to the app's files directory.
            return file == null ? job.getFilesDir() : file;
        }
    }

    /**
     * コンパニオンオブジェクト.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
        // 15 seconds converts to 15 000 ms.
        LOOKBACK_MILLIS = TimeUnit.SECONDS.toMillis(15L);
    }
}
