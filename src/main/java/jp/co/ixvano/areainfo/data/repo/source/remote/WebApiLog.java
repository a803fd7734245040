package jp.co.ixvano.areainfo.data.repo.source.remote;

import io.reactivex.z_2;

import jp.co.ixvano.areainfo.server.ui.response.v1.sendlogmanual.SendLogManualResponse;

import md.c0_2;
import md.y_2;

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
    z_2<SendLogManualResponse> sendLogManualThroughput(
            @Part("apiVersion") c0_2 apiVersion,
            @Part y_2.c_2 urls
    );
}
