/*
 * Covers real-name verification for the second test user, who starts unverified. The security
 * screen sends this user to IdAuthActivity, which needs a phone SMS code, a name and an ID number.
 * On success the user is marked verified both in UserManager and in the store, and the add-card
 * screen opens. The second test walks through the refusals for a missing or wrong code, a missing
 * name and an ID number the backend rejects, and checks that the status stays unverified.
 */
package com.wb.sc.wallet;

import static org.junit.Assert.assertEquals;

import com.wb.sc.R;
import com.wb.sc.activity.sysset.AddCardActivity;
import com.wb.sc.activity.sysset.IdAuthActivity;
import com.wb.sc.activity.sysset.SafeAuthActivity;
import com.wb.sc.util.UserManager;

import org.junit.Test;

import standin.server.Store;

/** Real-name check (IdAuthActivity) and the security status (SafeAuthActivity). */
public class RealNameTest extends WalletAppTest {

    @Test
    public void realNameCheckBindsPhoneSetsNameAndOpensAddCard() {
        signIn("13800000002", "654321");
        SafeAuthActivity safe = launch(SafeAuthActivity.class, null);
        assertEquals("已添加", text(safe.getWindow().getDecorView(), R.id.tv_auth_result));
        assertEquals("去登记", text(safe.getWindow().getDecorView(), R.id.tv_sign));
        // Adding a card is blocked until the user has passed the real-name check.
        clickForToast(safe.findViewById(R.id.ll_auth), "请先实名认证然后再绑卡");
        click(safe, R.id.ll_account_safe);
        IdAuthActivity a = launch(IdAuthActivity.class, started(safe, IdAuthActivity.class));
        assertEquals("13800000002", text(a.getWindow().getDecorView(), R.id.ime_sms_verify_show));
        click(a, R.id.ime_sms_verify_btn);
        type(a, R.id.ime_sms_verify_et, code("bindPhone"));
        type(a, R.id.et_name, "李娜");
        type(a, R.id.et_id_number, "11010519491231002X");
        click(a, R.id.btn_to_auth);
        started(a, AddCardActivity.class);
        assertEquals(1, UserManager.getUserBean().realNameAuthStatus);
        // The security screen, still alive underneath, refreshes its label once verification has
        // passed.
        waitText(safe, R.id.tv_sign, "已登记");
        assertEquals("李娜", store().userById(U2).get("realName"));
        // The phone binding is now recorded in the store as 1.
        assertEquals(1L, Store.num(store().userById(U2).get("mobileBindStatus"), 0));
        // After verification, the account-safety entry only reports that the user is already
        // verified.
        clickForToast(safe.findViewById(R.id.ll_account_safe), "已经认证");
    }

    @Test
    public void realNameCheckRefusesMissingOrWrongInput() {
        signIn("13800000002", "654321");
        IdAuthActivity a = launch(IdAuthActivity.class, null);
        clickForToast(a.findViewById(R.id.btn_to_auth), "请输入验证码");
        type(a, R.id.ime_sms_verify_et, "000000");
        clickForToast(a.findViewById(R.id.btn_to_auth), "您输入的短信验证码错误,请重新输入");
        click(a, R.id.ime_sms_verify_btn);
        type(a, R.id.ime_sms_verify_et, code("bindPhone"));
        clickForToast(a.findViewById(R.id.btn_to_auth), "请输入姓名");
        // Clearing the sent codes makes the next code() call wait for a newly sent code. Otherwise
        // findFirst could return the earlier one.
        store().list("smsCodes").clear();
        click(a, R.id.ime_sms_verify_btn);
        type(a, R.id.ime_sms_verify_et, code("bindPhone"));
        type(a, R.id.et_name, "李娜");
        // This ID number is refused by the backend, so verification fails even with a valid code
        // and a name.
        type(a, R.id.et_id_number, "110105194912310021");
        clickForToast(a.findViewById(R.id.btn_to_auth), "认证失败");
        // The user's status stays 0 in the store after the refusal.
        assertEquals(0L, Store.num(store().userById(U2).get("realNameAuthStatus"), -1));
    }
}
