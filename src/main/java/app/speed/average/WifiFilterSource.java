/*
 * Fixes FilterSource to SpotFilter, adding a setter and Single lookups by map event or id.
 */
package app.speed.average;

import app.map.data.MapEvent;
import app.map.data.SpotOnMapItem;

import io.reactivex.Single;

public interface WifiFilterSource extends FilterSource<SpotFilter> {
  void setFilter(SpotFilter type);

  Single<WithMarkerFetchResult> observeFilterResult(MapEvent event);

  Single<SpotOnMapItem> observeItem(long id);
}
