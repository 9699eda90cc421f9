/*
 * Shows one carpool, loaded by the id in the "carpoolId" extra, and lets the viewer act on it
 * according to who published it and what state it is in. refreshCurrentPage clears all per-load
 * state and calls getCarSharingById. Its response is parsed with Gson into carpoolDetailBean, and
 * renderData turns that bean into boolean flags, then fills the header, route card, description,
 * buttons, request list and third-party contact card from them. Taps on the bottom button go
 * through confirmBtnClick, which reads the same flags to pick the next step, and each successful
 * server call either reloads the page or closes it. Two AMap views show driving routes, one for
 * the carpool and one for the current user's own request, each fed by its own RouteSearch and
 * listener.
 */
package com.wb.sc.activity.carpool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.CarCreateActivity;
import com.wb.sc.activity.OrderDetailActivity;
import com.wb.sc.activity.carpool.adapter.CarpoolOtherAdapter;
import com.wb.sc.activity.carpool.fragment.DrivingRouteOverLay;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CarpoolDetailBean;
import com.wb.sc.event.EventCarpoolDetailRefresh;
import com.wb.sc.event.EventRefreshCarpool;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.util.AMapUtil;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.DefaultRouteSearchListener;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.CarpoolRequestPayPopupWindow;
import com.wb.sc.widget.HorizontalListView;
import com.wb.sc.widget.MapContainer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides the ButterKnife click handler, the activity is itself the View.OnClickListener that
 * renderHead attaches to the chat and call icons of both header views, and onClick routes those
 * taps to the carpool creator's profile.
 */
