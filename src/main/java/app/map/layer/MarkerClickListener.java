/*
 * Optional click callbacks; MapOnMapPresenter forwards marker clicks only to a current listener
 * that implements this.
 */
package app.map.layer;

import com.google.android.gms.maps.model.Marker;

import org.jetbrains.annotations.NotNull;

public interface MarkerClickListener {
    void onMarkerIdClick(@NotNull String uuid, long id);

    void onMarkerClick(@NotNull String uuid, @NotNull Marker marker);
}
