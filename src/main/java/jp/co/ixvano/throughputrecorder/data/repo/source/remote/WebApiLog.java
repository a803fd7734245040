package jp.co.ixvano.throughputrecorder.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule.SendLogModuleResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * ログ送信 API
 */
public interface WebApiLog {

    /**
     * ログを送信します。
     */
    @Multipart
    @POST("sendLogModule")
    Single<SendLogModuleResponse> sendLogModule(@Part("apiVersion") RequestBody apiVersion,
                                             @Part MultipartBody.Part speedTestUrl,
                                             @Header("User-Agent") String userAgent);
}
