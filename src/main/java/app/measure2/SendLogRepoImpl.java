/*
 * Uploads a log archive as a multipart request and queries the server's send-log time. upload
 * builds a version body and a file part using the literal "3", sends them with the uuid as the
 * device id, and returns the send-log time from the response. getLastUploadId calls getSendLogTime
 * with "1" and maps the response to a Long through ResponseMappersKt.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.areainfo.convert2.ResponseMappersKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.File;

import jp.co.ixvano.areainfo.server.module.response.v1.getsendlogtime.GetSendLogTimeResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule.SendLogModuleResponse;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApiLog;

import app.remote.WebApiBuilder;
import app.remote.MultipartRequestFactory;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.FileUploader;

import kotlin.Pair;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.prefs.PreferenceDelegates;

import kotlin.reflect.KProperty;

public final class SendLogRepoImpl implements FileUploader {

    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(
            SendLogRepoImpl.class, "workerFluxInterval", "getWorkerFluxInterval()Ljava/lang/Long;",
            0))};
    private final SharedPreferences pref;
    private final WebApi webApi;
    private final WebApiLog webApiLog;

    public SendLogRepoImpl(SharedPreferences pref) {
        this(pref, new WebApiBuilder().createWebApi(), new WebApiBuilder().createWebApiLog());
    }

    public SendLogRepoImpl(SharedPreferences pref, WebApi webApi, WebApiLog webApiLog) {
        this.pref = pref;
        this.webApi = webApi;
        this.webApiLog = webApiLog;
        PreferenceDelegates.sharedPreference(pref, "send_log.key_l_variable_interval");
    }

    private static final Long toSendLogTimeLong(GetSendLogTimeResponse it) {
        return ResponseMappersKt.toSendLogTime(it);
    }

    /**
     * The first pair component is the version body and the second the file part; the uuid from
     * upload becomes the device id argument.
     */
    private static final SingleSource<SendLogModuleResponse> sendLogModuleRequest(SendLogRepoImpl this$0,
            String deviceId, Pair<RequestBody, MultipartBody.Part> $dstr$version$file) {
        RequestBody version = $dstr$version$file.component1();
        MultipartBody.Part file = $dstr$version$file.component2();
        return this$0.webApiLog.sendLogModule(version, file, deviceId);
    }

    private static final Long extractSendLogTime(SendLogModuleResponse it) {
        return it.getSendLogTime();
    }

    @Override
    public Single<Long> upload(String uuid, File archiveFile) {
        // The argument of Single.just is evaluated when upload is called, not on subscription. An
        // exception from createParts is therefore thrown out of upload instead of becoming the
        // Single's error.
        return Single.just(new MultipartRequestFactory().createParts("3", archiveFile))
                .flatMap(pair -> sendLogModuleRequest(this, uuid, pair))
                .map(response -> extractSendLogTime(response));
    }

    @Override
    public Single<Long> getLastUploadId() {
        // Unlike ModuleThroughputRepoImpl.loadResults, no scheduler is applied here, so the
        // caller's subscription decides where the request starts.
        return this.webApi.getSendLogTime("1").map(response -> toSendLogTimeLong(response));
    }
}
