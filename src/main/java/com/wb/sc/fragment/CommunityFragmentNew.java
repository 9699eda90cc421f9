/*
 * Drives the home screen: a pull-to-refresh list with two header views (a banner carousel, a
 * rotating notice line and a service grid, then a three-way tab row) above a feed of forum posts.
 * On init it loads banners, the user's joined communities and the first page of posts. When a
 * current community is chosen, the choice is sent to the server through updateUserCommunityId.
 * That choice can come from the joined list, the map picker, the joined-community screen or the
 * location-change dialog, and a successful update reloads the user, notices, banners and posts.
 * The fields communityId, isEntered and tabType steer every request and the grid contents, while
 * forumBean keeps the last page so load-more can work out the next offset. A background Timer
 * posts messages to a main-thread Handler to cycle the notice text.
 */
package com.wb.sc.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.BulletinListActivity;
import com.wb.sc.activity.MainActivity;
import com.wb.sc.activity.MyCommListActivity;
import com.wb.sc.activity.carpool.CarpoolListActivity;
import com.wb.sc.activity.forum.ForumCreateActivity;
import com.wb.sc.activity.forum.fragment.ForumHomeListAdapter;
import com.wb.sc.activity.housekeeping.HousekeepingListActivity;
import com.wb.sc.activity.houserental.HouserentalListActivity;
import com.wb.sc.adapter.ServiceAdapter;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.city.CommunityMapActivity;
import com.wb.sc.entity.BannerBean;
import com.wb.sc.entity.CommunityAdBean;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.entity.GridServiceType;
import com.wb.sc.entity.SearchCommunityBean;
import com.wb.sc.entity.UserBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.event.EventForumPostEnable;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.BannerCallback;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.receiver.TagAliasOperatorHelper;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.PicassoImageLoader;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.WebViewActivity;
import com.wb.sc.webview.jsbridge.plugin.base.RequestCode;
import com.wb.sc.widget.MyGridView;
import com.wb.sc.widget.xlistview.XListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

public class CommunityFragmentNew extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {


