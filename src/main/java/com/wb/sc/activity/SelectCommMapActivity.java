/*
 * Registration step where the user picks a residential community on a map, either an existing
 * signed community or a new one found by keyword search. init makes the activity the map's
 * location source, so the map calls activate and the location client starts. The first
 * onLocationChanged callback draws the position and calls getSignedCities. That call settles the
 * current city and calls getSignedCommunityByCityCode, which resolves each community's POI id and
 * draws labelled markers once every lookup has answered. The suggestion list, keyword search and
 * marker dialog all fill the shared selection fields, which doNextStep copies into RegisterManager
 * before opening RegisterPostActivity.
 */
package com.wb.sc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.CommunityMapSearchAdapter;
import com.wb.sc.city.LocalGroupSearch;
import com.wb.sc.city.SiteBean;
import com.wb.sc.entity.CityBean;
import com.wb.sc.entity.LocationCommunity;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.RegisterManager;
import com.wb.sc.util.SensorEventHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectCommMapActivity extends EaseBaseActivity implements View.OnClickListener,
        AMapLocationListener, AMap.OnMarkerClickListener, LocationSource {
    /**
     * doNextStep reads these five selection fields. A non-empty communityId means an existing
     * signed community. Otherwise a non-empty communityName means a new community, described by
     * name, address, cityId and poi.
     */
    private String communityId = "";
    private String communityName = "";
    private String communityAddress = "";
    private String cityId = "";
    private String poi = "";

    private AMap aMap;
    private MapView mapView;
    private TextView mLocationErrText;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker detailMarker;
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    /**
     * The outline has alpha 180 and the fill has alpha 10, so the accuracy circle is almost
     * transparent inside and keeps a visible edge.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private TextView tv_city;
    private EditText tv_addr;
    private ImageView iv_location;
    private Button btn_search;
    private Button btn_next;
    /**
     * Parsed from the city list response and null until it arrives; showCityDialog does nothing
     * while it is null.
     */
    private CityBean allSignedCities = null;
    private String mobile;
    private String code;
    private String useType;
    private String adviser;
    private TextView tvTopTextTitle;
    /**
     * Rebuilt from locationCommunity by initSiteList; the local name filter runs over it.
     */
    ArrayList<SiteBean> siteBeanList = new ArrayList<SiteBean>();
    /**
     * POI items resolved by id for the signed communities. Each community marker stores its index
     * into this list, so onMarkerClick depends on the list not changing between drawing and
     * clicking.
     */
    List<PoiItem> allPoiList = new ArrayList<PoiItem>();
    /**
     * Counts POI-id callbacks, hits and failures alike. Markers are drawn when it equals the
     * number of community items. Each community response resets it to 0.
     */
    long hasSearchedNumber = 0;
    private List<PoiItem> addressList = new ArrayList<PoiItem>();

    // 地图搜索
    PoiOverlay poiOverlay;
    private PoiSearch poiSearch;
    PoiSearch.Query query;

    /**
     * Set on the first callback that has both a listener and a location. It decides whether
     * onLocationChanged does the one-time setup or only moves the circle and marker.
     */
    boolean lcoationSuccess = false;

    AMapLocation aMapLocation = null;
    /**
     * City code used as the search city for keyword searches and in the community list URL. It
     * comes from the location fix, from the city picker, or from the first signed city when no fix
     * gave one.
     */
    private String locationCityCode = null;
    private String locationCityName = null;

    /**
     * Last parsed community response. Its items drive the POI lookups, the site list and the
     * marker-click match.
     */
    LocationCommunity locationCommunity;

    View popupView;
    PopupWindow popupWindow;

    LocationCommunity.LocationCommunityItem selectItem = null;

    /**
     * Markers added by addCommunityMarker; clearMarkers removes them when a new city is picked.
     */
    List<Marker> communityMarkerList = new ArrayList<Marker>();

    LinearLayout ll_search;

    /**
     * One-shot flag set by the city picker just before it clears the address box. The next
     * text-change or click handler consumes it instead of rebuilding the suggestion list.
     */
    boolean isSelectCity = false;

    ListView lsvMore;
    CommunityMapSearchAdapter communityMapSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_map);
        tvTopTextTitle = (TextView) findViewById(R.id.tvTopTextTitle);
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
        topBar.setBackgroundColor(getResources().getColor(R.color.colorTranslate));
        tvTopTextTitle.setText("注册");


        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        View ivTopLeftBack = findViewById(R.id.ivLeft);
        ivTopLeftBack.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive its lifecycle call with the saved state before init asks it
        // for the map.
        mapView.onCreate(savedInstanceState);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_addr = (EditText) findViewById(R.id.tv_addr);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_next = (Button) findViewById(R.id.btn_next);
        lsvMore = (ListView) findViewById(R.id.lsvMore);
        btn_next.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        // Registers this activity as the map's location source, which starts locating through
        // activate.
        init();

        popupView = getLayoutInflater().inflate(R.layout.popupwindow_community, null);


        // The adapter starts in site mode. Item clicks read its source type to decide which item
        // class to cast to.
        communityMapSearchAdapter = new CommunityMapSearchAdapter(this, siteBeanList);
        lsvMore.setAdapter(communityMapSearchAdapter);
        communityMapSearchAdapter.setSourceType(CommunityMapSearchAdapter.SOURCE_TYPE_SITE);

        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A POI result clears communityId, so doNextStep takes the new-community branch
                // using title, snippet as address, and POI id. A site result keeps its id, so
                // doNextStep takes the joined branch.
                if (communityMapSearchAdapter.getSourceType() == CommunityMapSearchAdapter.SOURCE_TYPE_POI) {
                    PoiItem poiItem = (PoiItem) communityMapSearchAdapter.getItem(position);
                    communityId = null;
                    communityName = poiItem.getTitle();
                    communityAddress = poiItem.getSnippet();
                    poi = poiItem.getPoiId();
                } else {
                    SiteBean bean = (SiteBean) communityMapSearchAdapter.getItem(position);
                    communityId = bean.getCommunityId();
                    communityName = bean.getName();
                }
                doNextStep();
            }
        });

        // Values from the previous registration step, forwarded to RegisterManager by doNextStep.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        useType = getIntent().getStringExtra("useType");
        adviser = getIntent().getStringExtra("adviser");

        // 清理
        communityId = "";
        communityName = "";
        communityAddress = "";
        cityId = "";
        poi = "";


        tv_addr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The city picker sets the flag and then calls setText(""). If this handler
                // consumes the flag, clearing the box does not pop up the list for the new city.
                if (isSelectCity) {
                    isSelectCity = false;
                } else {
                    communityMapSearchAdapter.clearData();
                    communityMapSearchAdapter.setSourceType(CommunityMapSearchAdapter.SOURCE_TYPE_SITE);
                    // The site list is rebuilt from locationCommunity on every edit, so it always
                    // reflects the latest city response. Empty text shows every site; otherwise
                    // LocalGroupSearch filters the names.
                    initSiteList();
                    if (s != null && s.length() > 0) {
                        ArrayList<SiteBean> seachList = LocalGroupSearch.searchGroup(s, siteBeanList);
                        communityMapSearchAdapter.clearAdd(seachList);
                    } else {
                        communityMapSearchAdapter.clearAdd(siteBeanList);
                    }
                    // The list is shown only when there is at least one row to show.
                    if (communityMapSearchAdapter.getCount() > 0) {
                        lsvMore.setVisibility(View.VISIBLE);
                    } else {
                        lsvMore.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumes isSelectCity the same way as the text watcher. Whichever of the two
                // runs first after a city pick skips the rebuild.
                if (isSelectCity) {
                    isSelectCity = false;
                } else {
                    communityMapSearchAdapter.clearData();
                    communityMapSearchAdapter.setSourceType(CommunityMapSearchAdapter.SOURCE_TYPE_SITE);
                    initSiteList();
                    // The text is trimmed here, so a box holding only spaces shows the full site
                    // list.
                    String key = tv_addr.getText().toString().trim();
                    if (key.length() > 0) {
                        ArrayList<SiteBean> seachList = LocalGroupSearch.searchGroup(tv_addr.getText().toString().trim(), siteBeanList);
                        communityMapSearchAdapter.clearAdd(seachList);
                    } else {
                        communityMapSearchAdapter.clearAdd(siteBeanList);
                    }
                    if (communityMapSearchAdapter.getCount() > 0) {
                        lsvMore.setVisibility(View.VISIBLE);
                    } else {
                        lsvMore.setVisibility(View.GONE);
                    }
                }

            }
        });
        // The dialog stays up until the first location callback or a keyword search result
        // dismisses it.
        showProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the suggestion list. Leaving the screen asks for
        // confirmation.
        if (lsvMore.getVisibility() == View.VISIBLE) {
            lsvMore.setVisibility(View.GONE);
        } else {
            showBackPressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            // The keyboard is hidden first so it does not cover the picker.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tv_addr.getWindowToken(), 0);
            showCityDialog();
        } else if (v.getId() == R.id.tv_addr) {
            // 输入框点击由其自身的监听处理
        } else if (v.getId() == R.id.ivLeft) {
            showBackPressDialog();
        } else if (v.getId() == R.id.btn_search) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(tv_addr.getWindowToken(), 0);
            doSearchByKey();
        } else if (v.getId() == R.id.btn_next) {
            doNextStep();
        }
    }

    private void showBackPressDialog() {
        // Confirming finishes this activity; cancelling only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("返回上一步将需要重新发送验证码到手机");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void doNextStep() {
        // Existing community: the id is stored, the name is left blank and joined is true.
        if (!TextUtils.isEmpty(communityId)) {

            RegisterManager.getInstance().setMobile(mobile);
            RegisterManager.getInstance().setAdviser(adviser);
            RegisterManager.getInstance().setCode(code);
            RegisterManager.getInstance().setUserType(useType);
            RegisterManager.getInstance().setCommunityId(communityId);
            RegisterManager.getInstance().setCommunityName("");
            RegisterManager.getInstance().setComments("");
            RegisterManager.getInstance().setJoined(true);


        } else {
            // New community: the id is blank, joined is false, and name, address, city id and POI
            // id describe it.
            if (!TextUtils.isEmpty(communityName)) {
                RegisterManager.getInstance().setAdviser(adviser);
                RegisterManager.getInstance().setMobile(mobile);
                RegisterManager.getInstance().setCode(code);
                RegisterManager.getInstance().setUserType(useType);
                RegisterManager.getInstance().setCommunityId("");
                RegisterManager.getInstance().setCommunityName(communityName);
                RegisterManager.getInstance().setComments("");
                RegisterManager.getInstance().setJoined(false);


                RegisterManager.getInstance().setCommunityName(communityName);
                RegisterManager.getInstance().setCommunityAddress(communityAddress);
                RegisterManager.getInstance().setCityId(cityId);
                RegisterManager.getInstance().setPoi(poi);
            } else {
                // With neither an id nor a name the user stays here, so a POI result or site must
                // be chosen first.
                ToastUtils.showShort("请搜索选择小区");
                return;
            }
        }
        // Nothing is put in the Intent; the collected values travel through the RegisterManager
        // singleton.
        Intent it = new Intent(SelectCommMapActivity.this, RegisterPostActivity.class);
        startActivity(it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // onPause drops the helper, so each resume builds a new one pointed at the current
        // location marker. That marker is null before the first fix.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.setCurrentMarker(mLocMarker);
        }
        mSensorHelper.registerSensorListener();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            // The helper is dropped rather than kept, and onResume builds and registers a new
            // one.
            mSensorHelper = null;
        }
        mapView.onPause();
        // Stops and destroys the location client and clears the listener. A later activate call
        // then creates a fresh client.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is usually already null here, because deactivate ran in onPause.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // The latest fix is kept whatever the outcome; the keyword search and city lookup use the
        // code copied from it.
        aMapLocation = aLocation;
        dismissProgressDialog();

        // Only the first callback sets up the circle, marker and camera and loads the city list.
        // Later fixes move the circle and marker, creating them first if the first fix failed.
        if (!lcoationSuccess) {
            // Without a listener or a location, the city list is still fetched. getSignedCities
            // then falls back to the first signed city because no city code is known.
            if (mListener != null && aLocation != null) {
                lcoationSuccess = true;
                // Error code 0 means a usable fix. lcoationSuccess is already true, so even a
                // failed first fix sends later fixes to the update branch.
                if (aLocation != null && aLocation.getErrorCode() == 0) {
                    mLocationErrText.setVisibility(View.GONE);
                    mListener.onLocationChanged(aLocation);// 显示系统小蓝点
                    LatLng location = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                    addCircle(location, aLocation.getAccuracy());// 添加定位精度圆
                    addMarker(location);// 添加定位图标
                    // mSensorHelper is set to null in onPause and rebuilt in onResume, so it is
                    // present whenever a fix arrives.
                    mSensorHelper.setCurrentMarker(mLocMarker);// 定位图标旋转
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14f));
                    // getSignedCities matches this code against the signed cities to pick the
                    // label and cityId.
                    locationCityCode = aMapLocation.getCityCode();
                    locationCityName = aMapLocation.getCity();

                    getSignedCities();
                } else {
                    // The error is shown on screen and the city list is still fetched. With no
                    // city code, getSignedCities adopts the first signed city.
                    String errText = "定位失败," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
                    Logger.d(errText);
                    mLocationErrText.setVisibility(View.VISIBLE);
                    mLocationErrText.setText(errText);
                    getSignedCities();
                    ToastUtils.showShort("定位失败");
                }
            } else {
                ToastUtils.showShort("定位失败");
                getSignedCities();
            }
        } else {
            // The update branch creates mCircle and mLocMarker when the first fix did not.
            if (aLocation != null && aLocation.getErrorCode() == 0) {
                LatLng location = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                // The circle and the marker are always created together, so checking mCircle
                // covers both.
                if (mCircle == null) {
                    addCircle(location, aLocation.getAccuracy());
                    addMarker(location);
                    mSensorHelper.setCurrentMarker(mLocMarker);
                }
                // 使用我的位置定位
                mCircle.setCenter(location);
                mCircle.setRadius(aLocation.getAccuracy());
                mLocMarker.setPosition(location);
            }
        }

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is created only once. Repeated calls only replace the listener that drives
        // the map's blue dot.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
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

    private void init() {
        // The map is configured once. The listeners route marker taps to onMarkerClick and map
        // taps to hiding the suggestion list.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    lsvMore.setVisibility(View.GONE);
                }
            });
        }

        // Creates and registers the orientation helper; its marker is attached once the first fix
        // draws mLocMarker.
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        mLocationErrText = (TextView) findViewById(R.id.location_errInfo_text);
        mLocationErrText.setVisibility(View.GONE);

        // Add 一个中心点图标
        detailMarker = aMap.addMarker(new MarkerOptions());
    }

    /**
     * 绘制定位精度圆圈
     */
    private void addCircle(LatLng latlng, double radius) {
        // The fix's accuracy value is used directly as the circle radius, and later fixes update
        // it with setRadius.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * 绘制定位图标的小蓝点
     */
    private void addMarker(LatLng latlng) {
        // Only one location marker exists; later fixes move it with setPosition instead of adding
        // another.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps_locked);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // An anchor of (0.5, 0.5) centres the icon on the position instead of standing it on its
        // bottom edge.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
        mLocMarker.setTitle("mylocation");
    }

    /**
     * 使用搜索小区进行查询，显示在地图上
     */
    private void doSearchByKey() {
        // The key is not trimmed, so only an empty box is rejected and a run of spaces is still
        // searched.
        String key = tv_addr.getText().toString();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("请输入小区名称");
        } else {
            // The search is limited to a fixed pipe-separated list of POI categories and to
            // locationCityCode. It asks for one page of 20 results, page 0, and requests no more
            // pages.
            query = new PoiSearch.Query(key, "住宅小区|宿舍|商住两用楼宇|别墅", locationCityCode);

            query.setPageSize(20);//每页20个数据
            query.setPageNum(0);// 设置查第一页
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    // Results switch the adapter to POI mode, so a click on a row is treated as a
                    // new community rather than a signed one.
                    dismissProgressDialog();
                    addressList.clear();
                    communityMapSearchAdapter.clearData();
                    communityMapSearchAdapter.setSourceType(CommunityMapSearchAdapter.SOURCE_TYPE_POI);
                    // With no results the list is cleared, but its visibility is left unchanged.
                    if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        lsvMore.setVisibility(View.VISIBLE);
                        addressList.addAll(poiResult.getPois());
                        communityMapSearchAdapter.clearAdd(poiResult.getPois());
                    } else {
                        ToastUtils.showShort("未搜索到该社区");
                        communityMapSearchAdapter.clearData();
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // The progress dialog opens before the asynchronous call, and the result callback
            // dismisses it.
            showProgressDialog();
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * marker点击事件,显示社区寄小区选择
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // 只有社区标记带有索引
        if (marker.getObject() == null) {
            // Returning false leaves the location marker and the centre marker to the map's
            // default handling.
            return false;
        }
        // The selection is cleared first, so backing out of the dialog leaves nothing chosen.
        communityId = null;
        communityName = null;
        // The marker's object is the index given in addCommunityMarker. The POI id at that index
        // is matched against the community items to find the signed community to show.
        PoiItem item = allPoiList.get((Integer) marker.getObject());
        for (LocationCommunity.LocationCommunityItem itemTemp : locationCommunity.items) {
            if (itemTemp.poi.equals(item.getPoiId())) {
                selectItem = itemTemp;
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您选择了社区：" + selectItem.name);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                communityId = null;
                communityName = null;
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming fills the id, so doNextStep takes the joined branch.
                communityId = selectItem.id;
                communityName = selectItem.name;
                doNextStep();
            }
        });
        builder.create().show();
        // Returning true consumes the tap, so the map does not also handle it.
        return true;
    }

    public void getSignedCities() {
        // On error the failure is only logged, and the community list is not requested.
        HttpUtils.build(this).load("/pr/api/v1/cities").get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.d("getSignedCities onError");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int i) {
                boolean isMatched = false;
                Logger.d("getSignedCities onResponse：" + response);
                Gson gson = new Gson();
                allSignedCities = gson.fromJson(response, CityBean.class);
                if (allSignedCities != null && allSignedCities.items != null && allSignedCities.items.size() > 0) {
                    // A signed city whose code equals the located code sets the label and cityId.
                    // Without a match the label falls back to the located city name, which may be
                    // null.
                    for (CityBean.Items items : allSignedCities.items) {
                        if (!TextUtils.isEmpty(locationCityCode)) {
                            if (items.code.equals(locationCityCode)) {
                                tv_city.setText(items.name);
                                cityId = items.id;
                                isMatched = true;
                            }
                        }
                    }
                }
                if (!isMatched) {
                    tv_city.setText(locationCityName);
                }


                // With a known code the list is matched again in the same way. Without one, the
                // first signed city is adopted: its code, name and id become current and the
                // camera is moved there by geocoding its name. For example, after a failed fix
                // with cities A and B, A is used.
                if (!TextUtils.isEmpty(locationCityCode)) {
                    if (allSignedCities != null && allSignedCities.items.size() > 0) {
                        for (CityBean.Items items : allSignedCities.items) {
                            if (!TextUtils.isEmpty(locationCityCode)) {
                                if (items.code.equals(locationCityCode)) {
                                    tv_city.setText(items.name);
                                    cityId = items.id;
                                    isMatched = true;
                                }
                            }
                        }
                    }
                    if (!isMatched) {
                        tv_city.setText(locationCityName);
                    }
                } else if (allSignedCities != null && allSignedCities.items != null && !allSignedCities.items.isEmpty()) {
                    CityBean.Items item = allSignedCities.items.get(0);
                    tv_city.setText(item.name);
                    locationCityCode = item.code;
                    locationCityName = item.name;
                    cityId = item.id;
                    getLatlon(locationCityName);
                }


                // Communities are requested only after the city is settled, using whatever
                // locationCityCode holds now. It is still null when no fix and no city gave a
                // code.
                getSignedCommunityByCityCode();
            }
        });

    }

    private void initSiteList() {
        // Each community item becomes SiteBean(name, poi, id). Before any community response the
        // list stays empty.
        siteBeanList.clear();
        siteBeanList = new ArrayList<SiteBean>();
        if (locationCommunity != null && locationCommunity.items.size() > 0) {
            for (LocationCommunity.LocationCommunityItem item : locationCommunity.items) {
                SiteBean siteBean = new SiteBean(item.name, item.poi, item.id);
                siteBeanList.add(siteBean);
            }
        }
    }

    public void getSignedCommunityByCityCode() {
        // The city code is placed into the path. On error the POI state and any overlay are
        // cleared, so no stale markers are tied to the old list.
        HttpUtils.build(this).load(String.format("/pr/api/v1/cities/%s/communities", locationCityCode)).get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                allPoiList.clear();
                hasSearchedNumber = 0;
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.d("城市签约小区列表：" + response);
                // The counter and POI list are reset before new lookups start, because every
                // lookup callback is compared against this response's item count.
                allPoiList.clear();
                hasSearchedNumber = 0;
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                Gson gson = new Gson();
                locationCommunity = gson.fromJson(response, LocationCommunity.class);
                // Only a response whose empty flag is false starts lookups and refreshes the
                // suggestion list. Otherwise the old list content stays.
                if (locationCommunity != null && !locationCommunity.empty) {
                    for (LocationCommunity.LocationCommunityItem item : locationCommunity.items) {
                        // One asynchronous lookup is made per community. Markers wait until every
                        // lookup has answered.
                        doSearchQueryByPoi(item.poi);
                    }
                    initSiteList();
                    communityMapSearchAdapter.setSourceType(CommunityMapSearchAdapter.SOURCE_TYPE_SITE);
                    communityMapSearchAdapter.clearAdd(siteBeanList);
                    if (communityMapSearchAdapter.getCount() > 0) {
                        lsvMore.setVisibility(View.VISIBLE);
                    } else {
                        lsvMore.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /*
     * 按Poi Id 查询
     */
    protected void doSearchQueryByPoi(String poiId) {
        // Each call builds its own search with no query and its own listener. The poiSearch field
        // only ends up holding the last one.
        poiSearch = new PoiSearch(SelectCommMapActivity.this, null);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                // Failures count too, so the total still reaches the item count. Example: 3 items
                // with one failed lookup gives a count of 3 and draws 2 markers.
                hasSearchedNumber++;
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                // Only code 1000 adds the item; any other code is shown as a toast with the raw
                // number.
                if (rCode == 1000) {
                    if (poiItem != null) {
                        // Items are appended in the order callbacks arrive, not in the order of
                        // the community items.
                        allPoiList.add(poiItem);
                    }
                } else {
                    ToastUtils.showShort(String.valueOf(rCode));
                }
                // After the last answer the markers are drawn and the camera moves to the first
                // resolved POI at zoom 14.
                if (locationCommunity.items.size() == hasSearchedNumber) {
                    addCommunityMarker();
                    if (!allPoiList.isEmpty()) {
                        PoiItem targetPoiItem = allPoiList.get(0);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(targetPoiItem.getLatLonPoint().getLatitude(), targetPoiItem.getLatLonPoint().getLongitude()), 14f));
                    }
                }
            }
        });
        poiSearch.searchPOIIdAsyn(poiId);
    }

    /**
     * 清理Marker
     */
    private synchronized void clearMarkers() {
        // Removes every community marker from the map and empties the list. invalidate redraws the
        // map without them.
        for (Marker marker : communityMarkerList) {
            marker.remove();
        }
        communityMarkerList.clear();
        aMap.invalidate();
    }

    /**
     * 在地图上点出全城的小区
     */
    private void addCommunityMarker() {
        // Each POI gets a label view rendered to a bitmap as its icon. Markers already on the map
        // are not removed here.
        for (int i = 0; i < allPoiList.size(); i++) {
            View view = View.inflate(this, R.layout.overitem_1, null);
            ((TextView) view.findViewById(R.id.name)).setText(allPoiList.get(i).getTitle());
            Bitmap bitmap = convertViewToBitmap(view);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(new LatLng(allPoiList.get(i).getLatLonPoint().getLatitude(),
                            allPoiList.get(i).getLatLonPoint().getLongitude()))
                    .draggable(false)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(bitmap));
            Marker marker = aMap.addMarker(markerOption);
            // Stores the POI's index in allPoiList; onMarkerClick reads it back.
            marker.setObject(i);
            communityMarkerList.add(marker);
        }
    }

    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size, and layout at that size
        // is needed before the drawing cache holds any pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private void showCityDialog() {
        // The picker is skipped silently when no signed cities are loaded.
        if (allSignedCities == null || allSignedCities.items.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(SelectCommMapActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Set before setText("") so the resulting text-change does not rebuild the
                // suggestion list.
                isSelectCity = true;
                //返回的分别是三个级别的选中位置
                clearMarkers();
                tv_addr.setText("");
                cityId = allSignedCities.items.get(options1).id;
                tv_city.setText(allSignedCities.items.get(options1).name);
                locationCityCode = allSignedCities.items.get(options1).code;
                locationCityName = allSignedCities.items.get(options1).name;
                getLatlon(allSignedCities.items.get(options1).name);
                getSignedCommunityByCityCode();
            }
        }).setContentTextSize(20).setDividerColor(0xffcccccc).setSelectOptions(0).setBackgroundId(0x66000000).build();

        List<String> data = new ArrayList<String>();
        for (CityBean.Items itemText : allSignedCities.items) {
            data.add(itemText.name);
        }
        pvOptions.setPicker(data);
        pvOptions.show();// 弹出选择器
    }

    private void getLatlon(final String name) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only code 1000 moves the camera, to the first geocoded address at zoom 14. Other
                // codes are ignored without a message.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longititude = address.getLatLonPoint().getLongitude();
                        String AdCode = address.getAdcode();//区域编码
                        Log.e("地理编码", AdCode + "");
                        Log.e("纬度latitude", latitude + "");
                        Log.e("经度longititude", longititude + "");
                        LatLng location = new LatLng(latitude, longititude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14f));
                    } else ToastUtils.showShort("地址名出错");
                }
            }
        });
        // The city name serves as both the address and the city to search in.
        GeocodeQuery query = new GeocodeQuery(name.trim(), name.trim());// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求

    }

    private void showPopUpWindow() {
        // The popup is 40 pixels narrower than the search bar and drops below it at offset (20,
        // 20). A background is set together with outside touch so taps outside can dismiss it.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
//设置菜单的宽度
        popupWindow.setWidth(ll_search.getWidth() - 40);
//设置菜单的高度
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
//设置动画效果
        popupWindow.setAnimationStyle(R.style.popup_window_anim);


        ColorDrawable dw = new ColorDrawable(Color.parseColor("#F8F8F8"));

        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(ll_search, 20, 20);
    }

}
