package jp.co.ixvano.areainfo.data.repo.source.remote;

import md.e0_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * ダウンロードAPIインターフェース。
 */
public interface WebApiDownload {
    /**
     * 指定URLからダウンロードする。
     *
     * @param dynamicUrl Download url
     * @return レスポンスボディ
     */
    @GET
    Call<e0_2> downloadDynamic(
            @Url String dynamicUrl
    );
}
