/*
 * Adapts a GoogleMap.OnMapClickListener to the zzak stub type; each zzb(point) call passes the
 * clicked LatLng straight to onMapClick.
 */
package app.maps;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.internal.zzak;

final class MapClickStub extends zzak {
  private final GoogleMap.OnMapClickListener listener;

  MapClickStub(GoogleMap map, GoogleMap.OnMapClickListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void zzb(LatLng point) {
    listener.onMapClick(point);
  }
}
