package jp.co.ixvano.areainfomodule.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule.SendLogModuleResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Logのinterface
 */
public interface WebApiLog {
    /**
     * Module用ログ送信API
     *
     * @param aVer api情報
     * @param logRequest 送信するログのパート
     * @return レスポンス
     */
    @Multipart
    @POST("sendLogModule")
    Single<SendLogModuleResponse> sendLogModule(
            @Part("apiVersion") RequestBody aVer,
            @Part MultipartBody.Part logRequest
    );

    /**
     * Module用ログ送信API(User-Agent指定)
     *
     * @param aVer api情報
     * @param logRequestWithUserAgent 送信するログのパート
     * @param userAgentApnFileName User-Agentヘッダ
     * @return レスポンス
     */
    @Multipart
    @POST("sendLogModule")
    Single<SendLogModuleResponse> sendLogModule(
            @Part("apiVersion") RequestBody aVer,
            @Part MultipartBody.Part logRequestWithUserAgent,
            @Header("User-Agent") String userAgentApnFileName
    );

}
