package app.map.layer;

import a3.a_2;
import a3.d_2;
import a3.e_2;

import org.jetbrains.annotations.NotNull;

/*
  <p> It is interfaces that add a marker on the map.
 */
public interface MarkerOperations {
    /**
     * Never null; updateMarker and removeMarker take the marker returned here.
     */
    @NotNull
    d_2 createMarker(String uuid, int size, e_2 options, Long id);

    void updateMarker(@NotNull d_2 marker, a_2 options);

    void removeMarker(@NotNull d_2 marker);
}
