/*
 * Shows the current user's system messages in a pull-to-refresh list, fetched in pages of 10 from
 * the server. getMessage either reloads from offset 0 or appends from the adapter's current item
 * count, then enables load-more while the server total exceeds the items held. Refresh and
 * load-more callbacks from XListView both go through getMessage. stop ends both list animations
 * after a delay. Tapping a row marks it read in the adapter and opens its detail screen by message
 * id.
 */
package com.wb.sc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.forum.RangeRuleActivity;
import com.wb.sc.adapter.SystemMessageAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.SystemMessage;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.loading.LoadingLayout;
import com.wb.sc.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    List<Object> messageList = new ArrayList<>();
    SystemMessageAdapter systemMessageAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_systemmessage;
    }

    @Override
    protected void init() {
        // The top-right button is hidden, although onViewClicked still routes it to
        // RangeRuleActivity.
        btnTopRight.setVisibility(View.INVISIBLE);
        systemMessageAdapter=new SystemMessageAdapter(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(systemMessageAdapter);
        listView.setOnItemClickListener(this);
        // The layout starts in its Success state so the list is visible while the first page
        // loads.
        loadingLayout.setStatus(LoadingLayout.Success);
        getMessage(true);
    }

    @OnClick({R.id.ivLeft, R.id.btnTopRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                startActivity(new Intent(SystemMessageActivity.this,RangeRuleActivity.class));
                break;
        }
    }
    /**
     * Most recent page returned by the server, replaced on each response.
     */
    SystemMessage systemMessage;
    private void getMessage(final boolean isfresh) {
        int offset = 0;
        if(isfresh){
            offset = 0;
        }else{
            // Loading more continues from the number of items already shown; with 20 loaded,
            // offset is 20, and the request fetches items 21 to 30.
            offset = systemMessageAdapter.getCount();
        }
        String url = String.format("/pr/api/v1/users/%s/systemMessages?limit=10&offset=%s",UserManager.getUserBean().id,offset);
        HttpUtils.build(this).load(url).getWithTag(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                e.printStackTrace();
                // Any request failure switches the layout to Empty, even when earlier pages are
                // still in the adapter.
                loadingLayout.setStatus(LoadingLayout.Empty);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                systemMessage= new Gson().fromJson(response, SystemMessage.class);
                // A null body only ends the refresh animation and leaves the list and load-more
                // state as they were.
                if (systemMessage == null) {
                    stop();
                    return;
                }
                if(isfresh){
                    systemMessageAdapter.clearAdd(systemMessage.getItems());
                }else{
                    systemMessageAdapter.add(systemMessage.getItems());
                }
                // Load-more stays enabled while the server reports more items than are held; for
                // example, total 25 with 20 loaded enables it, and after the next page brings the
                // count to 25 it is disabled.
                if(systemMessage.getTotal()>systemMessageAdapter.getCount()){
                    setPullLoadEnable(true);
                }else{
                    setPullLoadEnable(false);
                }
                stop();
                loadingLayout.setStatus(systemMessageAdapter.getCount()>0?LoadingLayout.Success:LoadingLayout.Empty);
            }
        }, this);
    }


    @Override
    public void onRefresh() {
        getMessage(true);
    }

    @Override
    public void onLoadMore() {
        getMessage(false);
    }
    /**
     * @describe 结束加载
     */
    private void stop() {
        if (listView != null) {
            // Ends both the refresh and load-more indicators after one second; listView is checked
            // again inside the runnable because the views may be unbound by the time it runs.
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if(listView !=null){
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        listView.setRefreshTime("刚刚");
                    }
                }
            }, 1000);
        }
    }

    private void setPullLoadEnable(boolean flag) {
        if (listView != null) {
            listView.setPullLoadEnable(flag);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by one, so list row 1 maps to adapter item 0.
        systemMessageAdapter.updateHasRead(position-1);
        String systemMessageId=systemMessageAdapter.getItem(position-1).getId();
        startActivity(new Intent(this, SystemMessageDetailActivity.class)
                .putExtra("systemMessageId",systemMessageId));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any page request still tagged with this activity so its callback does not touch
        // released views.
        HttpUtils.cancel(this);
    }

  
}
