/*
 * Shows the current user's completed housekeeping orders (status=2) in a pull-to-refresh list, ten
 * at a time. init builds the adapter and list, then fetches the first page. onResume and a pull
 * refresh fetch page one again and replace the rows, while load-more asks for the next page at the
 * offset of rows already held. Each response enables load-more only while the server's total
 * exceeds the rows shown, and every request path ends in stop() to close the refresh and load-more
 * indicators. A click opens the detail screen with the clicked order's id.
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
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

public class HouseKeepingFinishedFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @BindView(R.id.xListView)
    XListView xListView;

    HousekeepingListAdapter housekeepingListAdapter;
    HousekeepingBean housekeepingBean;

    /**
     * When true, the request leaves out communityId, so orders from any community of the user are
     * listed; otherwise only the user's current community is queried.
     */
    boolean isFromMyServicePage=false;
    public void setFromMyServicePage(boolean isFromMyServicePage) {
        this.isFromMyServicePage = isFromMyServicePage;
    }

    public HouseKeepingFinishedFragment() {
    }
    public static HouseKeepingFinishedFragment newInstance() {
        HouseKeepingFinishedFragment fragment = new HouseKeepingFinishedFragment();
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_housekeeping_list;
    }

    @Override
    protected void init() {
        // The adapter must exist before initXListView runs, because that method attaches it to the
        // list.
        housekeepingListAdapter = new HousekeepingListAdapter(getActivity());
        initXListView();
        getHousekeepingFinished(true);
    }
    private void initXListView() {
        xListView.addFooterView(new ViewStub(getActivity()));
        xListView.setPullRefreshEnable(true);
        // Load-more starts off; the first response turns it on only if more rows remain.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(housekeepingListAdapter);
        xListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {

        Intent intent = new Intent(getActivity(), HousekeepingDetailActivity.class);
        // Relies on the adapter's minus-one mapping for the list header, and passes the order id
        // under the "houseId" key.
        intent.putExtra("houseId", housekeepingListAdapter.getItemDataByPosition(position).id);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHousekeepingFinished(true);
    }

    @Override
    public void onRefresh() {
        getHousekeepingFinished(true);
    }

    @Override
    public void onLoadMore() {
        getHousekeepingFinished(false);

    }

    /**
     * isfresh true restarts at offset 0 and replaces the rows; false continues from the current
     * row count and appends. With 10 rows held, load-more requests offset=10.
     */
    public void getHousekeepingFinished(final boolean isfresh) {
        int offset = 0;
        if (isfresh) {
            offset = 0;

        } else {
            offset = housekeepingListAdapter.getSize();
        }

        // The user id and community id are read from UserManager on every call. Both URLs are
        // built, and load picks one by isFromMyServicePage.
        String url=String.format("/pr/api/v1/users/%s/housekeepings?status=2&limit=10&offset=%s", UserManager.getUserBean().id,offset);
        String urlWithCommunity=String.format("/pr/api/v1/users/%s/housekeepings?communityId=%s&status=2&limit=10&offset=%s", UserManager.getUserBean().id,UserManager.getUserBean().communityId,offset);
        HttpUtils.build(getActivity())
                .load(isFromMyServicePage?url:urlWithCommunity)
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
                        // The parsed page is kept in a field and overwritten by each response.
                        housekeepingBean = new Gson().fromJson(response, HousekeepingBean.class);
                        // A null parse leaves the rows as they were and only stops the indicators.
                        if (housekeepingBean == null) {
                            stop();
                        } else {
                            if (isfresh) {

                                housekeepingListAdapter.clearAdd(housekeepingBean.items);
                            } else {

                                housekeepingListAdapter.add(housekeepingBean.items);
                            }
                            // With total 25, two pages give 20 rows, and 25 > 20 keeps load-more
                            // on. The third page brings the count to 25 and turns it off.
                            if (housekeepingBean != null && housekeepingBean.total > housekeepingListAdapter.getCount()){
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

    /**
     * Closes both indicators after a one-second delay and sets the refresh time label to "just
     * now".
     */
    private void stop() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Checked again inside the Runnable because unbinding can null xListView
                    // during the second the task waits.
                    if (xListView != null) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        xListView.setRefreshTime("刚刚");
                    }

                }
            }, 1000);
        }
    }
}
