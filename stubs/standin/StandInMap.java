/*
 * The map keeps its state in plain fields and lists and draws nothing: the fragment's view is an
 * empty FrameLayout, so markers, overlays, style and map type are only recorded for tests to read.
 */
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.ILocationSourceDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the map renderer that Play services loads into SupportMapFragment (play-services-maps 18.0.2's
 * IGoogleMapDelegate and the delegates around it, as com.google.android.gms.maps.GoogleMap drives them);
 * Robolectric has no Play services. The map keeps what the app sets: the camera, the markers, the tile overlays,
 * the UI settings, the style and the listeners. After each camera change it asks every visible tile overlay's
 * TileProvider for the tiles in view that it has not loaded yet (on its own thread, as the renderer does; a
 * provider that throws takes the app down on the main thread, as it would on the renderer's) and calls the
 * camera-idle listener on the main thread. A test taps with click(marker) or tap(latLng): the listeners run, and
 * a marker click that the app doesn't consume does what the SDK does by default (opens the info window and
 * centres the marker, then camera idle). The projection is Web Mercator over the map view's size (256 dp
 * tiles), without tilt or bearing. Creator is the ICreator that zzca hands out: the fragment delegate, the
 * camera-update factory and the bitmap-descriptor factory. The model classes are the served AAR's.
 */
public final class StandInMap implements IGoogleMapDelegate {

    private static final List<StandInMap> MAPS = Collections.synchronizedList(new ArrayList<>());
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService tileThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-map-tiles");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Marker> markers = new ArrayList<>();
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final Map<String, Object> listeners = new LinkedHashMap<>();
    private final Map<String, Boolean> settings = new LinkedHashMap<>();
    private View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private int mapType = 1;
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private boolean indoorEnabled = true;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private int nextId;

    StandInMap(Context context) {
        this.context = context;
        for (String name : new String[]{"Compass", "IndoorLevelPicker", "MapToolbar", "MyLocationButton",
                "RotateGestures", "ScrollGestures", "ScrollGesturesDuringRotateOrZoom", "TiltGestures",
                "ZoomGestures"}) {
            settings.put(name, true);
        }
        settings.put("ZoomControls", false);
        MAPS.add(this);
    }

    /** The map made last (the one on screen), or null. */
    public static StandInMap last() {
        synchronized (MAPS) {
            return MAPS.isEmpty() ? null : MAPS.get(MAPS.size() - 1);
        }
    }

    /** The markers on the map, oldest first. */
    public List<Marker> markers() {
        return new ArrayList<>(markers);
    }

    /** The tile overlays on the map, oldest first. */
    public List<Overlay> overlays() {
        return new ArrayList<>(overlays);
    }

    /** A listener the app set, by its setter's name without "set" (e.g. "OnCameraIdleListener"), or null. */
    public Object listener(String name) {
        return listeners.get(name);
    }

    public MapStyleOptions style() {
        return style;
    }

    /** Taps the marker, as a user would: the app's marker-click listener, else the SDK's default. */
    public boolean click(Marker marker) throws Exception {
        com.google.android.gms.maps.internal.zzat listener =
                (com.google.android.gms.maps.internal.zzat) listeners.get("OnMarkerClickListener");
        if (listener != null && listener.zzb(marker)) {
            return true;
        }
        marker.infoWindowShown = marker.title != null;
        move(new CameraPosition(marker.position, camera.zoom, camera.tilt, camera.bearing), 1);
        return false;
    }

    /** Taps the map where no marker is: the app's map-click listener; an open info window closes. */
    public void tap(LatLng latLng) throws Exception {
        for (Marker marker : markers) {
            marker.infoWindowShown = false;
        }
        com.google.android.gms.maps.internal.zzal listener =
                (com.google.android.gms.maps.internal.zzal) listeners.get("OnMapClickListener");
        if (listener != null) {
            listener.zzb(latLng);
        }
    }

    /** Moves the camera as a user's pan or pinch would (reason REASON_GESTURE); camera idle follows. */
    public void moveTo(LatLng target, float zoom) throws Exception {
        move(new CameraPosition(target, zoom, camera.tilt, camera.bearing), 1);
    }

    /** Waits until the tile requests made so far have been answered. */
    public void awaitTiles() throws Exception {
        tileThread.submit(() -> { }).get(30, TimeUnit.SECONDS);
    }

    // ----- camera and projection -----

