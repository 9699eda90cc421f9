/*
 * Runs a location fix through to a community search. The two system properties set in the test
 * become the fix that LocationUtil reports to its listener. The listener passes the fix's city and
 * point to SearchUtil, and the search callback stores the result for the test thread to wait on.
 * The test then checks the single community found and the location values saved to the shared
 * preferences and to ShareResourceManager. The properties are cleared after each test, so no later
 * test gets these coordinates.
 */
package com.wb.sc.util.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.wb.sc.AppTest;
import com.wb.sc.entity.SearchCommunityBean;
import com.wb.sc.util.SharedPreferenceUtil;
import com.wb.sc.util.ShareResourceManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** LocationUtil's fix (from the location stand-in's setting) → SearchUtil → the nearby communities. */
public class LocationSearchTest extends AppTest {

    @After
    public void clearSetting() {
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
    }

    @Test
    public void fixFindsTheCommunityNearby() {
        signIn(MOBILE, PASSWORD);
        System.setProperty("amap.location.lat", "30.2893");
        System.setProperty("amap.location.lng", "120.1312");
        final Context ctx = RuntimeEnvironment.getApplication();
        // The one-slot array lets the anonymous callback hand its result back to the test thread,
        // and waitUntil polls the slot until it is non-null.
        final SearchCommunityBean[] found = new SearchCommunityBean[1];
        LocationUtil location = new LocationUtil(ctx);
        location.setMyLocationListerner(new LocationUtil.MyLocationListerner() {
            @Override
            public void onLocation(AMapLocation loc) {
                // The search is started from inside the fix callback, so it uses the fix's own
                // city and coordinates rather than values read elsewhere.
                SearchUtil search = new SearchUtil(ctx, loc.getCity(),
                        new LatLonPoint(loc.getLatitude(), loc.getLongitude()));
                search.setSearchCommunityCallback(new SearchUtil.SearchCommunityCallback() {
                    @Override
                    public void searchResutl(SearchCommunityBean bean) {
                        found[0] = bean;
                    }

                    @Override
                    public void searchError() {
                        // Any error on either step fails the test at once instead of leaving
                        // waitUntil to run out.
                        fail("community search failed");
                    }
                });
                search.doSearch();
            }

            @Override
            public void onError() {
                fail("no fix");
            }
        });
        location.startLocation();
        // Nothing is read until the search callback has filled the slot. destroyLocation runs only
        // after that point.
        waitUntil(() -> found[0] != null);
        location.destroyLocation();

        // 翠苑一区 and 翠苑二区 are the residential POIs within 1 km; only the first is a community
        assertEquals(1, found[0].items.size());
        assertEquals("翠苑一区", found[0].items.get(0).name);
        assertEquals("B0FFF5BQ3A", found[0].items.get(0).poi);
        // The fix is saved as the text of the property value, and the city code comes from the
        // fix's city.
        assertEquals("30.2893", SharedPreferenceUtil.getInfoFromShared("latitude"));
        assertEquals("0571", SharedPreferenceUtil.getInfoFromShared("cityCode"));
        assertEquals("杭州市", ShareResourceManager.getInstace(ctx).getVenueName());
        assertEquals(120.1312, ShareResourceManager.getInstace(ctx).getLongitude(), 1e-9);
    }
}
