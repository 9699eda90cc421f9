/*
 * Rotates an AMap marker to follow the device's compass heading. The orientation sensor's azimuth
 * plus the display rotation is folded into -180..180, and the marker is turned to 360 minus that
 * angle. registerSensorListener and unRegisterSensorListener start and stop the readings, and
 * setCurrentMarker picks the marker. Until a marker is set, readings only update the stored angle.
 */
package com.wb.sc.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.model.Marker;

/**
 * Turns the location marker with the phone's heading, from the orientation sensor (at most every
 * 100 ms and only for a change of 3 degrees or more).
 */
public class SensorEventHelper implements SensorEventListener {
    private static final int TIME_SENSOR = 100;
    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    /**
     * Time of the last applied reading. Readings within TIME_SENSOR ms of it are dropped, and a
     * reading rejected as too small a change does not move it.
     */
    private long lastTime = 0;
    /**
     * Last applied heading in degrees, kept in -180..180; it starts at 0.
     */
    private float mAngle;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        // A device without the sensor leaves the marker unturned.
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        // Removes this listener from every sensor it was registered on.
        mSensorManager.unregisterListener(this);
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        // Example: azimuth 350 with the screen at ROTATION_90 gives 440 % 360 = 80. Azimuth 300
        // with the screen upright gives 300, which is folded below to -60, and the marker is then
        // set to 360 - (-60) = 420.
        float x = (event.values[0] + getScreenRotation()) % 360;
        if (x > 180) {
            x -= 360;
        } else if (x < -180) {
            x += 360;
        }
        if (Math.abs(mAngle - x) < 3) {
            return;
        }
        mAngle = Float.isNaN(x) ? 0 : x;
        if (mMarker != null) {
            mMarker.setRotateAngle(360 - mAngle);
        }
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The display's turn in degrees, added to the sensor's heading. */
    private int getScreenRotation() {
        switch (((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
