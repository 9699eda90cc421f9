/* Stand-in for the AMap search SDK's RideRouteResult (com.amap.api.services): the app only names it in
 * OnRouteSearchListener and never asks for such a route, so it carries nothing. */
package com.amap.api.services.route;

public class RideRouteResult {

    RideRouteResult() {
    }
}
