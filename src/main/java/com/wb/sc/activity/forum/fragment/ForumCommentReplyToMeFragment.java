/*
 * Lists the current user's replyMe feed, fetched in pages of ten and shown in an XListView with
 * pull-to-refresh and load-more. init wires the emoji panel, builds the list and loads the first
 * page. onRefresh, onLoadMore and the comment and refresh events all funnel into getForumComment,
 * which replaces or appends rows and then decides whether load-more stays on. Tapping a row's
 * comment action saves its position and opens the emoji panel; sending posts a reply to that
 * item's comment through ForumManager and reloads from the first page.
 */
package com.wb.sc.activity.forum.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumDetailActivity;
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.activity.forum.ForumMyActivity;
import com.wb.sc.base.BaseFragment;
import com.wb.sc.entity.ForumCommentReplyToMeBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.EmojiPanelView.EmojiPanelView;
import com.wb.sc.widget.EmojiPanelView.OnPraiseOrCommentClickListener;
import com.wb.sc.widget.xlistview.XListView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ForumCommentReplyToMeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        EmojiPanelView.OnSendButtonClickListener, OnPraiseOrCommentClickListener, XListView.IXListViewListener{

    ForumCommentReplyToMeListAdapter forumCommentReplyToMeListAdapter;
    ForumCommentReplyToMeBean forumCommentReplyToMeBean;
    /**
     * Adapter position saved by onCommentClick and read by onSendClick to pick the item the reply
     * targets.
     */
    private int itemPosition;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.emoji_panel_view)
    EmojiPanelView mEmojiPanelView;
    private String id;

    public void setId(String id){
        this.id = id;
    }

    public static ForumCommentReplyToMeFragment newInstance() {
        ForumCommentReplyToMeFragment fragment = new ForumCommentReplyToMeFragment();
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum_reply_to_me;
    }

    @Override
    protected void init() {
        mEmojiPanelView.setOnSendButtonClickListener(this);
        initXListView();
        // true loads from offset 0 and replaces any rows already held.
        getForumComment(true);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof EventForumComment){
            getForumComment(true);
        }else if(event instanceof EventForumRefresh){
            getForumComment(true);
        }
    }

    private void initXListView() {
        forumCommentReplyToMeListAdapter = new ForumCommentReplyToMeListAdapter(getActivity());
        forumCommentReplyToMeListAdapter.setOnPraiseOrCommentClickListener(this);
        xListView.addFooterView(new ViewStub(getActivity()));
        xListView.setPullRefreshEnable(true);
        // Load-more stays off until a response shows the total is larger than the rows held.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setAdapter(forumCommentReplyToMeListAdapter);
        xListView.setOnItemClickListener(this);
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard once it has focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ForumDetailActivity.class);
        // The list position is one more than the adapter index, so position 1 reads item 0; that
        // item's post id goes to the detail screen as the "id" extra.
        intent.putExtra("id", forumCommentReplyToMeListAdapter.getItemDataByPosition(position-1).getPostId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Asks the host activity to recount comments only while it is still alive; the cast
        // requires the host to be a ForumMyActivity.
        if(getActivity() != null && getActivity().isFinishing() == false && getActivity().isDestroyed() == false){
            ((ForumMyActivity)getActivity()).getForumCommentsCount();
        }
        getForumComment(true);
    }

    @Override
    public void onLoadMore() {
        getForumComment(false);
    }

    public void getForumComment(final boolean isfresh) {
        // A refresh starts at offset 0; load-more starts after the rows already held, so 20 rows
        // give offset=20 for the third page of ten.
        int offset = isfresh ? 0 : forumCommentReplyToMeListAdapter.getSize();
        String url = String.format("/pr/api/v1/users/%s/posts/replyMe?limit=10&offset=%s", UserManager.getUserBean().id, offset);
        HttpUtils.build(getActivity()).load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error hides the progress dialog and stops the spinners but keeps the
                        // current rows.
                        e.printStackTrace();
                        dismissProgressDialog();
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        // Gson returns null for an empty body, which only stops the spinners.
                        forumCommentReplyToMeBean = new Gson().fromJson(response, ForumCommentReplyToMeBean.class);
                        if (forumCommentReplyToMeBean == null) {
                            stop();
                            return;
                        }
                        if(isfresh){
                            forumCommentReplyToMeListAdapter.clearAdd(forumCommentReplyToMeBean.getItems());
                        }else{
                            forumCommentReplyToMeListAdapter.add(forumCommentReplyToMeBean.getItems());
                        }
                        // With total 25, two pages hold 20 < 25, so load-more stays on; after the
                        // third page the adapter holds 25 and load-more is turned off.
                        if (forumCommentReplyToMeBean != null && forumCommentReplyToMeBean.getTotal() > forumCommentReplyToMeListAdapter.getCount()) {
                            setPullLoadEnable(true);
                        } else {
                            setPullLoadEnable(false);
                        }
                        stop();
                    }
                });
    }

    private void setPullLoadEnable(boolean isEnable) {
        if (xListView != null) {
            xListView.setPullLoadEnable(isEnable);
        }
    }

    /**
     * Ends both refresh and load-more after one second and checks xListView again inside the
     * runnable, since unbind may have nulled it by then.
     */
    private void stop() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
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

    //评论
    @Override
    public void onSendClick(final EditText editText, String comment) {
        // Whitespace-only input is refused with a toast and the panel stays open.
        if(TextUtils.isEmpty(comment.trim()) == true){
            ToastUtils.showShort("请输入回复内容");
        }else{
            mEmojiPanelView.dismiss();
            // Uses the position saved by the last onCommentClick; the reply targets that item's
            // post and the comment it carries.
            ForumCommentReplyToMeBean.Items items = forumCommentReplyToMeListAdapter.getItemDataByPosition(itemPosition);
            showProgressDialog();
            ForumManager.getInstance().replyComment(getActivity(), comment, items.getPostId(), items.getComment().getId(), new ForumManager.ForumCallback() {
                @Override
                public void success() {
                    // On success the input is cleared and the list reloads from the first page;
                    // that reload's response dismisses the progress dialog.
                    editText.setText("");
                    getForumComment(true);
                }
                @Override
                public void fail() {
                    dismissProgressDialog();
                    ToastUtils.showShort("回复失败");
                }
            });
        }
    }

    //点赞
    @Override
    public void onPraiseClick(int position) {

    }

    /**
     * The id argument is ignored; only the position is kept.
     */
    @Override
    public void onCommentClick(String id, int itemPosition) {
        this.itemPosition = itemPosition;
        mEmojiPanelView.showEmojiPanel();
    }

}
