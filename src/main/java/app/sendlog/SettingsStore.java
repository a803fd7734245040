/*
 * Contract for log-sending work. It covers building a CryptoUtil from a context, scheduling by
 * preference key and interval, loading LogWriter arrays from a job's PersistableBundle, and
 * processing a file with an uploader, packer and cleaner. File processing takes success and
 * failure WorkerNext values and a completion consumer.
 */
package app.sendlog;

import android.content.Context;
import android.os.PersistableBundle;

import java.io.File;

import app.api.FileUploader;
import app.crypto2.CryptoUtil;
import app.crypto2.LogCleaner;
import app.crypto2.LogPacker;
import app.crypto2.LogWriter;
import app.model.WorkerNext;

import io.reactivex.functions.Consumer;

public interface SettingsStore {
    CryptoUtil buildConfig(Context context);
    void scheduleAt(Context context, String pref, long interval);
    LogWriter[] loadSettings(Context context, PersistableBundle bundle);
    void processFile(FileUploader uploader,File source, LogWriter[] next,
                     LogPacker packer,
                     LogCleaner cleaner,
                     WorkerNext onUploadSuccess,
                     WorkerNext onUploadFailure,
                     Consumer<WorkerNext> onCompleted);
}
