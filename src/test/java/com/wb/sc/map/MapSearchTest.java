package com.wb.sc.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.MapSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The place picker that the carpool screens and the web pages open for a result. */
public class MapSearchTest extends MapTestBase {

    private static MapSearchActivity open() {
        signIn(MOBILE, PASSWORD);
        // No extras: the screen starts from the first location fix alone.
        return launch(MapSearchActivity.class, new Intent());
    }

    private static String shown(MapSearchActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The place nearest the camera is looked up on the first fix and after a drag; 确定 returns it.
     * A tap on the location marker picks nothing.
     */
    @Test
    public void okReturnsPlaceUnderCamera() {
        final MapSearchActivity a = open();
        // The title only fills after the first fix and the place lookup, which arrive later, so
        // the test waits.
        waitUntil(() -> "翠苑一区".equals(shown(a, R.id.tv_title)));
        assertEquals("杭州市", shown(a, R.id.tv_city));
        tap(a.findViewById(R.id.map)); // the location marker: nothing to pick
        assertFalse(a.isFinishing());
        // about 540 m east and 240 m south at zoom 18: the metro station is nearest
        drag(a.findViewById(R.id.map), -1044, -475);
        waitUntil(() -> "文三路(地铁站)".equals(shown(a, R.id.tv_title)));
        assertEquals("地铁2号线", shown(a, R.id.tv_address));
        click(a, R.id.tv_ok);
        Intent r = result(a);
        assertEquals("文三路(地铁站)", r.getStringExtra("title"));
        assertEquals("杭州市", r.getStringExtra("cityName"));
        assertEquals("西湖区", r.getStringExtra("adName"));
        assertEquals("0571", r.getStringExtra("cityCode"));
        // Compared to within 1e-9, so any rounding of the returned coordinates fails the test.
        assertEquals(30.2868, r.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.1366, r.getDoubleExtra("longitude", 0), 1e-9);
    }

    /** Paused by the location permission prompt before any fix: the first fix still picks a place. */
    @Test
    public void firstFixAfterPauseIsShown() {
        signIn(MOBILE, PASSWORD);
        final MapSearchActivity a = launchPausedBeforeFix(MapSearchActivity.class, new Intent());
        waitUntil(() -> "翠苑一区".equals(shown(a, R.id.tv_title)));
    }

    /** The keyword search: empty input, then a place of the city picked from the signed ones. */
    @Test
    public void keywordSearchInPickedCity() {
        final MapSearchActivity a = open();
        // tv_cancel also runs the search, so an empty box answers with this toast.
        clickForToast(a.findViewById(R.id.tv_cancel), "请输入关键字");
        final View city = a.findViewById(R.id.tv_city);
        // The city line may not open its picker at first. getClass() == Dialog.class matches only
        // a plain Dialog, so an AlertDialog or ProgressDialog does not count as the picker.
        waitUntil(() -> {
            click(city);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getClass() == Dialog.class;
        });
        pick(1);
        assertEquals("上海市", shown(a, R.id.tv_city));
        type(a, R.id.input, "康桥");
        click(a, R.id.tv_cancel);
        final ListView lv = popupList();
        // Two 康桥 places are listed once the search answers. The first is picked.
        waitUntil(() -> lv.getCount() == 2);
        pickRow(lv, 0);
        Intent r = result(a);
        assertEquals("康桥新村", r.getStringExtra("title"));
        assertEquals("上海市", r.getStringExtra("cityName"));
        assertEquals("浦东新区", r.getStringExtra("adName"));
        assertEquals("021", r.getStringExtra("cityCode"));
    }
}
