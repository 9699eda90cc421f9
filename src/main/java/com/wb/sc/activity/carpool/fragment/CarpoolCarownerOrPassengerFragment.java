/*
 * Loads carpool entries of one type for the signed-in user's community and shows them in a list,
 * with a progress dialog while the request runs. The type is set through a chained setter that
 * also stores it in the arguments bundle. init reads the type back, builds the adapter and starts
 * a single request. Items from the response are appended to the adapter, and the request carries
 * no paging parameters.
 */
package com.wb.sc.activity.carpool.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.adapter.CarpoolListAdapter;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.CarpoolListBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarpoolCarownerOrPassengerFragment extends BaseFragment {
    @BindView(R.id.listView)
    XListView listView;

    public static int FLG_CAR_OWNER = 1;
    public static int FLG_PASSENGER = 2;

    int isCarownerOrPassenger = -1;

    CarpoolListAdapter carpoolListAdapter;
    CarpoolListBean carpoolListBean;

    public CarpoolCarownerOrPassengerFragment setIsCarownerOrPassenger(int isCarownerOrPassenger) {
        //1车主 2乘客
        this.isCarownerOrPassenger = isCarownerOrPassenger;
        // Needs the bundle that newInstance attaches; on an instance made any other way, the
        // arguments are null and this call fails.
        getArguments().putInt("isCarownerOrPassenger", isCarownerOrPassenger);
        return this;
    }


    public static CarpoolCarownerOrPassengerFragment newInstance() {
        CarpoolCarownerOrPassengerFragment fragment = new CarpoolCarownerOrPassengerFragment();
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
    protected void init() {
        // Read back from the arguments so a recreated fragment keeps its type; the value is -1 if
        // it was never set.
        isCarownerOrPassenger = getArguments().getInt("isCarownerOrPassenger", -1);
        carpoolListAdapter = new CarpoolListAdapter(getActivity());
        listView.setAdapter(carpoolListAdapter);

        initData();

    }

    public void initData() {
        // The dialog is dismissed in both callbacks, so every finished request closes it.
        showProgressDialog();
        //车主1  乘客2

        String urlcarOwner = String.format("/pr/api/v1/communities/%s/carSharings?type=1", UserManager.getUserBean().communityId);
        String urlPassenger = String.format("/pr/api/v1/communities/%s/carSharings?type=2", UserManager.getUserBean().communityId);

        // Type 1 requests car-owner entries; any other value, including an unset -1, requests type
        // 2.
        HttpUtils.build(getActivity())
                .load(isCarownerOrPassenger == FLG_CAR_OWNER ? urlcarOwner : urlPassenger)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);

                        carpoolListBean = new Gson().fromJson(response, CarpoolListBean.class);
                        // A null parse result leaves the list as it was.
                        if (carpoolListBean == null) {
                            return;
                        }

                        // Appends rather than replaces, adding to whatever the adapter already
                        // holds.
                        carpoolListAdapter.add(carpoolListBean.getItems());
                    }
                });
    }
}