    View headerTopView;//顶部view布局，包含ad,公告，服务菜单
    View headerTabView;//列表tab view布局
    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * Found in init from headerTopView instead of bound by ButterKnife, because it lives in an
     * inflated header and not in the fragment's own layout.
     */
    Banner banner;
    ImageView iv_ad_default;
    MyGridView gridview;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.btnTopRight)
    Button btnTopRight;
    @BindView(R.id.tv_post_forum)
    TextView tvPostForum;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    TextSwitcher tvContent;

    @BindView(R.id.topBar)
    RelativeLayout topBar;
    LinearLayout llNotice;
    LinearLayout llMore;
    LinearLayout llGonggao;
    LinearLayout ll_city;
    LinearLayout ll_community;
    LinearLayout ll_follow;
    /**
     * Pinned copy of the tab row, part of the fragment layout itself; the scroll listener in
     * initListView shows it once the list scrolls past the in-list header tabs.
     */
    @BindView(R.id.ll_tab_fixed)
    LinearLayout ll_tab_fixed;
    /**
     * Children of the pinned tab row, looked up with the same ids as the header tabs but from the
     * fragment's own view. Every tab click restyles both sets so the two rows always show the same
     * selection.
     */
    LinearLayout ll_city_fixed;
    LinearLayout ll_community_fixed;
    LinearLayout ll_follow_fixed;

    /**
     * Holds drawable resource ids when falling back to bundled images and URL strings otherwise,
     * hence the Object element type; rebuilt on each initBanner call.
     */
    List<Object> images = new ArrayList<>();

    ServiceAdapter serviceAdapter;

    ForumHomeListAdapter forumHomeListAdapter;

    /**
     * Mirrors the entries last handed to serviceAdapter; onItemClick reads it by grid position, so
     * it must be rebuilt in the same order as the adapter's content.
     */
    List<GridServiceType> gridServiceTypeList = new ArrayList<>();

    /**
     * Last banner response. The banner click listener indexes its items by carousel position, so
     * images must keep one entry per item.
     */
    BannerBean bannerBean;
    private CommunityAdBean communityAdBean;
    CommunityBean communityBean;

    /**
     * Current community id, formatted into most request paths and grid URLs; set by
     * getAllJoinCommunity, onActivityResult and the location-change dialog.
     */
    private String communityId;
    /**
     * True when the current community is one the user has joined; renderGrideMenu uses it to
     * choose between the seven-entry and three-entry grid and to decide whether the post button
     * shows.
     */
    private boolean isEntered = false;
    /**
     * Last page of posts parsed by renderForumData; its list filter's offset plus limit gives the
     * offset for the next load-more request.
     */
    private ForumBean forumBean;
    private boolean disablePost = true;
    private boolean disableComment = true;
    /**
     * Location string of the current community, handed to the map picker when it opens.
     */
    private String poi;

    /**
     * Written only by the update*Tab methods and read by getForumData; a value outside 0 to 2
     * would make getForumData send no request.
     */
    private int tabType = 0;//0:同城，1:社区，2：关注

    public CommunityFragmentNew() {
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_new;
    }

    @Override
    protected void init() {

        // Inflated against xListView so the header gets list-compatible layout params, but not
        // attached, because initListView adds them with addHeaderView.
        headerTopView = LayoutInflater.from(getActivity()).inflate(R.layout.header_main_top, xListView, false);
        headerTabView = LayoutInflater.from(getActivity()).inflate(R.layout.header_tab_home, xListView, false);
        banner = (Banner) headerTopView.findViewById(R.id.banner);
        iv_ad_default = (ImageView) headerTopView.findViewById(R.id.iv_ad_default);
        gridview = (MyGridView) headerTopView.findViewById(R.id.gridview);
        tvContent = (TextSwitcher) headerTopView.findViewById(R.id.tv_content);
        llNotice = (LinearLayout) headerTopView.findViewById(R.id.ll_notice);
        llMore = (LinearLayout) headerTopView.findViewById(R.id.ll_more);
        llGonggao = (LinearLayout) headerTopView.findViewById(R.id.ll_gonggao);

        ll_city = (LinearLayout) headerTabView.findViewById(R.id.ll_city);
        ll_community = (LinearLayout) headerTabView.findViewById(R.id.ll_community);
        ll_follow = (LinearLayout) headerTabView.findViewById(R.id.ll_follow);

        ll_city_fixed = (LinearLayout) findViewById(R.id.ll_city);
        ll_community_fixed = (LinearLayout) findViewById(R.id.ll_community);
        ll_follow_fixed = (LinearLayout) findViewById(R.id.ll_follow);

        initAd();

        initAction();

        initListView();

        initGridView();

        initIndicator();

        initFixedTab();

        // These three run before any community is selected. When getAllJoinCommunity finds a
        // community it calls updateUserCommunityId, whose success repeats the banner and post
        // loading for that community.
        getBulletins();

        getAllJoinCommunity();

        getForumData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores rapid repeat taps so a double tap does not start the same screen twice.
        if (FastClickUtil.isFastClick())
            return;

        // Dispatches on the entry's own index, not its grid position, because the non-joined grid
        // starts at index 3: there position 0 is the rental entry (index 3) and opens
        // HouserentalListActivity.
        int index = gridServiceTypeList.get(position).getIndex();
        if (index == 2) {
            Intent intent = new Intent(getActivity(), HousekeepingListActivity.class);
            intent.putExtra("isFromMyServicePage", false);
            startActivity(intent);
        } else if (index == 3) {
            Intent intent = new Intent(getActivity(), HouserentalListActivity.class);
            intent.putExtra("communityId", communityId);
            startActivity(intent);
        } else if (index == 5) {
            Intent intent = new Intent(getActivity(), CarpoolListActivity.class);
            intent.putExtra("communityId", communityId);
            intent.putExtra(CarpoolListActivity.IS_FROM_HOMEPAGE_FLG, true);
            startActivity(intent);
        } else {
            // Remaining indices (0, 1, 4, 6) open their prebuilt URL in a WebView; an entry with
            // an empty URL only shows a "not developed yet" toast.
            String url = gridServiceTypeList.get(position).getUrl();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("暂未开发");
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvCity) {
            // Only opens the joined-community list when LoginManager holds at least one joined
            // community; the chosen position comes back in onActivityResult under
            // REQUEST_CODE_COMM.
            if (LoginManager.communityBean != null && LoginManager.communityBean.items.size() > 0) {
                startActivityForResult(new Intent(getActivity(), MyCommListActivity.class), RequestCode.REQUEST_CODE_COMM);
            }
        } else if (v.getId() == R.id.tv_content) {
            // The tag holds the id of the notice currently on screen, set by getCommunityAd and by
            // the rotation handler. For a tag of abc the path becomes /proprietor/#/bulletins/abc,
            // which ServiceUrlManager turns into an absolute URL.
            String url = ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/bulletins/%s", tvContent.getTag().toString()));
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("showClose", true);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_more) {
            startActivity(new Intent(getActivity(), BulletinListActivity.class));
        } else if (v.getId() == R.id.ll_gonggao) {
            // Opens the bulletin list page of the current community by formatting communityId into
            // the web route.
            String url = ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/bulletins", communityId));
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("URL", url);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_post_forum) {
            startActivity(new Intent(getActivity(), ForumCreateActivity.class));
        } else if (v.getId() == R.id.btnTopRight) {
            // The map picker gets the current poi; its result is handled in onActivityResult under
            // REQUEST_CODE_MAP.
            Intent intent = new Intent(getActivity(), CommunityMapActivity.class);
            intent.putExtra("poi", poi);
            startActivityForResult(intent, RequestCode.REQUEST_CODE_MAP);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Comment and refresh events both reload the first page of the current tab, while a
        // post-permission event only rebuilds the grid and the post button from the cached user.
        if (event instanceof EventForumComment) {
            getForumData(true);
        } else if (event instanceof EventForumRefresh) {
            getForumData(true);
        } else if (event instanceof EventForumPostEnable) {
            renderGrideMenu();
        }
    }

    private void initAction() {
        tvCity.setOnClickListener(this);
        btnTopRight.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llGonggao.setOnClickListener(this);
        tvPostForum.setOnClickListener(this);
        tvContent.setOnClickListener(this);
    }

    private void initAd() {

        // The factory supplies the two TextViews the TextSwitcher alternates between: single-line
        // text, ellipsized at the end and centred vertically in the switcher's frame.
        tvContent.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView t = new TextView(getActivity());
                t.setSingleLine();
                t.setTextSize(14);
                t.setTextColor(Color.parseColor("#2e2e2e"));
                t.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                t.setLayoutParams(layoutParams);
                return t;
            }

        });
    }

    /**
     * Called only from a successful banner response, so bannerBean is non-null here. With no items
     * the carousel shows two bundled drawables through loader mode 1; otherwise it shows one URL
     * per item through loader mode 2.
     */
    private void initBanner() {
        PicassoImageLoader adImageLoader = null;
        if (bannerBean.items == null || bannerBean.items.size() == 0) {
            iv_ad_default.setVisibility(View.GONE);
            images.clear();
            images.add(R.drawable.default_ad2);
            images.add(R.drawable.default_ad);
            adImageLoader = new PicassoImageLoader(1);
        } else {
            iv_ad_default.setVisibility(View.GONE);
            images.clear();
            for (BannerBean.BannerBeanItem l : bannerBean.items) {
                // Strips the -tn marker from the logo path (a path ending a-tn.jpg becomes a.jpg);
                // a blank path becomes an empty string so the list still keeps one entry per item
                // and positions stay aligned with bannerBean.items.
                String logPath = !TextUtils.isEmpty(l.absoluteLogoPath) ? l.absoluteLogoPath.replace("-tn", "") : "";
                images.add(logPath);
            }
            adImageLoader = new PicassoImageLoader(2);
        }
        banner.setImageLoader(adImageLoader);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片集合
        banner.setImages(images);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // Clicks only navigate when real items exist, so taps on the bundled fallback images do
        // nothing; the position is used directly as an index into bannerBean.items.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!FastClickUtil.isFastClick()) {
                    if (bannerBean != null && bannerBean.items != null && bannerBean.items.size() > 0) {
                        String url = ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/bulletins/%s", bannerBean.items.get(position).id));
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("showClose", true);
                        startActivity(intent);
                    }
                }
            }
        });

        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void initGridView() {
        // The adapter starts empty; entries arrive through renderGrideMenu once a community is
        // known.
        serviceAdapter = new ServiceAdapter(getActivity());
        gridview.setAdapter(serviceAdapter);
        gridview.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the grid from scratch each call. A joined community gives seven entries, indices 0
     * to 6, whose first three URLs embed the user id, and the post button follows the cached
     * user's enablePost. Otherwise only rental, second-hand and carpool (indices 3 to 5) are
     * offered, their URLs need just communityId, and the post button is hidden. It reads
     * UserManager's cached user, which is why getCurrentUser calls it again after refreshing that
     * user.
     */
    private void renderGrideMenu() {

        if (isEntered) {

            tvPostForum.setVisibility(UserManager.getUserBean().enablePost ? View.VISIBLE : View.GONE);
            gridServiceTypeList.clear();

            gridServiceTypeList.add(new GridServiceType(0, "物业缴费", R.drawable.icon_home_fei,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/users/%s/payments?type=0&communityId=%s", UserManager.getUserBean().id, communityId))));

            gridServiceTypeList.add(new GridServiceType(1, "报事报修", R.drawable.icon_home_repair,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/users/%s/repairs?type=1&communityId=%s", UserManager.getUserBean().id, communityId))));

            gridServiceTypeList.add(new GridServiceType(2, "家政服务", R.drawable.icon_home_housekeeping,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/users/%s/housekeepings?type=0&communityId=%s", UserManager.getUserBean().id, communityId))));

            gridServiceTypeList.add(new GridServiceType(3, "房屋租赁", R.drawable.icon_home_houserental,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/house-rentals?type=2", communityId))));

            gridServiceTypeList.add(new GridServiceType(4, "二手交易", R.drawable.icon_home_used,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/transactions?type=0", communityId))));

            gridServiceTypeList.add(new GridServiceType(5, "在线拼车", R.drawable.icon_home_carsharing,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/car-sharings?type=2", communityId))));

            gridServiceTypeList.add(new GridServiceType(6, "投诉建议", R.drawable.icon_home_advise,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/complaints", communityId))));


            serviceAdapter.addAll(gridServiceTypeList);
        } else {
            tvPostForum.setVisibility(View.GONE);
            gridServiceTypeList.clear();

            gridServiceTypeList.add(new GridServiceType(3, "房屋租赁", R.drawable.icon_home_houserental,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/house-rentals?type=2", communityId))));

            gridServiceTypeList.add(new GridServiceType(4, "二手交易", R.drawable.icon_home_used,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/transactions?type=0", communityId))));

            gridServiceTypeList.add(new GridServiceType(5, "在线拼车", R.drawable.icon_home_carsharing,
                    ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/communities/%s/car-sharings?type=2", communityId))));

            serviceAdapter.addAll(gridServiceTypeList);
        }
    }


    /**
     * Wires the header tab row. Each tab restyles both the header and pinned rows, which also sets
     * tabType, then reloads the first page for that tab and scrolls the list back to the top.
     */
    private void initIndicator() {

        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab must be updated before getForumData, because getForumData picks the
                // endpoint from tabType.
                updateLeftTab(ll_city, ll_community, ll_follow);
                updateLeftTab(ll_city_fixed, ll_community_fixed, ll_follow_fixed);

                getForumData(true);
                xListView.smoothScrollToPosition(0);
            }
        });

        ll_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCenterTab(ll_city, ll_community, ll_follow);
                updateCenterTab(ll_city_fixed, ll_community_fixed, ll_follow_fixed);
                getForumData(true);
                xListView.smoothScrollToPosition(0);
            }
        });

        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateRightTab(ll_city, ll_community, ll_follow);
                updateRightTab(ll_city_fixed, ll_community_fixed, ll_follow_fixed);
                getForumData(true);
                xListView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Same three behaviours as initIndicator but attached to the pinned row, so tapping either row
     * gives an identical result.
     */
    private void initFixedTab() {
        ll_city_fixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLeftTab(ll_city, ll_community, ll_follow);
                updateLeftTab(ll_city_fixed, ll_community_fixed, ll_follow_fixed);
                getForumData(true);
                xListView.smoothScrollToPosition(0);
            }
        });

        ll_community_fixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCenterTab(ll_city, ll_community, ll_follow);
                updateCenterTab(ll_city_fixed, ll_community_fixed, ll_follow_fixed);
                getForumData(true);
                xListView.smoothScrollToPosition(0);
            }
        });

        ll_follow_fixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateRightTab(ll_city, ll_community, ll_follow);
                updateRightTab(ll_city_fixed, ll_community_fixed, ll_follow_fixed);
                getForumData(true);
                xListView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name so one method can style either tab row.
     * The selected tab gets a visible underline and the highlight colour; the others become
     * INVISIBLE, which keeps their space, and turn grey.
     */
    private void updateLeftTab(LinearLayout ll_city, LinearLayout ll_community, LinearLayout ll_follow) {
        ll_city.findViewById(R.id.view_tab_1).setVisibility(View.VISIBLE);
        ll_community.findViewById(R.id.view_tab_2).setVisibility(View.INVISIBLE);
        ll_follow.findViewById(R.id.view_tab_3).setVisibility(View.INVISIBLE);

        TextView tv_tab_1 = (TextView) ll_city.findViewById(R.id.tv_tab_1);
        TextView tv_tab_2 = (TextView) ll_community.findViewById(R.id.tv_tab_2);
        TextView tv_tab_3 = (TextView) ll_follow.findViewById(R.id.tv_tab_3);
        tv_tab_1.setTextColor(Color.parseColor("#6EC2C7"));
        tv_tab_2.setTextColor(Color.parseColor("#999999"));
        tv_tab_3.setTextColor(Color.parseColor("#999999"));

        // Each click calls this twice, once per row, and both calls store the same value.
        tabType = 0;
    }

    /**
     * Same styling scheme as updateLeftTab with the middle tab selected; sets tabType to 1, the
     * community feed.
     */
    private void updateCenterTab(LinearLayout ll_city, LinearLayout ll_community, LinearLayout ll_follow) {
        ll_city.findViewById(R.id.view_tab_1).setVisibility(View.INVISIBLE);
        ll_community.findViewById(R.id.view_tab_2).setVisibility(View.VISIBLE);
        ll_follow.findViewById(R.id.view_tab_3).setVisibility(View.INVISIBLE);

        TextView tv_tab_1 = (TextView) ll_city.findViewById(R.id.tv_tab_1);
        TextView tv_tab_2 = (TextView) ll_community.findViewById(R.id.tv_tab_2);
        TextView tv_tab_3 = (TextView) ll_follow.findViewById(R.id.tv_tab_3);
        tv_tab_1.setTextColor(Color.parseColor("#999999"));
        tv_tab_2.setTextColor(Color.parseColor("#6EC2C7"));
        tv_tab_3.setTextColor(Color.parseColor("#999999"));

        tabType = 1;
    }

    /**
     * Same styling scheme with the right tab selected; sets tabType to 2, the followed-users feed.
     */
    private void updateRightTab(LinearLayout ll_city, LinearLayout ll_community, LinearLayout ll_follow) {
        ll_city.findViewById(R.id.view_tab_1).setVisibility(View.INVISIBLE);
        ll_community.findViewById(R.id.view_tab_2).setVisibility(View.INVISIBLE);
        ll_follow.findViewById(R.id.view_tab_3).setVisibility(View.VISIBLE);

        TextView tv_tab_1 = (TextView) ll_city.findViewById(R.id.tv_tab_1);
        TextView tv_tab_2 = (TextView) ll_community.findViewById(R.id.tv_tab_2);
        TextView tv_tab_3 = (TextView) ll_follow.findViewById(R.id.tv_tab_3);
        tv_tab_1.setTextColor(Color.parseColor("#999999"));
        tv_tab_2.setTextColor(Color.parseColor("#999999"));
        tv_tab_3.setTextColor(Color.parseColor("#6EC2C7"));

        tabType = 2;
    }

    private void initListView() {
        // The top header comes before the tab header, so the tabs sit directly above the posts.
        xListView.addHeaderView(headerTopView);
        xListView.addHeaderView(headerTabView);
        forumHomeListAdapter = new ForumHomeListAdapter(getActivity());
        xListView.setAdapter(forumHomeListAdapter);
        // Pull-to-refresh is on from the start, but load-more stays off until renderForumData
        // receives a non-empty page.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Once the first visible position reaches 2, the pinned tab row is shown so the
                // tabs stay reachable; scrolling back above that hides it again.
                if (firstVisibleItem >= 2) {
                    ll_tab_fixed.setVisibility(View.VISIBLE);
                } else {
                    ll_tab_fixed.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Requests up to 20 type-1 bulletins for the carousel. Success stores them and rebuilds the
     * banner; failure only logs, so whatever the banner last showed stays on screen.
     */
    private void getBulletins() {
        HttpUtils.build(getActivity())
                .load("/pr/api/v1/bulletins")
                .param("type", "1")//获取所有banner广告
                .param("limit", "20")
                .param("offset", "0")
                .get(new BannerCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("banner failed");

                    }

                    @Override
                    public void onResponse(BannerBean response, int id) {
                        Logger.d("banner data:" + new Gson().toJson(response));

                        bannerBean = response;
                        initBanner();
                    }
                });
    }

    /**
     * Fetches the communities the user has joined. It picks the one matching the cached user's
     * communityId, or falls back to the first, then marks the user as entered and pushes the
     * choice to the server. After that it rebuilds the grid and updates push tags. An empty list
     * changes nothing, so isEntered stays false and the three-entry grid remains.
     */
    private void getAllJoinCommunity() {
        HttpUtils.build(getActivity())
                .load(String.format("/pr/api/v1/users/%s/communities", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.d("getAllJoinCommunity onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getAllJoinCommunity onResponse：" + response);
                        // The result is parsed twice, so LoginManager and this fragment each hold
                        // their own object; LoginManager's copy backs the tvCity click and the
                        // REQUEST_CODE_COMM result.
                        LoginManager.communityBean = new Gson().fromJson(response, CommunityBean.class);

                        communityBean = new Gson().fromJson(response, CommunityBean.class);
                        boolean findCommunityId = false;
                        if (communityBean.items.size() > 0) {
                            for (CommunityBean.Items item : communityBean.items) {

                                if (item.id.equals(UserManager.getUserBean().communityId)) {

                                    findCommunityId = true;

                                    communityId = item.id;
                                    disablePost = item.disablePost;
                                    disableComment = item.disableComment;
                                    poi = item.poi;
                                    tvCity.setText(item.getName());
                                    UserManager.getInstance().setCompanyProxyRental(item.companyProxyRental);
                                    // Stops at the first community whose id equals the cached
                                    // communityId.
                                    break;
                                }
                            }

                            if (!findCommunityId) {
                                disablePost = communityBean.items.get(0).disablePost;
                                disableComment = communityBean.items.get(0).disableComment;
                                communityId = communityBean.items.get(0).id;
                                poi = communityBean.items.get(0).poi;
                                tvCity.setText(communityBean.items.get(0).getName());
                                UserManager.getInstance().setCompanyProxyRental(communityBean.items.get(0).companyProxyRental);

                                // Only the fallback needs saving here, since the matched case
                                // already equals the cached id; updateUserCommunityId saves again
                                // after the server accepts it.
                                saveCommunityId();
                            }

                            isEntered = true;
                            UserManager.getInstance().setEntered(isEntered);
                            updateUserCommunityId();

                            renderGrideMenu();


                            updateJGTagAndAllias();

                        }
                    }
                });
    }

    /**
     * Builds push tags from every joined community: each non-empty city, district, street and
     * neighbourhood-committee id with hyphens removed (a-b-c becomes abc). The LinkedHashSet drops
     * duplicates shared by several communities and keeps first-seen order. The alias is the user
     * id with hyphens removed.
     */
    private void updateJGTagAndAllias() {
        Set<String> jpushTag = new LinkedHashSet<>();
        for (CommunityBean.Items r : communityBean.items) {

            if (!TextUtils.isEmpty(r.getCityId())) {
                jpushTag.add(r.getCityId().replace("-", ""));
            }

            if (!TextUtils.isEmpty(r.getDistrictId())) {
                jpushTag.add(r.getDistrictId().replace("-", ""));
            }

            if (!TextUtils.isEmpty(r.getStreetId())) {
                jpushTag.add(r.getStreetId().replace("-", ""));
            }

            if (!TextUtils.isEmpty(r.getNbhCommitteeId())) {
                jpushTag.add(r.getNbhCommitteeId().replace("-", ""));
            }
        }
        TagAliasOperatorHelper.setCustomTag(getActivity(), jpushTag);
        TagAliasOperatorHelper.setCustomAlias(getActivity(), UserManager.getUserBean().id.replace("-", ""));
    }

    /**
     * Shows a progress dialog, then sends a PUT carrying communityId in the query. Success saves
     * the id locally and reloads the user, notices, banners and first post page; the dialog is
     * dismissed by the user or forum callbacks. Failure dismisses the dialog and leaves the
     * screen's earlier data in place.
     */
    private void updateUserCommunityId() {
        showProgressDialog();
        HttpUtils.build(getActivity())
                .load(String.format("/pr/api/v1/users/currentCommunity?communityId=%s", communityId))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .put(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d("更新communityId失败：");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("更新communityId成功：" + response);

                        saveCommunityId();
                        getCurrentUser();
                        getCommunityAd();
                        getBulletins();
                        getForumData(true);
                    }
                });
    }

    /**
     * Replaces the cached user with the server's copy and rebuilds the grid, so the post button
     * and user-id URLs reflect the latest user data.
     */
    public void getCurrentUser() {
        HttpUtils.build(getActivity())
                .load("/pr/api/v1/users/currentUser")
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getCurrentUser onError:", String.valueOf(e.getMessage()));
                        Logger.e("获取用户信息失败" + e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.d("获取用户信息成功：" + response);
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        UserManager.getInstance().setUserBean(userBean);
                        dismissProgressDialog();

                        renderGrideMenu();
                    }
                });
    }

    /**
     * Requests up to 10 bulletins of types 2 and 5 for the current community to feed the one-line
     * notice area.
     */
    private void getCommunityAd() {
        HttpUtils.build(getActivity())
                .load(String.format("/pr/api/v1/bulletins?type=%s&communityId=%s&limit=10&offset=0", "2,5", communityId))
                .get(new CustomCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Logger.d("getCommunityAd failed");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.d("getCommunityAd data:" + response);
                        // Cancels any running rotation and resets loop before the notice list is
                        // replaced, so a new timer never runs alongside an old one.
                        destroyTimer();
                        communityAdBean = new Gson().fromJson(response, CommunityAdBean.class);
                        // No notices hides the whole notice row. Otherwise the first notice is
                        // shown at once, and rotation starts only when there are at least two to
                        // cycle through.
                        if (communityAdBean == null || communityAdBean.items.size() <= 0) {
                            llNotice.setVisibility(View.GONE);
                        } else {
                            tvContent.setText(communityAdBean.items.get(0).title);
                            tvContent.setTag(communityAdBean.items.get(0).id);
                            llNotice.setVisibility(View.VISIBLE);

                            if (communityAdBean.items.size() > 1) {
                                initTimer();
                            }
                        }
                    }
                });
    }

    /**
     * isfresh true fetches page one and replaces the list; false fetches the next page and appends
     * it.
     */
    public void getForumData(boolean isfresh) {
        if (tabType == 0) {
            getForumByCity(isfresh);
        } else if (tabType == 1) {
            getForumByCommunity(isfresh);
        } else if (tabType == 2) {
            getForumByFollow(isfresh);
        }

    }

    /**
     * Pages of 10 city-wide posts. For load-more the offset continues from the last page: a
     * previous offset of 10 with limit 10 gives 20. The previous response's sortedTime is sent
     * back as well. A refresh sends offset 0 and an empty sortedTime.
     */
    public void getForumByCity(boolean isfresh) {
        int offset = 0;
        String sortedTime = "";
        if (!isfresh && forumBean != null && forumBean.getListFilter() != null) {
            offset = forumBean.getListFilter().getOffset() + forumBean.getListFilter().getLimit();
        }

        if (!isfresh && forumBean != null) {
            sortedTime = forumBean.getSortedTime();
        }
        // Only the path goes through String.format; the paging query is concatenated after it.
        HttpUtils.build(getActivity())
                .load(String.format("/pr/api/v1/communities/%s/posts/city", communityId) + "?limit=10&offset=" + offset + "&sortedTime=" + sortedTime)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();

                        renderForumRequestFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        renderForumData(isfresh, response);
                    }
                });
    }

    /**
     * Same paging scheme as getForumByCity, against the posts of the current community.
     */
    public void getForumByCommunity(boolean isfresh) {
        int offset = 0;
        String sortedTime = "";
        if (!isfresh && forumBean != null && forumBean.getListFilter() != null) {
            offset = forumBean.getListFilter().getOffset() + forumBean.getListFilter().getLimit();
        }

        if (!isfresh && forumBean != null) {
            sortedTime = forumBean.getSortedTime();
        }
        HttpUtils.build(getActivity())
                .load(String.format("/pr/api/v1/communities/%s/posts", communityId) + "?limit=10&offset=" + offset + "&sortedTime=" + sortedTime)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();

                        renderForumRequestFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        renderForumData(isfresh, response);
                    }
                });
    }

    /**
     * Same paging scheme, but keyed by the user id instead of communityId, so this feed does not
     * depend on the selected community.
     */
    public void getForumByFollow(boolean isfresh) {
        int offset = 0;
        String sortedTime = "";
        if (!isfresh && forumBean != null && forumBean.getListFilter() != null) {
            offset = forumBean.getListFilter().getOffset() + forumBean.getListFilter().getLimit();
        }

        if (!isfresh && forumBean != null) {
            sortedTime = forumBean.getSortedTime();
        }
        HttpUtils.build(getActivity())
                .load(String.format("/pr/api/v1/users/%s/posts/follow", UserManager.getUserBean().id) + "?limit=10&offset=" + offset + "&sortedTime=" + sortedTime)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();

                        renderForumRequestFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        renderForumData(isfresh, response);
                    }
                });
    }

    /**
     * Synchronized so two responses cannot interleave their list updates. forumBean is overwritten
     * by every page, which is what lets the next load-more continue from it; a null parse only
     * ends the refresh indicators.
     */
    public synchronized void renderForumData(boolean isfresh, String response) {

        dismissProgressDialog();
        forumBean = new Gson().fromJson(response, ForumBean.class);

        if (forumBean == null) {
            stop();
            return;
        }
        if (isfresh) {
            forumHomeListAdapter.clearAdd(forumBean.getItems());
        } else
            forumHomeListAdapter.add(forumBean.getItems());


        // Load-more stays enabled while pages come back non-empty; for example, a page of 0 items
        // turns it off until a later page has items again.
        setPullLoadEnable(forumBean.getItems().size() > 0);
        stop();
    }

    /**
     * On any feed failure, refresh or load-more, the indicators are stopped and the list is
     * emptied.
     */
    public synchronized void renderForumRequestFail() {
        dismissProgressDialog();
        stop();
        forumHomeListAdapter.clearAdd(new ArrayList<>());
    }


    /**
     * Writes the current id into the cached user and persists it, so the next getAllJoinCommunity
     * run matches this community first.
     */
    public void saveCommunityId() {
        UserManager.getUserBean().communityId = communityId;
        UserManager.getInstance().cacheUserBean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Map picker result. Missing extras default to posting and commenting disabled, no proxy
        // rental and not joined. A joined community is persisted through updateUserCommunityId; a
        // community that is not joined is only browsed, reloading notices, banners and posts
        // without saving the id.
        if (requestCode == RequestCode.REQUEST_CODE_MAP && resultCode == Activity.RESULT_OK) {

            String communityName = data.getStringExtra("title");
            disablePost = data.getBooleanExtra("disablePost", true);
            disableComment = data.getBooleanExtra("disableComment", true);
            communityId = data.getStringExtra("communityId");
            boolean isProxy = data.getBooleanExtra("isProxy", false);
            UserManager.getInstance().setCompanyProxyRental(isProxy);
            poi = data.getStringExtra("poi");

            isEntered = data.getBooleanExtra("isEntered", false);

            Logger.d("isEntered=" + isEntered + "\n新的communityId:" + data.getStringExtra("communityId") + "\n旧的vommunityId:" + UserManager.getUserBean().communityId);

            // The grid is rebuilt before any request so its URLs already carry the new
            // communityId.
            renderGrideMenu();
            UserManager.getInstance().setEntered(isEntered);
            tvCity.setText(communityName);

            if (isEntered) {
                updateUserCommunityId();
            } else {
                getCommunityAd();
                getBulletins();
                getForumData(true);
            }
        } else if (requestCode == RequestCode.REQUEST_CODE_COMM && resultCode == Activity.RESULT_OK) {

            isEntered = true;
            UserManager.getInstance().setEntered(isEntered);
            int position = data.getIntExtra("position", 0);
            // position indexes LoginManager.communityBean.items, the list that tvCity's click
            // requires to be non-empty; a missing extra defaults to the first community.
            CommunityBean.Items newCurrentCommunity = LoginManager.communityBean.items.get(position);

            UserManager.getInstance().setCompanyProxyRental(newCurrentCommunity.companyProxyRental);
            disableComment = newCurrentCommunity.disableComment;
            disablePost = newCurrentCommunity.disablePost;
            communityId = newCurrentCommunity.id;
            poi = newCurrentCommunity.poi;
            tvCity.setText(newCurrentCommunity.getName());
            saveCommunityId();
            updateUserCommunityId();
        }
    }


    /**
     * Once the user answers the location-change dialog either way, no further prompts appear for
     * this fragment instance.
     */
    boolean showChangeCommunityDialog = true;

    /**
     * Receives nearby-community search results. It ignores null or empty results, a hidden
     * fragment, or an already answered prompt, then offers the first result whose id differs from
     * the current one; if every result matches the current community, no dialog appears.
     */
    public void changeCommunity(SearchCommunityBean searchCommunityBean) {

        if (searchCommunityBean == null || searchCommunityBean.items.size() == 0)
            return;
        if (!isVisible())
            return;

        if (!showChangeCommunityDialog)
            return;


        for (SearchCommunityBean.SearchCommunityItemBean r : searchCommunityBean.items) {
            if (!r.id.equals(communityId)) {
                showChangeCommunityDialog(r);
                break;
            }
        }
    }

    /**
     * Kept so a second dialog is not stacked while one is already showing.
     */
    AlertDialog alertDialog = null;

    private void showChangeCommunityDialog(final SearchCommunityBean.SearchCommunityItemBean item) {

        if (getActivity() == null)
            return;

        if (alertDialog != null && alertDialog.isShowing())
            return;

        // Non-cancelable, so the user must choose switch or cancel.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("位置发生变化，是否切换到社区" + item.name)
                .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                        showChangeCommunityDialog = false;

                        // Applies the same state changes as the REQUEST_CODE_COMM branch, taken
                        // from the search item, then saves and sends the new community to the
                        // server.
                        isEntered = true;
                        UserManager.getInstance().setEntered(isEntered);

                        UserManager.getInstance().setCompanyProxyRental(item.companyProxyRental);
                        disableComment = item.disableComment;
                        disablePost = item.disablePost;
                        communityId = item.id;
                        poi = item.poi;
                        tvCity.setText(item.name);

                        saveCommunityId();
                        updateUserCommunityId();

                        // Uses the cached user for now; when updateUserCommunityId succeeds,
                        // getCurrentUser rebuilds the grid again.
                        renderGrideMenu();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        showChangeCommunityDialog = false;
                    }
                })
                .setCancelable(false)
                .create();
        alertDialog.show();
    }


    /**
     * Guards against the list being null before toggling load-more.
     */
    private void setPullLoadEnable(boolean isFullData) {
        if (xListView != null) {
            xListView.setPullLoadEnable(isFullData);
        }
    }

    /**
     * Waits one second, then ends both the load-more and refresh indicators and stamps the refresh
     * time as "just now". The null check is repeated inside because the runnable runs later.
     */
    private void stop() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (xListView != null) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        xListView.setRefreshTime("刚刚");
                    }
                }
            }, 1000);
        }
    }

    /**
     * Pull-to-refresh reloads banners, notices, the first post page and the user, then asks the
     * host to refresh its other page; the cast requires the host activity to be MainActivity.
     */
    @Override
    public void onRefresh() {
        getBulletins();
        getCommunityAd();
        getForumData(true);
        getCurrentUser();

        ((MainActivity) getActivity()).refreshMyFragmentData();
    }

    @Override
    public void onLoadMore() {
        // Fetches the page after forumBean's offset for the current tab and appends it.
        getForumData(false);
    }


    @Override
    public void onDestroy() {
        // Removes pending rotation messages, drops the handler and cancels the timer when the
        // fragment is destroyed.
        super.onDestroy();

        handler.removeMessages(1);
        handler = null;

        destroyTimer();
    }

    /**
     * Index of the next notice the timer will post.
     */
    int loop = 0;
    Timer timer = null;
    TimerTask task = null;

    /**
     * Cycles the notices every 3 seconds after a 3-second delay. With three notices, item 0 is
     * already shown by getCommunityAd and loop starts at 1, so the timer posts item 1, then item
     * 2, then item 0 with loop reset to 1. The task runs on the Timer's own thread, which is why
     * it hands each item to the handler instead of touching views.
     */
    public void initTimer() {
        task = new TimerTask() {
            public void run() {

                if (communityAdBean == null || communityAdBean.items.size() <= 0) {

                } else {
                    if (loop < communityAdBean.items.size()) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = communityAdBean.items.get(loop);
                        handler.sendMessage(message);
                        loop++;
                    } else {

                        Message message = new Message();
                        message.what = 1;
                        message.obj = communityAdBean.items.get(0);
                        handler.sendMessage(message);

                        loop = 1;
                    }

                }
            }

        };
        loop = 1;
        timer = new Timer();
        timer.schedule(task, 3000, 3000);    // 1000为1秒，这里定义为3秒
    }


    /**
     * Safe to call repeatedly; cancels the timer and task if present and resets loop to 0.
     */
    public void destroyTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
        loop = 0;
    }

    /**
     * Handler() binds to the looper of the thread that builds the fragment, and handleMessage
     * touches tvContent, so the fragment must be constructed on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 is the only kind sent. It updates both the text and the tag, so a tap
            // opens the notice currently displayed.
            if (msg.what == 1) {
                CommunityAdBean.Item item = (CommunityAdBean.Item) msg.obj;
                tvContent.setText(item.title);
                tvContent.setTag(item.id);
            }
        }
    };


}
