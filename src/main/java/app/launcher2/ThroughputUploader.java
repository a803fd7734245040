/*
 * Contract of an uploader whose work is released through Releasable. startUpload takes the service
 * id, the last run time, the files directory, and the writer, packer and cleaner to use, and
 * reports through RxJava callbacks.
 */
package app.launcher2;

import android.content.Context;

import app.crypto2.CryptoUtil;
import app.crypto2.LogCleaner;
import app.crypto2.LogPacker;
import app.crypto2.LogWriter;

import java.io.File;

/**
 * Sends the logs of a recorder service once its location jobs have ended.
 */
public interface ThroughputUploader extends Releasable {

    CryptoUtil createLocationClient(Context context);

    void refresh();

    LogWriter createUploadClient(Context context);

    void startUpload(String serviceId, long lastRun, File filesDir, LogWriter w, LogPacker packer, LogCleaner creator, boolean sendUploadLog, io.reactivex.functions.Action completed, io.reactivex.functions.Consumer<Boolean> succeed, io.reactivex.functions.Consumer<Throwable> failed);
}
