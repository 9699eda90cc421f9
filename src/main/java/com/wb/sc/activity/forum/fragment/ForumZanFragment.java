/*
 * Shows the paged list of users who liked one post, for the post id given through setId before
 * init runs. init sets up the XListView and loads the first page. onResume, refresh and
 * pull-to-refresh reload from offset 0, while load-more asks for the page that starts at the
 * adapter's current row count. Each response is parsed into LikeBean and either replaces or
 * extends the adapter's rows. Load-more stays enabled only while the server total is larger than
 * the rows held, the empty tip is toggled, and stop ends the list's refresh and load indicators
 * one second later.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ScrollViewCallScrollListener;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.LikeBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 帖子点赞列表
 */

public class ForumZanFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    /**
     * Holds every row loaded so far; its size is the offset used for the next load-more request.
     */
    private ForumZanListAdapter forumZanListAdapter;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    /**
     * Put into the likes URL through String.format, so it must be set before init triggers the
     * first request.
     */
    private String id;//论坛id

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set by the host; the touch listener below calls it on every touch without a null check, so
     * it must be set before the list can be touched.
     */
    ScrollViewCallScrollListener callScrollListener;

    public void setCallScrollListener(ScrollViewCallScrollListener callScrollListener) {
        this.callScrollListener = callScrollListener;
    }

    public static ForumZanFragment newInstance() {
        ForumZanFragment fragment = new ForumZanFragment();
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void init() {
        tvEmptyTips.setText("暂时还没有人点赞哦~~");

        initXListView();
        getLikeData(true);
    }

    private void initXListView() {
        forumZanListAdapter = new ForumZanListAdapter(getActivity());
        xListView.addFooterView(new ViewStub(getActivity()));
        // Load-more starts disabled and is switched on only after a response shows that the server
        // holds more rows than are loaded.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(forumZanListAdapter);
        xListView.setOnItemClickListener(this);
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger reports false and every other action (down, move, cancel)
                // reports true; returning false leaves the event to the list, so its own scrolling
                // still works.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    callScrollListener.canScoll(false);
                } else {
                    callScrollListener.canScoll(true);
                }
                return false;
            }
        });
    }

    /**
     * Row taps do nothing here; avatar taps are handled inside ForumZanListAdapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onResume() {
        super.onResume();

        getLikeData(true);
    }

    public void refresh() {
        getLikeData(true);
    }

    /**
     * Latest parsed response; it is only read inside the response callback.
     */
    private LikeBean likeBean;

    @Override
    public void onRefresh() {
        getLikeData(true);
    }

    @Override
    public void onLoadMore() {
        getLikeData(false);
    }

    //点赞列表
    public void getLikeData(final boolean isfresh) {
        // For example, a refresh uses offset 0, and a load-more after two pages of 10 gives
        // "/pr/api/v1/posts/<id>/likes?limit=10&offset=20".
        int offset = isfresh ? 0 : forumZanListAdapter.getSize();
        String url = String.format("/pr/api/v1/posts/%s/likes?limit=10&offset=%s", id, offset);

        HttpUtils.build(getActivity())
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.d(response);
                        // If Gson returns null for the body, the current rows are kept and only
                        // the indicators are stopped.
                        likeBean = new Gson().fromJson(response, LikeBean.class);
                        if (likeBean == null) {
                            stop();
                            return;
                        }

                        // A refresh replaces all rows, and a load-more appends after the rows
                        // already held.
                        if (isfresh) {
                            forumZanListAdapter.clearAdd(likeBean.getItems());
                        } else {
                            forumZanListAdapter.add(likeBean.getItems());
                        }

                        // With a total of 25, load-more stays on after 10 and after 20 rows and
                        // turns off once 25 rows are held.
                        if (likeBean != null && likeBean.getTotal() > forumZanListAdapter.getCount()) {
                            setPullLoadEnable(true);
                        } else {
                            setPullLoadEnable(false);
                        }
                        // The view fields become null when their binding's unbind runs, and the
                        // response can arrive after that.
                        if (tvEmptyTips != null) {
                            tvEmptyTips.setVisibility(forumZanListAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        stop();
                    }
                });
    }

    /**
     * Uses the same null guard, because this is called from the response callback.
     */
    private void setPullLoadEnable(boolean enable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(enable);
        }
    }

    /**
     * Every callback path ends here, so the pull indicators stop whether the request failed,
     * parsed to null or succeeded.
     */
    private void stop() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the bindings may be cleared during the one-second
                    // delay.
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
