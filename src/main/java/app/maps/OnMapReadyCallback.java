package app.maps;

/**
 * Callback interface used to signal when a {@link GoogleMap} is ready to be used.
 */
public interface OnMapReadyCallback {
  /**
   * Called when the map is ready to be used.
   */
  void onMapReady(GoogleMap googleMap);
}
