package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import v2.m_2;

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
      m_2 ret = delegate.n0(options);
      // A null result from the delegate is passed on as null rather than wrapped.
      return ret != null ? new Marker(ret) : null;
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Adds a polyline to the map.
   *
   * @param options A set of properties for the polyline.
   * @return The added polyline, or null if the delegate returned none.
   */
  public com.google.android.gms.maps.model.Polyline addPolyline(com.google.android.gms.maps.model.PolylineOptions options) {
    try {
      v2.b_2 ret = delegate.g(options);
      return ret != null ? new com.google.android.gms.maps.model.Polyline(ret) : null;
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
      return delegate.B0();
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
      return new Projection(delegate.o0());
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  /**
   * Get UI settings control object; created once and cached.
   */
  public UiSettings getUiSettings() {
    try {
      // Created on the first call and reused afterwards; if O() throws, nothing is cached and the
      // next call tries again.
      if (uiSettings == null) {
        uiSettings = new UiSettings(delegate.O());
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
        delegate.W0(update.getDelegate());
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public boolean setIndoorEnabled(boolean enabled) {
    try {
      // The delegate's boolean result is returned unchanged.
      return delegate.N(enabled);
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public boolean removeOverlay(a3.c_2 overlay) {
    try {
      return delegate.q1(overlay);
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public void setTrafficEnabled(boolean enabled) {
    try {
      delegate.T0(enabled);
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
        delegate.j0(null);
      } else {
        // Each call wraps the listener in a new stub, replacing any earlier callback; null passed
        // through removes it.
        delegate.j0(new CameraIdleStub(this, listener));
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
        delegate.c0(null);
      } else {
        // Same replace-or-clear rule as the camera idle listener.
        delegate.c0(new MapClickStub(this, listener));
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
        delegate.M(null);
      } else {
        // The listener's boolean return value reaches the delegate through MarkerClickStub.
        delegate.M(new MarkerClickStub(this, listener));
      }
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

}
