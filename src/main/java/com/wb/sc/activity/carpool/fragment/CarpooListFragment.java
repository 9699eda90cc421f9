/*
 * Shows carpool entries of one type, car owner or passenger, fetched in pages of ten into a
 * pull-to-refresh list. Entries are scoped to a community when the fragment is opened from the
 * home page, and to the current user otherwise. The chained setters also store their values in the
 * arguments bundle, and init reads them back before the first request. Refresh, resume and refresh
 * events reload from offset zero, while load-more appends from the current item count.
 */
package com.wb.sc.activity.carpool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.carpool.adapter.CarpoolListAdapter;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.CarpoolListBean;
import com.wb.sc.event.EventRefreshCarpool;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarpooListFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView xListView;

    /**
     * These values match the type parameter in the request URL: 1 asks for type=1 and 2 asks for
     * type=2.
     */
    public static int FLG_CAR_OWNER = 1;
    public static int FLG_PASSENGER = 2;

    /**
     * Stays -1 until set; any value other than FLG_CAR_OWNER, including -1, makes the request use
     * type=2.
     */
    int isCarownerOrPassenger = -1;

    CarpoolListAdapter carpoolListAdapter;
    CarpoolListBean carpoolListBean;
    boolean isFromHomePage = false;

    public CarpooListFragment setIsCarownerOrPassenger(int isCarownerOrPassenger) {
        //1车主 2乘客
        this.isCarownerOrPassenger = isCarownerOrPassenger;
        // getArguments is non-null only after newInstance has attached a bundle, so these setters
        // must be called on an instance made by newInstance.
        getArguments().putInt("isCarownerOrPassenger", isCarownerOrPassenger);
        return this;
    }

    private String communityId = "";

    public CarpooListFragment setCommunityId(String communityId) {
        this.communityId = communityId;
        getArguments().putString("communityId", communityId);
        return this;
    }

    public CarpooListFragment setFromHomePage(boolean fromHomePage) {
        isFromHomePage = fromHomePage;
        getArguments().putBoolean("isFromHomePage", fromHomePage);
        return this;
    }

    public static CarpooListFragment newInstance() {
        CarpooListFragment fragment = new CarpooListFragment();
        // The setters keep their values here too, which the framework hands back when it
        // recreates the fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_carpool_carowner_or_passenger_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes.
        getCarpoolList(true);
    }

    @Override
    protected void init() {
        // Restores the settings from the arguments, so a recreated fragment, whose fields start at
        // their defaults, requests the same list.
        isCarownerOrPassenger = getArguments().getInt("isCarownerOrPassenger", -1);
        communityId = getArguments().getString("communityId", "");
        isFromHomePage = getArguments().getBoolean("isFromHomePage");

        initXListView();
        getCarpoolList(true);

    }


    /**
     * Page size, sent as the limit parameter.
     */
    int LIMIT = 10;

    private void initXListView() {
        carpoolListAdapter = new CarpoolListAdapter(getActivity());
        xListView.setAdapter(carpoolListAdapter);

        xListView.setPullRefreshEnable(true);
        // Load-more starts off; the response handler turns it on once the server total exceeds the
        // number of items loaded.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before indexing the adapter, so row position 1
        // opens adapter item 0.
        CarpoolListBean.Item item = (CarpoolListBean.Item) carpoolListAdapter.getItem(position - 1);
        Intent intent=new Intent(getActivity(), CarpoolPassengerDetailActvitiy.class);
        intent.putExtra("carpoolId", item.getId());
        startActivity(intent);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventRefreshCarpool) {
            getCarpoolList(true);
        }
    }

    @Override
    public void onRefresh() {
        getCarpoolList(true);
    }

    @Override
    public void onLoadMore() {
        getCarpoolList(false);

    }


    /**
     * 获取拼车列表
     *
     * @param isfresh true to reload from the first page, false to append the next page
     */

    public void getCarpoolList(final boolean isfresh) {


        // A refresh starts at offset 0, while load-more uses the number of items already shown;
        // for example, 20 loaded items request offset=20 with limit=10.
        int offset = isfresh ? 0 : carpoolListAdapter.getSize();

        String url;

        if (isFromHomePage) {
            // Home-page lists are scoped by community id and other lists by the signed-in user's
            // id; the type parameter is 1 for car owners and 2 otherwise.
            url = isCarownerOrPassenger == FLG_CAR_OWNER ? String.format("/pr/api/v1/communities/%s/carSharings?type=1&limit=%s&offset=%s", communityId, LIMIT, offset)
                    : String.format("/pr/api/v1/communities/%s/carSharings?type=2&limit=%s&offset=%s", communityId, LIMIT, offset);

        } else {
            url = isCarownerOrPassenger == FLG_CAR_OWNER ? String.format("/pr/api/v1/users/%s/carSharings?type=1&limit=%s&offset=%s", UserManager.getUserBean().id, LIMIT, offset)
                    : String.format("/pr/api/v1/users/%s/carSharings?type=2&limit=%s&offset=%s", UserManager.getUserBean().id, LIMIT, offset);


        }


        HttpUtils.build(getActivity())
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        e.printStackTrace();
                        // A failed request still ends the refresh and load-more animations and
                        // leaves the list unchanged.
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);

                        carpoolListBean = new Gson().fromJson(response, CarpoolListBean.class);
                        if (carpoolListBean == null) {
                            stop();
                            return;
                        }
                        // A refresh replaces the items, while load-more appends the new page.
                        if (isfresh) {
                            carpoolListAdapter.clearAdd(carpoolListBean.getItems());
                        } else {
                            carpoolListAdapter.add(carpoolListBean.getItems());
                        }

                        // More pages remain only while the server total exceeds what is held; for
                        // example, a total of 25 with 20 loaded keeps load-more on, and 25 loaded
                        // turns it off.
                        if(carpoolListBean.getTotal() > carpoolListAdapter.getSize()){
                            setPullEnable(true);
                        }else {
                            setPullEnable(false);

                        }
                        stop();
                    }
                });
    }

    private void stop() {
        if (xListView != null) {
            // Waits one second before stopping the animations, and checks the view again because
            // it may have been unbound by then.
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
     * 可不可以加载更多
     *
     * @param enable whether loading more is allowed
     */
    private void setPullEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }

    }
}
