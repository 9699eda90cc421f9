/* Stand-in for the AMap 2D map's AMap (com.amap.api.maps2d): the map's state behind the stand-in
 * MapView (see there): markers, circles, the camera, the location source and the listeners. Camera
 * moves report to the camera change listener a moment later on the main thread, as the real map does
 * after drawing. */
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private static final double TILE = 256;
    /** Size of a marker without an icon, in pixels. */
    private static final int DEFAULT_ICON = 40;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Circle> circles = new ArrayList<Circle>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    /** AMap's default camera: Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(new CameraPosition(update.target != null ? update.target : camera.target,
                update.zoom != null ? update.zoom : camera.zoom, 0, 0));
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        view.invalidate();
        return m;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options, circles);
        circles.add(c);
        view.invalidate();
        return c;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, polylines);
        polylines.add(p);
        view.invalidate();
        return p;
    }

    /** Removes every marker, circle and line. */
    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        view.invalidate();
    }

    public void invalidate() {
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning the location layer on activates the location source (and the view's onResume again). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    void activateLocation() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(myLocationListener);
        }
    }

    void setCamera(CameraPosition position) {
        camera = position;
        view.invalidate();
    }

    // ---------------------------------------------------------------- touches (from MapView)

    /** A drag by dx, dy pixels: the camera moves the opposite way of the finger. */
    void panBy(float dx, float dy) {
        double[] c = world(camera.target, camera.zoom);
        setCamera(new CameraPosition(latLng(c[0] + dx, c[1] + dy, camera.zoom), camera.zoom, 0, 0));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    void cameraChangeFinished() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** A tap at x, y of a width x height view: the topmost marker whose icon is there, else the map. */
    void tap(float x, float y, int width, int height) {
        double[] c = world(camera.target, camera.zoom);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            MarkerOptions o = m.getOptions();
            if (m.getPosition() == null) {
                continue;
            }
            double[] p = world(m.getPosition(), camera.zoom);
            double sx = width / 2.0 + p[0] - c[0];
            double sy = height / 2.0 + p[1] - c[1];
            BitmapDescriptor icon = o.getIcon();
            int w = icon == null ? DEFAULT_ICON : icon.getWidth();
            int h = icon == null ? DEFAULT_ICON : icon.getHeight();
            double left = sx - o.getAnchorU() * w;
            double top = sy - o.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                // The listener's return value is ignored here, and a hit marker always ends the
                // tap; in AMap, returning false lets the map's default marker behaviour run as
                // well.
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(m);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng(c[0] + x - width / 2.0, c[1] + y - height / 2.0, camera.zoom));
        }
    }

    /** Web Mercator pixel coordinates of a position at a zoom level. */
    private static double[] world(LatLng p, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private static LatLng latLng(double x, double y, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }
}
