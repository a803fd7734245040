package app.maps;

import v2.m_2;

import z2.l_2;

final class MarkerClickStub extends l_2 {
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
  public final boolean C(m_2 wrapper) {
    return listener.onMarkerClick(new com.google.android.gms.maps.model.Marker(wrapper));
  }
}
