// Stand-in for the map of Google Maps under Robolectric (play-services-maps' IGoogleMapDelegate, which Google Play
// services serves and Robolectric has not): an in-memory map behind the library's own GoogleMap. It keeps the markers,
// camera, padding, zoom preferences, style, map type and listeners that the app sets, answers the camera moves and
// the projection (Web Mercator over the MapView's size), hands a tap on the MapView to the marker or map listener,
// and draws nothing. Written from the app's callers and those of android-maps-utils' clustering.
package stubs.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.ArrayList;
import java.util.List;

/**
 * Map delegate members that have no public method here, such as those behind polylines or long
 * clicks, are not served and throw UnsupportedOperationException, where the real map serves them
 * all.
 */
final class StandInMap {
    /**
     * One fixed zoom range for every place and map type, where the real map's maximum zoom varies
     * with the location and the map type.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** The world's width at zoom 0, in dp, as the map's tiles are laid out. */
    private static final float TILE_DP = 256f;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    final GoogleMap googleMap;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private final int[] padding = new int[4];
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private final List<StandInMarker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private MapStyleOptions style;
    private int markersMade;
    private boolean loaded;
    private boolean idlePending;
    boolean destroyed;

    private com.google.android.gms.maps.internal.zzn onCameraIdle;
    private com.google.android.gms.maps.internal.zzt onCameraMoveStarted;
    private com.google.android.gms.maps.internal.zzar onMarkerClick;
    private com.google.android.gms.maps.internal.zzaj onMapClick;
    /**
     * These four are kept and never called, so info-window clicks and marker drags are never
     * reported and the adapter never gives content, unlike the real map.
     */
    private com.google.android.gms.maps.internal.zzab onInfoWindowClick;
    private com.google.android.gms.maps.internal.zzaf onInfoWindowLongClick;
    private com.google.android.gms.maps.internal.zzat onMarkerDrag;
    private com.google.android.gms.maps.internal.zzh infoWindowAdapter;

