package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.entity.HistoryEntity;
import app.measure.ResultCode;
import app.signal.ProviderType;
import jp.co.ixvano.areainfo.data.repo.source.local.ranking.RankingDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfo.presentation.view.activity.MainActivity;
import standin.StandInMap;
import standin.StandInServer;

/**
 * The map screen's jobs (issue 8), each from MapOnMapFragment as MainActivity shows it, on the stand-in map
 * renderer and the stand-in server (area tiles, averages, spot files, ranking areas). The camera starts on
 * Tokyo station at zoom 14.5.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private static final LatLng TOKYO_STATION = new LatLng(35.681236, 139.767125);

    private Activity activity;
    private StandInMap map;

    @Before
    public void startServer() throws Exception {
        NewProcess.start();
        // the databases are kept in statics: open them for this test's application
        ViewDatabase.setInstance(null);
        RankingDatabase.setInstance(null);
    }

    /** Opens the map screen as the app does (MainActivity, its main map and the map on it). */
    private void openMap() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(2000);
        map = StandInMap.last();
        assertNotNull(map);
    }

    /** Lets ms pass: background threads run in real time, the main looper's clock moves with them. */
    static void settle(long ms) throws InterruptedException {
        for (long passed = 0; passed < ms; passed += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private <T extends View> T view(String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private void click(String idName) throws InterruptedException {
        view(idName).performClick();
        settle(2500);
    }

    private String message() {
        TextView message = view("tv_layout_map_on_map_message");
        return message.getText().toString();
    }

    private List<String> markerPositions() {
        List<String> positions = new ArrayList<>();
        for (StandInMap.Marker marker : map.markers()) {
            positions.add(String.format(java.util.Locale.US, "%.4f,%.4f", marker.position().latitude,
                    marker.position().longitude));
        }
        return positions;
    }

    /** Job 1: one layer at a time; outside a layer's zoom range the layer is cleared and a zoom message shows. */
    @Test
    public void layersSwitchAndWarnOutsideTheirZoomRange() throws Exception {
        openMap();
        click("rb_fgmt_map_area_map");
        assertEquals(1, map.overlays().size());
        map.moveTo(TOKYO_STATION, 7f);
        settle(2500);
        assertEquals(activity.getString(R.string.msg_map_on_map_zoom_alert_area_wide), message());
        assertTrue(map.overlays().isEmpty());
        map.moveTo(TOKYO_STATION, 14.5f);
        settle(2500);
        assertEquals(1, map.overlays().size());
        click("rb_fgmt_map_spot");
        assertTrue(map.overlays().isEmpty());
    }

    /** Job 2: the coverage tiles of the view come from the tile server with their coloured pixels translucent. */
    @Test
    public void areaLayerDrawsTranslucentCoverageTiles() throws Exception {
        openMap();
        click("rb_fgmt_map_area_map");
        map.awaitTiles();
        StandInMap.Overlay overlay = map.overlays().get(0);
        assertEquals(4, overlay.tiles().size());
        for (Tile tile : overlay.tiles().values()) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
            assertEquals(100, Color.alpha(bitmap.getPixel(10, 10)));
            assertTrue(Color.red(bitmap.getPixel(10, 10)) > 200);
            // the black edge keeps its opacity, the transparent rest stays transparent
            assertEquals(Color.BLACK, bitmap.getPixel(128, 127));
            assertEquals(0, Color.alpha(bitmap.getPixel(250, 250)));
        }
        // over the sea the tile server has no tiles (404): the map carries on
        map.moveTo(new LatLng(34.0, 141.5), 14.5f);
        settle(1500);
        map.awaitTiles();
        settle(500);
        assertTrue(overlay.asked().size() > 4);
        assertEquals(4, overlay.tiles().size());
    }

    /** Job 3: the cafe spots of the visible tiles are dropped as markers; a tapped one shows its bubble. */
    @Test
    public void spotLayerDropsCafeSpotsAndShowsTheTappedOne() throws Exception {
        openMap();
        click("rb_fgmt_map_spot");
        settle(1500);
        List<String> positions = markerPositions();
        assertTrue(positions.toString(), positions.contains("35.6815,139.7660"));
        assertTrue(positions.toString(), positions.contains("35.6795,139.7695"));
        assertFalse(positions.toString(), positions.contains("35.6805,139.7680"));
        StandInMap.Marker cafe = null;
        for (StandInMap.Marker marker : map.markers()) {
            if (Math.abs(marker.position().latitude - 35.6815) < 1e-6) {
                cafe = marker;
            }
        }
        map.click(cafe);
        settle(2500);
        assertEquals("Cafe Marunouchi", ((TextView) view("tv_layout_spot_info_wifi_name")).getText().toString());
        assertEquals(activity.getString(R.string.layer_spot_category_cafe),
                ((TextView) view("tv_layout_spot_info_wifi_category")).getText().toString());
    }

    /**
     * Job 4: a measurement near the view is a history pin and the ranking area there a ranking pin; the tapped
     * history pin's balloon shows a limited measurement's download as its limit with "+".
     */
    @Test
    public void historyLayerPinsMeasurementsAndRankingAreas() throws Exception {
        ViewDatabase.Companion2.getInstance(RuntimeEnvironment.getApplication()).getEntityInserter().insertEntity(
                new HistoryEntity(0L, "tp-h7-1", System.currentTimeMillis(), NetworkType.LTE, ResultCode.SUCCESS,
                        95_000_000L, ResultCode.SUCCESS, 800_000L, ProviderType.GPS, 35.6830, 139.7640, 0,
                        EntityMapper.DataOrigin.NOT_IMPORTED_DATA, EntityMapper.ModeLevel.LIMITED, 10_000_000L,
                        1_000_000L, null), 10000).subscribeOn(Schedulers.io()).blockingGet();
        openMap();
        List<String> positions = markerPositions();
        assertTrue(positions.toString(), positions.contains("35.6830,139.7640"));
        assertTrue(positions.toString(), positions.contains("35.6812,139.7671"));
        StandInMap.Marker history = null;
        for (StandInMap.Marker marker : map.markers()) {
            if (Math.abs(marker.position().latitude - 35.6830) < 1e-6) {
                history = marker;
            }
        }
        map.click(history);
        settle(2500);
        assertEquals("10.0", ((TextView) view("tv_layout_history_balloon_download_speed")).getText().toString());
        assertEquals(View.VISIBLE, view("tv_layout_history_balloon_download_plus").getVisibility());
        assertEquals("0.8", ((TextView) view("tv_layout_history_balloon_upload_speed")).getText().toString());
        assertEquals(View.INVISIBLE, view("tv_layout_history_balloon_upload_plus").getVisibility());
    }

    /** Job 5: the panel shows the inverse-distance-weighted LTE and 5G means of the tiles around the view. */
    @Test
    public void averagePanelShowsTheMeansAroundTheView() throws Exception {
        openMap();
        assertEquals("120.5", ((TextView) view("tv_layout_history_average_panel_download_speed_lte")).getText().toString());
        assertEquals("30.3", ((TextView) view("tv_layout_history_average_panel_upload_speed_lte")).getText().toString());
        assertEquals("850.0", ((TextView) view("tv_layout_history_average_panel_download_speed_5g")).getText().toString());
        assertEquals("95.0", ((TextView) view("tv_layout_history_average_panel_upload_speed_5g")).getText().toString());
    }

    /**
     * Job 7: an area caption the UI server fails to give (result 1) is mapped to the default, a stopped service: the
     * area layer draws no tiles and says it is unavailable.
     */
    @Test
    public void aFailedAreaCaptionLeavesTheAreaLayerUnavailable() throws Exception {
        StandInServer server = StandInServer.start();
        byte[] caption = Files.readAllBytes(new File(StandInServer.DATA, "getAreaCaption.json").toPath());
        try {
            server.on("getAreaCaption", (exchange, request) -> "{\"result\": 1}".getBytes(StandardCharsets.UTF_8));
            openMap();
            click("rb_fgmt_map_area_map");
            assertEquals(activity.getString(R.string.msg_layer_area_map_unavailable), message());
            assertTrue(map.overlays().isEmpty());
        } finally {
            server.on("getAreaCaption", (exchange, request) -> caption);
        }
    }
}
