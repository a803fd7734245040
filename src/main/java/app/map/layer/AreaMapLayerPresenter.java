/*
 * Draws the area map layer: when the repository reports the layer visible with status SHOW, it
 * shows a legend and adds a semi-transparent tile overlay chosen by the active area filter.
 * loadLayer is the entry point. It resolves the filter and redraws only when needsRefresh is set
 * or the filter differs from lastFilter, then records both. AreaMapTileUrlProvider builds each
 * tile URL from tileServer and a season code, and TransparentTileOverlay wraps it to download,
 * re-alpha and re-encode every tile. refresh and Layer events set needsRefresh, so the next SHOW
 * load redraws the legend as well.
 */
package app.map.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import app.areainfo.convert.EntityMapper;
import app.map.data.AreaMapOnMapData;
import app.map.data.MapEvent;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.speed.average.AreaFilter;
import app.speed.average.FetchState;
import app.speed.average.FilterType;
import app.speed.average.LayerRepository;
import app.speed.average.LayerSwitcher;
import app.speed.average.ZoomState;
import app.state.Change;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import io.reactivex.Single;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.List;
import jp.co.ixvano.areainfo.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class AreaMapLayerPresenter extends LayerPresenter<AreaFilter> {
    private final class AreaMapTileUrlProvider extends UrlTileProvider {
        private final Companion.AreaMapSeason areaMapIdPath;

        /**
         * width and height are the tile size in pixels handed to UrlTileProvider; loadLayer passes
         * 256 by 256.
         */
        public AreaMapTileUrlProvider(Companion.AreaMapSeason areaMapIdPath, int width, int height) {
            super(width, height);
            Intrinsics.checkNotNullParameter(areaMapIdPath, "areaMapIdPath");
            this.areaMapIdPath = areaMapIdPath;
        }

        @Override
        public URL getTileUrl(int x, int y, int zoom) {
            try {
                // The zoom and x form directories, and zoom_x_y forms the file name. For
                // LTE_SEASON_CURRENT at zoom 12, x 3638, y 1612 the URL is tileServer, then 1005,
                // the fixed segment, then 12/3638/12_3638_1612.gif. A malformed result raises the
                // checked MalformedURLException.
                return new URL(tileServer + areaMapIdPath.getCode() + "/0000000000000000/" + zoom + "/" + x +
                    "/" + zoom + "_" + x + "_" + y + ".gif");
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows the original exception unwrapped, as getTileUrl cannot declare checked exceptions.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private final class TransparentTileOverlay implements TileProvider {
        /**
         * Alpha from 0 to 255 written into non-black pixels; loadLayer passes 100, about 39
         * percent opacity.
         */
        private final int alpha;
        private final UrlTileProvider tileProvider;

        public TransparentTileOverlay(
            Companion.AreaMapSeason areaPath,
            int width,
            int height,
            int alpha
        ) {
            Intrinsics.checkNotNullParameter(areaPath, "areaPath");
            this.alpha = alpha;
            this.tileProvider = new AreaMapTileUrlProvider(areaPath, width, height);
        }

        // Gives every pixel that is not black the given alpha.
        private Bitmap applyOpacity(Bitmap bitmap, int opacity) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            // A new ARGB_8888 bitmap holds per-pixel alpha whatever config the decoded source has,
            // and decoded bitmaps are immutable by default.
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            if (height > 0) {
                int yi = 0;
                while (true) {
                    int nextY = yi + 1;
                    if (width > 0) {
                        int xi = 0;
                        while (true) {
                            int nextX = xi + 1;
                            // Row-major index: on a 256-wide tile, pixel x 3, y 2 sits at 2 * 256
                            // + 3 = 515.
                            int index = yi * width + xi;
                            int pixelColor = pixels[index];
                            int red = Color.red(pixelColor);
                            int green = Color.green(pixelColor);
                            int blue = Color.blue(pixelColor);
                            // Only the alpha byte changes: with opacity 100, opaque red 0xFFFF0000
                            // becomes 0x64FF0000. Pure black pixels keep whatever alpha the
                            // decoded image gave them.
                            if (red != 0 || green != 0 || blue != 0) {
                                pixels[index] = Color.argb(
                                    opacity,
                                    Color.red(pixelColor),
                                    Color.green(pixelColor),
                                    Color.blue(pixelColor)
                                );
                            }
                            if (nextX >= width) {
                                break;
                            } else {
                                xi = nextX;
                            }
                        }
                    }
                    if (nextY >= height) {
                        break;
                    } else {
                        yi = nextY;
                    }
                }
            }
            resultBitmap.eraseColor(Color.argb(0, 0, 0, 0));
            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Intrinsics.checkNotNullExpressionValue(resultBitmap, "bitmap");
            return resultBitmap;
        }

        @Override
        public Tile getTile(int x, int y, int zoom) {
            Tile tile = this.tileProvider.getTile(x, y, zoom);
            // A failed download (null, asked again later) or no tile (NO_TILE, null data) is handed on as is.
            if (tile == null || tile.data == null) return tile;
            // If the bytes are not a decodable image, decodeByteArray returns null and the check
            // on the next line throws NullPointerException.
            Bitmap bmp = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
            Intrinsics.checkNotNullExpressionValue(bmp, "bmp");
            Bitmap transparentBmp = applyOpacity(bmp, this.alpha);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG keeps the per-pixel alpha set above. The returned Tile keeps the source tile's
            // width and height.
            transparentBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapData = stream.toByteArray();
            return new Tile(tile.width, tile.height, bitmapData);
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Supplies visibility, the current layer data with its display status, an update flag read
     * with isEnabled and cleared with reset, and rankings for transformerFor.
     */
    private final LayerRepository useCase;
    private final AreaMapLayerView view;
    // The tile host (res string area_map_tile_server): its URL up to the season code
    private final String tileServer;
    /**
     * Set on the first loadLayer; later loads skip observeVisible and treat the layer as visible.
     */
    private boolean isInformationInitialized;
    /**
     * When true, the next SHOW load redraws the legend and overlay even if the filter is
     * unchanged. It starts true, is set by refresh and Layer events, and is cleared after a
     * redraw.
     */
    private boolean needsRefresh;
    /**
     * Filter of the last drawn overlay. It starts as AreaLtePreviousFilter, is compared with each
     * resolved filter, and is what resolveFilter returns for events without a filter.
     */
    private AreaFilter lastFilter;

    public AreaMapLayerPresenter(
        AreaMapLayerView view,
        LayerSwitcher switcher,
        LayerRepository useCase,
        String tileServer
    ) {
        this(view, switcher, useCase, tileServer, new DefaultSchedulerProvider());
    }

    public AreaMapLayerPresenter(
        AreaMapLayerView view,
        LayerSwitcher switcher,
        LayerRepository useCase,
        String tileServer,
        SchedulerProvider schedulerProvider
    ) {
        super("AreaMapLayerPresenterImpl", view, switcher, schedulerProvider);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(schedulerProvider, "scheduler");
        this.view = view;
        this.useCase = useCase;
        this.tileServer = tileServer;
        this.needsRefresh = true;
        this.lastFilter = FilterType.AreaLtePreviousFilter.INSTANCE;
    }

    /**
     * Wraps a TransparentTileOverlay in options for view.addTileOverlay: tile size in pixels, plus
     * the alpha for non-black pixels.
     */
    private final TileOverlayOptions createTileOverlay(Companion.AreaMapSeason season, int width, int height, int alpha) {
        TileOverlayOptions options = new TileOverlayOptions()
            .tileProvider(new TransparentTileOverlay(season, width, height, alpha));
        Intrinsics.checkNotNullExpressionValue(options, "TileOverlayOptions().til\u2026y\n            )\n        )");
        return options;
    }

    private final boolean isFiveGSeason(AreaFilter filter) {
        return (Intrinsics.areEqual(filter, FilterType.Area5GPreviousFilter.INSTANCE) || Intrinsics.areEqual(filter, FilterType.Area5GPost1Filter.INSTANCE) || Intrinsics.areEqual(filter, FilterType.Area5GPost2Filter.INSTANCE));
    }

    /**
     * Maps each of the six season filters to its entry and any other filter to null, in which case
     * loadLayer adds no overlay. For example, Area5GPost1Filter gives FIVE_G_SEASON_AFTER_3_MONTH,
     * code 1021.
     */
    private final Companion.AreaMapSeason toSeasonPath(AreaFilter filter) {
        return Intrinsics.areEqual(filter, FilterType.AreaLtePreviousFilter.INSTANCE) ? Companion.AreaMapSeason.LTE_SEASON_CURRENT :
            Intrinsics.areEqual(filter, FilterType.AreaLtePost1Filter.INSTANCE) ? Companion.AreaMapSeason.LTE_SEASON_AFTER_3_MONTH :
                Intrinsics.areEqual(filter, FilterType.AreaLtePost2Filter.INSTANCE) ? Companion.AreaMapSeason.LTE_SEASON_AFTER_6_MONTH :
                    Intrinsics.areEqual(filter, FilterType.Area5GPreviousFilter.INSTANCE) ? Companion.AreaMapSeason.FIVE_G_SEASON_CURRENT :
                        Intrinsics.areEqual(filter, FilterType.Area5GPost1Filter.INSTANCE) ? Companion.AreaMapSeason.FIVE_G_SEASON_AFTER_3_MONTH :
                            Intrinsics.areEqual(filter, FilterType.Area5GPost2Filter.INSTANCE) ? Companion.AreaMapSeason.FIVE_G_SEASON_AFTER_6_MONTH : null;
    }

    /**
     * Legend level: 0 for both Previous filters, 1 for both Post1, 2 for both Post2 and 0 for
     * anything else, so LTE and 5G share three levels.
     */
    private final int getSeasonLevel(AreaFilter filter) {
        if (Intrinsics.areEqual(filter, FilterType.AreaLtePreviousFilter.INSTANCE) || Intrinsics.areEqual(filter, FilterType.Area5GPreviousFilter.INSTANCE)) {
            return 0;
        } else if (Intrinsics.areEqual(filter, FilterType.AreaLtePost1Filter.INSTANCE) || Intrinsics.areEqual(filter, FilterType.Area5GPost1Filter.INSTANCE)) {
            return 1;
        } else if (Intrinsics.areEqual(filter, FilterType.AreaLtePost2Filter.INSTANCE) || Intrinsics.areEqual(filter, FilterType.Area5GPost2Filter.INSTANCE)) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    protected Single<FetchState> loadLayer(String uuid, boolean connection, MapEvent reason) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Single<Boolean> single;
        // The flag is set before the repository Single runs, so every later call emits true at
        // once.
        if (this.isInformationInitialized) {
            single = Single.just(Boolean.TRUE);
        } else {
            this.isInformationInitialized = true;
            single = this.useCase.observeVisible();
        }
        // The mapping runs on the UI scheduler because its branches call into the view.
        Single<FetchState> singleResult = single.observeOn(this.getScheduler().ui())
            .<FetchState>map(visible -> {
                AreaMapOnMapData areaOnMap;
                Intrinsics.checkNotNullParameter(visible, "show");

                if (!visible) {
                    return new FetchState.OnCompleted(uuid);
                } else {
                    areaOnMap = this.useCase.getCurrentLayer();
                    EntityMapper.DisplayState state = areaOnMap.getStatus();
                    switch (state) {
                        case SHOW: {
                            boolean hasInformationUpdated = this.useCase.isEnabled();
                            if (hasInformationUpdated) {
                                this.useCase.reset();
                            }

                            // A layer switch forces a full redraw, legend included.
                            if (reason instanceof MapEvent.Layer) {
                                this.needsRefresh = true;
                            }

                            // An event without a filter keeps lastFilter, so a plain map move with
                            // no refresh pending finds no change and draws nothing.
                            AreaFilter filter = this.resolveFilter(reason, true);
                            // Example: needsRefresh is false, lastFilter is AreaLtePreviousFilter,
                            // and a Filter event carries Area5GPost1Filter. Views are dismissed,
                            // no legend is shown, an overlay with code 1021 is added, and
                            // lastFilter becomes Area5GPost1Filter. The same event again then
                            // draws nothing.
                            if (this.needsRefresh || !Intrinsics.areEqual(filter, this.lastFilter)) {
                                this.view.dismissAll();

                                if (this.needsRefresh) {
                                    this.view.showLegend(
                                        areaOnMap,
                                        this.getSeasonLevel(filter),
                                        isFiveGSeason(filter)
                                    );
                                }

                                Companion.AreaMapSeason season = toSeasonPath(filter);
                                if (season != null) {
                                    TileOverlayOptions v = createTileOverlay(season, 256, 256, 100);
                                    view.addTileOverlay(v);
                                }

                                // Both are updated even when season was null, so an unmapped
                                // filter is not redrawn until it changes or a refresh is set.
                                needsRefresh = false;
                                lastFilter = filter;
                            }

                            break;
                        }
                        // Neither message changes needsRefresh or lastFilter, so a later SHOW load
                        // still redraws if it needs to.
                        case VERSION:
                            this.view.showVersionMessage();
                            break;
                        case SERVICE_STOPPED:
                            this.view.showGuides(R.string.msg_layer_area_map_unavailable);
                            break;
                        default:
                            break;
                    }

                    return new FetchState.OnCompleted(uuid);
                }
            });
        Intrinsics.checkNotNullExpressionValue(singleResult, "if (isInformationInitial\u2026leted(uuid)\n            }");
        return singleResult;
    }

    @Override
    public AreaFilter filterFor(FilterType filterType) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        // Any FilterType that is not an AreaFilter falls back to AreaLtePreviousFilter.
        return filterType instanceof AreaFilter ? (AreaFilter) filterType : FilterType.AreaLtePreviousFilter.INSTANCE;
    }

    @Override
    protected Change<AreaFilter> createFilterHolder(AreaFilter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        throw new UnsupportedOperationException();
    }

    @Override
    protected Pair<IntRange, IntRange> transformerFor(AreaFilter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        return this.useCase.observeRanking(filter);
    }

    @Override
    protected AreaFilter resolveFilter(MapEvent reason, boolean useLastFilter) {
        AreaFilter filterOf;
        Intrinsics.checkNotNullParameter(reason, "reason");
        if (reason instanceof MapEvent.Filter) {
            filterOf = this.filterFor(((MapEvent.Filter) reason).getFilter());
        } else {
            if (useLastFilter) {
                return this.lastFilter;
            }
            filterOf = this.filterFor(FilterType.NoFilter.INSTANCE);
        }
        return filterOf;
    }

    @Override
    protected List<ZoomState> getItems() {
        return CollectionsKt.listOf(
            new ZoomState.ZoomWide(R.string.msg_map_on_map_zoom_alert_area_wide),
            new ZoomState.ZoomNarrow(R.string.msg_map_on_map_zoom_alert_area_narrow),
            new ZoomState.ZoomWideNoConnection(R.string.error_map_on_map_network, R.string.msg_map_on_map_zoom_alert_area_wide),
            new ZoomState.ZoomNarrowNoConnection(R.string.error_map_on_map_network, R.string.msg_map_on_map_zoom_alert_area_narrow),
            new ZoomState.NoConnection(R.string.error_map_on_map_network)
        );
    }

    @Override
    public void selectSpot(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.view.showMessage(uuid);
    }

    @Override
    protected void refresh() {
        this.needsRefresh = true;
        this.getLayerView().dismissAll();
    }

    public static final class Companion {
        /**
         * Entries whose code goes into the tile URL path right after tileServer.
         */
        private enum AreaMapSeason {
            LTE_SEASON_CURRENT("1005"),
            LTE_SEASON_AFTER_3_MONTH("1006"),
            LTE_SEASON_AFTER_6_MONTH("1007"),
            FIVE_G_SEASON_CURRENT("1020"),
            FIVE_G_SEASON_AFTER_3_MONTH("1021"),
            FIVE_G_SEASON_AFTER_6_MONTH("1022");

            private final String code;

            AreaMapSeason(String code) {
                this.code = code;
            }

            public final String getCode() {
                return code;
            }
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
