/*
 * Signs in, then launches five carpool and rental screens one after another and checks that none
 * of them puts any view into the activity's content frame. Every one of them therefore opens
 * blank.
 */
package com.wb.sc.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.wb.sc.AppTest;
import com.wb.sc.activity.carpool.MyCarpoolListActivity;
import com.wb.sc.activity.houserental.HouseDetailActivity;
import com.wb.sc.activity.houserental.HouseListActivity;
import com.wb.sc.activity.houserental.MyHouserentalListActivity;
import com.wb.sc.activity.houserental.PublishHouseActiviy;

import org.junit.Test;

/** The carpool and rental screens of another version (layout 0) open empty. */
public class ServicePlaceholdersTest extends AppTest {

    @Test
    public void placeholdersOpenEmpty() {
        signIn(MOBILE, PASSWORD);
        Class<?>[] screens = {MyCarpoolListActivity.class, MyHouserentalListActivity.class,
                PublishHouseActiviy.class, HouseDetailActivity.class, HouseListActivity.class};
        for (Class<?> c : screens) {
            @SuppressWarnings("unchecked")
            Activity a = launch((Class<Activity>) c, null);
            // A child count of zero means nothing was placed in the content frame, neither an
            // inflated layout nor a view.
            assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
