/*
 * Lets the user forward an existing forum post, identified by the postId intent extra, into one of
 * the communities they have joined, with an optional comment and an anonymity toggle. init fires
 * two requests: one loads the joined communities and preselects the first, and the other loads the
 * post and renders a read-only preview of it. Taps go through onViewClicked to the community
 * picker, the anonymity toggle, or createForward. createForward posts the forward, broadcasts
 * EventForumRefresh and closes the screen. The TextWatcher callbacks cap the comment at MAX_LENGTH
 * characters and keep the counter label current.
 */
package com.wb.sc.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.ForumDetailBean;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.RegexUtil;
import com.wb.sc.util.TimeCalc;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class ForumForwardActivity extends BaseActivity implements TextWatcher {

    /**
     * Upper bound on comment characters; onTextChanged truncates to it, and the counter shows it
     * as the denominator, e.g. 37/1000.
     */
    public static final int MAX_LENGTH = 1000;
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_char_number)
    TextView tvCharNumber;
    @BindView(R.id.iv_hidden)
    ImageView ivHidden;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.chapter_title)
    View chapterTitle;
    @BindView(R.id.ll_publish_way)
    LinearLayout llPublishWay;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.nineGrid)
    NineGridView nineGrid;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.iv_play_forward)
    ImageView iv_play_forward;

    /**
     * Read from the intent in init and placed into both the detail URL and the forward URL;
     * String.format writes a missing value as null.
     */
    private String postId;
    /**
     * Set from the detail response and read later by renderForumDetail and by the avatar click
     * listeners it installs.
     */
    private ForumDetailBean forumDetailBean;
    /**
     * Joined communities from the first request; a picker index maps straight back into its items
     * list.
     */
    private CommunityBean communityBean;

    /**
     * Target community for the forward; it defaults to the first joined community on load and is
     * replaced by the picker choice. createForward refuses to send while it is empty.
     */
    private String ParamCommunityId;
    private String ParamUserId;
    private String ParamContent;
    /**
     * False until the toggle is first tapped; ivHidden shows toggle_select while it is true.
     */
    private boolean ParamAnonymous = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_forward;
    }

    @Override
    protected void init() {
        postId = getIntent().getStringExtra("postId");
        ivLeft.setImageResource(R.drawable.back_new);
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setText("发送");
        btnTopRight.setTextColor(Color.parseColor("#6EC2C7"));
        tvTopTextTitle.setText("转发");
        // Looked up inside chapterTitle rather than across the whole layout, so the label lands on
        // that section's own tv_title.
        TextView textView = chapterTitle.findViewById(R.id.tv_title);
        textView.setText("原文内容");
        etInput.addTextChangedListener(this);
        // Only getAllJoinCommunity shows the progress dialog, and the callbacks of both requests
        // dismiss it, so whichever finishes first hides it.
        getAllJoinCommunity();
        getForumDetail();
    }


    @OnClick({R.id.ivLeft, R.id.btnTopRight, R.id.ll_type, R.id.ll_publish_way,})
    public void onViewClicked(View view) {
        // The keyboard is hidden before every action, whichever view was tapped.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ivLeft: {
                finish();
                break;
            }
            case R.id.btnTopRight: {
                // No second forward request is started while isFastDoubleClick returns true.
                if (!isFastDoubleClick()) {
                    createForward();
                }
                break;
            }
            case R.id.ll_type: {
                showCommunitySelect();
                break;
            }
            case R.id.ll_publish_way: {
                // The icon is chosen from the value before it flips: a tap while ParamAnonymous is
                // false shows toggle_select and sets it to true, and the next tap shows
                // toggle_unselect and sets it to false.
                ivHidden.setImageResource(ParamAnonymous ? R.drawable.toggle_unselect : R.drawable.toggle_select);
                ParamAnonymous = !ParamAnonymous;
                break;
            }
        }
    }


    private void showCommunitySelect() {
        // No picker opens while the community list has not arrived or is empty; ParamCommunityId
        // then keeps its current value.
        if (communityBean == null || communityBean.items.size() == 0) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (CommunityBean.Items item : communityBean.items) {
            values.add(item.getName());
        }
        OptionsPickerView OptionsPV = new OptionsPickerView.Builder(ForumForwardActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the values list, which was built in the same order as items, so
                // the same index yields the matching id and name.
                ParamCommunityId = communityBean.items.get(options1).getId();
                tv_type.setText(communityBean.items.get(options1).getName());
            }
        }).setDividerColor(0xFFcccccc)//分割线颜色
                .setSelectOptions(0)//分割线高度
                .setBackgroundId(0x66000000)//取消按钮颜色
                .build();
        OptionsPV.setPicker(values);
        OptionsPV.show();
    }

    private void getAllJoinCommunity() {
        showProgressDialog();
        HttpUtils.build(ForumForwardActivity.this)
                .load(String.format("/pr/api/v1/users/%s/communities", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Logger.d("getAllJoinCommunity onError");
                        e.printStackTrace();
                        // On failure communityBean stays null, so the picker does nothing and
                        // createForward stops at its community check.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Logger.d("getAllJoinCommunity onResponse：" + response);
                        communityBean = new Gson().fromJson(response, CommunityBean.class);
                        // When any community is joined, the first one is selected by default, so a
                        // forward can be sent without opening the picker.
                        if (communityBean != null && communityBean.items.size() > 0) {
                            ParamCommunityId = communityBean.items.get(0).getId();
                            tv_type.setText(communityBean.items.get(0).getName());
                        }
                    }
                });
    }

    private void getForumDetail() {
        // Fetches the post to preview; this callback also dismisses the dialog that
        // getAllJoinCommunity showed.
        String detailUrl = String.format("/pr/api/v1/posts/%s", postId);
        HttpUtils.build(ForumForwardActivity.this)
                .load(detailUrl)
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
                        forumDetailBean = new Gson().fromJson(response, ForumDetailBean.class);
                        // Rendering is skipped when Gson yields null, as it does for an empty
                        // body.
                        if (forumDetailBean != null) {
                            renderForumDetail();
                        }
                    }
                });

    }


    private void createForward() {
        // Stops with a toast when no community is set, which happens when the communities request
        // failed or returned none.
        if (TextUtils.isEmpty(ParamCommunityId)) {
            ToastUtils.showShort("请选择要转发到的社区");
            return;
        }
        // The user id and the text are read at send time, so the latest input goes out; the
        // content may be empty.
        ParamUserId = UserManager.getUserBean().id;
        ParamContent = etInput.getText().toString();
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", ParamCommunityId);
        params.put("userId", ParamUserId);
        params.put("anonymous", ParamAnonymous);
        params.put("content", ParamContent);


        // Posts the params map to the forward endpoint of postId. A plain StringCallback is used,
        // so any response that reaches onResponse counts as success.
        HttpUtils.build(ForumForwardActivity.this)
                .load(String.format("/pr/api/v1/posts/%s/forward", postId))
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        ToastUtils.showShort("创建失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        dismissProgressDialog();
                        // Subscribers to EventForumRefresh are told to reload before this screen
                        // closes.
                        EventBus.getDefault().post(new EventForumRefresh());
                        finish();
                    }
                }, params);
    }

    /**
     * When the loaded post is itself a forward, fills the preview from its forward target, so the
     * preview shows the post that was forwarded; otherwise it fills from the post itself. Both
     * branches apply the same rules to the avatar, the avatar click, the image grid, the submitter
     * tag and the content with its tappable topic prefix.
     */
    private void renderForumDetail() {
        // 转发
        if (forumDetailBean.getForwardTarget() != null) {
            tvNick.setText(ForumManager.getInstance().getSubmitterNameFromForward(forumDetailBean.getForwardTarget()));
            tvAddress.setText(forumDetailBean.getForwardTarget().getCommunityAddress());
            tvDate.setText(TimeCalc.value(forumDetailBean.getForwardTarget().getCreateTime()));
            // The real avatar loads only for a non-anonymous post whose submitter has a non-empty
            // logo path; every other case gets default_head.
            if (forumDetailBean.getForwardTarget().getSubmitter() != null && !TextUtils.isEmpty(forumDetailBean.getForwardTarget().getSubmitter().getAbsoluteLogoPath()) && !forumDetailBean.getForwardTarget().isAnonymous()) {
                Picasso.with(ForumForwardActivity.this)
                        .load(forumDetailBean.getForwardTarget().getSubmitter().getAbsoluteLogoPath())
                        .error(R.drawable.default_head)
                        .placeholder(R.drawable.default_head)
                        .into(ivHead);
            } else {
                Picasso.with(ForumForwardActivity.this)
                        .load(R.drawable.default_head)
                        .into(ivHead);
            }
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anonymous posts, and ones without a submitter, never open a profile, even
                    // though the avatar stays clickable.
                    if (!forumDetailBean.getForwardTarget().isAnonymous() && forumDetailBean.getForwardTarget().getSubmitter() != null) {
                        Intent intent = new Intent(ForumForwardActivity.this, UserProfileActivity.class);
                        intent.putExtra("username", forumDetailBean.getForwardTarget().getSubmitter().getImUserName());
                        startActivity(intent);
                    }
                }
            });

            // Each image becomes one ImageInfo, with the path as thumbnail and RegexUtil's
            // formatted variant as the large image. The post's mediaType and videoId are copied
            // onto every entry. With no images, neither the grid adapter nor iv_play_forward is
            // touched.
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> images = forumDetailBean.getForwardTarget().getAbsoluteImagePath();
            if (images != null && images.size() > 0) {
                for (String imgItem : images) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(imgItem);
                    info.setBigImageUrl(RegexUtil.getFormatImageUrl(imgItem));
                    info.setMediaType(forumDetailBean.getForwardTarget().getMediaType());
                    info.setVideoId(forumDetailBean.getForwardTarget().getVideoId());
                    imageInfo.add(info);
                }
                // iv_play_forward is visible only when the mediaType equals 2.
                iv_play_forward.setVisibility(forumDetailBean.getForwardTarget().getMediaType() == 2 ? View.VISIBLE : View.GONE);

                nineGrid.setAdapter(new NineGridViewClickAdapter(ForumForwardActivity.this, imageInfo));
            }

            // The submitter tag label is hidden when there is no submitter or when the tag is
            // empty.
            boolean hasTag = forumDetailBean.getForwardTarget().getSubmitter() != null && !TextUtils.isEmpty(forumDetailBean.getForwardTarget().getSubmitter().getTag());
            tvTag.setVisibility(hasTag ? View.VISIBLE : View.GONE);
            tvTag.setText(hasTag ? forumDetailBean.getForwardTarget().getSubmitter().getTag() : "");
            SpannableString ss;
            if (forumDetailBean.getForwardTarget().getTag() == null) {
                // Null or empty content becomes an empty string, so the SpannableString is never
                // built from null.
                ss = new SpannableString(
                        TextUtils.isEmpty(forumDetailBean.getForwardTarget().getContent()) ? "" : forumDetailBean.getForwardTarget().getContent());
            } else {
                // The topic name is wrapped in # marks and placed before the content, and only
                // that prefix is clickable. For tag name news and content hello, the text is
                // #news#hello and the span covers characters 0 to 6.
                String span = "#" + forumDetailBean.getForwardTarget().getTag().getName() + "#";
                String content = TextUtils.isEmpty(forumDetailBean.getForwardTarget().getContent()) ? "" : forumDetailBean.getForwardTarget().getContent();
                ss = new SpannableString(span + content);
                MyClickText clickableSpan = new MyClickText(ForumForwardActivity.this);
                clickableSpan.setTag(forumDetailBean.getForwardTarget().getTag().getId());
                clickableSpan.setTitle(forumDetailBean.getForwardTarget().getTag().getName());
                ss.setSpan(clickableSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(ss);


        } else {
            // Same rendering as the forward branch, but read from the post itself; anonymity comes
            // from getAnonymous here.
            tvNick.setText(ForumManager.getInstance().getSubmitterNameFromDetail(forumDetailBean));
            tvAddress.setText(forumDetailBean.getCommunityAddress());
            tvDate.setText(TimeCalc.value(forumDetailBean.getCreateTime()));
            if (forumDetailBean.getSubmitter() != null && !TextUtils.isEmpty(forumDetailBean.getSubmitter().getAbsoluteLogoPath()) && !forumDetailBean.getAnonymous()) {
                Picasso.with(ForumForwardActivity.this)
                        .load(forumDetailBean.getSubmitter().getAbsoluteLogoPath())
                        .error(R.drawable.default_head)
                        .placeholder(R.drawable.default_head)
                        .into(ivHead);
            } else {
                Picasso.with(ForumForwardActivity.this)
                        .load(R.drawable.default_head)
                        .into(ivHead);
            }

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!forumDetailBean.getAnonymous() && forumDetailBean.getSubmitter() != null) {
                        Intent intent = new Intent(ForumForwardActivity.this, UserProfileActivity.class);
                        intent.putExtra("username", forumDetailBean.getSubmitter().getImUserName());
                        startActivity(intent);
                    }
                }
            });

            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> images = forumDetailBean.getAbsoluteImagePath();
            if (images != null && images.size() > 0) {
                for (String imgItem : images) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(imgItem);
                    info.setBigImageUrl(RegexUtil.getFormatImageUrl(imgItem));
                    info.setMediaType(forumDetailBean.getMediaType());
                    info.setVideoId(forumDetailBean.getVideoId());
                    imageInfo.add(info);
                }
                iv_play_forward.setVisibility(forumDetailBean.getMediaType() == 2 ? View.VISIBLE : View.GONE);
                nineGrid.setAdapter(new NineGridViewClickAdapter(ForumForwardActivity.this, imageInfo));
            }

            boolean hasTag = forumDetailBean.getSubmitter() != null && !TextUtils.isEmpty(forumDetailBean.getSubmitter().getTag());
            tvTag.setVisibility(hasTag ? View.VISIBLE : View.GONE);
            tvTag.setText(hasTag ? forumDetailBean.getSubmitter().getTag() : "");
            SpannableString ss;
            // Without a topic the content is shown as plain text and no span is attached.
            if (forumDetailBean.getTag() == null) {
                ss = new SpannableString(TextUtils.isEmpty(forumDetailBean.getContent()) ? "" : forumDetailBean.getContent());
            } else {
                String span = "#" + forumDetailBean.getTag().getName() + "#";
                String content = TextUtils.isEmpty(forumDetailBean.getContent()) ? "" : forumDetailBean.getContent();
                ss = new SpannableString(span + content);
                MyClickText clickableSpan = new MyClickText(ForumForwardActivity.this);
                clickableSpan.setTag(forumDetailBean.getTag().getId());
                clickableSpan.setTitle(forumDetailBean.getTag().getName());
                ss.setSpan(clickableSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(ss);

        }

    }


    /**
     * Clickable topic prefix in the preview content, drawn in a fixed color without underline. A
     * tap opens ForumFilterTagActivity with the topic id and name. setTag and setTitle must be
     * called before a tap, or both extras are null.
     */
    class MyClickText extends ClickableSpan {
        private String tag;
        private String title;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Used to start the filter screen; renderForumDetail always passes the activity itself.
         */
        private Context context;

        public MyClickText(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF9D1C"));
            ds.setUnderlineText(false);    //设置下划线
        }


        // 点击事件
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, ForumFilterTagActivity.class);
            // The tag extra carries the topic id and the title extra carries its name.
            intent.putExtra("tag", tag);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //每次删除和新增都会触发，用户输入下一个字符，已经输入的就不管了
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //每次输入字符变化就触发
        if (etInput.getText().toString().length() > MAX_LENGTH) {
            etInput.setText(s.subSequence(0, MAX_LENGTH));
            // setText on the EditText puts the cursor at the start, so it is moved back to the
            // end.
            etInput.setSelection(etInput.getText().toString().length());
        }
        // Runs on every change, truncated or not, so the counter always matches the box, e.g.
        // 12/1000.
        tvCharNumber.setText(etInput.getText().toString().length() + "/" + MAX_LENGTH);
    }


    @Override
    public void afterTextChanged(Editable s) {
        //字符变化完了，这里的参数就是当前输入框中的所有内容了
    }
}
