package app.speed.average;

import app.areainfo.convert.RankingMapper;

import app.map.data.MapPart;

import io.reactivex.z_2;

/**
 * レイヤーの状態を取得する
 */
public interface LayerStateSource extends FilterSource<MarkerFilter> {
    /**
     * Each emission says whether stored markers and shown views must be cleared, along with the
     * status.
     */
    z_2<WithMarkerFetchResult> observeLayers(boolean refresh);

    z_2<RankingMapper.Status> getStatusStream();

    z_2<MapPart> getLayerAt(long time);
}
