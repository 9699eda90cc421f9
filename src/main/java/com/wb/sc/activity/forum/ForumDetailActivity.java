/*
 * Shows one forum post, picked by the "id" intent extra, with a pull-to-refresh list below it that
 * holds either the post's comments or its likes. init finds the views and adds the post body and a
 * two-tab strip as list headers. It then requests the post detail and the first page of comments.
 * Each network callback stores its parsed response in a shared field (forumDetailBean,
 * forumCommentBean, likeBean) and renders it into the headers or an adapter. The selectTab field
 * decides which list refresh, load-more and several action handlers reload, and which adapter the
 * list shows. Commenting, replying, liking, sharing and deleting go through HttpUtils or
 * ForumManager, and most of them re-request the detail afterwards so the counts and icons match
 * the server.
 */
package com.wb.sc.activity.forum;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.forum.fragment.ForumCommentListAdapter;
import com.wb.sc.activity.forum.fragment.ForumZanListAdapter;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.ForumCommentListBean;
import com.wb.sc.entity.ForumDetailBean;
import com.wb.sc.entity.LikeBean;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.fragment.ShareFragment;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.RegexUtil;
import com.wb.sc.util.TimeCalc;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.EmojiPanelView.OnCommentDeleteListener;
import com.wb.sc.widget.alertview.AlertView;
import com.wb.sc.widget.alertview.OnItemClickListener;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.preview.NineGridViewClickAdapter;
import com.wb.sc.widget.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own editor-action listener, so the keyboard's send key on etInput posts a comment.
 * It also acts as the list's refresh and load-more listener, which dispatch on selectTab.
 */
