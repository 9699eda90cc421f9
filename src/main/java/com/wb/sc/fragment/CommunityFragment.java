/*
 * Home screen for a community: it loads the user's joined communities, picks a current one, and
 * fills a banner, a notice line, a service grid and feed cards for it. communityId, poi and
 * isEntered are the shared state. The switch dialog, the two activity results and the
 * joined-community load each set this state and update the city label. Entered communities go
 * through switchCommunity, which posts the id to the server and then reloads user info, notice,
 * banner and feeds. The grid entries depend on isEntered. Pull-to-refresh reloads the same data
 * without posting the id again, and feeds reload on resume once the fragment has stopped.
 */
package com.wb.sc.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.MyCommListActivity;
import com.wb.sc.adapter.ServiceAdapter;
import com.wb.sc.event.RefreshEvent;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.city.CommunityMapActivity;
import com.wb.sc.http.BannerCallback;
import com.wb.sc.http.HttpRequest;
import com.wb.sc.http.JsonCallback;
import com.wb.sc.http.UrlHelper;
import com.wb.sc.entity.BannerBean;
import com.wb.sc.entity.CommunityAdBean;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.FeedBean;
import com.wb.sc.entity.GridServiceType;
import com.wb.sc.entity.SearchCommunityBean;
import com.wb.sc.entity.UserBean;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.MyServiceManager;
import com.wb.sc.util.PicassoImageLoader;
import com.wb.sc.util.ProgressDialogTools;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.WebViewActivity;
import com.wb.sc.webview.bridge.plugin.common.RequestCodes;
import com.wb.sc.widget.MyGridView;
import com.wb.sc.widget.VpSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CommunityFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.btnTopRight)
    Button btnTopRight;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_gonggao)
    LinearLayout llGonggao;
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;
    @BindView(R.id.iv_ad_default)
    ImageView iv_ad_default;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.swipeRefreshLayout)
    VpSwipeRefreshLayout swipeRefreshLayout;

    /**
     * These are the current community id and its poi; communityId goes into each community-scoped
     * URL and request, and poi is handed to the map screen.
     */
    String communityId, poi;
    BannerBean bannerBean;
    ServiceAdapter serviceAdapter;
    FeedBean feedBean;
    MyServiceManager serviceManager;
    CommunityBean communityBean;


    List<Object> bannerImages = new ArrayList<>();
    boolean isEntered = false;//是否已入驻某个社区
    /**
     * Backing list for the grid adapter; refreshServiceGrid rebuilds it in place and onItemClick
     * reads it by position, so its indices match the grid cells.
     */
    List<GridServiceType> gridServiceTypes = new ArrayList<>();

    // 当视图被选中
    private ViewPager.OnPageChangeListener bannerPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Set once the fragment has stopped; from then on each onResume reloads the feeds.
     */
    boolean needRefresh = false;
    /**
     * Set when a feed error has already reloaded the joined communities; cleared when feeds load.
     */
    boolean feedErrorReloaded = false;

    /**
     * Only one switch prompt can show at a time; ids declined in it are kept until onDestroy so
     * onCommunitySearched does not offer them again.
     */
    AlertDialog switchDialog = null;
    List<String> ignoredCommunityIds = new ArrayList<>();

    /**
     * Returns without a dialog when the fragment is detached or a prompt is already showing.
     * Confirming makes the offered community current, saves it, posts it to the server and
     * rebuilds the grid as entered. Cancelling records the id in ignoredCommunityIds.
     */
    private void showSwitchCommunityDialog(String name, final String id, final String poi) {
        if (getActivity() == null)
            return;
        if (switchDialog != null && switchDialog.isShowing())
            return;
        switchDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("位置发生变化，是否切换到社区" + name)
                .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // isEntered is set before refreshServiceGrid so that the full seven-entry
                        // grid is built.
                        isEntered = true;
                        UserManager.getInstance().setEntered(isEntered);
                        communityId = id;
                        CommunityFragment.this.poi = poi;
                        tvCity.setText(name);
                        saveCurrentCommunity();
                        switchCommunity();
                        refreshServiceGrid();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ignoredCommunityIds.add(id);
                    }
                })
                .setCancelable(false).create();
        switchDialog.show();
    }


    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // A refresh reloads user info, banner, notice and feeds for the current id without posting
        // it again; the spinner is cleared by loadBanner's callbacks on success or error.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserInfo();
                loadBanner();
                loadCommunityAd();
                loadFeeds();
            }
        });
    }

    /**
     * When entered, builds seven entries with ids 0 to 6; three of their URLs also carry the user
     * id. Otherwise it clears the feed views and builds only the community-wide entries with ids 3
     * to 5. Every URL embeds the current communityId, so this must run after that field changes.
     */
    private void refreshServiceGrid() {
        if (isEntered) {
            gridServiceTypes.clear();
            gridServiceTypes.add(new GridServiceType(0, "物业缴费", R.drawable.icon_fei,
                    UrlHelper.build(String.format("/proprietor/#/users/%s/payments?type=0&communityId=%s",
                            UserManager.getUserBean().id, communityId))));
            gridServiceTypes.add(new GridServiceType(1, "报事报修", R.drawable.icon_repair,
                    UrlHelper.build(String.format("/proprietor/#/users/%s/repairs?type=1&communityId=%s",
                            UserManager.getUserBean().id, communityId))));
            gridServiceTypes.add(new GridServiceType(2, "家政服务", R.drawable.icon_jz,
                    UrlHelper.build(String.format("/proprietor/#/users/%s/housekeepings?type=0&communityId=%s",
                            UserManager.getUserBean().id, communityId))));
            gridServiceTypes.add(new GridServiceType(3, "房屋租赁", R.drawable.icon_building,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/house-rentals?type=2", communityId))));
            gridServiceTypes.add(new GridServiceType(4, "二手交易", R.drawable.icon_used,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/transactions?type=0", communityId))));
            gridServiceTypes.add(new GridServiceType(5, "在线拼车", R.drawable.icon_car3,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/car-sharings?type=2", communityId))));
            gridServiceTypes.add(new GridServiceType(6, "投诉建议", R.drawable.advise,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/complaints", communityId))));

            serviceAdapter.setData(gridServiceTypes);
        } else {
            serviceManager.removeAllviews();
            gridServiceTypes.clear();
            gridServiceTypes.add(new GridServiceType(3, "房屋租赁", R.drawable.icon_building,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/house-rentals?type=2", communityId))));
            gridServiceTypes.add(new GridServiceType(4, "二手交易", R.drawable.icon_used,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/transactions?type=0", communityId))));
            gridServiceTypes.add(new GridServiceType(5, "在线拼车", R.drawable.icon_car3,
                    UrlHelper.build(String.format("/proprietor/#/communities/%s/car-sharings?type=2", communityId))));

            serviceAdapter.setData(gridServiceTypes);
        }
    }

    /**
     * Loads type 1 bulletins for the banner; unlike loadCommunityAd it sends no communityId. Both
     * callbacks stop the pull-to-refresh spinner.
     */
    private void loadBanner() {
        String url = "/pr/api/v1/bulletins";
        HttpRequest.with(getActivity()).url(url).param("type", "1")
                .get(new BannerCallback() {

                    @Override
                    public void onResponse(BannerBean bannerBean, int id) {
                        Logger.d("banner data:" + new Gson().toJson(bannerBean));
                        CommunityFragment.this.bannerBean = bannerBean;
                        showBanner();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.d("banner failed");
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Puts the title of the first type 2,5 bulletin for the current community into the notice bar,
     * or hides the bar when there are none; on error the bar keeps its previous state.
     */
    private void loadCommunityAd() {
        String url = "/pr/api/v1/bulletins";
        HttpRequest.with(getActivity()).url(url).param("type", "2,5")
                .param("communityId", communityId).build().
                get(new JsonCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        Logger.d("getCommunityAd data:" + body);
                        CommunityAdBean bean = new Gson().fromJson(body, CommunityAdBean.class);
                        if (bean != null && bean.items.size() > 0) {
                            tvContent.setText(bean.items.get(0).title);
                            llNotice.setVisibility(View.VISIBLE);
                        } else {
                            llNotice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.d("getCommunityAd failed");
                    }

                });
    }

    /**
     * With no items, the banner shows two bundled drawables and the loader is built with 1.
     * Otherwise each item's logo path has "-tn" removed and the loader is built with 2, so a path
     * ending in pic-tn.jpg becomes pic.jpg. The default ad view is hidden in both branches.
     */
    private void showBanner() {
        PicassoImageLoader imageLoader;
        if (bannerBean.items == null || bannerBean.items.size() == 0) {
            iv_ad_default.setVisibility(View.GONE);
            bannerImages.clear();
            bannerImages.add(R.drawable.default_ad2);
            bannerImages.add(R.drawable.default_ad);
            imageLoader = new PicassoImageLoader(1);
        } else {
            iv_ad_default.setVisibility(View.GONE);
            bannerImages.clear();
            for (BannerBean.BannerBeanItem item : bannerBean.items) {
                bannerImages.add(item.absoluteLogoPath.replace("-tn", ""));
            }
            imageLoader = new PicassoImageLoader(2);
        }
        //设置图片加载器
        banner.setImageLoader(imageLoader);
        //设置banner样式（圆形指示器）
        banner.setBannerStyle(1);
        //设置图片集合
        banner.setImages(bannerImages);
        //指示器居中
        banner.setIndicatorGravity(6);
        banner.setOnPageChangeListener(bannerPageListener);
        banner.setOnBannerListener(new OnBannerListener() {
            //轮播图点击事件
            @Override
            public void OnBannerClick(int position) {
                // Clicks on the bundled default images do nothing because there are no items;
                // otherwise position indexes bannerBean.items, which maps one to one onto
                // bannerImages.
                if (bannerBean == null || bannerBean.items == null || bannerBean.items.size() <= 0)
                    return;
                String url = UrlHelper.build(String.format("/proprietor/#/bulletins/%s",
                        bannerBean.items.get(position).id));
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("URL", url));
            }
        });
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        // banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    /**
     * Shows a progress dialog and posts communityId as the user's current community. On success it
     * saves the id locally and reloads user info, notice, banner and feeds; the user-info
     * callbacks close the dialog. On error it only closes the dialog.
     */
    private void switchCommunity() {
        ProgressDialogTools.showCircleProgress(getActivity(), "正在切换社区");
        HttpRequest.with(getActivity())
                .url(String.format("/pr/api/v1/users/currentCommunity?communityId=%s", communityId))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .post(new JsonCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        Logger.d("更新communityId成功：" + body);
                        saveCurrentCommunity();
                        refreshUserInfo();
                        loadCommunityAd();
                        loadBanner();
                        loadFeeds();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.d("更新communityId失败：");
                        e.printStackTrace();
                        ProgressDialogTools.dismiss();
                    }
                });
    }

    /**
     * Stores the joined communities in LoginManager.communityBean for the list screen and picks
     * the current one. That is the id cached on the user if it is among them, otherwise the first
     * item, which is then saved. A non-empty result marks the user entered, posts the choice and
     * rebuilds the grid; an empty list leaves the state unchanged.
     */
    private void loadJoinedCommunities() {
        String url = String.format("/pr/api/v1/users/%s/communities", UserManager.getUserBean().id);
        HttpRequest.with(getActivity()).url(url)
                .get(new JsonCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        Logger.d("getAllJoinCommunity onResponse：" + body);
                        LoginManager.communityBean = new Gson().fromJson(body, CommunityBean.class);
                        communityBean = new Gson().fromJson(body, CommunityBean.class);
                        if (communityBean.items.size() > 0) {
                            boolean had = false;
                            for (CommunityBean.Items item : communityBean.items) {
                                if (item.id.equals(UserManager.getUserBean().communityId)) {
                                    communityId = item.id;
                                    poi = item.poi;
                                    tvCity.setText(item.getName());
                                    had = true;
                                    break;
                                }
                            }
                            //本地保存的没有，则默认选中第一个
                            if (!had) {
                                communityId = communityBean.items.get(0).id;
                                poi = communityBean.items.get(0).poi;
                                tvCity.setText(communityBean.items.get(0).getName());
                                saveCurrentCommunity();
                            }
                            isEntered = true;
                            UserManager.getInstance().setEntered(isEntered);
                            switchCommunity();
                            refreshServiceGrid();
                        }
                        // The spinner stops here whether or not any community was found.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.d("getAllJoinCommunity onError");
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }


    /**
     * Prompts for the first result that is neither the current community nor one the user
     * declined, and does nothing while the fragment is not visible. For example, results [A, B]
     * with A current and B declined show no dialog.
     */
    public void onCommunitySearched(SearchCommunityBean bean) {
        if (bean == null || bean.items.size() == 0)
            return;
        if (!isVisible())
            return;
        for (SearchCommunityBean.SearchCommunityItemBean item : bean.items) {
            if (!item.id.equals(communityId) && !ignoredCommunityIds.contains(item.id)) {
                showSwitchCommunityDialog(item.name, item.id, item.poi);
                break;
            }
        }
    }

    /**
     * The adapter and serviceManager are created before loadJoinedCommunities, because its
     * callback rebuilds the grid and the feeds it triggers are rendered by serviceManager.
     */
    @Override
    protected void initData() {
        serviceAdapter = new ServiceAdapter(getActivity());
        gridview.setAdapter(serviceAdapter);
        gridview.setOnItemClickListener(this);
        serviceManager = new MyServiceManager(getActivity(), llService);
        loadJoinedCommunities();
        loadBanner();
        initSwipeRefresh();
    }


    /**
     * Replaces the cached user with the server copy; both callbacks close the progress dialog,
     * which is what ends the switchCommunity spinner.
     */
    public void refreshUserInfo() {
        String url = "/pr/api/v1/users/currentUser";
        HttpRequest.with(getActivity()).url(url)
                .get(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        Logger.d("获取用户信息成功：" + body);
                        UserBean bean = new Gson().fromJson(body, UserBean.class);
                        UserManager.getInstance().setUserBean(bean);
                        ProgressDialogTools.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("getCurrentUser onError:", String.valueOf(e.getMessage()));
                        Logger.e("获取用户信息失败" + e.getMessage());
                        ProgressDialogTools.dismiss();
                    }
                });
    }

    /**
     * Sends the feed cards for the user and current community to serviceManager; the placeholder
     * shows when there are none, and the service area is made visible in both cases.
     */
    public void loadFeeds() {
        String url = String.format("/pr/api/v1/users/%s/feeds?communityId=%s", UserManager.getUserBean().id, communityId);
        HttpRequest.with(getActivity()).url(url)
                .get(new JsonCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        Logger.d("getFeeds community onResponse：" + body);
                        feedErrorReloaded = false;
                        feedBean = new Gson().fromJson(body, FeedBean.class);
                        serviceManager.renderData(feedBean);
                        if (feedBean == null || feedBean.items.size() == 0) {
                            iv_placeholder.setVisibility(View.VISIBLE);
                            llService.setVisibility(View.VISIBLE);
                        } else {
                            iv_placeholder.setVisibility(View.GONE);
                            llService.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.d("getFeeds community onError");
                        e.printStackTrace();
                        // An error message from the request triggers one reload of the joined
                        // communities, which picks a valid current community again.
                        if (!TextUtils.isEmpty(errorMessage) && !feedErrorReloaded) {
                            // The flag is set before the reload because the reload leads back to
                            // switchCommunity and loadFeeds; a second failure does not reload
                            // again until a successful load clears the flag.
                            feedErrorReloaded = true;
                            loadJoinedCommunities();
                        }
                    }
                });
    }

    /**
     * Writes communityId into the cached user and persists it, so the next loadJoinedCommunities
     * prefers this community.
     */
    public void saveCurrentCommunity() {
        UserManager.getUserBean().communityId = communityId;
        UserManager.getInstance().cacheUserBean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The community picked on the map may not be one the user joined. Entered picks go through
        // switchCommunity; the others only reload notice and banner, and their id is not saved
        // locally.
        if (requestCode == RequestCodes.REQUEST_COMMUNITY_MAP && resultCode == Activity.RESULT_OK) {
            //选择的社区
            String name = data.getStringExtra("title");
            communityId = data.getStringExtra("communityId");
            poi = data.getStringExtra("poi");
            isEntered = data.getBooleanExtra("isEntered", false);
            Logger.d("isEntered=" + isEntered + "\n新的communityId:" + data.getStringExtra("communityId")
                    + "\n旧的vommunityId:" + UserManager.getUserBean().communityId);
            if (isEntered) {
                switchCommunity();
            } else {
                loadCommunityAd();
                loadBanner();
            }
            // The grid is rebuilt from the new isEntered, so a non-entered pick shows only the
            // three community-wide entries.
            refreshServiceGrid();
            UserManager.getInstance().setEntered(isEntered);
            tvCity.setText(name);
        } else if (requestCode == RequestCodes.REQUEST_MY_COMMUNITY_LIST && resultCode == Activity.RESULT_OK) {
            isEntered = true;
            UserManager.getInstance().setEntered(isEntered);
            int index = data.getIntExtra("position", 0);
            CommunityBean.Items items = LoginManager.communityBean.items.get(index);
            communityId = items.id;
            poi = items.poi;
            tvCity.setText(items.getName());
            saveCurrentCommunity();
            switchCommunity();
            refreshServiceGrid();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the list lets declined communities be offered again when the fragment is
        // recreated.
        ignoredCommunityIds.clear();
    }

    @Override
    public void onEvent(Object message) {
        super.onEvent(message);
        // A RefreshEvent reloads only the feeds, not the banner or notice.
        if (message instanceof RefreshEvent) {
            loadFeeds();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        loadFeeds();
        String url = gridServiceTypes.get(position).getUrl();
        // An entry without a URL shows a short toast instead of opening the web view.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("暂未开发");
            return;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadFeeds();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needRefresh = true;
    }

    /**
     * The two bulletin links open in WebViewActivity. The right button opens the map with the
     * current poi and waits for a result. The city label opens the joined-community list only when
     * at least one community is loaded.
     */
    @OnClick({R.id.ll_more, R.id.ll_gonggao, R.id.btnTopRight, R.id.tvCity})
    public void onViewClicked(View view) {
        Intent intent;
        String url;
        switch (view.getId()) {
            case R.id.ll_more:
                url = UrlHelper.build("/proprietor/#/platform/bulletins");
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
                break;
            case R.id.ll_gonggao:
                url = UrlHelper.build(String.format("/proprietor/#/communities/%s/bulletins", communityId));
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
                break;
            case R.id.btnTopRight:
                intent = new Intent(getActivity(), CommunityMapActivity.class);
                intent.putExtra("poi", poi);
                startActivityForResult(intent, RequestCodes.REQUEST_COMMUNITY_MAP);
                break;
            case R.id.tvCity:
                if (LoginManager.communityBean != null
                        && LoginManager.communityBean.items.size() > 0) {
                    startActivityForResult(new Intent(getActivity(), MyCommListActivity.class),
                            RequestCodes.REQUEST_MY_COMMUNITY_LIST);
                }
                break;
        }
    }
}
