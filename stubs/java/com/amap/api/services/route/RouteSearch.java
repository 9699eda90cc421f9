/* Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services): its servers can't be had, so
 * a driving route is one straight path from start to end: its length is the great-circle distance,
 * its duration that length at 30 km/h, and the taxi fare 11 yuan for the first 3 km plus 2.5 yuan a
 * km after. The result arrives later on the main thread with code 1000; a query without both points
 * gives 1901 (invalid parameter) and no result. */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandinPlaces;

import java.util.List;

public class RouteSearch {

    private static final int INVALID_PARAMETER = 1901;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** Start and end, a drive mode, waypoints, areas and a road to avoid (only the points are used). */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query == null ? null : query.fromAndTo;
        final DriveRouteResult result;
        final int code;
        if (ft == null || ft.from == null || ft.to == null) {
            result = null;
            code = INVALID_PARAMETER;
        } else {
            // A straight line, not AMap's road route. For example, 10 km takes round(10000 /
            // 8.333) = 1200 s and costs 11 + 7 × 2.5 = 28.5 yuan.
            float metres = (float) StandinPlaces.distance(ft.from, ft.to);
            long seconds = Math.round(metres / (30000.0 / 3600));
            double km = metres / 1000.0;
            float fare = (float) (11 + Math.max(0, km - 3) * 2.5);
            result = new DriveRouteResult(ft.from, ft.to, new DrivePath(metres, seconds), fare);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final OnRouteSearchListener l = listener;
        StandinPlaces.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onDriveRouteSearched(result, code);
                }
            }
        });
    }
}
