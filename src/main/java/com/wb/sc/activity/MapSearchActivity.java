/*
 * Lets the user pick a place on a map and hands it back to the calling screen as an activity
 * result. onCreate sets up the map with this activity as its location source, so the map's calls
 * to activate and deactivate start and stop the location client. The first good fix centres the
 * map, draws the accuracy circle and marker, and runs a nearby place search whose first hit
 * becomes poiItem and fills the title and address labels. Each finished camera move repeats that
 * nearby search, a keyword search fills a popup list, and picking a city from the server's list
 * geocodes its name and moves the camera. A list tap, the OK button or a marker click returns the
 * same six extras and finishes.
 */
package com.wb.sc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.CommunityMapSearchAdapter;
import com.wb.sc.entity.CityBean;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.SensorEventHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as its own location source and as its location, camera and marker-click listener, so all
 * of the map's callbacks arrive in this one instance.
 */
public class MapSearchActivity extends EaseBaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, LocationSource {

    /**
     * Taken from mapView once in onCreate; every marker, circle and camera move goes through it.
     */
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; the first good fix is forwarded to it only while
     * it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created only when activate finds none, and destroyed and nulled in deactivate, so a later
     * activate call builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private final static int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private final static int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private AMapLocationClientOption mLocationOption;
    /**
     * mCircle and mLocMarker are created on the first good fix; later fixes only move them.
     */
    private Circle mCircle;
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    private Marker detailMarker;
    private String communityId = "";
    private String communityName = "";
    /**
     * Shows addressList; keyword searches refill that same list in place and then notify this
     * adapter.
     */
    CommunityMapSearchAdapter communityMapSearchAdapter;
    View popupView;
    /**
     * Replaced by a new window on each successful keyword search; the list item click dismisses
     * whichever one is current.
     */
    PopupWindow popupWindow;
    ListView lsvMore;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    //用于判断是否定位成功
    boolean lcoationSuccess = false;
    //由定位成功返回的实体类
    AMapLocation aMapLocation = null;
    //用于显示周边地址的list
    List<PoiItem> addressList = new ArrayList<>();
    //点击标记时对应的地址list
    List<PoiItem> allPoiList = new ArrayList<>();
    /**
     * The place currently shown in the labels: the first hit of the latest nearby search. The OK
     * button returns it and does nothing while it is null.
     */
    PoiItem poiItem;

    /**
     * onCameraChangeFinish compares the camera target against these two values before searching.
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * City limit for both place searches; set by the first good fix and replaced when a city is
     * picked, and null until one of those happens.
     */
    String cityCode;


