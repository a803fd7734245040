package app.map.layer;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.jetbrains.annotations.NotNull;

/*
  <p> It is interfaces that add a marker on the map.
 */
public interface MarkerOperations {
    /**
     * Never null; updateMarker and removeMarker take the marker returned here.
     */
    @NotNull
    Marker createMarker(String uuid, int size, MarkerOptions options, Long id);

    void updateMarker(@NotNull Marker marker, BitmapDescriptor options);

    void removeMarker(@NotNull Marker marker);
}
