/*
 * Lets the current user ask the driver of one carpool, identified by the carpoolId extra, to pick
 * them up. The user picks start and end places through MapSearchActivity, which returns a title
 * and coordinates to onActivityResult. Once both points exist, the map is shown, markers are
 * placed and an asynchronous driving-route search starts. onDriveRouteSearched draws the first
 * path and stores its estimated price and duration in fields that createCarpool later sends.
 * createCarpool checks the form, posts the request and, in onResponse, posts
 * EventCarpoolDetailRefresh and closes the screen.
 */
package com.wb.sc.activity.carpool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.MapSearchActivity;
import com.wb.sc.activity.carpool.fragment.DrivingRouteOverLay;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.event.EventCarpoolDetailRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.AMapUtil;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CarpoolRequestCarCarryActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {


    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_start_pos)
    TextView tvStartPos;
    @BindView(R.id.tv_end_pos)
    TextView tvEndPos;
    @BindView(R.id.tv_passenger_number)
    TextView tvPassengerNumber;
    @BindView(R.id.tv_relate)
    EditText tvRelate;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tv_path_time)
    TextView tvPathTime;
    @BindView(R.id.tv_path_money)
    TextView tvPathMoney;

    /**
     * Picker choices. The chosen label is copied into tvPassengerNumber, and the trailing 人 is
     * stripped before submission, so "3人" is sent as "3".
     */
    private List<String> passengerNumberList = Arrays.asList("1人", "2人", "3人", "4人", "5人");
    /**
     * Which point the next map-search result fills: -1 none yet, 1 start, 2 end. It is set just
     * before launching MapSearchActivity because both points use the same request code.
     */
    private int curentSelectPosition = -1;

    private String carpoolId;
    private AMap aMap;
    private RouteSearch routeSearch;

    /**
     * Snapshot of the form taken in createCarpool. ParamsReferencePrice and ParamsCostTime are
     * instead written by onDriveRouteSearched and stay null until a route result with a path has
     * arrived.
     */
    private String ParamsStartPos;
    private String ParamsEndPos;
    private String ParamsPassngerNumber;
    private String ParamsContacts;
    private String ParamsPhone;
    private String ParamsUserId;
    private String ParamsReferencePrice;
    private String ParamsCostTime;
    //起点的经纬度
    private String ParamsStartPositionCoordinate;
    //终点的经纬度
    private String ParamsEndPositionCoordinate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Id of the carpool the request is posted to; it fills the %s of the request path.
        carpoolId = getIntent().getStringExtra("carpoolId");
        // MapView needs this activity's lifecycle calls forwarded, starting with onCreate and the
        // saved state, so mapView must already be bound when super.onCreate returns; onResume,
        // onPause and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);
        // The map is fetched once and kept for markers and route overlays.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Route results come back through this activity's OnRouteSearchListener methods; only the
        // driving callback does any work.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_carpool_request_car_carryme;
    }


    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("请Ta接我");
        // Contact name and phone are prefilled from the logged-in user and can still be edited
        // before sending.
        tvRelate.setText(UserManager.getUserBean().name);
        tvTel.setText(UserManager.getUserBean().mobile);
    }

    @OnClick({R.id.ivLeft, R.id.tv_start_pos, R.id.tv_end_pos,  R.id.btn_confirm, R.id.iv_start_pos, R.id.iv_end_pos, R.id
            .ll_passenger_number})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, before the branch is chosen.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_confirm:
                createCarpool();
                break;
            case R.id.tv_start_pos:
            case R.id.iv_start_pos:
                // The text and the icon of a row both select the same point.
                curentSelectPosition = 1;
                startActivityForResult(new Intent(activity, MapSearchActivity.class), RequestCode.REQUEST_CODE_SEARCH_MAP);
                break;
            case R.id.tv_end_pos:
            case R.id.iv_end_pos:
                curentSelectPosition = 2;
                startActivityForResult(new Intent(activity, MapSearchActivity.class), RequestCode.REQUEST_CODE_SEARCH_MAP);
                break;
            case R.id.ll_passenger_number:
                showPassengerNumberSelect();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other request codes, or a cancelled search, change nothing.
        if (requestCode == RequestCode.REQUEST_CODE_SEARCH_MAP && resultCode == RESULT_OK) {
            if (curentSelectPosition == 1) {
                tvStartPos.setText(data.getStringExtra("title"));
                // A missing latitude or longitude extra becomes 0.
                mStartPoint = new LatLonPoint(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
            }
            if (curentSelectPosition == 2) {
                tvEndPos.setText(data.getStringExtra("title"));
                mEndPoint = new LatLonPoint(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
            }
            // This also runs on every later pick, so changing either point adds markers again and
            // starts a new route search.
            if (mStartPoint != null && mEndPoint != null) {
                llMap.setVisibility(View.VISIBLE);
                setfromandtoMarker();
                setDriverPath();
            }
        }
    }

    private void showPassengerNumberSelect() {
        // A fresh single-column picker is built on each open and starts on index 0. It writes only
        // the label text, so the chosen count is read back from tvPassengerNumber.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into passengerNumberList, so index 2 shows "3人".
                tvPassengerNumber.setText(passengerNumberList.get(options1));
            }
        })
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(passengerNumberList);
        pvOptions.show();
    }

    private void createCarpool() {
        // Fields are read and trimmed at submit time, so whitespace-only input counts as empty.
        ParamsStartPos = tvStartPos.getText().toString().trim();
        ParamsEndPos = tvEndPos.getText().toString().trim();
        ParamsPassngerNumber = tvPassengerNumber.getText().toString().trim();
        ParamsContacts = tvRelate.getText().toString().trim();
        ParamsPhone = tvTel.getText().toString().trim();
        ParamsUserId = UserManager.getUserBean().id;
        // Checks run in form order, and only the first missing field is reported.
        if (TextUtils.isEmpty(ParamsStartPos)) {
            ToastUtils.showShort("请选择您的出发地");
        } else if (TextUtils.isEmpty(ParamsEndPos)) {
            ToastUtils.showShort("请选择您的目的地");
        } else if (TextUtils.isEmpty(ParamsPassngerNumber)) {
            ToastUtils.showShort("请选择乘客数量");
        } else if (TextUtils.isEmpty(ParamsContacts)) {
            ToastUtils.showShort("请输入联系人的姓名");
        } else if (TextUtils.isEmpty(ParamsPhone)) {
            ToastUtils.showShort("请输入联系人的有效的手机号码");
        } else {
            // Coordinates are sent as "latitude,longitude", for example "30.5,114.3".
            ParamsStartPositionCoordinate = mStartPoint.getLatitude() + "," + mStartPoint.getLongitude();
            ParamsEndPositionCoordinate = mEndPoint.getLatitude() + "," + mEndPoint.getLongitude();
            showProgressDialog();
            // Posts to the request list of carpool carpoolId. On error, the dialog closes and the
            // screen stays open with the form intact. In onResponse, the detail screen is told to
            // refresh through EventBus and this screen finishes.
            HttpUtils.build(this)
                    .load(String.format("/pr/api/v1/carSharings/%s/carSharingRequests", carpoolId))
                    .param("startPosition", ParamsStartPos)                                             //出发位置
                    .param("endPosition", ParamsEndPos)                                                 //到达位置
                    .param("numberOfPeople", ParamsPassngerNumber.replace("人", ""))
                    .param("contacts", ParamsContacts)                                                  //联系人姓名
                    .param("contactNumber", ParamsPhone)                                                //联系人联系电话
                    .param("userId", ParamsUserId)                                                      //用户id
                    .param("referencePrice", ParamsReferencePrice)
                    .param("costTime", ParamsCostTime)
                    .param("startPositionCoordinate", ParamsStartPositionCoordinate)                    //起点经纬度
                    .param("endPositionCoordinate", ParamsEndPositionCoordinate)                        //终点经纬度
                    .postString(new CustomCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            Logger.d(response);
                            EventBus.getDefault().post(new EventCarpoolDetailRefresh());
                            finish();
                        }
                    });
        }
    }

    //获取路线
    private LatLonPoint mStartPoint = null;
    /**
     * Start and end of the trip. Both must be set before markers are added and the route search
     * runs.
     */
    private LatLonPoint mEndPoint = null;
    private RouteSearch mRouteSearch;
    /**
     * Last successful driving result; only its first path is used.
     */
    private DriveRouteResult mDriveRouteResult;

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clears every overlay, including the markers just added by setfromandtoMarker, whatever
        // the result turns out to be.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only errorCode 1000 is handled. Other codes leave the map cleared, and leave the labels
        // and the price and time fields unchanged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                mDriveRouteResult = result;
                final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                        this, aMap, drivePath,
                        mDriveRouteResult.getStartPos(),
                        mDriveRouteResult.getTargetPos(), null);
                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                int dis = (int) drivePath.getDistance();
                int dur = (int) drivePath.getDuration();
                float cost = mDriveRouteResult.getTaxiCost();
                //保留两位小数
                DecimalFormat df = new DecimalFormat(".00");
                // The ".00" pattern keeps two decimals but forces no integer digit, so 12.5
                // becomes "12.50" and 0.5 becomes ".50". The label below truncates instead, so a
                // cost of 12.99 shows "12元" while "12.99" is sent.
                ParamsReferencePrice = df.format(cost);
                // The same friendly text is shown and also sent as costTime.
                ParamsCostTime = AMapUtil.getFriendlyTime(dur);
                tvPathTime.setText(AMapUtil.getFriendlyTime(dur));
                tvPathMoney.setText((int) mDriveRouteResult.getTaxiCost() + "元");
            } else if (result != null && result.getPaths() == null) {
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    /**
     * Both markers use the same arrow_down icon.
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down)));

    }


    /**
     * The query uses mode 0, with no waypoints, avoid areas or avoid road. The search is
     * asynchronous, and its result arrives in onDriveRouteSearched.
     */
    private void setDriverPath() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }
}
