/*
 * Shows a full-width popup pinned to the bottom of the screen for entering a verification code
 * sent to the signed-in user's mobile number. The constructor inflates the layout, sizes the
 * window, looks up the child views and then builds a 60-second countdown tied to the get-code
 * view. Callers attach their own handlers to the get-code and confirm buttons, call
 * startRequestCode when a code is requested, and read the input with getCode.
 */
package com.wb.sc.widget.code;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.wb.sc.R;
import com.wb.sc.util.CountDownTimerUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.CustomEditText;

public class CodePopupWindow extends PopupWindow {
    private View conentView;
    private Activity mContext;
    private Button confirmButton;
    CountDownTimerUtils mCountDownTimerUtils;
    private CustomEditText customEditText;
    private TextView tvCodeButton, tvMobile;

    public void setConfirmBtnOnClickListener(View.OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }

    public void setGetCodeBtnOnClickListener(View.OnClickListener onClickListener) {
        tvCodeButton.setOnClickListener(onClickListener);
    }

    public void startRequestCode(){
        // The countdown starts only when it is not already ticking, so repeated taps within the 60
        // seconds do not restart it.
        if (!mCountDownTimerUtils.isTick())
        mCountDownTimerUtils.start();

    }
    public String getCode(){
        // Surrounding whitespace is trimmed, so an input of only spaces yields an empty string.
        return customEditText.getText().toString().trim();
    }

    @SuppressLint("InflateParams")
    public CodePopupWindow(final Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_verifycode, null);
        WindowManager wm = mContext.getWindowManager();
        // The width is the display width in pixels, while the height is a fixed 260 dp converted
        // to pixels for the device density.
        int width = wm.getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(width);
        // 设置弹出窗体的高
        this.setHeight(DensityUtil.dip2px(mContext, 260));
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initPopupWindowView();
        // This must follow initPopupWindowView, because tvCodeButton is null until that lookup
        // runs; 60000 ms with 1000 ms ticks gives sixty one-second steps.
        mCountDownTimerUtils = new CountDownTimerUtils(tvCodeButton, 60000, 1000);


    }

    /**
     * 初始化界面控制事件
     */
    public void initPopupWindowView() {
        tvMobile = (TextView) conentView.findViewById(R.id.tv_mobile);
        tvCodeButton = (TextView) conentView.findViewById(R.id.tv_getcode);
        customEditText = (CustomEditText) conentView.findViewById(R.id.et_code);
        confirmButton = (Button) conentView.findViewById(R.id.btn_confirm);
        tvMobile.setText(UserManager.getUserBean().mobile);

    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: calling it while the popup is shown closes it instead.
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        // The dimming and the countdown's onFinish run only if the popup is already showing when
        // the listener is set; alpha 0.4 with FLAG_DIM_BEHIND dims the host activity's window.
        if(isShowing()){
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 0.4f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(params);
            mCountDownTimerUtils.onFinish();
        }
    }

}
