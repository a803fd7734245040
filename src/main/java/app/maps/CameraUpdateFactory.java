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
  private static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate delegate = null;

  /**
   * Returns a {@link CameraUpdate} that moves the center of the screen to the specified
   * {@link LatLng} at the given zoom level.
   */
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    try {
      return new CameraUpdate(getDelegate().newLatLngZoom(latLng, zoom));
    } catch (RemoteException e) {
      // RemoteException is wrapped in the unchecked com.google.android.gms.maps.model.RuntimeRemoteException, as throughout these map classes.
      throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
    }
  }

  public static void setDelegate(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate delegate) {
    CameraUpdateFactory.delegate = Preconditions.checkNotNull(delegate);
  }

  private static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate getDelegate() {
    com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate delegate = CameraUpdateFactory.delegate;
    return Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
  }
}
