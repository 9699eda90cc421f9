/*
 * A bottom popup built from one inflated layout. The constructor wires the amount box and the
 * close icon. setItem fills in the passenger's name and route. The caller attaches its own send
 * handler with setConfirmBtnOnClickListener and reads getMoney when that handler fires.
 * showPopupWindow works as a toggle, so one call opens the popup and the next closes it.
 */
package com.wb.sc.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.entity.CarpoolDetailBean;

/**
 * Bottom popup in which a driver enters the fare to bill one accepted passenger (the request set with
 * setItem): the passenger's name and route, the amount (two decimals) and the send button.
 */
public class CarpoolRequestPayPopupWindow extends PopupWindow {
    private final View contentView;
    private final EditText etMoney;

    @SuppressLint("InflateParams")
    public CarpoolRequestPayPopupWindow(Activity context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_carpool_request_pay, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the EditText inside take keyboard input, and with outside touches
        // enabled a tap outside the popup closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The keyboard may open over the popup, and the window resizes for it, so the
        // bottom-anchored popup sits above the keyboard instead of under it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etMoney = (EditText) contentView.findViewById(R.id.et_money);
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call overwrites the two labels, and the route reads start, arrow, end, e.g. "A → B".
     * The item is not kept, so the caller must remember which request the confirm handler belongs
     * to.
     */
    public void setItem(CarpoolDetailBean.Requests.Item item) {
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(item.getContacts());
        ((TextView) contentView.findViewById(R.id.tv_path)).setText(item.getStartPosition() + " → " + item.getEndPosition());
    }

    public void setConfirmBtnOnClickListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(listener);
    }

    /** The amount entered, trimmed. */
    public String getMoney() {
        return etMoney.getText().toString().trim();
    }

    /**
     * A call while the popup is showing dismisses it instead. Offsets 0,0 with BOTTOM |
     * CENTER_HORIZONTAL pin it to the bottom edge of the parent's window.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }
}