    private void move(CameraPosition next, int reason) throws android.os.RemoteException {
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        com.google.android.gms.maps.internal.zzv started =
                (com.google.android.gms.maps.internal.zzv) listeners.get("OnCameraMoveStartedListener");
        if (started != null) {
            started.zzb(reason);
        }
        com.google.android.gms.maps.internal.zzt moving =
                (com.google.android.gms.maps.internal.zzt) listeners.get("OnCameraMoveListener");
        if (moving != null) {
            moving.zzb();
        }
        loadTiles();
        main.post(() -> {
            com.google.android.gms.maps.internal.zzp idle =
                    (com.google.android.gms.maps.internal.zzp) listeners.get("OnCameraIdleListener");
            if (idle != null) {
                try {
                    idle.zzb();
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** The map view's size in pixels; before layout, the screen's. */
    private int[] size() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The world's width in pixels at the zoom. */
    private double world(double zoom) {
        return 256 * context.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Web Mercator: the point of latLng in [0,1) x [0,1], x eastwards from 180 W, y southwards from the top. */
    static double[] unit(LatLng latLng) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        return new double[]{(latLng.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    static LatLng fromUnit(double x, double y) {
        double n = Math.PI - 2 * Math.PI * Math.max(0, Math.min(1, y));
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x * 360 - 180);
    }

    private LatLng fromScreen(double px, double py) {
        int[] size = size();
        double world = world(camera.zoom);
        double[] centre = unit(camera.target);
        return fromUnit(centre[0] + (px - size[0] / 2.0) / world, centre[1] + (py - size[1] / 2.0) / world);
    }

    private Point toScreen(LatLng latLng) {
        int[] size = size();
        double world = world(camera.zoom);
        double[] centre = unit(camera.target);
        double[] point = unit(latLng);
        return new Point((int) Math.round((point[0] - centre[0]) * world + size[0] / 2.0),
                (int) Math.round((point[1] - centre[1]) * world + size[1] / 2.0));
    }

    private VisibleRegion visibleRegion() {
        int[] size = size();
        LatLng nearLeft = fromScreen(0, size[1]);
        LatLng nearRight = fromScreen(size[0], size[1]);
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(size[0], 0);
        boolean wholeWidth = size[0] >= world(camera.zoom);
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(nearLeft.latitude, wholeWidth ? -180 : nearLeft.longitude),
                new LatLng(farRight.latitude, wholeWidth ? 179.999999 : farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    // ----- tiles -----

    /** Asks each visible overlay for the tiles in view (at the camera's whole zoom) that it hasn't given yet. */
    private void loadTiles() {
        int zoom = (int) Math.floor(camera.zoom);
        int count = 1 << zoom;
        int[] size = size();
        double world = world(camera.zoom);
        double[] centre = unit(camera.target);
        double halfWidth = Math.min(0.5, size[0] / 2.0 / world);
        double halfHeight = size[1] / 2.0 / world;
        int fromX = (int) Math.floor((centre[0] - halfWidth) * count);
        int toX = (int) Math.floor((centre[0] + halfWidth) * count - 1e-9);
        int fromY = Math.max(0, (int) Math.floor((centre[1] - halfHeight) * count));
        int toY = Math.min(count - 1, (int) Math.floor((centre[1] + halfHeight) * count - 1e-9));
        for (Overlay overlay : overlays) {
            if (!overlay.visible) {
                continue;
            }
            for (int x = fromX; x <= toX; x++) {
                for (int y = fromY; y <= toY; y++) {
                    overlay.request(((x % count) + count) % count, y, zoom);
                }
            }
        }
    }

    /** A tile overlay: the app's options and the tiles its provider gave, by "zoom/x/y". */
    public final class Overlay implements com.google.android.gms.internal.maps.zzag {
        private final String id = "t" + nextId++;
        private final TileOverlayOptions options;
        private final Map<String, Tile> tiles = Collections.synchronizedMap(new LinkedHashMap<>());
        private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
        private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());
        private boolean visible;
        private boolean fadeIn;
        private float transparency;
        private float zIndex;

        Overlay(TileOverlayOptions options) {
            this.options = options;
            this.visible = options.isVisible();
            this.fadeIn = options.getFadeIn();
            this.transparency = options.getTransparency();
            this.zIndex = options.getZIndex();
        }

        public TileOverlayOptions options() {
            return options;
        }

        /** The tiles given so far (TileProvider.NO_TILE where the provider has none), by "zoom/x/y". */
        public Map<String, Tile> tiles() {
            synchronized (tiles) {
                return new LinkedHashMap<>(tiles);
            }
        }

        /** Every tile asked for, in order ("zoom/x/y"); a null answer ("not now") is asked again later. */
        public List<String> asked() {
            synchronized (asked) {
                return new ArrayList<>(asked);
            }
        }

        void request(int x, int y, int zoom) {
            String key = zoom + "/" + x + "/" + y;
            TileProvider provider = options.getTileProvider();
            if (provider == null || tiles.containsKey(key) || !pending.add(key)) {
                return;
            }
            tileThread.execute(() -> {
                if (!overlays.contains(this)) {
                    pending.remove(key);
                    return;
                }
                asked.add(key);
                try {
                    Tile tile = provider.getTile(x, y, zoom);
                    if (tile != null) {
                        tiles.put(key, tile);
                    }
                } catch (RuntimeException e) {
                    main.post(() -> {
                        throw new IllegalStateException("tile provider failed on " + key, e);
                    });
                } finally {
                    pending.remove(key);
                }
            });
        }

        @Override public float zzd() { return transparency; }
        @Override public float zze() { return zIndex; }
        @Override public int zzf() { return id.hashCode(); }
        @Override public String zzg() { return id; }
        @Override public void zzh() { tiles.clear(); }
        @Override public void zzi() { overlays.remove(this); }
        @Override public void zzj(boolean fadeIn) { this.fadeIn = fadeIn; }
        @Override public void zzk(float transparency) { this.transparency = transparency; }
        @Override public void zzl(boolean visible) { this.visible = visible; }
        @Override public void zzm(float zIndex) { this.zIndex = zIndex; }
        @Override public boolean zzn(com.google.android.gms.internal.maps.zzag other) { return other == this; }
        @Override public boolean zzo() { return fadeIn; }
        @Override public boolean zzp() { return visible; }
        @Override public IBinder asBinder() { return null; }
    }

    // ----- markers -----

    /** A marker as the app set it; icon is what the bitmap-descriptor factory was given (see Icon). */
    public final class Marker implements com.google.android.gms.internal.maps.zzx {
        private final String id = "m" + nextId++;
        LatLng position;
        String title;
        String snippet;
        Object icon;
        float anchorU;
        float anchorV;
        float infoAnchorU;
        float infoAnchorV;
        float alpha;
        float rotation;
        float zIndex;
        boolean visible;
        boolean flat;
        boolean draggable;
        boolean infoWindowShown;
        IObjectWrapper tag;

        Marker(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            infoAnchorU = options.getInfoWindowAnchorU();
            infoAnchorV = options.getInfoWindowAnchorV();
            alpha = options.getAlpha();
            rotation = options.getRotation();
            zIndex = options.getZIndex();
            visible = options.isVisible();
            flat = options.isFlat();
            draggable = options.isDraggable();
        }

        public LatLng position() { return position; }
        public String title() { return title; }
        public Object icon() { return icon; }
        public Object tag() { return tag == null ? null : ObjectWrapper.unwrap(tag); }
        public boolean visible() { return visible; }

        @Override public float zzd() { return alpha; }
        @Override public float zze() { return rotation; }
        @Override public float zzf() { return zIndex; }
        @Override public int zzg() { return id.hashCode(); }
        @Override public IObjectWrapper zzh() { return tag; }
        @Override public LatLng zzi() { return position; }
        @Override public String zzj() { return id; }
        @Override public String zzk() { return snippet; }
        @Override public String zzl() { return title; }
        @Override public void zzm() { infoWindowShown = false; }
        @Override public void zzn() { markers.remove(this); }
        @Override public void zzo(float alpha) { this.alpha = alpha; }
        @Override public void zzp(float u, float v) { anchorU = u; anchorV = v; }
        @Override public void zzq(boolean draggable) { this.draggable = draggable; }
        @Override public void zzr(boolean flat) { this.flat = flat; }
        @Override public void zzs(IObjectWrapper icon) { this.icon = icon == null ? null : ObjectWrapper.unwrap(icon); }
        @Override public void zzt(float u, float v) { infoAnchorU = u; infoAnchorV = v; }
        @Override public void zzu(LatLng position) { this.position = position; }
        @Override public void zzv(float rotation) { this.rotation = rotation; }
        @Override public void zzw(String snippet) { this.snippet = snippet; }
        @Override public void zzx(IObjectWrapper tag) { this.tag = tag; }
        @Override public void zzy(String title) { this.title = title; }
        @Override public void zzz(boolean visible) { this.visible = visible; }
        @Override public void zzA(float zIndex) { this.zIndex = zIndex; }
        @Override public void zzB() { infoWindowShown = title != null; }
        @Override public boolean zzC(com.google.android.gms.internal.maps.zzx other) { return other == this; }
        @Override public boolean zzD() { return draggable; }
        @Override public boolean zzE() { return flat; }
        @Override public boolean zzF() { return infoWindowShown; }
        @Override public boolean zzG() { return visible; }
        @Override public IBinder asBinder() { return null; }
    }

    /** What BitmapDescriptorFactory was given for an icon: kind (resource, bitmap, asset, file, path, default). */
    public static final class Icon {
        public final String kind;
        public final Object value;

        Icon(String kind, Object value) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public String toString() {
            return kind + ":" + value;
        }
    }

    // ----- IGoogleMapDelegate -----

    @Override public float getMaxZoomLevel() { return MAX_ZOOM; }
    /**
     * Both bounds are fixed numbers here, while the real map's maximum zoom varies with the map
     * type and the place shown.
     */
    @Override public float getMinZoomLevel() { return MIN_ZOOM; }
    @Override public int getMapType() { return mapType; }
    /**
     * Always null, even with the my-location layer on, whereas the real map reports that layer's
     * current fix.
     */
    @Override public Location getMyLocation() { return null; }
    @Override public IProjectionDelegate getProjection() { return new Projection(); }
    @Override public IUiSettingsDelegate getUiSettings() { return new UiSettings(); }
    @Override public CameraPosition getCameraPosition() { return camera; }

    @Override
    public void animateCamera(IObjectWrapper update) throws android.os.RemoteException {
        // Jumps at once through moveCamera instead of animating.
        moveCamera(update);
    }

    @Override
    public void clear() {
        markers.clear();
        overlays.clear();
    }

    @Override
    public void moveCamera(IObjectWrapper update) throws android.os.RemoteException {
        CameraUpdates.Move move = ObjectWrapper.unwrap(update);
        move(move.apply(this), 3);
    }

    @Override public void onCreate(Bundle bundle) { }
    @Override public void onDestroy() { }
    @Override public void onEnterAmbient(Bundle bundle) { }
    @Override public void onExitAmbient() { }
    @Override public void onLowMemory() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onSaveInstanceState(Bundle bundle) { }
    @Override public void onStart() { }
    @Override public void onStop() { }
    @Override public void resetMinMaxZoomPreference() { minZoom = MIN_ZOOM; maxZoom = MAX_ZOOM; }
    @Override public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }
    @Override public void setContentDescription(String description) { if (view != null) view.setContentDescription(description); }
    /**
     * Only stored: move never keeps the camera target inside these bounds, unlike the real map.
     */
    @Override public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { listeners.put("LatLngBoundsForCameraTarget", bounds); }
    /**
     * Stored but never activated, and no my-location layer is drawn, while the real map activates
     * the source when that layer is enabled.
     */
    @Override public void setLocationSource(ILocationSourceDelegate source) { listeners.put("LocationSource", source); }
    @Override public void setMapType(int type) { mapType = type; }
    @Override public void setMaxZoomPreference(float zoom) { maxZoom = zoom; }
    @Override public void setMinZoomPreference(float zoom) { minZoom = zoom; }
    @Override public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    /**
     * Pads the empty FrameLayout only. The projection, fit and the tile range ignore it, whereas
     * on the real map padding shifts the camera's centre and the controls.
     */
    @Override public void setPadding(int left, int top, int right, int bottom) { if (view != null) view.setPadding(left, top, right, bottom); }
    @Override public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    @Override public void setWatermarkEnabled(boolean enabled) { }
    @Override public void stopAnimation() { }
    @Override public boolean isBuildingsEnabled() { return buildingsEnabled; }
    @Override public boolean isIndoorEnabled() { return indoorEnabled; }
    @Override public boolean isMyLocationEnabled() { return myLocationEnabled; }
    @Override public boolean isTrafficEnabled() { return trafficEnabled; }
    @Override public boolean setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; return true; }
    /**
     * Always true, and the style is never parsed; the real map returns false when the style fails
     * to parse.
     */
    @Override public boolean setMapStyle(MapStyleOptions options) { style = options; return true; }
    @Override public boolean useViewLifecycleWhenInFragment() { return false; }

    @Override
    public com.google.android.gms.internal.maps.zzl addCircle(CircleOptions options) {
        // Circles, ground overlays, polygons, polylines and snapshots all throw here, while the
        // real map supports each of them.
        throw new UnsupportedOperationException("the stand-in map draws no circles (the app adds none)");
    }

    @Override
    public com.google.android.gms.internal.maps.zzo addGroundOverlay(GroundOverlayOptions options) {
        throw new UnsupportedOperationException("the stand-in map draws no ground overlays (the app adds none)");
    }

    @Override public com.google.android.gms.internal.maps.zzr getFocusedBuilding() { return null; }

    @Override
    public com.google.android.gms.internal.maps.zzx addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    @Override
    public com.google.android.gms.internal.maps.zzaa addPolygon(PolygonOptions options) {
        throw new UnsupportedOperationException("the stand-in map draws no polygons (the app adds none)");
    }

    @Override
    public com.google.android.gms.internal.maps.zzad addPolyline(PolylineOptions options) {
        throw new UnsupportedOperationException("the stand-in map draws no polylines (the app adds none)");
    }

    @Override
    public com.google.android.gms.internal.maps.zzag addTileOverlay(TileOverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        loadTiles();
        return overlay;
    }

    @Override
    public void animateCameraWithCallback(IObjectWrapper update, com.google.android.gms.maps.internal.zzd callback)
            throws android.os.RemoteException {
        // The callback runs right after the jump, where the real map calls it when the animation
        // ends or is cancelled.
        moveCamera(update);
        if (callback != null) {
            callback.zzb();
        }
    }

    @Override
    public void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs,
            com.google.android.gms.maps.internal.zzd callback) throws android.os.RemoteException {
        // durationMs is ignored because nothing animates.
        animateCameraWithCallback(update, callback);
    }

    @Override
    public void getMapAsync(com.google.android.gms.maps.internal.zzar callback) {
        main.post(() -> {
            try {
                callback.zzb(this);
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override public void setInfoWindowAdapter(com.google.android.gms.maps.internal.zzi adapter) { listeners.put("InfoWindowAdapter", adapter); }
    @Override public void setOnCameraChangeListener(com.google.android.gms.maps.internal.zzn listener) { listeners.put("OnCameraChangeListener", listener); }
    @Override public void setOnCameraIdleListener(com.google.android.gms.maps.internal.zzp listener) { listeners.put("OnCameraIdleListener", listener); }
    @Override public void setOnCameraMoveCanceledListener(com.google.android.gms.maps.internal.zzr listener) { listeners.put("OnCameraMoveCanceledListener", listener); }
    @Override public void setOnCameraMoveListener(com.google.android.gms.maps.internal.zzt listener) { listeners.put("OnCameraMoveListener", listener); }
    @Override public void setOnCameraMoveStartedListener(com.google.android.gms.maps.internal.zzv listener) { listeners.put("OnCameraMoveStartedListener", listener); }
    @Override public void setOnCircleClickListener(com.google.android.gms.maps.internal.zzx listener) { listeners.put("OnCircleClickListener", listener); }
    @Override public void setOnGroundOverlayClickListener(com.google.android.gms.maps.internal.zzz listener) { listeners.put("OnGroundOverlayClickListener", listener); }
    @Override public void setOnIndoorStateChangeListener(com.google.android.gms.maps.internal.zzab listener) { listeners.put("OnIndoorStateChangeListener", listener); }
    @Override public void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzad listener) { listeners.put("OnInfoWindowClickListener", listener); }
    @Override public void setOnInfoWindowCloseListener(com.google.android.gms.maps.internal.zzaf listener) { listeners.put("OnInfoWindowCloseListener", listener); }
    @Override public void setOnInfoWindowLongClickListener(com.google.android.gms.maps.internal.zzah listener) { listeners.put("OnInfoWindowLongClickListener", listener); }
    @Override public void setOnMapClickListener(com.google.android.gms.maps.internal.zzal listener) { listeners.put("OnMapClickListener", listener); }
    /**
     * Stored only: nothing here ever calls it, while the real map calls it once rendering has
     * finished.
     */
    @Override public void setOnMapLoadedCallback(com.google.android.gms.maps.internal.zzan callback) { listeners.put("OnMapLoadedCallback", callback); }
    @Override public void setOnMapLongClickListener(com.google.android.gms.maps.internal.zzap listener) { listeners.put("OnMapLongClickListener", listener); }
    @Override public void setOnMarkerClickListener(com.google.android.gms.maps.internal.zzat listener) { listeners.put("OnMarkerClickListener", listener); }
    @Override public void setOnMarkerDragListener(com.google.android.gms.maps.internal.zzav listener) { listeners.put("OnMarkerDragListener", listener); }
    @Override public void setOnMyLocationButtonClickListener(com.google.android.gms.maps.internal.zzax listener) { listeners.put("OnMyLocationButtonClickListener", listener); }
    @Override public void setOnMyLocationChangeListener(com.google.android.gms.maps.internal.zzaz listener) { listeners.put("OnMyLocationChangeListener", listener); }
    @Override public void setOnMyLocationClickListener(com.google.android.gms.maps.internal.zzbb listener) { listeners.put("OnMyLocationClickListener", listener); }
    @Override public void setOnPoiClickListener(com.google.android.gms.maps.internal.zzbd listener) { listeners.put("OnPoiClickListener", listener); }
    @Override public void setOnPolygonClickListener(com.google.android.gms.maps.internal.zzbf listener) { listeners.put("OnPolygonClickListener", listener); }
    @Override public void setOnPolylineClickListener(com.google.android.gms.maps.internal.zzbh listener) { listeners.put("OnPolylineClickListener", listener); }

    @Override
    public void snapshot(com.google.android.gms.maps.internal.zzbu callback, IObjectWrapper bitmap) {
        throw new UnsupportedOperationException("the stand-in map takes no snapshots (the app takes none)");
    }

    @Override
    public void snapshotForTest(com.google.android.gms.maps.internal.zzbu callback) {
        snapshot(callback, null);
    }

    @Override public IBinder asBinder() { return null; }

    /** IProjectionDelegate over the current camera and view size. */
    final class Projection implements IProjectionDelegate {
        /**
         * Ignores tilt, bearing and padding, which the real projection takes into account.
         */
        @Override public IObjectWrapper toScreenLocation(LatLng latLng) { return ObjectWrapper.wrap(toScreen(latLng)); }

        @Override
        public LatLng fromScreenLocation(IObjectWrapper wrapped) {
            Point point = ObjectWrapper.unwrap(wrapped);
            return fromScreen(point.x, point.y);
        }

        @Override public VisibleRegion getVisibleRegion() { return visibleRegion(); }
        @Override public IBinder asBinder() { return null; }
    }

    /** IUiSettingsDelegate: the flags as the app set them (the SDK's defaults before). */
    final class UiSettings implements IUiSettingsDelegate {
        /**
         * These flags change nothing here: no gestures are handled and no controls are drawn, so
         * tests move the camera with moveTo.
         */
        @Override public void setAllGesturesEnabled(boolean on) {
            for (String name : new String[]{"RotateGestures", "ScrollGestures", "TiltGestures", "ZoomGestures"}) {
                settings.put(name, on);
            }
        }
        @Override public void setCompassEnabled(boolean on) { settings.put("Compass", on); }
        @Override public void setIndoorLevelPickerEnabled(boolean on) { settings.put("IndoorLevelPicker", on); }
        @Override public void setMapToolbarEnabled(boolean on) { settings.put("MapToolbar", on); }
        @Override public void setMyLocationButtonEnabled(boolean on) { settings.put("MyLocationButton", on); }
        @Override public void setRotateGesturesEnabled(boolean on) { settings.put("RotateGestures", on); }
        @Override public void setScrollGesturesEnabled(boolean on) { settings.put("ScrollGestures", on); }
        @Override public void setScrollGesturesEnabledDuringRotateOrZoom(boolean on) { settings.put("ScrollGesturesDuringRotateOrZoom", on); }
        @Override public void setTiltGesturesEnabled(boolean on) { settings.put("TiltGestures", on); }
        @Override public void setZoomControlsEnabled(boolean on) { settings.put("ZoomControls", on); }
        @Override public void setZoomGesturesEnabled(boolean on) { settings.put("ZoomGestures", on); }
        @Override public boolean isCompassEnabled() { return settings.get("Compass"); }
        @Override public boolean isIndoorLevelPickerEnabled() { return settings.get("IndoorLevelPicker"); }
        @Override public boolean isMapToolbarEnabled() { return settings.get("MapToolbar"); }
        @Override public boolean isMyLocationButtonEnabled() { return settings.get("MyLocationButton"); }
        @Override public boolean isRotateGesturesEnabled() { return settings.get("RotateGestures"); }
        @Override public boolean isScrollGesturesEnabled() { return settings.get("ScrollGestures"); }
        @Override public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return settings.get("ScrollGesturesDuringRotateOrZoom"); }
        @Override public boolean isTiltGesturesEnabled() { return settings.get("TiltGestures"); }
        @Override public boolean isZoomControlsEnabled() { return settings.get("ZoomControls"); }
        @Override public boolean isZoomGesturesEnabled() { return settings.get("ZoomGestures"); }
        @Override public IBinder asBinder() { return null; }
    }

    /** ICameraUpdateFactoryDelegate: each update is a Move that the map applies to its camera. */
    static final class CameraUpdates implements ICameraUpdateFactoryDelegate {
        interface Move {
            CameraPosition apply(StandInMap map);
        }

        private static IObjectWrapper wrap(Move move) {
            return ObjectWrapper.wrap(move);
        }

        @Override public IObjectWrapper newCameraPosition(CameraPosition position) { return wrap(map -> position); }

        @Override
        public IObjectWrapper newLatLng(LatLng latLng) {
            return wrap(map -> new CameraPosition(latLng, map.camera.zoom, map.camera.tilt, map.camera.bearing));
        }

        @Override
        public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            return wrap(map -> {
                // Before layout, size falls back to the screen's, while the real
                // newLatLngBounds(bounds, padding) throws IllegalStateException if the map has not
                // been laid out.
                int[] size = map.size();
                return map.fit(bounds, size[0] - 2 * padding, size[1] - 2 * padding);
            });
        }

        @Override
        public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            return wrap(map -> map.fit(bounds, width - 2 * padding, height - 2 * padding));
        }

        @Override public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) { return wrap(map -> new CameraPosition(latLng, zoom, 0, 0)); }

        @Override
        public IObjectWrapper scrollBy(float x, float y) {
            return wrap(map -> {
                int[] size = map.size();
                LatLng target = map.fromScreen(size[0] / 2.0 + x, size[1] / 2.0 + y);
                return new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing);
            });
        }

        @Override public IObjectWrapper zoomBy(float amount) { return wrap(map -> map.zoomed(map.camera.zoom + amount)); }

        @Override
        public IObjectWrapper zoomByWithFocus(float amount, int x, int y) {
            return wrap(map -> {
                // the point under the focus stays where it is
                int[] size = map.size();
                double[] focus = unit(map.fromScreen(x, y));
                double scale = Math.pow(2, -amount);
                double[] centre = unit(map.camera.target);
                LatLng target = fromUnit(focus[0] + (centre[0] - focus[0]) * scale, focus[1] + (centre[1] - focus[1]) * scale);
                return new CameraPosition(target, map.camera.zoom + amount, map.camera.tilt, map.camera.bearing);
            });
        }

        @Override public IObjectWrapper zoomIn() { return zoomBy(1); }
        @Override public IObjectWrapper zoomOut() { return zoomBy(-1); }
        @Override public IObjectWrapper zoomTo(float zoom) { return wrap(map -> map.zoomed(zoom)); }
        @Override public IBinder asBinder() { return null; }
    }

    private CameraPosition zoomed(float zoom) {
        return new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
    }

    /** The camera that shows bounds in width x height pixels. */
    private CameraPosition fit(LatLngBounds bounds, int width, int height) {
        double[] southWest = unit(bounds.southwest);
        double[] northEast = unit(bounds.northeast);
        double spanX = northEast[0] - southWest[0];
        if (spanX <= 0) {
            spanX += 1;
        }
        double spanY = Math.max(1e-12, southWest[1] - northEast[1]);
        double base = world(0);
        float zoom = (float) Math.min(Math.log(width / (spanX * base)) / Math.log(2),
                Math.log(height / (spanY * base)) / Math.log(2));
        LatLng target = fromUnit(southWest[0] + spanX / 2, northEast[1] + spanY / 2);
        return new CameraPosition(target, zoom, 0, 0);
    }

    /** zzi, the bitmap-descriptor factory's delegate: an icon is the Icon it was made from. */
    static final class Icons implements com.google.android.gms.internal.maps.zzi {
        @Override public IObjectWrapper zzd() { return ObjectWrapper.wrap(new Icon("default", null)); }
        @Override public IObjectWrapper zze(float hue) { return ObjectWrapper.wrap(new Icon("default", hue)); }
        @Override public IObjectWrapper zzf(String asset) { return ObjectWrapper.wrap(new Icon("asset", asset)); }
        @Override public IObjectWrapper zzg(Bitmap bitmap) { return ObjectWrapper.wrap(new Icon("bitmap", bitmap)); }
        @Override public IObjectWrapper zzh(String file) { return ObjectWrapper.wrap(new Icon("file", file)); }
        @Override public IObjectWrapper zzi(String path) { return ObjectWrapper.wrap(new Icon("path", path)); }
        @Override public IObjectWrapper zzj(int resource) { return ObjectWrapper.wrap(new Icon("resource", resource)); }
        @Override public IBinder asBinder() { return null; }
    }

    /** IMapFragmentDelegate: SupportMapFragment's view is a plain FrameLayout; the map is handed out once it exists. */
    static final class Fragment implements IMapFragmentDelegate {
        private final Context context;
        private StandInMap map;
        private GoogleMapOptions options;

        Fragment(Context context) {
            this.context = context;
        }

        private StandInMap map() {
            if (map == null) {
                map = new StandInMap(context);
                if (options != null && options.getCamera() != null) {
                    map.camera = options.getCamera();
                }
            }
            return map;
        }

        @Override
        public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle state) {
            LayoutInflater layoutInflater = ObjectWrapper.unwrap(inflater);
            // An empty FrameLayout that shows nothing, where the real fragment shows the rendered
            // map.
            FrameLayout view = new FrameLayout(layoutInflater.getContext());
            map().view = view;
            return ObjectWrapper.wrap(view);
        }

        @Override public IGoogleMapDelegate getMap() { return map(); }
        @Override public void onCreate(Bundle state) { map(); }
        @Override public void onDestroy() { MAPS.remove(map); }
        @Override public void onDestroyView() { if (map != null) map.view = null; }
        @Override public void onEnterAmbient(Bundle bundle) { }
        @Override public void onExitAmbient() { }
        @Override public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle state) { this.options = options; }
        @Override public void onLowMemory() { }
        @Override public void onPause() { }
        @Override public void onResume() { }
        @Override public void onSaveInstanceState(Bundle state) { }
        @Override public void onStart() { }
        @Override public void onStop() { }
        @Override public boolean isReady() { return map != null && map.view != null; }
        @Override public void getMapAsync(com.google.android.gms.maps.internal.zzar callback) { map().getMapAsync(callback); }
        @Override public IBinder asBinder() { return null; }
    }

    /** The ICreator (zzf) that zzca hands out. */
    public static final class Creator implements com.google.android.gms.maps.internal.zzf {
        private final CameraUpdates cameraUpdates = new CameraUpdates();
        private final Icons icons = new Icons();

        /** The renderer type: 1, the legacy renderer. */
        @Override public int zzd() { return 1; }
        @Override public ICameraUpdateFactoryDelegate zze() { return cameraUpdates; }
        @Override public IMapFragmentDelegate zzf(IObjectWrapper activity) { return new Fragment(ObjectWrapper.unwrap(activity)); }

        @Override
        public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) {
            // MapView and Street View throw here; the real renderer serves both.
            throw new UnsupportedOperationException("the stand-in renderer serves SupportMapFragment only (the app has no MapView)");
        }

        @Override
        public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) {
            throw new UnsupportedOperationException("the stand-in renderer has no Street View (the app shows none)");
        }

        @Override
        public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) {
            throw new UnsupportedOperationException("the stand-in renderer has no Street View (the app shows none)");
        }

        @Override public com.google.android.gms.internal.maps.zzi zzj() { return icons; }
        /** Initialisation with the renderer's resources and the client's version: nothing to set up here. */
        @Override public void zzk(IObjectWrapper resources, int version) { }
        /** The renderer's log of the initialisation: nothing to log here. */
        @Override public void zzl(IObjectWrapper context, int preferredRenderer) { }
        @Override public IBinder asBinder() { return null; }
    }
}
