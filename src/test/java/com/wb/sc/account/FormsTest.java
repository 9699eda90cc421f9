/*
 * Exercises four account forms. Feedback is tested with its type picker and 200-character cap, and
 * the family invitation sits behind a confirming dialog. The login password change is followed by
 * a fresh login with the new password. The pay-password keypad is checked through its activity's
 * log tag. Validation tests fill one more field before each submit click, so each expected toast
 * names the first field the form still rejects. Every test signs in first and reads results back
 * from the shared store.
 */
package com.wb.sc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.FeedbackActivity;
import com.wb.sc.activity.InviteActivity;
import com.wb.sc.activity.ModifyLoginPwdActivity;
import com.wb.sc.activity.ModifyPayPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

/** Feedback, family invitation, login password change and the pay-password keypad. */
public class FormsTest extends AccountTestBase {

    @Test
    public void feedbackOfPickedTypeIsStored() {
        signIn(MOBILE, PASSWORD);
        FeedbackActivity a = launch(FeedbackActivity.class, new Intent());
        assertEquals("产品建议", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        click(a.findViewById(R.id.ll_type));
        // The second entry of the type list replaces the default type.
        pick(1);
        assertEquals("程序BUG", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        type(a, R.id.et_input, "首页打不开");
        // The counter counts characters: the five typed characters show as 5/200.
        assertEquals("5/200", ((TextView) a.findViewById(R.id.tv_char_number)).getText().toString());
        click(a.findViewById(R.id.btn_submit));
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        Map<String, Object> f = store().list("feedbacks").get(0);
        assertEquals("程序BUG", f.get("type"));
        assertEquals("首页打不开", f.get("content"));
        // The platform value is compared as text, so a stored number and a stored string both
        // pass.
        assertEquals("3", String.valueOf(f.get("platform")));
    }

    @Test
    public void feedbackChecksContent() {
        signIn(MOBILE, PASSWORD);
        FeedbackActivity a = launch(FeedbackActivity.class, new Intent());
        clickForToast(a.findViewById(R.id.btn_submit), "请选择反馈内容");
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            longText.append('字');
        }
        // 250 characters are typed, but the field keeps only 200 and the counter stops at its cap.
        type(a, R.id.et_input, longText.toString());
        assertEquals(200, ((EditText) a.findViewById(R.id.et_input)).getText().length());
        assertEquals("200/200", ((TextView) a.findViewById(R.id.tv_char_number)).getText().toString());
        // The earlier empty submit was refused before anything was stored.
        assertTrue(store().list("feedbacks").isEmpty());
    }

    @Test
    public void inviteSendsTheConfirmedMobile() {
        signIn(MOBILE, PASSWORD);
        InviteActivity a = launch(InviteActivity.class, new Intent());
        type(a, R.id.et_mobile, "13900000009");
        click(a.findViewById(R.id.btn_invite));
        confirm();
        waitForToast("邀请成功");
        List<Map<String, Object>> inv = store().findAll("invitations", "mobile", "13900000009");
        assertEquals(1, inv.size());
        // The inviter stored is the id of the signed-in user.
        assertEquals(store().userByMobile(MOBILE).get("id"), inv.get(0).get("inviterId"));
    }

    @Test
    public void inviteCanBeCancelledAtTheConfirmation() {
        signIn(MOBILE, PASSWORD);
        InviteActivity a = launch(InviteActivity.class, new Intent());
        type(a, R.id.et_mobile, "13900000009");
        click(a.findViewById(R.id.btn_invite));
        // The dialog is read right after the click, so it must already be showing.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        android.view.View cancel = d.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(android.view.View.VISIBLE, cancel.getVisibility());
        click(cancel);
        assertFalse(d.isShowing());
        assertTrue(store().list("invitations").isEmpty());
    }

    @Test
    public void inviteChecksLengthAndKnownUser() {
        signIn(MOBILE, PASSWORD);
        InviteActivity a = launch(InviteActivity.class, new Intent());
        // Clearing earlier dialogs lets the null check below show that a short number never opens
        // the confirmation.
        ShadowDialog.reset();
        type(a, R.id.et_mobile, "1390000");
        // Seven digits fail the length check before any dialog.
        clickForToast(a.findViewById(R.id.btn_invite), "请输入11位手机号");
        assertNull(ShadowDialog.getLatestDialog());
        // This mobile belongs to a seeded user: it passes the form check and the confirm, and the
        // refusal comes back afterwards.
        type(a, R.id.et_mobile, "13800000002");
        click(a.findViewById(R.id.btn_invite));
        confirm();
        waitForToast("用户已存在");
        assertTrue(store().list("invitations").isEmpty());
    }

    @Test
    public void changedLoginPasswordSignsIn() {
        signIn(MOBILE, PASSWORD);
        ModifyLoginPwdActivity a = launch(ModifyLoginPwdActivity.class, new Intent());
        type(a, R.id.et_oldpwd, PASSWORD);
        type(a, R.id.et_newpwd, "abc12345");
        type(a, R.id.et_confirm, "abc12345");
        click(a.findViewById(R.id.btn_create));
        waitForToast("修改成功");
        assertTrue(a.isFinishing());

        // Signing in with the new password shows the change reached the store.
        logIn(null, MOBILE, "abc12345");
    }

    @Test
    public void loginPasswordChecks() {
        signIn(MOBILE, PASSWORD);
        ModifyLoginPwdActivity a = launch(ModifyLoginPwdActivity.class, new Intent());
        android.view.View go = a.findViewById(R.id.btn_create);
        // Toasts follow the form's order: empty old password, empty new, new under six characters,
        // empty confirmation, new equal to old, mismatch, and only then the server's
        // wrong-old-password answer.
        clickForToast(go, "请输入当前密码");
        type(a, R.id.et_oldpwd, "wrong1");
        clickForToast(go, "请输入新密码");
        type(a, R.id.et_newpwd, "abc12");
        clickForToast(go, "请输入至少六位的新密码");
        type(a, R.id.et_newpwd, "wrong1");
        clickForToast(go, "请再次输入新密码");
        type(a, R.id.et_confirm, "other1");
        // Old and new are both wrong1 here, so the same-password check fires before the mismatch
        // check.
        clickForToast(go, "新密码和当前密码相同，请重新输入");
        type(a, R.id.et_newpwd, "abc123");
        clickForToast(go, "两次输入的新密码不一致");
        type(a, R.id.et_confirm, "abc123");
        // wrong1 isn't the real password, so the stored password stays the seeded one and the
        // screen stays open.
        clickForToast(go, "原密码错误");
        assertEquals(PASSWORD, store().userByMobile(MOBILE).get("password"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void payPasswordKeypadTakesSixDigits() {
        signIn(MOBILE, PASSWORD);
        ModifyPayPwdActivity a = launch(ModifyPayPwdActivity.class, new Intent());
        android.view.View keypad = a.findViewById(R.id.passwordView);
        // Clearing the log keeps earlier output out of the comparison.
        ShadowLog.clear();
        // Digits traced: 1, 2, 3 give three, delete leaves two, then 4 to 7 make six; the final 8
        // finds the keypad full.
        for (int code : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_DEL,
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8}) {
            keypad.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ModifyPayPwdActivity")) {
            log.append(item.msg).append('\n');
        }
        // eight changes (three digits, a delete, four more up to six; the last digit is ignored), and no digit in the log
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            expected.append("passwordChange\n");
        }
        // The exact match also proves no digit was written to the log, and that the completion
        // line comes once, last.
        assertEquals(expected + "passwordComplete\n", log.toString());
    }
}
