package com.wb.sc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.wb.sc.R;
import com.wb.sc.event.EventWallet;
import com.wb.sc.activity.AgentWebViewActivity;
import com.wb.sc.activity.RechargeConfirmActivity;
import com.wb.sc.activity.SetPwdActivityNew;
import com.wb.sc.activity.WalletActivity;
import com.wb.sc.activity.WithdrawActivity;
import com.wb.sc.activity.sysset.AddCardActivity;
import com.wb.sc.activity.sysset.IdAuthActivity;
import com.wb.sc.util.BindCardManager;
import com.wb.sc.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * Checks the wallet screen's figures and where its entries lead. For a user with a card it follows
 * top-up, withdrawal, pay password and protocol. For the second user it follows the real-name,
 * add-card and pay-password gates. It also checks that withdrawal does nothing before the wallet
 * data has loaded. Each relaunch goes through wallet(), which waits until the shown balance
 * matches the store and the card-bound flag agrees with whether the store holds a card for the
 * user.
 */
public class WalletActivityTest extends WalletAppTest {

    /**
     * Both waits must finish before a click, or the screen could act on half-loaded data and go to
     * the wrong page.
     */
    private static WalletActivity wallet() {
        WalletActivity w = launch(WalletActivity.class, null);
        waitText(w, R.id.tv_balance, money(UserManager.getUserBean().id));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BindCardManager.getInstance().hasCardForBinded()
                        == (store().findFirst("bankCards", "userId", UserManager.getUserBean().id) != null);
            }
        });
        return w;
    }

    @Test
    public void showsBalanceAndOpensTopUpWithdrawalAndPayPassword() {
        signIn(MOBILE, PASSWORD);
        WalletActivity w = wallet();
        assertEquals("500.00", text(w.getWindow().getDecorView(), R.id.tv_balance));
        assertEquals("20.00", text(w.getWindow().getDecorView(), R.id.tv_consume));
        click(w, R.id.ll_account);
        // The top-up entry starts the confirm screen with an amount of 0.00 rather than a preset.
        assertEquals("0.00", started(w, RechargeConfirmActivity.class).getStringExtra("amount"));
        // Each click starts another screen, so a fresh wallet screen is launched for the next
        // entry.
        w = wallet();
        click(w, R.id.ll_withdraw);
        assertEquals("500.00", started(w, WithdrawActivity.class).getStringExtra("balance"));
        w = wallet();
        click(w, R.id.ll_paypwd);
        Intent toMenu = started(w, SetPwdActivityNew.class);
        SetPwdActivityNew menu = launch(SetPwdActivityNew.class, toMenu);
        assertEquals(MOBILE, text(menu.getWindow().getDecorView(), R.id.tv_mobile));
        click(menu, R.id.ll_modify);
        assertTrue(started(menu, AgentWebViewActivity.class).getStringExtra("url").contains("/pr/payment/front/setPayPwd?token="));
        w = wallet();
        click(w, R.id.ll_protocol);
        started(w, AgentWebViewActivity.class);
    }

    @Test
    public void withdrawalTappedBeforeTheWalletAnswersWaits() {
        signIn(MOBILE, PASSWORD);
        wallet();
        // the stand-in answers no request while the store is held, so the new screen has no wallet yet
        synchronized (store()) {
            WalletActivity w = launch(WalletActivity.class, null);
            click(w, R.id.ll_withdraw);
            // While the store's lock is held, the wallet request stays unanswered, so the click
            // starts nothing.
            assertNull(shadowOf(w).getNextStartedActivity());
        }
    }

    @Test
    public void gatesSendToRealNameCardAndPasswordPages() {
        signIn("13800000002", "654321");
        WalletActivity w = wallet();
        click(w, R.id.ll_withdraw);
        started(w, IdAuthActivity.class);
        // passed check: the wallet screen reloads the user on the event the real-name screen posts
        store().update("users", U2, "realNameAuthStatus", 1);
        // The event is posted here as the real-name screen would post it. The wait ends when
        // UserManager's copy of the user shows status 1.
        EventBus.getDefault().post(new EventWallet());
        waitUntil(() -> UserManager.getUserBean().realNameAuthStatus == 1);
        w = wallet();
        click(w, R.id.ll_account);
        started(w, AddCardActivity.class);
        w = wallet();
        click(w, R.id.ll_paypwd);
        Intent toPage = started(w, AgentWebViewActivity.class);
        AgentWebViewActivity page = launch(AgentWebViewActivity.class, toPage);
        assertTrue(loadedUrl(page).contains("/pr/payment/front/setPayPwd?token="));
        // Reaching the callback form of the URL ends the page with RESULT_OK and clears the user's
        // payPasswordNotSet flag.
        reach(page, toPage.getStringExtra("url").replace("setPayPwd?", "setPayPwdCallback?"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(UserManager.getUserBean().payPasswordNotSet);
    }
}
