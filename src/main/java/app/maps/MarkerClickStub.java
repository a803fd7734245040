package app.maps;

import com.google.android.gms.internal.maps.zzx;

import com.google.android.gms.maps.internal.zzas;

final class MarkerClickStub extends zzas {
  private final GoogleMap.OnMarkerClickListener listener;

  MarkerClickStub(GoogleMap map, GoogleMap.OnMarkerClickListener listener) {
    super();
    this.listener = listener;
  }

  /**
   * Each click wraps the raw marker in a new com.google.android.gms.maps.model.Marker; the listener's return value goes back to
   * the delegate.
   */
  @Override
  public final boolean zzb(zzx wrapper) {
    return listener.onMarkerClick(new com.google.android.gms.maps.model.Marker(wrapper));
  }
}
