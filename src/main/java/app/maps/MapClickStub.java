package app.maps;

import com.google.android.gms.maps.model.LatLng;

import z2.h_2;

final class MapClickStub extends h_2 {
  private final GoogleMap.OnMapClickListener listener;

  MapClickStub(GoogleMap map, GoogleMap.OnMapClickListener listener) {
    super();
    this.listener = listener;
  }

  /**
   * The point is passed to listener exactly as the delegate supplied it.
   */
  @Override
  public final void t(LatLng point) {
    listener.onMapClick(point);
  }
}
