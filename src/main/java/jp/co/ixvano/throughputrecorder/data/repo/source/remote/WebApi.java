package jp.co.ixvano.throughputrecorder.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting.GetDModuleSettingResponse;

import retrofit2.http.GET;

/**
 * 計測設定情報取得 API.
 */
public interface WebApi {

    /**
     * 計測設定情報を取得します。
     */
    @GET("v3/getDModuleSetting")
    Single<GetDModuleSettingResponse> getSetting();
}
