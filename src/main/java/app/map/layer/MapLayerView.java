/*
 * Declares the commands a map layer view accepts: clearing markers, dismissing or hiding callouts,
 * sizing icons and showing states.
 */
package app.map.layer;

import android.util.Size;

public interface MapLayerView {
    void clearMarkers();

    void dismissAll();

    void hideCallout();

    void setIconSize(Size size);

    void showDefaultView();

    void showFirstContact();

    void showGuides(int... guideIds);

    void showMessage(String uuid);
}
