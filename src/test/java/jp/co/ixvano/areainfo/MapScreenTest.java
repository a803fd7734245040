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
import java.util.List;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.entity.HistoryEntity;
import app.measure.ResultCode;
import app.signal.ProviderType;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfo.presentation.view.activity.MainActivity;
import standin.StandInMap;
import standin.StandInServer;

/**
 * The map screen's jobs, each from MapOnMapFragment as MainActivity shows it, on the stand-in map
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
    }

    /**
     * Opens the map screen as the app does (MainActivity, its main map and the map on it) and as a user first sees
     * it, its history layer (the average panel) up: a layer picked within milliseconds of the first one may come in
     * before it.
     */
    private void openMap() throws Exception {
        StandInMap before = StandInMap.last();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        eventually(() -> {
            map = StandInMap.last() == before ? null : StandInMap.last();
            assertNotNull(map);
            assertNotNull(map.listener("OnCameraIdleListener"));
            assertNotNull(view("tv_layout_history_average_panel_download_speed_lte"));
        });
    }

    private interface Check {
        void run() throws Exception;
    }

    /** Runs check until it passes, letting time pass in between (AppHost.settle), for at most 20 s. */
    private static void eventually(Check check) throws Exception {
        for (long end = System.nanoTime() + 20_000_000_000L; System.nanoTime() < end; AppHost.settle(50)) {
            try {
                check.run();
                return;
            } catch (AssertionError | Exception notYet) {
            }
        }
        check.run();
    }

    private <T extends View> T view(String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private String text(String idName) {
        return this.<TextView>view(idName).getText().toString();
    }

    private List<String> markerPositions() {
        return map.markers().stream().map(marker -> String.format(java.util.Locale.US, "%.4f,%.4f",
                marker.position().latitude, marker.position().longitude)).collect(java.util.stream.Collectors.toList());
    }

    private StandInMap.Marker markerAt(double latitude) {
        return map.markers().stream().filter(marker -> Math.abs(marker.position().latitude - latitude) < 1e-6)
                .reduce((earlier, later) -> later).orElse(null);
    }

    /** One layer at a time; outside a layer's zoom range the layer is cleared and a zoom message shows. */
    @Test
    public void layersSwitchAndWarnOutsideTheirZoomRange() throws Exception {
        openMap();
        view("rb_fgmt_map_area_map").performClick();
        eventually(() -> assertEquals(1, map.overlays().size()));
        map.moveTo(TOKYO_STATION, 7f);
        eventually(() -> {
            assertEquals(activity.getString(R.string.msg_map_on_map_zoom_alert_area_wide),
                    text("tv_layout_map_on_map_message"));
            assertTrue(map.overlays().isEmpty());
        });
        map.moveTo(TOKYO_STATION, 14.5f);
        eventually(() -> assertEquals(1, map.overlays().size()));
        view("rb_fgmt_map_spot").performClick();
        eventually(() -> assertTrue(map.overlays().isEmpty()));
    }

    /** The coverage tiles of the view come from the tile server with their coloured pixels translucent. */
    @Test
    public void areaLayerDrawsTranslucentCoverageTiles() throws Exception {
        openMap();
        view("rb_fgmt_map_area_map").performClick();
        eventually(() -> assertEquals(1, map.overlays().size()));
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
        map.awaitTiles();
        // a tile provider's failure, posted to the main thread, would be thrown here
        ShadowLooper.idleMainLooper();
        assertTrue(overlay.asked().size() > 4);
        assertEquals(4, overlay.tiles().size());
    }

    /** The cafe spots of the visible tiles are dropped as markers; a tapped one shows its bubble. */
    @Test
    public void spotLayerDropsCafeSpotsAndShowsTheTappedOne() throws Exception {
        openMap();
        view("rb_fgmt_map_spot").performClick();
        eventually(() -> {
            List<String> positions = markerPositions();
            assertTrue(positions.toString(), positions.contains("35.6815,139.7660"));
            assertTrue(positions.toString(), positions.contains("35.6795,139.7695"));
            assertFalse(positions.toString(), positions.contains("35.6805,139.7680"));
        });
        // a tap on a pin that a later draw of the layer replaced is lost: tap the pin there until its bubble shows
        eventually(() -> {
            if (text("tv_layout_spot_info_wifi_name").isEmpty()) {
                map.click(markerAt(35.6815));
            }
            assertEquals("Cafe Marunouchi", text("tv_layout_spot_info_wifi_name"));
            assertEquals(activity.getString(R.string.layer_spot_category_cafe), text("tv_layout_spot_info_wifi_category"));
        });
    }

    /** On the 5G filter the bubble of a millimetre-wave Wi-Fi spot says millimetre wave, that of a plain 5G one 5G. */
    @Test
    public void fiveGSpotBubbleTellsMillimetreWave() throws Exception {
        openMap();
        view("rb_fgmt_map_spot").performClick();
        eventually(() -> assertTrue(view("rb_layout_spot_selector_5g").isClickable()));
        view("rb_layout_spot_selector_5g").performClick();
        String[][] spots = {{"35.6810", activity.getString(R.string.layer_spot_marker_guide_5g_mm_wave)},
                {"35.6795", activity.getString(R.string.layer_spot_marker_guide_5g)}};
        for (String[] spot : spots) {
            eventually(() -> {
                if (!spot[1].equals(text("tv_layout_spot_info_5g_type"))) {
                    map.click(markerAt(Double.parseDouble(spot[0])));
                }
                assertEquals(spot[0], spot[1], text("tv_layout_spot_info_5g_type"));
            });
        }
    }

    /**
     * A measurement near the view is a history pin and the ranking area there a ranking pin; the tapped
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
        eventually(() -> {
            List<String> positions = markerPositions();
            assertTrue(positions.toString(), positions.contains("35.6830,139.7640"));
            assertTrue(positions.toString(), positions.contains("35.6812,139.7671"));
        });
        map.click(markerAt(35.6830));
        eventually(() -> {
            assertEquals("10.0", text("tv_layout_history_balloon_download_speed"));
            assertEquals(View.VISIBLE, view("tv_layout_history_balloon_download_plus").getVisibility());
            assertEquals("0.8", text("tv_layout_history_balloon_upload_speed"));
            assertEquals(View.INVISIBLE, view("tv_layout_history_balloon_upload_plus").getVisibility());
        });
    }

    /** The panel shows the inverse-distance-weighted LTE and 5G means of the tiles around the view. */
    @Test
    public void averagePanelShowsTheMeansAroundTheView() throws Exception {
        openMap();
        eventually(() -> {
            assertEquals("120.5", text("tv_layout_history_average_panel_download_speed_lte"));
            assertEquals("30.3", text("tv_layout_history_average_panel_upload_speed_lte"));
            assertEquals("850.0", text("tv_layout_history_average_panel_download_speed_5g"));
            assertEquals("95.0", text("tv_layout_history_average_panel_upload_speed_5g"));
        });
    }

    /**
     * An area caption the UI server fails to give (result 1) is mapped to the default, a stopped service: the
     * area layer draws no tiles and says it is unavailable.
     */
    @Test
    public void aFailedAreaCaptionLeavesTheAreaLayerUnavailable() throws Exception {
        StandInServer server = StandInServer.start();
        byte[] caption = Files.readAllBytes(new File(StandInServer.DATA, "getAreaCaption.json").toPath());
        try {
            server.on("getAreaCaption", (exchange, request) -> "{\"result\": 1}".getBytes(StandardCharsets.UTF_8));
            openMap();
            view("rb_fgmt_map_area_map").performClick();
            eventually(() -> {
                assertEquals(activity.getString(R.string.msg_layer_area_map_unavailable),
                        text("tv_layout_map_on_map_message"));
                assertTrue(map.overlays().isEmpty());
            });
        } finally {
            server.on("getAreaCaption", (exchange, request) -> caption);
        }
    }

    /** Draws the screen once, as a frame does: MotionLayout moves its panels on only while it is drawn. */
    private void draw() {
        View root = activity.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Each view has a size and none covers another (beyond a shared edge, as a toggle group's buttons have); each
     * control shows a word (its text, or an image button's description).
     */
    private void readableAndApart(String... idNames) {
        int edge = Math.round(2 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < idNames.length; i++) {
            View view = view(idNames[i]);
            if (view instanceof TextView || view instanceof android.widget.ImageButton) {
                CharSequence word = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
                assertTrue(idNames[i] + " shows no word", word != null && word.length() > 0);
            }
            assertTrue(idNames[i] + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            for (int j = 0; j < i; j++) {
                android.graphics.Rect earlier = MainScreensTest.onScreen(view(idNames[j]));
                earlier.inset(edge, edge);
                assertFalse(idNames[j] + " and " + idNames[i] + " overlap", android.graphics.Rect.intersects(earlier, MainScreensTest.onScreen(view)));
            }
        }
    }

    /** Whether the area layer's coverage tiles, once they are all in, have the colour of their coloured corner. */
    private boolean tilesIn(int colour) throws Exception {
        map.awaitTiles();
        Tile tile = map.overlays().get(0).tiles().values().iterator().next();
        int pixel = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length).getPixel(10, 10);
        // give or take the rounding of the translucent pixel
        return Math.abs(Color.red(pixel) - Color.red(colour)) <= 2 && Math.abs(Color.green(pixel) - Color.green(colour)) <= 2
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) <= 2;
    }

    private boolean checked(String idName) {
        return this.<android.widget.RadioButton>view(idName).isChecked();
    }

    /** On the area map 5G brings the 5G tiles and leaves only 5G checked; LTE goes back. */
    @Test
    public void areaMapSwitchesBetweenLteAnd5gTiles() throws Exception {
        openMap();
        view("rb_fgmt_map_area_map").performClick();
        // the stand-in's seasons: LTE tiles pink, 5G tiles red
        eventually(() -> assertTrue(checked("rb_layout_are_map_selector_rat_lte") && tilesIn(0xE4007F)));
        readableAndApart("rb_layout_are_map_selector_rat_5g", "rb_layout_are_map_selector_rat_lte",
                "ib_layout_area_map_selector_arrow_previous", "rv_layout_area_map_selector_caption",
                "ib_layout_area_map_selector_arrow_next");
        // on the first caption only the next arrow leads anywhere
        eventually(() -> assertTrue(!view("ib_layout_area_map_selector_arrow_previous").isEnabled()
                && view("ib_layout_area_map_selector_arrow_next").isEnabled()));

        view("rb_layout_are_map_selector_rat_5g").performClick();
        eventually(() -> assertTrue(map.overlays().size() == 1 && tilesIn(0xC8102E)));
        assertTrue(checked("rb_layout_are_map_selector_rat_5g"));
        assertFalse(checked("rb_layout_are_map_selector_rat_lte"));

        view("rb_layout_are_map_selector_rat_lte").performClick();
        eventually(() -> assertTrue(map.overlays().size() == 1 && tilesIn(0xE4007F)));
        assertTrue(checked("rb_layout_are_map_selector_rat_lte"));
        assertFalse(checked("rb_layout_are_map_selector_rat_5g"));
    }

    private static String legend(androidx.recyclerview.widget.RecyclerView legends, int row) {
        return ((TextView) legends.getChildAt(row).findViewById(R.id.tv_item_area_map_256qam)).getText().toString();
    }

    /** The usage guide opens on its legend list, and its supported/unsupported toggle changes the list. */
    @Test
    public void usageGuideToggleChangesTheLegendList() throws Exception {
        openMap();
        view("rb_fgmt_map_area_map").performClick();
        eventually(() -> assertEquals(1, map.overlays().size()));
        view("btn_layout_area_map_bottom_motion_usage_guide").performClick();
        androidx.recyclerview.widget.RecyclerView legends = view("rv_layout_area_map_usage_guide_256qam");
        eventually(() -> {
            draw();
            assertEquals(View.VISIBLE, view("layout_layout_area_map_bottom_motion_guide").getVisibility());
            assertEquals(1, legends.getChildCount());
        });
        readableAndApart("btn_layout_area_map_bottom_motion_usage_guide", "btn_layout_area_map_usage_guide_close",
                "tb_layout_area_map_usage_guide_supported", "tb_layout_area_map_usage_guide_unsupported",
                "rv_layout_area_map_usage_guide_256qam", "btn_layout_area_map_usage_guide_precaution");
        assertEquals("256QAM 対応エリア", legend(legends, 0));

        view("tb_layout_area_map_usage_guide_unsupported").performClick();
        eventually(() -> {
            assertEquals(3, legends.getChildCount());
            assertTrue(legends.getHeight() >= 3 * legends.getChildAt(0).getHeight());
            // each row as wide as the longest name needs at the guide's text size
            float longest = activity.getResources().getDimension(R.dimen.text_size_layer_are_map_information_color_guide)
                    * "受信時最大 150Mbps 以上".length();
            for (int row = 0; row < 3; row++) {
                int width = legends.getChildAt(row).findViewById(R.id.tv_item_area_map_256qam).getWidth();
                assertEquals(legends.getChildAt(0).findViewById(R.id.tv_item_area_map_256qam).getWidth(), width);
                assertTrue(width + " < " + longest, width >= longest);
            }
        });
        assertEquals("受信時最大 1Gbps 以上", legend(legends, 0));
        assertEquals(R.id.tb_layout_area_map_usage_guide_unsupported,
                this.<com.google.android.material.button.MaterialButtonToggleGroup>view("toggle_layout_area_map_usage_guide_256qam")
                        .getCheckedButtonId());

        view("tb_layout_area_map_usage_guide_supported").performClick();
        eventually(() -> assertEquals("256QAM 対応エリア", legend(legends, 0)));
    }

    /** The spot filters are readable side by side, and each puts its own spots on the map. */
    @Test
    public void spotFiltersAreReadableAndEachShowsItsSpots() throws Exception {
        openMap();
        view("rb_fgmt_map_spot").performClick();
        // the layer starts on the cafe filter
        eventually(() -> assertTrue(checked("rb_layout_spot_selector_wifi_cafe")
                && markerPositions().contains("35.6815,139.7660")));
        readableAndApart("rb_layout_spot_selector_5g", "rb_layout_spot_selector_docomo_shop",
                "rb_layout_spot_selector_wifi_all", "rb_layout_spot_selector_wifi_cafe");

        // of the stand-in's spots in view (Wi-Fi 101-103, shops 1 and 2), each filter's own
        String[] spots = {"35.6815,139.7660", "35.6805,139.7680", "35.6795,139.7695", "35.6820,139.7650", "35.6800,139.7700"};
        String[][] filters = {
                {"rb_layout_spot_selector_wifi_all", "35.6815,139.7660", "35.6805,139.7680", "35.6795,139.7695"},
                {"rb_layout_spot_selector_docomo_shop", "35.6820,139.7650", "35.6800,139.7700"},
                {"rb_layout_spot_selector_5g", "35.6795,139.7695"},
                {"rb_layout_spot_selector_wifi_cafe", "35.6815,139.7660", "35.6795,139.7695"},
        };
        for (String[] filter : filters) {
            View button = view(filter[0]);
            // as a user can: once the filter before it has come in
            eventually(() -> assertTrue(filter[0], button.isClickable()));
            button.performClick();
            List<String> expected = java.util.Arrays.asList(filter).subList(1, filter.length);
            eventually(() -> {
                for (String spot : spots) {
                    assertEquals(filter[0] + " " + spot, expected.contains(spot), markerPositions().contains(spot));
                }
            });
            assertEquals(1, java.util.Arrays.stream(filters).filter(other -> checked(other[0])).count());
            assertTrue(checked(filter[0]));
        }
    }
}
