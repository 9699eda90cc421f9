/*
 * Adapter that fills a list of forum posts and draws each row. getView inflates item_forum_home
 * only when no recycled view is given, caches a ViewHolder in the view's tag, and then always
 * calls bindData. bindData runs seven render steps in a fixed order on the same holder. Because
 * rows are recycled, the steps set text, visibility and listeners again for the current item. All
 * rows share datas and mCollapsedStatus. Click handlers change the item in place (likes, unread
 * count) and call notifyDataSetChanged so rows redraw from the changed data.
 */
package com.wb.sc.activity.forum.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumDetailActivity;
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.fragment.ShareFragment;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.RegexUtil;
import com.wb.sc.util.TimeCalc;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.ExpandableTextViewNew;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区论坛 适配器
 */
public class ForumTagFilterAdapter extends BaseAdapter {

    /**
     * Kept as an Activity rather than a plain Context, because the share click needs
     * getFragmentManager and the other clicks start activities from it.
     */
    private Activity context;

    /**
     * Backing list of posts. Every position-based method indexes straight into it, so a position
     * outside its size throws IndexOutOfBoundsException.
     */
    private ArrayList<ForumBean.Item> datas = null;
    /**
     * Expand or collapse state of the content text, keyed by list position. Both expandable text
     * views receive it, so a row keeps its state when its view is recycled.
     */
    private SparseBooleanArray mCollapsedStatus;

    public ForumTagFilterAdapter(Activity context) {
        this.context = context;
        this.datas = new ArrayList<>();
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * Appends to the end, so existing rows keep their positions and their saved collapse state
     * still matches.
     */
    public void add(List<ForumBean.Item> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list. The collapse map is reset first so that states saved for the old
     * positions do not apply to the new posts.
     */
    public void clearAdd(List<ForumBean.Item> datas) {
        mCollapsedStatus = new SparseBooleanArray();
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Raises the stored comment count of one post and redraws. For example, a count of 4 becomes
     * 5, and the comment label shows "5".
     */
    public void commentCountPlus(int position) {
        ForumBean.Item item = datas.get(position);
        int count = item.getCommentCount();
        item.setCommentCount(count + 1);
        notifyDataSetChanged();
    }

    /**
     * Returns the same value as getCount.
     */
    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    public ForumBean.Item getItemDataByPosition(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when clearAdd swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row is needed. Otherwise the holder cached in the tag is
        // reused, and no lookups by id are repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_home, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * renderForward must run before renderNieGridForward. Only renderForward shows or hides
     * fl_nineGrid_forward, and renderNieGridForward fills the forwarded grid only for forwarded
     * posts.
     */
    private void bindData(final ViewHolder holder, final int position) {
        final ForumBean.Item item = datas.get(position);
        renderHead(holder, item);
        renderTopBar(holder, item);
        renderContent(holder, item, position);
        renderNineGrid(holder, item);
        renderForward(holder, item, position);
        renderNieGridForward(holder, item);
        renderBottonMenu(holder, item, position);
    }

    static class ViewHolder {
        @BindView(R.id.view_last)
        View view_last;
        @BindView(R.id.ll_container)
        LinearLayout ll_container;
        @BindView(R.id.ivHead)
        CircleImageView ivHead; // 头像
        @BindView(R.id.tv_nick)
        TextView tvNick; // 昵称
        @BindView(R.id.tv_address)
        TextView tvAddress; // 地址
        @BindView(R.id.tv_date)
        TextView tvDate; // 时间
        @BindView(R.id.nineGrid)
        NineGridView nineGrid;// 图片
        @BindView(R.id.nineGridForward)
        NineGridView nineGridForward;// 转发图片
        @BindView(R.id.tv_like)
        TextView tvLike; // 赞
        @BindView(R.id.ll_like)
        LinearLayout llLike;// 赞
        @BindView(R.id.iv_like)
        ImageView ivLike;// 赞
        @BindView(R.id.tv_comment)
        TextView tvComment; // 评论
        @BindView(R.id.ll_comment)
        LinearLayout llComment;// 评论
        @BindView(R.id.tv_share)
        TextView tvShare; // 分享
        @BindView(R.id.ll_share)
        LinearLayout llShare;// 分享
        @BindView(R.id.tv_delete)
        TextView tvDelete; // 删除
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;// 删除
        @BindView(R.id.tv_tag)
        TextView tvTag;// 标签
        @BindView(R.id.expand_text_view)
        ExpandableTextViewNew expandableTextView;
        @BindView(R.id.ll_forward)
        LinearLayout llForward;
        @BindView(R.id.tv_forward_name)
        TextView tvForwardName;
        @BindView(R.id.tv_address_forward)
        TextView tvAddressForward;
        @BindView(R.id.expand_text_view_forward)
        ExpandableTextViewNew expandableTextViewForward;
        @BindView(R.id.tv_unread)
        TextView tvUnread; //未读数
        @BindView(R.id.iv_play)
        ImageView ivPlay; // 全屏播放视频
        @BindView(R.id.fl_nineGrid_forward)
        FrameLayout fl_nineGrid_forward; //转发的图片
        @BindView(R.id.iv_play_forward)
        ImageView iv_play_forward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 点击头像
    private void renderHead(final ViewHolder holder, final ForumBean.Item item) {// 不同处理
        // The default head image is shown when the logo path is empty or the post is anonymous, so
        // an anonymous post never shows the real avatar. A failed load also falls back to the
        // default image.
        if (TextUtils.isEmpty(item.getSubmitter().getAbsoluteLogoPath()) || item.getAnonymous()) {
            Picasso.with(context).load(R.drawable.default_head).into(holder.ivHead);
        } else {
            Picasso.with(context).load(item.getSubmitter().getAbsoluteLogoPath()).error(R.drawable.default_head).into(holder.ivHead);
        }
        // The listener is set again on every bind, so a recycled row opens the profile of its
        // current item. Tapping an anonymous post's avatar does nothing.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.getAnonymous()) {
                    Intent intent = new Intent(context, UserProfileActivity.class);
                    intent.putExtra("username", item.getSubmitter().getImUserName());
                    context.startActivity(intent);
                }
            }
        });
    }

    // 头部昵称,时间,...
    private void renderTopBar(ViewHolder holder, final ForumBean.Item item) {
        // The delete control is always hidden in this list, whoever the submitter is.
        holder.llDelete.setVisibility(View.GONE);
        holder.tvNick.setText(ForumManager.getInstance().getSubmitterName(item));
        holder.tvAddress.setText(item.getCommunityAddress());
        holder.tvDate.setText(TimeCalc.value(item.getCreateTime())); // 时间

        // 标签
        boolean sel = item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getTag());
        // The tag shows only when there is a submitter and its tag is non-empty. Otherwise the
        // text is also cleared, so a recycled row does not keep an old tag.
        holder.tvTag.setVisibility(sel ? View.VISIBLE : View.GONE);
        holder.tvTag.setText(sel ? item.getSubmitter().getTag() : "");
    }

