/* Stand-in for the AMap search SDK's GeocodeQuery (com.amap.api.services): a place name and the city
 * (name, citycode or adcode) to look it up in. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
