/* Stand-in for the AMap search SDK's PoiItem (com.amap.api.services): one place of the stand-in's
 * table (see StandinPlaces). */
package com.amap.api.services.core;

public class PoiItem {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String cityCode;
    private final String adName;

    /**
     * Package-private with seven arguments in this stub, so only this package can build items,
     * unlike AMap's public constructor taking id, point, title and snippet.
     */
    PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet, String cityName,
            String cityCode, String adName) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The name. */
    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    @Override
    public String toString() {
        return title;
    }
}
