/*
 * Collects and confirms an offline payment for an order. On start it shows the current user's name
 * and today's date, then fetches the allowed offline payment methods. The method names fill
 * payWaysList, and the raw reply is kept in payWayResponse, so the list index chosen in the picker
 * (selectPayWayPosition) can later be mapped back to the method id in that reply. On confirm it
 * posts the method id, payee text and date for orderId, broadcasts several refresh events on
 * EventBus, and closes.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.event.EcentRefreshOrder;
import com.wb.sc.event.EventCarpoolDetailRefresh;
import com.wb.sc.event.EventHosuerentalDetailRefresh;
import com.wb.sc.event.EventRefreshCarpool;
import com.wb.sc.event.EventWebViewReload;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPayActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.tv_payway)
    TextView tvPayway;
    @BindView(R.id.tv_skr)
    TextView tvSkr;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Read from the "orderId" intent extra in init; it fills the %s in the offlinePay request
     * path, so it is null when the extra is absent.
     */
    String orderId;//订单ID
    String payee;//收款人

    /**
     * Formats as four-digit year, month and day joined by hyphens; the same text is shown in
     * tvTime and later sent as offlineReceiptTime.
     */
    DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Raw JSON from the payment-method request; it stays null until a reply arrives and is
     * re-parsed by getPayWayId rather than kept as parsed objects.
     */
    String payWayResponse = null;

    /**
     * -1 means nothing chosen, and confirm refuses to submit in that case; otherwise it is an
     * index valid for both payWaysList and the reply's "items" array.
     */
    int selectPayWayPosition = -1;//选中支付方式的下标
    /**
     * Display names in the same order as the reply's "items" array, which is what lets a picker
     * index double as an index into that array.
     */
    private ArrayList<String> payWaysList = new ArrayList<>();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void init() {
        orderId = getIntent().getStringExtra("orderId");
        payee = getIntent().getStringExtra("payee");

        tvTopTextTitle.setText("确认支付");
        // The payee sent on confirm is whatever this view shows, which is the logged-in user's
        // name rather than the "payee" extra.
        tvSkr.setText(UserManager.getUserBean().name);
        tvTime.setText(TimeUtils.getNowString(DATE_FORMAT));
        // Called last so the title, payee and date are already filled while the request runs.
        getPayWay();
    }

    @OnClick({R.id.ivLeft, R.id.btn_confirm, R.id.rl_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_confirm://确认
                confirm();
                break;
            case R.id.rl_way://收款方式
                showPayWaySelection();
                break;
        }
    }

    //获取收款方式
    private void getPayWay() {
        showProgressDialog();
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/biztypeconfigs?type=OFFLINE_PAYMENT_METHOD", orderId))
                .get(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("getPayWay onError:" + e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d("getPayWay onResponse："+ response);
                        // Stored before parsing, so getPayWayId has the reply to read even if
                        // parsing below fails partway.
                        payWayResponse = response;

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If "items" is missing, getJSONArray throws a JSONException, which
                            // the catch below handles.
                            JSONArray jsonArray = jsonObject.getJSONArray("items");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectOption = jsonArray.getJSONObject(i);
                                // optString yields an empty string when an entry has no "name", so
                                // every entry still adds one list slot and indexes stay aligned
                                // with "items".
                                payWaysList.add(jsonObjectOption.optString("name"));
                            }
                            // With exactly one method it is chosen automatically:
                            // selectPayWayPosition becomes 0 and its name is shown, so the user
                            // can confirm without opening the picker; with two or more nothing is
                            // preselected.
                            if (jsonArray.length() == 1) {
                                selectPayWayPosition = 0;
                                tvPayway.setText(payWaysList.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    //确认
    private void confirm() {
        // Blocks submission until a method is chosen, either automatically or through the picker.
        if (selectPayWayPosition == -1) {
            ToastUtils.showShort("请选择收款方式");
            return;
        }
        // Payee and receipt time are read back from the views at click time, so the request sends
        // exactly what the screen shows.
        final String skr = tvSkr.getText().toString().trim();
        final String receiptTime = tvTime.getText().toString().trim();
        // Sends a POST to the order's offlinePay path with the method id looked up from the stored
        // reply, the payee and the receipt time as parameters.
        showProgressDialog();
        //修改订单
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/paymentOrders/%s/offlinePay", orderId))
                .param("offlinePaymentMethod", getPayWayId(selectPayWayPosition))
                .param("offlinePayee", skr)
                .param("offlineReceiptTime", receiptTime)
                .postString(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("modify fail:" + e.getMessage());
                        dismissProgressDialog();
                        // On failure the dialog is closed and a failure toast is shown; the screen
                        // stays open so the user can retry.
                        ToastUtils.showShort("确认失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("modify success："+ response);
                        dismissProgressDialog();
                        // On success five refresh events are posted on the default EventBus before
                        // the screen closes; each event is a new empty instance.
                        EventBus.getDefault().post(new EcentRefreshOrder());
                        EventBus.getDefault().post(new EventWebViewReload());
                        EventBus.getDefault().post(new EventCarpoolDetailRefresh());
                        EventBus.getDefault().post(new EventHosuerentalDetailRefresh());
                        EventBus.getDefault().post(new EventRefreshCarpool());
                        finish();
                    }
                });
    }

    //显示收款方式菜单
    private void showPayWaySelection() {
        // Single-level picker over payWaysList; the listener stores the chosen index and shows its
        // name.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only options1 is used because setPicker below supplies one list; for example,
                // picking the second entry sets selectPayWayPosition to 1.
                selectPayWayPosition = options1;
                tvPayway.setText(payWaysList.get(options1));
            }
        }).setContentTextSize(20)
                .setDividerColor(-3355444)
                .setSelectOptions(0)
                .setBackgroundId(1711276032)
                .build();


        pvOptions.setPicker(payWaysList);

        pvOptions.show();
    }

    /**
     * 获得所选 收款方式 id
     */
    private String getPayWayId(int selectPayWayPosition) {
        // Re-parses the stored reply and returns the "id" of the entry at the given index, or null
        // when parsing throws.
        String payWayId = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(payWayResponse);
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            // For index 1 this reads items[1].id; an index past the end makes getJSONObject throw
            // JSONException, which is caught so null is returned, and a missing "id" yields an
            // empty string.
            payWayId = jsonArray.getJSONObject(selectPayWayPosition).optString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payWayId;
    }
}
