/*
 * Drives the signed-in home page and the screens it opens in Robolectric, against the seeded store
 * that the inherited AppTest helpers reach. Each test signs in, launches a screen, then polls with
 * waitUntil until views are filled and the OkHttp dispatcher has no running call. Clicks go
 * through pass, so both click guards let them through, and opens or opensCell returns the Intent
 * the click would start instead of running that screen. Some tests add records to the store before
 * launching, and others read it afterwards to see what the app wrote back.
 */
package com.wb.sc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.BulletinListActivity;
import com.wb.sc.activity.CarBindActivity;
import com.wb.sc.activity.FeedbackActivity;
import com.wb.sc.activity.InviteActivity;
import com.wb.sc.activity.MainActivity;
import com.wb.sc.activity.MoreActivity;
import com.wb.sc.activity.MyCommListActivity;
import com.wb.sc.activity.MyServiceActivity;
import com.wb.sc.activity.OrderActivity;
import com.wb.sc.activity.SystemMessageActivity;
import com.wb.sc.activity.WalletActivity;
import com.wb.sc.activity.carpool.CarpoolListActivity;
import com.wb.sc.activity.carpool.CreateCarpoolActivity;
import com.wb.sc.activity.forum.AppInstallActivity;
import com.wb.sc.activity.forum.ForumCreateActivity;
import com.wb.sc.activity.forum.ForumMyActivity;
import com.wb.sc.activity.forum.RangeActivity;
import com.wb.sc.activity.forum.follow.ForumMyFollowActivity;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.housekeeping.HousekeepingListActivity;
import com.wb.sc.activity.houserental.HouserentalListActivity;
import com.wb.sc.activity.houserental.HouserentalListMyActivity;
import com.wb.sc.activity.sysset.AppSetActivity;
import com.wb.sc.activity.sysset.HouseListActivity;
import com.wb.sc.city.CommunityMapActivity;
import com.wb.sc.fragment.CommunityFragmentNew;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.WebViewActivity;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import okhttp3.Dispatcher;
import standin.server.Store;

/**
 * The home page in MainActivity (banner, notices, service grid, forum feed, community switching), the
 * notice list it opens, my services, the my page and the user's cars.
 */
public class HomeTest extends AppTest {
    /**
     * Community ids of the seeded store: C1 is where the signed-in user starts (the first test
     * checks this), and C2 is the one the tests add him to and switch to.
     */
    static final String C1 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01";
    static final String C2 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a02";
    static final String C3 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a03";

