/*
 * Shows a community's house-rental listings in a pull-to-refresh list under a three-tab drop-down
 * filter for house type, rent and area. init picks the community, builds the filter menu and the
 * list, then loads the first page. Every filter pick, pull-down refresh or refresh event reloads
 * from offset zero, while load-more appends the next page. The filter fields are shared state:
 * each tab handler rewrites only its own fields, so choices on different tabs combine in the next
 * request. On response, getHouserentalData replaces or extends the adapter's items and keeps
 * load-more on only while the server total exceeds what is held.
 */
package com.wb.sc.activity.houserental;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.HouseRentalsBean;
import com.wb.sc.event.EventHouserentalList;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.dropdowmenu.DropDownMenu;
import com.wb.sc.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class HouserentalListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Holds the loaded listings; its size is the offset for load-more, and its items back the
     * detail click.
     */
    HouserentalListAdapter houserentalListAdapter;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Adapters for the three filter pop-ups; each keeps its checked row so the pop-up shows the
     * current choice.
     */
    GirdDropDownAdapter houseAdapter;
    ListDropDownAdapter rentAdapter;
    ListDropDownAdapter areaAdapter;
    /**
     * Created in initDropDownMenu as the drop-down menu's content view, so it is null until that
     * runs, and initXListView must come after it.
     */
    XListView xListView;
    /**
     * Last parsed response, overwritten on each successful load.
     */
    HouseRentalsBean houseRentalsBean;

    int ParamLimit = 10;
    int ParamOffset = 0;
    /**
     * Current filter values sent as query parameters; an empty string means no filter or no bound
     * for that field.
     */
    String ParamHouseType = "";
    String ParamRentFrom = "";
    String ParamRentTo = "";
    String ParamAreaFrom = "";
    String ParamAreaTo = "";
    /**
     * Set in init from the intent extra, or from the signed-in user's community when the extra is
     * missing or empty.
     */
    String ParamCommunityId;

    /**
     * Tab titles, in the same order as popupViews and the tab indices 0, 1 and 2 used by the item
     * handlers.
     */
    private String headers[] = {"房型", "租金", "面积"};
    /**
     * Row 0 of each option list is the no-filter choice; for house type, the chosen label itself
     * becomes the houseType parameter.
     */
    private String house[] = {"不限", "一室", "一室一厅", "两室一厅", "两室两厅", "三室一厅", "三室两厅", "四室两厅", "其他"};
    private String rent[] = {"不限", "1000元以下", "1000-1500元", "1500-2000元", "2000-2500元", "2500-3000元", "3000-4000元", "4000-5000元", "5000元以上"};
    /**
     * Matches rent by index: each entry is a from-to range split on the dash, and an open upper
     * end is written as a trailing dash.
     */
    private String rentParam[] = {"", "0-1000", "1000-1500", "1500-2000", "2000-2500", "2500-3000", "3000-4000", "4000-5000", "5000-"};
    private String area[] = {"不限", "50m²以下", "50-70m²", "70-90m²", "90-120m²", "120-150m²", "150-200m²", "200-300m²", "300m²以上"};
    /**
     * Matches area by index, in the same range form as rentParam.
     */
    private String areaParam[] = {"", "0-50", "50-70", "70-90", "90-120", "120-150", "150-200", "200-300", "300-"};

    private List<View> popupViews = new ArrayList<>();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_houserental_list;
    }

    @Override
    protected void init() {
        ParamCommunityId = getIntent().getStringExtra("communityId");
        if (TextUtils.isEmpty(ParamCommunityId)) {
            ParamCommunityId = UserManager.getUserBean().communityId;
        }
        ivLeft.setImageResource(R.drawable.back_new);
        // The publish button shows only when the viewed community is the user's own.
        btnTopRight.setVisibility(UserManager.getUserBean().communityId.equals(ParamCommunityId) ? View.VISIBLE : View.GONE);
        btnTopRight.setText("发布房源");
        tvTopTextTitle.setText("房屋租赁");
        // Order matters: initDropDownMenu creates xListView, initXListView then configures it, and
        // only after that is the first page requested.
        initDropDownMenu();
        initXListView();
        getHouserentalData(true);
    }

    @OnClick({R.id.ivLeft, R.id.btnTopRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                startActivity(new Intent(this, PublishHouserentalActiviy.class));
                break;
            default:
                break;
        }
    }

    /**
     * A posted EventHouserentalList reloads the first page with the current filters.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventHouserentalList) {
            getHouserentalData(true);
        }
    }

    private void initDropDownMenu() {
        //需要几个下拉列表就添加几个
        ListView houseListView = new ListView(this);
        houseAdapter = new GirdDropDownAdapter(this, Arrays.asList(house));
        houseListView.setDividerHeight(0);
        houseListView.setAdapter(houseAdapter);

        ListView rentListView = new ListView(this);
        rentListView.setDividerHeight(0);
        rentAdapter = new ListDropDownAdapter(this, Arrays.asList(rent));
        rentListView.setAdapter(rentAdapter);

        ListView areaListView = new ListView(this);
        areaListView.setDividerHeight(0);
        areaAdapter = new ListDropDownAdapter(this, Arrays.asList(area));
        areaListView.setAdapter(areaAdapter);

        //init popupViews
        popupViews.add(houseListView);
        popupViews.add(rentListView);
        popupViews.add(areaListView);

        houseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                houseAdapter.setCheckItem(position);
                // Picking row 0 restores the header title and the plain colour and clears the
                // tab's selected mark; any other row shows the chosen label in the highlight
                // colour.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : house[position]);
                mDropDownMenu.setTabTextColor(position == 0 ? "#666666" : "#3CBCA3");
                mDropDownMenu.setCureentTabHasSelected(0, position == 0 ? false : true);
                mDropDownMenu.closeMenu();

                // The house type is sent as the label text itself, or empty for no filter; any
                // filter change reloads from offset zero.
                ParamHouseType = position == 0 ? "" : house[position];
                getHouserentalData(true);
            }
        });

        rentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rentAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : rent[position]);
                mDropDownMenu.setTabTextColor(position == 0 ? "#666666" : "#3CBCA3");
                mDropDownMenu.setCureentTabHasSelected(1, position == 0 ? false : true);
                mDropDownMenu.closeMenu();

                // Example: row 2 gives "1000-1500", which splits into from 1000 and to 1500. Row 8
                // gives "5000-"; split drops the trailing empty part, so the one-element branch
                // sets from 5000 and leaves to empty. Row 0 splits into one empty string, so both
                // bounds end up empty.
                String strParams[] = rentParam[position].split("-");
                if (strParams.length == 0) {
                    ParamRentFrom = "";
                    ParamRentTo = "";
                } else if (strParams.length == 1) {
                    ParamRentFrom = strParams[0];
                    ParamRentTo = "";
                } else {
                    ParamRentFrom = strParams[0];
                    ParamRentTo = strParams[1];
                }
                getHouserentalData(true);
            }
        });

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : area[position]);
                mDropDownMenu.setTabTextColor(position == 0 ? "#666666" : "#3CBCA3");
                mDropDownMenu.setCureentTabHasSelected(2, position == 0 ? false : true);
                mDropDownMenu.closeMenu();

                // Same splitting as for rent: "300-" gives from 300 and no upper bound.
                String strParams[] = areaParam[position].split("-");
                if (strParams.length == 0) {
                    ParamAreaFrom = "";
                    ParamAreaTo = "";
                } else if (strParams.length == 1) {
                    ParamAreaFrom = strParams[0];
                    ParamAreaTo = "";
                } else {
                    ParamAreaFrom = strParams[0];
                    ParamAreaTo = strParams[1];
                }
                getHouserentalData(true);
            }
        });

        // Built here in code and handed to the menu as its content view; the fully transparent
        // background lets whatever is behind it show through.
        xListView = new XListView(this);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        xListView.setLayoutParams(p);
        xListView.setBackgroundColor(Color.parseColor("#00ffffff"));
        xListView.setDividerHeight(0);
        xListView.setVerticalScrollBarEnabled(false);

        //init content view
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xListView);

        // The cast works only because setDropDownMenu has already placed the list and given it
        // FrameLayout params; before that call it held plain ViewGroup.LayoutParams and the cast
        // would fail.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) xListView.getLayoutParams();
        params.setMargins(0, SizeUtils.dp2px(15), 0, 0);
        xListView.setLayoutParams(params);
    }

    private void initXListView() {
        houserentalListAdapter = new HouserentalListAdapter(this);
        // Load-more starts off and is switched on only after a response shows more items remain.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(houserentalListAdapter);
        xListView.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter pop-up; only when none is open does it leave the
        // screen.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        getHouserentalData(true);
    }

    @Override
    public void onLoadMore() {
        getHouserentalData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before indexing the adapter, e.g. position 3
        // opens item 2; position 0 stays 0.
        int realIndex=position> 0 ? position-1:position;
        startActivity(new Intent(this,HouserentalDetailActivity.class).putExtra("id",houserentalListAdapter.get(realIndex).getId()));
    }

    public void getHouserentalData(final boolean isfresh) {
        // A refresh asks from offset 0; load-more uses the count already held, e.g. 20 loaded
        // items give offset 20, with pages of 10.
        final int start_index = isfresh ? 0 : houserentalListAdapter.getSize();
        // Filter fields go into the query as they are, so empty values send empty parameters.
        String strUrl = String.format("/pr/api/v1/communities/%s/houseRentals?houseType=%s&rentFrom=%s&rentTo=%s&areaFrom=%s&areaTo=%s&limit=10&offset=%s", ParamCommunityId, ParamHouseType, ParamRentFrom, ParamRentTo, ParamAreaFrom, ParamAreaTo, start_index);
        // The progress dialog is shown for every request and dismissed in both callbacks.
        showProgressDialog();
        HttpUtils.build(this).load(strUrl).get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissProgressDialog();
                // stop() is called on every outcome, so the refresh and load-more indicators
                // always end.
                stop();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Logger.d(response);
                // A null parse result stops the indicators and leaves the list as it was.
                houseRentalsBean = new Gson().fromJson(response, HouseRentalsBean.class);
                if (houseRentalsBean == null) {
                    stop();
                    return;
                }

                // A refresh replaces the items; load-more appends them.
                if (isfresh) {
                    houserentalListAdapter.clearAdd(houseRentalsBean.getItems());
                } else {
                    houserentalListAdapter.add(houseRentalsBean.getItems());
                }
                // Example: a total of 25 with 20 held keeps load-more on; once 25 are held, it
                // turns off.
                if (houseRentalsBean != null && houseRentalsBean.getTotal() > houserentalListAdapter.getCount()) {
                    setPullLoadEnable(true);
                } else {
                    setPullLoadEnable(false);
                }

                stop();
            }

        });
    }

    /**
     * Skips the call while xListView has not been created yet.
     */
    private void setPullLoadEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }
    }

    /**
     * Ends both the refresh and load-more indicators after a one-second delay and sets the shown
     * refresh time; the delayed task checks xListView again because it runs later.
     */
    private void stop() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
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


}
