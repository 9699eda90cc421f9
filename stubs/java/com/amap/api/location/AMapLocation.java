/* Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a fix of the stand-in
 * AMapLocationClient, an android.location.Location with AMap's error code and address fields. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    /**
     * Nothing in this stub changes the type, so every fix reports Wi-Fi, while AMap reports the
     * source each fix actually came from (GPS, Wi-Fi, cell and so on).
     */
    private int locationType = LOCATION_TYPE_WIFI;
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";
    private final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    void setError(int code, String info, String detail) {
        errorCode = code;
        errorInfo = info;
        locationDetail = detail;
    }

    void setArea(String country, String province, String city, String cityCode, String district,
                 String adCode, String address, String poiName) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
        this.address = address;
        this.poiName = poiName;
    }

    /** 0 for a fix; otherwise the fix failed and getErrorInfo says why. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    /**
     * Always 0 in this stub, unlike AMap, where a GPS fix reports the satellites it used.
     */
    public int getSatellites() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
