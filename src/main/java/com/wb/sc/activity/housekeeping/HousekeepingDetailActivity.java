/*
 * Shows one housekeeping service request, named by the houseId intent extra. It is fetched from
 * /pr/api/v1/housekeepings/{id} in init and again whenever a new intent arrives. The parsed
 * HousekeepingDetailBean is kept in a field, and renderData maps its status to the screen: 0
 * offers cancelling, 1 offers payment and 2 links to the order detail. The click handlers read the
 * same field to chat with or dial the first assigner, and fall back to the company default
 * contact. Cancelling sends a DELETE to the same URL, posts EventHousekeepingUnFinished on
 * EventBus and closes the screen.
 */
package com.wb.sc.activity.housekeeping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HousekeepingDetailBean;
import com.wb.sc.event.EventHousekeepingUnFinished;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.ui.ChatActivity;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 家政服务详情
 */
public class HousekeepingDetailActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.tv_typename)
    TextView tvTypename;
    @BindView(R.id.tv_service_date)
    TextView tvServiceDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_community_response)
    TextView tvCommunityResponse;
    @BindView(R.id.view_divider_community_response)
    View viewDividerCommunityResponse;
    @BindView(R.id.ll_community_response)
    LinearLayout llCommunityResponse;
    @BindView(R.id.tv_company_price)
    TextView tvCompanyPrice;
    @BindView(R.id.iv_chat_server)
    View iv_chat_server;
    @BindView(R.id.iv_call_server)
    View iv_call_server;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;

    /**
     * Both included sections use the same layout id tv_title, so each one is looked up inside its
     * own include root in init.
     */
    TextView tvTitle1, tvTitle2;

    /**
     * Read from the intent in init and onNewIntent; it is the path segment of both the detail GET
     * and the cancel DELETE.
     */
    String houseId;
    /**
     * Stays null until the first detail response is parsed; the click handlers check it before
     * use.
     */
    HousekeepingDetailBean housekeepingDetailBean;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. The reply rows are removed first
        // because renderData only appends, so old rows would otherwise remain next to the new
        // ones.
        setIntent(intent);
        houseId = getIntent().getStringExtra("houseId");
        llCommunityResponse.removeAllViews();
        getHousekeepingDetail();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_housekeeping_detail;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("家政服务详情");
        btnTopRight.setText("取消服务");

        View includeServiceDesc = findViewById(R.id.include_service_desc);
        View includeProperty = findViewById(R.id.include_property);

        tvTitle1 = (TextView) includeServiceDesc.findViewById(R.id.tv_title);
        tvTitle2 = (TextView) includeProperty.findViewById(R.id.tv_title);

        tvTitle1.setText("服务描述");
        tvTitle2.setText("物业回复");


        houseId = getIntent().getStringExtra("houseId");
        getHousekeepingDetail();
    }

    @OnClick({R.id.ivLeft, R.id.btnTopRight, R.id.iv_chat_server, R.id.iv_call_server, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // Cancelling needs confirmation: the negative button only dismisses the dialog, and
            // the positive one sends the DELETE.
            case R.id.btnTopRight:
                //取消服务
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("是否要取消服务？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelHousekeeping();
                            }
                        }).create().show();

                break;
            case R.id.iv_chat_server:
                // Chat goes to the assigner of the first assign log when any exist (index 0 even
                // when there are several), otherwise to the company default contact; with neither,
                // the tap does nothing.
                if (housekeepingDetailBean != null && housekeepingDetailBean.getAssignLogs() != null && housekeepingDetailBean.getAssignLogs().size() > 0) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("userId", housekeepingDetailBean.getAssignLogs().get(0).getAssigner().getImUserName());
                    activity.startActivity(intent);
                } else if (housekeepingDetailBean != null && housekeepingDetailBean.getCompanyDefaultContacts() != null) {
                    String imUserName = housekeepingDetailBean.getCompanyDefaultContacts().getImUserName();
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("userId", imUserName);
                    activity.startActivity(intent);
                }
                break;
            case R.id.iv_call_server:
                if (housekeepingDetailBean != null && housekeepingDetailBean.getAssignLogs() != null && housekeepingDetailBean.getAssignLogs().size() > 0) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. The same choice of assigner first, then company contact, applies
                    // here.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + housekeepingDetailBean.getAssignLogs().get(0).getAssigner().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (housekeepingDetailBean != null && housekeepingDetailBean.getCompanyDefaultContacts() != null) {
                    String str = housekeepingDetailBean.getCompanyDefaultContacts().getMobile();

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.tv_pay:
                // Status 1 starts payment with the payment order's id, money and business type
                // name. Status 2 opens the order detail for the same payment order id. For status
                // 0 the button row is hidden by renderData.
                if (housekeepingDetailBean != null && housekeepingDetailBean.getStatus() == 1) {
                    String orderId = housekeepingDetailBean.getPaymentOrder().getId();
                    String money = housekeepingDetailBean.getPaymentOrder().getMoney();
                    String desc = housekeepingDetailBean.getPaymentOrder().getBizTypeName();


                    Intent intent = new Intent(HousekeepingDetailActivity.this, PaySelectActivity.class);
                    intent.putExtra("paymentOrderId", orderId);
                    intent.putExtra("amount", money);
                    intent.putExtra("desc", desc);
                    startActivity(intent);

                } else if (housekeepingDetailBean != null && housekeepingDetailBean.getStatus() == 2) {
                    //跳转到订单详情
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("orderId", housekeepingDetailBean.getPaymentOrder().getId());
                    activity.startActivity(intent);
                }
                break;
        }
    }


    //取消服务 - 删除
    private void cancelHousekeeping() {
        // On success, subscribers to EventHousekeepingUnFinished are notified and the screen
        // closes; on failure it stays open and shows a toast.
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/housekeepings/%s", houseId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .delete(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("取消失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.d(response);
                        dismissProgressDialog();

                        EventBus.getDefault().post(new EventHousekeepingUnFinished());
                        finish();
                    }
                });
    }


    //家政详情
    private void getHousekeepingDetail() {
        // The progress dialog is dismissed in both the error and the response callback.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/housekeepings/%s", houseId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("查询详情失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.d(response);
                        dismissProgressDialog();
                        // The field is replaced before rendering, so the click handlers act on the
                        // latest response.
                        housekeepingDetailBean = new Gson().fromJson(response, HousekeepingDetailBean.class);
                        renderData();
                    }
                });
    }

    /**
     * Reads housekeepingDetailBean, which the detail response sets just before this call, and
     * fills every section from it.
     */
    private void renderData() {

        // Statuses other than 0, 1 and 2 leave the button row and its text as they were.
        if (housekeepingDetailBean.getStatus() == 0) {
            llConfirm.setVisibility(View.GONE);
        } else if (housekeepingDetailBean.getStatus() == 1) {
            llConfirm.setVisibility(View.VISIBLE);
            tvPay.setText("立即支付");
        } else if (housekeepingDetailBean.getStatus() == 2) {
            llConfirm.setVisibility(View.VISIBLE);
            tvPay.setBackgroundColor(Color.parseColor("#8FD3D7"));
            tvPay.setText("订单详情");
        }

        // Both icons depend only on the company default contact, though the click handlers prefer
        // the first assigner when one exists.
        iv_chat_server.setVisibility((housekeepingDetailBean.getCompanyDefaultContacts() == null || housekeepingDetailBean.getCompanyDefaultContacts().getImUserName() == null) ? View.GONE : View.VISIBLE);
        iv_call_server.setVisibility((housekeepingDetailBean.getCompanyDefaultContacts() == null || housekeepingDetailBean.getCompanyDefaultContacts().getMobile() == null) ? View.GONE : View.VISIBLE);

        // Cancelling is offered only while the status is 0.
        btnTopRight.setVisibility(housekeepingDetailBean.getStatus() == 0 ? View.VISIBLE : View.GONE);

        tvTypename.setText(housekeepingDetailBean.getTypeName());
        tvServiceDate.setText(housekeepingDetailBean.getServiceTime());

        tvPrice.setText("￥" + housekeepingDetailBean.getPrice());
        tvContact.setText(housekeepingDetailBean.getContacts());
        tvContactMobile.setText(housekeepingDetailBean.getContactNumber());
        tvAddress.setText(housekeepingDetailBean.getHouseDetailInfo());

        tvDes.setText(TextUtils.isEmpty(housekeepingDetailBean.getDescription()) ? "暂无说明" : housekeepingDetailBean.getDescription());


        //物业回复
        tvCommunityResponse.setText(TextUtils.isEmpty(housekeepingDetailBean.getCompanyReply()) ? "暂无回复信息~" : housekeepingDetailBean.getCompanyReply());
        // The divider shows only when at least one assignee reply row will follow it.
        viewDividerCommunityResponse.setVisibility(housekeepingDetailBean.getAssignLogs() != null && housekeepingDetailBean.getAssignLogs().size() > 0 ? View.VISIBLE : View.GONE);

        //物业价格
        tvCompanyPrice.setText(housekeepingDetailBean.getCompanyPrice());
        // For a company of type "HOUSEKEEPING", the second section title is replaced by that
        // company's name.
        if (housekeepingDetailBean.getCompany() != null && housekeepingDetailBean.getCompany().getType().equals("HOUSEKEEPING")) {
            tvTitle2.setText(housekeepingDetailBean.getCompany().getName());
        }

        //家政员回复
        if (housekeepingDetailBean.getAssignLogs() != null && housekeepingDetailBean.getAssignLogs().size() > 0) {
            for (int i = 0; i < housekeepingDetailBean.getAssignLogs().size(); i++) {
                HousekeepingDetailBean.AssignLogs assignLogs = housekeepingDetailBean.getAssignLogs().get(i);


                // Inflated without a parent and added to llCommunityResponse right after it is
                // filled in.
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_housekeeping_detail_response, null, false);
                TextView tv_guy_name = (TextView) convertView.findViewById(R.id.tv_guy_name);
                TextView tv_replytime = (TextView) convertView.findViewById(R.id.tv_replytime);
                ImageView iv_guy_call = (ImageView) convertView.findViewById(R.id.iv_guy_call);
                View view_divider = convertView.findViewById(R.id.view_divider);
                // The divider is hidden on the last row only; with three logs, rows 0 and 1 show
                // it and row 2 hides it.
                view_divider.setVisibility(i == housekeepingDetailBean.getAssignLogs().size() - 1 ? View.GONE : View.VISIBLE);

                tv_guy_name.setText(assignLogs.getAssignee().getName());
                tv_replytime.setText(assignLogs.getCreateTime());
                // Each row's call icon carries its own assignee's number in its tag, and the click
                // listener reads the number from the tapped view.
                iv_guy_call.setTag(assignLogs.getAssignee().getMobile());
                llCommunityResponse.addView(convertView);

                iv_guy_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mobile = (String) v.getTag();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
