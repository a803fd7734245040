package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.internal.maps.zzx;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Represents Google Map.
 */
public final class GoogleMap {
  /**
   * Every call goes to delegate, and its RemoteException is rethrown as the unchecked com.google.android.gms.maps.model.RuntimeRemoteException, so
   * callers handle no checked exceptions.
   */
  private final com.google.android.gms.maps.internal.IGoogleMapDelegate delegate;
  private UiSettings uiSettings;

  /**
   * Callback interface for when the camera has become idle.
   */
  public interface OnCameraIdleListener {

    /**
     * Called when the camera has become idle.
     */
    void onCameraIdle();
  }

  /**
   * Callback interface for when the map is clicked.
   */
  public interface OnMapClickListener {

    /**
     * Called when the map is clicked.
     *
     * @param point The location clicked, measured in latitude/longitude.
     */
    void onMapClick(LatLng point);
  }

  /**
   * Callback interface for marker-clicking events on a map.
   */
  public interface OnMarkerClickListener {
    /**
     * Called when a marker is clicked.
     *
     * @param marker - The marker that was clicked.
     */
    boolean onMarkerClick(Marker marker);
  }

  public GoogleMap(com.google.android.gms.maps.internal.IGoogleMapDelegate delegate) {
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  /**
   * Adds a marker to the map.
   *
   * @param options A set of properties for the marker.
   * @return The added {@link Marker}, or null if the delegate returned none.
   */
  public Marker addMarker(MarkerOptions options) {
    try {
      zzx ret = delegate.addMarker(options);
      // A null result from the delegate is passed on as null rather than wrapped.
      return ret != null ? new Marker(ret) : null;
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Adds a tile overlay to the map.
   *
   * @param options A set of properties for the tile overlay.
   * @return The added tile overlay, or null if the delegate returned none.
   */
  public com.google.android.gms.maps.model.TileOverlay addTileOverlay(com.google.android.gms.maps.model.TileOverlayOptions options) {
    try {
      com.google.android.gms.internal.maps.zzag ret = delegate.addTileOverlay(options);
      return ret != null ? new com.google.android.gms.maps.model.TileOverlay(ret) : null;
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Removes everything from the map.
   */
  public void clear() {
    try {
      delegate.clear();
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public CameraPosition getCameraPosition() {
    try {
      // Returns the delegate's position as is.
      return delegate.getCameraPosition();
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Returns a projection that allows converting between screen coordinates and latitudes /
   * longitudes.
   */
  public Projection getProjection() {
    try {
      // A new Projection is built on each call; unlike UiSettings, it is not cached.
      return new Projection(delegate.getProjection());
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Get UI settings control object; created once and cached.
   */
  public UiSettings getUiSettings() {
    try {
      // Created on the first call and reused afterwards; if getUiSettings() throws, nothing is cached and the
      // next call tries again.
      if (uiSettings == null) {
        uiSettings = new UiSettings(delegate.getUiSettings());
      }
      return uiSettings;
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Repositions the camera.
   *
   * @param update The change that should be applied to the camera.
   */
  public void moveCamera(CameraUpdate update) {
    try {
        // A null update fails here. A non-null update always carries a non-null delegate, by
        // CameraUpdate's constructor.
        delegate.moveCamera(update.getDelegate());
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public boolean setIndoorEnabled(boolean enabled) {
    try {
      // The delegate's boolean result is returned unchanged.
      return delegate.setIndoorEnabled(enabled);
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public boolean setMapStyle(com.google.android.gms.maps.model.MapStyleOptions style) {
    try {
      return delegate.setMapStyle(style);
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public void setTrafficEnabled(boolean enabled) {
    try {
      delegate.setTrafficEnabled(enabled);
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public void setMyLocationEnabled(boolean enabled) {
    try {
      delegate.setMyLocationEnabled(enabled);
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Sets the callback that is called when the camera becomes idle; null clears it.
   */
  public void setOnCameraIdleListener(final OnCameraIdleListener listener) {
    try {
      if (listener == null) {
        delegate.setOnCameraIdleListener(null);
      } else {
        // Each call wraps the listener in a new stub, replacing any earlier callback; null passed
        // through removes it.
        delegate.setOnCameraIdleListener(new CameraIdleStub(this, listener));
      }
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Sets the listener that is called when the map is clicked; null clears it.
   */
  public void setOnMapClickListener(final OnMapClickListener listener) {
    try {
      if (listener == null) {
        delegate.setOnMapClickListener(null);
      } else {
        // Same replace-or-clear rule as the camera idle listener.
        delegate.setOnMapClickListener(new MapClickStub(this, listener));
      }
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Sets the callback that is called when a marker is clicked; null clears it.
   */
  public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
    try {
      if (listener == null) {
        delegate.setOnMarkerClickListener(null);
      } else {
        // The listener's boolean return value reaches the delegate through MarkerClickStub.
        delegate.setOnMarkerClickListener(new MarkerClickStub(this, listener));
      }
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

}
