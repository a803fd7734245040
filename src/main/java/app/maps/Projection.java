package app.maps;

import com.google.android.gms.maps.model.VisibleRegion;

import android.os.RemoteException;

/**
 * Mapping between Earth coordinates and the on-screen view of a {@link GoogleMap}.
 * <p>A Projection instance is obtained from the {@link GoogleMap#getProjection()} method.</p>
 */
public final class Projection {
  private final com.google.android.gms.maps.internal.IProjectionDelegate delegate;

  /**
   * Package-private: instances come from GoogleMap.getProjection. The delegate is stored without a
   * null check.
   */
  Projection(com.google.android.gms.maps.internal.IProjectionDelegate delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns a {@link VisibleRegion} instance describing the visible region of the map.
   */
  public VisibleRegion getVisibleRegion() {
    try {
      // The region is read fresh from the delegate on each call, so it follows camera moves.
      return delegate.getVisibleRegion();
    } catch (RemoteException e) {
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }
}
