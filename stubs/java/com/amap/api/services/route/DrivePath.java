/* Stand-in for the AMap search SDK's DrivePath (com.amap.api.services): length in metres and duration
 * in seconds of the stand-in's straight driving path (see RouteSearch). */
package com.amap.api.services.route;

public class DrivePath {

    private final float distance;
    private final long duration;

    DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
