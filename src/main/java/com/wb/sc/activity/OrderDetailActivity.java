/*
 * Shows one payment order. init reads the order id from the launching intent and requests the
 * order from the server, the response is parsed into orderDetailBean, and renderData fills the
 * labels from it. renderData picks the status text and button label from the order status and from
 * whether the logged-in user is the payer or the payee. onViewClicked later branches on that same
 * button label to open either the payment selector or the receipt confirmation screen. Tapping the
 * detail row routes by bizType to a native detail screen or to a web page built from a URL
 * template. orderDetailBean stays null until the request succeeds.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.OrderDetailBean;
import com.wb.sc.entity.PayPayeeType;
import com.wb.sc.entity.ServiceType;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.im.Constant;
import com.wb.sc.util.UserManager;
import com.wb.sc.util.notifyutil.NotifyUtil;
import com.wb.sc.webview.WebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_skf)
    TextView tvSkf;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.llPayType)
    LinearLayout llPayType;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_skf)
    LinearLayout ll_skf;

    private OrderDetailBean orderDetailBean;
    private String orderId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("订单详情");
        // orderId is read before requestDetail because the request URL and the later pay and
        // confirm screens all use it.
        orderId = getIntent().getStringExtra("orderId");
        requestDetail();

    }

    @OnClick({R.id.ivLeft, R.id.btn_pay, R.id.ll_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_detail:
                // orderDetailBean is only set once requestDetail succeeds; a tap before that
                // is ignored.
                if (orderDetailBean == null) {
                    return;
                }
                // Every route, including the native ones below, needs a non-empty template here,
                // so a bizType with no template makes the row do nothing.
                String url = ServiceType.getUrl(orderDetailBean.bizType);
                if(TextUtils.isEmpty(url)){
                    return;
                }

                if(orderDetailBean.bizType == 2){
                    Intent mIntent = new Intent(NotifyUtil.context, HousekeepingDetailActivity.class);
                    mIntent.putExtra("houseId",orderDetailBean.bizId);
                    startActivity(mIntent);
                    return;
                }

                //拼车的路由跟家政不一样
                if(orderDetailBean.bizType == 3 || orderDetailBean.bizType == 4){
                    Intent mIntent = new Intent(this,CarpoolPassengerDetailActvitiy.class);
                    mIntent.putExtra("carpoolId",orderDetailBean.bizId);
                    startActivity(mIntent);
                    return;
                }

                //房屋租赁路由跟家政一样 由原生跳转
                if(orderDetailBean.bizType == 5){
                    Intent mIntent = new Intent(this,HouserentalDetailActivity.class);
                    mIntent.putExtra("id",orderDetailBean.bizId);
                    startActivity(mIntent);
                    return;
                }

                // Fallback for any other bizType. The template is filled with bizId through
                // String.format, so a template ending in "%s" with bizId 42 ends in "42". The
                // result is made absolute before the web view opens it.
                Intent mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("URL", ServiceUrlManager.getServiceAbsUrl(String.format(url, orderDetailBean.bizId)));
                startActivity(mIntent);
                break;
            case R.id.btn_pay:
                // The action is chosen by the label renderData put on the button, so these strings
                // must match those labels exactly. A button with any other label does nothing on
                // tap.
                if (btnPay.getText().toString().equals("立即支付")) {
                    Intent intent = new Intent(this, PaySelectActivity.class);
                    intent.putExtra("paymentOrderId", orderId);
                    intent.putExtra("amount", orderDetailBean.money);
                    intent.putExtra("desc", orderDetailBean.title);
                    intent.putExtra("GoodsType", Constant.OderType.GoodsType.FUKUAN);
                    startActivity(intent);
                    finish();
                }
                if (btnPay.getText().toString().equals("确认收取")) {
                    Intent intent = new Intent(this, ConfirmPayActivity.class);
                    intent.putExtra("orderId", orderId);
                    // For bizType 1 and 2 the payee name comes from companyPayee, otherwise from
                    // userPayee when present. With neither, ConfirmPayActivity gets no payee
                    // extra.
                    if(orderDetailBean.bizType == 1 || orderDetailBean.bizType == 2){
                        intent.putExtra("payee", orderDetailBean.companyPayee.name);
                    }else if(orderDetailBean.userPayee != null){
                        intent.putExtra("payee",orderDetailBean.userPayee.name);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void requestDetail() {
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        showProgressDialog();
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/paymentOrders/%s", orderId))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("requestDetail fail:" + e.getMessage());
                        dismissProgressDialog();
                        ToastUtils.showShort("查询详情失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("requestDetail success：" + response);
                        dismissProgressDialog();
                        // The bean is assigned before renderData, and the click handlers read it
                        // later; until this point the detail row returns early.
                        orderDetailBean = new Gson().fromJson(response, OrderDetailBean.class);
                        renderData();
                    }
                });
    }

    private void renderData(){
        // The logo is picked from bizType through PayPayeeType, so the icon follows the business
        // type of the order.
        Picasso.with(activity)
                .load(PayPayeeType.getIcon(orderDetailBean.bizType))
                .into(ivLogo);
        tvName.setText(orderDetailBean.title);
        tvDetail.setText(orderDetailBean.userPayerHouseDetailInfo);
        // Carpool types 3 and 4 hide the house detail line. Every other type shows it, which also
        // resets any earlier hidden state.
        if(orderDetailBean.bizType == 3 || orderDetailBean.bizType == 4){
            tvDetail.setVisibility(View.GONE);
        }else{
            tvDetail.setVisibility(View.VISIBLE);
        }

        tvOrderType.setText(orderDetailBean.bizTypeName);
        tvOrderDate.setText(orderDetailBean.createTime);
        tvMoney.setText(orderDetailBean.money);
        // Status 0 is the unpaid case, and any other value is treated as settled. bizType 1 always
        // counts the user as payer. Otherwise payerId and payeeId are compared with the logged-in
        // user's id, and a user who is neither gets no status text or button change. Example:
        // status 0, bizType 5 and a payeeId equal to the user's id gives "待收取" with a "确认收取"
        // button.
        if(orderDetailBean.status == 0){
            if(orderDetailBean.bizType ==1||
                    (!TextUtils.isEmpty(orderDetailBean.payerId) && orderDetailBean.payerId.equals(UserManager.getUserBean().id))){
                tvStatus.setText("待支付");
                btnPay.setText("立即支付");
                btnPay.setVisibility(View.VISIBLE);
                if (orderDetailBean.companyPayee != null) {
                    tvSkf.setText(orderDetailBean.companyPayee.name);
                }
            }else if (!TextUtils.isEmpty(orderDetailBean.payeeId) && orderDetailBean.payeeId.equals(UserManager.getUserBean().id)) {
                tvStatus.setText("待收取");
                btnPay.setText("确认收取");
                btnPay.setVisibility(View.VISIBLE);
            }
        }else{
            if(orderDetailBean.bizType ==1||
                    (!TextUtils.isEmpty(orderDetailBean.payerId) && orderDetailBean.payerId.equals(UserManager.getUserBean().id))){
                tvStatus.setText("已支付");
                llPayType.setVisibility(View.VISIBLE);
                // paymentMode 0 shows the offline label and hides the payee row. Any other mode
                // shows the online label and the payee row.
                tvPaytype.setText(orderDetailBean.paymentMode == 0 ? "线下支付" : "在线支付");
                ll_skf.setVisibility(orderDetailBean.paymentMode==0?View.GONE:View.VISIBLE);
                if (orderDetailBean.companyPayee != null) {
                    tvSkf.setText(orderDetailBean.companyPayee.name);
                }
            }else if (!TextUtils.isEmpty(orderDetailBean.payeeId) && orderDetailBean.payeeId.equals(UserManager.getUserBean().id)) {
                tvStatus.setText("已收取");
                llPayType.setVisibility(View.VISIBLE);
                tvPaytype.setText(orderDetailBean.paymentMode == 0 ? "线下支付" : "在线支付");
                ll_skf.setVisibility(orderDetailBean.paymentMode==0?View.GONE:View.VISIBLE);
            }
        }

        // Runs after the status branch and overwrites tvSkf. bizType 1 uses companyPayee, and
        // bizType 2 uses it only when present. Every other case falls back to userPayee when that
        // is non-null.
        if(orderDetailBean.bizType ==1){
            tvSkf.setText(orderDetailBean.companyPayee.name);
        }else if(orderDetailBean.bizType ==2 && orderDetailBean.companyPayee!=null){
            tvSkf.setText(orderDetailBean.companyPayee.name);
        }else if(orderDetailBean.userPayee != null){
            tvSkf.setText(orderDetailBean.userPayee.name);
        }

        ll_detail.invalidate();
    }
}
