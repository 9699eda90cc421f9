/*
 * Collects a car brand, a region and a plate number, then posts them to the current user's cars
 * endpoint. The brand arrives from SelectCartypeActivity through onActivityResult, and the region
 * from a two-level picker whose lists DataModel fills at start. createCar checks the fields in
 * order and reports the first problem as a toast. After a successful post, CarManager reloads the
 * user's cars, and only if that succeeds does the activity finish with RESULT_OK, which makes
 * CarBindActivity reload its list.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.carselect.SelectCartypeActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.entity.DataModel;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.CustomEditText;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @说明 创建车辆
 */
public class CarCreateActivity extends BaseActivity implements OptionsPickerView.OnOptionsSelectListener {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    @BindView(R.id.et_car_type)
    CustomEditText etCarType;

    @BindView(R.id.et_car_number)
    CustomEditText etCarNumber;

    @BindView(R.id.tv_area)
    CustomEditText tvArea;

    /**
     * Labels for the picker's first level; options2Items holds, at the same index, the list of
     * second-level labels for that entry.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_car_create;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("添加车辆");
        DataModel.initCarCity();
        DataModel.initCarData();

        // Fills both option lists once per start, before any picker can be shown.
        DataModel.initData(options1Items, options2Items);
        // Tapping the brand field's right-hand drawable opens the brand chooser; its pick comes
        // back through onActivityResult.
        etCarType.setDrawableRightListener(new CustomEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                startActivityForResult(new Intent(CarCreateActivity.this, SelectCartypeActivity.class), RequestCode.REQUEST_CAR_SELECT);
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tv_area, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_create:
                createCar();
                break;
            case R.id.tv_area:
                // Hides the keyboard before the region picker opens.
                hideSoftKeyboard();
                showCarOrginSelect();
                break;
            default:
                break;
        }
    }

    /**
     * 显示汽车所在省市区
     */
    private void showCarOrginSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, this)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void createCar() {
        String carType = etCarType.getText().toString().trim();
        String carOrgin = tvArea.getText().toString().trim();
        String carNumber = etCarNumber.getText().toString().trim();
        // Checks run in this order, and only the first failing one is shown.
        if (TextUtils.isEmpty(carType)) {
            ToastUtils.showShort("请输入车辆品牌");
        } else if (TextUtils.isEmpty(carOrgin)) {
            ToastUtils.showShort("请选择区域");
        } else if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.showShort("请输入车牌号码");
        } else if (carNumber.length() != 5 ) {
            ToastUtils.showShort("车牌号码输入不正确");
        } else {
            showProgressDialog();
            HttpUtils.build(activity)
                    .load(String.format("/pr/api/v1/users/%s/cars", UserManager.getUserBean().id))
                    .param("brand", carType)
                    .param("number", carOrgin + carNumber)
                    .headerToken()
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e("createCar fail:" + e.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showShort("创建失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.d("createCar success：" + response);
                            // The progress dialog stays open until the car reload below finishes.
                            updateLocalCarData();
                        }
                    });
        }
    }

    private void updateLocalCarData() {
        CarManager.getInstance().getCarData(this, new CarManager.RequestCarCallback() {
            @Override
            public void onSuccess(CarBindBean carBindBean) {
                dismissProgressDialog();
                // RESULT_OK is set only after CarManager has reloaded; on failure the activity
                // stays open with its inputs.
                setResult();
                finish();
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
                ToastUtils.showShort("获取车辆绑定失败");
            }
        });
    }

    public void setResult() {
        setResult(RESULT_OK);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes both lists, e.g. a pick of (2, 0) reads options2Items[2][0]; only that
        // second-level label is written to tvArea.
        Logger.d(options1Items.get(options1) + options2Items.get(options1).get(option2));
        tvArea.setText(options2Items.get(options1).get(option2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the brand chooser applies; its car extra replaces the brand
        // field's text.
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_CAR_SELECT) {
            String car = data.getStringExtra("car");
            etCarType.setText(car);
        }
    }
}
