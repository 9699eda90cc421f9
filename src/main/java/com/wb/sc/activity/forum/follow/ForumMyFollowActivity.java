/*
 * Lists the users the current user follows or has blocked, and lets each one be removed. The
 * intent's type extra picks the mode once in init. requestData routes to getFollow or getBan,
 * which fetch up to 100 relationships, give them to FollowTypeAdapter and set the loading layout
 * to list or empty. Pull to refresh reruns requestData. A row button calls onClick, which asks for
 * confirmation and then posts cancelFollow or cancelBan; on success the list is fetched again.
 * onDestroy cancels pending tagged requests.
 */
package com.wb.sc.activity.forum.follow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.DataModel;
import com.wb.sc.entity.ForumFollowBean;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.dialog.NormalDialog;
import com.wb.sc.widget.indexablerv.IndexableAdapter;
import com.wb.sc.widget.indexablerv.IndexableLayout;
import com.wb.sc.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's cancel listener, so row button presses arrive in onClick below.
 */
public class ForumMyFollowActivity extends BaseActivity implements FollowTypeAdapter.OnCancelClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    String ParamCarType;
    String ParamProduct;
    /**
     * Mode values read from the type intent extra; TYPE_CANCEL maps to the type=1 query and any
     * other value maps to type=2.
     */
    public static int TYPE_CANCEL = 0, TYPE_BAN = 1;
    FollowTypeAdapter mAdapter;
    List<ForumFollowBean> forumFollowBeanList;
    /**
     * Fixed in init and read by requestData, the dialog text and the confirm action, so all three
     * stay in the same mode.
     */
    public int type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_myfollow;
    }

    @Override
    protected void init() {
        DataModel.initCarData();
        // Starts in the success state so the list area shows while the first request runs; the
        // response then sets success or empty.
        loadingLayout.setStatus(LoadingLayout.Success);
        ivLeft.setImageResource(R.drawable.back_new);
        // A missing extra falls back to TYPE_CANCEL, the followed-users mode.
        type = getIntent().getIntExtra("type", TYPE_CANCEL);
        tvTopTextTitle.setText(type == TYPE_CANCEL ? "我的关注" : "屏蔽的人");

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FollowTypeAdapter(this);
        // The adapter needs the mode before rows are bound, because it picks the button label from
        // it.
        mAdapter.setType(type);
        mAdapter.setOnCancelClickListener(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(0xffFF0000);
        indexableLayout.setCompareMode(1);

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ForumFollowBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ForumFollowBean entity) {

            }
        });

        mAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {

            }
        });
        // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and
        // handles clicks as usual.
        indexableLayout.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A swipe reloads whichever list matches the current mode.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        if (type == TYPE_CANCEL) {
            getFollow();
        } else {
            getBan();
        }
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }


    public void getFollow() {
        // Fetches type=1 relationships from offset 0, at most 100, for the logged-in user's id.
        // The activity is the request tag, the same object onDestroy hands to HttpUtils.cancel.
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/forumUserRelationships", UserManager.getUserBean().id) + "?type=1&limit=100&offset=0").contentType(MediaType.parse("application/json; charset=utf-8")).getWithTag(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // canceled comes from CustomCallback, and the views are touched only while it is
                // false.
                if (!canceled) {
                    swipeRefreshLayout.setRefreshing(false);
                    loadingLayout.setStatus(LoadingLayout.Empty);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                // Stops the refresh spinner whether this load came from init, a swipe or a cancel
                // action.
                swipeRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                // TypeToken carries the generic ArrayList<ForumFollowBean> type, which a plain
                // class literal would lose to erasure.
                forumFollowBeanList = gson.fromJson(response, new TypeToken<ArrayList<ForumFollowBean>>() {
                }.getType());
                mAdapter.setDatas(forumFollowBeanList);
                mAdapter.notifyDataSetChanged();
                // The state follows the adapter's item count after setDatas: 0 items shows empty,
                // and 1 or more shows the list.
                loadingLayout.setStatus(mAdapter.getItems().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            }
        }, ForumMyFollowActivity.this);
    }

    public void getBan() {
        // Same as getFollow except the query uses type=2.
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/forumUserRelationships", UserManager.getUserBean().id) + "?type=2&limit=100&offset=0").contentType(MediaType.parse("application/json; charset=utf-8")).getWithTag(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (!canceled) {
                    swipeRefreshLayout.setRefreshing(false);
                    loadingLayout.setStatus(LoadingLayout.Empty);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(response);
                swipeRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                forumFollowBeanList = gson.fromJson(response, new TypeToken<ArrayList<ForumFollowBean>>() {
                }.getType());
                mAdapter.setDatas(forumFollowBeanList);
                mAdapter.notifyDataSetChanged();
                loadingLayout.setStatus(mAdapter.getItems().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            }
        }, ForumMyFollowActivity.this);
    }

    @Override
    public void onClick(final ForumFollowBean forumFollowBean) {
        // Both messages are built, and only the one matching the mode is shown.
        final String followMsg = String.format("你是否取消关注%s？", forumFollowBean.getShowName());
        final String banMsg = String.format("你是否取消屏蔽%s？", forumFollowBean.getShowName());
        NormalDialog normalDialog = new NormalDialog(this);
        // Touches outside the dialog do not dismiss it, so it closes only through its own buttons.
        normalDialog.setCanceledOnTouchOutside(false);
        normalDialog.setContentMsg(type == TYPE_CANCEL ? followMsg : banMsg);
        normalDialog.setClickListener(new NormalDialog.DialogClickListener() {
            @Override
            public void enterListener() {
                // Only the confirm button sends a request; the cancel button leaves the list
                // unchanged.
                if (type == TYPE_CANCEL) {
                    cancelFollow(forumFollowBean);
                } else {
                    cancelBan(forumFollowBean);
                }
            }

            @Override
            public void cancelListener() {

            }
        });
        normalDialog.show();
    }

    private void cancelFollow(ForumFollowBean forumFollowBean) {
        // Posts targetUserId. On success getFollow reloads the list so the removed user
        // disappears; on failure a toast is shown and the list stays as it was.
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/cancelFollow", UserManager.getUserBean().id))
                .param("targetUserId", forumFollowBean.getTargetUserId())
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("取消失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        getFollow();
                    }
                });
    }

    private void cancelBan(ForumFollowBean forumFollowBean) {
        // Runs only in block mode, so requestData here reloads through getBan. EventForumRefresh
        // is posted to the default EventBus before that reload.
        HttpUtils.build(this).load(String.format("/pr/api/v1/users/%s/cancelBan", UserManager.getUserBean().id))
                .param("targetUserId", forumFollowBean.getTargetUserId())
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("取消失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        EventBus.getDefault().post(new EventForumRefresh());
                        requestData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity; cancelFollow and cancelBan pass no tag
        // argument.
        HttpUtils.cancel(this);
    }


}
