/*
 * Runs the carpool posting form for either a car owner or a passenger, choosing the role from the
 * fragment's argument bundle and showing only that role's rows. Start and end points come back
 * from MapSearchActivity into mStartPoint and mEndPoint. Once both exist, markers are placed and
 * an asynchronous driving route is requested. The route callback draws the path and stores the
 * travel-time text and taxi cost, and both values ride along in the create request. Pickers fill
 * the car, seat count, passenger count and setout time. Submitting checks the fields in a fixed
 * order, posts to the carSharings endpoint, then broadcasts EventRefreshCarpool and closes the
 * host activity.
 */
package com.wb.sc.activity.carpool.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.CarCreateActivity;
import com.wb.sc.activity.MapSearchActivity;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.event.EventRefreshCarpool;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.AMapUtil;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.MapContainer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼车发单页面
 */

public class CarpoolCreateFragment extends BaseFragment implements TextWatcher,View.OnFocusChangeListener, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_path_time)
    TextView tvPathTime;
    @BindView(R.id.tv_path_money)
    TextView tvPathMoney;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_empty_number)
    TextView tvEmptyNumber;
    @BindView(R.id.tv_start_pos)
    TextView tvStartPos;
    @BindView(R.id.tv_end_pos)
    TextView tvEndPos;
    @BindView(R.id.tv_setout_time)
    TextView tvSetoutTime;
    /**
     * Editable contact name despite the tv prefix; init prefills it from the logged-in user.
     */
    @BindView(R.id.tv_relate)
    EditText tvRelate;
    /**
     * Editable contact phone, prefilled from the user's mobile in init.
     */
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    /**
     * Map wrapper whose move callback is wired in init, so drags on the map are not taken over by
     * scrollView.
     */
    @BindView(R.id.ll_map)
    MapContainer llMap;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.view_line_car)
    View viewLineCar;
    @BindView(R.id.ll_empty_number)
    LinearLayout llEmptyNumber;
    @BindView(R.id.view_line_empty)
    View viewLineEmpty;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Divider shown until both endpoints are picked, then swapped for item_line1 and item_line2 in
     * onActivityResult.
     */
    @BindView(R.id.item_line)
    View item_line;
    @BindView(R.id.ll_passenger_number)
    LinearLayout llPassengerNumber;
    @BindView(R.id.tv_passenger_number)
    TextView tvPassengerNumber;
    @BindView(R.id.view_line_passenger_number)
    View viewLinePassengerNumber;
    @BindView(R.id.item_line1)
    View item_line1;
    @BindView(R.id.item_line2)
    View item_line2;

    Unbinder unbinder;

    /**
     * Created fresh in the date callback, then given hour and minute in the time callback; it is
     * only read inside those two callbacks.
     */
    Calendar startcal = null;//将用于存放使用TimePickerDialog选择的时间  
    private CarBindBean carBindBean;
    private AMap aMap;


    /**
     * Friendly duration text of the first drive path; it stays null until a route search succeeds
     * and is sent as is in both requests.
     */
    private String costTime;
    /**
     * Taxi cost from the route result with two decimals, e.g. 23.5 becomes "23.50"; null until a
     * route returns.
     */
    private String referencePrice;


    /**
     * Writes the role to the field and to the arguments bundle, because init reads it back from
     * the bundle. getArguments() is null unless a bundle was set, so call this on an instance from
     * newInstance and before init runs. Returns this for chaining.
     */
    public CarpoolCreateFragment setIsCarownerOrPassenger(int isCarownerOrPassengerFlg) {
        this.IsCarownerOrPassengerFlg = isCarownerOrPassengerFlg;
        getArguments().putInt("IsCarownerOrPassengerFlg", isCarownerOrPassengerFlg);
        return this;
    }

    /**
     * Use this factory rather than the bare constructor, so the bundle that
     * setIsCarownerOrPassenger writes into already exists.
     */
    public static CarpoolCreateFragment newInstance() {
        CarpoolCreateFragment fragment = new CarpoolCreateFragment();
        // The setters keep their values here too, which the framework hands back when it
        // recreates the fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }


    /**
     * Cap on description characters, enforced in onTextChanged and shown in tvCharNumber as
     * "n/200".
     */
    public static final int MAX_LENGTH = 200;
    public static int FLG_CAR_OWNER = 1;
    public static int FLG_PASSENGER = 2;

    /**
     * Starts as owner; init overwrites it from the arguments and falls back to owner when the key
     * is absent.
     */
    int IsCarownerOrPassengerFlg = FLG_CAR_OWNER;//1.车主 2 乘客


    /**
     * Tells onActivityResult which endpoint a map search fills: 1 is start, 2 is end, and -1 means
     * no search has been launched yet. It is set just before each launch.
     */
    private int curentSelectPosition = -1;

    /**
     * Picker labels; the trailing unit is stripped before posting, so "3人" is sent as "3".
     */
    private List<String> passengerNumberList = Arrays.asList("1人", "2人", "3人", "4人", "5人");
    private List<String> emptySiteNumberList = Arrays.asList("1个", "2个", "3个", "4个", "5个");


    /**
     * mapView is used right after super returns, so the base class must have inflated and bound
     * the layout by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(inflater, viewGroup, bundle);

        // MapView needs onCreate with the saved bundle before getMap is called.
        mapView.onCreate(bundle);
        // The null check means the UI settings and the route search are set up once per fragment
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();

            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.setMyLocationEnabled(true);//定位到用户当前位置

            //初始化路径搜索
            routeSearch = new RouteSearch(getActivity());
            // Route results arrive asynchronously in onDriveRouteSearched on this fragment.
            routeSearch.setRouteSearchListener(this);

        }


        return view;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_carpool_create;
    }

    /**
     * Reads the role first, because every visibility switch below depends on it.
     */
    @Override
    protected void init() {
        IsCarownerOrPassengerFlg = getArguments().getInt("IsCarownerOrPassengerFlg", FLG_CAR_OWNER);

        tvPlaceholder.setText("请输入您的拼车说明~");

        // Owners see the car and empty-seat rows, and passengers see only the passenger-count row,
        // each with its matching divider, so the two sets are never shown together.
        llCar.setVisibility(IsCarownerOrPassengerFlg == FLG_CAR_OWNER ? View.VISIBLE : View.GONE);
        llEmptyNumber.setVisibility(IsCarownerOrPassengerFlg == FLG_CAR_OWNER ? View.VISIBLE : View.GONE);
        llPassengerNumber.setVisibility(IsCarownerOrPassengerFlg == FLG_CAR_OWNER ? View.GONE : View.VISIBLE);

        viewLineCar.setVisibility(IsCarownerOrPassengerFlg == FLG_CAR_OWNER ? View.VISIBLE : View.GONE);
        viewLineEmpty.setVisibility(IsCarownerOrPassengerFlg == FLG_CAR_OWNER ? View.VISIBLE : View.GONE);
        viewLinePassengerNumber.setVisibility(IsCarownerOrPassengerFlg == FLG_CAR_OWNER ? View.GONE : View.VISIBLE);

        etInput.setOnFocusChangeListener(this);
        etInput.addTextChangedListener(this);

        tvRelate.setText(UserManager.getUserBean().name);
        tvTel.setText(UserManager.getUserBean().mobile);


        // The container reports when the map wants the gesture; passing that to scrollView stops
        // the scroll view from intercepting pans and zooms on the map.
        llMap.setCanMoveListener(new MapContainer.OnMapContainerCanMoveListener() {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean b) {
                scrollView.requestDisallowInterceptTouchEvent(b);
            }
        });

        // Preselects the first bound car, so an owner can submit without opening the car picker.
        showDefaultCar();

    }

    /**
     * MapView has to receive the host lifecycle calls itself; this method and the three after it
     * forward resume, pause, save and destroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Destroys the map before the base class teardown runs.
        if (mapView != null) {
            mapView.onDestroy();
        }

        super.onDestroy();
    }


    /**
     * Each label and its icon share a case, so tapping either one opens the same picker or search.
     */
    @OnClick({R.id.btn_create, R.id.tv_car, R.id.tv_empty_number, R.id.tv_start_pos, R.id.tv_end_pos,
            R.id.tv_passenger_number, R.id.tv_setout_time, R.id.iv_date,
            R.id.iv_start_pos, R.id.iv_end_pos, R.id.iv_arrow1, R.id.iv_arrow2, R.id.iv_arrow3})
    public void onViewClicked(View view) {
        // Closes the keyboard first so it does not cover the picker or dialog that opens next.
        hideSoftKeyboard();

        switch (view.getId()) {
            case R.id.btn_create:
                // The role decides which form is checked and which request type (1 for owner, 2
                // for passenger) is posted.
                if (IsCarownerOrPassengerFlg == FLG_CAR_OWNER) {
                    createCarownerCarpool();
                } else
                    createPassengerCarpool();
                break;
            case R.id.tv_start_pos:
            case R.id.iv_start_pos:
                curentSelectPosition = 1;
                // Both endpoints use the same request code; curentSelectPosition is what tells the
                // result apart.
                startActivityForResult(new Intent(activity, MapSearchActivity.class), RequestCode.REQUEST_CODE_SEARCH_MAP);
                break;
            case R.id.tv_end_pos:
            case R.id.iv_end_pos:
                curentSelectPosition = 2;
                startActivityForResult(new Intent(activity, MapSearchActivity.class), RequestCode.REQUEST_CODE_SEARCH_MAP);
                break;

            case R.id.tv_passenger_number:
            case R.id.iv_arrow3:
                showPassengerNumberSelect();
                break;
            case R.id.iv_arrow1:
            case R.id.tv_car:
                // With no bound cars, the row opens CarCreateActivity instead, and its OK result
                // reloads the default car in onActivityResult.
                if (CarManager.getInstance().getSize() > 0) {
                    showCarSelect();
                } else
                    startActivityForResult(new Intent(getActivity(), CarCreateActivity.class), RequestCode.REQUEST_CODE_BINDCAR);
                break;
            case R.id.tv_empty_number:
            case R.id.iv_arrow2:
                showEmptyNumberSelect();
                break;
            case R.id.iv_date:
            case R.id.tv_setout_time:
                showDatePicker();
                break;
        }
    }

    /**
     * Results that are not OK, or that carry other request codes, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RequestCode.REQUEST_CODE_SEARCH_MAP && resultCode == Activity.RESULT_OK) {
            if (curentSelectPosition == 1) {
                tvStartPos.setText(data.getStringExtra("title"));
                // Missing coordinate extras fall back to 0.
                mStartPoint = new LatLonPoint(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));

            }
            if (curentSelectPosition == 2) {
                tvEndPos.setText(data.getStringExtra("title"));
                mEndPoint = new LatLonPoint(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));

            }
            // The map only appears and a route is only computed once both points exist. Picking
            // another endpoint later repeats the markers and the route search, and the markers
            // added here are removed by aMap.clear() when the route callback arrives.
            if (mStartPoint != null && mEndPoint != null) {
                item_line.setVisibility(View.GONE);
                item_line1.setVisibility(View.VISIBLE);
                item_line2.setVisibility(View.VISIBLE);

                llMap.setVisibility(View.VISIBLE);

                setfromandtoMarker();//设置起始终点的Marker
                setDriverPath();//算路
            }

        } else if (requestCode == RequestCode.REQUEST_CODE_BINDCAR && resultCode == Activity.RESULT_OK) {
            showDefaultCar();
        }
    }

    /**
     * Values for the owner request. ParamsCarId comes from the car picker or showDefaultCar, and
     * the others are reread from the views on each submit.
     */
    private String ParamsCarId;
    private String ParamsEmptySeat;
    private String ParamsStartPos;
    private String ParamsEndPos;
    private String ParamsSetoutTime;
    private String ParamsContacts;
    private String ParamsPhone;
    private String ParamsConments;


    /**
     * Lists plate numbers from CarManager's cached bean. The chosen index is used to read back
     * into the same items list for the id, so the picker list and items stay in step.
     */
    private void showCarSelect() {
        carBindBean = CarManager.getInstance().getCarBindBean();
        if (carBindBean == null) return;
        ArrayList<String> list = new ArrayList<>();
        for (CarBindBean.Car car : carBindBean.items) {
            list.add(car.number);
        }
        // Choosing a car sets both the visible plate and the id that the owner request sends.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvCar.setText(carBindBean.items.get(options1).number);
                ParamsCarId = carBindBean.items.get(options1).id;
            }
        })
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * Uses the first bound car; each guard returns early and leaves the current label and id
     * untouched when there is no bean or it holds no cars.
     */
    private void showDefaultCar() {
        carBindBean = CarManager.getInstance().getCarBindBean();
        if (carBindBean == null) return;
        if (carBindBean.items == null) return;
        if (carBindBean.items.size() == 0) return;
        tvCar.setText(carBindBean.items.get(0).number);
        ParamsCarId = carBindBean.items.get(0).id;
    }

    /**
     * Only the label is set here; createPassengerCarpool parses the number back out of the text.
     */
    private void showPassengerNumberSelect() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPassengerNumber.setText(passengerNumberList.get(options1));
            }
        })
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        pickerView.setPicker(passengerNumberList);
        pickerView.show();
    }

    /**
     * Same as the passenger picker: the label carries the value, and createCarownerCarpool strips
     * "个" from it when posting.
     */
    private void showEmptyNumberSelect() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvEmptyNumber.setText(emptySiteNumberList.get(options1));
            }
        })
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        pickerView.setPicker(emptySiteNumberList);
        pickerView.show();
    }


    /**
     * Opens in two steps. The date dialog starts on today, and its callback opens a time dialog
     * starting at 00:00 in 12-hour mode. Only a confirmed time writes the label and
     * ParamsSetoutTime, so cancelling the time dialog leaves the shown time unchanged.
     */
    private void showDatePicker() {
        // 获取当前日期  
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // 创建日期对话框  
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so month + 1 is logged.
                Logger.d("" + year + "-" + (month + 1) + "-" + day);
                startcal = Calendar.getInstance();
                startcal.set(Calendar.YEAR, year);//年  
                startcal.set(Calendar.MONTH, month);//月  
                startcal.set(Calendar.DAY_OF_MONTH, day);//日  
                // 创建时间对话框  
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        startcal.set(Calendar.HOUR_OF_DAY, hourOfDay);//时  
                        startcal.set(Calendar.MINUTE, minute);//分  
                        // Produces zero-padded text in the yyyy/MM/dd HH:mm pattern; that same
                        // string is sent as the date parameter.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        Date dt1 = new Date(startcal.getTimeInMillis());
                        String readDate = format1.format(dt1);
                        Logger.d(readDate);
                        tvSetoutTime.setText(readDate);

                        ParamsSetoutTime = readDate;
                    }
                }, 0, 0, false).show();
            }
        }, year, month, day);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // 显示日期对话框  
        dialog.show();
    }


    /**
     * Requests the user's cars and replaces carBindBean with the parsed response. The progress
     * dialog closes on both outcomes, but tvCar and ParamsCarId are left as they were.
     */
    private void getCarData() {
        showProgressDialog();
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/users/%s/cars", UserManager.getUserBean().id))
                .headerToken()
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e("获取用户信息失败" + e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.d("获取用户信息成功：" + response);
                        dismissProgressDialog();
                        carBindBean = new Gson().fromJson(response, CarBindBean.class);
                    }
                });
    }


    /**
     * Reads every field, builds the coordinate strings, then checks the required fields in order
     * and toasts only the first one that is empty. The request is sent only when all checks pass.
     */
    private void createCarownerCarpool() {

        // Strips the unit, e.g. "3个" becomes "3".
        ParamsEmptySeat = tvEmptyNumber.getText().toString().replace("个", "");

        ParamsStartPos = tvStartPos.getText().toString().trim();
        ParamsEndPos = tvEndPos.getText().toString().trim();
        ParamsSetoutTime = tvSetoutTime.getText().toString().trim();
        ParamsContacts = tvRelate.getText().toString().trim();
        ParamsPhone = tvTel.getText().toString().trim();
        ParamsConments = etInput.getText().toString().trim();

        String startPositionCoordinate = "";
        String endPositionCoordinate = "";
        // Coordinates are sent as "latitude,longitude", or as an empty string when that point was
        // never picked; neither they nor the description are checked.
        if (mStartPoint != null)
            startPositionCoordinate = String.valueOf(mStartPoint.getLatitude()) + "," + String.valueOf(mStartPoint.getLongitude());
        if (mEndPoint != null)
            endPositionCoordinate = String.valueOf(mEndPoint.getLatitude()) + "," + String.valueOf(mEndPoint.getLongitude());

        // Car first, then seats, start, end, time, contact name and phone; this order decides
        // which toast the user sees.
        if (TextUtils.isEmpty(ParamsCarId)) {
            ToastUtils.showShort("请选择车辆");
        } else if (TextUtils.isEmpty(ParamsEmptySeat)) {
            ToastUtils.showShort("请选择空位数");
        } else if (TextUtils.isEmpty(ParamsStartPos)) {
            ToastUtils.showShort("请选择您的出发地");
        } else if (TextUtils.isEmpty(ParamsEndPos)) {
            ToastUtils.showShort("请选择您的目的地");
        } else if (TextUtils.isEmpty(ParamsSetoutTime)) {
            ToastUtils.showShort("请选择您的出发时间");
        } else if (TextUtils.isEmpty(ParamsContacts)) {
            ToastUtils.showShort("请输入联系人的姓名");
        } else if (TextUtils.isEmpty(ParamsPhone)) {
            ToastUtils.showShort("请输入联系人的有效的手机号码");
        } else {
            // The progress dialog is closed in both callbacks, so it never stays up after the
            // request ends.
            showProgressDialog();
            HttpUtils.build(getActivity())
                    .load("/pr/api/v1/carSharings")
                    .param("type", String.valueOf(1))
                    .param("carId", ParamsCarId)
                    .param("leftSeatNumber", ParamsEmptySeat)
                    .param("startPosition", ParamsStartPos)
                    .param("endPosition", ParamsEndPos)
                    .param("date", ParamsSetoutTime)
                    .param("costTime", costTime)
                    .param("contacts", ParamsContacts)
                    .param("contactNumber", ParamsPhone)
                    .param("comments", ParamsConments)
                    .param("startPositionCoordinate", startPositionCoordinate)      //起点坐标 "纬度,经度"
                    .param("endPositionCoordinate", endPositionCoordinate)          //终点坐标 "纬度,经度"
                    .param("referencePrice", referencePrice)                        //参考价格
                    .param("communityId", UserManager.getUserBean().communityId)    //社区Id
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            ToastUtils.showShort("创建失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.d(response);
                            dismissProgressDialog();
                            // Lets carpool lists reload through EventBus, then closes the host
                            // activity, which also dismisses this form.
                            EventBus.getDefault().post(new EventRefreshCarpool());
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * Passenger variant: sends type 2 and numberOfPeople instead of a car and seat count, and only
     * the comments are trimmed before they are checked and sent.
     */
    private void createPassengerCarpool() {
        String startPosition = tvStartPos.getText().toString();
        String endPosition = tvEndPos.getText().toString();
        // "2人" becomes "2".
        String numberOfPeople = tvPassengerNumber.getText().toString().replace("人", "");

        String setoutTime = tvSetoutTime.getText().toString();
        String contacts = tvRelate.getText().toString();
        String contactNumber = tvTel.getText().toString();

        String comments = etInput.getText().toString().trim();
        String communityId = UserManager.getUserBean().communityId;

        String startPositionCoordinate = "";
        String endPositionCoordinate = "";
        if (mStartPoint != null)
            startPositionCoordinate = String.valueOf(mStartPoint.getLatitude()) + "," + String.valueOf(mStartPoint.getLongitude());
        if (mEndPoint != null)
            endPositionCoordinate = String.valueOf(mEndPoint.getLatitude()) + "," + String.valueOf(mEndPoint.getLongitude());

        // Checks start, end, passenger count, time, name and phone in that order and toasts the
        // first one that is empty.
        if (TextUtils.isEmpty(startPosition)) {
            ToastUtils.showShort("请选择您的出发地");
        } else if (TextUtils.isEmpty(endPosition)) {
            ToastUtils.showShort("请选择您的目的地");
        } else if (TextUtils.isEmpty(numberOfPeople)) {
            ToastUtils.showShort("请输入乘车人数");
        } else if (TextUtils.isEmpty(setoutTime)) {
            ToastUtils.showShort("请选择您的出发时间");
        } else if (TextUtils.isEmpty(contacts)) {
            ToastUtils.showShort("请输入联系人的姓名");
        } else if (TextUtils.isEmpty(contactNumber)) {
            ToastUtils.showShort("请输入联系人的有效的手机号码");
        } else {
            showProgressDialog();
            HttpUtils.build(getActivity())
                    .load("/pr/api/v1/carSharings")
                    .param("type", String.valueOf(2))
                    .param("startPosition", startPosition)
                    .param("endPosition", endPosition)
                    .param("numberOfPeople", numberOfPeople)
                    .param("comments", comments)
                    .param("contacts", contacts)
                    .param("contactNumber", contactNumber)
                    .param("communityId", communityId)
                    .param("date", setoutTime)
                    .param("startPositionCoordinate", startPositionCoordinate)
                    .param("endPositionCoordinate", endPositionCoordinate)
                    .param("referencePrice", referencePrice)
                    .param("costTime", costTime)
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            ToastUtils.showShort("创建失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            Logger.d(response);
                            // Same success path as the owner request: refresh event, then finish
                            // the activity.
                            EventBus.getDefault().post(new EventRefreshCarpool());
                            activity.finish();
                        }
                    });

        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Text longer than MAX_LENGTH, e.g. a 205-character paste, is cut to its first 200 characters
     * and the cursor moves to the end. setText calls this listener again at length 200, which
     * passes the check, and the counter then reads "200/200".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etInput.getText().toString().length() > MAX_LENGTH) {
            etInput.setText(s.subSequence(0, MAX_LENGTH));
            etInput.setSelection(etInput.getText().toString().length());
        }
        tvCharNumber.setText(etInput.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The hint overlay is hidden while the description has focus and shown again when focus
     * leaves.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (llPlaceholder != null)
            llPlaceholder.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * The last route result that had at least one path.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * Null until picked in onActivityResult; both must be non-null before markers or a route are
     * requested.
     */
    private LatLonPoint mStartPoint = null;
    private LatLonPoint mEndPoint = null;
    RouteSearch routeSearch;


    /**
     * Only driving routes are ever requested, so the bus, walk and ride callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Clears every overlay first, including the endpoint markers from setfromandtoMarker. Only a
     * result with code 1000 that has at least one path is drawn, and any other result leaves the
     * map empty and the previous time and price in place.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                int paths = driveRouteResult.getPaths().size();
                if (paths > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn and priced.
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            getActivity(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);//用颜色展示交通拥堵情况
                    // Removes any overlay this object drew before adding it again, then zooms the
                    // camera to fit the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();



                    int distance = (int) drivePath.getDistance();
                    int duration = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(duration) + "(" + AMapUtil.getFriendlyLength(distance) + ")";

                    // Taxi cost goes through the ".00" pattern, e.g. 23.456 becomes "23.46".
                    float cost = driveRouteResult.getTaxiCost();
                    DecimalFormat df = new DecimalFormat(".00");//格式化小数
                    referencePrice = df.format(cost);
                    // The same duration text is stored for the request and shown in tvPathTime.
                    costTime = AMapUtil.getFriendlyTime(duration);

                    tvPathTime.setText(AMapUtil.getFriendlyTime(duration));
                    // Shown as "￥23.46元" for the example above.
                    tvPathMoney.setText("￥" + referencePrice + "元");


                } else if (driveRouteResult != null
                        && driveRouteResult.getPaths() == null) {
                }

            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * Drops one marker at each endpoint, both with the same arrow icon.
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
     * Builds a driving query with mode 0 and no waypoints, avoid areas or avoid road. The search
     * runs asynchronously and answers through onDriveRouteSearched.
     */
    private void setDriverPath() {

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }


}
