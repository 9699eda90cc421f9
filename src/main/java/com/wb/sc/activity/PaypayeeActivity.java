/*
 * Lists the current user's wallet transactions page by page. init sets up the pull-to-refresh list
 * and requests the first page, and onRefresh and onLoadMore set isRefresh and call getData again.
 * Each response is appended to dataList, which the adapter displays. isRefresh decides both the
 * request offset and whether the old rows are cleared, and setPullEnable turns load-more on only
 * while the server's total exceeds the rows held. The loading layout starts in the loading state
 * and then shows error, empty or success from each response.
 */
package com.wb.sc.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.PayPayeeAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.PayPayeeBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

//交易明细
public class PaypayeeActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Shared with the adapter, which reads it on notifyDataSetChanged. Rows are changed only in
     * the response handler.
     */
    ArrayList<PayPayeeBean.PayPayeeItem> dataList = new ArrayList<>();
    PayPayeeAdapter adapter;
    PayPayeeBean payPayeeBean;

    private int currentNumber = 0;
    private boolean isRefresh = true;//是否是刷新
    /**
     * limit and offset are sent with the request to page through the list.
     */
    private int limit = 10;
    /**
     * Set in getData before each request rather than kept between pages. It is 0 on refresh and
     * otherwise the count already loaded.
     */
    private int offset = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_paypayee_detail;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("交易明细");

        loadingLayout.setStatus(LoadingLayout.Loading);

        initXListView();
        getData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        currentNumber = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        // Stops any running refresh or load-more indicator before leaving.
        stop();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void initXListView() {

        adapter = new PayPayeeAdapter(activity, dataList);

        xListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response lets setPullEnable compare the total with
        // the rows loaded.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);//刷新
        xListView.setOnItemClickListener(this);//点击事件
        xListView.setAdapter(adapter);
    }

    private void getData() {
        // Example: after two pages of 10, a load-more sends offset=20, while a refresh always
        // sends offset=0.
        offset = isRefresh ? 0 : dataList.size();
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/users/%s/walletLogs?limit=%d&offset=%d", UserManager.getUserBean().id, limit, offset))
                .headerToken()
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("processRecieve 2:" + e.getMessage());
                        stop();
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("processRecieve 2：" + response);
                        payPayeeBean = new Gson().fromJson(response, PayPayeeBean.class);

                        // The clear happens only when a refresh response arrives, so the old rows
                        // stay visible while the new page loads.
                        if (isRefresh) {
                            dataList.clear();
                        }
                        stop();
                        dataList.addAll(payPayeeBean.items);
                        adapter.notifyDataSetChanged();
                        setPullEnable(payPayeeBean);
                        loadingLayout.setStatus(payPayeeBean.items.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                    }
                });
    }

    private void setPullEnable(PayPayeeBean payPayeeBean) {
        //总数大于0&&datalist size 等于总数 不能显示加载更多
        if (payPayeeBean.total > 0 && payPayeeBean.total == dataList.size()) {
            setPullLoadEnable(false);
        } else if (payPayeeBean.total > dataList.size()) {
            setPullLoadEnable(true);
        } else {
            setPullLoadEnable(false);
        }
    }

    private void setPullLoadEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }
    }

    private void stop() {
        if (xListView != null) {
            // The indicators are stopped one second later. xListView is checked again inside
            // because unbind may have set it to null by the time the delayed task runs.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xListView != null) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        xListView.setRefreshTime("");
                    }
                }
            }, 1000);
        }
    }

    public String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
        return format.format(new Date());
    }
}
