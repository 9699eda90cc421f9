/*
 * Shows the current community's posts carrying one tag, in a pull-to-refresh list that loads ten
 * posts per request. Startup, pull-to-refresh and forum refresh or comment events all reload from
 * the first page, and a pull-up asks for the next page. getForumByTag builds the request from the
 * last response kept in forumBean, and its callback either replaces or appends the adapter's rows.
 * stop closes whichever list indicator is running. A tap on a row clears that post's unread count
 * and opens its detail screen.
 */
package com.wb.sc.activity.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.forum.fragment.ForumTagFilterAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 话题帖子：当前社区里带某个标签的帖子（extra "tag" 标签id，"title" 标签名），分页加载
 */
public class ForumFilterTagActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    XListView xListView;
    TextView tvTopTextTitle;
    ImageView ivTopImageTitle;
    Button btnTopLeft;
    ImageView ivLeft;
    TextView btnTopRight;
    ImageView ivRight;
    RelativeLayout topBar;
    ForumTagFilterAdapter forumTagFilterAdapter;
    /**
     * The last page the server returned; the next page's offset and sortedTime come from it, and a
     * refresh overwrites it.
     */
    ForumBean forumBean;
    /**
     * Tag id from the "tag" extra, sent as tagId on every request.
     */
    String tag;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_filter_tag;
    }

    @Override
    protected void init() {
        tag = getIntent().getStringExtra("tag");
        ivLeft.setImageResource(R.drawable.back_new);
        // Shows the tag name wrapped in '#', e.g. title "Pets" gives "#Pets#".
        tvTopTextTitle.setText("#" + getIntent().getStringExtra("title") + "#");
        forumTagFilterAdapter = new ForumTagFilterAdapter(this);
        xListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response shows whether any posts came back.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(forumTagFilterAdapter);
        xListView.setOnItemClickListener(this);
        // The first page is requested as soon as the list is wired up.
        getForumByTag(true);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        getForumByTag(true);
    }

    @Override
    public void onLoadMore() {
        getForumByTag(false);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Both a forum refresh and a new comment restart from the first page, so counts and order
        // match the server again.
        if (event instanceof EventForumRefresh || event instanceof EventForumComment) {
            getForumByTag(true);
        }
    }

    /**
     * 当前社区的帖子列表按标签筛选；下一页从上一页的 offset+limit 开始，并带回上一页的 sortedTime
     */
    public void getForumByTag(final boolean isfresh) {
        int offset = 0;
        String sortedTime = "";
        // A refresh, or a load-more before any response, starts at offset 0 with an empty
        // sortedTime.
        if (!isfresh && forumBean != null) {
            // Example: the previous page had offset 10 and limit 10, so this request asks for
            // offset 20 and passes the previous sortedTime back.
            offset = forumBean.getListFilter().getOffset() + forumBean.getListFilter().getLimit();
            sortedTime = forumBean.getSortedTime();
        }
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/communities/%s/posts", UserManager.getUserBean().communityId)
                        + "?limit=10&offset=" + offset + "&sortedTime=" + sortedTime + "&tagId=" + tag)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .getWithTag(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // When canceled is false the indicators are stopped; a canceled request
                        // leaves the list alone.
                        if (!canceled) {
                            stop();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        // Kept even for a load-more page, so the following load-more continues
                        // from this page's offset.
                        forumBean = new Gson().fromJson(response, ForumBean.class);
                        if (forumBean == null) {
                            stop();
                            return;
                        }
                        if (isfresh) {
                            forumTagFilterAdapter.clearAdd(forumBean.getItems());
                        } else {
                            forumTagFilterAdapter.add(forumBean.getItems());
                        }
                        // An empty page turns load-more off, and any non-empty page turns it back
                        // on.
                        xListView.setPullLoadEnable(forumBean.getItems().size() > 0);
                        stop();
                    }
                }, this);
    }

    /**
     * Stops both indicators, since the callbacks don't track whether a refresh or a load-more was
     * running.
     */
    private void stop() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
        xListView.setRefreshTime("刚刚");
    }

    /**
     * 点击帖子：列表的第0行是下拉刷新头
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 1 is adapter row 0; the header at 0 and any footer position past the rows
        // are ignored.
        if (position - 1 >= 0 && position - 1 < forumTagFilterAdapter.getCount()) {
            ForumBean.Item item = forumTagFilterAdapter.getItemDataByPosition(position - 1);
            // The unread badge is cleared locally before opening the post, so the row looks read
            // on return.
            item.setUnreadCommentCount(0);
            forumTagFilterAdapter.notifyDataSetChanged();
            Intent intent = new Intent(this, ForumDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancel(this);
    }
}
