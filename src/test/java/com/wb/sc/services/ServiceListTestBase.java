package com.wb.sc.services;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.wb.sc.AppTest;
import com.wb.sc.R;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the services lists' and publishing screens' tests. */
public abstract class ServiceListTestBase extends AppTest {

    /** In the date dialog just shown, sets the date, presses OK, then takes the time dialog's time. */
    static void pickDateTime(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date.isShowing());
        // DatePicker months are 0-based, so month 7 is passed as 6, which is July.
        date.updateDate(year, month - 1, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Pressing OK on the date dialog opens the time dialog, which is now the latest dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof TimePickerDialog);
        ((TimePickerDialog) d).updateTime(hour, minute);
        click(((TimePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits a second (wall clock), after which BaseActivity starts another screen again (one start a second). */
    static void aSecondLater() throws InterruptedException {
        Thread.sleep(1000);
    }

    /** The rows an XListView shows (its header and footers left out). */
    static int rows(ListView lv) {
        // getCount() includes header and footer views; they are subtracted to leave the data rows.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The view of the screen's i-th page (the fragment its FragmentPagerAdapter tagged). */
    static View page(FragmentActivity a, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>". This lookup
        // finds the page only when the item id equals the position.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView();
    }

    /** The list of the screen's i-th page (a list fragment whose view is the list). */
    static ListView pageList(FragmentActivity a, int i) {
        // The cast holds only where the page's root view is the list itself.
        return (ListView) page(a, i);
    }

    /** Text of a view in row i of the list (the header is row 0). */
    static String cell(ListView lv, int i, int id) {
        return text(row(lv, i), id);
    }

    /** Taps row i of the list (the header is row 0). */
    static void tapRow(ListView lv, int i) {
        // Position i counts the header, matching row(lv, i).
        lv.performItemClick(row(lv, i), i, i);
    }

    /** Presses the list's 查看更多 (load more). */
    static void loadMore(ListView lv) {
        row(lv, 0);
        click((View) findText(lv, "查看更多").getParent());
    }
}
