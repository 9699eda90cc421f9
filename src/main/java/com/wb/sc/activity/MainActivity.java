package com.wb.sc.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.SearchCommunityBean;
import com.wb.sc.fragment.CommunityFragmentNew;
import com.wb.sc.im.Constant;
import com.wb.sc.receiver.MyReceiver;
import com.wb.sc.util.LoginManager;
import com.wb.sc.util.location.LocationUtil;
import com.wb.sc.util.location.SearchUtil;

/**
 * The signed-in frame; its container R.id.fl_content holds the home page. It follows the location
 * and hands the communities found near each fix to the home page, which may offer to switch.
 */
public class MainActivity extends BaseActivity {

    private CommunityFragmentNew communityFragment;
    private LocationUtil locationUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        Constant.appHasLogined = true;
        communityFragment = new CommunityFragmentNew();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, communityFragment).commit();

        locationUtil = new LocationUtil(this);
        locationUtil.setMyLocationListerner(new LocationUtil.MyLocationListerner() {
            @Override
            public void onLocation(AMapLocation loc) {
                SearchUtil searchUtil = new SearchUtil(MainActivity.this, loc.getCity(),
                        new LatLonPoint(loc.getLatitude(), loc.getLongitude()));
                searchUtil.setSearchCommunityCallback(new SearchUtil.SearchCommunityCallback() {
                    @Override
                    public void searchResutl(SearchCommunityBean searchCommunityBean) {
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
        if (Constant.bundle != null) {
            // a push notification opened before the sign-in opens its screen now
            MyReceiver.processClickMessage(this, Constant.bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationUtil.destroyLocation();
    }

    /**
     * Reloads the current user, as the home page asks after a pull to refresh.
     */
    public void refreshMyFragmentData() {
        LoginManager.getInstance().getCurrentUser(this, null);
    }
}
