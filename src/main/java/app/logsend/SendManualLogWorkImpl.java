/*
 * Runs one log-send job per send call. After the permission check and the isConnected checks, it
 * cleans already-sent logs, has the cleaner write and pack logs, validates the resulting zip and
 * cleans unsent logs on a positive result. It then removes the work directory. Each job is a
 * Single, mapped to the success or failed WorkerNext within one minute and handed to the consumer.
 * Its subscription is kept in disposables until release. getRepo supplies a CryptoUtil with an
 * overridden key resource.
 */
package app.logsend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import app.config.ConnectivityImpl;
import app.crypto2.CryptoUtil;
import app.crypto2.DefaultCryptoOperations;
import app.crypto2.LogCleaner;
import app.crypto2.LogPacker;
import app.crypto2.LogWriter;
import app.model.WorkerNext;
import app.network.ConnectivityGuard;
import app.network.NetworkConnectivityGuard;
import app.presenter.FileValidator;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;

import kotlin.Pair;

import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.areainfomodule.jniwrapper.JniWrapper;

import kotlin.io.FilesKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 *
 * ログを送信する。
 *
 * 1）権限とネットワーク接続をチェック
 * 2）送信済みのログを整理（7 日）
 * 3）ログを書き出して暗号化パック
 * 4）送信
 * 5）送信できたら未送信のログを整理（7 日）
 * 6）作業フォルダを削除
 */
public final class SendManualLogWorkImpl implements LogSendWork {
    private final Context context;
    private final LogWriter[] writers;
    private final ConnectivityGuard checker;
    private final CompositeDisposable disposables;
    private final Clock clock;
    private final SchedulerProvider scheduler;
    /**
     * Completes the connection check, then the roaming check, then emits true. A failing check
     * errors this Single, which send turns into the failed result.
     */
    private final Single<Boolean> isConnected;

    @SuppressWarnings("unused")
    public SendManualLogWorkImpl(
            Context context,
            LogWriter[] writerRepositories
    ) {
        this(
                context,
                writerRepositories,
                new NetworkConnectivityGuard(
                        "SendManualLogWorkImpl",
                        new ConnectivityImpl(context)
                ),
                new CompositeDisposable(),
                new SystemClockSource(),
                new DefaultSchedulerProvider()
        );
    }

    public SendManualLogWorkImpl(
            Context context,
            LogWriter[] writers,
            ConnectivityGuard checker,
            CompositeDisposable cd,
            Clock to,
            SchedulerProvider scheduler
    ) {
        this.context = context;
        this.writers = writers;
        this.checker = checker;
        this.disposables = cd;
        this.clock = to;
        this.scheduler = scheduler;

        this.isConnected =
                checker.getConnectionCheck()
                        .andThen(checker.roamingCompletable(null))
                        .andThen(Single.just(true));
    }

    /**
     * Emits (sent, written) from the validator when a zip exists, and (false, true) when there is
     * none. Only a true sent flag triggers deleteUnsent, which is awaited with blockingGet before
     * the work directory is removed. On errors the directory is removed too. No-network and
     * roaming errors are logged as plain messages, and any other error goes through logThrowable.
     */
    private Single sendArchive(
            FileValidator vr,
            final File zipFile,
            final Boolean written,
            final File workDirectory,
            final long currentTime,
            final LogWriter[] rs,
            final LogCleaner creator
    ) {
        return ((null != zipFile) ? vr.isValidFile(zipFile).map(sent -> new Pair<>(sent, written)) : Single.just(new Pair<>(false, true)))
                .doOnSuccess(pair -> {
                    if (pair.component1()) creator.deleteUnsent(currentTime, rs, 7).blockingGet();
                    deleteDir(workDirectory);
                })
                .doOnError(x -> {
                    deleteDir(workDirectory);
                    if (checker.isNoNetworkError(x) || checker.isRoamingError(x)) {
                        DebugKt.logMessage("SendManualLogWorkImpl", x.getMessage());
                    } else {
                        DebugKt.logThrowable(x);
                    }
                });
    }

    /**
     * Catches and logs failures, so a cleanup problem inside doOnSuccess or doOnError does not
     * change the job's outcome.
     */
    private void deleteDir(File workDirectory) {
        try {
            FilesKt.deleteRecursively(workDirectory);
        } catch (Exception e) {
            DebugKt.logException(e);
        }
    }

    /**
     * Only errors that reach the subscriber end up here, since the permitted path already maps
     * errors to failed with onErrorReturnItem.
     */
    private static void logError(Throwable throwable) {
        DebugKt.logThrowable(throwable);
    }

    @Override
    public void release() {
        disposables.dispose();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void send(
            final FileValidator repo,
            final File filesDir,
            final LogPacker packer,
            final LogCleaner creator,
            final WorkerNext success,
            final WorkerNext failed,
            final Consumer<WorkerNext> consumer
    ) {
        final Single<WorkerNext> result;
        // Requires ACCESS_NETWORK_STATE plus either location permission. For example, network
        // state with only coarse location passes, while network state alone yields failed without
        // touching the network or files.
        if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) &&
                (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION))) {
            // The whole chain, including checks and packing, must finish within one minute. A
            // timeout or any other error becomes failed, and any emitted pair becomes success
            // whatever its flags.
            result = isConnected.subscribeOn(scheduler.io2())
                    .observeOn(scheduler.io2())
                    // ここの時点でディレクトリの準備をする
                    .flatMap((Boolean aBoolean) -> {
                        // deleteSent and writeAndPack share this timestamp; deleteUnsent instead
                        // receives the time carried in the packed result.
                        final long currentTime = clock.wallTimeMillis();
                        return creator.deleteSent(currentTime, writers, 7)
                                .flatMap((Integer it) -> creator.writeAndPack(filesDir, currentTime, writers, packer))
                                .flatMap(packed -> {
                                    // The packed result is read by position: first the written
                                    // flag, second the work directory, third the archive or null,
                                    // fourth the time passed on to deleteUnsent.
                                    File archiveFile = packed.getThird();
                                    DebugKt.logMessage("SendManualLogWorkImpl", archiveFile == null ? "no log to send. get send log time." : "send log.");
                                    return sendArchive(repo, archiveFile, packed.getFirst(), packed.getSecond(), packed.getFourth(), writers, creator);
                                });
                    })
                    .timeout(1, TimeUnit.MINUTES)
                    .map(pair -> success)
                    .onErrorReturnItem(failed);
        } else {
            DebugKt.logMessage("SendManualLogWorkImpl", "no permissions.");
            result = Single.just(failed)
                    .subscribeOn(scheduler.io2())
                    .observeOn(scheduler.io2());
        }
        // The subscription is kept so that release can cancel a job still in progress.
        Disposable d = result.subscribe(
                consumer,
                SendManualLogWorkImpl::logError
        );
        disposables.add(d);
    }

    @Override
    public CryptoUtil getRepo() {
        // Each call returns a new instance that overrides only openKeyResource, wrapping a byte
        // array obtained with the context in a stream. All other operations come from
        // DefaultCryptoOperations.
        return new DefaultCryptoOperations() {
            @Override
            public InputStream openKeyResource() {
                return new ByteArrayInputStream(JniWrapper.INSTANCE.a(context));
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
