/*
 * Drives the program's start through its screens on Robolectric against the backend data that
 * store() exposes, checking where each path lands and what it leaves in TokenManager and
 * UserManager. Each test first sets the store or the token, then launches a screen and waits for
 * the next screen or a dialog. The token is an input at the splash (a stored one) and an output
 * afterwards (renewed, cleared or left empty), so each test reads TokenManager only after the
 * screens have acted.
 */
package com.wb.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wb.sc.activity.LoginActivity;
import com.wb.sc.activity.MainActivity;
import com.wb.sc.activity.SplashActivity;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start: splash, version check, sign-in, the main screen.
 */
public class StartTest extends AppTest {

    @Test
    public void loginFromNoTokenReachesMain() {
        // signIn hands back the Intent that would open the main screen, so the main screen is
        // launched from that Intent rather than from a blank one.
        Intent toMain = signIn(MOBILE, PASSWORD);
        assertEquals(MOBILE, UserManager.getUserBean().mobile);
        // The token is checked through the store's own lookup, not by its text, so any token the
        // server issues passes as long as it maps to the signed-in user's id.
        assertEquals(store().userByMobile(MOBILE).get("id"), store().userIdOfToken(TokenManager.getToken()));
        MainActivity main = launch(MainActivity.class, toMain);
        // isShown needs the view and each ancestor to be visible and attached, so this also shows
        // that the main layout's content frame was laid out.
        assertTrue(main.findViewById(R.id.fl_content).isShown());
    }

    @Test
    public void storedTokenIsRenewedAndLeadsToMain() {
        // A second user, whose record has enablePost false; the store issues the token directly,
        // so the splash starts with a session it did not create itself.
        String userId = (String) store().userByMobile("13800000002").get("id");
        String oldToken = store().issueToken(userId);
        TokenManager.setToken(oldToken);
        SplashActivity splash = launch(SplashActivity.class, null);
        // A token the store knows must take the splash on to MainActivity, not LoginActivity.
        started(splash, MainActivity.class);
        assertEquals("13800000002", UserManager.getUserBean().mobile);
        // The flag is read back from UserManager, so the splash loaded the full user record and
        // not only the mobile.
        assertFalse(UserManager.getUserBean().enablePost);
        assertEquals(userId, store().userIdOfToken(TokenManager.getToken()));
        // Renewal replaces the token: the new one maps to the same user and the old one maps to no
        // one.
        assertNull(store().userIdOfToken(oldToken));
    }

    @Test
    public void expiredTokenLeadsToLoginAndIsCleared() {
        // A token the store never issued is handled like an expired one.
        TokenManager.setToken("no-such-token");
        SplashActivity splash = launch(SplashActivity.class, null);
        started(splash, LoginActivity.class);
        // Cleared means the empty string here, not null.
        assertEquals("", TokenManager.getToken());
    }

    @Test
    public void loginChecksFieldsAndAnswers() {
        LoginActivity login = launch(LoginActivity.class, null);
        View go = login.findViewById(R.id.btn_login);
        // Each click is matched against the toast of the first failing check, so the checks run in
        // this order: empty mobile, empty password, wrong password for a known mobile, unknown
        // mobile.
        clickForToast(go, "请输入手机号");
        type(login, R.id.et_mobile, MOBILE);
        clickForToast(go, "请输入密码");
        type(login, R.id.et_password, "wrong");
        clickForToast(go, "手机号或密码错误");
        type(login, R.id.et_mobile, "13900000000");
        type(login, R.id.et_password, PASSWORD);
        clickForToast(go, "您输入的手机号不存在，请先注册用户");
        // No refused attempt may start a screen or store a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", TokenManager.getToken());
    }

    @Test
    public void newerVersionOffersUpdateCancelableUnlessForced() {
        // An optional update (not forced): its prompt shows a cancel button, and cancelling goes
        // on to sign-in.
        store().setLatestVersion("1.0.1", false);
        SplashActivity splash = launch(SplashActivity.class, null);
        // The prompt appears only after the version request answers, so the test polls until a
        // dialog exists and is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog optional = ShadowDialog.getLatestDialog();
        View cancel = optional.findViewById(R.id.tv_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        started(splash, LoginActivity.class);

        // The forced case also passes release notes; the prompt shows them, hides cancel and
        // offers only the upgrade button.
        store().setLatestVersion("1.2.0", true, "修复若干问题");
        SplashActivity forcedSplash = launch(SplashActivity.class, null);
        // The earlier dialog may still be the latest one, so the wait needs a different dialog
        // instance.
        waitUntil(() -> ShadowDialog.getLatestDialog() != optional && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("立即升级", ((TextView) dialog.findViewById(R.id.tv_ok)).getText().toString());
        // A forced update blocks the start: the splash opens no screen while its prompt is up.
        assertNull(shadowOf(forcedSplash).getNextStartedActivity());
    }

    /** Recreated (turned) while the prompt shows: the screen asks again and shows one prompt, which works. */
    @Test
    public void updatePromptAfterRecreation() {
        store().setLatestVersion("1.0.1", false, "可选更新");
        // Built with a controller instead of launch, so that the same activity can be recreated.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog before = ShadowDialog.getLatestDialog();
        splash.recreate();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("可选更新", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        // Exactly one showing dialog: the prompt of the destroyed instance must not stay up beside
        // the new one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        prompt.findViewById(R.id.tv_cancel).performClick();
        // splash.get() now returns the recreated instance; cancelling its prompt must still lead
        // to sign-in.
        started(splash.get(), LoginActivity.class);
    }
}
