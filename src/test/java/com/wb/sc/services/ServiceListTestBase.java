package com.wb.sc.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.wb.sc.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers of the services lists' and publishing screens' tests. */
public abstract class ServiceListTestBase extends AppTest {

    /** In the date dialog just shown, sets the date, presses OK, then takes the time dialog's time. */
    static void pickDateTime(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date.isShowing());
        date.updateDate(year, month - 1, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof TimePickerDialog);
        ((TimePickerDialog) d).updateTime(hour, minute);
        click(((TimePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lets a second passed, after which BaseActivity starts another screen again (one start a second). */
    static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The rows an XListView shows (its header and footers left out). */
    static int rows(ListView lv) {
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }
}
