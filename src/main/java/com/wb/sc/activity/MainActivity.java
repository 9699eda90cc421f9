package com.wb.sc.activity;

import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CarBindBean;
import com.wb.sc.entity.SearchCommunityBean;
import com.wb.sc.fragment.CommunityFragmentNew;
import com.wb.sc.fragment.MyFragment;
import com.wb.sc.im.Constant;
import com.wb.sc.receiver.MyReceiver;
import com.wb.sc.util.CarManager;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.location.LocationUtil;
import com.wb.sc.util.location.SearchUtil;

/**
 * The signed-in frame; its container R.id.fl_content holds the home page and R.id.fl_my the "my"
 * page, shown one at a time by the bottom tabs 首页 and 我的. It loads the user's cars, follows the
 * location and hands the communities found near each fix to the home page, which may offer to switch.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private CommunityFragmentNew communityFragment;
    private MyFragment myFragment;
    private LocationUtil locationUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Marks the app as signed in as soon as this frame starts.
        Constant.appHasLogined = true;
        // After a recreation, the fragment manager restores both fragments, so they are looked up
        // first. Only a fresh start adds new ones. Checking communityFragment alone relies on both
        // fragments always being added together.
        communityFragment = (CommunityFragmentNew) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_my);
        if (communityFragment == null) {
            communityFragment = new CommunityFragmentNew();
            myFragment = new MyFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, communityFragment)
                    .add(R.id.fl_my, myFragment).commit();
        }
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.tv_my).setOnClickListener(this);
        // the carpool forms offer the signed-in user's cars
        CarManager.getInstance().getCarData(this, new CarManager.RequestCarCallback() {
            // Neither result is used here; the call is made only for the loading itself.
            @Override
            public void onSuccess(CarBindBean carBindBean) {
            }

            @Override
            public void onFail() {
            }
        });

        locationUtil = new LocationUtil(this);
        locationUtil.setMyLocationListerner(new LocationUtil.MyLocationListerner() {
            @Override
            public void onLocation(AMapLocation loc) {
                // Each location fix builds a new SearchUtil from that fix's city and coordinates,
                // so every fix starts a fresh search.
                SearchUtil searchUtil = new SearchUtil(MainActivity.this, loc.getCity(),
                        new LatLonPoint(loc.getLatitude(), loc.getLongitude()));
                searchUtil.setSearchCommunityCallback(new SearchUtil.SearchCommunityCallback() {
                    @Override
                    public void searchResutl(SearchCommunityBean searchCommunityBean) {
                        // Each result goes to the home page, which decides whether to offer
                        // switching community.
                        communityFragment.changeCommunity(searchCommunityBean);
                    }

                    @Override
                    public void searchError() {
                    }
                });
                searchUtil.doSearch();
            }

            @Override
            public void onError() {
            }
        });
        locationUtil.startLocation();
        // This runs last, after the fragments exist and location has started.
        if (Constant.bundle != null) {
            // a push notification opened before the sign-in opens its screen now
            MyReceiver.processClickMessage(this, Constant.bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than tv_my, which here means tv_home, shows the home page.
        boolean my = v.getId() == R.id.tv_my;
        findViewById(R.id.fl_content).setVisibility(my ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_my).setVisibility(my ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_home)).setTextColor(getResources().getColor(my ? R.color.colorGray : R.color.colorPrimary));
        ((TextView) findViewById(R.id.tv_my)).setTextColor(getResources().getColor(my ? R.color.colorPrimary : R.color.colorGray));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the location that init started.
        locationUtil.destroyLocation();
    }

    /**
     * Reloads the current user, as the home page asks after a pull to refresh, and redraws the my page.
     */
    public void refreshMyFragmentData() {
        // On failure, the my page keeps showing what it already had.
        LoginManager.getInstance().getCurrentUser(this, new LoginManager.GetUserCallback() {
            @Override
            public void onSuccess() {
                myFragment.showUser();
            }

            @Override
            public void onFail() {
            }
        });
    }
}
