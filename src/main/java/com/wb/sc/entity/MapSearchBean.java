package com.wb.sc.entity;

/**
 * A place picked on the map search screen, as the web container hands it to an H5 page (MapSearchPlugin).
 */
public class MapSearchBean extends BaseBean {
    /**
     * Setters only: filled here and handed to the H5 page, so renaming a field changes what the
     * page receives.
     */
    private String title;
    /** "city,district". */
    private String adName;
    private String cityCode;
    private double latitude;
    private double longitude;

    public void setTitle(String title) { this.title = title; }
    public void setAdName(String adName) { this.adName = adName; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