    /**
     * Binds views, configures the map before any marker or circle is added, wires the popup list,
     * then shows a progress dialog and requests the city list. The dialog is dismissed by the
     * first good fix or by a place search reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        ButterKnife.bind(this);
        // The map view needs every lifecycle call forwarded; this one comes before getMap so the
        // saved state is restored.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
            //设置地图位置变化监听融合到一个方法中
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setOnCameraChangeListener(this);
            //设置SDK 自带定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            //显示地图上的指南针
            aMap.getUiSettings().setCompassEnabled(true);
            //隐藏地图缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            //隐藏地图上的比例尺
            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        }

        mSensorHelper = new SensorEventHelper(this);
        // onPause sets this helper to null, and onResume creates a new one and registers it
        // again with the current location marker.
        mSensorHelper.registerSensorListener();

        detailMarker = aMap.addMarker(new MarkerOptions());

        //popupWindow下面的列表
        popupView = getLayoutInflater().inflate(R.layout.popupwindow_community, null);
        lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);
        communityMapSearchAdapter = new CommunityMapSearchAdapter(MapSearchActivity.this, addressList);
        lsvMore.setAdapter(communityMapSearchAdapter);
        // A tap returns the tapped place with the same extras as the OK button; position i indexes
        // addressList, the list the adapter shows.
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismissed before finishing so the popup is not left attached to a closing
                // window.
                popupWindow.dismiss();
                PoiItem s = addressList.get(i);
                Intent intent = new Intent();
                intent.putExtra("title", s.getTitle());
                intent.putExtra("cityName", s.getCityName());
                intent.putExtra("adName", s.getAdName());
                intent.putExtra("cityCode", s.getCityCode());
                intent.putExtra("latitude", s.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", s.getLatLonPoint().getLongitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The city list arrives in the background; until it does, showCityDialog returns without
        // showing anything.
        showProgressDialog();
        getSignedCities();
    }

    /**
     * The tv_city click opens the city picker, the tv_cancel click runs the keyword search, and
     * the tv_ok click returns poiItem.
     */
    @OnClick({R.id.tv_city, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The keyboard is hidden first so it does not cover the picker.
                InputMethodManager imm_city = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm_city.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
                showCityDialog();
                break;
            case R.id.tv_cancel:
                // Blank or whitespace-only input only shows a toast, and no search runs.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    ToastUtils.showShort("请输入关键字");
                } else {
                    InputMethodManager imm_address = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm_address.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
                    doSearchByKey();
                }
                break;
            case R.id.tv_ok:
                if (poiItem != null) {
                    Intent intent = new Intent();
                    intent.putExtra("title", poiItem.getTitle());
                    intent.putExtra("cityName", poiItem.getCityName());
                    intent.putExtra("adName", poiItem.getAdName());
                    intent.putExtra("cityCode", poiItem.getCityCode());
                    intent.putExtra("latitude", poiItem.getLatLonPoint().getLatitude());
                    intent.putExtra("longitude", poiItem.getLatLonPoint().getLongitude());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    //地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        mSensorHelper.registerSensorListener();
        mSensorHelper.setCurrentMarker(mLocMarker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * mlocationClient is usually already null here because onPause ran deactivate; the check
     * covers that case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    //地图定位功能

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        aMapLocation = amapLocation;
        if (!lcoationSuccess) {
            if (mListener != null && amapLocation != null) {
                if (amapLocation != null && amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                    dismissProgressDialog();
                    cityCode = aMapLocation.getCityCode();
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    LatLng locationLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    addCircle(locationLatlng, amapLocation.getAccuracy());//添加定位精度圆
                    addMarker(locationLatlng);//添加定位图标
                    mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                    // Zoom level 18 shows a street-level view around the fix.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatlng, 18));
                    lcoationSuccess = true;

                    tvCity.setText(aMapLocation.getCity());

                    // Its first hit becomes poiItem and fills the title and address labels.
                    doSearchByType(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                } else {
                    String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                    Logger.d(errText);
                }
            }
        } else {
            if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                LatLng locationLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // mCircle and mLocMarker are non-null here because the first phase created them
                // before setting the flag.
                mCircle.setCenter(locationLatlng);
                mCircle.setRadius(amapLocation.getAccuracy());
                mLocMarker.setPosition(locationLatlng);
            }
        }

    }

    /**
     * 在定位点中间加个圈
     *
     * @param latlng   圆心点
     * @param acuuracy 定位精度
     */
    private void addCircle(LatLng latlng, double acuuracy) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(acuuracy);
        mCircle = aMap.addCircle(options);

    }

    /**
     * 在定位点添加图标
     *
     * @param latlng 图标显示位置
     */
    private void addMarker(LatLng latlng) {
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps_locked);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);


        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // Anchoring at 0.5, 0.5 centres the icon on the point instead of standing it on its bottom
        // edge.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        options.draggable(true);
        mLocMarker = aMap.addMarker(options);


