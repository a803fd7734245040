package app.maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;

/**
 * Creates {@link CameraUpdate} instances for modifying a map's camera.
 */
public final class CameraUpdateFactory {
  /**
   * Shared static state: newLatLngZoom fails with the message below until setDelegate has been
   * called.
   */
  private static z2.a_2 delegate = null;

  /**
   * Returns a {@link CameraUpdate} that moves the center of the screen to the specified
   * {@link LatLng} at the given zoom level.
   */
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    try {
      return new CameraUpdate(getDelegate().Z0(latLng, zoom));
    } catch (RemoteException e) {
      // RemoteException is wrapped in the unchecked a3.f_2, as throughout these map classes.
      throw new a3.f_2(e);
    }
  }

  public static void setDelegate(z2.a_2 delegate) {
    CameraUpdateFactory.delegate = Preconditions.checkNotNull(delegate);
  }

  private static z2.a_2 getDelegate() {
    z2.a_2 delegate = CameraUpdateFactory.delegate;
    return Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
  }
}
