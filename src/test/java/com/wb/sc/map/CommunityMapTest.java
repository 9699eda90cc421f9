package com.wb.sc.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.city.CommunityMapActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Api;
import standin.server.BackendServer;

/** The community map: its markers, the search box with its popup, the signed-city picker. */
public class CommunityMapTest extends MapTestBase {

    /** As the home page starts it, after signing in as 13800000001 (joined 翠苑一区). */
    private static CommunityMapActivity open() {
        signIn(MOBILE, PASSWORD);
        return launch(CommunityMapActivity.class, new Intent().putExtra("poi", "B0FFF5BQ3A"));
    }

    /** The located city's signed communities are marked; a confirmed tap on one returns it. */
    @Test
    public void markerTapReturnsCommunity() {
        CommunityMapActivity a = open();
        AlertDialog d = tapUntilAsked(a.findViewById(R.id.map));
        assertEquals("是否要切换到社区:翠苑一区", message(d));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent r = result(a);
        assertEquals(C1, r.getStringExtra("communityId"));
        assertEquals("翠苑一区", r.getStringExtra("title"));
        assertEquals("B0FFF5BQ3A", r.getStringExtra("poi"));
        assertTrue(r.getBooleanExtra("isEntered", false));
    }

    /** Paused by the location permission prompt before any fix: the first fix still shows the markers. */
    @Test
    public void firstFixAfterPauseIsShown() {
        signIn(MOBILE, PASSWORD);
        CommunityMapActivity a = launchPausedBeforeFix(CommunityMapActivity.class, new Intent().putExtra("poi", "B0FFF5BQ3A"));
        assertEquals("是否要切换到社区:翠苑一区", message(tapUntilAsked(a.findViewById(R.id.map))));
    }

    /**
     * The search box's checks, then another signed city from the picker, whose community is found
     * and picked from the popup with its proxy-rental flag; a declined marker keeps the screen.
     */
    @Test
    public void searchInPickedCityReturnsCommunity() {
        store().update("communities", C3, "companyProxyRental", true);
        CommunityMapActivity a = open();
        clickForToast(a.findViewById(R.id.btn_search), "请输入社区名称");
        click(tapUntilAsked(a.findViewById(R.id.map)).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(a.isFinishing());

        type(a, R.id.tv_addr, "康桥");
        clickForToast(a.findViewById(R.id.btn_search), "未搜索到该社区");
        click(a, R.id.tv_city);
        pick(1);
        assertEquals("上海市", text(a.getWindow().getDecorView(), R.id.tv_city));
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tv_addr));
        type(a, R.id.tv_addr, "康桥");
        ListView lv = searchUntilListed(a.findViewById(R.id.btn_search));
        assertEquals(1, lv.getCount());
        pickRow(lv, 0);
        Intent r = result(a);
        assertEquals(C3, r.getStringExtra("communityId"));
        assertEquals("康桥新村", r.getStringExtra("title"));
        assertFalse(r.getBooleanExtra("isEntered", true));
        assertTrue(r.getBooleanExtra("isProxy", false));
    }

    /** A joined-community list that the server keeps failing is asked for once more, then no more. */
    @Test
    public void failingJoinedListIsAskedOnceMore() throws InterruptedException {
        signIn(MOBILE, PASSWORD);
        final AtomicInteger asked = new AtomicInteger();
        Api failing = ex -> {
            if (!ex.matches("GET", "/api/v1/users/{uid}/communities")) {
                return false;
            }
            asked.incrementAndGet();
            ex.error(500, "internal", "unavailable");
            return true;
        };
        BackendServer.areas().add(0, failing);
        try {
            launch(CommunityMapActivity.class, new Intent().putExtra("poi", "B0FFF5BQ3A"));
            waitUntil(() -> asked.get() >= 2);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(2, asked.get());
        } finally {
            BackendServer.areas().remove(failing);
        }
    }
}
