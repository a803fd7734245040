package jp.co.ixvano.areainfomodule.data.repo.source.remote;

import io.reactivex.z_2;

import jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule.SendLogModuleResponse;

import md.c0_2;
import md.y_2;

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
    z_2<SendLogModuleResponse> sendLogModule(
            @Part("apiVersion") c0_2 aVer,
            @Part y_2.c_2 logRequest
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
    z_2<SendLogModuleResponse> sendLogModule(
            @Part("apiVersion") c0_2 aVer,
            @Part y_2.c_2 logRequestWithUserAgent,
            @Header("User-Agent") String userAgentApnFileName
    );

}
