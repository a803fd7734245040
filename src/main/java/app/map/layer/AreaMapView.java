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
 * loading state. addMarker returns the marker it created.
 */
public interface AreaMapView {
    void startActivity(Intent intent);

    View findViewById(int id);

    void addTileOverlay(TileOverlayOptions options);

    void clearOverlays();

    Marker addMarker(MarkerAdder adder, String uuid, int index, MarkerOptions options, MarkerAnimationData animation);

    void setLabel(int id, String text);

    void setMessage(String message);

    void setCaption(String caption);

    void setFilter(FilterType filter);

    void clearAll();

    void showLoading();

    MotionLayout findMotionLayout(int id);
}
