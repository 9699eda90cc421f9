/*
 * Shows one house-rental listing, loaded by the id passed in the intent, and lets the viewer act
 * on it as either its publisher or an applicant. init, a refresh event or a new intent calls
 * getRentalDetail. Its response is parsed into houserentalDetailBean and passed to renderData,
 * where renderBooleFlg first derives the role and status flags that the button, contact and
 * applicant renderers then read. Sections are appended to llRequest, so each reload must clear it
 * first, and refreshCurrentPage does that. Cancel and confirm actions either call the server or
 * open other screens. A static 2D map centres on the community found by a POI id lookup.
 */
package com.wb.sc.activity.houserental;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.ViewPagerActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HouserentalDetailBean;
import com.wb.sc.event.EventHosuerentalDetailRefresh;
import com.wb.sc.event.EventHouserentalList;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.util.CustomOnPoiSearchListener;
import com.wb.sc.util.SensorEventHelper;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.bgabanner.BGABanner;
import com.wb.sc.widget.bgabanner.BGALocalImageSize;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the marker click listener so initMap can register the activity itself with the map.
 */
public class HouserentalDetailActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.bgaBanner)
    BGABanner bgaBanner;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_build_type)
    TextView tvBuildType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.tv_turn)
    TextView tvTurn;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.mapContainer)
    LinearLayout mapContainer;
    @BindView(R.id.ll_request)
    LinearLayout llRequest;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Listing id from the intent extra. It is the only input to every request path below and is
     * replaced in onNewIntent.
     */
    private String id;
    /**
     * Parsed server response. It is null between a refresh and the next successful load, and the
     * render methods dereference it without checks, so they run only from the success callback.
     */
    private HouserentalDetailBean houserentalDetailBean;
    /**
     * True when the listing publisher's id equals the signed-in user's id.
     */
    private boolean isPublisher;
    private boolean isInPublish;
    /**
     * True when answers are absent or the server marks them as empty.
     */
    private boolean isEmptyRequests;
    /**
     * True when one of the answers was submitted by the signed-in user.
     */
    private boolean isInRequestQueue;
    private boolean isFixedRenter;
    private boolean isFinished;
    /**
     * True when there are no payment orders. When both this and isEmptyRequests are true, the
     * applicant section is hidden entirely.
     */
    private boolean isPaymentorderEmpty;
    /**
     * Applicant picked by the publisher in the list. conConfirmButtonClick only shows a toast
     * while it is null, and refreshCurrentPage resets it.
     */
    private HouserentalDetailBean.Answers.Item confirmItem = null;
    /**
     * Copied from the response. When set, the publisher gets no confirm bar, applicant rows are
     * not selectable, and the contact block may show company details.
     */
    private boolean isCompanyProxy;
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    /**
     * Created in initMap and discarded in onPause, so onResume finds it non-null only before the
     * first pause.
     */
    private SensorEventHelper mSensorHelper;
    private PoiItem mPoi;
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate with the saved state before initMap asks it for the
        // AMap instance.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_detail;
    }

    @Override
    protected void init() {
        // Only the id is read from the intent; everything else comes from the detail request
        // started below.
        id = getIntent().getStringExtra("id");
        tvTopTextTitle.setText("房屋租赁");
        ivLeft.setImageResource(R.drawable.back_new);
        // The top-right action starts hidden with the publisher's cancel text. renderButtonStatus
        // shows it once the role is known and relabels it for an applicant.
        btnTopRight.setVisibility(View.GONE);
        btnTopRight.setText("取消出租");
        getRentalDetail();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only this event type triggers a reload here; other events are left to the base class.
        if (event instanceof EventHosuerentalDetailRefresh) {
            refreshCurrentPage();
        }
    }

    // 保存地图状态，实现地图生命周期管理
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 在activity执行onResume时必须调用mapView.onResume()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    // 在activity执行onPause时必须调用mapView.onPause()，实现地图生命周期管理
    @Override
    protected void onPause() {
        super.onPause();
        // The helper is released entirely rather than paused, and its marker reference is cleared
        // first.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onPause();
    }

    // 在activity执行onDestroy时必须调用mapView.onDestroy()，实现地图生命周期管理
    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the id read next belongs to the
        // newly requested listing. The reload then clears the old listing's sections.
        setIntent(intent);
        id = getIntent().getStringExtra("id");
        refreshCurrentPage();
    }

    private void initMap() {
        // The guard keeps the listener and UI settings from being applied twice if initMap runs
        // again. The sensor helper and the marker below are still recreated on every call.
        if (aMap == null) {
            //初始化地图，把MapView得到的AMap对象返回。
            aMap = mapView.getMap();

            //设置标记监听
            aMap.setOnMarkerClickListener(this);

            //设置定位按钮不显示
            aMap.getUiSettings().setMyLocationButtonEnabled(false);

            //设置地图不允许定位
            aMap.setMyLocationEnabled(false);

            //设置缩放按钮不显示
            aMap.getUiSettings().setZoomControlsEnabled(false);


            //是否允许所有手势操作
            aMap.getUiSettings().setAllGesturesEnabled(false);
        }
        // The helper is registered immediately here, separately from onResume.
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // Adds a marker built from default options and keeps it in detailMarker. The community
        // marker from the POI search is a separate one, held in marker.
        detailMarker = aMap.addMarker(new MarkerOptions());
    }

    private void refreshCurrentPage() {
        // All derived flags and the selected applicant are reset so nothing from the previous
        // response carries into the next render or a confirm click.
        isPublisher = false;
        isInPublish = false;
        isEmptyRequests = false;
        isInRequestQueue = false;
        isFixedRenter = false;
        isFinished = false;
        isPaymentorderEmpty = false;
        houserentalDetailBean = null;
        confirmItem = null;
        // The render methods append to llRequest, so without this clear a reload would show every
        // section twice.
        llRequest.removeAllViews();
        llRequest.invalidate();
        getRentalDetail();
    }

    @OnClick({R.id.btn_confirm, R.id.btnTopRight, R.id.ivLeft})
    public void onViewClicked(View view) {
        // The ids match the three views named in the annotation; any other id falls through and
        // nothing happens.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                showCancleRentalDialog();
                break;
            case R.id.btn_confirm:
                conConfirmButtonClick();
                break;
        }
    }

    private void conConfirmButtonClick() {
        // Applicant path: the listing is published, the viewer is not the publisher and has not
        // applied yet. This matches the case where renderButtonStatus shows the confirm bar with
        // the apply text.
        if (isInPublish && !isPublisher && !isInRequestQueue) {
            Intent intent = new Intent(this, HouserentalRequestRentActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        } else if (isInPublish && isPublisher && !isEmptyRequests) {
            if (confirmItem == null) {
                ToastUtils.showShort("请选择一个求租者");
            } else {
                Intent intent = new Intent(this, HouserentalConfirmRentActivity.class);
                intent.putExtra("data", new Gson().toJson(confirmItem));
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        }
    }

    /**
     * One dialog serves both roles. isPublisher picks the message and, on confirm, decides whether
     * the whole listing is deleted or only the viewer's application is withdrawn.
     */
    private void showCancleRentalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //        设置对话框的标题
        builder.setTitle("提示");
//        设置对话框的内容
        builder.setMessage(isPublisher ? "您确定要取消出租吗?" : "您确定要取消租房吗?");
//        设置对话框的按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the request starts, so the progress dialog is the
                // only one showing.
                dialog.dismiss();
                if (isPublisher) {
                    cancelRentalByPublisher();
                } else {
                    cancelRentalByRenter();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void getRentalDetail() {
        showProgressDialog();
        // GET on the listing path built from the field id. Inside these callbacks the parameter
        // named id is the int request id and hides the field.
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/houseRentals/%s", id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("查询失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        houserentalDetailBean = new Gson().fromJson(response, HouserentalDetailBean.class);
                        // Gson returns null for an empty body, and that case is treated the same
                        // as a failed query.
                        if (houserentalDetailBean == null) {
                            ToastUtils.showShort("查询失败");
                        } else {
                            renderData();
                        }
                    }
                });
    }

    //取消房屋租赁发布
    private void cancelRentalByPublisher() {
        showProgressDialog();
        // DELETE on the same listing path removes the whole listing. Any response that reaches
        // onResponse counts as success: the list screen is told to reload and this screen closes.
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/houseRentals/%s", id))
                .delete(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("取消失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        EventBus.getDefault().post(new EventHouserentalList());
                        finish();
                    }
                });

    }

    //取消租房
    private void cancelRentalByRenter() {
        showProgressDialog();
        // POST to the cancelAnswer sub-path withdraws the viewer's own application. The listing
        // still exists, so the page reloads instead of closing. If the server dropped the answer,
        // isInRequestQueue turns false and the apply button returns.
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/houseRentals/%s/cancelAnswer", id))
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("取消失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        EventBus.getDefault().post(new EventHouserentalList());
                        refreshCurrentPage();
                    }
                });

    }

    private void renderData() {
        // The flags must be computed first because every renderer after them reads them. The
        // remaining calls append sections to llRequest in display order, so changing their order
        // changes the screen.
        renderBooleFlg();
        renderButtonStatus();
        renderBanner();
        renderHouseInfo();//图标下的出租信息
        renderOpenHomeTime();//看房时间
        renderHouseDesc();//租房详情
        renderContact();//联系人
        renderRenterList();
        // The map lookup runs only when the community carries a POI id; otherwise the map keeps
        // whatever it already showed.
        if (houserentalDetailBean.getCommunity() != null && houserentalDetailBean.getCommunity().getPoi() != null) {
            doSearchQueryByPoi(houserentalDetailBean.getCommunity().getPoi());
        }
    }

    private void renderBooleFlg() {
        // Expects a publisher and a signed-in user bean to be present. The ids are compared as
        // strings with equals.
        isPublisher = houserentalDetailBean.getPublisher().getId().equals(UserManager.getUserBean().id);
        // Status values used in this method are 0 for published, 1 for a fixed renter and 2 for
        // finished. No other value sets any of these three flags.
        isInPublish = houserentalDetailBean.getStatus() == 0;
        // Uses the server's empty marker rather than counting items.
        isEmptyRequests = houserentalDetailBean.getAnswers() == null || houserentalDetailBean.getAnswers().getEmpty();
        isPaymentorderEmpty = houserentalDetailBean.getPaymentOrders() == null || houserentalDetailBean.getPaymentOrders().size() == 0;
        isInRequestQueue = false;//求租者队列中否
        if (houserentalDetailBean.getAnswers() != null) {
            // Linear scan that stops at the first answer whose answering user is the viewer.
            // renderRenterList repeats the same match to find that row.
            for (HouserentalDetailBean.Answers.Item item : houserentalDetailBean.getAnswers().getItems()) {
                if (item.getAnswer().getId().equals(UserManager.getUserBean().id)) {
                    isInRequestQueue = true;
                    break;
                }
            }
        }
        isFixedRenter = houserentalDetailBean.getStatus() == 1;//是否已经选定租房人
        isFinished = houserentalDetailBean.getStatus() == 2;//是否完结交易，出租房转让完成
        isCompanyProxy = houserentalDetailBean.getCompanyProxy();
    }

    /**
     * Sets only the visibility of the top-right action and the bottom confirm bar, plus their
     * texts. Example: a publisher with status 0, three applications and no company proxy gets both
     * the cancel action and the rent-to-them button. Any status other than 0 hides both, for
     * either role.
     */
    private void renderButtonStatus() {
        if (isPublisher) {
            if (isInPublish) {
                if (isEmptyRequests) {
                    btnTopRight.setVisibility(View.VISIBLE);
                    llConfirm.setVisibility(View.GONE);
                } else if (isCompanyProxy) {
                    btnTopRight.setVisibility(View.VISIBLE);
                    llConfirm.setVisibility(View.GONE);
                } else {
                    btnTopRight.setVisibility(View.VISIBLE);
                    llConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("出租给TA");
                }
            } else {
                btnTopRight.setVisibility(View.GONE);
                llConfirm.setVisibility(View.GONE);
            }
        } else {
            if (isInPublish) {
                // An applicant who has not applied gets the apply button. One who has applied gets
                // the top action relabelled for withdrawing.
                if (!isInRequestQueue) {
                    btnTopRight.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("我要租房");
                } else {
                    btnTopRight.setVisibility(View.VISIBLE);
                    btnTopRight.setText("取消租房");
                    llConfirm.setVisibility(View.GONE);
                }
            } else {
                btnTopRight.setVisibility(View.GONE);
                llConfirm.setVisibility(View.GONE);
            }
        }
    }

    private void renderBanner() {
        // Both a null and an empty image list fall back to the default house picture.
        if (houserentalDetailBean.getAbsoluteHouseRentalImages() != null && houserentalDetailBean.getAbsoluteHouseRentalImages().size() != 0) {
            // Auto-play is enabled only with two or more images, so a single image stays still.
            bgaBanner.setAutoPlayAble(houserentalDetailBean.getAbsoluteHouseRentalImages().size() > 1);
            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    // A failed load shows the default house picture instead.
                    Picasso.with(HouserentalDetailActivity.this).load(model).error(R.drawable.default_house).into(itemView);
                }
            });
            bgaBanner.setData(houserentalDetailBean.getAbsoluteHouseRentalImages(), null);
            bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                    // The URL list is copied into an array because the viewer screen gets a
                    // String[] extra. The tapped position is sent too, so the viewer opens on the
                    // same image.
                    String[] imageUrls = new String[houserentalDetailBean.getAbsoluteHouseRentalImages().size()];
                    houserentalDetailBean.getAbsoluteHouseRentalImages().toArray(imageUrls);

                    Intent intent = new Intent(HouserentalDetailActivity.this, ViewPagerActivity.class);
                    intent.putExtra("data", imageUrls);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });
        } else {

            // Without images, the banner is fed the default drawable through a BGALocalImageSize,
            // and the adapter loads that same drawable into each item.
            BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
            bgaBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.default_house);

            bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Picasso.with(HouserentalDetailActivity.this).load(R.drawable.default_house).into(itemView);
                }
            });
        }
    }

    private void renderHouseInfo() {
        // A non-empty confirmed rent takes precedence over the asking rent. With rent 2000 and
        // confirmRent 1800 the text is 1800元/月. With an empty or null confirmRent it is 2000元/月.
        tvRentMoney.setText(TextUtils.isEmpty(houserentalDetailBean.getConfirmRent()) ? houserentalDetailBean.getRent() + "元/月" : houserentalDetailBean.getConfirmRent() + "元/月");
        tvBuildType.setText(houserentalDetailBean.getHouse().getHouseType());
        // Area and floor are concatenated with their units, so a null value shows as the word null
        // followed by the unit.
        tvArea.setText(houserentalDetailBean.getHouse().getArea() + "平米");
        tvDecoration.setText(houserentalDetailBean.getRenovation());
        tvTurn.setText(houserentalDetailBean.getHouse().getOrientation());
        tvFloor.setText(houserentalDetailBean.getHouse().getFloor() + "楼");

    }

    private void renderOpenHomeTime() {
        // Each section is a chapter title view followed by a content view, both inflated without a
        // parent and appended to llRequest, so they take the container's default layout params.
        View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
        View view = LayoutInflater.from(this).inflate(R.layout.item_desc, null);
        TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        textView.setText("看房时间");
        tv_desc.setText(houserentalDetailBean.getOpenHomeTime());
        llRequest.addView(titleView);
        llRequest.addView(view);
    }

    private void renderHouseDesc() {
        View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
        View view = LayoutInflater.from(this).inflate(R.layout.item_desc, null);
        TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        textView.setText("租房详情");
        // An empty or null description is replaced by placeholder text.
        tv_desc.setText(TextUtils.isEmpty(houserentalDetailBean.getDescription()) ? "暂无详情~" : houserentalDetailBean.getDescription());
        llRequest.addView(titleView);
        llRequest.addView(view);
    }

    /**
     * The chat and call icons carry their target in the view tag, and their click listeners read
     * it from there later.
     */
    private void renderContact() {
        View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
        TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
        textView.setText("联系人");
        View view = LayoutInflater.from(this).inflate(R.layout.item_houserental_contact, null);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.ivHead);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        ImageView iv_chat = (ImageView) view.findViewById(R.id.iv_chat_server);
        ImageView iv_call = (ImageView) view.findViewById(R.id.iv_call_server);
        // The company contact is used only when the listing is proxied and a default contact
        // exists. A proxied listing without one falls back to the publisher branch.
        if (houserentalDetailBean.getCompanyProxy() && houserentalDetailBean.getCompanyDefaultContacts() != null) {
            iv_chat.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
            tv_name.setText(houserentalDetailBean.getCompany().getName());
            tv_address.setText(houserentalDetailBean.getCompanyDefaultContacts().getName());
            iv_chat.setTag(houserentalDetailBean.getCompanyDefaultContacts().getImUserName());
            iv_call.setTag(houserentalDetailBean.getCompanyDefaultContacts().getMobile());
            if (TextUtils.isEmpty(houserentalDetailBean.getCompanyDefaultContacts().getAbsoluteLogoPath())) {
                Picasso.with(this).load(R.drawable.default_head).into(iv_logo);
            } else {
                Picasso.with(this).load(houserentalDetailBean.getCompanyDefaultContacts().getAbsoluteLogoPath()).error(R.drawable.default_head).into(iv_logo);
            }
        } else {
            HouserentalDetailBean.Publisher publisher = houserentalDetailBean.getPublisher();
            // A publisher viewing their own listing gets no chat or call icons.
            iv_chat.setVisibility(isPublisher ? View.GONE : View.VISIBLE);
            iv_call.setVisibility(isPublisher ? View.GONE : View.VISIBLE);
            tv_name.setText(publisher.getName());
            // In this branch the second line shows the house detail address instead of a contact
            // name.
            tv_address.setText(houserentalDetailBean.getHouseDetail().getDetailInfo());
            if (TextUtils.isEmpty(publisher.getAbsoluteLogoPath())) {
                Picasso.with(this).load(R.drawable.default_head).into(iv_logo);
            } else {
                Picasso.with(this).load(publisher.getAbsoluteLogoPath()).error(R.drawable.default_head).into(iv_logo);
            }
            iv_chat.setTag(publisher.getImUserName());
            iv_call.setTag(publisher.getMobile());
        }

        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag, such as a missing IM user name, makes the tap do nothing.
                if (v.getTag() != null) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("userId", (String) v.getTag());
                    activity.startActivity(intent);
                }
            }
        });
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        llRequest.addView(titleView);
        llRequest.addView(view);
        final View space = new View(this);
    }

    /**
     * Builds at most one of three applicant layouts: the viewer's own application, every
     * application for the publisher of a published listing, or the first application with its
     * payment orders for the publisher once a renter is fixed or the deal is finished.
     */
    private void renderRenterList() {
        if (isEmptyRequests && isPaymentorderEmpty) {
            //求租列表为空&&订单列表为空,不显示
        } else {
            //可显示
            if (!isPublisher && isInRequestQueue) {
                //求租者已提交申请，显示求租记录
                HouserentalDetailBean.Answers.Item item = null;
                // Finds the viewer's own application again by matching the answering user's id
                // with the signed-in user's id.
                if (houserentalDetailBean.getAnswers() != null) {
                    for (HouserentalDetailBean.Answers.Item loopItem : houserentalDetailBean.getAnswers().getItems()) {
                        if (loopItem.getAnswer().getId().equals(UserManager.getUserBean().id)) {
                            item = loopItem;
                            break;
                        }
                    }
                }
                if (item != null) {
                    View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
                    TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
                    textView.setText("求租记录");
                    llRequest.addView(titleView);


                    View view = LayoutInflater.from(this).inflate(R.layout.item_houserental_renter, null);
                    ImageView iv_logo = (ImageView) view.findViewById(R.id.ivHead);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                    TextView tv_duration = (TextView) view.findViewById(R.id.tv_duration);
                    ImageView iv_chat = (ImageView) view.findViewById(R.id.iv_chat_server);
                    ImageView iv_call = (ImageView) view.findViewById(R.id.iv_call_server);
                    ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                    View view_divider = view.findViewById(R.id.view_divider);
                    LinearLayout ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
                    llRequest.addView(view);
                    // A 10dp blank view separates this row from whatever is added after it.
                    View space = new View(this);
                    LinearLayout.LayoutParams lpSpace = new LinearLayout.LayoutParams(-1, -2);
                    lpSpace.height = SizeUtils.dp2px(10);
                    space.setLayoutParams(lpSpace);
                    llRequest.addView(space);
                    if (TextUtils.isEmpty(item.getAnswer().getAbsoluteLogoPath())) {
                        Picasso.with(this).load(R.drawable.default_head).into(iv_logo);
                    } else {
                        Picasso.with(this).load(item.getAnswer().getAbsoluteLogoPath()).error(R.drawable.default_head).into(iv_logo);
                    }
                    tv_name.setText(item.getContacts());
                    tv_date.setText(item.getCreateTime());
                    tv_money.setText("￥" + item.getRent());
                    tv_duration.setText(item.getDuration() + "个月");
                    // The applicant sees no chat, call or selection icons on their own record,
                    // even though listeners are attached to those hidden views below.
                    iv_chat.setVisibility(View.GONE);
                    iv_call.setVisibility(View.GONE);
                    iv_select.setVisibility(View.GONE);


                    iv_chat.setTag(item.getAnswer().getImUserName());
                    iv_call.setTag(item.getAnswer().getMobile());
                    iv_chat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ChatActivity.class);
                            intent.putExtra("userId", (String) v.getTag());
                            activity.startActivity(intent);
                        }
                    });
                    iv_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

                    // Once the listing has left the published state, the row switches to the
                    // confirmed rent and lists the orders this viewer pays.
                    if (!isInPublish && (isFixedRenter || isFinished)) {
                        //已过定租或过了完结状态
                        tv_money.setText("￥" + houserentalDetailBean.getConfirmRent());
                        if (houserentalDetailBean.getPaymentOrders() != null && houserentalDetailBean.getPaymentOrders().size() > 0) {
                            view_divider.setVisibility(View.VISIBLE);


                            for (int i = 0; i < houserentalDetailBean.getPaymentOrders().size(); i++) {
                                HouserentalDetailBean.PaymentOrder paymentOrder = houserentalDetailBean.getPaymentOrders().get(i);

                                // Orders with a different payer are skipped, so the applicant sees
                                // only their own.
                                if (!paymentOrder.getPayerId().equals(UserManager.getUserBean().id)) {
                                    continue;
                                }
                                View orderView = LayoutInflater.from(this).inflate(R.layout.item_houserental_order, null);
                                ll_order.addView(orderView);

                                // The divider test uses the position in the full order list, not
                                // among the shown orders. With two orders where only the first is
                                // the viewer's, that order still gets a divider after it.
                                if (i < houserentalDetailBean.getPaymentOrders().size() - 1) {
                                    View divider = new View(this);
                                    divider.setBackgroundColor(getResources().getColor(R.color.line_color));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                                    lp.height = SizeUtils.dp2px(0.5f);
                                    divider.setLayoutParams(lp);
                                    ll_order.addView(divider);
                                }


                                TextView tv_month = (TextView) orderView.findViewById(R.id.tv_month);
                                TextView tv_begin_end = (TextView) orderView.findViewById(R.id.tv_begin_end);
                                TextView tv_status = (TextView) orderView.findViewById(R.id.tv_status);
                                TextView tv_month_money = (TextView) orderView.findViewById(R.id.tv_month_money);
                                tv_month.setText(paymentOrder.getTitle());
                                tv_month_money.setText(paymentOrder.getMoney());

                                // Status 0 is shown as awaiting payment; any other status counts
                                // as paid.
                                if (paymentOrder.getStatus() == 0) {
                                    tv_month_money.setTextColor(Color.parseColor("#003700"));
                                    tv_status.setText("待支付");
                                } else {
                                    tv_month_money.setTextColor(Color.parseColor("#151515"));
                                    tv_status.setText("已支付");
                                }

                                // The order id is carried in the tag and passed to the order
                                // detail screen on tap.
                                orderView.setTag(paymentOrder.getId());
                                orderView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                                        intent.putExtra("orderId", (String) v.getTag());
                                        activity.startActivity(intent);
                                    }
                                });
                            }
                        }

                    }
                }
            } else if (isPublisher && isInPublish) {
                //发布者,房屋租赁处于发布状态
                if (houserentalDetailBean.getAnswers() != null && houserentalDetailBean.getAnswers().getItems().size() != 0) {


                    View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
                    TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
                    textView.setText("求租记录");
                    llRequest.addView(titleView);

                    // Adds one row plus a 10dp spacer per application, all appended to llRequest
                    // after the earlier sections.
                    for (HouserentalDetailBean.Answers.Item item : houserentalDetailBean.getAnswers().getItems()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_houserental_renter, null);

                        FrameLayout fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
                        ImageView iv_logo = (ImageView) view.findViewById(R.id.ivHead);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                        TextView tv_duration = (TextView) view.findViewById(R.id.tv_duration);
                        ImageView iv_chat = (ImageView) view.findViewById(R.id.iv_chat_server);
                        ImageView iv_call = (ImageView) view.findViewById(R.id.iv_call_server);
                        ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                        View view_divider = view.findViewById(R.id.view_divider);
                        LinearLayout ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
                        llRequest.addView(view);

                        View space = new View(this);
                        LinearLayout.LayoutParams lpSpace = new LinearLayout.LayoutParams(-1, -2);
                        lpSpace.height = SizeUtils.dp2px(10);
                        space.setLayoutParams(lpSpace);
                        llRequest.addView(space);
                        if (TextUtils.isEmpty(item.getAnswer().getAbsoluteLogoPath())) {
                            Picasso.with(this).load(R.drawable.default_head).into(iv_logo);
                        } else {
                            Picasso.with(this).load(item.getAnswer().getAbsoluteLogoPath()).error(R.drawable.default_head).into(iv_logo);
                        }
                        tv_name.setText(item.getContacts());
                        tv_date.setText(item.getCreateTime());
                        tv_money.setText("￥" + item.getRent());
                        tv_duration.setText(item.getDuration() + "个月");
                        // In this branch the publisher can chat with or call every applicant.
                        iv_chat.setVisibility(View.VISIBLE);
                        iv_call.setVisibility(View.VISIBLE);
                        iv_select.setVisibility(View.GONE);


                        iv_chat.setTag(item.getAnswer().getImUserName());
                        iv_call.setTag(item.getAnswer().getMobile());
                        iv_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ChatActivity.class);
                                intent.putExtra("userId", (String) v.getTag());
                                activity.startActivity(intent);
                            }
                        });
                        iv_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });


                        // Rows become selectable only for a published listing that is not
                        // company-proxied.
                        if (isInPublish && !isCompanyProxy) {
                            //房屋租赁处于发布状态
                            fl_container.setTag(item);
                            fl_container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selection is single. Every iv_select found under any child
                                    // of llRequest is hidden first, and children without one, such
                                    // as titles and spacers, return null and are skipped. The
                                    // tapped view is fl_container, so iv_select must sit inside it
                                    // in the row layout.
                                    for (int i = 0; i < llRequest.getChildCount(); i++) {
                                        View view = llRequest.getChildAt(i);
                                        ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                                        if (iv_select != null) {
                                            iv_select.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                    ImageView iv_select = (ImageView) v.findViewById(R.id.iv_select);
                                    iv_select.setVisibility(View.VISIBLE);
                                    // The tapped application becomes the one the confirm button
                                    // sends to the confirm-rent screen.
                                    confirmItem = (HouserentalDetailBean.Answers.Item) v.getTag();
                                }
                            });
                        } else if (isFixedRenter) {
                            //房屋租赁处于定租状态
                            tv_money.setText("￥" + houserentalDetailBean.getConfirmRent());
                            if (houserentalDetailBean.getPaymentOrders() != null && houserentalDetailBean.getPaymentOrders().size() > 0) {
                                view_divider.setVisibility(View.VISIBLE);


                                for (int i = 0; i < houserentalDetailBean.getPaymentOrders().size(); i++) {
                                    HouserentalDetailBean.PaymentOrder paymentOrder = houserentalDetailBean.getPaymentOrders().get(i);
                                    View orderView = LayoutInflater.from(this).inflate(R.layout.item_houserental_order, null);
                                    ll_order.addView(orderView);
                                    if (i < houserentalDetailBean.getPaymentOrders().size() - 1) {
                                        View divider = new View(this);
                                        divider.setBackgroundColor(getResources().getColor(R.color.line_color));
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                                        lp.height = SizeUtils.dp2px(0.5f);
                                        divider.setLayoutParams(lp);
                                        ll_order.addView(divider);
                                    }


                                    TextView tv_month = (TextView) orderView.findViewById(R.id.tv_month);
                                    TextView tv_begin_end = (TextView) orderView.findViewById(R.id.tv_begin_end);
                                    TextView tv_status = (TextView) orderView.findViewById(R.id.tv_status);
                                    TextView tv_month_money = (TextView) orderView.findViewById(R.id.tv_month_money);
                                    tv_month.setText(paymentOrder.getTitle());
                                    tv_month_money.setText(paymentOrder.getMoney());

                                    if (paymentOrder.getPayeeId().equals(UserManager.getUserBean().id)) {
                                        //如果是收款人
                                        if (paymentOrder.getStatus() == 0) {
                                            tv_status.setText("待收取");
                                            tv_month_money.setTextColor(Color.parseColor("#FC9153"));
                                        } else {
                                            tv_status.setText("已收取");
                                            tv_month_money.setTextColor(Color.parseColor("#151515"));
                                        }
                                    } else {
                                        if (paymentOrder.getStatus() == 0) {
                                            tv_status.setText("待支付");
                                            tv_month_money.setTextColor(Color.parseColor("#FC9153"));
                                        } else {
                                            tv_status.setText("已支付");
                                            tv_month_money.setTextColor(Color.parseColor("#151515"));
                                        }
                                    }


                                    orderView.setTag(paymentOrder.getId());
                                    orderView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(activity, OrderDetailActivity.class);
                                            intent.putExtra("orderId", (String) v.getTag());
                                            activity.startActivity(intent);
                                        }
                                    });
                                }
                            }

                        }

                    }
                }


            } else if (isPublisher && !isPaymentorderEmpty && (isFixedRenter || isFinished)) {
                //发布者,房屋租赁处于定租或完结状态
                HouserentalDetailBean.Answers.Item item = null;
                // The first application is treated as the fixed renter; a missing or empty list
                // shows nothing.
                if (houserentalDetailBean.getAnswers() != null && houserentalDetailBean.getAnswers().getItems().size() > 0) {
                    item = houserentalDetailBean.getAnswers().getItems().get(0);
                }
                if (item != null) {
                    View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
                    TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
                    textView.setText("求租记录");
                    llRequest.addView(titleView);

                    View view = LayoutInflater.from(this).inflate(R.layout.item_houserental_renter, null);

                    FrameLayout fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
                    ImageView iv_logo = (ImageView) view.findViewById(R.id.ivHead);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                    TextView tv_duration = (TextView) view.findViewById(R.id.tv_duration);
                    ImageView iv_chat = (ImageView) view.findViewById(R.id.iv_chat_server);
                    ImageView iv_call = (ImageView) view.findViewById(R.id.iv_call_server);
                    ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                    View view_divider = view.findViewById(R.id.view_divider);
                    LinearLayout ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
                    llRequest.addView(view);

                    View space = new View(this);
                    LinearLayout.LayoutParams lpSpace = new LinearLayout.LayoutParams(-1, -2);
                    lpSpace.height = SizeUtils.dp2px(10);
                    space.setLayoutParams(lpSpace);
                    llRequest.addView(space);
                    // The avatar is always the default head picture here, and rent and duration
                    // come from the listing's confirmed values rather than from the application.
                    Picasso.with(this).load(R.drawable.default_head).into(iv_logo);
                    tv_name.setText(item.getContacts());
                    tv_date.setText(item.getCreateTime());
                    tv_money.setText("￥" + houserentalDetailBean.getConfirmRent());
                    tv_duration.setText(houserentalDetailBean.getDuration() + "个月");
                    iv_chat.setVisibility(View.VISIBLE);
                    iv_call.setVisibility(View.VISIBLE);
                    iv_select.setVisibility(View.GONE);

                    iv_chat.setTag(item.getAnswer().getImUserName());
                    iv_call.setTag(item.getAnswer().getMobile());
                    iv_chat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ChatActivity.class);
                            intent.putExtra("userId", (String) v.getTag());
                            activity.startActivity(intent);
                        }
                    });
                    iv_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

                    if (houserentalDetailBean.getPaymentOrders() != null && houserentalDetailBean.getPaymentOrders().size() > 0) {
                        view_divider.setVisibility(View.VISIBLE);

                        // Unlike the applicant branch, every order is listed here without
                        // filtering by payer.
                        for (int i = 0; i < houserentalDetailBean.getPaymentOrders().size(); i++) {
                            HouserentalDetailBean.PaymentOrder paymentOrder = houserentalDetailBean.getPaymentOrders().get(i);
                            View orderView = LayoutInflater.from(this).inflate(R.layout.item_houserental_order, null);
                            ll_order.addView(orderView);
                            if (i < houserentalDetailBean.getPaymentOrders().size() - 1) {
                                View divider = new View(this);
                                divider.setBackgroundColor(getResources().getColor(R.color.line_color));
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                                lp.height = SizeUtils.dp2px(0.5f);
                                divider.setLayoutParams(lp);
                                ll_order.addView(divider);
                            }


                            TextView tv_month = (TextView) orderView.findViewById(R.id.tv_month);
                            TextView tv_begin_end = (TextView) orderView.findViewById(R.id.tv_begin_end);
                            TextView tv_status = (TextView) orderView.findViewById(R.id.tv_status);
                            TextView tv_month_money = (TextView) orderView.findViewById(R.id.tv_month_money);
                            tv_month.setText(paymentOrder.getTitle());
                            tv_month_money.setText(paymentOrder.getMoney());

                            // The role for each order is decided by payee. Orders payable to the
                            // viewer read as to collect or collected; the others read as to pay or
                            // paid. Status 0 means the order is still open.
                            if (paymentOrder.getPayeeId().equals(UserManager.getUserBean().id)) {
                                //如果是收款人
                                if (paymentOrder.getStatus() == 0) {
                                    tv_status.setText("待收取");
                                    tv_month_money.setTextColor(Color.parseColor("#FC9153"));
                                } else {
                                    tv_status.setText("已收取");
                                    tv_month_money.setTextColor(Color.parseColor("#151515"));
                                }
                            } else {
                                if (paymentOrder.getStatus() == 0) {
                                    tv_status.setText("待支付");
                                    tv_month_money.setTextColor(Color.parseColor("#FC9153"));
                                } else {
                                    tv_status.setText("已支付");
                                    tv_month_money.setTextColor(Color.parseColor("#151515"));
                                }
                            }


                            orderView.setTag(paymentOrder.getId());
                            orderView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                                    intent.putExtra("orderId", (String) v.getTag());
                                    activity.startActivity(intent);
                                }
                            });
                        }
                    }

                }
            }
        }
    }

    /**
     * Marker added in initMap with default options.
     */
    private Marker detailMarker;
    /**
     * Community marker from the latest POI lookup; clearMarkers removes it before a new one is
     * added.
     */
    Marker marker;
    PoiOverlay poiOverlay;// poi图层
    /**
     * Result of the last successful POI lookup, read by addCommunityMarker for its title and
     * position.
     */
    PoiItem poiItem;// poi数据

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the tap to the map's default handling.
        return false;
    }

    protected void doSearchQueryByPoi(String poiId) {

        // A fresh PoiSearch is created for each call, with no query; only the id lookup below is
        // used.
        poiSearch = new PoiSearch(this, null);

        poiSearch.setOnPoiSearchListener(new CustomOnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                // 1000 表示查询成功
                if (rCode == 1000) {
                    if (item != null) {
                        poiItem = item;
                        clearMarkers();// 清理之前的标记
                        addCommunityMarker();// 将小区的位置添加到地图上
                        // Centres on the community at zoom level 14. Because gestures are
                        // disabled, the user cannot move away from this view.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), 14));
                    }
                } else {
                    // Any other result code is shown to the user as the bare number.
                    ToastUtils.showShort(String.valueOf(rCode));
                }
            }
        });
        // The lookup is asynchronous, so the listener above runs only after renderData has
        // returned.
        poiSearch.searchPOIIdAsyn(poiId);
    }

    /**
     * Requires poiItem to have been set by a successful lookup. The icon is the overitem_1 layout
     * showing the POI title, rendered to a bitmap.
     */
    private void addCommunityMarker() {
        View view = View.inflate(this, R.layout.overitem_1, null);
        TextView poinameText = (TextView) view.findViewById(R.id.name);
        poinameText.setText(poiItem.getTitle());
        Bitmap bitmap = convertViewToBitmap(view);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(
                        new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())).draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker = aMap.addMarker(markerOptions);
        marker.setObject(poiItem);
    }


    private void clearMarkers() {
        if (marker != null) {
            marker.remove();
            // invalidate redraws the map so the removed marker disappears immediately.
            aMap.invalidate();
            marker = null;
        }
    }

    /**
     * 将一个 view 对象转为 bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // The view is not attached to any window, so it is measured with UNSPECIFIED specs to take
        // its own wrap-content size. It is then laid out at the origin so it has bounds before the
        // drawing cache is built.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's own drawing cache rather than a separate copy, so the bitmap stays
        // tied to that view.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

}