    private void renderNineGrid(final ViewHolder holder, final ForumBean.Item item) {
        // 9宫格,图片或视频
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // Each URL becomes one ImageInfo. The thumbnail uses the raw URL and the large image uses
        // the RegexUtil-formatted URL, and every entry shares the post's media type and video id.
        // A null list gives an empty grid.
        List<String> urls = item.getAbsoluteImagePath();
        if (urls != null) {
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(RegexUtil.getFormatImageUrl(url));
                info.setMediaType(item.getMediaType());
                info.setVideoId(item.getVideoId());
                imageInfo.add(info);
            }
        }
        // The play icon shows only when the post's media type is 2.
        holder.ivPlay.setVisibility(item.getMediaType() == 2 ? View.VISIBLE : View.GONE);
        holder.nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
    }

    // 内容
    private String getContent(String c) {
        // Turns a null or empty content into "", so the tag prefix is never joined with the text
        // "null".
        return TextUtils.isEmpty(c) ? "" : c;
    }

    private void renderContent(ViewHolder holder, final ForumBean.Item item, int position) {
        SpannableString s;
        // Without a tag, the content is used as is. With one, "#name#" is put in front and a span
        // covers just that prefix. For example, tag "News" and content "Hi" give "#News#Hi", with
        // the span over characters 0 to 6.
        if (item.getTag() == null) {
            s = new SpannableString(getContent(item.getContent()));
        } else {
            String tag = "#" + item.getTag().getName() + "#";
            s = new SpannableString(tag + getContent(item.getContent()));
            MyClickText myClickText = new MyClickText(context);
            myClickText.setTag(item.getTag().getId());
            myClickText.setTitle(item.getTag().getName());
            s.setSpan(myClickText, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Passing the collapse map and the position lets the view restore this row's expanded
        // state after recycling.
        holder.expandableTextView.setText(s, mCollapsedStatus, position);
        // The view is hidden only when there is neither a tag nor content, which leaves the span
        // string empty.
        holder.expandableTextView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        // The post id is stored in the content view's tag. The click handler reads it back from
        // the clicked view to choose which post to open.
        holder.expandableTextView.getContentTextView().setTag(item.getId());
        holder.expandableTextView.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored. The unread count is cleared locally before the
                // detail page opens, so the badge is gone when the list redraws.
                if (FastClickUtil.isNotFastClick()) {
                    item.setUnreadCommentCount(0);
                    notifyDataSetChanged();
                    Intent intent = new Intent(context, ForumDetailActivity.class);
                    intent.putExtra("id", v.getTag().toString());
                    context.startActivity(intent);
                }
            }
        });
    }

    // 底部
    private void renderBottonMenu(final ViewHolder holder, final ForumBean.Item item, int position) {
        holder.tvLike.setText(item.getLikeCount() + "");
        holder.tvComment.setText(item.getCommentCount() + "");
        // The unread badge shows only when the count is above zero and the current user is the
        // post's submitter.
        if (item.getUnreadCommentCount() > 0) {
            holder.tvUnread.setVisibility(item.getSubmitter().getId().equals(UserManager.getUserBean().id) ? View.VISIBLE : View.GONE);
            holder.tvUnread.setText(String.valueOf(item.getUnreadCommentCount()));
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }
        // A like count of zero shows the label "点赞" instead of 0, and the icon follows isLiked.
        holder.tvLike.setText(item.getLikeCount() > 0 ? item.getLikeCount() + "" : "点赞");
        holder.ivLike.setImageResource(item.isLiked() ? R.drawable.icon_zan_light : R.drawable.icon_zan);
        // 点赞回调
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    // Toggles the like through ForumManager. The item changes only in the success
                    // callback, so on failure the row stays as it was. For example, liked with 3
                    // likes becomes not liked with 2 likes after a successful unlike.
                    if (item.isLiked()) {
                        ForumManager.getInstance().unLike(context, item.getId(), false,
                                new ForumManager.ForumCallback() {
                                    @Override
                                    public void success() {
                                        item.setLiked(false);
                                        int c = item.getLikeCount();
                                        item.setLikeCount(c - 1);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                    } else {
                        // Mirror of the unlike branch: on success the item is marked liked and its
                        // count goes up by one.
                        ForumManager.getInstance().like(context, item.getId(), false,
                                new ForumManager.ForumCallback() {
                                    @Override
                                    public void success() {
                                        item.setLiked(true);
                                        int c = item.getLikeCount();
                                        item.setLikeCount(c + 1);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void fail() {
                                    }
                                });
                    }
                }
            }
        });
        // 点击评论
        holder.tvComment.setText(item.getCommentCount() > 0 ? item.getCommentCount() + "" : "评论");
        // The post id is stored in the tag and read back on click. Unlike the content click, this
        // click is not guarded against fast repeat taps.
        holder.llComment.setTag(item.getId());
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setUnreadCommentCount(0);
                notifyDataSetChanged();
                Intent intent = new Intent(context, ForumDetailActivity.class);
                intent.putExtra("id", v.getTag().toString());
                context.startActivity(intent);
            }
        });
        // 点击分享
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share data is built when the button is tapped, from the item's current
                // state. An anonymous post gets a title without the submitter's name, and null
                // content becomes "".
                ShareBean bean = new ShareBean();
                bean.setPostId(item.getId());
                bean.setTitle(item.getAnonymous() ? "匿名用户的帖子" : ForumManager.getInstance().getSubmitterName(item) + "的帖子");
                bean.setContent(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                bean.setLink(item.getShareLink());

                FragmentManager fm = context.getFragmentManager();
                ShareFragment fragment = new ShareFragment();
                // The fragment is shown first, and then its data is set on the same instance.
                fragment.show(fm, null);
                fragment.setData(bean);
            }
        });
    }

    //标签点击事件
    class MyClickText extends ClickableSpan {
        /**
         * Holds the topic id and title set by the renderers for the "#name#" prefix.
         */
        private Context context;
        private String tag;
        private String title;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public MyClickText(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default span styling, then draws the text in the fixed color from its hex
            // string, with no underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF9D1C"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }


    /**
     * 渲染转发
     */
    private void renderForward(final ViewHolder holder, final ForumBean.Item item, final int position) {
        // 转发
        if (item.isForward()) {
            //原帖是否匿名
            String name = "";
            // An anonymous original post is labelled "匿名用户". A missing submitter leaves the name
            // blank.
            if (item.getForwardTarget().isAnonymous()) {
                name = "匿名用户";
            } else if (item.getForwardTarget().getSubmitter() == null) {
                name = "";
            }
            // Otherwise the name falls back in order: nickname, name, real name, mobile. If all
            // are empty, the name stays blank.
            else if (!TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getNickName())) {
                name = item.getForwardTarget().getSubmitter().getNickName();
            } else if (!TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getName())) {
                name = item.getForwardTarget().getSubmitter().getName();
            } else if (!TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getRealName())) {
                name = item.getForwardTarget().getSubmitter().getRealName();
            } else if (!TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getMobile())) {
                name = item.getForwardTarget().getSubmitter().getMobile();
            }
            // All three forward sections are made visible first. The text view may be hidden again
            // below if its string is empty.
            holder.llForward.setVisibility(View.VISIBLE);
            holder.expandableTextViewForward.setVisibility(View.VISIBLE);
            holder.fl_nineGrid_forward.setVisibility(View.VISIBLE);

            holder.tvForwardName.setText(name);
            holder.tvAddressForward.setText(item.getForwardTarget().getCommunityAddress());

            // 内容
            String temp = "";
            SpannableString s;
            // Same tag-prefix logic as renderContent, applied to the original post.
            if (item.getForwardTarget().getTag() == null) {
                if (TextUtils.isEmpty(item.getForwardTarget().getContent())) {
                    temp = "";
                } else {
                    temp = item.getForwardTarget().getContent();
                }
                s = new SpannableString(temp);
            } else {
                String tag = "#" + item.getForwardTarget().getTag().getName() + "#";
                if (TextUtils.isEmpty(item.getForwardTarget().getContent())) {
                    temp = "";
                } else {
                    temp = item.getForwardTarget().getContent();
                }
                s = new SpannableString(tag + temp);
                MyClickText myClickText = new MyClickText(context);
                myClickText.setTag(item.getForwardTarget().getTag().getId());
                myClickText.setTitle(item.getForwardTarget().getTag().getName());
                s.setSpan(myClickText, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Uses the same collapse map and the same position key as the row's main content view.
            holder.expandableTextViewForward.setText(s, mCollapsedStatus, position);
            holder.expandableTextViewForward.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            // Stores the original post's id, so a tap opens the original post, while the unread
            // reset applies to the forwarding item.
            holder.expandableTextViewForward.getContentTextView().setTag(item.getForwardTarget().getId());
            holder.expandableTextViewForward.setContentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isNotFastClick()) {
                        // 点击整个区域跳转到详情
                        item.setUnreadCommentCount(0);
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, ForumDetailActivity.class);
                        intent.putExtra("id", v.getTag().toString());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // A non-forwarded post hides all three forward sections, so a recycled row does not
            // keep forwarded content.
            holder.llForward.setVisibility(View.GONE);
            holder.expandableTextViewForward.setVisibility(View.GONE);
            holder.fl_nineGrid_forward.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the forwarded grid only for forwarded posts. For other posts nothing changes here,
     * because renderForward has already hidden the forward sections.
     */
    private void renderNieGridForward(final ViewHolder holder, final ForumBean.Item item) {
        // 9 宫格
        if (item.isForward()) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> urls = item.getForwardTarget().getAbsoluteImagePath();
            if (urls != null) {
                for (String url : urls) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(RegexUtil.getFormatImageUrl(url));
                    info.setMediaType(item.getForwardTarget().getMediaType());
                    info.setVideoId(item.getForwardTarget().getVideoId());
                    imageInfo.add(info);
                }
            }
            // The play icon follows the original post's media type. It shows only for type 2, the
            // same rule as the main grid.
            holder.iv_play_forward.setVisibility(item.getForwardTarget().getMediaType() == 2 ? View.VISIBLE : View.GONE);
            holder.nineGridForward.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        }
    }
}
