/*
 * Shows one user's submitted forum posts, with a header for that user's name, community address,
 * avatar and tag, plus follow, block, add-contact and chat controls when the user is not the
 * signed-in one. The first step on open is getRelationship, which fetches the follow/block
 * relationship with the current user and sets the header buttons. Its response then calls
 * getForumByUser(true) to load the first page of posts. Each post response fills the adapter,
 * re-enables load-more while pages keep returning posts, and calls initUseInfo, which fills the
 * header from the first post. The follow and block actions post a change and then go back through
 * getRelationship, so the buttons and the list reload together.
 */
package com.wb.sc.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.forum.fragment.ForumFollowListAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.entity.RelationShipBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.ImHelper;
import com.wb.sc.im.ui.ChatActivity;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.RegexUtil;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.preview.ImagePreviewActivity;
import com.wb.sc.widget.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class ForumListByFollowActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    /**
     * Holds the last page response. Its listFilter offset and limit give the start of the next
     * page, and each response replaces it, whether it was a refresh or a load-more.
     */
    ForumBean forumBean;
    ForumFollowListAdapter forumTagFilterAdapter;
    /**
     * username is the user whose posts are listed and the target of follow and block. imUserName
     * is that user's chat id, and communityId is sent with follow and block. All three come from
     * the starting Intent.
     */
    String tag, imUserName, username, communityId;
    View headView;
    TextView tvTag, tvFollow, tvBan;
    LinearLayout llFollow, llBan, ll_other, ll_add, ll_chat;
    ImageView ivFollow, ivBan;
    /**
     * Null until the first relationship response arrives. Type 1 means followed, 2 means blocked,
     * and any other value means neither.
     */
    RelationShipBean relationShipBean;
    View view_line, view_divider1;
    boolean isBaned = false;


    @Override
    public int getContentLayout() {
        return R.layout.activity_forum_list_byfollow;
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        tag = getIntent().getStringExtra("tag");
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("全部帖子");
        imUserName = getIntent().getStringExtra("imUserName");
        username = getIntent().getStringExtra("username");
        communityId = getIntent().getStringExtra("communityId");

        // The header views must exist before getRelationship runs, because its response callback
        // writes into them.
        initXListView();
        getRelationship();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initXListView() {
        // Inflated with the list as parent so that its layout params resolve. attachToRoot is
        // false because addHeaderView attaches it.
        headView = LayoutInflater.from(this).inflate(R.layout.item_forum_byfollow, xListView, false);
        llFollow = headView.findViewById(R.id.ll_follow);
        llBan = headView.findViewById(R.id.ll_ban);
        tvFollow = headView.findViewById(R.id.tv_follow);
        tvBan = headView.findViewById(R.id.tv_ban);
        ivFollow = headView.findViewById(R.id.iv_follow);
        ivBan = headView.findViewById(R.id.iv_ban);
        tvTag = headView.findViewById(R.id.tv_tag);
        view_line = headView.findViewById(R.id.view_line);
        view_divider1 = headView.findViewById(R.id.view_divider1);
        ll_other = headView.findViewById(R.id.ll_other);
        ll_add = headView.findViewById(R.id.ll_add);
        ll_chat = headView.findViewById(R.id.ll_chat);
        forumTagFilterAdapter = new ForumFollowListAdapter(this);
        // On older platform versions a ListView accepts headers only before setAdapter, so this
        // order must stay.
        xListView.addHeaderView(headView);
        xListView.addFooterView(new ViewStub(this));
        // Both gestures start off. The relationship response turns pull-to-refresh on, and each
        // post response decides whether load-more is on.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(forumTagFilterAdapter);
        xListView.setOnItemClickListener(this);
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // relationShipBean is null until the first relationship response arrives, so a tap
                // before then is ignored. Type 1 means followed, so the tap toggles it off.
                if (relationShipBean == null) {
                    return;
                }
                if (relationShipBean.getType() == 1) {
                    requestCancelFollow();
                } else {
                    requestFollow();
                }
            }
        });
        // Type 2 means blocked, so a tap lifts the block. In every other case, including while
        // followed, the tap blocks the user.
        llBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationShipBean == null) {
                    return;
                }
                if (relationShipBean.getType() == 2) {
                    requestCancelBan();
                } else {
                    requestBan();
                }
            }
        });
        // Opens the chat profile for imUserName, not the forum username.
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumListByFollowActivity.this, UserProfileActivity.class);
                intent.putExtra("username", imUserName);
                startActivity(intent);
            }
        });
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForumListByFollowActivity.this, ChatActivity.class).putExtra("userId", imUserName));
            }
        });
        // The user's own page hides follow, block and the chat row. On another user's page, the
        // add-contact button and its divider are hidden if imUserName is already in the chat
        // contact list.
        if (!isMyself()) {
            llFollow.setVisibility(View.VISIBLE);
            llBan.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            ll_other.setVisibility(View.VISIBLE);
            if (ImHelper.getInstance().getContactList().containsKey(imUserName)) {
                ll_add.setVisibility(View.GONE);
                view_divider1.setVisibility(View.GONE);
            }
        } else {
            llFollow.setVisibility(View.GONE);
            llBan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_other.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the signed-in user's id with the username extra, so username is expected to hold a
     * user id.
     */
    private boolean isMyself() {
        if (UserManager.getUserBean().id.equals(username)) {
            return true;
        }
        return false;
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down reloads from offset 0 and replaces the list.
        getForumByUser(true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Pull-up requests the page after the last one received.
        getForumByUser(false);
    }

    /**
     * 下拉/上拉刷新
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                xListView.stopLoadMore();
                xListView.stopRefresh();
                xListView.setRefreshTime("刚刚");
            }
        }
    };

    /**
     * 通知刷新
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventForumComment) {
            getForumByUser(true);
        } else if (event instanceof EventForumRefresh) {
            getForumByUser(true);
        }
    }

    /**
     * Delays ending the animations by 500 ms, so they stay visible briefly even when a response
     * comes back at once.
     */
    private void stop() {
        mHandler.sendEmptyMessageDelayed(1, 500);
    }


    //根据用户查询帖子
    public void getForumByUser(final boolean isfresh) {
        // Example: if the last response had offset 0 and limit 10, a load-more asks for offset 10.
        // The limit in the URL is always 10. A refresh always starts at 0.
        int skip = 0;
        if (!isfresh) {
            skip = forumBean.getListFilter().getOffset() + forumBean.getListFilter().getLimit();
        }
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/posts/submit", username)
                        + "?limit=10&offset=" + skip
                )
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .getWithTag(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissProgressDialog();
                        // canceled comes from CustomCallback. The list animations are ended only
                        // for requests that were not cancelled.
                        if (!canceled) {
                            stop();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // A null parse ends the animations and keeps the current list and header
                        // unchanged.
                        forumBean = new Gson().fromJson(response, ForumBean.class);
                        if (forumBean == null) {
                            stop();
                            return;
                        }
                        // A refresh replaces the adapter contents, and a load-more appends to
                        // them.
                        if (isfresh) {
                            forumTagFilterAdapter.clearAdd(forumBean.getItems());
                        } else {
                            forumTagFilterAdapter.add(forumBean.getItems());
                        }
                        // Load-more stays on while a page returns any posts. A page of 0 posts
                        // turns it off, so the next pull-up is not offered.
                        setPullLoadEnable(forumBean.getItems().size() > 0);
                        stop();
                        // Runs after the adapter is updated, because it reads the header data from
                        // the adapter's first post.
                        initUseInfo();
                    }
                }, this);
    }

    /**
     * 请求关注
     */
    private void requestFollow() {
        // Posts to the signed-in user's follow endpoint with the target user and community. On
        // success, getRelationship dismisses the dialog, resets the buttons and reloads the posts.
        // On error, only the dialog is dismissed and the buttons keep their old state.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/follow", UserManager.getUserBean().id))
                .param("targetUserId", username)
                .param("communityId", communityId)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        getRelationship();
                    }
                });
    }

    /**
     * 取消关注
     */
    private void requestCancelFollow() {
        // Same flow as requestFollow, but without communityId. It also posts EventForumRefresh,
        // and when that event reaches onEvent it reloads the first page once more.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/cancelFollow", UserManager.getUserBean().id))
                .param("targetUserId", username)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        getRelationship();
                        EventBus.getDefault().post(new EventForumRefresh());
                    }
                });
    }

    /**
     * 请求屏蔽
     */
    private void requestBan() {
        // Blocks the target user within the community. On success it posts EventForumRefresh and
        // then re-reads the relationship, which resets the buttons and reloads the posts.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/ban", UserManager.getUserBean().id))
                .param("targetUserId", username)
                .param("communityId", communityId)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        isBaned = true;
                        EventBus.getDefault().post(new EventForumRefresh());
                        getRelationship();
                    }
                });
    }

    /**
     * 取消屏蔽
     */
    private void requestCancelBan() {
        // Lifts the block. It clears isBaned, posts EventForumRefresh and re-reads the
        // relationship, like requestBan.
        showProgressDialog();
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/cancelBan", UserManager.getUserBean().id))
                .param("targetUserId", username)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        isBaned = false;
                        EventBus.getDefault().post(new EventForumRefresh());
                        getRelationship();
                    }
                });
    }

    /**
     * 获取关注,屏蔽关系
     */
    private void getRelationship() {
        // This callback dismisses the progress dialog, so it also closes the dialog opened by the
        // four follow and block requests that end here.
        HttpUtils.build(this)
                .load(String.format("/pr/api/v1/users/%s/withCurrentUserRelationship", username))
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        relationShipBean = new Gson().fromJson(response, RelationShipBean.class);
                        // Follow and block are shown as exclusive: type 1 marks only follow as
                        // active, type 2 marks only block, and anything else shows both as
                        // inactive.
                        if (relationShipBean.getType() == 1) {  //当前是关注，可取消
                            tvFollow.setText("已关注");
                            ivFollow.setImageResource(R.drawable.icon_follow_has);
                            tvBan.setText("屏蔽");
                            ivBan.setImageResource(R.drawable.icon_ban);
                        } else if (relationShipBean.getType() == 2) {  //当前是屏蔽，可取消
                            tvFollow.setText("关注");
                            ivFollow.setImageResource(R.drawable.icon_follow);
                            tvBan.setText("已屏蔽");
                            ivBan.setImageResource(R.drawable.icon_ban_has);
                        } else {
                            tvFollow.setText("关注");
                            ivFollow.setImageResource(R.drawable.icon_follow);
                            tvBan.setText("屏蔽");
                            ivBan.setImageResource(R.drawable.icon_ban);
                        }
                        // Pull-to-refresh is enabled only once the relationship is known.
                        // Load-more stays off until the post response decides.
                        xListView.setPullRefreshEnable(true);
                        xListView.setPullLoadEnable(false);
                        getForumByUser(true);
                    }
                });
    }

    /**
     * 设置是否可上拉刷新
     */
    private void setPullLoadEnable(boolean isEnable) {
        // Guards against the list being gone, since it is cleared when the view bindings are
        // released.
        if (xListView != null) {
            xListView.setPullLoadEnable(isEnable);
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUseInfo() {
        // Two branches fill the header. On the signed-in user's own page, name and avatar come
        // from relationShipBean.targetUser. Otherwise they come from the first post's submitter.
        // Both branches take the address and tag from the first post, so with no posts the header
        // is left as it was.
        if (relationShipBean != null && relationShipBean.getTargetUser().getId().equals(UserManager.getUserBean().id)) {
            // Fetched after the count check: viewing oneself with no posts threw here.
            if (forumTagFilterAdapter.getCount() > 0) {
                ForumBean.Item item = forumTagFilterAdapter.getItemDataByPosition(0);
                final TextView tvName = headView.findViewById(R.id.tv_name);
                final TextView tvAddress = headView.findViewById(R.id.tv_address);
                final RelationShipBean.TargetUser targetUser = relationShipBean.getTargetUser();
                // The name falls back in order: nickname, name, label, mobile, then an empty
                // string. Example: with no nickname but a name set, the name is shown.
                if (!TextUtils.isEmpty(targetUser.getNickName())) {
                    tvName.setText(targetUser.getNickName());
                } else if (!TextUtils.isEmpty(targetUser.getName())) {
                    tvName.setText(targetUser.getName());
                } else if (!TextUtils.isEmpty(targetUser.getLabel())) {
                    tvName.setText(targetUser.getLabel());
                } else if (!TextUtils.isEmpty(targetUser.getMobile())) {
                    tvName.setText(targetUser.getMobile());
                } else {
                    tvName.setText("");
                }
                tvAddress.setText(item.getCommunityAddress());
                final CircleImageView ivHead = headView.findViewById(R.id.ivHead);
                if (targetUser != null && !TextUtils.isEmpty(targetUser.getAbsoluteLogoPath())) {
                    Picasso.with(ForumListByFollowActivity.this)
                            .load(targetUser.getAbsoluteLogoPath())
                            .error(R.drawable.default_head)
                            .into(ivHead);
                } else {
                    Picasso.with(this).load(R.drawable.default_head).into(ivHead);
                }
                // The tag is shown only when the first post has a submitter with a non-empty tag.
                // Otherwise it is hidden and cleared.
                boolean isSubmitterTag = item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getTag()) ? true : false;
                tvTag.setVisibility(!isSubmitterTag ? View.GONE : View.VISIBLE);
                tvTag.setText(isSubmitterTag ? item.getSubmitter().getTag() : "");

                // A tap opens a one-image preview at index 0. It passes the thumbnail URL, the
                // large URL from RegexUtil, and the avatar's on-screen size and position. Without
                // a logo path the tap does nothing.
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (targetUser != null && !TextUtils.isEmpty(targetUser.getAbsoluteLogoPath())) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(targetUser.getAbsoluteLogoPath());
                            imageInfo.setBigImageUrl(RegexUtil.getFormatImageUrl(targetUser.getAbsoluteLogoPath()));
                            imageInfo.imageViewWidth = ivHead.getWidth();
                            imageInfo.imageViewHeight = ivHead.getHeight();
                            int locations[] = new int[2];
                            ivHead.getLocationInWindow(locations);
                            imageInfo.imageViewX = locations[0];
                            // The y position is measured from below the status bar. If
                            // getStatusHeight fails it returns -1, so a window y of 200 becomes
                            // 201.
                            imageInfo.imageViewY = locations[1] - getStatusHeight();
                            List<ImageInfo> imageInfoList = new ArrayList<>();
                            imageInfoList.add(imageInfo);
                            Intent intent = new Intent(activity, ImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
                            bundle.putInt("CURRENT_ITEM", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            // For another user, name and avatar come from the first post's submitter, because the
            // relationship's target user is not used here.
            if (forumTagFilterAdapter.getCount() > 0) {
                final ForumBean.Item item = forumTagFilterAdapter.getItemDataByPosition(0);
                final TextView tvName = headView.findViewById(R.id.tv_name);
                final TextView tvAddress = headView.findViewById(R.id.tv_address);
                tvName.setText(ForumManager.getInstance().getSubmitterName(item));
                tvAddress.setText(item.getCommunityAddress());

                final CircleImageView ivHead = headView.findViewById(R.id.ivHead);
                // Anonymous posts, or submitters without a logo path, get the default head image.
                // The click handler below repeats this test, so those avatars do not open a
                // preview.
                if (item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getAbsoluteLogoPath()) && !item.getAnonymous()) {
                    Picasso.with(ForumListByFollowActivity.this)
                            .load(item.getSubmitter().getAbsoluteLogoPath())
                            .error(R.drawable.default_head)
                            .into(ivHead);
                } else {
                    Picasso.with(ForumListByFollowActivity.this).load(R.drawable.default_head).into(ivHead);
                }
                boolean isSubmitterTag = item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getTag()) ? true : false;
                tvTag.setVisibility(!isSubmitterTag ? View.GONE : View.VISIBLE);
                tvTag.setText(isSubmitterTag ? item.getSubmitter().getTag() : "");
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getAbsoluteLogoPath()) && !item.getAnonymous()) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(item.getSubmitter().getAbsoluteLogoPath());
                            imageInfo.setBigImageUrl(RegexUtil.getFormatImageUrl(item.getSubmitter().getAbsoluteLogoPath()));
                            imageInfo.imageViewWidth = ivHead.getWidth();
                            imageInfo.imageViewHeight = ivHead.getHeight();
                            int locations[] = new int[2];
                            ivHead.getLocationInWindow(locations);
                            imageInfo.imageViewX = locations[0];
                            imageInfo.imageViewY = locations[1] - getStatusHeight();
                            List<ImageInfo> imageInfoList = new ArrayList<>();
                            imageInfoList.add(imageInfo);
                            Intent intent = new Intent(activity, ImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
                            bundle.putInt("CURRENT_ITEM", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 点击帖子
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Posts start at list position 2, after the two header rows, so position 2 maps to adapter
        // item 0. Taps on the headers are ignored.
        if (position - 2 >= 0) {
            ForumBean.Item item = forumTagFilterAdapter.getItemDataByPosition(position - 2);
            // Clears the unread-comment count locally and redraws the row before opening the
            // post's detail page by its id.
            item.setUnreadCommentCount(0);
            forumTagFilterAdapter.notifyDataSetChanged();
            Intent intent = new Intent(this, ForumDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusHeight() {
        // Reads the status bar height through reflection on the platform's internal dimension
        // resource. Any failure is printed and leaves -1 as the result.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending stop message so the handler doesn't touch the list after destroy. Then
        // it cancels requests tagged with this activity, as getForumByUser's post-list request is.
        mHandler.removeCallbacksAndMessages(null);
        // 取消请求
        HttpUtils.cancel(this);
        super.onDestroy();
    }


}
