/*
 * Drives one stateful LayerSwitcherImpl through sequences of map events and checks the result each
 * event yields. The result of a zoom or network event depends on what the switcher saw before, so
 * the order of calls inside each test matters. The first test opens with a Layer event selecting
 * the area tab; the second starts with a network change. The zoom range pair is 9..15 in both
 * parts.
 */
package app.speed.average;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.NetworkType;
import app.map.data.MapEvent;
import app.map.data.ViewTab;
import app.signal.CnnData;
import app.state.Change;
import kotlin.Pair;
import kotlin.ranges.IntRange;

/** LayerSwitcherImpl's zoom and network rules, for the area layer's zoom range 9..15. */
@RunWith(RobolectricTestRunner.class)
public class LayerSwitcherImplTest {

    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(35.67, 139.75), new LatLng(35.69, 139.78));
    private static final Pair<IntRange, IntRange> AREA_RANGE = new Pair<>(new IntRange(9, 15), new IntRange(9, 15));
    /**
     * CONNECTED has network type LTE and reuses the default CnnData's Wi-Fi data; OFFLINE, the
     * no-argument CnnData, is what the second test treats as not connected.
     */
    private static final CnnData CONNECTED = new CnnData(NetworkType.LTE, 13, false, true, false,
            new CnnData().getWifiData(), "", "", "");
    private static final CnnData OFFLINE = new CnnData();

    private final LayerSwitcherImpl switcher = new LayerSwitcherImpl();

    private LayerSwitcherResult zoomTo(int zoom) {
        // A zoom or pan to one level with fixed bounds and the connected state, so only the zoom
        // varies.
        return switcher.resolveStatus(new MapEvent.ZoomOrMoving(BOUNDS, new Change<>(zoom, zoom), CONNECTED), AREA_RANGE);
    }

    private LayerSwitcherResult rat(CnnData rat) {
        // A network change at zoom 12, inside the range, so only the connection decides the
        // result.
        return switcher.resolveStatus(new MapEvent.RatChanged(BOUNDS, new Change<>(12, 12), rat), AREA_RANGE);
    }

    @Test
    public void outsideTheZoomRangeTheLayerIsClearedOnceAndTheAlertFollowsTheZoom() {
        switcher.resolveStatus(new MapEvent.Layer(ViewTab.AREA, BOUNDS, new Change<>(12, 12), CONNECTED, false), AREA_RANGE);
        assertEquals(new LayerSwitcherUpdateOnMap(ConnectionDisplay.HIDE), zoomTo(12));
        // Leaving the range below 9 clears the layer and reports the wide-zoom alert.
        assertEquals(new LayerSwitcherClearOnMap(ZoomType.ZOOM_WIDE), zoomTo(8));
        // Zooming further out after the clear gives nothing to do: the clear is sent once.
        assertEquals(LayerSwitcherDoNothing.INSTANCE, zoomTo(7));
        // Above 15 only the narrow-zoom alert is shown, without a clear.
        assertEquals(new LayerSwitcherShowAlertOnly(ZoomType.ZOOM_NARROW), zoomTo(16));
        // Back inside the range the layer is updated again.
        assertEquals(new LayerSwitcherUpdateOnMap(ConnectionDisplay.HIDE), zoomTo(15));
        // a layer change clears even when the alert is the one already shown
        zoomTo(8);
        assertEquals(new LayerSwitcherClearOnMap(ZoomType.ZOOM_WIDE), switcher.resolveStatus(
                new MapEvent.Layer(ViewTab.AREA, BOUNDS, new Change<>(8, 8), CONNECTED, false), AREA_RANGE));
    }

    @Test
    public void withoutNetworkTheNotConnectedAlertsShow() {
        assertEquals(new LayerSwitcherUpdateOnMap(ConnectionDisplay.SHOW_NOT_CONNECTED), rat(OFFLINE));
        switcher.resolveStatus(new MapEvent.Layer(ViewTab.AREA, BOUNDS, new Change<>(12, 12), OFFLINE, false), AREA_RANGE);
        assertEquals(new LayerSwitcherUpdateOnMap(ConnectionDisplay.SHOW_NOT_CONNECTED), zoomTo(12));
        assertEquals(new LayerSwitcherClearOnMap(ZoomType.ZOOM_WIDE_AND_NOT_CONNECTED), zoomTo(5));
        assertEquals(new LayerSwitcherShowAlertOnly(ZoomType.ZOOM_NARROW_AND_NOT_CONNECTED), zoomTo(18));
        // The RatChanged event carries zoom 12, yet the result is the narrow-zoom alert from the
        // previous 18, now without the not-connected part.
        assertEquals(new LayerSwitcherShowAlertOnly(ZoomType.ZOOM_NARROW), rat(CONNECTED));
    }
}
