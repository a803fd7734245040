package jp.co.ixvano.areainfo.data.repo.source.remote;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.AverageS3Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 地図APIインターフェース。
 */
public interface WebApiAverage {
    /**
     * AreaAverage APIを呼び出す。
     *
     * @param x x coord
     * @param y y coord
     * @param zoom Zoom level
     * @return area average
     */
    @GET("{zoom}/{x}_{y}.json")
    Single<AverageS3Response> getAreaAverage(
            @Path("zoom") String zoom,
            @Path("x") String x,
            @Path("y") String y
    );
}