        mLocMarker.setTitle("mylocation");

    }


    /**
     * 根据关键字进行搜索
     */
    private void doSearchByKey() {
        //第一参数表示搜索字符串，第二个参数表示POI搜索类型，空串表示搜索全部，第三个参数表示所在城市cityCode，空串表示全国。
        PoiSearch.Query query = new PoiSearch.Query(input.getText().toString().trim(), "", cityCode);
        query.setPageSize(30);//设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                dismissProgressDialog();
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null) {//搜索poi的结果
                        showPopUpWindow();
                        addressList.clear();
                        addressList.addAll(poiResult.getPois());
                        communityMapSearchAdapter.notifyDataSetChanged();
                    } else {//如果没有搜索到结果
                        Logger.d("对不起，没有搜索到相关数据");
                    }
                } else {
                    Logger.d("搜索失败");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
        // Shown after the asynchronous search starts; the reply's callback dismisses it.
        showProgressDialog();
    }

    /**
     * 根据中心点坐标来搜索周边小区信息
     *
     * @param latLonPoint 中心点
     */
    private void doSearchByType(LatLonPoint latLonPoint) {
        // Categories are joined with a vertical bar, and a place in any of them matches.
        String type = "商务住宅|通行设施|公司企业|地名地址信息|餐饮服务|金融保险服务|交通设施服务|科教文化服务|政府机构及社会团体|汽车服务|汽车维修";
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个表示所在城市或者区域
        PoiSearch.Query query = new PoiSearch.Query("", type, cityCode);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                dismissProgressDialog();
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null) {//搜索poi的结果
                        List<PoiItem> poiItems = poiResult.getPois();
                        if (poiItems.size() > 0) {
                            poiItem = poiItems.get(0);
                            setSelectAddress(poiItem.getTitle(), poiItem.getSnippet());
                        }
                    } else {//如果没有搜索到结果
                        Logger.d("对不起，没有搜索到相关数据");
                    }
                } else {
                    Logger.d("搜索失败");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        //设置周边搜索的中心点以及半径
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500));
        poiSearch.searchPOIAsyn();

    }

    /**
     * Returning false leaves the map's default marker handling in place, even after finishing.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // This expects the marker's object to be an index into allPoiList, which is never filled
        // here. 定位图标等没有索引的标记不处理
        if (!(marker.getObject() instanceof Integer)) {
            return false;
        }
        Integer clickPosition = (Integer) marker.getObject();
        PoiItem s = allPoiList.get(clickPosition);
        //如果用户选中了，就关闭
        Intent intent = new Intent();
        intent.putExtra("title", s.getTitle());
        intent.putExtra("cityName", s.getCityName());
        intent.putExtra("adName", s.getAdName());
        intent.putExtra("cityCode", s.getCityCode());
        intent.putExtra("latitude", s.getLatLonPoint().getLatitude());
        intent.putExtra("longitude", s.getLatLonPoint().getLongitude());
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Each finished pan or zoom reruns the nearby search at the new centre, so poiItem and the
     * labels follow the map, but only when both coordinates differ from the stored latitude and
     * longitude.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (latitude != cameraPosition.target.latitude && longitude != cameraPosition.target.longitude) {
            LatLng latLng = cameraPosition.target;
            doSearchByType(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
    }

    /**
     * The snippet from the search result is shown as the address line.
     */
    private void setSelectAddress(String title, String snippet) {
        tvTitle.setText(title);
        tvAddress.setText(snippet);
    }

    /**
     * Builds a new popup on each call, sized from ll_search: the bar's width minus 40 px, and the
     * screen height minus the bar's height and 100 px. For example, a 1920 px screen with a 150 px
     * bar gives a 1670 px tall list, shown 20 px right of and 20 px below the bar.
     */
    private void showPopUpWindow() {
        //创建一个PopuWidow对象
        popupWindow = new PopupWindow(popupView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow的宽度
        popupWindow.setWidth(ll_search.getWidth() - 40);
        //设置popupWindow的高度,以防遮挡控件
        popupWindow.setHeight(ScreenUtils.getScreenHeight() - ll_search.getHeight() - 100);
        // 设置PopupWindow的动画
        popupWindow.setAnimationStyle(R.style.popup_window_anim);

        // 实例化一个ColorDrawable作为背景
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#F8F8F8"));

        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        // The background drawable set next is what lets a touch outside the window dismiss it on
        // older platform versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(dw);
        // 更新状态
        popupWindow.update();
        //在dropDown下面显示，距离dropDown左边距离和上面距离
        popupWindow.showAsDropDown(ll_search, 20, 20);
    }


    //获取城市数据
    private CityBean allSignedCities = null;

    /**
     * Fetches the cities list and parses it into allSignedCities with Gson. On error only a log
     * line is written and allSignedCities stays null, which keeps the city picker from opening.
     */
    public void getSignedCities() {
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/cities"))
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("getSignedCities onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getSignedCities onResponse：" + response);
                        allSignedCities = new Gson().fromJson(response, CityBean.class);
                    }
                });
    }

    /**
     * Returns silently when there are no cities. Picking one sets the label and cityCode, which
     * later searches use, then geocodes the city's name to move the camera.
     */
    private void showCityDialog() {
        if (allSignedCities == null || allSignedCities.items.size() == 0) {
            return;
        }
        //弹出选择框
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvCity.setText(allSignedCities.items.get(option1).name);
                cityCode = allSignedCities.items.get(option1).code;
                getLatlon(allSignedCities.items.get(option1).name);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .build();
        List<String> pickerViewData = new ArrayList<>();
        // Names are added in the same order as items, so the picker's option1 indexes items
        // directly.
        for (CityBean.Items items : allSignedCities.items) {
            pickerViewData.add(items.name);
        }
        pickerView.setPicker(pickerViewData);
        pickerView.show();
    }

    /**
     * Geocodes the name, passing it as both the address and the city. A reply with code 1000 and
     * at least one address moves the camera to the first one at zoom 18; code 1000 with no
     * addresses shows a toast, and any other code does nothing.
     */
    private void getLatlon(String province) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (1000 == i) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        // These locals shadow the fields of the same names, which this callback
                        // leaves unchanged.
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        Log.e("地理编码", adcode + "");
                        Log.e("纬度latitude", latitude + "");
                        Log.e("经度longititude", longitude + "");
                        LatLng locationLatlng = new LatLng(latitude, longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatlng, 18));
                    } else {
                        ToastUtils.showShort("地址名出错");
                    }
                }
            }
        });
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(province.trim(), province.trim());
        geocodeSearch.getFromLocationNameAsyn(query);
    }

}
