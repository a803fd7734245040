package jp.co.ixvano.areainfo.data.repo.source.remote;

import okhttp3.ResponseBody;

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
    Call<ResponseBody> downloadDynamic(
            @Url String dynamicUrl
    );
}
