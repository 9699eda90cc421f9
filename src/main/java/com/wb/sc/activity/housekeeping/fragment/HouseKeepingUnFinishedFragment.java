/*
 * Shows the current user's open housekeeping orders, those with status 0 or 1, in a
 * pull-to-refresh list, ten at a time. init builds the adapter and list and fetches page one.
 * onResume, a pull refresh and an EventHousekeepingUnFinished event each reload page one and
 * replace the rows, while load-more appends the next page at the offset of rows already held. Each
 * response turns load-more on only while the server total exceeds the rows held, and every request
 * path ends in stop() to close the indicators. A click opens the detail screen with that order's
 * id.
 */
package com.wb.sc.activity.housekeeping.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.housekeeping.adapter.HousekeepingListAdapter;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.HousekeepingBean;
import com.wb.sc.event.EventHousekeepingUnFinished;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

public class HouseKeepingUnFinishedFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {


    @BindView(R.id.xListView)
    XListView xListView;

    HousekeepingListAdapter housekeepingListAdapter;
    HousekeepingBean housekeepingBean;

    public static HouseKeepingUnFinishedFragment newInstance() {
        HouseKeepingUnFinishedFragment fragment = new HouseKeepingUnFinishedFragment();
        return fragment;
    }

    /**
     * When true, the query leaves out communityId and lists the user's orders from any community;
     * otherwise it is limited to the user's current community.
     */
    boolean isFromMyServicePage = false;

    public void setFromMyServicePage(boolean isFromMyServicePage) {
        this.isFromMyServicePage = isFromMyServicePage;
    }

    public HouseKeepingUnFinishedFragment() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_housekeeping_list;
    }

    @Override
    protected void init() {
        // Created before initXListView, which attaches it to the list.
        housekeepingListAdapter = new HousekeepingListAdapter(getActivity());
        initXListView();
        getHousekeepingUnFinished(true);
    }

    private void initXListView() {
        xListView.addFooterView(new ViewStub(getActivity()));
        xListView.setPullRefreshEnable(true);
        // Load-more stays off until a response shows more rows remain.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(housekeepingListAdapter);
        xListView.setOnItemClickListener(this);

    }

    @Override
    public void onRefresh() {
        getHousekeepingUnFinished(true);
    }

    @Override
    public void onLoadMore() {
        getHousekeepingUnFinished(false);

    }

    private void stop() {
        if (xListView != null) {
            // Waits one second, then closes both the refresh and load-more indicators and labels
            // the refresh time "just now".
            xListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Rechecked inside the task because unbinding can null xListView while the
                    // delay runs.
                    if (xListView != null) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        xListView.setRefreshTime("刚刚");
                    }

                }
            }, 1000);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only this event type triggers a reload from page one; every event still reaches the base
        // class first.
        if (event instanceof EventHousekeepingUnFinished) {
            getHousekeepingUnFinished(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getHousekeepingUnFinished(true);
    }

    /**
     * isfresh true asks for offset 0 and replaces the rows; false uses the current row count as
     * the offset and appends. With 20 rows held, load-more asks for offset=20.
     */
    public void getHousekeepingUnFinished(final boolean isfresh) {
        int offset = 0;
        if (isfresh) {
            offset = 0;

        } else {
            offset = housekeepingListAdapter.getSize();
        }

        // Passes status twice, with 0 and 1, in one query; the offset is appended by string
        // concatenation rather than format.
        String url = String.format("/pr/api/v1/users/%s/housekeepings", UserManager.getUserBean().id) + "?status=0&status=1&limit=10&offset=" + offset;

        String urlWithCommunity = String.format("/pr/api/v1/users/%s/housekeepings", UserManager.getUserBean().id) + "?communityId=" + UserManager.getUserBean().communityId+"&status=0&status=1&limit=10&offset=" + offset;

        HttpUtils.build(getActivity())
                .load(isFromMyServicePage ? url : urlWithCommunity)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(
                        new CustomCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                stop();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Logger.d(response);
                                housekeepingBean = new Gson().fromJson(response, HousekeepingBean.class);
                                // A null parse keeps the current rows and only stops the
                                // indicators.
                                if (housekeepingBean == null) {

                                    stop();
                                } else {
                                    if (isfresh) {
                                        housekeepingListAdapter.clearAdd(housekeepingBean.items);
                                    } else {

                                        housekeepingListAdapter.add(housekeepingBean.items);
                                    }

                                    // With total 12, a first page of 10 rows keeps load-more on.
                                    // The next page adds 2 rows, and 12 is not greater than 12, so
                                    // load-more turns off.
                                    if (housekeepingBean.total > housekeepingListAdapter.getSize()) {
                                        setPullLoadEnable(true);
                                    } else {

                                        setPullLoadEnable(false);
                                    }
                                    stop();
                                }
                            }
                        });
    }

    private void setPullLoadEnable(boolean b) {
        if (xListView != null) {
            xListView.setPullLoadEnable(b);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {

        Intent intent = new Intent(getActivity(), HousekeepingDetailActivity.class);
        // The adapter subtracts one from the click position for the list header before looking up
        // the order id sent as "houseId".
        intent.putExtra("houseId", housekeepingListAdapter.getItemDataByPosition(position).id);
        startActivity(intent);
    }
}
