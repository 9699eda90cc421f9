/* Stand-in for the AMap 2D map's MapView (com.amap.api.maps2d, a map renderer). The served map2d jar's
 * MapView runs under Robolectric, but on onCreate it starts an authentication request to AMap's servers
 * and loads its tiles from them, neither of which can be had here; so this plain view draws only a
 * background. It holds one AMap (markers with their objects, circles, the camera and the listeners) and
 * turns touches into what the real map reports: a drag moves the camera (onCameraChange while moving,
 * onCameraChangeFinish on release), a tap on a marker's icon calls the marker click listener, a tap
 * elsewhere the map click listener. Positions are placed on the screen with the Web Mercator projection
 * of 256-pixel tiles at the camera's zoom, the camera's target at the view's centre. */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class MapView extends View {

    private static final String KEY = "standin.map.camera";
    private static final int BACKGROUND = 0xFFEDEAE2;

    private AMap map;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY);
        if (camera != null) {
            getMap().setCamera(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0, 0));
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onResume() {
        if (map != null) {
            map.activateLocation();
        }
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition c = map.getCameraPosition();
            outState.putDoubleArray(KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom});
        }
    }

    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        AMap m = getMap();
        // Unlike AMap, this stub has no pinch or double-tap zoom.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && m.getUiSettings().scrollGestures
                        && Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    m.panBy(lastX - e.getX(), lastY - e.getY());
                }
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    m.cameraChangeFinished();
                } else {
                    m.tap(e.getX(), e.getY(), getWidth(), getHeight());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
