/* Stand-in for the AMap search SDK's GeocodeQuery (com.amap.api.services): a place name (the city is not used
 * by the stand-in search). */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
