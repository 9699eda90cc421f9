/*
 * Shows the current user's house-rental listings in a pull-to-refresh XListView, either as renter
 * or as publisher according to userType. init builds the adapter, configures the list and loads
 * the first page. Pull-to-refresh, load-more pulls and EventHouserentalList events all go through
 * getHouserentData, which fetches 10 items starting at the adapter's current size. Each response
 * either replaces or extends the adapter's data and turns load-more on or off. stop() then closes
 * the refresh indicators a second later, and tapping a row opens HouserentalDetailActivity with
 * that item's id.
 */
package com.wb.sc.activity.houserental;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.HouseRentalsBean;
import com.wb.sc.event.EventHouserentalList;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;

/**
 * 我的房屋租赁
 * <p>
 */

public class HouserentalListMyFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView xListView;
    HouserentalMyListAdapter houserentalMyListAdapter;
    /**
     * 1：我作为租客
     * 2：我作为房东
     */
    public static int PAGE_FROM_RENTER = 1;
    public static int PAGE_FROM_PUBLISHER = 2;
    HouseRentalsBean houseRentalsBean;
    /**
     * Defaults to the renter view. userType is read on every fetch, so the value set through the
     * chainable setUserType before init decides the first page's URL.
     */
    int userType = PAGE_FROM_RENTER;

    public HouserentalListMyFragment setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public static HouserentalListMyFragment newInstance() {
        return new HouserentalListMyFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_houserental_list_my;
    }

    @Override
    protected void init() {
        // 设置adapter
        houserentalMyListAdapter = new HouserentalMyListAdapter(getActivity());
        initXListView();
        getHouserentData(true);
    }

    private void initXListView() {
        xListView.addFooterView(new ViewStub(getActivity()));
        xListView.setPullRefreshEnable(true);// 设置下拉刷新
        // Load-more starts off and is switched on only after a response reports more items on the
        // server than the adapter holds.
        xListView.setPullLoadEnable(false);// 设置上拉加载
        xListView.setXListViewListener(this);
        xListView.setAdapter(houserentalMyListAdapter);
        xListView.setOnItemClickListener(this);
    }

    /**
     * 收到列表刷新事件时重新加载
     *
     * @param o
     */
    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof EventHouserentalList) {
            getHouserentData(true);
        }
    }

    @Override
    public void onRefresh() {
        getHouserentData(true);
    }

    @Override
    public void onLoadMore() {
        getHouserentData(false);
    }

    /**
     * Closes both indicators after a 1000 ms delay. xListView is checked again inside the runnable
     * because unbinding can set the field to null before the delayed call runs.
     */
    private void stop() {
        if (xListView != null) {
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

    /**
     * 加载租赁列表，isfresh 为 true 时从头加载
     */
    public void getHouserentData(final boolean isfresh) {
        //分页
        int offset = isfresh ? 0 : houserentalMyListAdapter.getSize();
        // The offset is 0 for a refresh and otherwise the adapter's item count, so with 20 items
        // loaded a load-more asks for limit=10&offset=20. Renters query with type=2, and
        // publishers get the unfiltered list for the same user id.
        String url = userType == PAGE_FROM_RENTER ? //
                String.format("/pr/api/v1/users/%s/houseRentals?type=2&&&limit=10&offset=%s", UserManager.getUserBean().id, offset) //
                : //
                String.format("/pr/api/v1/users/%s/houseRentals?limit=10&offset=%s", UserManager.getUserBean().id, offset);
        HttpUtils.build(getActivity()).load(url).get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                stop();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                // Gson returns null for an empty body, and that case just closes the indicators
                // without touching the adapter or the load-more state.
                houseRentalsBean = new Gson().fromJson(response, HouseRentalsBean.class);
                if (houseRentalsBean == null) {
                    stop();
                    return;
                }
                if (isfresh) {
                    houserentalMyListAdapter.clearAdd(houseRentalsBean.getItems());
                } else {
                    houserentalMyListAdapter.add(houseRentalsBean.getItems());
                }
                // Example: with a total of 25, the adapter holds 20 after the second page, so
                // load-more stays on; after the third page it holds 25 and load-more is turned
                // off.
                if (houseRentalsBean != null && houseRentalsBean.getTotal() > houserentalMyListAdapter.getCount()) {
                    setPullLoadEnable(true); // 允许加载更多
                } else {
                    setPullLoadEnable(false);// 停止加载更多
                }
                stop();
            }
        });
    }

    private void setPullLoadEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }
    }

    /**
     * 当item被点击
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //点击详情
        int pos = i;
        // Moves the clicked position down by one to index the adapter, and leaves 0 as 0, so a
        // click on row 3 opens adapter item 2.
        if (i > 0) {
            pos = i - 1;
        }
        Intent inIntent = new Intent(getActivity(), HouserentalDetailActivity.class);
        inIntent.putExtra("id", houserentalMyListAdapter.get(pos).getId());
        startActivity(inIntent);
    }
}
