package jp.co.ixvano.areainfo.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.ranking.response.v1.getranking.GetRankingResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingperiod.GetRankingPeriodResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.GetRankingSettingResponse;
import jp.co.ixvano.areainfo.server.ranking.response.v1.updateranking.UpdateRankingResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * APIランキングインターフェース。
 */
public interface WebApiRanking {
    /**
     * ランキング更新APIを呼び出す。
     *
     * @param apiVersion API Version
     * @param value1 mValue1
     * @param value2 mValue2
     * @return ランキング更新APIレスポンス
     */
    @FormUrlEncoded
    @POST("updateRanking")
    Single<UpdateRankingResponse> updateRanking(
            @Field("apiVersion") String apiVersion,
            @Field("value1") String value1,
            @Field("value2") String value2
    );

    /**
     * ランキング結果APIを呼び出す。
     *
     * @param apiVersion API Version
     * @param rankingAreaId Ranking area id
     * @param rankingLastModified Date of last update
     * @param throughputId Manual throughput id
     * @param rankFrom Minimum rank
     * @param rankTo Maximum rank
     * @return ランキングAPIレスポンス
     */
    @GET("getRanking")
    Single<GetRankingResponse> getRanking(
            @Query("apiVersion") String apiVersion,
            @Query("rankingAreaId") String rankingAreaId,
            @Query("rankingLastModified") String rankingLastModified,
            @Query("throughputId") String throughputId,
            @Query("rankFrom") String rankFrom,
            @Query("rankTo") String rankTo
    );

    /**
     * ランキング結果APIを呼び出す。
     *
     * @param apiVersion API Version
     * @param rankingAreaId Ranking area id
     * @param throughputId Manual throughput id
     * @param rankFrom Minimum rank
     * @param rankTo Maximum rank
     * @return ランキングAPIレスポンス
     */
    @GET("getRanking")
    Single<GetRankingResponse> getRankingNoDate(
            @Query("apiVersion") String apiVersion,
            @Query("rankingAreaId") String rankingAreaId,
            @Query("throughputId") String throughputId,
            @Query("rankFrom") String rankFrom,
            @Query("rankTo") String rankTo
    );

    /**
     * ランキングエリア取得APIを呼び出す。
     *
     * @param apiVersion API Version
     * @param rankingAreaLastModified rankingAreaLastModified
     * @return ランキングエリア設定APIレスポンス
     */
    @GET("getRankingSetting")
    Single<GetRankingSettingResponse> getRankingSetting(
            @Query("apiVersion") String apiVersion,
            @Query("rankingAreaLastModified") String rankingAreaLastModified
    );

    /**
     * ランキング期間取得APIを呼び出す。
     *
     * @param apiVersion API Version
     * @return ランキング期間APIレスポンス
     */
    @GET("getRankingPeriod")
    Single<GetRankingPeriodResponse> getRankingPeriod(
            @Query("apiVersion") String apiVersion
    );
}
