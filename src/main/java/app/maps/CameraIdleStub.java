package app.maps;

import z2.w_2;

final class CameraIdleStub extends w_2 {
  private final GoogleMap.OnCameraIdleListener listener;

  CameraIdleStub(GoogleMap map, GoogleMap.OnCameraIdleListener listener) {
    super();
    this.listener = listener;
  }

  /**
   * Forwards the delegate's idle callback to listener, with no arguments.
   */
  @Override
  public final void x() {
    listener.onCameraIdle();
  }
}
