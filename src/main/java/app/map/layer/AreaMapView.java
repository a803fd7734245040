package app.map.layer;

import com.google.android.gms.maps.model.MarkerOptions;
import android.content.Intent;
import android.view.View;
import androidx.constraintlayout.motion.widget.MotionLayout;
import app.speed.MarkerAdder;
import app.speed.MarkerAnimationData;
import app.speed.average.FilterType;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlayOptions;

/**
 * Screen operations for the area map: tile overlays, markers, labels, messages, the filter and the
 * loading state. createMarker returns the marker it created.
 */
public interface AreaMapView {
    void openBrowser(Intent intent);

    View setUpperPanel(int id);

    void addTileOverlay(TileOverlayOptions options);

    void clearMap();

    Marker createMarker(MarkerAdder adder, String uuid, int index, MarkerOptions options, MarkerAnimationData animation);

    void showLocationDialog(int id, String text);

    void notifyMarkerClicked(String uuid);

    void notifyMapTapped(String uuid);

    void fetchMarkers(FilterType filter);

    void openHistoryList();

    void showUpdateAppDialog();

    MotionLayout setBottomPanel(int id);
}
