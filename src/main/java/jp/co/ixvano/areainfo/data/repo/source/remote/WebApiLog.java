package jp.co.ixvano.areainfo.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.ui.response.v1.sendlogmanual.SendLogManualResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * APIログインターフェース。
 */
public interface WebApiLog {
    /**
     * sendLogManualThroughput API を呼び出す。
     *
     * @param apiVersion API version
     * @param urls 送信するマルチパート
     * @return send log result
     */
    @Multipart
    @POST("sendLogManualThroughput")
    Single<SendLogManualResponse> sendLogManualThroughput(
            @Part("apiVersion") RequestBody apiVersion,
            @Part MultipartBody.Part urls
    );
}
