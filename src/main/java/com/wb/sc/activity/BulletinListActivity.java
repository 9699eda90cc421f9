/*
 * Shows a paged list of bulletins for the current user's community and opens a tapped bulletin in
 * a web view. init sets up the list and fetches the first page. Pull-to-refresh reloads from
 * offset zero, while load-more uses the adapter's current size as the offset. Each response
 * replaces or appends the adapter's items, turns load-more on only while the server total exceeds
 * what is loaded, and sets the loading layout's status. Every finished request, success or error,
 * posts a delayed message that ends the list's refresh and load-more indicators.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.bulletin.BulletinListAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.BulletinData;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.UserManager;
import com.wb.sc.webview.WebViewActivity;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @说明 公告列表
 */
public class BulletinListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;

    @BindView(R.id.btnTopRight)
    TextView btnTopRight;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.xListView)
    XListView xListView;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    BulletinListAdapter bulletinListAdapter;

    BulletinData bulletinData;

    /**
     * Receives message 1, which stop posts one second after a request ends; it stops both list
     * indicators and sets the refresh time label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                xListView.stopLoadMore();
                xListView.stopRefresh();
                xListView.setRefreshTime("刚刚");
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bulletin_list;
    }

    @Override
    protected void init() {
        tvTopTextTitle.setText("公告列表");
        initXListView();
        getBulletinData(true);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BulletinListActivity.this.finish();
            }
        });
    }

    /**
     * 初始化XListView
     */
    private void initXListView() {
        // The loading status stays until the first response or error replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);

        bulletinListAdapter = new BulletinListAdapter(this);

        xListView.addFooterView(new ViewStub(this));
        xListView.setPullRefreshEnable(true);
        // Load-more starts off; only a response whose total exceeds the loaded count turns it on.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(bulletinListAdapter);
        xListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a bulletin only when FastClickUtil.isFastClick returns false, so a burst of taps
        // does not start several web views.
        if (!FastClickUtil.isFastClick()) {
            // The list position is one ahead of the adapter index, so position 1 reads the first
            // item; a null result opens nothing.
            BulletinData.Items item = bulletinListAdapter.getItemDataByPosition(position - 1);
            if (item != null) {
                // The bulletin id goes into the fragment route of the page path, and
                // ServiceUrlManager turns that path into an absolute URL.
                String url = ServiceUrlManager.getServiceAbsUrl(String.format("/proprietor/#/bulletins/%s", item.getId()));
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("showClose", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        getBulletinData(true);
    }

    @Override
    public void onLoadMore() {
        getBulletinData(false);
    }

    /**
     * Ends the indicators after 1000 ms through the handler rather than at once.
     */
    private void stop() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1 so the handler does not reach the list after the activity is
        // destroyed.
        handler.removeMessages(1);
    }

    /**
     * 获取公告信息
     */
    private void getBulletinData(final boolean isfresh) {
        // For a refresh the offset is 0; for load-more it is the loaded count, e.g. 20 loaded
        // gives offset=20, and limit=10 asks for items 21 to 30.
        int pageNO = 0;
        if (!isfresh) {
            pageNO = bulletinListAdapter.getSize();
        }
        // The community id comes from UserManager's current user bean; the query always asks for
        // type=1.
        final String COMMUNITYID = UserManager.getUserBean().communityId;
        String url = String.format("/pr/api/v1/bulletins?type=1&limit=10&offset=%s&communityId=%s", pageNO, COMMUNITYID);
        HttpUtils.build(this)
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        stop();
                        // An error shows the error status even when earlier pages are already in
                        // the list.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("getBulletinData:" + response);
                        bulletinData = new Gson().fromJson(response, BulletinData.class);
                        // Gson returns null for an empty body, which is shown as Empty, the
                        // same status used for an empty list below.
                        if (bulletinData == null) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            stop();
                        } else {
                            // A refresh replaces the adapter contents; load-more appends to them.
                            if (isfresh) {
                                bulletinListAdapter.clearAdd(bulletinData.getItems());
                            } else {
                                bulletinListAdapter.add(bulletinData.getItems());
                            }
                            // With total 25 and 20 loaded, load-more stays on; once 25 are loaded
                            // it is turned off.
                            if (bulletinData.getTotal() > bulletinListAdapter.getSize()) {
                                setPullLoadEnable(true);
                            } else {
                                setPullLoadEnable(false);
                            }
                            // Empty when the adapter holds nothing after this response, otherwise
                            // Success.
                            loadingLayout.setStatus(bulletinListAdapter.getSize() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                            stop();
                        }
                    }
                });
    }

    /**
     * Checks for null because unbinding sets xListView to null and a response can still arrive
     * afterwards.
     */
    private void setPullLoadEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }
    }
}
