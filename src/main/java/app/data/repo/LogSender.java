/*
 * Uploads a log archive to a remote log endpoint and reports whether the server accepted it.
 * isValidFile turns the file into multipart parts and sends them via WebApiLog on the io
 * scheduler. It then maps the response's numeric result code to a Boolean. The Boolean reflects
 * the server's answer rather than any local inspection of the file.
 */
package app.data.repo;

import app.presenter.FileValidator;
import app.remote.MultipartRequestFactory;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.File;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiLog;
import jp.co.ixvano.areainfo.server.ui.response.v1.sendlogmanual.SendLogManualResponse;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class LogSender implements FileValidator {
    private final WebApiLog webApiLog;
    private final SchedulerProvider scheduler;

    public LogSender(WebApiLog webApiLog) {
        this(webApiLog, new DefaultSchedulerProvider());
    }

    public LogSender(WebApiLog webApiLog, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(webApiLog, "webApiLog");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.webApiLog = webApiLog;
        this.scheduler = scheduler;
    }

    /**
     * Takes the Pair from createParts and sends it. The first element is cast to the request body
     * and the second to the file part, so a pair holding other types fails with ClassCastException
     * inside the stream.
     */
    private static SingleSource<SendLogManualResponse> sendLog(LogSender this$0, Pair dstr$version$file) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dstr$version$file, "$dstr$version$file");
        RequestBody version = (RequestBody) dstr$version$file.component1();
        MultipartBody.Part file = (MultipartBody.Part) dstr$version$file.component2();
        return this$0.webApiLog.sendLogManualThroughput(version, file);
    }

    /**
     * Only a result code of 0 counts as success: 0 gives true, and 1 or any other value gives
     * false. A missing result throws, which turns the Single into an error.
     */
    private static Boolean isResultOk(SendLogManualResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Number number = response.getResult();
        if (number == null) {
            throw new IllegalArgumentException("result is null.");
        }
        return Boolean.valueOf(number.intValue() == 0);
    }

    @Override
    public Single<Boolean> isValidFile(File archiveFile) {
        Intrinsics.checkNotNullParameter(archiveFile, "archiveFile");
        // Single.just evaluates createParts immediately on the caller's thread when isValidFile
        // runs. Only the upload in flatMap and the mapping after observeOn run on the io
        // scheduler.
        Single<Boolean> single = Single.just(new MultipartRequestFactory().createParts("3", archiveFile))
                .observeOn(this.scheduler.io())
                .flatMap(pair -> LogSender.sendLog(this, pair))
                .map(LogSender::isResultOk);
        Intrinsics.checkNotNullExpressionValue(single, "just(WebApiUtility().cre…OK)\n                    }");
        return single;
    }
}
