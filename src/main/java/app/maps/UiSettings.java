package app.maps;

import android.os.RemoteException;

/**
 * Settings for the user interface of a GoogleMap. To obtain this interface, call getUiSettings() on
 * an instance of GoogleMap.
 */
public final class UiSettings {
  /**
   * Holds no state of its own. Every getter and setter goes straight to delegate, so values read
   * back reflect the map, not this object.
   */
  private final com.google.android.gms.maps.internal.IUiSettingsDelegate delegate;

  /**
   * Package-private: GoogleMap.getUiSettings creates one per map and caches it, so all callers
   * share this instance.
   */
  UiSettings(com.google.android.gms.maps.internal.IUiSettingsDelegate delegate) {
    this.delegate = delegate;
  }

  /**
   * Gets whether the compass is enabled.
   *
   * @return Whether the compass is enabled for the map view.
   */
  public boolean isCompassEnabled() {
    try {
      return delegate.isCompassEnabled();
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

    /**
     * Sets whether the zoom gesture is enabled.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
      // Setters report nothing back, so whether the delegate applied the change is not visible
      // here; a RemoteException surfaces as com.google.android.gms.maps.model.RuntimeRemoteException.
      try {
        delegate.setZoomGesturesEnabled(enabled);
      } catch (RemoteException e) {
        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
      }
    }

    /**
     * Sets whether the scroll gesture is enabled.
     *
     * @param enabled If true, scroll gestures will be enabled.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
      try {
        delegate.setScrollGesturesEnabled(enabled);
      } catch (RemoteException e) {
        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
      }
    }


    /**
     * Sets whether the tilt gesture is enabled.
     */
    public void setTiltGesturesEnabled(boolean enabled) {
      try {
        delegate.setTiltGesturesEnabled(enabled);
      } catch (RemoteException e) {
        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
      }
    }

    /**
     * Sets whether the rotate gesture is enabled.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
      try {
        delegate.setRotateGesturesEnabled(enabled);
      } catch (RemoteException e) {
        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
      }
    }

    /**
     * Sets whether the zoom controls are enabled.
     */
    public void setZoomControlsEnabled(boolean enabled) {
      try {
        delegate.setZoomControlsEnabled(enabled);
      } catch (RemoteException e) {
        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
      }
    }

    /**
     * Sets whether the my location button is enabled.
     *
     * @param enabled If true, then enable the my location button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
      try {
        delegate.setMyLocationButtonEnabled(enabled);
      } catch (RemoteException e) {
        throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
      }
    }
}
