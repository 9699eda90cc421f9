/*
 * Checks how push and chat messages become screens: the JPush notification-opened broadcast, the
 * app's NotificationClickReceiver, and chat command messages that post notifications. A feed is
 * built as JSON and then Base64-encoded, and its bizType decides which detail screen opens and
 * which extra carries its bizId. Screens started from a broadcast are read from the application
 * shadow and must carry FLAG_ACTIVITY_NEW_TASK. After each test, the HTTP dispatcher and the main
 * looper are drained, so late answers cannot leak into the next test.
 */
package com.wb.sc.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.wb.sc.AppTest;
import com.wb.sc.R;
import com.wb.sc.activity.LoginActivity;
import com.wb.sc.activity.MainActivity;
import com.wb.sc.activity.SplashActivity;
import com.wb.sc.activity.SystemMessageDetailActivity;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.event.EventRefreshFeed;
import com.wb.sc.im.Constant;
import com.wb.sc.receiver.NotificationClickReceiver;
import com.wb.sc.webview.WebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/** JPush notifications opened, the notification click receiver, and the chat's feed command messages. */
public class PushTest extends AppTest {
    /** U1's seeded housekeeping feed and U2's payment one. */
    private static final String FEED = "fd000000-0000-4000-8000-000000000003";
    private static final String FEED_U2 = "fd000000-0000-4000-8000-000000000004";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A feed of that type and id, Base64 as push and chat carry it. */
    private static String feed(int bizType, String bizId) throws Exception {
        // Every feed shares the id FEED whatever its type. The title, houseInfo and extendInfo
        // fields supply the notification text checked below.
        JSONObject feed = new JSONObject().put("id", FEED).put("bizType", bizType).put("bizId", bizId)
                .put("title", "家政保洁服务").put("houseInfo", "3幢2单元502").put("extendInfo", "30");
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the extra.
        return Base64.encodeToString(feed.toString().getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /** JPush's broadcast of its notification opened, with that extra; the screen started, or null. */
    private static Intent open(String key, String value) throws Exception {
        // The broadcast's category is the app's package name, and the payload is a one-key JSON
        // string under cn.jpush.android.EXTRA.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().put(key, value).toString()));
        // Idling the main looper lets the receiver run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedActivity();
        // A screen started from a receiver must ask for a new task; null means the notification
        // opened nothing.
        assertTrue(started == null || (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    private static void assertOpens(Intent i, Class<?> screen, String extra, String value) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(extra));
    }

    /** Lets the answers still on their way (the home page's) land here rather than in the next test. */
    @After
    public void letAnswersLand() {
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> http.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void notificationOfEachKindOpensItsScreen() throws Exception {
        launch(MainActivity.class, signIn(MOBILE, PASSWORD));
        // Clearing the activities started so far means each open() call reads only the screen its
        // own notification started.
        shadowOf(app()).clearNextStartedActivities();
        // extra_key opens a system message. feedContent types 2, 4 and 5 open the housekeeping,
        // carpool and rental details, with bizId under houseId, carpoolId and id. Type 9 opens a
        // web page that carries the feed id and the repair path, and type 8 opens nothing.
        assertOpens(open("extra_key", "sm-1"), SystemMessageDetailActivity.class, "systemMessageId", "sm-1");
        assertOpens(open("feedContent", feed(2, "hk-0001")), HousekeepingDetailActivity.class, "houseId", "hk-0001");
        assertOpens(open("feedContent", feed(4, "cs-0001")), CarpoolPassengerDetailActvitiy.class, "carpoolId",
                "cs-0001");
        assertOpens(open("feedContent", feed(5, "hr-0001")), HouserentalDetailActivity.class, "id", "hr-0001");
        Intent web = open("feedContent", feed(9, "rp-0001"));
        assertOpens(web, WebViewActivity.class, "feedId", FEED);
        assertTrue(web.getStringExtra("URL").endsWith("/pr/proprietor/#/repairs/rp-0001"));
        assertNull(open("feedContent", feed(8, "po-0002")));
    }

    @Test
    public void notificationOpenedBeforeSignInOpensItsScreenAfterTheStart() throws Exception {
        // With appHasLogined false the notification goes to SplashActivity first. Only after the
        // login does MainActivity start the rental detail, and Constant.bundle is then cleared.
        Constant.appHasLogined = false;
        Intent splash = open("feedContent", feed(5, "hr-0001"));
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent toLogin = started(launch(SplashActivity.class, splash), LoginActivity.class);
        MainActivity main = launch(MainActivity.class, logIn(toLogin, MOBILE, PASSWORD));
        assertOpens(started(main, HouserentalDetailActivity.class), HouserentalDetailActivity.class, "id", "hr-0001");
        assertNull(Constant.bundle);
    }

    /**
     * Collects the EventRefreshFeed events posted while it is registered; the test unregisters it
     * in its finally block.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EventRefreshFeed e) {
            got.add(e);
        }
    }

    @Test
    public void notificationClickMarksTheFeedViewed() {
        signIn(MOBILE, PASSWORD);
        final Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // FEED_U2 belongs to U2, while FEED belongs to the signed-in user U1; both clicks are
            // sent in turn.
            for (String id : new String[]{FEED_U2, FEED}) {
                app().sendBroadcast(new Intent(app(), NotificationClickReceiver.class)
                        .putExtra("URL", "http://h5/x").putExtra("feedId", id));
                // Each click opens the web page with the given URL, whoever owns the feed.
                assertOpens(waitForStarted(), WebViewActivity.class, "URL", "http://h5/x");
            }
            // Two clicks give one event: only FEED is marked viewed, and FEED_U2 gains no viewed
            // key in the store.
            waitUntil(() -> events.got.size() == 1);
            assertEquals(true, store().byId("feeds", FEED).get("viewed"));
            assertFalse(store().byId("feeds", FEED_U2).containsKey("viewed"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Each poll consumes the next started intent. The one-slot array exists because the lambda
     * cannot assign to a local variable.
     */
    private static Intent waitForStarted() {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started[0];
    }

    /**
     * Builds an incoming CMD message with the action as its body and the Base64 feed as its
     * feedContent attribute, and hands it to the chat manager.
     */
    private static Notification deliver(String action, String feed) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        m.addBody(new EMCmdMessageBody(action));
        m.setAttribute("feedContent", feed);
        EMClient.getInstance().chatManager().deliverCmdMessage(m);
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The list holds every notification posted so far, so a null answer is possible only while
        // nothing has been posted yet.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void pushFeedCommandPostsANotificationThatOpensTheDetailScreen() throws Exception {
        signIn(MOBILE, PASSWORD);
        // Type 8 and any action other than pushFeed post nothing. These checks come first, because
        // deliver returns the latest notification of all.
        assertNull(deliver("pushFeed", feed(8, "po-0002")));
        assertNull(deliver("other", feed(2, "hk-0001")));
        // A type-1 feed's text joins houseInfo and extendInfo with the currency unit, and its
        // PendingIntent carries a URL that ends in the payment path for bizId.
        Notification bill = deliver("pushFeed", feed(1, "po-0003"));
        assertEquals("3幢2单元502,30元", shadowOf(bill).getContentText().toString());
        assertTrue(shadowOf(bill.contentIntent).getSavedIntent().getStringExtra("URL").endsWith("/payments/po-0003"));

        // A type-2 feed is titled with the feed's title; sending its PendingIntent opens the
        // housekeeping detail, which then loads its type name.
        Notification keeping = deliver("pushFeed", feed(2, "hk-0001"));
        assertEquals("家政保洁服务", shadowOf(keeping).getContentTitle().toString());
        keeping.contentIntent.send();
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertOpens(i, HousekeepingDetailActivity.class, "houseId", "hk-0001");
        HousekeepingDetailActivity detail = launch(HousekeepingDetailActivity.class, i);
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tv_typename).isEmpty());
    }
}
