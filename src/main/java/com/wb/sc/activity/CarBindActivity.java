/*
 * Lists the cars bound to the current user and lets them add or unbind one. The list loads from
 * the user's cars endpoint at start, again when CarCreateActivity returns RESULT_OK, and again
 * when CarAdapter reports a successful unbind. Each load refills the dataList that CarAdapter
 * shows, sets the loading layout's status, and hands the parsed response to CarManager. A failed
 * unbind only shows a toast, with its own message for status 401.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.CarAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @说明 车辆绑定
 */
public class CarBindActivity extends BaseActivity implements CarAdapter.UnbindCallback {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.carList)
    ListView carList;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * The same list instance is given to CarAdapter; loads clear and refill it in place and then
     * notify the adapter, so it must not be reassigned.
     */
    List<CarBindBean.Car> dataList = new ArrayList<>();
    CarAdapter carAdapter;

    CarBindBean carBindBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("车辆绑定");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.add_car);

        carAdapter = new CarAdapter(this, dataList);
        carAdapter.setUnbindCallback(this);
        carList.setAdapter(carAdapter);
        carAdapter.notifyDataSetChanged();
        // Loading shows until the first response or error sets another status.
        loadingLayout.setStatus(LoadingLayout.Loading);
        getCarData();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // The request code lets onActivityResult tell this screen's result apart and
                // reload the list.
                startActivityForResult(new Intent(this, CarCreateActivity.class), RequestCode.REQUEST_CODE_BINDCAR);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the create screen reports RESULT_OK; a cancel leaves the list
        // unchanged.
        if (requestCode == RequestCode.REQUEST_CODE_BINDCAR && resultCode == RESULT_OK) {
            getCarData();
        }
    }

    //获取用户绑定车辆信息
    private void getCarData() {
        // The dialog is dismissed in both callbacks below.
        showProgressDialog();
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/users/%s/cars", UserManager.getUserBean().id))
                .headerToken()
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Logger.e("获取用户信息失败" + e.getMessage());
                        dismissProgressDialog();
                        // The error status is set even though dataList keeps any earlier cars.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("获取用户信息成功：" + response);
                        dismissProgressDialog();
                        carBindBean = new Gson().fromJson(response, CarBindBean.class);
                        // Clearing before refilling keeps a reload from doubling the list.
                        dataList.clear();
                        // An empty body or a missing items field leaves the list empty.
                        if (carBindBean != null && carBindBean.items != null) {
                            dataList.addAll(carBindBean.items);
                        }
                        carAdapter.notifyDataSetChanged();
                        loadingLayout.setStatus(dataList.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        // The parsed bean is handed to CarManager even when it is null.
                        CarManager.getInstance().setCarBindBean(carBindBean);
                    }
                });
    }

    @Override
    public void unBindSuccess() {
        getCarData();
    }

    @Override
    public void unBindFail(int statusCode) {
        // Status 401 means this car cannot be unbound; every other status gets the general failure
        // message.
        if (statusCode == 401) {
            ToastUtils.showShort("不支持解绑该车辆");
        } else {
            ToastUtils.showShort("解绑失败");
        }
    }
}
