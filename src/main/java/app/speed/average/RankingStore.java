package app.speed.average;

import app.marker.Marker;
import app.state.Snapshot;
import app.state.ValuePair;

import cc.q_2;

import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.z_2;

import java.util.List;

public interface RankingStore<O, I> {
  ValuePair<Long> getCountById(long id);

  ValuePair<Long> getCountByItem(Marker item);

  Snapshot<Marker> getCurrentItem();

  List<Snapshot<Marker>> getItems();

  void putItem(long id, Marker item);

  void setItems(List<Snapshot<Marker>> value);

  z_2<q_2<List<O>, List<Snapshot<Marker>>, List<Snapshot<Marker>>>> fetchRankings(LatLngBounds latLngBounds, int originalDistance, I item);
}
