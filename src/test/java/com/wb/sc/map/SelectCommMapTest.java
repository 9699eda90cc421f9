package com.wb.sc.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wb.sc.R;
import com.wb.sc.activity.LoginActivity;
import com.wb.sc.activity.RegisterActivity;
import com.wb.sc.activity.RegisterPostActivity;
import com.wb.sc.activity.SelectCommMapActivity;
import com.wb.sc.activity.SplashActivity;

import org.junit.Test;

import java.util.Map;

/**
 * Registration from the login screen: the mobile and its SMS code (RegisterActivity), the community
 * step (also started as the register screen starts it) and the last step; nobody is signed in.
 */
public class SelectCommMapTest extends MapTestBase {
    /**
     * A mobile of no existing user, so that registering with it can succeed. MOBILE belongs to a
     * user already.
     */
    private static final String NEW_MOBILE = "13900000009";

    private static SelectCommMapActivity open(String mobile) {
        // The extras this screen gets when RegisterActivity starts it.
        return launch(SelectCommMapActivity.class, new Intent().putExtra("mobile", mobile).putExtra("code", "123456"));
    }

    /** The sent code of the mobile, once the stand-in has it. */
    private static String sentCode(final String mobile) {
        // An array so the lambda can keep the row it found. The generic array creation is
        // unchecked.
        final Map<String, Object>[] sent = new Map[1];
        // The code is stored once the send completes, which can be after the click returns.
        waitUntil(() -> (sent[0] = store().findFirst("smsCodes", "phone", mobile)) != null);
        return (String) sent[0].get("code");
    }

    /**
     * From the login screen: 注册, the mobile and its SMS code, a row of the located city's communities
     * (filtered as typed), a password; the new user signs in.
     */
    @Test
    public void registeredUserCanLogIn() {
        // Each screen is launched from the intent its predecessor started, so the extras are the
        // ones the app passes itself.
        LoginActivity login = launch(LoginActivity.class, started(launch(SplashActivity.class, null), LoginActivity.class));
        click(login, R.id.tv_register);
        RegisterActivity reg = launch(RegisterActivity.class, started(login, RegisterActivity.class));
        type(reg, R.id.et_mobile, NEW_MOBILE);
        click(reg, R.id.btn_get_code);
        type(reg, R.id.et_code, sentCode(NEW_MOBILE));
        click(reg, R.id.btn_next);
        SelectCommMapActivity a = launch(SelectCommMapActivity.class, started(reg, SelectCommMapActivity.class));
        final ListView lv = (ListView) a.findViewById(R.id.lsvMore);
        // The list shows once the located city's communities load, two of them before any
        // filtering.
        waitUntil(() -> lv.getVisibility() == View.VISIBLE && lv.getCount() == 2);
        // Typing filters the rows at once, without a search click.
        type(a, R.id.tv_addr, "嘉");
        assertEquals(1, lv.getCount());
        pickRow(lv, 0);
        RegisterPostActivity post = launch(RegisterPostActivity.class, started(a, RegisterPostActivity.class));
        type(post, R.id.et_password, "pass1234");
        clickForToast(post.findViewById(R.id.btn_register), "注册成功");

        logIn(started(post, LoginActivity.class), NEW_MOBILE, "pass1234");
        Map<String, Object> user = store().userByMobile(NEW_MOBILE);
        // A community picked from the list makes the user a member right away, both on the user
        // and in communityMembers.
        assertEquals(C2, user.get("communityId"));
        assertEquals(C2, store().findFirst("communityMembers", "userId", user.get("id")).get("communityId"));
    }

    /** Location fails first and the permission prompt pauses the screen; the fixes after it work. */
    @Test
    public void fixAfterFailedFirstAndPause() {
        // Started directly with a mobile and code, skipping the SMS step.
        SelectCommMapActivity a = launchPausedBeforeFix(SelectCommMapActivity.class,
                new Intent().putExtra("mobile", NEW_MOBILE).putExtra("code", "123456"));
        // This screen asks its question differently from the community map.
        assertEquals("您选择了社区：翠苑一区", message(tapUntilAsked(a.findViewById(R.id.map))));
    }

