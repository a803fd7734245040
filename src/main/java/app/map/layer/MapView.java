/*
 * Declares the view a history-layer presenter draws to: rank summaries and history details per
 * uuid, an average filter, and clearing or hiding.
 */
package app.map.layer;

import app.map.data.AverageViewData;
import app.map.data.MapPart;

import org.jetbrains.annotations.NotNull;

public interface MapView extends MarkerOperations, MapLayerView {
    void showSummary(String uuid, @NotNull MapPart.PartsRankOnMapData maps);

    void showDetail(String uuid, @NotNull MapPart.PartsHistoryOnMapData map);

    void clear();

    void clearMarker(@NotNull String uuid);

    void showAverage(@NotNull AverageViewData filter);

    void hide();
}
