/*
 * Personal-info screen that shows the user's name, sex, ID number and birthday from UserManager
 * and lets each one be edited. Name and ID reuse one inflated form inside an AlertView, sex uses a
 * two-item options picker and birthday uses a date picker. Each path first stores a modify type in
 * UserManager and then passes the chosen value to modifyUserInfo; its success callback reruns
 * initData to refresh the labels. The dialog, the text field and the input-method manager are
 * shared fields, so onItemClick, closeKeyboard and onKeyDown act on whichever dialog was built
 * last.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.wb.sc.R;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.alertview.AlertView;
import com.wb.sc.widget.alertview.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MoreActivity extends EaseBaseActivity implements View.OnClickListener, ActionSheet.ActionSheetListener, OnItemClickListener {

    private TextView tvTopTextTitle;
    /**
     * Holds the most recent edit dialog. It is replaced on each name or ID click and stays null
     * until the first one.
     */
    private AlertView mAlertViewExt;//窗口拓展例子
    private EditText etName;//拓展View内容
    /**
     * Form inflated once in onCreate and moved between successive dialogs; etName lives inside it.
     */
    ViewGroup extView;

    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        tvTopTextTitle = (TextView) findViewById(R.id.tvTopTextTitle);
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
        tvTopTextTitle.setText("个人信息");
        findViewById(R.id.ivLeft).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_id).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_modify).setOnClickListener(this);

        extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);

        // Raises the dialog by 120 when the field gains focus while the input method is active, so
        // the keyboard does not cover it. Any other case resets the margin to 0.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean open = imm.isActive();
                mAlertViewExt.setMarginBottom(open && b ? 120 : 0);
                System.out.println(open);
            }
        });

        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivLeft) {
            finish();
        } else if (v.getId() == R.id.ll_name) {
            // Prefills the field with the current name and limits input to 20 characters.
            etName.setText(UserManager.getUserBean().name);
            etName.setInputType(InputType.TYPE_CLASS_TEXT);
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // The previous dialog releases the shared form first, because one view cannot be added
            // to two parents.
            if (null != mAlertViewExt) {
                mAlertViewExt.removeExtView();
            }
            mAlertViewExt = new AlertView("", "请输入姓名", "取消", null,
                    new String[]{"确定"},
                    this, AlertView.Style.Alert, this);
            mAlertViewExt.addExtView(extView);
            mAlertViewExt.show();
            etName.requestFocus();
            // Only the modify type is stored here; the typed value is submitted later from
            // onItemClick.
            UserManager.getInstance().setModifyType(5);
        } else if (v.getId() == R.id.ll_sex) {
            UserManager.getInstance().setModifyType(6);
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Turns the picker index into a 1-based code: the first entry gives "1" and
                    // the second gives "2", which initData maps back to the first or second label.
                    String sex = "" + (options1 + 1);
                    UserManager.getInstance().modifyUserInfo(MoreActivity.this, sex, new UserManager.ModifyCallback() {
                        @Override
                        public void onSuccess() {
                            initData();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }).setContentTextSize(20).setDividerColor(0xffcccccc).setSelectOptions(0x00000000).setBackgroundId(0x66000000).build();

            List<String> sexs = new ArrayList<>();
            sexs.add("男");
            sexs.add("女");

            pvOptions.setPicker(sexs);
            pvOptions.show();
        } else if (v.getId() == R.id.ll_id) {
            etName.setInputType(InputType.TYPE_CLASS_TEXT);
            // Only digits, x and X can be typed, and input is limited to 18 characters.
            etName.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
            etName.setText(UserManager.getUserBean().idNumber);
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            if (null != mAlertViewExt) {
                mAlertViewExt.removeExtView();
            }
            mAlertViewExt = new AlertView("", "请输入身份证号", "取消", null,
                    new String[]{"确定"},
                    this, AlertView.Style.Alert, this);
            mAlertViewExt.addExtView(extView);
            mAlertViewExt.show();
            etName.requestFocus();
            UserManager.getInstance().setModifyType(7);
        } else if (v.getId() == R.id.ll_birthday) {
            UserManager.getInstance().setModifyType(8);
            // The type flags keep year, month and day and hide the three time columns. The picker
            // opens on the current date, and the chosen date is sent as yyyy-MM-dd text.
            TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    UserManager.getInstance().modifyUserInfo(MoreActivity.this, getTime(date), new UserManager.ModifyCallback() {
                        @Override
                        public void onSuccess() {
                            initData();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").build();//时间选择器

            timePickerView.setDate(Calendar.getInstance());
            timePickerView.show();
        } else if (v.getId() == R.id.ll_modify) {
            startActivity(new Intent(this, ModifyLoginPwdActivity.class));
        }
    }

    /**
     * Reads the user bean again and fills the four labels. It runs at startup and after each
     * successful edit.
     */
    private void initData() {
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(UserManager.getUserBean().name);
        TextView tvSex = (TextView) findViewById(R.id.tv_sex);
        // Sex is parsed only when it is not empty: 1 shows the first label and any other number
        // shows the second. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(UserManager.getUserBean().sex)) {
            tvSex.setText(Integer.parseInt(UserManager.getUserBean().sex) == 1 ? "男" : "女");
        }
        TextView tvId = (TextView) findViewById(R.id.tv_id);
        tvId.setText(UserManager.getUserBean().idNumber);
        TextView tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvBirthday.setText(UserManager.getUserBean().birthday);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            Intent homePage = new Intent(MoreActivity.this, AlumbActivity.class);
            startActivityForResult(homePage, RequestCode.REQUEST_CODE_CAMERA);
        } else if (index == 1) {
            Intent homePage = new Intent(MoreActivity.this, CameraActivity.class);
            startActivityForResult(homePage, RequestCode.REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        //窗口拓展例子 结果回调
        if (o == mAlertViewExt && position != -1) {
            String name = etName.getText().toString();
            UserManager.getInstance().modifyUserInfo(MoreActivity.this, name, new UserManager.ModifyCallback() {
                @Override
                public void onSuccess() {
                    initData();
                    closeKeyboard();
                    mAlertViewExt.dismiss();
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            closeKeyboard();
            mAlertViewExt.dismiss();
        }
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Hides the keyboard for the form's window and removes the raise added by the focus listener.
     */
    private void closeKeyboard(){
        imm.hideSoftInputFromWindow(etName.getWindowToken(),0);
        mAlertViewExt.setMarginBottom(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press while the dialog is showing only dismisses the dialog and returns
        // false without calling the superclass, so the activity stays open. Repeated presses, or a
        // press with no dialog showing, fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
                mAlertViewExt.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
