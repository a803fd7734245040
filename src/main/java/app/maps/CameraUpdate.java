package app.maps;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A camera update for a map. Instances of this class are obtained from the {@link
 * CameraUpdateFactory} and passed to {@link GoogleMap#moveCamera(CameraUpdate)}.
 */
public final class CameraUpdate {
  private final com.google.android.gms.dynamic.IObjectWrapper delegate;

  CameraUpdate(com.google.android.gms.dynamic.IObjectWrapper delegate) {
    // Rejects null here, so getDelegate never returns null.
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  /**
   * Get the delegate object or stub.
   */
  public final com.google.android.gms.dynamic.IObjectWrapper getDelegate() {
    return delegate;
  }
}
