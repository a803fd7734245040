/*
 * Adapts a GoogleMap.OnCameraIdleListener to the zzo stub type; each zzb() call is passed straight
 * on to the listener's onCameraIdle().
 */
package app.maps;

import com.google.android.gms.maps.internal.zzo;

final class CameraIdleStub extends zzo {
  private final GoogleMap.OnCameraIdleListener listener;

  CameraIdleStub(GoogleMap map, GoogleMap.OnCameraIdleListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void zzb() {
    listener.onCameraIdle();
  }
}