    StandInMap(MapView view) {
        this.view = view;
        this.googleMap = new GoogleMap(Served.by(IGoogleMapDelegate.class, this));
        // Every touch is taken and only ACTION_UP counts, as a tap where the finger rose, so drags
        // and pinches never move the camera as they do on the real map.
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) tap(event.getX(), event.getY());
            return true;
        });
    }

    /** The markers that the map shows, in the order they were added. */
    List<Marker> markers() {
        List<Marker> shown = new ArrayList<>();
        for (StandInMarker marker : markers) if (marker.visible) shown.add(new Marker(marker.delegate));
        return shown;
    }

    /** Hands [callback] the map on the main thread, as the real map does once loaded; the first load settles the camera. */
    void whenReady(com.google.android.gms.maps.OnMapReadyCallback callback) {
        main.post(() -> {
            if (destroyed) return;
            callback.onMapReady(googleMap);
            if (!loaded) {
                loaded = true;
                settle();
            }
        });
    }

    // ---- IGoogleMapDelegate: the members that the app and android-maps-utils call ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(IObjectWrapper update) {
        move(update, null);
    }

    /**
     * The camera jumps to the update at once, where the real map animates it over time.
     */
    public void animateCamera(IObjectWrapper update) {
        move(update, null);
    }

    public void animateCameraWithCallback(IObjectWrapper update, com.google.android.gms.maps.internal.zzc callback) {
        move(update, callback);
    }

    /**
     * The millis argument is ignored, unlike the real map, which animates over that time.
     */
    public void animateCameraWithDurationAndCallback(IObjectWrapper update, int millis, com.google.android.gms.maps.internal.zzc callback) {
        move(update, callback);
    }

    public com.google.android.gms.internal.maps.zzt addMarker(MarkerOptions options) {
        StandInMarker marker = new StandInMarker(this, "m" + markersMade++, options);
        markers.add(marker);
        return marker.delegate;
    }

    void remove(StandInMarker marker) {
        markers.remove(marker);
    }

    public void clear() {
        markers.clear();
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Takes the flag with no permission check, where the real map throws SecurityException unless
     * a location permission is granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public IUiSettingsDelegate getUiSettings() {
        return Served.by(IUiSettingsDelegate.class, uiSettings);
    }

    public IProjectionDelegate getProjection() {
        return Served.by(IProjectionDelegate.class, new Projection(camera, view.getWidth(), view.getHeight(), padding.clone(), density()));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * Always answers true, where the real map returns false when the style can't be parsed.
     */
    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        return true;
    }

    /** A lower bound above the upper one takes the upper one with it, and the other way round. */
    public void setMinZoomPreference(float zoom) {
        minZoomPreference = zoom;
        maxZoomPreference = Math.max(maxZoomPreference, zoom);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoomPreference = zoom;
        minZoomPreference = Math.min(minZoomPreference, zoom);
    }

    public void resetMinMaxZoomPreference() {
        minZoomPreference = MIN_ZOOM;
        maxZoomPreference = MAX_ZOOM;
    }

    public void setOnCameraIdleListener(com.google.android.gms.maps.internal.zzn listener) {
        onCameraIdle = listener;
    }

    public void setOnCameraMoveStartedListener(com.google.android.gms.maps.internal.zzt listener) {
        onCameraMoveStarted = listener;
    }

    public void setOnMarkerClickListener(com.google.android.gms.maps.internal.zzar listener) {
        onMarkerClick = listener;
    }

    public void setOnMapClickListener(com.google.android.gms.maps.internal.zzaj listener) {
        onMapClick = listener;
    }

    public void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzab listener) {
        onInfoWindowClick = listener;
    }

    public void setOnInfoWindowLongClickListener(com.google.android.gms.maps.internal.zzaf listener) {
        onInfoWindowLongClick = listener;
    }

    public void setOnMarkerDragListener(com.google.android.gms.maps.internal.zzat listener) {
        onMarkerDrag = listener;
    }

    public void setInfoWindowAdapter(com.google.android.gms.maps.internal.zzh adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- camera ----

    /** The camera goes to the update's position at once; the move's start, its end and the idle camera follow on the main thread. */
    private void move(IObjectWrapper update, com.google.android.gms.maps.internal.zzc callback) {
        CameraMove to = ObjectWrapper.unwrap(update);
        CameraPosition target = to.from(this);
        camera = new CameraPosition(target.target, clampZoom(target.zoom), target.tilt, target.bearing);
        main.post(() -> {
            try {
                if (onCameraMoveStarted != null) {
                    onCameraMoveStarted.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                }
                if (callback != null) callback.onFinish();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        settle();
    }

    private void settle() {
        if (idlePending) return;
        idlePending = true;
        main.post(() -> {
            idlePending = false;
            try {
                if (onCameraIdle != null && !destroyed) onCameraIdle.onCameraIdle();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.max(minZoomPreference, Math.min(maxZoomPreference, zoom))));
    }

    CameraPosition camera() {
        return camera;
    }

    /** The position that shows [bounds] whole in a box of [width] x [height] px less [margin] on each side. */
    CameraPosition fit(LatLngBounds bounds, int width, int height, int margin) {
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                + "Most likely, layout has not yet occured for the map view.");
        }
        double west = x(bounds.southwest), east = x(bounds.northeast);
        if (east < west) east += 1;
        double north = y(bounds.northeast), south = y(bounds.southwest);
        double spanX = (east - west) * TILE_DP * density(), spanY = (south - north) * TILE_DP * density();
        double room = Math.min((width - 2.0 * margin) / spanX, (height - 2.0 * margin) / spanY);
        if (!(room > 0)) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): View size is too small after padding is applied.");
        }
        float zoom = (float) Math.min(MAX_ZOOM, Math.log(room) / Math.log(2));
        LatLng centre = latLng((west + east) / 2, (north + south) / 2);
        return new CameraPosition(centre, zoom, camera.tilt, camera.bearing);
    }

    /** The size of the map less its padding, where the camera's target stands in the middle. */
    int paddedWidth() {
        return view.getWidth() - padding[0] - padding[2];
    }

    int paddedHeight() {
        return view.getHeight() - padding[1] - padding[3];
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    // ---- taps ----

    /** A tap at (x, y) of the MapView: the topmost marker under it goes to the marker listener, else the map gets it. */
    private void tap(float x, float y) {
        try {
            Projection projection = new Projection(camera, view.getWidth(), view.getHeight(), padding.clone(), density());
            StandInMarker hit = null;
            for (StandInMarker marker : markers) {
                if (marker.visible && covers(marker, projection.point(marker.position), x, y)
                    && (hit == null || marker.zIndex >= hit.zIndex)) {
                    hit = marker;
                }
            }
            if (hit != null) {
                boolean handled = onMarkerClick != null && onMarkerClick.zza(hit.delegate);
                if (!handled) {
                    // the map's own answer: the marker's info window, the camera on the marker
                    hit.infoWindowShown = true;
                    LatLng at = hit.position;
                    moveCamera(ObjectWrapper.wrap((CameraMove) map -> new CameraPosition(at, camera.zoom, camera.tilt, camera.bearing)));
                }
            } else if (onMapClick != null) {
                onMapClick.onMapClick(projection.latLng(new Point((int) x, (int) y)));
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the marker's icon, placed by its anchor at [at], covers (x, y). */
    private boolean covers(StandInMarker marker, Point at, float x, float y) {
        int width, height;
        Object icon = marker.icon == null ? null : ObjectWrapper.unwrap(marker.icon);
        if (icon instanceof Bitmap) {
            width = ((Bitmap) icon).getWidth();
            height = ((Bitmap) icon).getHeight();
        } else if (icon instanceof Integer) {
            Drawable drawable = view.getContext().getDrawable((Integer) icon);
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } else {
            width = height = Math.round(48 * density());
        }
        float left = at.x - marker.anchorU * width, top = at.y - marker.anchorV * height;
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    // ---- Web Mercator: x and y in 0..1 of the world ----

    static double x(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    static double y(LatLng latLng) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, x * 360 - 180);
    }

    /** IProjectionDelegate: the camera of one moment over the map's size, as the library's Projection is. */
    static final class Projection {
        private final CameraPosition camera;
        private final int width, height;
        private final int[] padding;
        private final double worldPx;

        Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
            this.camera = camera;
            this.width = width;
            this.height = height;
            this.padding = padding;
            this.worldPx = TILE_DP * density * Math.pow(2, camera.zoom);
        }

        private double centreX() {
            return padding[0] + (width - padding[0] - padding[2]) / 2.0;
        }

        private double centreY() {
            return padding[1] + (height - padding[1] - padding[3]) / 2.0;
        }

        Point point(LatLng latLng) {
            double px = (x(latLng) - x(camera.target)) * worldPx + centreX();
            double py = (y(latLng) - y(camera.target)) * worldPx + centreY();
            return new Point((int) Math.round(px), (int) Math.round(py));
        }

        LatLng latLng(Point point) {
            return StandInMap.latLng(x(camera.target) + (point.x - centreX()) / worldPx, y(camera.target) + (point.y - centreY()) / worldPx);
        }

        public IObjectWrapper toScreenLocation(LatLng latLng) {
            return ObjectWrapper.wrap(point(latLng));
        }

        public LatLng fromScreenLocation(IObjectWrapper point) {
            return latLng(ObjectWrapper.unwrap(point));
        }

        public VisibleRegion getVisibleRegion() {
            LatLng nearLeft = latLng(new Point(0, height)), nearRight = latLng(new Point(width, height));
            LatLng farLeft = latLng(new Point(0, 0)), farRight = latLng(new Point(width, 0));
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    /** IUiSettingsDelegate: the settings that the app sets, kept. */
    static final class UiSettings {
        boolean zoomControls = true, compass = true, myLocationButton = true, mapToolbar = true, gestures = true;

        public void setZoomControlsEnabled(boolean enabled) {
            zoomControls = enabled;
        }

        public void setCompassEnabled(boolean enabled) {
            compass = enabled;
        }

        public void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButton = enabled;
        }

        public void setMapToolbarEnabled(boolean enabled) {
            mapToolbar = enabled;
        }

        public void setAllGesturesEnabled(boolean enabled) {
            gestures = enabled;
        }
    }
}
