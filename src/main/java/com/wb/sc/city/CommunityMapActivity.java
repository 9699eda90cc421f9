/*
 * Lets the user pick a community on an AMap map and returns it to the calling activity through
 * setResult. Startup is a chain of asynchronous steps: the first location fix (or a failed one)
 * requests the signed cities, that response requests the user's joined communities, and that
 * response requests the current city's signed communities. Each community's POI id is then looked
 * up, and each POI that comes back is added to allPoiList, redrawn as a labelled marker and loaded
 * into the search popup. locationCityCode, allPoiList and locationCommunity are shared across
 * these callbacks. Choosing a marker, a popup row or a city in the picker reads from them.
 */
package com.wb.sc.city;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.adapter.SearchAleadyEnteredCommunityAdapter;
import com.wb.sc.entity.CityBean;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.LocationCommunity;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.CustomOnPoiSearchListener;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.ProgressDialogTools;
import com.wb.sc.util.SensorEventHelper;
import com.wb.sc.util.UserManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CommunityMapActivity extends Activity implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener, LocationSource {
    /**
     * Title put on the own-location marker so it can be told apart from community markers.
     */
    public static final String LOCATION_MARKER_FLAG = "mylocation";
    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    private Marker mLocMarker;
    private Marker detailMarker;
    private TextView mLocationErrText;
    /**
     * Semi-transparent outline colour and nearly transparent fill colour for the location accuracy
     * circle.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    PoiOverlay poiOverlay;
    private PoiSearch poiSearch;
    PopupWindow popupWindow;
    View popupView;
    private LinearLayout ll_search;
    SearchAleadyEnteredCommunityAdapter communityMapSearchAdapter;
    /**
     * Filled and read nowhere in this class.
     */
    HashMap<String, LocationCommunity.LocationCommunityItem> dataMap = new HashMap<>();
    private PoiItem mPoi;
    String poi = "";

    private TextView tv_city;
    private Button btn_search;
    private EditText tv_addr;

    private CityBean allSignedCities = null;
    private String locationCityCode = null;
    private String locationCityName = null;

    /**
     * POIs returned by the per-community POI-id searches, in the order the results arrived.
     * Community markers store their index into this list, and the search button filters it by
     * title.
     */
    List<PoiItem> allPoiList = new ArrayList<>();
    List<PoiItem> signedPoiList = new ArrayList<>();
    /**
     * Becomes true once a fix with a non-null location reaches the map listener. After that, later
     * fixes only move the circle and marker. A fix carrying an error code sets it back to false so
     * the next fix is treated as the first again.
     */
    boolean lcoationSuccess = false;
    /**
     * Makes sure only the first failed fix with an error code requests the signed cities, so
     * repeated failures do not start the request chain again.
     */
    boolean signedCitiesRequested = false;
    /**
     * Latest response from the city-communities request. The popup, marker and dialog handlers
     * match a PoiItem's id against its items' poi field to get the community id and name.
     */
    LocationCommunity locationCommunity;

    /**
     * Markers drawn by addCommunityMarker. They are kept so clearMarkers can remove exactly these
     * and leave the location marker in place.
     */
    List<Marker> communityMarkerList = new ArrayList<>();

    /**
     * Info-window click handler. It reads the marker's Integer object as an index and asks the
     * user to confirm switching to that community.
     */
    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            marker.setTitle("infowindow clicked");
            showChangeDialog((Integer) marker.getObject());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView has to receive each lifecycle callback (create, resume, pause, save,
        // destroy) from the activity. Here it gets the saved state before the map is used.
        mapView.onCreate(savedInstanceState);
        poi = getIntent().getStringExtra("poi");
        initViews();
    }

    private void initViews() {
        findViewById(R.id.ivLeft).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTopTextTitle)).setText("地图选择");
        TextView change = (TextView) findViewById(R.id.btnTopRight);
        change.setOnClickListener(this);
        tv_city = (TextView) findViewById(R.id.tv_city);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_addr = (EditText) findViewById(R.id.tv_addr);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        change.setVisibility(View.VISIBLE);
        init();

        // One popup view and adapter are built here and reused. showPopUpWindow wraps the same
        // view in a new PopupWindow each time.
        popupView = getLayoutInflater().inflate(R.layout.popupwindow_community, null);
        final ListView lsv = (ListView) popupView.findViewById(R.id.lsvMore);
        communityMapSearchAdapter = new SearchAleadyEnteredCommunityAdapter(this);
        lsv.setAdapter(communityMapSearchAdapter);
        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                PoiItem lcs = (PoiItem) communityMapSearchAdapter.getItem(position);
                // Matches the chosen POI to a signed community by POI id. The result carries the
                // community id, its name, its poi, whether the user has already joined it, and the
                // companyProxyRental flag.
                for (LocationCommunity.LocationCommunityItem item : locationCommunity.items) {
                    if (item.poi.equals(lcs.getPoiId())) {
                        Intent intent = new Intent();
                        intent.putExtra("communityId", item.id);
                        intent.putExtra("title", item.name);
                        intent.putExtra("poi", item.poi);
                        intent.putExtra("isEntered", checkIsEntered(item.poi));
                        intent.putExtra("isProxy", item.companyProxyRental);// 将该社区是否允许委任添加进去
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                }
            }
        });
        // The spinner stays up until the first location callback, which dismisses it.
        ProgressDialogTools.showCircleProgress(this, "定位中...");
    }

    /**
     * Only the first call sets up the map. Setting this activity as the LocationSource and
     * enabling the my-location layer makes the map call activate(), which starts location.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        }
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        mLocationErrText = (TextView) findViewById(R.id.location_errInfo_text);
        mLocationErrText.setVisibility(View.GONE);
        // Empty marker added to the map and kept in detailMarker.
        detailMarker = aMap.addMarker(new MarkerOptions());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.setCurrentMarker(mLocMarker);
        }
        // Runs on every resume, including the first one right after onCreate.
        mSensorHelper.registerSensorListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor helper is released and set to null on pause. onResume creates it again,
        // restores the location marker and registers it.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onPause();
        // Stops and destroys the location client. On resume the map can call activate() again,
        // which builds a new one.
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
        // mlocationClient is already null if deactivate ran in onPause.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard before the city picker opens so the keyboard does not cover it.
        if (view.getId() == com.wb.sc.R.id.tv_city) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tv_addr.getWindowToken(), 0);
            showCityDialog();
        } else if (view.getId() == com.wb.sc.R.id.ivLeft) {
            finish();
        } else if (view.getId() == com.wb.sc.R.id.btn_search) {
            // The search only filters POIs already loaded for the current city by substring of
            // their titles. It makes no network request. For example, "花园" matches every loaded
            // POI whose title contains it.
            String searchPoi = tv_addr.getText().toString().trim();
            if (TextUtils.isEmpty(searchPoi)) {
                ToastUtils.showShort("请输入社区名称");
                return;
            }
            List<PoiItem> poiItemsList = new ArrayList<>();
            if (allPoiList != null) {
                for (PoiItem item : allPoiList) {
                    if (item.getTitle().contains(searchPoi)) {
                        poiItemsList.add(item);
                    }
                }
            }
            if (poiItemsList.size() > 0) {
                // Matches replace the popup's rows. If nothing matches, any open popup is closed
                // instead.
                communityMapSearchAdapter.addDatas(poiItemsList);
                showPopUpWindow();
            } else {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ToastUtils.showShort("未搜索到该社区");
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is created only when none exists, so a repeated activate() just swaps the
        // listener and keeps the running client.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // No once-only option is set, so fixes keep arriving and later ones move the accuracy
            // circle and marker.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Every callback dismisses the spinner, so the one shown in initViews closes on the first
        // result, whether or not it succeeded.
        ProgressDialogTools.dismiss();
        if (!lcoationSuccess) {
            // The map listener is null after deactivate(), and such a callback counts as a failure
            // in the branch below.
            if (mListener != null && amapLocation != null) {
                lcoationSuccess = true;
                // A fix counts as good only with error code 0 and a city code, because the city
                // code is used later to look up signed cities and communities.
                if (amapLocation != null && amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(amapLocation.getCityCode())) {
                    mLocationErrText.setVisibility(View.GONE);
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    addCircle(latlng, amapLocation.getAccuracy());// 添加定位精度圆
                    addMarker(latlng);// 添加定位图标
                    // mSensorHelper is set to null in onPause and created again in onResume,
                    // before the location client is started again.
                    mSensorHelper.setCurrentMarker(mLocMarker);// 定位图标旋转
                    // Zoom level 14 is the same city-level view used when moving to a POI or a
                    // geocoded city.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14));
                    locationCityCode = amapLocation.getCityCode();
                    locationCityName = amapLocation.getCity();
                    getSignedCities();
                } else {
                    String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                    Logger.d(errText);
                    mLocationErrText.setVisibility(View.VISIBLE);
                    mLocationErrText.setText(errText);
                    // Resetting the flag lets the next fix go through this first-fix path again.
                    // signedCitiesRequested keeps the city request from being sent again each
                    // time.
                    lcoationSuccess = false;
                    if (!signedCitiesRequested) {
                        signedCitiesRequested = true;
                        getSignedCities();
                    }
                }
            } else {
                ToastUtils.showShort("定位失败");
                // Unlike the error-code path, this path does not check signedCitiesRequested.
                getSignedCities();
            }
        } else {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Only the first-fix path creates mCircle and mLocMarker, and this branch runs
                // only after it has.
                mCircle.setCenter(latlng);
                mCircle.setRadius(amapLocation.getAccuracy());
                mLocMarker.setPosition(latlng);
            }
        }
    }

    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        // The radius is the fix accuracy in metres, so the circle shows how far off the fix may
        // be.
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    //添加定位图标
    private void addMarker(LatLng latlng) {
        // The marker is created once. Later fixes move it with setPosition instead of adding
        // another.
        if (mLocMarker == null) {
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps_locked));
            MarkerOptions options = new MarkerOptions();
            options.icon(des);
            // An anchor of 0.5, 0.5 centres the icon on the coordinate instead of placing its
            // bottom edge there.
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            mLocMarker = aMap.addMarker(options);
            mLocMarker.setTitle(LOCATION_MARKER_FLAG);
        }
    }

    protected void doSearchQueryByPoi(String poi) {
        // Each call makes its own PoiSearch with no query. Several calls can be pending at once,
        // one per community, and they finish in any order.
        poiSearch = new PoiSearch(this, null);
        poiSearch.setOnPoiSearchListener(new CustomOnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                // 1000 is the success code the AMap search callbacks use here. Any other code is
                // shown as a raw number in a toast.
                if (i == 1000) {
                    if (poiItem != null) {
                        allPoiList.add(poiItem);
                        // Each result clears and redraws the markers for the whole list. With
                        // three communities the markers are redrawn three times, ending with one
                        // marker per POI that came back.
                        clearMarkers();
                        addCommunityMarker();

                        // The camera goes to the first POI that arrived, not to the one that just
                        // came back.
                        PoiItem pi = allPoiList.get(0);
                        communityMapSearchAdapter.addDatas(allPoiList);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pi.getLatLonPoint().getLatitude(), pi.getLatLonPoint().getLongitude()), 14));
                    }
                } else {
                    ToastUtils.showShort(String.valueOf(i));
                }
            }
        });
        poiSearch.searchPOIIdAsyn(poi);
    }

    private void clearMarkers() {
        for (Marker m : communityMarkerList) {
            m.remove();
        }
        communityMarkerList.clear();
        // Forces the map to redraw so the removed markers disappear.
        aMap.invalidate();
    }

    private void addCommunityMarker() {
        for (int i = 0; i < allPoiList.size(); i++) {
            // The marker icon is a layout with the community title, drawn to a bitmap. Each POI
            // gets a new view because each icon shows a different title.
            View markerviewGD = View.inflate(this, R.layout.overitem_1, null);
            TextView work = (TextView) markerviewGD.findViewById(R.id.name);
            // 自定义标签
            work.setText(allPoiList.get(i).getTitle());
            // 将layout转成bitmap
            Bitmap bitmap = convertViewToBitmap(markerviewGD);
            MarkerOptions o = new MarkerOptions()
                    .position(new LatLng(allPoiList.get(i).getLatLonPoint().getLatitude(), allPoiList.get(i).getLatLonPoint().getLongitude()))
                    .draggable(false).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker convertPOIMark = aMap.addMarker(o);
            // The marker stores its index into allPoiList. onMarkerClick and the info-window
            // handler read this Integer back, and the own-location marker has none.
            convertPOIMark.setObject(i);
            communityMarkerList.add(convertPOIMark);
        }
    }

    public static Bitmap convertViewToBitmap(View view) {// 将布局转换为bitmap
        // An UNSPECIFIED spec of size 0 lets the view measure to its natural content size. Laying
        // it out at 0,0 with that size gives the drawing cache the exact bounds of the label.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    //获取当前城市已签约的社区
    public void getSignedCommunityByCityCode() {
        // Clears the popup rows before the request, so rows from the previous city are gone even
        // if the request fails.
        communityMapSearchAdapter.clear();
        // locationCityCode is put into the path as it is. It comes from the location fix, the
        // first signed city or the city picker.
        HttpUtils.build(this).load(String.format("/pr/api/v1/cities/%s/communities", locationCityCode)).get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // Both outcomes clear the POI list and its markers before anything new is loaded,
                // so switching cities never mixes communities from two cities.
                allPoiList.clear();
                clearMarkers();
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                ProgressDialogTools.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.d("城市签约小区列表：" + response);
                ProgressDialogTools.dismiss();
                allPoiList.clear();
                clearMarkers();
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                locationCommunity = new Gson().fromJson(response, LocationCommunity.class);
                // Sends one POI-id search per signed community. Markers and popup rows appear only
                // as those asynchronous results return.
                if (locationCommunity != null && !locationCommunity.empty) {
                    for (LocationCommunity.LocationCommunityItem item : locationCommunity.items) {
                        doSearchQueryByPoi(item.poi);
                    }
                }
            }
        });
    }

    private void addSearchMarker(LatLng latLng, PoiItem item) {
        MarkerOptions o = new MarkerOptions().position(latLng).title(item.getTitle());
        Marker mk = aMap.addMarker(o);
        // The marker stores the PoiItem itself, not an index, so onMarkerClick's Integer check
        // ignores it.
        mk.setObject(item);
    }

    private void showChangeDialog(int index) {
        // The index comes from the marker's object but is used to index signedPoiList.
        final PoiItem itemData = signedPoiList.get(index);
        for (final LocationCommunity.LocationCommunityItem item : locationCommunity.items) {
            if (item.poi.equals(itemData.getPoiId())) {
                AlertDialog.Builder ab = new AlertDialog.Builder(this);
                ab.setTitle("提示");
                ab.setMessage("是否要切换到社区：" + item.name);
                ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("communityId", item.id);
                        intent.putExtra("title", item.name);
                        intent.putExtra("poi", item.poi);
                        // Unlike the marker and popup paths, this result also carries disablePost
                        // and disableComment, and leaves out isEntered.
                        intent.putExtra("disablePost", item.disablePost);
                        intent.putExtra("disableComment", item.disableComment);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                ab.show();
                break;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 定位图标等没有社区索引的标记不处理
        if (!(marker.getObject() instanceof Integer)) {
            return true;
        }
        // The stored index is valid while the markers and allPoiList are rebuilt together, since
        // each POI result clears and redraws every marker.
        PoiItem itemData = allPoiList.get((int) marker.getObject());
        // If no signed community has this POI id, no dialog is shown and the click is still
        // handled.
        for (final LocationCommunity.LocationCommunityItem item : locationCommunity.items) {
            if (item.poi.equals(itemData.getPoiId())) {
                AlertDialog.Builder ab = new AlertDialog.Builder(this);
                ab.setTitle("提示");
                ab.setMessage("是否要切换到社区:" + item.name);
                ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("communityId", item.id);
                        intent.putExtra("title", item.name);
                        intent.putExtra("poi", item.poi);
                        intent.putExtra("isEntered", checkIsEntered(item.poi));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                ab.show();
                break;
            }
        }
        return true;
    }

    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;

    private void startLocation() {
        // Creates a second client, separate from mlocationClient, using the application context
        // and the options from getDefaultOption. It reports to the same onLocationChanged.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        // The timeout and interval are in milliseconds: 30 seconds per network request and a fix
        // every 10 seconds.
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(10000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        // Continuous location mode, so fixes keep coming until the client is stopped.
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    private void showPopUpWindow() {
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the x offset of 20 below, the width of ll_search minus 40 leaves a
        // 20-pixel margin on each side. A 700-pixel bar gives a 660-pixel popup starting 20 pixels
        // in.
        popupWindow.setWidth(ll_search.getWidth() - 40);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#F8F8F8"));
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(ll_search, 20, 20);
    }

    /**
     * 获取平台已签约的城市
     */
    public void getSignedCities() {
        HttpUtils.build(this).load("/pr/api/v1/cities").get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                Logger.d("getSignedCities onError");
                e.printStackTrace();
                ProgressDialogTools.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.d("getSignedCities onResponse：" + response);
                // The city shown is the signed city whose code equals the located city code. If no
                // signed city matches, the raw located city name is shown.
                allSignedCities = new Gson().fromJson(response, CityBean.class);
                boolean isCurrentCityExists = false;
                if (allSignedCities != null && allSignedCities.items != null && allSignedCities.items.size() > 0) {
                    for (CityBean.Items cb : allSignedCities.items) {
                        if (!TextUtils.isEmpty(locationCityCode)) {
                            if (cb.code.equals(locationCityCode)) {
                                tv_city.setText(cb.name);
                                isCurrentCityExists = true;
                                break;
                            }
                        }
                    }
                }
                if (!isCurrentCityExists) {
                    tv_city.setText(locationCityName);
                }
                // 没有定位到城市时，取第一个签约城市进行地图城市定位
                if (TextUtils.isEmpty(locationCityCode) && allSignedCities != null && allSignedCities.items != null && !allSignedCities.items.isEmpty()) {
                    CityBean.Items cb = allSignedCities.items.get(0);
                    tv_city.setText(cb.name);
                    CommunityMapActivity.this.locationCityCode = cb.code;
                    locationCityName = cb.name;
                    getLatlon(locationCityName);
                } else if (!TextUtils.isEmpty(locationCityCode)) {
                    // Matches the located code against the signed cities again and sets the same
                    // label as the loop above.
                    boolean isContained = false;
                    if (allSignedCities != null && allSignedCities.items.size() > 0) {
                        for (CityBean.Items cb : allSignedCities.items) {
                            if (!TextUtils.isEmpty(locationCityCode)) {
                                if (cb.code.equals(locationCityCode)) {
                                    tv_city.setText(cb.name);
                                    isContained = true;
                                }
                            }
                        }
                    }

                    if (!isContained) {
                        tv_city.setText(locationCityName);
                    }
                }
                // Runs on every successful response, so the joined and city-community requests
                // follow even when no city was found.
                getAllJoinCommunity();
            }
        });
    }

    private String[] datas = {"选择1", "选择2", "选择3", "选择4", "选择5"};

    private void showCityDialog() {
        // The picker cannot open until the signed-city list has loaded.
        if (allSignedCities == null || allSignedCities.items.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_addr.setText("");
                tv_city.setText(allSignedCities.items.get(options1).name);
                locationCityCode = allSignedCities.items.get(options1).code;
                locationCityName = allSignedCities.items.get(options1).name;
                getLatlon(allSignedCities.items.get(options1).name);
                getSignedCommunityByCityCode();
            }
        }).setContentTextSize(20).setDividerColor(0xFFCCCCCC).setSelectOptions(0).setBackgroundId(0x66000000).build();
        List<String> poiItemList = new ArrayList<>();
        for (CityBean.Items poiItem : allSignedCities.items) {
            poiItemList.add(poiItem.name);
        }
        pvOptions.setPicker(poiItemList);
        pvOptions.show();
    }

    private void getLatlon(final String cityName) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {// 转换正常
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {

                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//得到纬度
                        double longititude = address.getLatLonPoint().getLongitude();//得到经度
                        String adcode = address.getAdcode();//得到区域编码
                        Log.e("地理编码", adcode + "");
                        Log.e("纬度latitude", latitude + "");
                        Log.e("经度longititude", longititude + "");

                        LatLng latLng = new LatLng(latitude, longititude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                    } else {
                        ToastUtils.showShort("地址名出错");
                    }
                }
            }
        });
        //用地址名和城市构造GeocodeQuery对象
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), cityName.trim());
        //地理编码查询异步接口
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Limits the joined-community retry to one restart of the request chain.
     */
    private boolean joinedRetried;

    //获取用户已加入的社区
    private void getAllJoinCommunity() {
        // This spinner is dismissed by the city-communities callbacks, or by this request's own
        // error handler.
        ProgressDialogTools.showCircleProgress(this, "搜索中...");
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/communities", UserManager.getUserBean().id)).get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.d("getAllJoinCommunity onError");
                e.printStackTrace();
                // On the first failure the chain restarts once from the signed-city request, which
                // leads back to this call; a second failure ends it.
                if (!joinedRetried) {
                    joinedRetried = true;
                    getSignedCities();
                }
                ProgressDialogTools.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.d("getAllJoinCommunity onResponse：" + response);
                // The joined communities are stored in the shared LoginManager field that
                // checkIsEntered reads. The result extras then say whether the user has already
                // joined the chosen community.
                LoginManager.communityBean = new Gson().fromJson(response, CommunityBean.class);
                getSignedCommunityByCityCode();
            }
        });
    }

    private List<PoiItem> addressList = new ArrayList<>();

    /**
     * Returns true only when a joined community has the same poi value. If nothing has been loaded
     * or the list is empty, it returns false.
     */
    private boolean checkIsEntered(String poi) {
        if (LoginManager.communityBean == null || LoginManager.communityBean.items.size() == 0) {
            return false;
        } else {
            for (CommunityBean.Items item : LoginManager.communityBean.items) {
                if (item.poi.equals(poi)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses any spinner still showing so it does not stay on screen after the activity
        // finishes.
        ProgressDialogTools.dismiss();
    }
}
