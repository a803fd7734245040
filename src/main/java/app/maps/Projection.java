package app.maps;

import a3.l_2;

import android.os.RemoteException;

/**
 * Mapping between Earth coordinates and the on-screen view of a {@link GoogleMap}.
 * <p>A Projection instance is obtained from the {@link GoogleMap#getProjection()} method.</p>
 */
public final class Projection {
  private final z2.d_2 delegate;

  /**
   * Package-private: instances come from GoogleMap.getProjection. The delegate is stored without a
   * null check.
   */
  Projection(z2.d_2 delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns a {@link l_2} instance describing the visible region of the map.
   */
  public l_2 getVisibleRegion() {
    try {
      // The region is read fresh from the delegate on each call, so it follows camera moves.
      return delegate.V0();
    } catch (RemoteException e) {
      throw new a3.f_2(e);
    }
  }
}
