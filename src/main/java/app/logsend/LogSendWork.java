/*
 * Declares a releasable log-send job. send runs the work with the given validator, directory,
 * packer and cleaner and hands a WorkerNext to the consumer, and getRepo supplies a CryptoUtil.
 */
package app.logsend;

import app.crypto2.CryptoUtil;
import app.crypto2.LogCleaner;
import app.crypto2.LogPacker;
import app.launcher2.Releasable;
import app.model.WorkerNext;
import app.presenter.FileValidator;

import java.io.File;

import io.reactivex.functions.Consumer;

public interface LogSendWork extends Releasable {
    CryptoUtil getRepo();

    void send(
            FileValidator repo,
            File filesDir,
            LogPacker packer,
            LogCleaner creator,
            WorkerNext success,
            WorkerNext failed,
            Consumer<WorkerNext> consumer
    );
}