public class CarpoolPassengerDetailActvitiy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_request)
    LinearLayout llRequest;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * Map wrapper inside the "my request" block. Like the route-card wrapper, it forwards
     * disallow-intercept requests to scroll_view so the map can be dragged inside the scrolling
     * page. renderMyRequest hides it when the carpool has no coordinates.
     */
    MapContainer mapContainerMe;
    @BindView(R.id.ll_passenger_already_my)
    LinearLayout llPassengerAlreadyMy;
    @BindView(R.id.ll_passenger_already_passenger)
    LinearLayout llPassengerAlreadyPassenger;
    /**
     * ViewHeadDriver and ViewHeadPassenger are inflated once in init() without a parent. On each
     * render, renderData removes both from llContainer and then attaches whichever matches the
     * carpool type at index 0.
     */
    private View ViewHeadDriver;
    private View ViewHeadPassenger;
    private View ViewPathRoute;
    private View ViewCarpoolDesc;
    /**
     * Id of the carpool on screen. It is read from the launching intent in init() and again in
     * onNewIntent, is placed into each carSharings URL built here, and is passed on as an extra to
     * the screens the bottom button opens.
     */
    private String carpoolId;

    /**
     * Request ids the user has ticked, sent as the body of the handshake call in agreeCarpool.
     * renderRequestTogether lets the driver toggle several ids in and out, while
     * renderDriverRequest keeps at most one by clearing the list before each add. Both confirm
     * dialogs stop with a toast while the list is empty.
     */
    private ArrayList<String> agreeList = new ArrayList<>();
    /**
     * iv_select markers of each row built by renderRequestPay, kept so that a tap on one payable
     * row can hide the markers of all rows before showing its own. refreshCurrentPage clears it
     * together with the rows.
     */
    private ArrayList<ImageView> requestPayListImageView = new ArrayList<>();
    private AMap aMap;
    private TextView tvPathTime;
    private TextView tvMoney;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Route search for the carpool's own start and end points. Its answer goes to
     * CarpoolRouteSearchListener, which draws on aMap and keeps the result in mDriveRouteResult.
     */
    private RouteSearch mRouteSearch;
    /**
     * Parsed from the carpool's coordinate strings in renderCarpoolRoutePath and used both for the
     * markers and for the route query.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private View ViewThridCommpany;
    private View ViewLine;
    /**
     * Last parsed detail response and the source the render methods read. It is null from
     * refreshCurrentPage until the next successful load.
     */
    private CarpoolDetailBean carpoolDetailBean;
    private CarpoolRequestPayPopupWindow carpoolRequestPayPopupWindow;
    /**
     * Request chosen in the fee list built by renderRequestPay. showCodePopupWindow refuses to
     * open without it, and sendBillToAllPassenger puts its id into the paymentOrder URL.
     */
    private CarpoolDetailBean.Requests.Item requestPayItem = null;
    private CarpoolDetailBean.Requests.Item requestConfirmTogetherItem = null;

    /**
     * State flags derived by renderData from carpoolDetailBean. refreshCurrentPage sets each back
     * to false first, because renderData only ever sets isInRequestQueue to true and leaves
     * isAllBillSended untouched when there are no requests, so stale values would otherwise
     * survive a reload.
     */
    boolean isCurrentUserPublished = false;
    boolean isDriverPublished = false;
    boolean isInPublish = false;
    boolean isEmptyRequest = false;
    boolean isOtherInRequestQueue = false;
    boolean isInRequestQueue = false;
    boolean isFixedPartner = false;
    boolean isDone = false;
    boolean isAllBillSended = false;
    boolean hasPaymentOrder = false;
    /**
     * Second map and route search, for the current user's own request shown in
     * llPassengerAlreadyMy. MyOnRouteSearchListener draws that result onto myRequestAMap.
     */
    private RouteSearch myRequsetRouteSearch;
    private AMap myRequestAMap;
    private MapView myRequestMapView;
    private LatLonPoint myStartPoint;
    private LatLonPoint myEndPoint;
    private DriveRouteResult myRequsetDriveRouteResult;
    private View otherRequestHeadView;
    private View myRequestHeadView;
    private View myRequestView;
    /**
     * Request whose requester profile id equals the current user's id, set by renderData.
     * cancelCarsharingRequest deletes the request with this id.
     */
    private CarpoolDetailBean.Requests.Item myRequestItem;
    private String requestId;


    /**
     * When the activity receives a new intent, setIntent replaces the stored one so that
     * getIntent() returns the new carpoolId. The page then reloads for that id instead of the one
     * read in init().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        carpoolId = getIntent().getStringExtra("carpoolId");
        refreshCurrentPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // myRequestMapView is only assigned in init(), so this call relies on init() having run
        // inside super.onCreate. Each MapView gets onCreate with the saved state before getMap()
        // is called on it.
        myRequestMapView.onCreate(savedInstanceState);
        // aMap, myRequestAMap and both RouteSearch objects are set here, after super.onCreate.
        // renderCarpoolRoutePath and searchMyCarpoolPath use them once a detail response is
        // rendered, so that response has to be handled after this method returns.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        if (myRequestAMap == null) {
            myRequestAMap = myRequestMapView.getMap();
        }
        mRouteSearch = new RouteSearch(this);
        myRequsetRouteSearch = new RouteSearch(this);
        // Each search gets its own listener because each result is drawn on a different map:
        // mRouteSearch feeds aMap and myRequsetRouteSearch feeds myRequestAMap.
        mRouteSearch.setRouteSearchListener(new CarpoolRouteSearchListener());
        myRequsetRouteSearch.setRouteSearchListener(new MyOnRouteSearchListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both MapViews follow the activity lifecycle here and in onPause and onDestroy, as the
        // AMap MapView expects.
        mapView.onResume();
        myRequestMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        myRequestMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both maps are destroyed before the base class runs its own teardown.
        mapView.onDestroy();
        myRequestMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_carpool_passenger_info;
    }

    /**
     * Reads the carpool id, prepares the title bar, inflates the detachable pieces that renderData
     * and renderThirdCommpany insert later, and starts the first load. btnTopRight starts hidden;
     * renderButtonStatus decides on each render whether the cancel-trip action is offered.
     */
    @Override
    protected void init() {
        carpoolId = getIntent().getStringExtra("carpoolId");
        tvTopTextTitle.setText("拼车详情");
        ivLeft.setImageResource(R.drawable.back_new);
        btnTopRight.setVisibility(View.GONE);
        btnTopRight.setText("取消行程");
        // ViewPathRoute and ViewCarpoolDesc are already part of the layout, while the four views
        // inflated next have no parent until llContainer receives them.
        ViewPathRoute = findViewById(R.id.topRouteView);
        ViewCarpoolDesc = findViewById(R.id.viewCarpoolDesc);
        ViewHeadDriver = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_carowner_info, null);
        ViewHeadPassenger = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_passenger_info, null);
        ViewThridCommpany = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_threeparty_info, null);
        ViewLine = LayoutInflater.from(this).inflate(R.layout.item_line, null);
        // myRequestMapView is looked up inside llPassengerAlreadyMy, so it is the map of the "my
        // request" block and not the route-card map bound as mapView.
        myRequestMapView = (MapView) llPassengerAlreadyMy.findViewById(R.id.mapView);
        MapContainer mapContainer = (MapContainer) ViewPathRoute.findViewById(R.id.mapContainer);
        // Lets a touch on the route map stop scroll_view from intercepting the gesture, so the map
        // pans instead of the page scrolling. MapContainer decides when to ask.
        mapContainer.setCanMoveListener(new MapContainer.OnMapContainerCanMoveListener() {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                scroll_view.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        });

        mapContainerMe = (MapContainer) llPassengerAlreadyMy.findViewById(R.id.mapContainer);
        mapContainerMe.setCanMoveListener(new MapContainer.OnMapContainerCanMoveListener() {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                scroll_view.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        });
        otherRequestHeadView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
        myRequestHeadView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
        myRequestView = LayoutInflater.from(this).inflate(R.layout.item_carpool_request_me, null);
        TextView tvTitle = (TextView) otherRequestHeadView.findViewById(R.id.tv_title);
        tvTitle.setText("已拼乘客");
        TextView tvTitle1 = (TextView) myRequestHeadView.findViewById(R.id.tv_title);
        tvTitle1.setText("我的请求");
        // First load. refreshCurrentPage is also the entry point used by onNewIntent, onEvent and
        // the successful server calls.
        refreshCurrentPage();
    }


    /**
     * Hides the soft keyboard before any of these clicks, then routes back, cancel-trip and
     * bottom-button taps. The cancel handler only chooses between deleting the carpool and
     * withdrawing the user's own request after the dialog is confirmed.
     */
    @OnClick({R.id.ivLeft, R.id.btn_confirm,R.id.btnTopRight})
    public void onViewClicked(View view) {
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                showCancleCarpoolDialog();
                break;
            case R.id.btn_confirm:
                confirmBtnClick();
                break;
        }
    }

    /**
     * Handles the chat and call icons of both header views. Both read the creator profile of
     * carpoolDetailBean. The dial intent opens the dialer with the number filled in and does not
     * place the call.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_chat_server) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("userId", carpoolDetailBean.getCreatorProfile().getImUserName());
            activity.startActivity(intent);
        } else if (v.getId() == R.id.iv_call_server) {
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + carpoolDetailBean.getCreatorProfile().getMobile()));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        }
    }

    /**
     * Picks the bottom button's action from the flags of the last render. Branches are tested in
     * order and the first match wins. Example: the current user's own driver offer with
     * isInPublish false and isAllBillSended false fails the first two branches on isInPublish and
     * opens the fee popup in the third. Once all bills are sent and isDone is still false, the
     * fourth branch closes the trip. When no branch matches, the tap does nothing.
     */
    private void confirmBtnClick() {
        if (isCurrentUserPublished && isDriverPublished && isInPublish && !isEmptyRequest) {
            // A driver needs at least one car in CarManager before accepting passengers. Without
            // one, CarCreateActivity opens for a result with REQUEST_CODE_BINDCAR.
            if (CarManager.getInstance().getSize() > 0) {

                showCarownerConfirmCarpoolDialog();
            } else {
                Intent intent = new Intent(this, CarCreateActivity.class);
                startActivityForResult(intent, RequestCode.REQUEST_CODE_BINDCAR);
            }
        } else if (isCurrentUserPublished && !isDriverPublished && isInPublish && !isEmptyRequest) {

            showPassengerConfirmCarpoolDialog();
        } else if (isCurrentUserPublished && isDriverPublished && !isAllBillSended) {
            //发送相关账单
            showCodePopupWindow();
        } else if (isCurrentUserPublished && !isDone) {
            finishCarpool();
        } else if (!isCurrentUserPublished && isInPublish && isDriverPublished) {
            Intent intent = new Intent(this, CarpoolRequestCarCarryActivity.class);
            intent.putExtra("carpoolId", carpoolId);
            startActivity(intent);
        } else if (!isCurrentUserPublished && isInPublish && !isDriverPublished) {
            if (CarManager.getInstance().getSize() == 0) {
                Intent intent = new Intent(this, CarCreateActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CarpoolCarownerMoneySelectActivity.class);
                intent.putExtra("carpoolId", carpoolId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        }
    }

    /**
     * Any EventCarpoolDetailRefresh delivered here reloads the page, including the one
     * agreeCarpool posts after a successful handshake. Other event types only reach the base
     * class.
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof EventCarpoolDetailRefresh) {
            refreshCurrentPage();
        }
    }

    /**
     * Resets everything a previous render left behind before loading again. The flags and selected
     * items are cleared because renderData and the click handlers only set them. agreeList and
     * requestPayListImageView would otherwise keep entries from rows that are about to disappear,
     * and llRequest is emptied because the request-list render methods append to it.
     */
    private void refreshCurrentPage() {
        isCurrentUserPublished = false;
        isDriverPublished = false;
        isInPublish = false;
        isEmptyRequest = false;
        isOtherInRequestQueue = false;
        isInRequestQueue = false;
        isFixedPartner = false;
        isDone = false;
        isAllBillSended = false;
        hasPaymentOrder = false;
        carpoolDetailBean = null;
        myRequestItem = null;
        requestPayItem = null;
        requestConfirmTogetherItem = null;

        agreeList.clear();
        requestPayListImageView.clear();
        llRequest.removeAllViews();
        getCarSharingById();
    }

    /**
     * Posts to the close endpoint for this carpool. On success, other screens are told to refresh
     * through EventRefreshCarpool and this page reloads. dismissProgressDialog is not called on
     * that path here; the reload started by refreshCurrentPage calls it in both of its own
     * callbacks.
     */
    private void finishCarpool() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/carSharings/%s/close", carpoolId)) .postString(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissProgressDialog();
                ToastUtils.showShort("结束失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                EventBus.getDefault().post(new EventRefreshCarpool());
                refreshCurrentPage();

            }
        });
    }


    /**
     * Opens the fee popup for the row picked in renderRequestPay; with no row picked it only shows
     * a toast. Confirming sends the amount typed into the popup through sendBillToAllPassenger and
     * closes the popup.
     */
    private void showCodePopupWindow() {
        if (requestPayItem == null) {
            ToastUtils.showShort("请选择一个支付单");
            return;
        }
        carpoolRequestPayPopupWindow = new CarpoolRequestPayPopupWindow(this);
        carpoolRequestPayPopupWindow.setItem(requestPayItem);
        // 点击外边消失
        carpoolRequestPayPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        carpoolRequestPayPopupWindow.showPopupWindow(root);
        carpoolRequestPayPopupWindow.setConfirmBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBillToAllPassenger(carpoolRequestPayPopupWindow.getMoney());
                carpoolRequestPayPopupWindow.dismiss();
            }
        });
        // Every way of closing the popup, including an outside tap and the confirm button, ends
        // here and restores the window alpha through recoveryAlpha.
        carpoolRequestPayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha();
            }
        });
        // The window is dimmed to alpha 0.4 only when the popup is actually showing, so a popup
        // that did not appear leaves the screen at full brightness.
        if(carpoolRequestPayPopupWindow.isShowing()){
            // 设置背景颜色变暗
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Restores full window opacity after the fee popup closes by setting alpha back to 1 and
     * reapplying the window attributes.
     */
    private void recoveryAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Asks before cancelling. The publisher deletes the whole carpool; anyone else withdraws their
     * own request, which needs myRequestItem. Each path in renderButtonStatus and renderData that
     * shows btnTopRight to a non-publisher requires isInRequestQueue, and renderData sets that
     * flag together with myRequestItem.
     */
    private void showCancleCarpoolDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("您确定要取消本次行程吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if(isCurrentUserPublished){
                    closeCarsharing();
                }else{
                    cancelCarsharingRequest();
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    /**
     * Guards the driver's acceptance. With nothing ticked in the request list it only shows a
     * toast; otherwise agreeCarpool runs after the user confirms.
     */
    private void showCarownerConfirmCarpoolDialog() {
        if (agreeList.size() == 0) {
            ToastUtils.showShort("请选择一个乘客");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("您确定接受所选乘客的拼车请求吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                agreeCarpool();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Same guard for a passenger picking among drivers who offered to carry them. The selection
     * comes from renderDriverRequest, which keeps at most one id in agreeList.
     */
    private void showPassengerConfirmCarpoolDialog() {
        if (agreeList.size() == 0) {
            ToastUtils.showShort("请选择一个司机");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("您确定搭乘所选车主的车辆吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                agreeCarpool();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Posts one payment order for the request in requestPayItem, with the entered amount as the
     * money parameter. An empty amount stops with a toast before any request is made.
     * requestPayItem is non-null here because showCodePopupWindow returns early without it.
     * Success notifies other screens and reloads this one, which also clears the selection.
     */
    private void sendBillToAllPassenger(String money) {
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/carSharingRequests/%s/paymentOrder", requestPayItem.getId()))
                .param("money", money)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("发送账单请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        EventBus.getDefault().post(new EventRefreshCarpool());
                        refreshCurrentPage();

                    }
                });
    }

    /**
     * Sends the handshake for this carpool with agreeList as the request body; the list is handed
     * to postString after the callback. Success does not reload directly: it posts
     * EventCarpoolDetailRefresh, which onEvent turns into refreshCurrentPage, plus
     * EventRefreshCarpool for other screens. agreeList keeps its contents until that reload clears
     * it.
     */
    private void agreeCarpool() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/carSharings/%s/handshake", carpoolId))
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("确认同行失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        EventBus.getDefault().post(new EventCarpoolDetailRefresh());
                        EventBus.getDefault().post(new EventRefreshCarpool());

                    }
                }, agreeList);
    }
    /**
     * Deletes the whole carpool with a DELETE on its resource path. On success, other screens are
     * told to refresh and this activity finishes instead of reloading.
     */
    private void closeCarsharing() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/carSharings/%s", carpoolId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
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
                        EventBus.getDefault().post(new EventRefreshCarpool());
                        activity.finish();
                    }
                });
    }

    /**
     * Deletes only the current user's request, identified by myRequestItem's id, then reloads this
     * page and notifies other screens.
     */
    private void cancelCarsharingRequest() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/carSharingRequests/%s", myRequestItem.getId()))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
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
                        refreshCurrentPage();
                        EventBus.getDefault().post(new EventRefreshCarpool());

                    }
                });
    }
    /**
     * Loads the carpool by id and renders it. Errors only show a toast, so llRequest stays empty
     * as refreshCurrentPage left it.
     */
    private void getCarSharingById() {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/carSharings/%s", carpoolId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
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
                        carpoolDetailBean = new Gson().fromJson(response, CarpoolDetailBean.class);
                        // Gson returns null for an empty body. That case is reported as a failed
                        // query instead of reaching renderData, which dereferences the bean
                        // throughout.
                        if (carpoolDetailBean == null) {
                            ToastUtils.showShort("查询失败");
                        } else {
                            renderData();
                        }
                    }
                });
    }

    /**
     * Derives the flags, renders the parts shared by every case, then chooses the request section
     * from who published the carpool and its state. renderButtonStatus runs before the branch
     * below, so a branch that sets llConfirm or btnTopRight overrides its choice.
     */
    private void renderData() {
        // Example: a creator id equal to the logged-in id with type 1 and status 1 makes
        // isCurrentUserPublished, isDriverPublished and isInPublish true. Status 2 would set
        // isFixedPartner instead, status 3 isDone, and any other status leaves all three state
        // flags false.
        isCurrentUserPublished = carpoolDetailBean.getCreatorId().equals(UserManager.getUserBean().id);
        isDriverPublished = carpoolDetailBean.getType() == 1;
        isInPublish = carpoolDetailBean.getStatus() == 1;
        isFixedPartner = carpoolDetailBean.getStatus() == 2;
        isDone = carpoolDetailBean.getStatus() == 3;
        // isEmptyRequest treats a missing requests object and an empty item list alike.
        // hasPaymentOrder needs at least one order.
        isEmptyRequest = carpoolDetailBean.getRequests() == null || carpoolDetailBean.getRequests().getItems().size() == 0;
        hasPaymentOrder = carpoolDetailBean.getPaymentOrders() != null && carpoolDetailBean.getPaymentOrders().size() > 0;
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            int i = 0;
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                // Counts requests with status 3 or 9, the two states renderRequestPay labels as
                // awaiting collection and paid. Example: statuses 3, 9 and 2 give 2 of 3, so
                // isAllBillSended is false and the driver is still offered the fee button.
                if(item.getStatus()== 3 || item.getStatus()==9){
                    i++;
                }
            }
            isAllBillSended = i == carpoolDetailBean.getRequests().getItems().size();//如果发送的请求账单数和总的请求数目相等，说明全部已经发送账单了
        }
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                // Matches on the requester profile id. The loop has no break, so when several
                // items match, the last one becomes myRequestItem.
                if(item.getRequesterProfile().getId().equals(UserManager.getUserBean().id)){
                    isInRequestQueue = true;
                    myRequestItem = item;
                }
            }
        }

        renderHead();
        renderPathRoute();
        renderCarpoolDesc();
        renderButtonStatus();

        // Both header views are removed before one is added back at index 0, because adding a view
        // that still has a parent throws IllegalStateException on a repeated render.
        llContainer.removeView(ViewHeadDriver);
        llContainer.removeView(ViewHeadPassenger);
        // The current user's own driver offer. In publish with requests, it shows the selectable
        // list. Once fixed, it shows the fee list, with the button only while bills remain unsent.
        // When done, it shows the fee list without the button.
        if (isCurrentUserPublished) {
            if (isDriverPublished) {
                llContainer.addView(ViewHeadDriver, 0);
                if (isInPublish && isEmptyRequest) {
                    llConfirm.setVisibility(View.GONE);

                } else if (isInPublish && !isEmptyRequest) {
                    llConfirm.setVisibility(View.VISIBLE);

                    renderRequestTogether();
                } else if (!isInPublish && !isEmptyRequest && isFixedPartner && !isAllBillSended) {
                    llConfirm.setVisibility(View.VISIBLE);
                    renderRequestPay();

                } else if (!isInPublish && !isEmptyRequest && isFixedPartner && isAllBillSended) {

                    // The fixed case with every bill sent leaves llConfirm as renderButtonStatus
                    // set it, which is the visible finish-trip button.
                    renderRequestPay();
                } else if (isDone) {
                    llConfirm.setVisibility(View.GONE);
                    renderRequestPay();
                } else {
                    llConfirm.setVisibility(View.GONE);
                }
            } else {
                // The current user's own passenger post. Driver requests are listed while in
                // publish, when fixed, or whenever payment orders exist, and only the in-publish
                // case keeps the confirm button.
                llContainer.addView(ViewHeadPassenger, 0);
                if (isInPublish && !isEmptyRequest) {
                    llConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("确认同行");
                    renderDriverRequest();
                } else if (isFixedPartner && !isEmptyRequest) {
                    llConfirm.setVisibility(View.GONE);
                    renderDriverRequest();
                } else if (hasPaymentOrder) {
                    llConfirm.setVisibility(View.GONE);
                    renderDriverRequest();
                } else {
                    llConfirm.setVisibility(View.GONE);
                }
            }
        } else {
            // Someone else's driver offer. While in publish, a user already in the queue sees the
            // other passengers and their own request with the cancel action, and a user not in it
            // sees the ride-request button instead. After fixing or finishing, the
            // other-passengers block is shown.
            if (isDriverPublished) {
                llContainer.addView(ViewHeadDriver, 0);
                if (isInPublish) {
                    if (isInRequestQueue) {
                        llConfirm.setVisibility(View.GONE);
                        btnTopRight.setVisibility(View.VISIBLE);
                        llPassengerAlreadyMy.setVisibility(View.VISIBLE);
                        renderOtherPassengerRequest();
                        renderMyRequest();
                    } else {
                        llConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText("请TA接我");
                        llPassengerAlreadyMy.setVisibility(View.GONE);
                    }
                } else if (isFixedPartner && !isEmptyRequest) {
                    llConfirm.setVisibility(View.GONE);
                    btnTopRight.setVisibility(View.GONE);
                    llPassengerAlreadyMy.setVisibility(View.VISIBLE);
                    renderOtherPassengerRequest();
                    if(isInRequestQueue){//如果是在请求列表中，需要展示我的请求
                        renderMyRequest();
                    }
                } else if (isDone) {
                    llConfirm.setVisibility(View.GONE);
                    btnTopRight.setVisibility(View.GONE);
                    llPassengerAlreadyMy.setVisibility(View.VISIBLE);
                    renderOtherPassengerRequest();
                    renderMyRequest();
                }
            } else {
                // Someone else's passenger post, seen by a user whose request is in its list. The
                // cancel action stays available until the carpool is fixed or done.
                if (!isEmptyRequest && isInRequestQueue) {//自己
                    llContainer.addView(ViewHeadPassenger, 0);
                    llConfirm.setVisibility(View.GONE);
                    btnTopRight.setVisibility(isDone||isFixedPartner?View.GONE:View.VISIBLE);
                    llPassengerAlreadyMy.setVisibility(View.GONE);
                    renderDriverRequestFromPassenger();
                } else if (!isEmptyRequest && !isInRequestQueue) {
                    // The viewer has no request here. The bottom button shows only while in
                    // publish, and renderDriverRequestFromPassenger adds a section only if some
                    // request's user id equals the current user's id.
                    llContainer.addView(ViewHeadPassenger, 0);
                    llConfirm.setVisibility(isInPublish ? View.VISIBLE : View.GONE);
                    btnTopRight.setVisibility(View.GONE);
                    llPassengerAlreadyMy.setVisibility(View.GONE);
                    renderDriverRequestFromPassenger();
                } else {
                    llContainer.addView(ViewHeadPassenger, 0);
                }
            }
        }
        // Runs last because it places its views at indexes 1 and 2, right after the header that
        // each branch above inserts at index 0.
        renderThirdCommpany();
    }

    //渲染当前用户对乘客行程发出的拼车请求
    private void renderDriverRequestFromPassenger() {
        // Builds a one-row section for the request whose user id equals the current user's. With
        // no such request it returns before adding anything. The title view is inflated first but
        // only attached after a match is found, so no empty section title appears.
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
            TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
            CarpoolDetailBean.Requests.Item passengetRequest = null;
            if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
                for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                    if (item.getUserId().equals(UserManager.getUserBean().id)) {
                        passengetRequest = item;
                        break;
                    }
                }
            } else {
                return;
            }
            if (passengetRequest == null) {
                return;
            }
            llRequest.addView(titleView);
            tvTitle.setText("拼车请求");
            View view = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_passenger_carrequest_info_unpay, null);
            llRequest.addView(view);
            // Spacer below the row. LayoutParams heights are in pixels, so this gap is 20 px
            // regardless of screen density.
            View vLine = new View(this);
            LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            vParam.height = 20;
            vLine.setLayoutParams(vParam);
            llRequest.addView(vLine);

            //绑定布局中的数据
            View view_divider = view.findViewById(R.id.view_divider);
            View ll_pay = view.findViewById(R.id.ll_pay);
            CircleImageView ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
            TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
            TextView tv_brand = (TextView) view.findViewById(R.id.tv_brand);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            ImageView ivChat = (ImageView) view.findViewById(R.id.iv_chat_server);
            ImageView ivCall = (ImageView) view.findViewById(R.id.iv_call_server);
            ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            // The chat and call icons are hidden on this row, so the listeners set below cannot be
            // reached while they stay gone.
            ivChat.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);

            setUserHead(ivHead, passengetRequest.getRequesterProfile().getAbsoluteLogoPath());
            tvName.setText(passengetRequest.getContacts());
            tv_money.setText("￥" + passengetRequest.getMoney());
            tv_brand.setText(passengetRequest.getCarBrand());
            tv_car_number.setText(passengetRequest.getCarNumber());
            tv_time.setText(passengetRequest.getCreateTime());
            tv_time.setText(passengetRequest.getCreateTime());

            // The requester's IM name and mobile travel on the icons' tags, so each handler reads
            // its target from the tapped view.
            ivChat.setTag(passengetRequest.getRequesterProfile().getImUserName());
            ivCall.setTag(passengetRequest.getRequesterProfile().getMobile());
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("userId", (String) v.getTag());
                    activity.startActivity(intent);
                }
            });
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + v.getTag()));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }
            });


            // The bill part of the row is shown for the first payment order whose payee is the
            // current user. Status 0 reads as waiting to be collected and any other status as
            // collected, and a tap opens that order's detail by its id.
            if (carpoolDetailBean.getPaymentOrders() != null) {
                for (CarpoolDetailBean.PaymentOrders paymentOrders : carpoolDetailBean.getPaymentOrders()) {
                    if (paymentOrders.getPayeeId().equals(UserManager.getUserBean().id)) {
                        //账单
                        view_divider.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.VISIBLE);
                        if (paymentOrders.getStatus() == 0) {
                            tv_status.setText("待收取");
                        } else {
                            tv_status.setText("已收取");
                        }
                        ll_pay.setTag(paymentOrders.getId());
                        ll_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, OrderDetailActivity.class);
                                intent.putExtra("orderId", (String) v.getTag());
                                activity.startActivity(intent);
                            }
                        });
                        break;
                    }
                }
            }


        }
    }

    /**
     * Loads an avatar with Picasso. An empty or null path shows default_head directly, and a
     * failed download falls back to the same drawable.
     */
    private void setUserHead(ImageView ivHead, String absoluteLogoPath) {
        if (TextUtils.isEmpty(absoluteLogoPath)) {
            Picasso.with(this).load(R.drawable.default_head).into(ivHead);
        } else {
            Picasso.with(this).load(absoluteLogoPath).error(R.drawable.default_head).into(ivHead);
        }
    }

    /**
     * Lists each request on the current user's own passenger post, one row per request followed by
     * a 20 px spacer. What a row does depends on state: in publish it is a single-choice selector
     * feeding agreeList; when fixed, its bill part links to the carpool's first payment order;
     * otherwise its bill part reflects the payment orders.
     */
    private void renderDriverRequest() {
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
            TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
            llRequest.addView(titleView);
            tvTitle.setText("拼车请求");
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_passenger_carrequest_info_unpay, null);
                llRequest.addView(view);
                View vLine = new View(this);
                LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vParam.height = 20;
                vLine.setLayoutParams(vParam);
                llRequest.addView(vLine);
                //绑定布局中的数据
                View fl_container = view.findViewById(R.id.fl_container);
                View view_divider = view.findViewById(R.id.view_divider);
                View ll_pay = view.findViewById(R.id.ll_pay);
                CircleImageView ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
                TextView tv_brand = (TextView) view.findViewById(R.id.tv_brand);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                ImageView ivChat = (ImageView) view.findViewById(R.id.iv_chat_server);
                ImageView ivCall = (ImageView) view.findViewById(R.id.iv_call_server);

                setUserHead(ivHead, item.getRequesterProfile().getAbsoluteLogoPath());
                tvName.setText(item.getContacts());
                tv_money.setText("￥" + item.getMoney());
                tv_brand.setText(item.getCarBrand());
                tv_car_number.setText(item.getCarNumber());
                tv_time.setText(item.getCreateTime() + "  拼车费");

                // Tags carry the requester's IM name and mobile so the shared listener shape works
                // for every row.
                ivChat.setTag(item.getRequesterProfile().getImUserName());
                ivCall.setTag(item.getRequesterProfile().getMobile());
                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("userId", (String) v.getTag());
                        activity.startActivity(intent);
                    }
                });
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + v.getTag()));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                    }
                });

                // Single choice: hides the iv_select of each child of llRequest (the title and
                // spacers have none, hence the null check), shows the tapped row's marker and
                // makes agreeList hold only that row's id. Example: tapping row A and then row B
                // leaves agreeList as [B].
                if (isInPublish) {//进行中选择同行
                    fl_container.setTag(item.getId());
                    fl_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < llRequest.getChildCount(); i++) {
                                View ivSelect = llRequest.getChildAt(i).findViewById(R.id.iv_select);
                                if (ivSelect != null) {
                                    ivSelect.setVisibility(View.INVISIBLE);
                                }
                            }
                            v.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                            agreeList.clear();
                            agreeList.add((String) v.getTag());
                        }
                    });
                } else {
                    // Fixed state: each row shows the unpaid label, and a tap opens the carpool's
                    // first payment order, doing nothing while there are none. That order is not
                    // matched to the row.
                    if (isFixedPartner) {//如果是确定同行状态，并且乘客没有付款，需要等待乘客去付款订单
                        //付款订单
                        view_divider.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.VISIBLE);
                        tv_status.setText("未支付");
                        ll_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(carpoolDetailBean == null||carpoolDetailBean.getPaymentOrders() == null || carpoolDetailBean.getPaymentOrders().size() == 0){//如果没有订单信息就不让点击
                                    return;
                                }
                                Intent intent = new Intent(activity, OrderDetailActivity.class);
                                intent.putExtra("orderId",carpoolDetailBean.getPaymentOrders().get(0).getId());
                                activity.startActivity(intent);
                            }
                        });

                    } else if (carpoolDetailBean.getPaymentOrders() != null) {
                        //付款订单
                        view_divider.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.VISIBLE);

                        // Each order in turn writes the label and the tag. bizType 1 or the
                        // current user as payer gives the payer wording (unpaid or paid), the
                        // current user as payee gives the collector wording, and status 0 selects
                        // the pending form of either. The loop does not stop, so the last order
                        // processed decides what is shown and which order a tap opens.
                        for (CarpoolDetailBean.PaymentOrders paymentOrders : carpoolDetailBean.getPaymentOrders()) {
                            if (paymentOrders.getStatus() == 0) {//pendding
                                if (paymentOrders.getBizType() == 1 || (!TextUtils.isEmpty(paymentOrders.getPayerId()) && paymentOrders.getPayerId().equals(UserManager.getUserBean().id))) {//未支付
                                    tv_status.setText("未支付");
                                } else if (!TextUtils.isEmpty(paymentOrders.getPayeeId()) && paymentOrders.getPayeeId().equals(UserManager.getUserBean().id)) {//待收取
                                    tv_status.setText("待收取");

                                }
                            } else {//paid
                                if (paymentOrders.getBizType() == 1 || (!TextUtils.isEmpty(paymentOrders.getPayerId()) && paymentOrders.getPayerId().equals(UserManager.getUserBean().id))) {//已支付
                                    tv_status.setText("已支付");
                                } else if (!TextUtils.isEmpty(paymentOrders.getPayeeId()) && paymentOrders.getPayeeId().equals(UserManager.getUserBean().id)) {//已收取
                                    tv_status.setText("已收取");

                                }
                            }
                            ll_pay.setTag(paymentOrders.getId());
                            ll_pay.setOnClickListener(new View.OnClickListener() {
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
     * Fills the "my request" block from the request whose user id is the current user's. In
     * publish, the paid-amount row, arrow and divider are hidden. When fixed, the paid-amount row
     * and divider show. When done, the arrow shows too. A matching payment order below also turns
     * the arrow on in any state.
     */
    private void renderMyRequest() {
        LinearLayout ll_real_money = (LinearLayout) llPassengerAlreadyMy.findViewById(R.id.ll_real_money);
        View view_divider = llPassengerAlreadyMy.findViewById(R.id.view_divider);
        LinearLayout ll_map_info = (LinearLayout) llPassengerAlreadyMy.findViewById(R.id.ll_map_info);
        LinearLayout ll_blank = (LinearLayout) llPassengerAlreadyMy.findViewById(R.id.ll_blank);
        ImageView iv_arrow_right = (ImageView) llPassengerAlreadyMy.findViewById(R.id.iv_arrow_right);

        if (isInPublish) {//进行中时
            ll_real_money.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        } else if (isFixedPartner) {//确定同行 实付金额、待付款 去付款显示
            ll_real_money.setVisibility(View.VISIBLE);
            iv_arrow_right.setVisibility(View.GONE);
            view_divider.setVisibility(View.VISIBLE);
        } else if (isDone) {//完结状态
            ll_real_money.setVisibility(View.VISIBLE);
            iv_arrow_right.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = ((TextView) llPassengerAlreadyMy.findViewById(R.id.tv_title));
        tvTitle.setText("我的请求");

        CircleImageView ivHead = (CircleImageView) llPassengerAlreadyMy.findViewById(R.id.ivHead);
        TextView tvName = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_name);
        TextView tvRequestNumber = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_request_number);
        TextView startPosition = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_start_pos);
        TextView endPosition = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_end_pos);
        TextView tvCarOwnerTime = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_time);
        TextView realMoneyName = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_real_money);
        TextView pathTime = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_path_time);
        TextView money = (TextView) llPassengerAlreadyMy.findViewById(R.id.tv_money);
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                if (item.getUserId().equals(UserManager.getUserBean().id)) {
                    tvCarOwnerTime.setText(item.getCreateTime() + "  拼车费");
                    tvName.setText(item.getContacts());
                    tvRequestNumber.setText(item.getNumberOfPeople() + "人");
                    startPosition.setText(item.getStartPosition());
                    endPosition.setText(item.getEndPosition());
                    setUserHead(ivHead, item.getRequesterProfile().getAbsoluteLogoPath());
                    pathTime.setText(item.getCostTime());
                    money.setText(item.getReferencePrice() + "元");
                    //实付
                    if(carpoolDetailBean != null && carpoolDetailBean.getPaymentOrders()!=null&& carpoolDetailBean.getPaymentOrders().size()>0){
                        // Uses the first payment order paid by the current user. Status 1 shows
                        // paid and any other status the request's money, and a tap on the
                        // paid-amount row opens that order.
                        for(CarpoolDetailBean.PaymentOrders paymentOrders:carpoolDetailBean.getPaymentOrders()){
                            if(paymentOrders.getPayerId().equals(UserManager.getUserBean().id)){
                                realMoneyName.setText(paymentOrders.getStatus() == 1 ?"已支付":"￥"+item.getMoney());
                                iv_arrow_right.setVisibility(View.VISIBLE);
                                ll_real_money.setTag(paymentOrders.getId());
                                ll_real_money.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                                        intent.putExtra("orderId",(String)v.getTag());
                                        activity.startActivity(intent);
                                    }
                                });
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }

        if (carpoolDetailBean != null && carpoolDetailBean.getStartPositionCoordinate() != null
                && carpoolDetailBean.getEndPositionCoordinate() != null) {//出发地和目的地经纬度都不为空时显示地图
            // This check uses the carpool's coordinates. searchMyCarpoolPath then needs the
            // request's own coordinates and, when those are missing, hides only the map view and
            // not the info rows.
            searchMyCarpoolPath();
        } else {//隐藏地图相关布局
            mapContainerMe.setVisibility(View.GONE);
            ll_map_info.setVisibility(View.GONE);
            ll_blank.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the other passengers' requests in a horizontal list, skipping items whose user id is
     * the current user's. The block stays hidden when nobody else is left.
     */
    private void renderOtherPassengerRequest() {
        llPassengerAlreadyPassenger.setVisibility(View.GONE);
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            ArrayList<CarpoolDetailBean.Requests.Item> items = new ArrayList<>();
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                if (!item.getUserId().equals(UserManager.getUserBean().id)) {
                    items.add(item);
                }
            }
            if (items.size() > 0) {
                llPassengerAlreadyPassenger.setVisibility(View.VISIBLE);
                TextView tvTitle = ((TextView) llPassengerAlreadyPassenger.findViewById(R.id.tv_title));
                tvTitle.setText("已拼乘客");

                // A new adapter is created on each render, so the list reflects only the current
                // load.
                CarpoolOtherAdapter adapter = new CarpoolOtherAdapter(this);
                adapter.add(items);
                HorizontalListView gridView = (HorizontalListView) llPassengerAlreadyPassenger.findViewById(R.id.horizontalListView);
                gridView.setAdapter(adapter);
            }
        }
    }


    //渲染请求数据，选择同行，或者确定同行
    private void renderRequestTogether() {
        // Sets the bottom button to confirm-together itself, then adds one row per request
        // followed by a 30 px spacer. Unlike renderDriverRequest, these rows allow multiple
        // choice.
        llConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("确认同行");
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
            TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
            tvTitle.setText("拼车请求");
            llRequest.addView(titleView);
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_carowner_carrequest_info, null);
                FrameLayout flMain = (FrameLayout) view.findViewById(R.id.fl_container);
                CircleImageView ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvCarOwnerTime = (TextView) view.findViewById(R.id.tv_time);
                ImageView ivChat = (ImageView) view.findViewById(R.id.iv_chat_server);
                ImageView ivCall = (ImageView) view.findViewById(R.id.iv_call_server);
                TextView startPosition = (TextView) view.findViewById(R.id.tv_start_pos);
                TextView endPosition = (TextView) view.findViewById(R.id.tv_end_pos);
                TextView tvRequestNumber = (TextView) view.findViewById(R.id.tv_umber);
                TextView money = (TextView) view.findViewById(R.id.tv_money);
                flMain.setTag(item);
                ivChat.setTag(item);
                ivCall.setTag(item);
                tvName.setText(item.getContacts());
                tvCarOwnerTime.setText(item.getCreateTime());
                startPosition.setText(item.getStartPosition());
                endPosition.setText(item.getEndPosition());
                tvRequestNumber.setText(item.getNumberOfPeople() + "人");
                money.setText("￥" + item.getReferencePrice());
                setUserHead(ivHead, item.getRequesterProfile().getAbsoluteLogoPath());
                llRequest.addView(view);

                View vLine = new View(this);
                LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vParam.height = 30;
                vLine.setLayoutParams(vParam);
                llRequest.addView(vLine);

                flMain.setTag(item);
                ivChat.setTag(item);
                ivCall.setTag(item);
                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handlers read the request back from the view's tag, so each row acts on
                        // its own item without capturing the loop variable.
                        CarpoolDetailBean.Requests.Item item = (CarpoolDetailBean.Requests.Item) v.getTag();
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("userId", item.getRequesterProfile().getImUserName());
                        activity.startActivity(intent);
                    }
                });
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarpoolDetailBean.Requests.Item item = (CarpoolDetailBean.Requests.Item) v.getTag();
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + item.getRequesterProfile().getMobile()));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                    }
                });
                // Toggle whose selected state is the visibility of the row's iv_select. Example:
                // tapping A, then B, then A again leaves agreeList as [B]. An id is only added
                // while its marker is hidden, so repeated taps do not add it twice.
                flMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarpoolDetailBean.Requests.Item item = (CarpoolDetailBean.Requests.Item) v.getTag();
                        ImageView imageView = (ImageView) v.findViewById(R.id.iv_select);
                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setVisibility(View.INVISIBLE);
                            agreeList.remove(item.getId());
                        } else {
                            agreeList.add(item.getId());
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fee list for the current user's own driver offer once it is fixed or done. Each request row
     * shows its reference price and a money-status line, and rows that can still be billed are
     * selectable. Labels come first from the request status, then a payment order paid by that
     * request's user overrides them.
     */
    private void renderRequestPay() {
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            View titleView = LayoutInflater.from(this).inflate(R.layout.widget_chapter_title, null);
            TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
            tvTitle.setText("拼车请求");
            llRequest.addView(titleView);
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_carpool_detail_carowner_carrequest_info, null);
                FrameLayout flMain = (FrameLayout) view.findViewById(R.id.fl_container);
                View viewDivider = view.findViewById(R.id.view_divider);
                viewDivider.setVisibility(View.VISIBLE);
                View llMoneyStatus = view.findViewById(R.id.ll_moneystatus);
                llMoneyStatus.setVisibility(View.VISIBLE);
                CircleImageView ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvCarOwnerTime = (TextView) view.findViewById(R.id.tv_time);
                ImageView ivChat = (ImageView) view.findViewById(R.id.iv_chat_server);
                ImageView ivCall = (ImageView) view.findViewById(R.id.iv_call_server);
                TextView startPosition = (TextView) view.findViewById(R.id.tv_start_pos);
                TextView endPosition = (TextView) view.findViewById(R.id.tv_end_pos);
                TextView tvRequestNumber = (TextView) view.findViewById(R.id.tv_umber);
                TextView money = (TextView) view.findViewById(R.id.tv_money);
                TextView tvStatusTitle = (TextView) view.findViewById(R.id.tv_status_title);
                TextView tvMoneyStatus = (TextView) view.findViewById(R.id.tv_money_status);
                ImageView iv_arrow_right = (ImageView) view.findViewById(R.id.iv_arrow_right);

                flMain.setTag(item);
                ivChat.setTag(item);
                ivCall.setTag(item);
                setUserHead(ivHead, item.getRequesterProfile().getAbsoluteLogoPath());
                // An empty reference price reads as "暂无" (none yet).
                money.setText(TextUtils.isEmpty(item.getReferencePrice()) ? "暂无" : item.getReferencePrice());
                // Status 3 shows the amount awaiting collection with an arrow, status 9 shows
                // paid, and any other status shows unpaid without the arrow.
                if (item.getStatus() == 3) {//已发送账单
                    iv_arrow_right.setVisibility(View.VISIBLE);
                    tvStatusTitle.setVisibility(View.VISIBLE);
                    tvStatusTitle.setText("待收取");
                    tvMoneyStatus.setText(item.getMoney());
                } else if (item.getStatus() == 9) {
                    iv_arrow_right.setVisibility(View.GONE);
                    tvStatusTitle.setVisibility(View.GONE);
                    tvMoneyStatus.setText("已支付");
                } else {
                    iv_arrow_right.setVisibility(View.GONE);
                    tvStatusTitle.setVisibility(View.GONE);
                    tvMoneyStatus.setText("未支付");
                }

                if (carpoolDetailBean.getPaymentOrders() != null) {
                    // Only the first order whose payer is this request's user counts. Its status
                    // and bizType choose between the payer wording and, when the current user is
                    // the payee, the collector wording, each shown with the order's amount. The
                    // row's money area then opens that order.
                    for (CarpoolDetailBean.PaymentOrders paymentOrders : carpoolDetailBean.getPaymentOrders()) {
                        if (paymentOrders.getPayerId().equals(item.getUserId())) {
                            if (paymentOrders.getStatus() == 0) {//pendding
                                if (paymentOrders.getBizType() == 1 || (!TextUtils.isEmpty(paymentOrders.getPayerId()) && paymentOrders.getPayerId().equals(UserManager.getUserBean().id))) {//未支付
                                    tvStatusTitle.setVisibility(View.VISIBLE);
                                    iv_arrow_right.setVisibility(View.VISIBLE);
                                    tvStatusTitle.setText("未支付");
                                    tvMoneyStatus.setText("￥"+paymentOrders.getMoney());
                                } else if (!TextUtils.isEmpty(paymentOrders.getPayeeId()) && paymentOrders.getPayeeId().equals(UserManager.getUserBean().id)) {//待收取
                                    tvStatusTitle.setVisibility(View.VISIBLE);
                                    iv_arrow_right.setVisibility(View.VISIBLE);
                                    tvStatusTitle.setText("待收取");
                                    tvMoneyStatus.setText("￥"+paymentOrders.getMoney());
                                }
                            } else {//paid
                                if (paymentOrders.getBizType() == 1 || (!TextUtils.isEmpty(paymentOrders.getPayerId()) && paymentOrders.getPayerId().equals(UserManager.getUserBean().id))) {//已支付
                                    tvStatusTitle.setVisibility(View.VISIBLE);
                                    iv_arrow_right.setVisibility(View.VISIBLE);
                                    tvStatusTitle.setText("已支付");
                                    tvMoneyStatus.setText("￥"+paymentOrders.getMoney());
                                } else if (!TextUtils.isEmpty(paymentOrders.getPayeeId()) && paymentOrders.getPayeeId().equals(UserManager.getUserBean().id)) {//已收取
                                    tvStatusTitle.setVisibility(View.VISIBLE);
                                    iv_arrow_right.setVisibility(View.VISIBLE);
                                    tvStatusTitle.setText("已收取");
                                    tvMoneyStatus.setText("￥"+paymentOrders.getMoney());
                                }
                            }
                        llMoneyStatus.setTag(paymentOrders.getId());
                        llMoneyStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, OrderDetailActivity.class);
                                intent.putExtra("orderId",(String)v.getTag());
                                activity.startActivity(intent);
                            }
                        });
                            break;
                        }
                    }
                }

                tvName.setText(item.getContacts());
                tvCarOwnerTime.setText(item.getCreateTime());
                startPosition.setText(item.getStartPosition());
                endPosition.setText(item.getEndPosition());
                tvRequestNumber.setText(item.getNumberOfPeople() + "人");
                setUserHead(ivHead, item.getRequesterProfile().getAbsoluteLogoPath());
                llRequest.addView(view);


                View vLine = new View(this);
                LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vParam.height = 30;
                vLine.setLayoutParams(vParam);
                llRequest.addView(vLine);

                // Every row's marker is recorded, including rows that cannot be selected, so that
                // a selection hides them all.
                ImageView ivSelect = (ImageView) flMain.findViewById(R.id.iv_select);
                requestPayListImageView.add(ivSelect);
                // Only status 2 rows react to taps. A tap clears all markers, stores the row's
                // request in requestPayItem for showCodePopupWindow and shows its own marker.
                // Example: picking row B after row A leaves requestPayItem as B, with only B
                // marked.
                if (item.getStatus() == 2) {//selectPay，可选择支付
                    flMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < llRequest.getChildCount(); i++) {
                                View ivSelect = llRequest.getChildAt(i).findViewById(R.id.iv_select);
                                if (ivSelect != null) {
                                    ivSelect.setVisibility(View.INVISIBLE);
                                }
                            }
                            requestPayItem = (CarpoolDetailBean.Requests.Item) v.getTag();
                            for (ImageView imageview : requestPayListImageView) {
                                imageview.setVisibility(View.INVISIBLE);
                            }
                            ImageView ivSelect = (ImageView) v.findViewById(R.id.iv_select);
                            ivSelect.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (item.getStatus() == 3||item.getStatus() == 9) {//已经被发送账单或已支付（账单表里会有一条数据）

                    // Billed or paid rows link their money area to the order from getPaymentOrder,
                    // which also requires the current user as payee. When one is found it replaces
                    // any listener set above; when none is found, the earlier listener stays.
                    CarpoolDetailBean.PaymentOrders paymentOrders1 = getPaymentOrder(item.getUserId());
                    if (paymentOrders1 != null) {
                    llMoneyStatus.setTag(paymentOrders1.getId());
                    llMoneyStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, OrderDetailActivity.class);
                            intent.putExtra("orderId",(String)v.getTag());
                            activity.startActivity(intent);
                        }
                    });
                    }
                }
                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarpoolDetailBean.Requests.Item item = (CarpoolDetailBean.Requests.Item) v.getTag();
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("userId", item.getRequesterProfile().getImUserName());
                        activity.startActivity(intent);
                    }
                });
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarpoolDetailBean.Requests.Item item = (CarpoolDetailBean.Requests.Item) v.getTag();
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + item.getRequesterProfile().getMobile()));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                    }
                });
            }
        }
    }

    /**
     * Returns the first payment order whose payer id equals the given id and whose payee is the
     * current user, or null when there are no orders or none match. Its caller passes a request's
     * user id.
     */
    private CarpoolDetailBean.PaymentOrders getPaymentOrder(String itemId) {
        if(carpoolDetailBean!=null && carpoolDetailBean.getPaymentOrders()!=null && carpoolDetailBean.getPaymentOrders().size()>0){
            for(CarpoolDetailBean.PaymentOrders paymentOrders:carpoolDetailBean.getPaymentOrders()){
                if(itemId.equals(paymentOrders.getPayerId()) && paymentOrders.getPayeeId().equals(UserManager.getUserBean().id)){
                    return paymentOrders;
                }
            }
        }else{
            return null;
        }
        return null;
    }


    /**
     * Fills the header view that renderData attaches. On the user's own carpool, chat and call are
     * hidden on both headers; otherwise they show only on the header matching the carpool type.
     */
    private void renderHead() {
        if (isCurrentUserPublished) {
            ViewHeadDriver.findViewById(R.id.iv_chat_server).setVisibility(View.GONE);
            ViewHeadDriver.findViewById(R.id.iv_call_server).setVisibility(View.GONE);
            ViewHeadPassenger.findViewById(R.id.iv_chat_server).setVisibility(View.GONE);
            ViewHeadPassenger.findViewById(R.id.iv_call_server).setVisibility(View.GONE);
        } else {
            if (isDriverPublished) {
                ViewHeadDriver.findViewById(R.id.iv_chat_server).setVisibility(View.VISIBLE);
                ViewHeadDriver.findViewById(R.id.iv_call_server).setVisibility(View.VISIBLE);
            } else {
                ViewHeadPassenger.findViewById(R.id.iv_chat_server).setVisibility(View.VISIBLE);
                ViewHeadPassenger.findViewById(R.id.iv_call_server).setVisibility(View.VISIBLE);
            }
        }
        // A driver header shows car number and brand. A passenger header shows the creator's label
        // and tolerates a missing creator profile, falling back to the default avatar and an empty
        // label.
        if (isDriverPublished) {
            ImageView ivHead = (ImageView) ViewHeadDriver.findViewById(R.id.ivHead);
            TextView tvName = (TextView) ViewHeadDriver.findViewById(R.id.tv_name);
            TextView carNumber = (TextView) ViewHeadDriver.findViewById(R.id.tv_car_number);
            TextView carType = (TextView) ViewHeadDriver.findViewById(R.id.tv_car_type);
            ImageView ivChat = (ImageView) ViewHeadDriver.findViewById(R.id.iv_chat_server);
            ImageView ivCall = (ImageView) ViewHeadDriver.findViewById(R.id.iv_call_server);
            setUserHead(ivHead, carpoolDetailBean.getCreatorProfile().getAbsoluteLogoPath());
            tvName.setText(carpoolDetailBean.getContacts());
            carNumber.setText(carpoolDetailBean.getCarNumber());
            carType.setText(carpoolDetailBean.getCarBrand());

            ivChat.setOnClickListener(this);
            ivCall.setOnClickListener(this);
        } else {
            ImageView ivHead = (ImageView) ViewHeadPassenger.findViewById(R.id.ivHead);
            TextView tvName = (TextView) ViewHeadPassenger.findViewById(R.id.tv_name);
            TextView tvSign = (TextView) ViewHeadPassenger.findViewById(R.id.tv_sign);
            ImageView ivChat = (ImageView) ViewHeadPassenger.findViewById(R.id.iv_chat_server);
            ImageView ivCall = (ImageView) ViewHeadPassenger.findViewById(R.id.iv_call_server);
            setUserHead(ivHead, carpoolDetailBean.getCreatorProfile() != null ? carpoolDetailBean.getCreatorProfile().getAbsoluteLogoPath() : "");
            tvName.setText(carpoolDetailBean.getContacts());
            tvSign.setText(carpoolDetailBean.getCreatorProfile() != null ? carpoolDetailBean.getCreatorProfile().getLabel() : "");

            ivChat.setOnClickListener(this);
            ivCall.setOnClickListener(this);
        }


    }

    /**
     * Fills the route card and starts the route search for the carpool.
     */
    private void renderPathRoute() {
        TextView startPos = (TextView) ViewPathRoute.findViewById(R.id.tv_start_pos);
        TextView endPos = (TextView) ViewPathRoute.findViewById(R.id.tv_end_pos);
        TextView price = (TextView) ViewPathRoute.findViewById(R.id.tv_price);
        TextView pathTime = (TextView) ViewPathRoute.findViewById(R.id.tv_time);
        TextView time = (TextView) ViewPathRoute.findViewById(R.id.tv_start_time);
        TextView status = (TextView) ViewPathRoute.findViewById(R.id.tv_status);
        TextView statusNum = (TextView) ViewPathRoute.findViewById(R.id.tv_status_number);

        startPos.setText(carpoolDetailBean.getStartPosition());
        endPos.setText(carpoolDetailBean.getEndPosition());
        // Price prefers referencePrice and falls back to price. Example: an empty referencePrice
        // with price "30" shows "￥30", and both empty show "￥ 0.00".
        if (TextUtils.isEmpty(carpoolDetailBean.getReferencePrice()) && TextUtils.isEmpty(carpoolDetailBean.getPrice())) {
            price.setText("￥ 0.00");
        } else {
            price.setText("￥" + (TextUtils.isEmpty(carpoolDetailBean.getReferencePrice()) ? carpoolDetailBean.getPrice() : carpoolDetailBean.getReferencePrice()));
        }
        pathTime.setText(carpoolDetailBean.getCostTime());
        time.setText(carpoolDetailBean.getDate());
        // Driver offers show free seats, and passenger posts show the number of people.
        if (isDriverPublished) {
            status.setText("空座：");
            statusNum.setText(carpoolDetailBean.getLeftSeatNumber() + "个");
        } else {
            status.setText("人数：");
            statusNum.setText(carpoolDetailBean.getNumberOfPeople() + "人");
        }

        renderCarpoolRoutePath();
    }

    /**
     * The title is looked up inside ViewCarpoolDesc, while tv_desc is looked up from the whole
     * activity, which returns the first view with that id. Empty comments show "暂无说明" (no
     * description yet).
     */
    private void renderCarpoolDesc() {
        TextView title = (TextView) ViewCarpoolDesc.findViewById(R.id.tv_title);
        TextView desc = (TextView) findViewById(R.id.tv_desc);

        title.setText("拼车说明");
        desc.setText((TextUtils.isEmpty(carpoolDetailBean.getComments()) ? "暂无说明" : carpoolDetailBean.getComments()));
    }

    /**
     * Sets the default state of btnTopRight and the bottom button from the flags; renderData may
     * override both afterwards. On the user's own carpool: no requests means only cancel, in
     * publish means cancel plus confirm-together, and later a driver with unsent bills gets the
     * fee button, otherwise the finish-trip button until done. On someone else's carpool in
     * publish: a driver offer gets "请TA接我", and a passenger post gets "我来接TA" unless the user
     * already has a request there, in which case only cancel shows.
     */
    private void renderButtonStatus() {
        if (isCurrentUserPublished && isInPublish){
            btnTopRight.setVisibility(View.VISIBLE);
        }else{
            btnTopRight.setVisibility(View.GONE);
        }
        if (isCurrentUserPublished) {//我发布的
            if (isEmptyRequest) {
                btnTopRight.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);

            } else {
                if (isInPublish) {
                    btnTopRight.setVisibility(View.VISIBLE);
                    llConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("确认同行");
                } else {//needpay、makeupmoney、完结
                    if (isDriverPublished && !isAllBillSended) {
                        btnTopRight.setVisibility(View.GONE);
                        llConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText("行程费用收取");

                    } else if (!isDone) {
                        btnTopRight.setVisibility(View.GONE);
                        llConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText("结束行程");
                    } else {//完结后啥都没有，没操作
                        llConfirm.setVisibility(View.GONE);
                    }
                }
            }
        } else {//别人的拼车
            if (isInPublish) {//拼车进行中
                if (isDriverPublished) {
                    btnTopRight.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("请TA接我");
                } else if (isEmptyRequest || !isInRequestQueue) {
                    btnTopRight.setVisibility(View.GONE);
                    llConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("我来接TA");
                } else {
                    btnTopRight.setVisibility(View.VISIBLE);
                    llConfirm.setVisibility(View.GONE);
                }
            } else {
                btnTopRight.setVisibility(View.GONE);
                llConfirm.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 在地图上添加marker
     */
    private void renderCarpoolRoutePath() {
        //如果出发地和目的地的经纬度都不为空，我就开始规划路线
        if (carpoolDetailBean.getStartPositionCoordinate() != null && carpoolDetailBean.getEndPositionCoordinate() != null) {
            //规划路线，描点

            String startLatLonx = carpoolDetailBean.getStartPositionCoordinate().split(",")[0];
            // Coordinate strings are split at the comma, and the first part is passed as
            // LatLonPoint's latitude. Example: "30.5,114.3" gives latitude 30.5 and longitude
            // 114.3. A string without a comma throws ArrayIndexOutOfBoundsException, and a
            // non-numeric part throws NumberFormatException.
            String startLatLony = carpoolDetailBean.getStartPositionCoordinate().split(",")[1];
            String endLatLonx = carpoolDetailBean.getEndPositionCoordinate().split(",")[0];
            String endLatLony = carpoolDetailBean.getEndPositionCoordinate().split(",")[1];
            mStartPoint = new LatLonPoint(Double.parseDouble(startLatLonx), Double.parseDouble(startLatLony));
            mEndPoint = new LatLonPoint(Double.parseDouble(endLatLonx), Double.parseDouble(endLatLony));

            // Start and end markers. CarpoolRouteSearchListener clears aMap before drawing, so
            // these markers are removed once a search result arrives.
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down)));
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down)));

            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            // The query uses drive mode 0 with no waypoints and no avoid areas or roads. The
            // result is delivered to CarpoolRouteSearchListener, set in onCreate.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else {
            // Without both coordinates, the route map is hidden and no search runs.
            mapView.setVisibility(View.GONE);
        }

    }

    /**
     * Draws the current user's own request on myRequestAMap. It returns without searching when the
     * carpool lacks coordinates, when there are no requests, when no request has the current
     * user's id, or when that request lacks coordinates; the first and last of these cases also
     * hide the map view. Coordinates are parsed as in renderCarpoolRoutePath, and the query uses
     * drive mode 2 instead of 0.
     */
    private void searchMyCarpoolPath() {
        if(carpoolDetailBean == null||carpoolDetailBean.getStartPositionCoordinate() == null || carpoolDetailBean.getEndPositionCoordinate() == null){
            myRequestMapView.setVisibility(View.GONE);
            return;
        }
        if (carpoolDetailBean.getRequests() == null || carpoolDetailBean.getRequests().getItems().size() == 0) {
            return;
        }

        CarpoolDetailBean.Requests.Item item = null;
        for(CarpoolDetailBean.Requests.Item temp : carpoolDetailBean.getRequests().getItems()){
            if(UserManager.getUserBean().id.equals(temp.getUserId())){
                item  = temp;
                break;
            }
        }
        if(item == null)
            return;
        if (item.getStartPositionCoordinate() == null || item.getEndPositionCoordinate() == null) {
            myRequestMapView.setVisibility(View.GONE);
            return;
        }

        String startLatLonx = item.getStartPositionCoordinate().split(",")[0];
        String startLatLony = item.getStartPositionCoordinate().split(",")[1];
        String endLatLonx = item.getEndPositionCoordinate().split(",")[0];
        String endLatLony = item.getEndPositionCoordinate().split(",")[1];
        myStartPoint = new LatLonPoint(Double.parseDouble(startLatLonx), Double.parseDouble(startLatLony));
        myEndPoint = new LatLonPoint(Double.parseDouble(endLatLonx), Double.parseDouble(endLatLony));

        myRequestAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(myStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down)));
        myRequestAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(myEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_down)));

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                myStartPoint, myEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        myRequsetRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    //第三方企业逻辑处理，需要添加第三方联系方式
    private void renderThirdCommpany() {
        // Removes the line and the company card before re-adding them, so repeated renders keep
        // one copy of each. Both start hidden.
        llContainer.removeView(ViewLine);
        llContainer.removeView(ViewThridCommpany);

        llContainer.addView(ViewLine, 1);
        llContainer.addView(ViewThridCommpany, 2);
        ViewLine.setVisibility(View.GONE);
        ViewThridCommpany.setVisibility(View.GONE);

        // The company card is only considered for a passenger post that someone else published.
        boolean isOther = !isCurrentUserPublished && !isDriverPublished;
        if (!isOther) {
            return;
        }
        if (carpoolDetailBean.getRequests() != null && carpoolDetailBean.getRequests().getItems().size() > 0) {
            for (CarpoolDetailBean.Requests.Item item : carpoolDetailBean.getRequests().getItems()) {
                // The first request flagged as a company request fills the card with the carpool's
                // default contact and company name, and chat and call go to that contact. The
                // method then returns, so later company requests add nothing.
                if (item.getIsCompanyRequest() == 1) {
                    ViewLine.setVisibility(View.VISIBLE);
                    ViewThridCommpany.setVisibility(View.VISIBLE);
                    CircleImageView ivHead = (CircleImageView) ViewThridCommpany.findViewById(R.id.ivHead);
                    TextView tvName = (TextView) ViewThridCommpany.findViewById(R.id.tv_name);
                    TextView tvSign = (TextView) ViewThridCommpany.findViewById(R.id.tv_sign);
                    ImageView ivChat = (ImageView) ViewThridCommpany.findViewById(R.id.iv_chat_third);
                    ImageView ivCall = (ImageView) ViewThridCommpany.findViewById(R.id.iv_call_third);

                    tvName.setText(carpoolDetailBean.getDefaultContacts().getName());
                    tvSign.setText(carpoolDetailBean.getCompany().getName());
                    ivChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ChatActivity.class);
                            intent.putExtra("userId", carpoolDetailBean.getDefaultContacts().getImUserName());
                            activity.startActivity(intent);
                        }
                    });
                    ivCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + carpoolDetailBean.getDefaultContacts().getMobile()));
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(phoneIntent);
                        }
                    });
                    return;
                }
            }

        }
    }

    /**
     * Only forwards to the base class, so returning from the car-binding screen does not reload
     * the page by itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws the carpool route. aMap is cleared first; then, for error code 1000 and at least one
     * path, the first path is drawn as a driving overlay without node icons and with colour-coded
     * lines, and the camera zooms to fit it. Any other outcome leaves the map cleared.
     */
    private class CarpoolRouteSearchListener extends DefaultRouteSearchListener {
        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            aMap.clear();// 清理地图上的所有覆盖物
            if (errorCode == 1000) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        mDriveRouteResult = result;
                        final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                        DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                CarpoolPassengerDetailActvitiy.this, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                    } else if (result != null && result.getPaths() == null) {

                    }

                }
            }
        }
    }

    /**
     * Same drawing for the user's own request on myRequestMapView's map, keeping the result in
     * myRequsetDriveRouteResult. The clear at the start also removes the markers
     * searchMyCarpoolPath added.
     */
    private class MyOnRouteSearchListener extends DefaultRouteSearchListener {
        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            myRequestAMap.clear();// 清理地图上的所有覆盖物
            if (errorCode == 1000) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        myRequsetDriveRouteResult = result;
                        final DrivePath drivePath = myRequsetDriveRouteResult.getPaths().get(0);
                        DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                CarpoolPassengerDetailActvitiy.this, myRequestAMap, drivePath,
                                myRequsetDriveRouteResult.getStartPos(),
                                myRequsetDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();

                        int dis = (int) drivePath.getDistance();
                        int dur = (int) drivePath.getDuration();
                        DecimalFormat format = new DecimalFormat(".00");
                    } else if (result != null && result.getPaths() == null) {

                    }

                }
            }
        }

    }
}
