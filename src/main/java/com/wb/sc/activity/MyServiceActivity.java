/*
 * Shows the signed-in user's service page: name, avatar, today's date, a grid of seven service
 * shortcuts, the user's current community and a feed of service messages. init fills the header,
 * builds the grid, sets up pull-to-refresh and requests the community list once. onResume and each
 * pull request the feed again, which is handed to MyServiceManager to draw into ll_service. Both
 * requests call the server asynchronously through HttpUtils and update views from their callbacks.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.CarpoolListActivity;
import com.wb.sc.activity.housekeeping.HousekeepingListActivity;
import com.wb.sc.activity.houserental.HouserentalListMyActivity;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.FeedBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.MyServiceManager;
import com.wb.sc.util.StatusBarUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.WebViewActivity;
import com.wb.sc.widget.MyGridView;
import com.wb.sc.widget.VpSwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;

    @BindView(R.id.tv_today)
    TextView tv_today;

    @BindView(R.id.tv_can_use_service)
    TextView tv_can_use_service;

    @BindView(R.id.gridview)
    MyGridView myGridView;

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    @BindView(R.id.swipeRefreshLayout)
    VpSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_community)
    TextView tvCommunity;

    @BindView(R.id.chapter_title)
    View chapter_title;

    /**
     * name, imageRes and urls are parallel arrays: index i of each describes the same grid cell,
     * and the cell's position in the grid equals that index, so all three must keep the same
     * length and order.
     */
    private String[] name= {"物业缴费","报事报修","家政服务","房屋租赁","在线拼车","二手交易","投诉建议"};

    private int[] imageRes = {R.drawable.icon_my_fei,R.drawable.icon_my_repair,R.drawable.icon_my_housekeeping,
    R.drawable.icon_my_houserental,R.drawable.icon_my_carsharing,R.drawable.icon_my_used,R.drawable.icon_my_advise};

    /**
     * Built while the activity object is constructed, so a user bean with an id must already exist
     * by then. Each path is relative and is turned into a full address only when clicked.
     */
    private String[] urls = {String.format("/proprietor/#/users/%s/payments?type=0",UserManager.getUserBean().id),
    String.format("/proprietor/#/users/%s/repairs?type=1",UserManager.getUserBean().id),
    String.format("/proprietor/#/users/%s/housekeepings?type=0",UserManager.getUserBean().id),
    String.format("/proprietor/#/users/%s/house-rentals?type=2",UserManager.getUserBean().id),
    String.format("/proprietor/#/users/%s/car-sharings?type=2",UserManager.getUserBean().id),
    String.format("/proprietor/#/users/%s/transactions?type=0",UserManager.getUserBean().id),
    String.format("/proprietor/#/users/%s/complaints",UserManager.getUserBean().id)};

    MyServiceManager myServiceManager;

    /**
     * Last feed parsed by getFeeds; replaced on every successful response.
     */
    FeedBean serviceBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_myservice;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        ((TextView)chapter_title.findViewById(R.id.tv_title)).setText("服务消息");
        tvTopTextTitle.setText("我的服务");
        tv_name.setText(UserManager.getUserBean().name);
        tv_today.setText("今天是"+getCurrentTime());

        // If building the thumbnail URL or starting the load throws, the default head image is
        // shown instead; load failures after that are covered by error().
        try {
            Picasso.with(activity).load(ServiceUrlManager.getThumabilUrl(UserManager.getUserBean().absoluteLogoPath))
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .into(ivHead);
        }catch (Exception e){
            Picasso.with(activity).load(R.drawable.default_head).into(ivHead);
        }

        myServiceManager = new MyServiceManager(this,ll_service);
        initGridView();
        initRefresh();
        getAllJoinCommunity();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getFeeds();
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void initRefresh(){
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // A pull re-runs the same feed request; both callbacks of getFeeds stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFeeds();
            }
        });
    }

    /**
     * Formats the current system time with the pattern above, using the device's default locale.
     */
    private String getCurrentTime(){
        String formatStr = "yyyy年MM月dd日";
        SimpleDateFormat format =  new SimpleDateFormat(formatStr);
        return  format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Each map also stores ItemUrl, but the adapter only binds ItemImage to ivService and ItemText
     * to tvTitle.
     */
    private void initGridView(){

        int count = imageRes.length;
        ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();

        for (int i=0;i<count;i++){
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("ItemImage", imageRes[i]);
            map.put("ItemText", name[i]);
            map.put("ItemUrl",urls[i]);
            data_list.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this,data_list,R.layout.item_myservice_grid,
                new String[]{"ItemImage","ItemText"},new int[]{R.id.ivService,R.id.tvTitle});
        myGridView.setAdapter(simpleAdapter);
        myGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 2){
            Intent intent = new Intent(this,HousekeepingListActivity.class);
            intent.putExtra("isFromMyServicePage",true);
            startActivity(intent);
        }else if(position == 3){
            startActivity(new Intent(this,HouserentalListMyActivity.class));
        }else if(position == 4){
            Intent intent = new Intent(this,CarpoolListActivity.class);
            // Marks the carpool list as not opened from the home page and passes the user's
            // community so the list can be scoped to it.
            intent.putExtra(CarpoolListActivity.IS_FROM_HOMEPAGE_FLG,false);
            intent.putExtra("communityId",UserManager.getUserBean().communityId);
            startActivity(intent);
        }else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", ServiceUrlManager.getServiceAbsUrl(urls[position]));
            startActivity(intent);
        }
    }

    /**
     * Fetches the user's service feed; called from onResume and from pull-to-refresh.
     */
    public void getFeeds(){
        String url = String.format("/pr/api/v1/users/%s/feeds",UserManager.getUserBean().id);
        HttpUtils.build(this).load(url).get(new CustomCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d("getFeeds onError");
                e.printStackTrace();
                // Stops the refresh spinner on failure too, otherwise a pull that errors would
                // keep spinning.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("getFeeds onResponse："+response);
                serviceBean = new Gson().fromJson(response, FeedBean.class);
                // An empty or unparseable feed hides the section title; the parsed value, even
                // null, is still passed to renderData.
                if(serviceBean == null || serviceBean.items.size() == 0){
                    chapter_title.setVisibility(View.GONE);
                }
                myServiceManager.renderData(serviceBean);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches every community the user has joined and shows the name of the one matching the
     * user's communityId.
     */
    private void getAllJoinCommunity(){
        String url = String.format("/pr/api/v1/users/%s/communities",UserManager.getUserBean().id);
        HttpUtils.build(this).load(url).get(new CustomCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d("getAllJoinCommunity onError");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("getAllJoinCommunity onResponse："+response);
                // The parsed list is stored in the static LoginManager.communityBean, so other
                // screens share this result.
                LoginManager.communityBean = new Gson().fromJson(response, CommunityBean.class);
                if (LoginManager.communityBean != null && LoginManager.communityBean.items.size() > 0){
                    for (CommunityBean.Items items : LoginManager.communityBean.items){
                        // Stops at the first id match; if none matches, tvCommunity keeps whatever
                        // text it had.
                        if(items.id.equals(UserManager.getUserBean().communityId)){
                            tvCommunity.setText("当前社区："+items.getName());
                            break;
                        }
                    }
                }
            }
        });
    }
}
