/*
 * Provides marker-filter layer state: layer fetch results with an optional refresh, the ranking
 * status stream, and the layer part at a given time.
 */
package app.speed.average;

import app.areainfo.convert.RankingMapper;

import app.map.data.MapPart;

import io.reactivex.Single;

/**
 * レイヤーの状態を取得する
 */
public interface LayerStateSource extends FilterSource<MarkerFilter> {
    Single<WithMarkerFetchResult> observeLayers(boolean refresh);

    Single<RankingMapper.Status> getStatusStream();

    Single<MapPart> getLayerAt(long time);
}
