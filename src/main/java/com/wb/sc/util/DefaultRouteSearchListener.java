/*
 * Route search listener with empty callbacks for bus, drive, walk and ride results. Subclasses
 * override only the search kinds they start.
 */
package com.wb.sc.util;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * A route search listener that ignores every result; subclasses override the kinds they ask for.
 */
public class DefaultRouteSearchListener implements RouteSearch.OnRouteSearchListener {
    /**
     * Each callback ignores both the result and errorCode, so a subclass must check errorCode
     * itself in any override.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
