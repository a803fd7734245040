package app.speed.average;

import app.map.data.MapEvent;
import app.map.data.SpotOnMapItem;

import io.reactivex.z_2;

/**
 * A FilterSource fixed to SpotFilter that adds item lookup by id.
 */
public interface WifiFilterSource extends FilterSource<SpotFilter> {
  void setFilter(SpotFilter type);

  z_2<WithMarkerFetchResult> observeFilterResult(MapEvent event);

  z_2<SpotOnMapItem> observeItem(long id);
}
