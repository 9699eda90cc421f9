/*
 * Lets the user send feedback with a type chosen from two fixed labels and free text capped at
 * MAX_LENGTH characters. init fills the type list and preselects its first entry, and it registers
 * the activity itself as the input's text and focus listener. The text watcher trims over-long
 * input and updates a character counter, while the focus listener hides the placeholder. Submit
 * checks the type and the trimmed text, then posts them with a platform value and closes on
 * success.
 */
package com.wb.sc.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Upper limit enforced in afterTextChanged and shown as the right side of the counter, for
     * example "37/200".
     */
    public static final int MAX_LENGTH = 200;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    /**
     * Picker entries; the picker index maps straight to this list, so entry order defines what
     * each index means.
     */
    List<String> dataList = new ArrayList<>();
    /**
     * Holds the label text itself, not an index, and that text is what gets submitted as "type".
     */
    private String type;//反馈类型
    private String content;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("意见反馈");
        tvPlaceholder.setText("请输入您的反馈描述~");
        dataList.add("产品建议");
        dataList.add("程序BUG");

        // The activity handles both focus and text changes of the input through the interfaces it
        // implements.
        etInput.setOnFocusChangeListener(this);
        etInput.addTextChangedListener(this);
        // Preselecting the first label means type is set even if the picker is never opened.
        type = dataList.get(0);
        tvType.setText(type);
    }

    @OnClick({R.id.ivLeft, R.id.ll_type, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled, including back and submit.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_type://弹出反馈类型选择框
                showFeedbackTypeSelect();
                break;
            case R.id.btn_submit://反馈
                feedback();
                break;
        }
    }

    //显示反馈类型选择
    private void showFeedbackTypeSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes dataList; for example, choosing the second row sets type to its
                // second label.
                type = dataList.get(options1);
                tvType.setText(type);
            }
        }).setDividerColor(-3355444)
                .setSelectOptions(0)
                .setBackgroundId(1711276032)
                .build();


        pvOptions.setPicker(dataList);

        pvOptions.show();
    }

    //反馈
    private void feedback() {
        // Trimmed, so input made only of spaces counts as empty and is rejected below.
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShort("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请选择反馈内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Platform is sent as the integer 3, and content is trimmed again in the same way as the
        // check above.
        map.put("platform", 3);
        map.put("type", type);
        map.put("content", etInput.getText().toString().trim());
        // Sends the map as the POST body with the token header; a failure only shows a toast,
        // while success shows a toast and closes the screen.
        HttpUtils.build(activity)
                .load("/pr/api/v1/feedbacks")
                .headerToken()
                .postString(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("processRecieve 2:" + e.getMessage());
                        ToastUtils.showShort("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("processRecieve 2："+ response);
                        ToastUtils.showShort("提交成功");
                        FeedbackActivity.this.finish();
                    }
                }, map);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Pasting 205 characters gives a length over 200, so the text is cut to its first 200;
        // setText fires this watcher again with length 200, which passes, and the cursor is moved
        // to the end.
        if (etInput.getText().toString().length() > MAX_LENGTH) {
            etInput.setText(s.subSequence(0, MAX_LENGTH));
            etInput.setSelection(etInput.getText().toString().length());
        }
        // Runs on every change, so the counter also drops back after a deletion.
        tvCharNumber.setText(etInput.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout while the input
        // has focus.
        llPlaceholder.setVisibility(focus ? View.INVISIBLE : View.VISIBLE);
    }
}