    /** Lets the answers still on their way land here rather than in the next test. */
    @After
    public void clearLocation() {
        // Only the location test sets these properties; clearing them keeps its fix away from the
        // tests that follow.
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
        // Both conditions are needed: a call can finish while its callback is still queued on the
        // main looper, so the test waits for the dispatcher and the looper to be idle together.
        waitUntil(() -> http().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * This is the shared OkHttpUtils client's dispatcher; its runningCallsCount is the only sign
     * the tests use that no request is still in flight.
     */
    static Dispatcher http() {
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
    }

    /** The home page of a signed-in user, once his community, grid and feed are shown and its answers in. */
    static MainActivity home(Intent toMain, String community) {
        final MainActivity main = launch(MainActivity.class, toMain);
        // Each condition stands for one answer being in: the header shows the expected community,
        // the service grid has cells and the feed has at least one post. The last condition checks
        // that no other request is still running.
        waitUntil(() -> community.equals(text(main.findViewById(R.id.fl_content), R.id.tvCity))
                && grid(main).getCount() > 0 && posts(main) > 0 && http().runningCallsCount() == 0);
        // Runs whatever those answers posted to the main looper before the caller starts clicking.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static GridView grid(Activity a) {
        return (GridView) a.findViewById(R.id.gridview);
    }

    static int rows(ListView lv) {
        // Assumes the adapter is already set. For example, 12 adapter entries with one header and
        // one footer give 10 rows.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static int posts(MainActivity main) {
        return rows((ListView) main.findViewById(R.id.xListView));
    }

    /**
     * The notice last put in the switcher. Robolectric's ViewAnimator shadow keeps its own displayed
     * index, so TextSwitcher.setText always writes the second view.
     */
    static String notice(MainActivity main) {
        return ((TextView) ((TextSwitcher) main.findViewById(R.id.tv_content)).getChildAt(1)).getText().toString();
    }

    static CommunityFragmentNew fragment(MainActivity main) {
        // The home page's feed lives in this fragment; tests call its onRefresh and onLoadMore
        // directly instead of pulling the list.
        return (CommunityFragmentNew) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * Clicks and returns what is started: past the home page's fast-click guard (SystemClock), and
     * for an activity's own start past BaseActivity's one-second guard (the wall clock).
     */
    static Intent opens(Activity a, View v, Class<?> cls) {
        pass(a);
        v.performClick();
        return started(a, cls);
    }

    static Intent opensCell(Activity a, int position, Class<?> cls) {
        pass(a);
        // No row view is passed; the position doubles as the item id.
        grid(a).performItemClick(null, position, position);
        return started(a, cls);
    }

    private static void pass(Activity a) {
        // 1100 ms of looper time clears the home page's one-second SystemClock guard. Only screens
        // other than MainActivity also pay a real one-second sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        if (!(a instanceof MainActivity)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String abs(String path) {
        // Prefixes the base URL property, for example "/x" becomes that base followed by "/x". If
        // the property is unset, Java concatenation yields "null/x".
        return System.getProperty("service.base.url") + path;
    }

    @Test
    public void homePageOfTheSeededCommunity() {
        final MainActivity main = home(signIn(MOBILE, PASSWORD), "翠苑一区");
        // The store records the user's current community, so this checks the server side and not
        // only the header.
        assertEquals(C1, store().userByMobile(MOBILE).get("communityId"));
        assertTrue(main.findViewById(R.id.tv_post_forum).isShown());
        // banner: the community's two and the one for every community, newest first
        final ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // A child count above zero means the pager has laid out its pages, so getChildAt(0) below
        // is a real page view.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 && pages.getChildCount() > 0);
        // The first page is the newest bulletin, and clicking it opens that bulletin's web page
        // with a close button.
        Intent page = opens(main, pages.getChildAt(0), WebViewActivity.class);
        assertEquals(abs("/proprietor/#/bulletins/b0000000-0000-4000-8000-000000000001"), page.getStringExtra("URL"));
        assertTrue(page.getBooleanExtra("showClose", false));
        // notices (types 2 and 5) rotate every 3 s
        waitUntil(() -> "本周六停水通知".equals(notice(main)));
        // Waiting for the first notice and then the second proves that the switcher rotates; the
        // click below opens whichever notice is currently shown.
        waitUntil(() -> "垃圾分类宣传周".equals(notice(main)));
        Intent shown = opens(main, main.findViewById(R.id.tv_content), WebViewActivity.class);
        assertEquals(abs("/proprietor/#/bulletins/b0000000-0000-4000-8000-000000000012"), shown.getStringExtra("URL"));
        assertEquals(abs("/proprietor/#/communities/" + C1 + "/bulletins"),
                opens(main, main.findViewById(R.id.ll_gonggao), WebViewActivity.class).getStringExtra("URL"));
        opens(main, main.findViewById(R.id.ll_more), BulletinListActivity.class);
        opens(main, main.findViewById(R.id.tv_post_forum), ForumCreateActivity.class);

        // the grid: seven services; 2, 3 and 5 native, the others web pages
        assertEquals(7, grid(main).getCount());
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra also fails. The same pattern is used at the carpool flag.
        assertFalse(opensCell(main, 2, HousekeepingListActivity.class).getBooleanExtra("isFromMyServicePage", true));
        assertEquals(C1, opensCell(main, 3, HouserentalListActivity.class).getStringExtra("communityId"));
        Intent carpool = opensCell(main, 5, CarpoolListActivity.class);
        assertEquals(C1, carpool.getStringExtra("communityId"));
        assertTrue(carpool.getBooleanExtra(CarpoolListActivity.IS_FROM_HOMEPAGE_FLG, false));
        // Cell 0 is a web page whose URL is built from the user id and the current community.
        assertEquals(abs("/proprietor/#/users/" + U1 + "/payments?type=0&communityId=" + C1),
                opensCell(main, 0, WebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void switchingFromTheListAndTheMap() {
        // A second membership makes the community list show two rows.
        store().insert("communityMembers", Store.record("userId", U1, "communityId", C2));
        final MainActivity main = home(signIn(MOBILE, PASSWORD), "翠苑一区");
        // Moves the clock past the click guard left by the waits in home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(main.findViewById(R.id.tvCity));
        // Robolectric records the start but does not run the list screen, so the test launches it
        // from this intent and later hands its result back with receiveResult.
        ShadowActivity.IntentForResult toList = shadowOf(main).getNextStartedActivityForResult();
        final MyCommListActivity list = launch(MyCommListActivity.class, toList.intent);
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        waitUntil(() -> rows.getCount() == 2);
        // Row 0 is the current community and carries the logo.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_logo).getVisibility());
        assertEquals("嘉绿苑", text(row(rows, 1), R.id.tv_name));
        rows.performItemClick(row(rows, 1), 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否切换到所选社区?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(main).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Two things are checked: the store shows the switch, and the notice bar has reloaded for
        // the new community.
        waitUntil(() -> C2.equals(store().userByMobile(MOBILE).get("communityId"))
                && "嘉绿苑消防通道清理".equals(notice(main)));
        assertEquals("嘉绿苑", text(main.findViewById(R.id.fl_content), R.id.tvCity));
        // The in-memory user is updated too, not only the server record.
        assertEquals(C2, UserManager.getUserBean().communityId);

        // the map: a community the user has not entered, found in another city, is only viewed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(main.findViewById(R.id.btnTopRight));
        ShadowActivity.IntentForResult toMap = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("B0FFF5BQ3B", toMap.intent.getStringExtra("poi"));
        final CommunityMapActivity map = launch(CommunityMapActivity.class, toMap.intent);
        final PopupWindow[] popup = new PopupWindow[1];
        // the located city's communities are loaded before another city is picked
        type(map, R.id.tv_addr, "翠苑");
        waitUntil(() -> {
            click(map.findViewById(R.id.btn_search));
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        // Dismissing the first popup stops it from satisfying the isShowing check of the second
        // search.
        popup[0].dismiss();
        click(map, R.id.tv_city);
        pick(1);
        type(map, R.id.tv_addr, "康桥");
        waitUntil(() -> {
            click(map.findViewById(R.id.btn_search));
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        ListView places = (ListView) popup[0].getContentView().findViewById(R.id.lsvMore);
        places.performItemClick(row(places, 0), 0, 0);
        // The map's result reaches MainActivity the same way the list's result did above.
        shadowOf(main).receiveResult(toMap.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        waitUntil(() -> main.findViewById(R.id.ll_notice).getVisibility() == View.GONE);
        assertEquals("康桥新村", text(main.findViewById(R.id.fl_content), R.id.tvCity));
        // The viewed community shows a smaller grid of three services and no post button. The
        // store still holds C2, so viewing a community does not switch to it.
        assertEquals(3, grid(main).getCount());
        assertFalse(main.findViewById(R.id.tv_post_forum).isShown());
        assertEquals(C2, store().userByMobile(MOBILE).get("communityId"));
    }

    @Test
    public void locationSwitchAcceptedAndDeclined() throws InterruptedException {
        // Without this second membership there would be no other community for a location change
        // to offer.
        store().insert("communityMembers", Store.record("userId", U1, "communityId", C2));
        // A fake location fix; the dialog asserted below shows that the app matches it to C2.
        System.setProperty("amap.location.lat", "30.2843");
        System.setProperty("amap.location.lng", "120.1171");
        final MainActivity main = home(signIn(MOBILE, PASSWORD), "翠苑一区");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("位置发生变化，是否切换到社区嘉绿苑", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> C2.equals(store().userByMobile(MOBILE).get("communityId"))
                && "嘉绿苑".equals(text(main.findViewById(R.id.fl_content), R.id.tvCity)));

        // back at 翠苑一区, declined: nothing changes and the question is not asked again
        System.setProperty("amap.location.lat", "30.2896");
        System.setProperty("amap.location.lng", "120.1302");
        // Resetting makes the waitUntil below wait for a fresh dialog instead of finding the
        // accepted one.
        ShadowAlertDialog.reset();
        // An empty Intent: the session from the sign-in above is reused.
        final MainActivity again = home(new Intent(), "嘉绿苑");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("位置发生变化，是否切换到社区翠苑一区", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After this reset, the assertNull below can only see a dialog raised after declining.
        ShadowAlertDialog.reset();
        // two more fixes, and the searches they start answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("嘉绿苑", text(again.findViewById(R.id.fl_content), R.id.tvCity));
        assertEquals(C2, store().userByMobile(MOBILE).get("communityId"));
    }

    @Test
    public void feedPagesByTab() throws InterruptedException {
        // Twelve posts in C2 with alternating authors: even i (10, 12, …, 20) by U2 and odd i (11,
        // …, 21) by U1.
        for (int i = 10; i < 22; i++) {
            store().insert("posts", Store.record("communityId", C2, "submitterUserId", i % 2 == 0 ? U2 : U1,
                    "content", "帖子" + i, "anonymous", false, "mediaType", 1, "createTime", "2024-04-" + i + " 10:00:00"));
        }
        final MainActivity main = home(signIn(MOBILE, PASSWORD), "翠苑一区");
        final ListView lv = (ListView) main.findViewById(R.id.xListView);
        // city: the seeded posts of 翠苑一区 and 嘉绿苑 (less the one by the user he blocked) and the 12 above
        waitUntil(() -> posts(main) == 10);
        // a post after the first page is not in the next one (sortedTime), only after a refresh
        Thread.sleep(1100);
        Map<String, Object> fresh = store().insert("posts", Store.record("communityId", C1, "submitterUserId", U2,
                "content", "新帖", "anonymous", false, "mediaType", 1, "createTime", Store.now()));
        fragment(main).onLoadMore();
        // 10 + 6 = 16 shows that the next page holds only the older posts, without the new one.
        waitUntil(() -> posts(main) == 16);
        fragment(main).onRefresh();
        waitUntil(() -> posts(main) == 10 && row(lv, 0) != null && findText(lv, "新帖") != null);
        // a row's like
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The row just past the headers is the newest post, the one inserted above; the store
        // check below confirms that the like went to it.
        click(row(lv, lv.getHeaderViewsCount()).findViewById(R.id.ll_like));
        waitUntil(() -> "1".equals(text(row(lv, lv.getHeaderViewsCount()), R.id.tv_like)));
        assertEquals(U1, store().findAll("postLikes", "postId", fresh.get("id")).get(0).get("userId"));

        click(main.findViewById(R.id.ll_community));
        waitUntil(() -> posts(main) == 5);
        // follow: those of the users he follows
        click(main.findViewById(R.id.ll_follow));
        // 帖子10 (i = 10, even, by U2) must appear and 帖子21 (odd, by U1 himself) must not, so the
        // follow tab shows only followed users' posts.
        waitUntil(() -> posts(main) == 10 && row(lv, 0) != null && findText(lv, "帖子10") != null
                && findText(lv, "帖子21") == null);
    }

    @Test
    public void noticeListPagesAndOpensANotice() {
        // Ten extra type-1 bulletins for C1; with the 3 seeded ones they make 13.
        for (int i = 10; i < 20; i++) {
            store().insert("bulletins", Store.record("type", 1, "communityId", C1, "title", "通知" + i,
                    "createTime", "2024-02-" + i + " 09:00:00"));
        }
        MainActivity main = home(signIn(MOBILE, PASSWORD), "翠苑一区");
        final BulletinListActivity list = launch(BulletinListActivity.class,
                opens(main, main.findViewById(R.id.ll_more), BulletinListActivity.class));
        final ListView lv = (ListView) list.findViewById(R.id.xListView);
        // type 1 of 翠苑一区 and of every community: 3 seeded and 10 more, newest first
        waitUntil(() -> rows(lv) == 10);
        // Row indices start at 1 here, after a header row, so row 1 is the newest bulletin.
        assertEquals("翠苑一区春季绿化改造", text(row(lv, 1), R.id.tv_title));
        assertEquals("2024-03-12 09:00:00", text(row(lv, 1), R.id.tv_date));
        list.onLoadMore();
        waitUntil(() -> rows(lv) == 13);
        // With one header, rows 1 to 13 are the items; 通知10 is the oldest inserted, so it comes
        // last.
        assertEquals("通知10", text(row(lv, 13), R.id.tv_title));

        lv.performItemClick(row(lv, 1), 1, 1);
        Intent page = started(list, WebViewActivity.class);
        assertEquals(abs("/proprietor/#/bulletins/b0000000-0000-4000-8000-000000000001"), page.getStringExtra("URL"));
        assertTrue(page.getBooleanExtra("showClose", false));
    }

    @Test
    public void myServicesWithTheirMessages() {
        signIn(MOBILE, PASSWORD);
        final MyServiceActivity my = launch(MyServiceActivity.class, new Intent());
        View root = my.getWindow().getDecorView();
        final LinearLayout feeds = (LinearLayout) my.findViewById(R.id.ll_service);
        // Both the three feed entries and the community label must be drawn before the assertions
        // run.
        waitUntil(() -> feeds.getChildCount() == 3 && "当前社区：翠苑一区".equals(text(root, R.id.tv_community)));
        assertEquals("张伟", text(root, R.id.tv_name));
        assertEquals(7, grid(my).getCount());
        // newest first: a bill with its amount, a repair, a housekeeping order
        View bill = feeds.getChildAt(0);
        assertEquals("生活缴费", text(bill, R.id.tv_name));
        assertEquals("30元", text(bill, R.id.tv_money));
        View repair = feeds.getChildAt(1);
        assertEquals(View.VISIBLE, repair.findViewById(R.id.tv_desc3).getVisibility());
        assertEquals("3幢2单元502,已受理", text(repair, R.id.tv_desc3));
        Intent page = opens(my, repair, WebViewActivity.class);
        assertEquals(abs("/proprietor/#/repairs/rp-0001"), page.getStringExtra("URL"));
        // The web page also receives the feed entry's id alongside its URL.
        assertEquals("fd000000-0000-4000-8000-000000000002", page.getStringExtra("feedId"));
        assertEquals("hk-0001", opens(my, feeds.getChildAt(2), HousekeepingDetailActivity.class)
                .getStringExtra("houseId"));

        // From this screen the carpool flag is false, unlike the home grid's cell 5.
        Intent carpool = opensCell(my, 4, CarpoolListActivity.class);
        assertFalse(carpool.getBooleanExtra(CarpoolListActivity.IS_FROM_HOMEPAGE_FLG, true));
        assertEquals(C1, carpool.getStringExtra("communityId"));
        opensCell(my, 3, HouserentalListMyActivity.class);
        assertEquals(abs("/proprietor/#/users/" + U1 + "/complaints"),
                opensCell(my, 6, WebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void myPageShowsTheUserAndOpensEachScreen() {
        final MainActivity main = launch(MainActivity.class, signIn(MOBILE, PASSWORD));
        // Switching to the my tab hides the home content, as the next two assertions check.
        click(main, R.id.tv_my);
        final View my = main.findViewById(R.id.fl_my);
        assertTrue(my.isShown());
        assertFalse(main.findViewById(R.id.fl_content).isShown());
        assertEquals("阿伟", text(my, R.id.tv_name));
        assertEquals(MOBILE, text(my, R.id.tv_mobile));
        opens(main, my.findViewById(R.id.ll_user), MoreActivity.class);
        // The screens are listed in the order of the rows; ForumMyFollowActivity appears twice, at
        // indices 11 and 12.
        Class<?>[] screens = {WalletActivity.class, OrderActivity.class, MyServiceActivity.class, MoreActivity.class,
                AppSetActivity.class, HouseListActivity.class, CarBindActivity.class, SystemMessageActivity.class,
                FeedbackActivity.class, InviteActivity.class, ForumMyActivity.class, ForumMyFollowActivity.class,
                ForumMyFollowActivity.class, RangeActivity.class, AppInstallActivity.class};
        LinearLayout rows = (LinearLayout) my.findViewById(R.id.ll_rows);
        assertEquals(screens.length, rows.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            Intent screen = opens(main, rows.getChildAt(i), screens[i]);
            if (screens[i] == ForumMyFollowActivity.class) {
                // i - 11 gives type 0 for the row at index 11 and type 1 for the row at index 12.
                assertEquals(i - 11, screen.getIntExtra("type", -1));
            } else {
                // Every other row starts its screen with no extras at all.
                assertNull(screen.getExtras());
            }
        }
        // the home page's pull to refresh redraws the user
        store().userByMobile(MOBILE).put("nickName", "小伟");
        fragment(main).onRefresh();
        waitUntil(() -> "小伟".equals(text(my, R.id.tv_name)));
    }

    @Test
    public void driverFormOffersTheSignedInUsersCars() {
        MainActivity main = launch(MainActivity.class, signIn(MOBILE, PASSWORD));
        // The first user's single car is loaded before his driver form is opened.
        waitUntil(() -> CarManager.getInstance().getSize() == 1 && grid(main).getCount() > 0);
        assertEquals("浙A12345", text(driverForm(main), R.id.tv_car));
        // 李娜, who has no car, signs in after him
        MainActivity other = launch(MainActivity.class, logIn(null, "13800000002", "654321"));
        // The car count must drop to 0 for the second user, so one user's cars do not carry over
        // to the next.
        waitUntil(() -> CarManager.getInstance().getSize() == 0 && grid(other).getCount() > 0);
        assertEquals("", text(driverForm(other), R.id.tv_car));
    }

    /** The home grid's carpools, their 发布拼车, the form's driver page. */
    private static View driverForm(MainActivity main) {
        // Carpool list, then its top-right button, then the creation screen. Each hop launches the
        // activity from the recorded Intent.
        CarpoolListActivity list = launch(CarpoolListActivity.class, opensCell(main, 5, CarpoolListActivity.class));
        click(list, R.id.btnTopRight);
        CreateCarpoolActivity create = launch(CreateCarpoolActivity.class, started(list, CreateCarpoolActivity.class));
        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>",
        // so this fetches page 0, the driver form.
        return create.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
    }
}
