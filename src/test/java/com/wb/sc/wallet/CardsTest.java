/*
 * Exercises the bank-card screens against the backend's store. It covers the card list with its
 * swipe-to-unbind menu, AddCardActivity's binding flow (card number, then phone or credit details
 * with consent, then the SMS code) and that flow's input checks, and the two tabs of supported
 * banks. The helpers wait for asynchronous loads before reading views. They also lay the list out
 * at a fixed 1080×1920 size so that rows have real positions for synthetic touch events.
 */
package com.wb.sc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.CarSurportActivity;
import com.wb.sc.activity.CardListActivity;
import com.wb.sc.activity.sysset.AddCardActivity;
import com.wb.sc.event.EventWallet;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.concurrent.Callable;

/** Bank cards: the list (CardListActivity), binding (AddCardActivity), supported banks. */
public class CardsTest extends WalletAppTest {

    /**
     * Counts EventWallet posts on the default bus while registered. The binding test expects
     * exactly one for a successful bind.
     */
    public static class WalletEvents {
        int count;

        @Subscribe
        public void on(EventWallet e) {
            count++;
        }
    }

    /**
     * Waits until the adapter holds the given number of rows, then measures and lays out the list
     * at exactly 1080×1920. Without that layout pass the ListView has no child views, so
     * getChildAt and the swipe would have nothing to act on.
     */
    private static ListView cardList(CardListActivity a, final int rows) {
        final ListView list = (ListView) a.findViewById(R.id.listView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void swipeLeft(ListView list, int row) {
        View child = list.getChildAt(row);
        // Aims at the row's vertical centre. For example, a row with top 200 and height 150 gives
        // y = 275.
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        // After a DOWN at x 900, eight MOVE events step from 850 to 500 in 50-pixel steps, so the
        // drag covers 400 pixels to the left. The row is expected to end up scrolled open, which
        // unbindButton checks.
        for (int x = 850; x >= 500; x -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, y, 0));
    }

    /** The "解绑" button of a swiped-open row. */
    private static View unbindButton(ListView list, int row) {
        ViewGroup r = (ViewGroup) list.getChildAt(row);
        // A positive horizontal scroll shows that the swipe opened the row. The menu is the row's
        // second child, and its first child must carry the unbind label.
        assertTrue(r.getScrollX() > 0);
        LinearLayout menu = (LinearLayout) r.getChildAt(1);
        assertEquals("解绑", ((TextView) menu.getChildAt(0)).getText().toString());
        return menu.getChildAt(0);
    }

    @Test
    public void swipeUnbindsACard() {
        signIn(MOBILE, PASSWORD);
        CardListActivity a = launch(CardListActivity.class, null);
        // The signed-in user starts with two cards; after the unbind the list is waited on until
        // it shows one.
        ListView list = cardList(a, 2);
        assertEquals("6222 **** **** 0123", text(list.getChildAt(0), R.id.tv_card_number));
        assertEquals("储蓄卡", text(list.getChildAt(0), R.id.tv_type));
        swipeLeft(list, 1);
        unbindButton(list, 1).performClick();
        waitForToast("解绑成功");
        list = cardList(a, 1);
        // The store confirms the unbind on the backend side: one card is left for U1.
        assertEquals(1, store().findAll("bankCards", "userId", U1).size());
        // a card already gone from the backend can't be unbound
        synchronized (store()) {
            store().list("bankCards").clear();
        }
        swipeLeft(list, 0);
        unbindButton(list, 0).performClick();
        waitForToast("解绑失败");
        // The top-right icon of the list opens the add-card screen.
        click(a, R.id.ivRight);
        started(a, AddCardActivity.class);
    }

    @Test
    public void bindingADebitCardTakesThreeSteps() {
        // Registered before the bind so the event posted on success is counted. It is unregistered
        // after the check.
        WalletEvents events = new WalletEvents();
        EventBus.getDefault().register(events);
        signIn(MOBILE, PASSWORD);
        AddCardActivity a = launch(AddCardActivity.class, null);
        assertEquals("张伟", text(a.getWindow().getDecorView(), R.id.add_card_name));
        type(a, R.id.add_card_card, "6217001234567890123");
        click(a, R.id.btn_to_add);
        waitText(a, R.id.ime_add_card_01_t_001, "中国建设银行");
        assertEquals(View.GONE, a.findViewById(R.id.add_card_01_002).getVisibility());
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        // With consent given but no phone typed, the SMS step is refused with a toast.
        clickForToast(a.findViewById(R.id.btn_to_sms), "请点输入银行预留的手机号");
        type(a, R.id.add_card_phone, "13800000001");
        click(a, R.id.btn_to_sms);
        // The code is read from the store's smsCodes table, which fills only once the send request
        // has been handled.
        String code = code("bindCard");
        waitUntil(visible(a, R.id.add_card_003));
        type(a, R.id.ime_sms_verify_et, code);
        clickForToast(a.findViewById(R.id.last_confirm), "绑卡成功");
        assertTrue(a.isFinishing());
        assertEquals(1, events.count);
        EventBus.getDefault().unregister(events);
        CardListActivity list = launch(CardListActivity.class, null);
        // The new card shows as the third row, after the user's two existing cards.
        assertEquals("中国建设银行", text(cardList(list, 3).getChildAt(2), R.id.tv_name));
    }

    /**
     * Walks each check in order. It tries an empty name, a bad card number and missing consent.
     * For a credit card it then tries the phone, ID number, CVV2 and expiry, followed by an empty
     * and a wrong SMS code. Finally it tries a card already bound.
     */
    @Test
    public void addCardChecksEachStep() {
        signIn(MOBILE, PASSWORD);
        AddCardActivity a = launch(AddCardActivity.class, null);
        type(a, R.id.add_card_name, "");
        clickForToast(a.findViewById(R.id.btn_to_add), "请点输入本人姓名");
        type(a, R.id.add_card_name, "张伟");
        type(a, R.id.add_card_card, "1234");
        clickForToast(a.findViewById(R.id.btn_to_add), "卡信息错误");
        type(a, R.id.add_card_card, "4392259876543210");
        click(a, R.id.btn_to_add);
        waitText(a, R.id.ime_add_card_01_t_001, "招商银行");
        clickForToast(a.findViewById(R.id.btn_to_sms), "请点击同意协议");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        clickForToast(a.findViewById(R.id.btn_to_sms), "请输入银行预留的手机号");
        type(a, R.id.add_card_02_phone, "13800000001");
        clickForToast(a.findViewById(R.id.btn_to_sms), "请输入持卡人身份证号");
        type(a, R.id.add_card_02_idcard, "330106198506150031");
        clickForToast(a.findViewById(R.id.btn_to_sms), "请输入信用卡背面CVV2码");
        type(a, R.id.add_card_02_cvv2, "123");
        clickForToast(a.findViewById(R.id.btn_to_sms), "请输入信用卡有效期");
        type(a, R.id.add_card_02_time, "2703");
        click(a, R.id.btn_to_sms);
        waitUntil(visible(a, R.id.add_card_003));
        clickForToast(a.findViewById(R.id.last_confirm), "请输入验证码");
        // Types a code that is sure to differ from the one sent: 111111 when the sent code happens
        // to be 000000, otherwise 000000.
        type(a, R.id.ime_sms_verify_et, "000000".equals(code("bindCard")) ? "111111" : "000000");
        clickForToast(a.findViewById(R.id.last_confirm), "您输入的短信验证码错误,请重新输入");

        // A fresh screen with a card number that is already bound. The refusal comes only at the
        // SMS step, after the bank lookup succeeds.
        AddCardActivity again = launch(AddCardActivity.class, null);
        type(again, R.id.add_card_card, "6222021234567890123");
        click(again, R.id.btn_to_add);
        waitText(again, R.id.ime_add_card_01_t_001, "中国工商银行");
        ((CheckBox) again.findViewById(R.id.cb_agree)).setChecked(true);
        type(again, R.id.add_card_phone, "13800000001");
        clickForToast(again.findViewById(R.id.btn_to_sms), "该银行卡已绑定");
    }

    /**
     * A condition for waitUntil: true once the view with the given id is visible. It is used to
     * wait for the SMS step's section to appear.
     */
    private static Callable<Boolean> visible(final AddCardActivity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    @Test
    public void supportedBanksShowBothTabs() {
        signIn(MOBILE, PASSWORD);
        AddCardActivity add = launch(AddCardActivity.class, null);
        click(add, R.id.add_card_show_list);
        // The intent that the add-card screen started is launched as a real CarSurportActivity.
        CarSurportActivity a = launch(CarSurportActivity.class, started(add, CarSurportActivity.class));
        final ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        // The indicator's first child wraps a LinearLayout whose children are the tab views, with
        // the debit tab first.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) ((MagicIndicator) a.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        assertEquals("储蓄卡", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        // The first page lists six banks for debit cards.
        assertEquals(6, ((ListView) pager.getChildAt(0).findViewById(R.id.list)).getAdapter().getCount());
        tabs.getChildAt(1).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getCurrentItem() == 1;
            }
        });
        assertTrue(tabs.getChildAt(1).isSelected());
        ListView credit = null;
        // The pager can hold several pages as children, so the credit list is found by its four
        // entries rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView l = (ListView) pager.getChildAt(i).findViewById(R.id.list);
            if (l.getAdapter().getCount() == 4) {
                credit = l;
            }
        }
        assertEquals("招商银行", ((com.wb.sc.entity.SurportCardBean) credit.getAdapter().getItem(0)).name);
    }
}
