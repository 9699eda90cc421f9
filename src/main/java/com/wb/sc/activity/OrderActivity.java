/*
 * Shows the signed-in user's payment orders in a pull-to-refresh list. A two-position switch
 * splits them into unfinished and finished orders, and three text tabs filter them into all, pay
 * and receive. Each of the six mode and filter pairs keeps its own cached row list and its last
 * parsed response. A tab or switch change shows that cache at once and fetches only when it is
 * empty. Fetches go through processAll, processPay or processRecieve, which build the query from
 * oderType and the filter and push rows to the shared adapter only if that pair is still selected
 * when the reply arrives. isRefresh must be set before any fetch, since it picks offset zero and
 * whether the cache is cleared.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.OrderAdapterNew;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.OrderListBean;
import com.wb.sc.event.EcentRefreshOrder;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.Constant;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.SwitchTabView;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Acts as its own listener for row taps, the mode switch and the list's refresh and load-more
 * gestures. oderType and status together decide which query runs and which cache a reply may show.
 */
public class OrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwitchTabView.SwitchListener, XListView.IXListViewListener {

    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_paid)
    TextView tvPaid;
    @BindView(R.id.tv_recieved)
    TextView tvRecieved;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.switchTabView)
    SwitchTabView switchTabView;

    //待完成的所有订单
    private OrderListBean allUnfinishOrderListBean;
    //所有已完成的订单
    private OrderListBean allFinishOrderListBean;


    //待完成待支付订单
    private OrderListBean payUnfinishOrderListBean;
    //已完成的支付订单
    private OrderListBean payFinishOrderListBean;


    //待完成待收取订单
    private OrderListBean recieveUnfinishOrderListBean;
    //已完成的收取订单
    private OrderListBean recieveFinishOrderListBean;

    /**
     * Row caches for the unfinished mode, one per filter. Each grows by one page on load-more and
     * is emptied only when a reply to a refresh arrives, so an earlier page stays until then.
     */
    ArrayList<Object> allFinishingList = new ArrayList<>();
    ArrayList<Object> payingList = new ArrayList<>();
    ArrayList<Object> recievingList = new ArrayList<>();

    /**
     * Row caches for the finished mode, filled the same way by the status=1 queries.
     */
    ArrayList<Object> allFinishedList = new ArrayList<>();
    ArrayList<Object> paiedList = new ArrayList<>();
    ArrayList<Object> recievedList = new ArrayList<>();
    /**
     * One adapter serves all six caches. addData receives whichever cached list belongs to the
     * selected mode and filter, instead of a new adapter being set.
     */
    OrderAdapterNew orderAdapterNew;
    /**
     * The start state, unfinished mode with the all filter, matches the switch's first position
     * and what processFinishing sets in init.
     */
    public int oderType = Constant.OderType.ODER_TYPE_FINISHING;
    public int status = Constant.OderType.Status.ALL;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("我的订单");
        // Loading stays up until a cached list or a reply sets Success, Empty or Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        initXListView();
        switchTabView.setSwitchListener(this);
        // Must come after initXListView, because processFinishing calls orderAdapterNew, which is
        // created there.
        processFinishing();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads only the selected filter of the selected mode from offset
        // zero. The reply clears that cache before adding the new page.
        isRefresh = true;
        if (status == Constant.OderType.Status.ALL)
            processAll();
        else if (status == Constant.OderType.Status.PAY)
            processPay();
        else
            processRecieve();
    }

    private boolean isRefresh = false;
    /**
     * Matched against a response's total in setPullEnable; the request URLs carry their own
     * limit=10.
     */
    private int limit = 10;
    private int offset = 0;

    @Override
    public void onLoadMore() {

        // Load-more keeps the cache, so the offset is the cached row count. For example, 20 cached
        // rows send offset=20, and the reply appends rows 21 to 30.
        isRefresh = false;
        if (status == Constant.OderType.Status.ALL)
            processAll();
        else if (status == Constant.OderType.Status.PAY)
            processPay();
        else
            processRecieve();
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        // An EcentRefreshOrder received here reloads only the selected filter of the selected mode
        // from offset zero. The other five caches keep their rows until they are refreshed
        // themselves.
        if (o instanceof EcentRefreshOrder) {
            isRefresh = true;
            if (status == Constant.OderType.Status.ALL)
                processAll();
            else if (status == Constant.OderType.Status.PAY)
                processPay();
            else
                processRecieve();

        }
    }

    @OnClick({R.id.ivLeft, R.id.tv_all, R.id.tv_paid, R.id.tv_recieved})
    public void onViewClicked(View view) {
        // Every tap, including back, schedules the list's refresh and load-more indicators to
        // stop, so a gesture started on the old tab does not keep spinning.
        stop();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_all:
                onAllClick();

                break;
            case R.id.tv_paid:


                onPayClick();
                break;
            case R.id.tv_recieved:
                onReciveClick();
                break;
        }
    }

    private void initXListView() {
        // The adapter is first bound to the unfinished all cache, which processFinishing fills or
        // shows right after.
        orderAdapterNew = new OrderAdapterNew(activity, allFinishingList);

        xListView.setPullRefreshEnable(true);
        // Load-more stays off until setPullEnable sees a response whose total is at least limit.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(orderAdapterNew);
        xListView.setOnItemClickListener(this);


    }

    private void stop() {
        if (xListView != null) {
            // The one-second delay keeps the indicators visible briefly even when a reply comes at
            // once. The null check is repeated inside because the runnable runs later.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xListView != null) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        xListView.setRefreshTime("刚刚");
                    }

                }
            }, 1000);
        }
    }

    private void processFinishing() {

        // Switch position 0. It resets the filter to all and relabels the tabs for unfinished
        // orders.
        oderType = Constant.OderType.ODER_TYPE_FINISHING;
        status = Constant.OderType.Status.ALL;
        orderAdapterNew.setStatus(status);
        orderAdapterNew.setOderType(oderType);
        tvAll.setText("全部");
        tvPaid.setText("待支付");
        tvRecieved.setText("待收取");


        // The selected tab is disabled and the other two are enabled, so the disabled tab marks
        // the current filter.
        tvAll.setEnabled(false);
        tvPaid.setEnabled(true);
        tvRecieved.setEnabled(true);
        // Before the first reply this bean is null, which keeps load-more off.
        setPullEnable(allUnfinishOrderListBean, null);
        // Cached rows are shown without a request. An empty cache triggers a refresh of the
        // status=0 all query.
        if (allFinishingList.size() > 0) {
            orderAdapterNew.addData(allFinishingList);
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            isRefresh = true;
            processAll();
        }


    }

    private void processFinished() {

        // Switch position 1 follows the same steps as processFinishing with the finished labels
        // and caches. oderType is set first, so processAll below takes its status=1 branch.
        oderType = Constant.OderType.ODER_TYPE_FINISHED;
        status = Constant.OderType.Status.ALL;
        orderAdapterNew.setStatus(status);
        orderAdapterNew.setOderType(oderType);
        tvAll.setText("全部");
        tvPaid.setText("已支付");
        tvRecieved.setText("已收取");

        tvAll.setEnabled(false);
        tvPaid.setEnabled(true);
        tvRecieved.setEnabled(true);


        setPullEnable(allFinishOrderListBean, null);


        if (allFinishedList.size() > 0) {
            orderAdapterNew.addData(allFinishedList);
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            isRefresh = true;
            processAll();
        }


    }


    /**
     * Changes only the filter and keeps the mode. The cache for the current mode with all is
     * shown, or fetched from offset zero with Loading when it is empty.
     */
    private void onAllClick() {
        status = Constant.OderType.Status.ALL;
        orderAdapterNew.setStatus(status);
        tvAll.setEnabled(false);
        tvPaid.setEnabled(true);
        tvRecieved.setEnabled(true);

        if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {
            setPullEnable(allUnfinishOrderListBean, null);

            if (allFinishingList.size() > 0) {
                orderAdapterNew.addData(allFinishingList);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                isRefresh = true;
                loadingLayout.setStatus(LoadingLayout.Loading);
                processAll();
            }
        } else {

            setPullEnable(allFinishOrderListBean, null);

            if (allFinishedList.size() > 0) {
                orderAdapterNew.addData(allFinishedList);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                isRefresh = true;
                loadingLayout.setStatus(LoadingLayout.Loading);
                processAll();
            }

        }
    }

    /**
     * The pay filter maps to transactionObjectType=1 in processPay. The cache chosen depends on
     * the current mode, and an empty cache is fetched from offset zero.
     */
    private void onPayClick() {
        status = Constant.OderType.Status.PAY;
        orderAdapterNew.setStatus(status);

        tvAll.setEnabled(true);
        tvPaid.setEnabled(false);
        tvRecieved.setEnabled(true);

        if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {

            setPullEnable(payUnfinishOrderListBean, null);


            if (payingList.size() > 0) {
                orderAdapterNew.addData(payingList);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                isRefresh = true;
                processPay();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        } else {
            setPullEnable(payFinishOrderListBean, null);

            if (paiedList.size() > 0) {
                orderAdapterNew.addData(paiedList);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                isRefresh = true;
                processPay();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        }
    }

    /**
     * The receive filter maps to transactionObjectType=2 in processRecieve. It uses the same
     * show-cache-or-fetch rule as the other two tabs.
     */
    private void onReciveClick() {

        status = Constant.OderType.Status.RECIEVE;
        orderAdapterNew.setStatus(status);

        tvAll.setEnabled(true);
        tvPaid.setEnabled(true);
        tvRecieved.setEnabled(false);

        if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {

            setPullEnable(recieveUnfinishOrderListBean, null);


            if (recievingList.size() > 0) {
                orderAdapterNew.addData(recievingList);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                isRefresh = true;
                processRecieve();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        } else {
            setPullEnable(recieveFinishOrderListBean, null);

            if (recievedList.size() > 0) {
                orderAdapterNew.addData(recievedList);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                isRefresh = true;
                processRecieve();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        }
    }

    /**
     * Load-more depends only on the last parsed response's total, not on how many rows are cached.
     * With limit 10, a total of 25 enables it, a total of 7 disables it, and a null bean (never
     * fetched) disables it.
     */
    private void setPullEnable(OrderListBean orderListBean, ArrayList<Object> list) {
        if (orderListBean != null && orderListBean.total > 0 && orderListBean.total >= limit) {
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

    /**
     * Unfinished mode queries status=0 and finished mode queries status=1, with no transaction
     * type, so both the pay and the receive kinds come back together.
     */
    private void processAll() {
        if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {
            //未完成订单
            final boolean refresh = isRefresh;
            // The offset is 0 on refresh and otherwise the cached row count, which pairs with the
            // fixed page size of 10.
            HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/paymentOrders?status=0&limit=10&offset=%s", UserManager.getUserBean().id, isRefresh ? 0 : allFinishingList.size()))
                    .headerToken().get(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Logger.e("processAll 1:" + e.getMessage());
                    stop();
                    // On failure, the loading layout gets Error only when nothing is cached.
                    // Rows that were already shown stay visible with Success.
                    loadingLayout.setStatus(allFinishingList.size() == 0 ? LoadingLayout.Error : LoadingLayout.Success);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("processAll 1：" + response);
                    // Each reply is parsed into a new bean and kept as the last response, so
                    // setPullEnable can use its total when this filter is shown again later.
                    allUnfinishOrderListBean = new Gson().fromJson(response, OrderListBean.class);
                    // isRefresh is captured when the request is sent, so a refresh or load-more in
                    // between does not decide whether the cached list is replaced or appended to.
                    if (refresh)
                        allFinishingList.clear();
                    allFinishingList.addAll(allUnfinishOrderListBean.items);
                    // The whole cached list is handed to the adapter again, not just the new page,
                    // while this filter is still the one selected.
                    boolean shown = status == Constant.OderType.Status.ALL && oderType == Constant.OderType.ODER_TYPE_FINISHING;
                    if (shown)
                        orderAdapterNew.addData(allFinishingList);
                    // The indicators are stopped whether or not this filter is still shown.
                    stop();
                    if (shown) {
                        setPullEnable(allUnfinishOrderListBean, allFinishingList);
                        // An empty result after a successful load gives Empty, which is distinct
                        // from the failure state Error above.
                        loadingLayout.setStatus(allFinishingList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                    }
                }
            });
        } else {

            final boolean refresh = isRefresh;
            // Same paging as the unfinished branch, but with status=1 and the finished all cache.
            HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/paymentOrders?status=1&limit=10&offset=%s", UserManager.getUserBean().id, isRefresh ? 0 : allFinishedList.size()))
                    .headerToken().get(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Logger.e("processAll 2:" + e.getMessage());
                    stop();
                    loadingLayout.setStatus(allFinishedList.size() == 0 ? LoadingLayout.Error : LoadingLayout.Success);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("processAll 2：" + response);
                    allFinishOrderListBean = new Gson().fromJson(response, OrderListBean.class);
                    if (refresh)
                        allFinishedList.clear();
                    // This branch stops the indicators before the selection check, so a reply for
                    // a hidden filter still ends the spinner.
                    stop();

                    allFinishedList.addAll(allFinishOrderListBean.items);
                    // A reply for a mode or filter that is no longer selected still fills its
                    // cache. It leaves the adapter, load-more and loading state untouched.
                    if (status != Constant.OderType.Status.ALL || oderType != Constant.OderType.ODER_TYPE_FINISHED)
                        return;
                    orderAdapterNew.addData(allFinishedList);

                    setPullEnable(allFinishOrderListBean, allFinishedList);
                    loadingLayout.setStatus(allFinishedList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }
            });
        }
    }

    private void processPay() {
        if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {
            // Pay filter queries add transactionObjectType=1 and otherwise follow processAll:
            // status from oderType, offset from the cache size, and the refresh flag captured.
            final boolean refresh = isRefresh;
            HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/paymentOrders?status=0&transactionObjectType=1&limit=10&offset=%s", UserManager.getUserBean().id, isRefresh ? 0 : payingList.size()))
                    .headerToken().get(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Logger.e("processPay 1:" + e.getMessage());
                    stop();
                    loadingLayout.setStatus(payingList.size() == 0 ? LoadingLayout.Error : LoadingLayout.Success);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("processPay 1：" + response);
                    payUnfinishOrderListBean = new Gson().fromJson(response, OrderListBean.class);
                    if (refresh)
                        payingList.clear();

                    stop();
                    payingList.addAll(payUnfinishOrderListBean.items);
                    // The rows are applied only while the pay filter of the unfinished mode is
                    // selected. For example, switching to receive before the reply arrives leaves
                    // only payingList updated.
                    if (status != Constant.OderType.Status.PAY || oderType != Constant.OderType.ODER_TYPE_FINISHING)
                        return;
                    orderAdapterNew.addData(payingList);
                    setPullEnable(payUnfinishOrderListBean, payingList);
                    loadingLayout.setStatus(payingList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }
            });
        } else {
            final boolean refresh = isRefresh;
            // The finished counterpart uses status=1 and paiedList.
            HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/paymentOrders?status=1&transactionObjectType=1&limit=10&offset=%s", UserManager.getUserBean().id, isRefresh ? 0 : paiedList.size()))
                    .headerToken().get(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Logger.e("processPay 2:" + e.getMessage());
                    stop();
                    loadingLayout.setStatus(paiedList.size() == 0 ? LoadingLayout.Error : LoadingLayout.Success);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("processPay 2：" + response);
                    payFinishOrderListBean = new Gson().fromJson(response, OrderListBean.class);
                    if (refresh)
                        paiedList.clear();

                    stop();
                    paiedList.addAll(payFinishOrderListBean.items);
                    // The rows are applied only while pay is the filter and finished is the mode.
                    if (status != Constant.OderType.Status.PAY || oderType != Constant.OderType.ODER_TYPE_FINISHED)
                        return;
                    orderAdapterNew.addData(paiedList);
                    setPullEnable(payFinishOrderListBean, paiedList);
                    loadingLayout.setStatus(paiedList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }
            });

        }
    }


    private void processRecieve() {

        // Receive filter queries add transactionObjectType=2 and use the same paging and refresh
        // rules as the pay queries.
        if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {

            final boolean refresh = isRefresh;
            HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/paymentOrders?status=0&transactionObjectType=2&limit=10&offset=%s", UserManager.getUserBean().id, isRefresh ? 0 : recievingList.size()))
                    .headerToken().get(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Logger.e("processRecieve 1:" + e.getMessage());
                    stop();
                    loadingLayout.setStatus(recievingList.size() == 0 ? LoadingLayout.Error : LoadingLayout.Success);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("processRecieve 1：" + response);
                    recieveUnfinishOrderListBean = new Gson().fromJson(response, OrderListBean.class);
                    if (refresh)
                        recievingList.clear();
                    stop();
                    recievingList.addAll(recieveUnfinishOrderListBean.items);
                    // The rows are applied only while receive is the filter and unfinished is the
                    // mode.
                    if (status != Constant.OderType.Status.RECIEVE || oderType != Constant.OderType.ODER_TYPE_FINISHING)
                        return;
                    orderAdapterNew.addData(recievingList);
                    setPullEnable(recieveUnfinishOrderListBean, recievingList);
                    loadingLayout.setStatus(recievingList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }
            });
        } else {

            final boolean refresh = isRefresh;
            // The finished counterpart uses status=1 and recievedList.
            HttpUtils.build(activity).load(String.format("/pr/api/v1/users/%s/paymentOrders?status=1&transactionObjectType=2&limit=10&offset=%s", UserManager.getUserBean().id, isRefresh ? 0 : recievedList.size()))
                    .headerToken().get(new CustomCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Logger.e("processRecieve 2:" + e.getMessage());
                    stop();
                    loadingLayout.setStatus(recievedList.size() == 0 ? LoadingLayout.Error : LoadingLayout.Success);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.d("processRecieve 2：" + response);
                    recieveFinishOrderListBean = new Gson().fromJson(response, OrderListBean.class);
                    if (refresh)
                        recievedList.clear();
                    stop();
                    recievedList.addAll(recieveFinishOrderListBean.items);
                    // The rows are applied only while receive is the filter and finished is the
                    // mode.
                    if (status != Constant.OderType.Status.RECIEVE || oderType != Constant.OderType.ODER_TYPE_FINISHED)
                        return;
                    orderAdapterNew.addData(recievedList);
                    setPullEnable(recieveFinishOrderListBean, recievedList);
                    loadingLayout.setStatus(recievedList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }
            });
        }
    }

    @Override
    public void onClick(int postion, View view) {
        // Position 0 selects unfinished orders and 1 selects finished ones. Any other position
        // changes nothing.
        if (postion == 0) {
            processFinishing();
        } else if (postion == 1)
            processFinished();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and positions are shifted down by one for the adapter, so the
        // third list position opens adapter row 1.
        if (position > 0) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            if (oderType == Constant.OderType.ODER_TYPE_FINISHING) {

                OrderListBean.Item item = (OrderListBean.Item) orderAdapterNew.getItem(position - 1);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderType", Constant.OderType.ODER_TYPE_FINISHING);
                // bizType 1 always opens with the pay status. Otherwise the pay status is chosen
                // when the current user is the payer and the receive status when the user is the
                // payee. For example, a payeeId equal to the user id with a different payerId
                // gives receive, and when neither id matches it falls back to pay.
                if (item.bizType == 1) {
                    intent.putExtra("status", Constant.OderType.Status.PAY);
                } else {
                    if (!TextUtils.isEmpty(item.payerId) && item.payerId.equals(UserManager.getUserBean().id))
                        intent.putExtra("status", Constant.OderType.Status.PAY);
                    else if (!TextUtils.isEmpty(item.payeeId) && item.payeeId.equals(UserManager.getUserBean().id))
                        intent.putExtra("status", Constant.OderType.Status.RECIEVE);
                    else
                        intent.putExtra("status", Constant.OderType.Status.PAY);
                }
                activity.startActivity(intent);
            } else {
                // Finished orders use the same status rule and pass ODER_TYPE_FINISHED as the
                // order type.
                OrderListBean.Item item = (OrderListBean.Item) orderAdapterNew.getItem(position - 1);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderType", Constant.OderType.ODER_TYPE_FINISHED);
                if (item.bizType == 1) {
                    intent.putExtra("status", Constant.OderType.Status.PAY);
                } else {
                    if (!TextUtils.isEmpty(item.payerId) && item.payerId.equals(UserManager.getUserBean().id))
                        intent.putExtra("status", Constant.OderType.Status.PAY);
                    else if (!TextUtils.isEmpty(item.payeeId) && item.payeeId.equals(UserManager.getUserBean().id))
                        intent.putExtra("status", Constant.OderType.Status.RECIEVE);
                    else
                        intent.putExtra("status", Constant.OderType.Status.PAY);
                }
                activity.startActivity(intent);
            }
        }
    }

}
