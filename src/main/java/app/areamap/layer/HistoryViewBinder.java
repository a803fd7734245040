/*
 * Offers a showHistory entry point taking a layout and parts-history data.
 */
package app.areamap.layer;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.map.data.MapPart;

public final class HistoryViewBinder {
    public final void showHistory(@NonNull ConstraintLayout historyView, @NonNull MapPart.PartsHistoryOnMapData data) {
    }
}
