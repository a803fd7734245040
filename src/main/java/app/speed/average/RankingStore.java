/*
 * Read and write access to marker snapshots keyed by id, plus a ranking fetch. That fetch's triple
 * carries a list of O and two marker snapshot lists, the same list type removeItems accepts.
 */
package app.speed.average;

import com.google.android.gms.maps.model.Marker;
import app.state.Snapshot;
import app.state.ValuePair;

import kotlin.Triple;

import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Single;

import java.util.List;

public interface RankingStore<O, I> {
  ValuePair<Long> getCountById(long id);

  ValuePair<Long> getCountByItem(Marker item);

  Snapshot<Marker> getCurrentItem();

  List<Snapshot<Marker>> getItems();

  void putItem(long id, Marker item);

  void removeItems(List<Snapshot<Marker>> items);

  Single<Triple<List<O>, List<Snapshot<Marker>>, List<Snapshot<Marker>>>> fetchRankings(LatLngBounds latLngBounds, int originalDistance, I item);
}
