package app.map.layer;

import a3.d_2;

import org.jetbrains.annotations.NotNull;

/**
 * MapOnMapPresenter forwards marker clicks only to listeners implementing this.
 */
public interface MarkerClickListener {
    void onMarkerIdClick(@NotNull String uuid, long id);

    void onMarkerClick(@NotNull String uuid, @NotNull d_2 marker);
}
