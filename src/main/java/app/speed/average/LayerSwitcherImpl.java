/*
 * Keeps the latest connection info, zoom and allowed zoom range across calls, updates one of them
 * per map event, and recomputes the display option from all three. That option is compared with
 * the previous call's option to pick a result: update the map, clear it with a zoom alert, re-show
 * only the alert, or do nothing. The result therefore depends on every earlier event sent to the
 * same instance.
 */
package app.speed.average;

import app.map.data.MapEvent;

import app.signal.CnnData;

import app.util.DebugKt;

import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

/**
 * レイヤーの表示非表示、注意のポップアップを制御する
 */
public final class LayerSwitcherImpl implements LayerSwitcher {
    /**
     * Null until a connection-change event arrives, and null is treated as connected.
     */
    private CnnData connection;
    private DisplayOption lastAlert;
    private IntRange zoomRange;
    /**
     * Zoom from the latest zoom or moving event; like the range, it stays null until its event
     * arrives.
     */
    private Integer zoom;

    static {
        new Holder(null);
    }

    @Override
    public LayerSwitcherResult resolveStatus(MapEvent reason, Pair<IntRange, IntRange> zoomRange) {
        LayerSwitcherResult layerSwitcherResult;
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(zoomRange, "zoomRange");
        if (reason instanceof MapEvent.RatChanged) {
            this.connection = ((MapEvent.RatChanged) reason).getRat();
        } else if (reason instanceof MapEvent.Layer) {
            // Layer events always take the range from zoomRange.getSecond().
            this.zoomRange = zoomRange.getSecond();
        } else if (reason instanceof MapEvent.Filter) {
            // Filter events prefer zoomRange.getFirst() and fall back to zoomRange.getSecond() when it is null.
            IntRange intRange = zoomRange.getFirst();
            if (intRange == null) {
                intRange = zoomRange.getSecond();
            }
            this.zoomRange = intRange;
        } else if (reason instanceof MapEvent.ZoomOrMoving) {
            this.zoom = ((MapEvent.ZoomOrMoving) reason).getZoom().getCurrent();
        } else {
            // Marker clicks and other events change no stored value; the option is just
            // recomputed.
            boolean markerClicked = reason instanceof MapEvent.MarkerClicked;
        }
        CnnData cnnData = this.connection;
        Integer num = this.zoom;
        IntRange intRange2 = this.zoomRange;
        // With a network, or with no connection info: missing zoom or range gives HIDE, zoom below
        // the range gives ZOOM_WIDE, above it ZOOM_NARROW, and inside it HIDE. Without a network
        // the same checks give SHOW_NOT_CONNECTED or the AND_NOT_CONNECTED zoom types. For
        // example, with range 9..15, zoom 8 gives ZOOM_WIDE, 16 gives ZOOM_NARROW and 12 gives
        // HIDE.
        DisplayOption connectionDisplay = (cnnData == null || cnnData.hasAnyNetwork()) ? (num == null || intRange2 == null) ? ConnectionDisplay.HIDE : num.intValue() < intRange2.getFirst() ? ZoomType.ZOOM_WIDE : intRange2.getLast() < num.intValue() ? ZoomType.ZOOM_NARROW : ConnectionDisplay.HIDE : (num == null || intRange2 == null) ? ConnectionDisplay.SHOW_NOT_CONNECTED : num.intValue() < intRange2.getFirst() ? ZoomType.ZOOM_WIDE_AND_NOT_CONNECTED : intRange2.getLast() < num.intValue() ? ZoomType.ZOOM_NARROW_AND_NOT_CONNECTED : ConnectionDisplay.SHOW_NOT_CONNECTED;
        // Read the previous option before overwriting it, or the change checks below would compare
        // the new option with itself.
        DisplayOption displayOption = this.lastAlert;
        this.lastAlert = connectionDisplay;
        DebugKt.logDebug("LayerSwitcherImpl", Intrinsics.stringPlus("statusByZoomAndRat(0): reason = ", reason));
        DebugKt.logDebug("LayerSwitcherImpl", Intrinsics.stringPlus("statusByZoomAndRat(1): rat = ", cnnData));
        DebugKt.logDebug("LayerSwitcherImpl", "statusByZoomAndRat(2): zoom = " + num + ", range = " + intRange2);
        DebugKt.logDebug("LayerSwitcherImpl", "statusByZoomAndRat(3): alertType = " + displayOption + " -> " + connectionDisplay);
        if (connectionDisplay instanceof ConnectionDisplay) {
            layerSwitcherResult = new LayerSwitcherUpdateOnMap((ConnectionDisplay) connectionDisplay);
        } else if (connectionDisplay instanceof ZoomType) {
            // Layer events always clear with the alert. For other events, a changed alert clears
            // when the previous option was not a ZoomType (a null first call included) and
            // re-shows only the alert when it was another ZoomType. An unchanged alert does
            // nothing.
            if (reason instanceof MapEvent.Layer) {
                layerSwitcherResult = new LayerSwitcherClearOnMap((ZoomType) connectionDisplay);
            } else if (!Intrinsics.areEqual(displayOption, connectionDisplay)) {
                layerSwitcherResult = displayOption instanceof ZoomType ? new LayerSwitcherShowAlertOnly((ZoomType) connectionDisplay) : new LayerSwitcherClearOnMap((ZoomType) connectionDisplay);
            } else {
                layerSwitcherResult = LayerSwitcherDoNothing.INSTANCE;
            }
        } else {
            layerSwitcherResult = LayerSwitcherDoNothing.INSTANCE;
        }
        DebugKt.logDebug("LayerSwitcherImpl", Intrinsics.stringPlus("statusByZoomAndRat(4): result = ", layerSwitcherResult));
        return layerSwitcherResult;
    }

    public static final class Holder {
        private Holder() {
        }

        public /* synthetic */ Holder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
