/* Stand-in for the AMap search SDK's DriveRouteResult (com.amap.api.services): the stand-in's one
 * straight driving path, its ends and the taxi fare (see RouteSearch). */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {

    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths = new ArrayList<DrivePath>();
    private final float taxiCost;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, DrivePath path, float taxiCost) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths.add(path);
        this.taxiCost = taxiCost;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    /** Yuan. */
    public float getTaxiCost() {
        return taxiCost;
    }
}
