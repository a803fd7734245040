/*
 * Declares the Retrofit GET endpoints of the area-info server. Each call sends the API version as
 * the apiVersion query parameter and returns an RxJava Single of its response type. getAreaCaption
 * also sends apkVersion, and getManualThroughputSetting also sends APN name, model name and
 * heavy-mode values. The nested DefaultImpls helpers cover four of the calls and let a caller omit
 * the version: a set bit in the mask argument swaps in a fixed default, and the helper then
 * delegates to the interface method on the given WebApi instance.
 */
package jp.co.ixvano.areainfo.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.ui.response.v1.getdocomoshop.GetDocomoShopResponse;
import jp.co.ixvano.areainfo.server.ui.response.v1.getservertime.GetServerTimeResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.GetAverageResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getdocomowifi.GetDocomoWifiResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getnotices.GetNoticesResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getareacaption.GetAreaCaptionResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getcampaign.GetCampaignResponse;
import jp.co.ixvano.areainfo.server.ui.response.v8.getthroughputsetting.GetThroughputSettingResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * APIインターフェース。
 */
public interface WebApi {
    /**
     * エリア情報APIを呼び出す。
     *
     * @param apiVersion APIバージョン default:"2"
     * @return エリア情報
     */
    @GET("getAverage")
    Single<GetAverageResponse> getAverage(
            @Query("apiVersion") String apiVersion
    );

    /**
     * docomoショップ情報APIを呼び出す。
     *
     * @param apiVersion API Version default:"1"
     * @return docomoショップ情報
     */
    @GET("getDocomoShop")
    Single<GetDocomoShopResponse> getDocomoShop(
            @Query("apiVersion") String apiVersion
    );

    /**
     * マニュアル速度測定設定取得APIを呼び出す。
     *
     * @param apiVersion API Version
     * @param requestApnName requestApnName
     * @param modelName modelName
     * @param heavyMode heavyMode
     * @return マニュアル速度測定設定
     */
    @GET("getThroughputSetting")
    Single<GetThroughputSettingResponse> getManualThroughputSetting(
            @Query("apiVersion") String apiVersion,
            @Query("requestApnName") String requestApnName,
            @Query("modelName") String modelName,
            @Query("heavyMode") String heavyMode
    );

    /**
     * docomoWifi情報APIを呼び出す。
     *
     * @param apiVersion API Version default:"2"
     * @return docomoWifi情報
     */
    @GET("getDocomoWifiSpot")
    Single<GetDocomoWifiResponse> getDocomoWifi(
            @Query("apiVersion") String apiVersion
    );

    /**
     * お知らせ情報APIを呼び出す。
     *
     * @param apiVersion API Version
     * @return お知らせ情報
     */
    @GET("getNotices")
    Single<GetNoticesResponse> getNotices(
            @Query("apiVersion") String apiVersion
    );

    /**
     * キャンペーンAPIを呼び出す。
     *
     * @param apiVersion API Version
     * @return キャンペーン情報
     */
    @GET("getCampaign")
    Single<GetCampaignResponse> getCampaign(
            @Query("apiVersion") String apiVersion
    );

    /**
     * エリア情報・バージョンAPIを呼び出す。
     *
     * @param apiVersion API Version default:"4"
     * @param apkVersion アプリバージョンコード
     * @return エリア情報バージョン
     */
    @GET("getAreaCaption")
    Single<GetAreaCaptionResponse> getAreaCaption(
            @Query("apiVersion") String apiVersion,
            @Query("apkVersion") String apkVersion
    );

    /**
     * サーバ日付APIを呼び出す。
     *
     * @param apiVersion API Version
     * @return サーバ時間
     */
    @GET("getServerTime")
    Single<GetServerTimeResponse> getServerTime(
            @Query("apiVersion") String apiVersion
    );

    /**
     * 呼び出し側でパラメータ指定を省略可能にするためのDefaultImpl
     */
    final class DefaultImpls {

    /**
     * Calls getAreaCaption with apiVersion replaced by "4" when bit 0 of i is set. apkVersion has
     * no default and is always passed through as given. Example: i = 1 sends version "4" whatever
     * was passed, i = 0 sends the caller's apiVersion, and higher bits of i are not examined.
     */
    public static Single getAreaCaption2(final WebApi webApi, String apiVersion, final String apkVersion, int i, Object obj) {
        // A non-null obj is rejected before any request is built, so this helper only accepts null
        // as its last argument.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAreaCaption");
        }
        if ((i & 1) != 0) {
            apiVersion = "4";
        }
        final String resolvedApiVersion = apiVersion;
        return webApi.getAreaCaption(resolvedApiVersion, apkVersion);
    }

    /**
     * Same scheme as getAreaCaption2 with one parameter: bit 0 of i selects the default version
     * "2" for getAverage, and any other i keeps the caller's value.
     */
    public static Single getAverage2(final WebApi webApi, String apiVersion, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAverage");
        }
        if ((i & 1) != 0) {
            apiVersion = "2";
        }
        return webApi.getAverage(apiVersion);
    }


    /**
     * Bit 0 of i selects "1" here, matching the default noted on getDocomoShop; the obj check
     * works as in the helpers above.
     */
    public static Single getDocomoShop2(final WebApi webApi, String apiVersion, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDocomoShop");
        }
        if ((i & 1) != 0) {
            apiVersion = "1";
        }
        return webApi.getDocomoShop(apiVersion);
    }

    /**
     * Bit 0 of i selects "2" for getDocomoWifi. As in the other helpers, the return type is a raw
     * Single, so the signature does not carry the GetDocomoWifiResponse element type.
     */
    public static Single getDocomoWifi2(final WebApi webApi, String apiVersion, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDocomoWifi");
        }
        if ((i & 1) != 0) {
            apiVersion = "2";
        }
        return webApi.getDocomoWifi(apiVersion);
    }
    }

}
