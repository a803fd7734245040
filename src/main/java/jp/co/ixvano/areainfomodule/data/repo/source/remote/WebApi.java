package jp.co.ixvano.areainfomodule.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting.GetBrowserLoadSettingResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getsendlogtime.GetSendLogTimeResponse;
import jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting.GetModuleThroughputSettingResponse;
import jp.co.ixvano.areainfo.server.module.response.v2.getudprttsetting.GetTelveVoSettingResponse;
import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * エリア情報サーバAPI
 */
public interface WebApi {

    /**
     * ページロード時間計測設定取得API
     *
     * @param apiVersion api情報
     * @param operatorName オペレータ名
     * @param apn apn情報
     * @param latitude      緯度
     * @param longitude     経度
     * @param freeMeasurement フリー計測フラグ
     * @param researcher researcher情報
     * @param forceCancelAreaLimit エリア制限の強制解除
     * @return レスポンス
     */
    @GET("getBrowserLoadSetting")
    Single<GetBrowserLoadSettingResponse> getBrowserLoadSetting(
            @Query("apiVersion") String apiVersion,
            @Query("operatorName") String operatorName,
            @Query("apn") String apn,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("freeMeasurement") String freeMeasurement,
            @Query("researcher") String researcher,
            @Query("forceCancelAreaLimit") String forceCancelAreaLimit
    );

    /**
     * スループット計測設定取得API
     *
     * @param apiVersion api情報
     * @param operatorName オペレータ名
     * @param apn apn情報
     * @param latitude 緯度
     * @param longitude 経度
     * @param measureType 測定タイプ
     * @param freeMeasurement フリー計測フラグ
     * @param researcher researcher情報
     * @param forceCancelAreaLimit エリア制限の強制解除
     * @return レスポンス
     */
    @GET("getModuleThroughputSetting")
    Single<GetModuleThroughputSettingResponse> getModuleThroughputSetting(
            @Query("apiVersion") String apiVersion,
            @Query("operatorName") String operatorName,
            @Query("apn") String apn,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("measureType") String measureType,
            @Query("freeMeasurement") String freeMeasurement,
            @Query("researcher") String researcher,
            @Query("forceCancelAreaLimit") String forceCancelAreaLimit
    );

    /**
     * ログ送信時刻取得API
     *
     * @param aVer api情報
     * @return レスポンス
     */
    @GET("getSendLogTime")
    Single<GetSendLogTimeResponse> getSendLogTime(@Query("apiVersion") String aVer);

    /**
     * モジュール動作設定値取得API
     *
     * @param apiVersion api情報
     * @param operatorName オペレータ名
     * @param apn apn情報
     * @param freeMeasurement フリー計測フラグ
     * @param researcher researcher情報
     * @return レスポンス
     */
    @GET("getSetting")
    Single<GetSettingResponse> getSetting(
            @Query("apiVersion") String apiVersion,
            @Query("operatorName") String operatorName,
            @Query("apn") String apn,
            @Query("freeMeasurement") String freeMeasurement,
            @Query("researcher") String researcher

    );

    /**
     * UDP RTT設定取得API
     *
     * @param apiVersion api情報
     * @param detectionApnName リクエストAPN名
     * @param detectionFlag フリー計測フラグ
     * @param userAgent User-Agent
     * @return レスポンス
     */
    @GET("getTelveVoSetting")
    Single<GetTelveVoSettingResponse> getTelveVoSetting(
            @Query("apiVersion") String apiVersion,
            @Query("requestApnName") String detectionApnName,
            @Query("freeMeasurement") String detectionFlag,
            @Header("User-Agent") String userAgent
    );
}