public class ForumDetailActivity extends BaseActivity implements TextView.OnEditorActionListener, XListView.IXListViewListener {
   /**
    * Tab labels. Index 0 is the comment tab and index 1 the like tab. renderForumDetail appends
    * the current count after two spaces, so a post with 3 comments shows "评论  3".
    */
   private  static final String[] CHANNELS = new String[]{"评论", "点赞"};

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvEmptyTips)
    TextView tvEmptyTips;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * These views are not bound by annotation. initHeaderView looks them up inside headerTopView,
     * because that layout is inflated by hand rather than being part of the activity's content
     * view.
     */
    ImageView iv_play;
    ImageView iv_play_forward;
    TextView tv_content_forward;

    LinearLayout ll_forward;
    TextView tv_forward_name;
    TextView tv_address_forward;
    NineGridView nineGridForward;
    /**
     * Text field inside extView. It is reused by every reply dialog, so its text and filters carry
     * over from one dialog to the next unless they are cleared.
     */
    private EditText etName;

    private InputMethodManager imm;
    /**
     * Inflated once with no parent. reply detaches it from the previous AlertView before attaching
     * it to a new one, because a view can only have one parent at a time.
     */
    private ViewGroup extView;
    /**
     * The reply dialog currently shown. The etName focus listener reads it, and that listener only
     * fires once a dialog holding etName exists.
     */
    private AlertView mAlertViewExt;
    /**
     * Stays null until the first detail response parses. The like, share and send paths check it,
     * so they do nothing before the post has loaded.
     */
    private ForumDetailBean forumDetailBean;
    /**
     * The most recently parsed comment page. filterData reads its items.
     */
    private ForumCommentListBean forumCommentBean;
    private ForumCommentListAdapter forumCommentListAdapter;
    private ForumZanListAdapter forumZanListAdapter;
    private LikeBean likeBean;
    /**
     * Taken from the intent in init and formatted into every request URL.
     */
    private String postId;
    /**
     * First list header: the post body, including the forwarded-post block.
     */
    View headerTopView;
    CircleImageView ivHead;
    TextView tvNick;
    TextView tvAddress;
    TextView tvDate;
    TextView tv_content;
    NineGridView nineGrid;
    LinearLayout llBottomMenu;
    LinearLayout llComment;
    LinearLayout llZan;
    /**
     * Second list header: the comment and like tabs with their underline indicators.
     */
    View tabView;
    TextView tvTab1;
    TextView tvTab2;
    View viewTab1;
    View viewTab2;
    /**
     * 1 means the comment tab is active, 2 means the like tab. Refresh, load-more, like/unlike and
     * send all branch on it.
     */
    private int selectTab = 1;
    TextView tvTag;
    /**
     * Comment adapter count taken just before a new page merges. After a load-more it is used to
     * scroll back to where the old rows ended.
     */
    int lastCount = 0;
    private ScrollViewCallScrollListener callScrollListener;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void init() {
        // Read first because every request built below formats it into its URL.
        postId = getIntent().getStringExtra("id");
        ivLeft.setImageResource(R.drawable.back_new);
        tvTopTextTitle.setText("帖子详情");
        btnTopRight.setText("删除");
        etInput.setOnEditorActionListener(this);
        tvEmptyTips.setText("暂时还没有人评论哦~");
        imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated with a null parent. It is only attached when reply adds it to an AlertView.
        extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen=imm.isActive();
                // When the soft keyboard is active and etName gains focus, the dialog gets a
                // bottom margin of 120 so the keyboard does not cover it. Any other combination
                // resets the margin to 0.
                mAlertViewExt.setMarginBottom(isOpen&&hasFocus ? 120 :0);
            }
        });

        // The order matters. The headers must be inflated before initIndicator sets listeners on
        // their tabs and before initListView adds them to the list. The requests start last so
        // their callbacks find every view ready.
        initHeaderView();
        initIndicator();
        initListView();
        getForumDetail();
        getForumComment(true);
    }

    /**
     * Switches the input's hint and enabled state together. The detail callback calls it with the
     * post's own setting, and sendComment calls it with false when the server reports that
     * comments are disabled.
     */
    private void enableComment(boolean enableComment){
        etInput.setHint(enableComment ? "输入评论内容" : "评论已关闭");
        etInput.setEnabled(enableComment);
    }

    private void initHeaderView() {
        // Inflated against xListView with attachToRoot false, so the list's layout params apply
        // but the view is not added until addHeaderView.
        headerTopView = LayoutInflater.from(this).inflate(R.layout.item_forum_detail, xListView, false);
        tabView = LayoutInflater.from(this).inflate(R.layout.header_tab, xListView, false);
        tv_content = (TextView) headerTopView.findViewById(R.id.tv_content);
        ivHead = (CircleImageView) headerTopView.findViewById(R.id.ivHead);
        tvNick = (TextView) headerTopView.findViewById(R.id.tv_nick);
        tvAddress = (TextView) headerTopView.findViewById(R.id.tv_address);
        tvDate = (TextView) headerTopView.findViewById(R.id.tv_date);
        nineGrid = (NineGridView) headerTopView.findViewById(R.id.nineGrid);
        llBottomMenu = (LinearLayout) headerTopView.findViewById(R.id.ll_bottom_menu);
        tvTag = (TextView) headerTopView.findViewById(R.id.tv_tag);

        tvTab1 = (TextView) tabView.findViewById(R.id.tv_tab_1);
        viewTab1 = tabView.findViewById(R.id.view_tab_1);
        llComment= (LinearLayout) tabView.findViewById(R.id.ll_comment);

        tvTab2 = (TextView) tabView.findViewById(R.id.tv_tab_2);
        viewTab2 = tabView.findViewById(R.id.view_tab_2);

        llZan= (LinearLayout) tabView.findViewById(R.id.ll_zan);

        // The post layout's own bottom menu is hidden. On this screen, liking and sharing go
        // through the activity's ivLike and ivShare views instead.
        llBottomMenu.setVisibility(View.GONE);
        //转发界面初始化
        ll_forward= (LinearLayout) headerTopView.findViewById(R.id.ll_forward);
        tv_forward_name= (TextView) headerTopView.findViewById(R.id.tv_forward_name);
        tv_address_forward= (TextView) headerTopView.findViewById(R.id.tv_address_forward);
        tv_content_forward= (TextView) headerTopView.findViewById(R.id.tv_content_forward);
        nineGridForward= (NineGridView) headerTopView.findViewById(R.id.nineGridForward);
        iv_play_forward=  (ImageView) headerTopView.findViewById(R.id.iv_play_forward);
        iv_play=  (ImageView) headerTopView.findViewById(R.id.iv_play);

    }

    private void initListView() {
        //初始化适配器对象
        forumCommentListAdapter=new ForumCommentListAdapter(this);
        forumZanListAdapter=new ForumZanListAdapter(this);
        // Both headers are added before any adapter is set. The adapters are only attached in the
        // response callbacks, and the post and tabs stay above whichever adapter is active.
        xListView.addHeaderView(headerTopView);
        xListView.addHeaderView(tabView);
        // Pull-to-refresh is on from the start. Load-more stays off until a response shows that
        // the server has more rows than are loaded.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        // The adapter hands over the clicked view. reply reads the id of the comment being
        // answered from that view's tag.
        forumCommentListAdapter.setReplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply(v);
            }
        });
        // After a comment is deleted, the detail is reloaded so the comment count updates, and the
        // comments restart from offset 0 instead of keeping stale pages.
        forumCommentListAdapter.setOnCommentDeleteListener(new OnCommentDeleteListener() {
            @Override
            public void onDelete() {
                getForumDetail();
                getForumComment(true);
            }
        });

        xListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
	                // Either a fling or a touch scroll hides the keyboard, using the list's window
	                // token so no view needs to hold focus when the list scrolls.
	                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(view.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }
    @Override
    public void onRefresh(){
        getForumDetail();
        if(selectTab==1){
            getForumComment(true);
        }else{
            getLikeData(true);
        }

    }
    @Override
    public void onLoadMore() {
        if(selectTab==1){
            getForumComment(false);
        }else{
            getLikeData(false);
        }

    }


    @OnClick({R.id.ivLeft, R.id.btnTopRight,R.id.iv_like,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft: {
                finish();
            }
            break;
            case R.id.iv_like: {

                // Rapid repeated taps are ignored, so one like or unlike request is not sent
                // twice.
                if(FastClickUtil.isFastClick()){
                    break;
                }

                if(this.forumDetailBean==null){
                    break;
                }

                // The cached liked flag picks the request: not liked sends like, liked falls
                // through to unlike. On success the icon and flag flip at once, then the detail is
                // re-fetched for the new like count.
                if(!forumDetailBean.isLiked()){
                    ForumManager.getInstance().like(this, postId, true, new ForumManager.ForumCallback() {
                        @Override
                        public void success() {
                            ivLike.setImageResource(R.drawable.icon_zan_light);
                            forumDetailBean.setLiked(true);
                            getForumDetail();

                            // After a like, only the like list is reloaded, because the comment
                            // list is unaffected by a new like.
                            if (selectTab==2){
                                getLikeData(true);
                            }

                        }

                        @Override
                        public void fail() {

                        }
                    });
                    break;
                }

                ForumManager.getInstance().unLike(this, postId, true, new ForumManager.ForumCallback() {
                    @Override
                    public void success() {
                        forumDetailBean.setLiked(false);
                        ivLike.setImageResource(R.drawable.icon_zan);
                        getForumDetail();

                        // After an unlike, whichever tab is active is reloaded from its first
                        // page.
                        if (selectTab==1){
                            getForumComment(true);
                        }else if(selectTab==2){
                        getLikeData(true);
                    }

                    }

                    @Override
                    public void fail() {

                    }
                });


            }
            break;

            case R.id.iv_share:{

                // As in the like branch, nothing can be shared until the detail has loaded.
                if(this.forumDetailBean==null){
                    break;
                }
                ShareBean shareBean =new ShareBean();
                // The title falls back to the anonymous label
                // instead of exposing the submitter's name, else the name shown on the post.
                shareBean.setPostId(forumDetailBean.getId());
                shareBean.setTitle((forumDetailBean.getAnonymous() ? "匿名用户" : ForumManager.getInstance().getSubmitterNameFromDetail(forumDetailBean)) + "的帖子");
                shareBean.setContent(TextUtils.isEmpty(forumDetailBean.getContent())?"":forumDetailBean.getContent());
                shareBean.setLink(forumDetailBean.getShareLink());


                // The share dialog is shown through the platform fragment manager. The share data
                // is passed in with setData right after show.
                FragmentManager manager = getFragmentManager();
                 ShareFragment  StartTheDialog= new ShareFragment();
                //显示对话框
                StartTheDialog.show(manager, null);
                StartTheDialog.setData(shareBean);
            }
            break;
            case R.id.btnTopRight: {
                // Only reachable for the submitter, because renderForumDetail hides this button
                // for everyone else.
                showDeleteDialog();
            }

            break;
        }
    }

    private void initIndicator() {
        // Each tab handler sets selectTab first, so later refresh and load-more calls follow the
        // new tab. It then swaps the underline and text colours and loads the first page of that
        // tab's list.
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab = 1;
                viewTab1.setVisibility(View.VISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                tvTab1.setTextColor(Color.parseColor("#6EC2C7"));
                tvTab2.setTextColor(Color.parseColor("#999999"));
                getForumComment(true);
            }
        });
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab = 2;
                viewTab2.setVisibility(View.VISIBLE);
                viewTab1.setVisibility(View.INVISIBLE);
                tvTab1.setTextColor(Color.parseColor("#999999"));
                tvTab2.setTextColor(Color.parseColor("#6EC2C7"));
                getLikeData(true);
            }
        });
    }

    /**
     * 获取帖子详情
     *
     */
    private void getForumDetail() {
        // The progress dialog is dismissed in both the error and the response callback.
        showProgressDialog();
        String url = String.format("/pr/api/v1/posts/%s", postId);
        HttpUtils.build(this)
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        Gson gson = new Gson();
                        // Gson parses the whole body. A null result skips all rendering, so the
                        // previous detail stays on screen.
                        forumDetailBean = gson.fromJson(response, ForumDetailBean.class);
                        if (forumDetailBean != null) {
                            renderForumDetail();
                            // Runs after renderForumDetail, once forumDetailBean is set, because
                            // the reset reads the submitter from that field.
                            resetUnreadCommentCount(postId);//重置未读评论数

                            enableComment(forumDetailBean.isEnableComment());
                            // The adapter gets the same comment switch as the input field, so the
                            // comment rows follow the post's setting.
                            forumCommentListAdapter.setEnableComment(forumDetailBean.isEnableComment());
                        }
                    }
                });
    }
    /**
     * 获取评论
     *
     * @param isfresh 加载类型，true刷新，false加载更多
     */
    public void getForumComment(final boolean isfresh) {
        // Refresh starts at offset 0, and load-more continues after all rows loaded, replies
        // included, as the server pages over them: after two pages of ten the next request asks
        // for offset=20 (getSize, the top-level rows only, made pages overlap).
        int size = isfresh ? 0 : forumCommentListAdapter.getAllSize();
        // Pages hold at most 10 rows. Example: a first refresh requests offset=0.
        String url = String.format("/pr/api/v1/posts/%s/comments?limit=10&offset=%s", postId,size);
        HttpUtils.build(this)
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .getWithTag(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();

                        // stop runs on failure too, so the refresh and load-more indicators never
                        // stay spinning.
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        Gson gson = new Gson();
                        forumCommentBean = gson.fromJson(response, ForumCommentListBean.class);

                        if (forumCommentBean != null) {
                            // Captured before filterData merges the new page, so it marks where
                            // the new rows begin.
                            lastCount =forumCommentListAdapter.getCount();

                            filterData(isfresh);
                            // Load-more stays on while the server total is larger than all loaded
                            // rows. Example: total 25 with 20 rows loaded enables it, and once 25
                            // are loaded it is disabled.
                            setPullLoadEnable(forumCommentBean.getTotal() > forumCommentListAdapter.getAllSize());

                            if(xListView!=null){
                                // The adapter is set again on every page because the like tab may
                                // have swapped in its own adapter. Setting an adapter scrolls a
                                // ListView back to the top, which the selection calls below undo.
                                xListView.setAdapter(forumCommentListAdapter);
                                forumCommentListAdapter.notifyDataSetChanged();

                                if(isfresh==false){//加载更多
                                    // After a load-more, the list jumps to the old row count, so
                                    // the user stays near the rows they had reached instead of
                                    // being thrown back to the top.
                                    xListView.setSelection(lastCount);
                                }else if(forumCommentListAdapter.getSize()>1){
                                    // After a refresh with more than one top-level comment, the
                                    // list is scrolled to position 1.
                                    xListView.setSelection(1);
                                }


                            }

                            stop();

                        }
                    }
                }, this);
    }


    /**
     * 获取赞
     *
     * @param isfresh 加载类型，true刷新，false加载更多
     */
    public void getLikeData(final boolean isfresh) {
        // The like list pages by the like adapter's size. A refresh starts at offset 0.
        int size = isfresh ? 0 : forumZanListAdapter.getSize();
        String url = String.format("/pr/api/v1/posts/%s/likes?limit=10&offset=%s", postId, size);
        HttpUtils.build(this)
                .load(url)
                .contentType(MediaType.parse("application/json; charset=utf-8"))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        Gson gson = new Gson();
                        likeBean = gson.fromJson(response, LikeBean.class);
                        if (likeBean == null) {
                            stop();
                        } else {

                            if (isfresh) {
                                // A refresh replaces the like rows, while load-more appends the
                                // new page after them.
                                forumZanListAdapter.clearAdd(likeBean.getItems());
                            } else {
                                forumZanListAdapter.add(likeBean.getItems());
                            }

                            // Load-more stays enabled while the server total is larger than the
                            // number of loaded likes.
                            if (likeBean != null && likeBean.getTotal() > forumZanListAdapter.getCount()) {
                                setPullLoadEnable(true);
                            } else {
                                setPullLoadEnable(false);
                            }

                            // Switches the list over to the like adapter. The comment adapter is
                            // attached again the next time comments load.
                            xListView.setAdapter(forumZanListAdapter);
                            forumCommentListAdapter.notifyDataSetChanged();
                            if(isfresh && forumCommentListAdapter.getSize()>1){
                                xListView.setSelection(1);
                            }
                            stop();

                        }
                    }
                });
    }

    /**
     * Splits one comment page. Items with an empty parentCommentId go into groupList, and every
     * item, top-level or reply, goes into childList. Example: a page [A, B replying to A, C] gives
     * groups [A, C] and children [A, B, C]. A refresh replaces both adapter lists and a load-more
     * appends to them, always child list first, then group list.
     */
    private void filterData(boolean isFresh){
        if(forumCommentBean!=null){
            List<ForumCommentListBean.Items> groupList = new ArrayList<>();
            List<ForumCommentListBean.Items> childList = new ArrayList<>();
            for (int i = 0; i < forumCommentBean.getItems().size(); i++) {
                ForumCommentListBean.Items items = forumCommentBean.getItems().get(i);
                if (TextUtils.isEmpty(items.getParentCommentId())) {//parentCommentId 为空 说明是组 即主评论
                    groupList.add(items);
                }

                childList.add(items);

            }


            if (isFresh) {
                forumCommentListAdapter.clearAddChild(childList);
                forumCommentListAdapter.clearAdd(groupList);
            } else {
                forumCommentListAdapter.addChild(childList);
                forumCommentListAdapter.add(groupList);
            }

        }
    }

    /**
     * Guarded because callbacks can arrive after the bound list view is gone.
     */
    private void setPullLoadEnable(boolean isAdd) {
        if (xListView != null) {
            xListView.setPullLoadEnable(isAdd);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators one second later and sets the
     * refresh-time label. The null check is repeated inside the runnable because the view can go
     * away during that second.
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

    /**
     * 渲染帖子详情数据
     */
    private void renderForumDetail() {
        if(btnTopRight!=null){
            // The delete button is visible only when the logged-in user's id equals the post's
            // submitter id.
            btnTopRight.setVisibility(UserManager.getUserBean().id.equals(forumDetailBean.getSubmitterUserId()) ? View.VISIBLE : View.GONE);
        }
        // The tab labels are rebuilt from the fresh counts on every detail load, which is why so
        // many actions re-request the detail.
        tvTab1.setText(CHANNELS[0] + "  " + forumDetailBean.getCommentCount());
        tvTab2.setText(CHANNELS[1] + "  " + forumDetailBean.getLikeCount());
        tvNick.setText(ForumManager.getInstance().getSubmitterNameFromDetail(forumDetailBean));
        tvAddress.setText(forumDetailBean.getCommunityAddress());
        tvDate.setText(TimeCalc.value(forumDetailBean.getCreateTime()));
        if (ivLike != null) {
            // The icon is set from the server's liked flag, which overrides the flip made right
            // after a like or unlike.
            ivLike.setImageResource(forumDetailBean.isLiked() ? R.drawable.icon_zan_light : R.drawable.icon_zan);
        }

        // The real avatar loads only when a submitter exists, its logo path is non-empty and the
        // post is not anonymous. It uses the default head as placeholder and on error. In every
        // other case the default head is shown.
        if (forumDetailBean.getSubmitter() != null && !TextUtils.isEmpty(forumDetailBean.getSubmitter().getAbsoluteLogoPath()) && !forumDetailBean.getAnonymous()) {
            Picasso.with(ForumDetailActivity.this).load(forumDetailBean.getSubmitter().getAbsoluteLogoPath()).error(R.drawable.default_head).placeholder(R.drawable.default_head).into(ivHead);
        } else {
            Picasso.with(ForumDetailActivity.this).load(R.drawable.default_head).into(ivHead);
        }

        // The listener is set again on every render. Anonymous posts ignore the tap, and other
        // posts open the IM profile for the submitter's IM user name.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forumDetailBean.getAnonymous()) {
                    Intent intent=new Intent(ForumDetailActivity.this, UserProfileActivity.class);
                    intent.putExtra("username", forumDetailBean.getSubmitter().getImUserName());
                    startActivity(intent);
                }
            }
        });

        // Each image URL becomes an ImageInfo whose thumbnail is the URL itself and whose large
        // image is the URL passed through RegexUtil. The post's media type and video id are copied
        // onto every entry.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> imgUrls = forumDetailBean.getAbsoluteImagePath();
        if (imgUrls != null && imgUrls.size() > 0) {
            for (String url : imgUrls) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(RegexUtil.getFormatImageUrl(url));
                info.setMediaType(forumDetailBean.getMediaType());
                info.setVideoId(forumDetailBean.getVideoId());
                imageInfo.add(info);
            }

           // The play overlay appears only when the post's media type is 2. This line and the grid
           // are skipped entirely when the post has no images.
           iv_play.setVisibility(forumDetailBean.getMediaType()==2?View.VISIBLE:View.GONE);
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(ForumDetailActivity.this, imageInfo);
            nineGrid.setAdapter(adapter);
        }

        // The tag label is shown, with the submitter's tag text, only when a submitter exists and
        // has a non-empty tag.
        boolean isPropertyStaff = forumDetailBean.getSubmitter() != null && !TextUtils.isEmpty(forumDetailBean.getSubmitter().getTag());
        tvTag.setVisibility(isPropertyStaff? View.VISIBLE : View.GONE);
        tvTag.setText(isPropertyStaff ? forumDetailBean.getSubmitter().getTag() : "");


        // The text and the forwarded block are rendered last, after the header fields, from the
        // same forumDetailBean.
        renderContent();

        renderForward();

    }

    private void renderContent() {

        SpannableString ss1;
        // With no tag, the content is shown as is, and null content becomes "". With a tag, the
        // text is "#name#" followed by the content. Example: tag "X" and content "hi" give
        // "#X#hi", and the clickable span covers characters 0 to 3.
        if(forumDetailBean.getTag()==null) {
            ss1=  new SpannableString(TextUtils.isEmpty(forumDetailBean.getContent())?"":forumDetailBean.getContent());
        }else{
            String temp="#"+forumDetailBean.getTag().getName()+"#";
            ss1=  new SpannableString(temp+(TextUtils.isEmpty(forumDetailBean.getContent())?"":forumDetailBean.getContent()));
            MyClickText mc2 = new MyClickText(this);
            mc2.setTag(forumDetailBean.getTag().getId());
            mc2.setTitle(forumDetailBean.getTag().getName());

            // The span ends exactly at the closing '#', so only the tag prefix is clickable. The
            // exclusive flags keep text inserted at either edge out of the span.
            ss1.setSpan(mc2, 0,+temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A LinkMovementMethod is required for the TextView to pass taps to the ClickableSpan.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(ss1);
    }

    private void renderForward(){
        // A forwarded post assumes getForwardTarget() is non-null. An anonymous original shows the
        // anonymous label and one without a submitter an empty name; otherwise the name falls back
        // from nickname to name, to real name, to mobile, and finally to an empty string.
        if(forumDetailBean.isForward()){
            // The forward block is only filled when isForward is true. Its fields are read from
            // getForwardTarget().
            ll_forward.setVisibility(View.VISIBLE);

            String name;
            if(forumDetailBean.getForwardTarget().isAnonymous()){
                name="匿名用户";
            }else if(forumDetailBean.getForwardTarget().getSubmitter()==null){
                name="";
            }else if(!TextUtils.isEmpty(forumDetailBean.getForwardTarget().getSubmitter().getNickName())){//优先显示NickName
                name=forumDetailBean.getForwardTarget().getSubmitter().getNickName();
            }else if(!TextUtils.isEmpty(forumDetailBean.getForwardTarget().getSubmitter().getName())) {//其次显示用户名
                name=forumDetailBean.getForwardTarget().getSubmitter().getName();
            }else if(!TextUtils.isEmpty(forumDetailBean.getForwardTarget().getSubmitter().getRealName())){//次级显示真实姓名
                name=forumDetailBean.getForwardTarget().getSubmitter().getRealName();
            }else if(!TextUtils.isEmpty(forumDetailBean.getForwardTarget().getSubmitter().getMobile())){//然后显示手机号码
                name=forumDetailBean.getForwardTarget().getSubmitter().getMobile();
            }else{
                name="";
            }
            tv_forward_name.setText(name);
            tv_address_forward.setText(forumDetailBean.getForwardTarget().getCommunityAddress());
            // Same tag-prefix and span rules as renderContent, applied to the forwarded post's tag
            // and content.
            SpannableString ss1;
            if(forumDetailBean.getForwardTarget().getTag()==null) {
                ss1=  new SpannableString(TextUtils.isEmpty(forumDetailBean.getForwardTarget().getContent())?"":forumDetailBean.getForwardTarget().getContent());
            }else{
                String temp="#"+forumDetailBean.getForwardTarget().getTag().getName()+"#";
                ss1=  new SpannableString(temp+(TextUtils.isEmpty(forumDetailBean.getForwardTarget().getContent())?"":forumDetailBean.getForwardTarget().getContent()));
                MyClickText mc2 = new MyClickText(this);
                mc2.setTag(forumDetailBean.getForwardTarget().getTag().getId());
                mc2.setTitle(forumDetailBean.getForwardTarget().getTag().getName());

                ss1.setSpan(mc2, 0,+temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_content_forward.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content_forward.setText(ss1);

            // Same image mapping as the main post, but the media type and video id come from the
            // forwarded target.
            ArrayList<ImageInfo> imageInfo  = new ArrayList<>();
            List<String> imgUrls = forumDetailBean.getForwardTarget().getAbsoluteImagePath();
            if (imgUrls != null && imgUrls.size() > 0) {
                for (String url : imgUrls) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(RegexUtil.getFormatImageUrl(url));

                    info.setMediaType(forumDetailBean.getForwardTarget().getMediaType());
                    info.setVideoId(forumDetailBean.getForwardTarget().getVideoId());
                    imageInfo.add(info);
                }

                // The forwarded post's play overlay follows the same media type 2 check as the
                // main post.
                iv_play_forward.setVisibility(forumDetailBean.getForwardTarget().getMediaType()==2?View.VISIBLE:View.GONE);

                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(ForumDetailActivity.this, imageInfo);
                nineGridForward.setAdapter(adapter);
            }


        }else{
            // The forward block is hidden explicitly, because the header view persists across
            // refreshes and could still show an earlier state.
            ll_forward.setVisibility(View.GONE);
        }
    }

    /**
     * Clickable span for a "#tag#" prefix. It holds the tag's id and name, draws them without an
     * underline, and on tap opens ForumFilterTagActivity with the extras "tag" and "title". setTag
     * and setTitle must be called before the span is tapped, otherwise null extras are sent.
     */
    class MyClickText extends ClickableSpan {
        private String tag;
        private String title;
        private Context context;

        public void setTag(String tag) {
            this.tag = tag;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public MyClickText(Context context){
            super();
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {//设置文字颜色
            super.updateDrawState(ds);
            // Colours the tag text and removes the underline that ClickableSpan draws by default.
            ds.setColor(Color.parseColor("#FF9D1C"));
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(View view) {
            Intent intent =new Intent(context,ForumFilterTagActivity.class);
            intent.putExtra("tag",this.tag);
            intent.putExtra("title",this.title);
            context.startActivity(intent);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                String content = etInput.getText().toString();

                if (TextUtils.isEmpty(content.trim())) {
                    etInput.setText("");
                    ToastUtils.showShort("请输入评论内容");
                    break;
                }
                etInput.setText("");
                if (this.forumDetailBean != null) {
                    sendComment(content, forumDetailBean.getId());
                }
                break;
        }
        return true;
    }

    /**
     * 发表评论（回复评论）
     *
     * @param content 评论内容
     */
    public void sendComment(final String content, String postId) {
        showProgressDialog();
        HttpUtils.build(this).load(String.format("/pr/api/v1/posts/%s/comments", postId))
                .param("content", content)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        e.printStackTrace();
                        dismissProgressDialog();
                        // The server's error message is shown when present, with a fixed fallback
                        // text otherwise.
                        ToastUtils.showShort(TextUtils.isEmpty(errorMessage) ? "评论失败" : errorMessage);
                        // When the error key says comments are disabled, the input is locked and
                        // the list redrawn, matching the state a fresh detail load would produce.
                        if(!TextUtils.isEmpty(errorKey) && errorKey.equals("smartCommunity.errorCode.forum.comment.disabled")){//评论已关闭
                            enableComment(false);
                            forumCommentListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d(response);
                        // Other screens that subscribe to EventForumComment hear about the new
                        // comment through EventBus.
                        EventBus.getDefault().post(new EventForumComment());
                        ToastUtils.showShort("评论成功");
                        getForumDetail();
                        // The comment list is refreshed only when it is the active tab. The detail
                        // reload above still updates the counts on either tab.
                        if (selectTab==1){
                            getForumComment(true);
                        }

                    }
                });

    }


    /**
     * Builds a new reply dialog on every tap. The target comment id comes from the tapped view's
     * tag, and the same extView and etName are moved into the new dialog.
     */
    private void reply(View v) {
        final String replyId = v.getTag().toString();
        hideSoftKeyboard();
        etName.setInputType(InputType.TYPE_CLASS_TEXT);
        // Replies are plain text, capped at 200 characters.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        if (mAlertViewExt != null) {
            mAlertViewExt.removeExtView();
        }

        mAlertViewExt = new AlertView("", "请输入回复内容", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // -1 是取消按钮
                if (o == mAlertViewExt && position != -1) {
                    String content = etName.getText().toString();
                    // An empty reply keeps the dialog open, so the user can type again instead of
                    // losing the dialog.
                    if (TextUtils.isEmpty(content.trim())){
                        etName.setText("");
                        ToastUtils.showShort("请输入回复内容");
                        return;
                    }
                    mAlertViewExt.dismiss();
                    showProgressDialog();
                    ForumManager.getInstance().replyComment(ForumDetailActivity.this, content, postId, replyId, new ForumManager.ForumCallback() {
                        @Override
                        public void success() {
                            etName.setText("");
                            // After a successful reply, the comments restart from offset 0 so the
                            // new reply appears in its thread.
                            getForumComment(true);
                        }

                        @Override
                        public void fail() {
                            dismissProgressDialog();
                        }
                    });
                } else {
                    mAlertViewExt.dismiss();
                }
                // The keyboard is hidden after any button, whether the reply was sent or
                // cancelled.
                hideSoftKeyboard();
            }
        });

        // extView must be attached before show so that etName appears inside the dialog.
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();

    }

    /**
     * Asks for confirmation before deleting. On success the screen closes, because the post no
     * longer exists. On failure only the progress dialog is dismissed and the post stays open. The
     * cancel button just closes the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog();
                ForumManager.getInstance().deleteForum(ForumDetailActivity.this, postId, new ForumManager.ForumCallback() {
                    @Override
                    public void success() {
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void fail() {
                        dismissProgressDialog();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();

    }

    //重置未读评论
    public  void resetUnreadCommentCount(String postId){
        // Only when the viewer is the post's submitter is the server asked to clear that post's
        // unread comment count. The response is only logged.
        if(this.forumDetailBean.getSubmitter().getId().equals(UserManager.getUserBean().id)){
            //如果是发帖人自己看自己的帖子，清除该帖子的评论未读数
            String url = String.format("/pr/api/v1/posts/%s/resetUnreadComment", postId);
            HttpUtils.build(this.activity)
                    .load(url)
                    .postString(new CustomCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.d("resetUnreadCommentCount onError");
                            e.printStackTrace();
                        }
                        @Override
                        public void onResponse(String response , int id) {
                            Logger.d("resetUnreadCommentCount onResponse："+response);

                        }
                    });
        }
    }
}
