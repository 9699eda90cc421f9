/* Stand-in for the AMap 2D map's UiSettings (com.amap.api.maps2d): the map's controls. The stand-in
 * map draws no controls, so only the gesture switch has an effect (no drag moves the camera when off). */
package com.amap.api.maps2d;

public final class UiSettings {

    boolean scrollGestures = true;
    private boolean myLocationButton;
    private boolean compass;
    private boolean zoomControls = true;
    private boolean scaleControls;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }
}