    /** The register step's checks, a user's mobile refused, a code other than the one sent refused. */
    @Test
    public void registerStepChecks() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        clickForToast(reg.findViewById(R.id.btn_get_code), "请输入手机号");
        clickForToast(reg.findViewById(R.id.btn_next), "请输入手机号");
        type(reg, R.id.et_mobile, MOBILE);
        clickForToast(reg.findViewById(R.id.btn_get_code), "用户已存在");
        // A refused mobile gets no code sent.
        assertNull(store().findFirst("smsCodes", "phone", MOBILE));
        type(reg, R.id.et_mobile, NEW_MOBILE);
        click(reg, R.id.btn_get_code);
        String sent = sentCode(NEW_MOBILE);
        clickForToast(reg.findViewById(R.id.btn_next), "请输入验证码");
        // Any code other than the one sent. The other fixed value is used when the sent code
        // happens to be 123456.
        type(reg, R.id.et_code, sent.equals("123456") ? "654321" : "123456");
        clickForToast(reg.findViewById(R.id.btn_next), "您输入的短信验证码错误,请重新输入");
        // A wrong code must not move on to the community step.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    /**
     * Nothing chosen, the POI search's checks, a marker's community, then a community found by the
     * search (not signed: applied for); the password check, and the same mobile a second time.
     */
    @Test
    public void searchedCommunityIsAppliedFor() {
        SelectCommMapActivity a = open(NEW_MOBILE);
        clickForToast(a.findViewById(R.id.btn_next), "请搜索选择小区");
        clickForToast(a.findViewById(R.id.btn_search), "请输入小区名称");
        AlertDialog d = tapUntilAsked(a.findViewById(R.id.map));
        assertEquals("您选择了社区：翠苑一区", message(d));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The marker's pick is not carried through; the search below runs on the same screen.
        started(a, RegisterPostActivity.class);

        type(a, R.id.tv_addr, "不存在的小区");
        clickForToast(a.findViewById(R.id.btn_search), "未搜索到该社区");
        type(a, R.id.tv_addr, "翠苑");
        click(a, R.id.btn_search);
        final ListView lv = (ListView) a.findViewById(R.id.lsvMore);
        // Rows may still be loading. The test waits for both, with 翠苑二区 at index 1, so the
        // intended row is picked.
        waitUntil(() -> lv.getCount() == 2 && "翠苑二区".equals(text(row(lv, 1), R.id.tv_name)));
        pickRow(lv, 1);
        RegisterPostActivity post = launch(RegisterPostActivity.class, started(a, RegisterPostActivity.class));
        clickForToast(post.findViewById(R.id.btn_register), "请输入密码");
        type(post, R.id.et_password, "pass1234");
        clickForToast(post.findViewById(R.id.btn_register), "注册成功");

        Map<String, Object> user = store().userByMobile(NEW_MOBILE);
        // A searched community that is not signed is not assigned. An application with its POI,
        // name and address is stored instead.
        assertNull(user.get("communityId"));
        Map<String, Object> applied = store().findFirst("communityApplications", "userId", user.get("id"));
        assertEquals("B0FFF5BQ3C", applied.get("poi"));
        assertEquals("翠苑二区", applied.get("name"));
        assertEquals("文三路翠苑二区", applied.get("address"));
        // The application must point at a city that exists in the store.
        assertNotNull(store().findFirst("cities", "id", applied.get("cityId")));

        // With no extras the last step registers the same mobile again, and it must now be
        // refused.
        RegisterPostActivity again = launch(RegisterPostActivity.class, new Intent());
        type(again, R.id.et_password, "pass1234");
        clickForToast(again.findViewById(R.id.btn_register), "用户已存在");
    }
}
