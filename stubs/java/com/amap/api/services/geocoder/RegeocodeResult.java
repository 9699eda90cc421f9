/* Stand-in for the AMap search SDK's RegeocodeResult (com.amap.api.services): the app only names it in
 * OnGeocodeSearchListener and never starts a reverse geocode, so it carries nothing. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    RegeocodeResult() {
    }
}
