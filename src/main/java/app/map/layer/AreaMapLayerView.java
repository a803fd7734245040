/*
 * Adds the version notice, tile overlay adding and a legend drawn for a season level, with a 5G
 * flag.
 */
package app.map.layer;

import app.map.data.AreaMapOnMapData;
import com.google.android.gms.maps.model.TileOverlayOptions;

public interface AreaMapLayerView extends MapLayerView {
    void showVersionMessage();

    void addTileOverlay(TileOverlayOptions options);

    void showLegend(
        AreaMapOnMapData area,
        int level,
        boolean fiveGSeason
    );
}
