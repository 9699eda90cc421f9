/*
 * Feeds a ListView of forum posts. Callers load posts with clear, add or clearAdd, and each of
 * these calls notifyDataSetChanged. getView then either shows a single placeholder row when the
 * list is empty, or binds one recycled item view per post through a fixed chain of render steps.
 * Those steps fill the author bar, avatar, text, image grid, optional forwarded post and the
 * like/comment/share bar. Click handlers capture the post bean, change it (unread count, liked
 * flag, like count) and call notifyDataSetChanged so the row redraws from the changed bean.
 */
package com.wb.sc.activity.forum.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.wb.sc.activity.forum.ForumFilterTagActivity;
import com.wb.sc.activity.forum.ForumListByFollowActivity;
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.fragment.ShareFragment;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.RegexUtil;
import com.wb.sc.util.TimeCalc;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.EmojiPanelView.OnPraiseOrCommentClickListener;
import com.wb.sc.widget.ExpandableTextViewNew;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumHomeListAdapter extends BaseAdapter {
    private Activity context;
    /**
     * The posts being shown. Whenever it is non-empty, row position i maps directly to
     * datas.get(i).
     */
    private ArrayList<ForumBean.Item> datas = new ArrayList<>();
    /**
     * Set as a side effect of getCount and read in getView to tell whether the single row is the
     * empty placeholder.
     */
    private boolean isShowEmpty = false;
    /**
     * Expanded or collapsed state of post text, keyed by row position. clearAdd replaces it so
     * state from an earlier data set does not attach to new posts at the same positions.
     */
    private SparseBooleanArray mCollapsedStatus;

    public ForumHomeListAdapter(Activity context) {
        this.context = context;
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * Empties the posts so the next layout pass shows the placeholder row. The collapse map is
     * kept.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page of posts after the existing ones. New rows take positions past the old end,
     * so existing collapse entries still match their rows.
     */
    public void add(List<ForumBean.Item> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all posts and starts a fresh collapse map, as needed when a list is reloaded from
     * the start.
     */
    public synchronized void clearAdd(List<ForumBean.Item> list) {
        mCollapsedStatus = new SparseBooleanArray();
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the bean itself, unlike getItem. It throws IndexOutOfBoundsException while the list
     * is empty, since the placeholder row has no bean.
     */
    public ForumBean.Item getItemDataByPosition(int position) {
        return datas.get(position);
    }

    /**
     * Besides returning the count, this records isShowEmpty. getView calls it at its own start, so
     * the flag is current when getView reads it.
     */
    @Override
    public int getCount() {
        // An empty list still shows one placeholder row
        int rs = 0;
        if (datas.size() == 0) {
            isShowEmpty = true;
            rs = 1;
        } else {
            isShowEmpty = false;
            rs = datas.size();
        }
        return rs;
    }

    /**
     * Returns the position, not the post. Callers that need the bean use getItemDataByPosition.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // With no posts, a new placeholder view is inflated on every call and the recycled view is
        // ignored. Its ViewHolderEmpty tag marks it as unusable for a post row.
        if (getCount() == 1 && isShowEmpty) {
            view = View.inflate(context, R.layout.header_main_empty, null);
            view.setVisibility(View.VISIBLE);
            ViewHolderEmpty viewHolderEmpty = new ViewHolderEmpty();
            view.setTag(viewHolderEmpty);
        } else {
            ViewHolder viewHolder = null;
            // A recycled placeholder carries no item layout, so it is replaced by a fresh
            // inflation. Casting its tag to ViewHolder would throw ClassCastException.
            if (view == null || view.getTag() instanceof ViewHolderEmpty) {
                view = LayoutInflater.from(context).inflate(R.layout.item_forum_home, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Shows the trailing spacer only under the final post. For example, with 5 posts only
            // i = 4 shows it.
            if (i + 1 == datas.size()) {
                viewHolder.view_last.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_last.setVisibility(View.GONE);
            }
            bindData(viewHolder, i);
        }
        return view;
    }

    /**
     * Step order matters where two steps touch the same views. renderForward sets the visibility
     * of the forwarded grid frame. renderNieGridForward then fills that grid only for forwarded
     * posts; for other posts the old adapter stays, but its frame is hidden.
     */
    private void bindData(ViewHolder viewHolder, int i) {
        final ForumBean.Item item = datas.get(i);
        renderTopBar(viewHolder, item);
        renderHead(viewHolder, item);
        renderContent(viewHolder, item,i);
        renderNieGrid(viewHolder, item);
        renderForward(viewHolder,item,i);
        renderNieGridForward(viewHolder,item);
        renderBottonMenu(viewHolder, item,i);
    }

    /**
     * For a forward, shows the forwarded block with name, address, tag-prefixed text and a click
     * that opens the forwarded post's detail rather than the wrapper's. For other posts it hides
     * all three forward containers, so a recycled row drops the previous post's forward.
     */
    private void renderForward(ViewHolder viewHolder, final ForumBean.Item item,int i) {
        if (item.isForward()) {

            viewHolder.llForward.setVisibility(View.VISIBLE);
            viewHolder.expandableTextViewForward.setVisibility(View.VISIBLE);
            viewHolder.fl_nineGrid_forward.setVisibility(View.VISIBLE);

            viewHolder.tvForwardName.setText(ForumManager.getInstance().getSubmitterNameFromListForward(item.getForwardTarget()));
            viewHolder.tvAddressForward.setText(item.getForwardTarget().getCommunityAddress());

            SpannableString spStr = null;
            if(item.getForwardTarget().getTag() == null){
                spStr = new SpannableString(TextUtils.isEmpty(item.getForwardTarget().getContent()) ? "" : item.getForwardTarget().getContent());
            }else{
                String str1 = "#"+item.getForwardTarget().getTag().getName()+"#";
                String str2 = TextUtils.isEmpty(item.getForwardTarget().getContent()) ? "" : item.getForwardTarget().getContent();
                spStr = new SpannableString(str1+str2);
                MyClickText text = new MyClickText(context);
                text.setTag(item.getForwardTarget().getTag().getId());
                text.setTitle(item.getForwardTarget().getTag().getName());
                spStr.setSpan(text,0,str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.expandableTextViewForward.setText(spStr, mCollapsedStatus, i);
            // Hides the text when both tag and content are absent, which leaves the spannable
            // empty.
            viewHolder.expandableTextViewForward.setVisibility(TextUtils.isEmpty(spStr.toString())?View.GONE:View.VISIBLE);
            // The click handler reads the post id back from this tag, so the detail screen
            // receives the forwarded post's id.
            viewHolder.expandableTextViewForward.getContentTextView().setTag(item.getForwardTarget().getId());
            viewHolder.expandableTextViewForward.setContentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isNotFastClick()) {
                        // Clears the unread count of the wrapping item and redraws to hide its
                        // badge before the detail screen opens.
                        item.setUnreadCommentCount(0);
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, ForumDetailActivity.class);
                        intent.putExtra("id", v.getTag().toString());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            viewHolder.llForward.setVisibility(View.GONE);
            viewHolder.expandableTextViewForward.setVisibility(View.GONE);
            viewHolder.fl_nineGrid_forward.setVisibility(View.GONE);
        }
    }

    /**
     * The delete entry is hidden for every post in this list.
     */
    private void renderTopBar(ViewHolder viewHolder, ForumBean.Item item) {
        viewHolder.llDelete.setVisibility(View.GONE);
        viewHolder.tvNick.setText(ForumManager.getInstance().getSubmitterName(item));
        viewHolder.tvAddress.setText(item.getCommunityAddress());
        viewHolder.tvDate.setText(TimeCalc.value(item.getCreateTime()));
        viewHolder.ivLike.setImageResource(item.isLiked() ? R.drawable.icon_zan_light : R.drawable.icon_zan);
        // The role tag shows only when a submitter exists and has a non-empty tag. Otherwise the
        // text is also reset to empty, so a recycled row keeps no old tag.
        boolean isShow = item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getTag());
        viewHolder.tvTag.setVisibility(isShow?View.VISIBLE:View.GONE);
        viewHolder.tvTag.setText(isShow?(item.getSubmitter().getTag()):"");
    }

    /**
     * Loads the avatar URL only for non-anonymous posts whose submitter has a logo path, falling
     * back to default_head if loading fails. Every other case loads default_head, so a recycled
     * row never keeps another author's picture.
     */
    private void renderHead(ViewHolder viewHolder, final ForumBean.Item item) {
        if (item.getSubmitter() != null
                && !TextUtils.isEmpty(item.getSubmitter().getAbsoluteLogoPath())
                && !item.getAnonymous()) {
            Picasso.with(context).load(item.getSubmitter().getAbsoluteLogoPath()).error(R.drawable.default_head).into(viewHolder.ivHead);
        } else {
            Picasso.with(context).load(R.drawable.default_head).into(viewHolder.ivHead);
        }
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the head of an anonymous post, or of one without a submitter, does
                // nothing: the user's screen needs the submitter's chat name.
                if (!item.getAnonymous() && item.getSubmitter() != null && FastClickUtil.isNotFastClick()) {
                    Intent intent = new Intent(context, ForumListByFollowActivity.class);
                    intent.putExtra("username", item.getSubmitterUserId());
                    intent.putExtra("communityId", item.getCommunityId());
                    intent.putExtra("imUserName", item.getSubmitter().getImUserName());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds one ImageInfo per image path, using the path as the thumbnail and RegexUtil's
     * formatted version of it as the large image. The post's media type and video id are copied
     * into every entry. A null path list gives an empty adapter, which still replaces the recycled
     * row's old images.
     */
    private void renderNieGrid(ViewHolder viewHolder, ForumBean.Item item) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> smallUrl = item.getAbsoluteImagePath();
        if (smallUrl != null) {
            for (String urls : smallUrl) {
                ImageInfo imageInfo1 = new ImageInfo();
                imageInfo1.setThumbnailUrl(urls);
                imageInfo1.setBigImageUrl(RegexUtil.getFormatImageUrl(urls));
                imageInfo1.setMediaType(item.getMediaType());
                imageInfo1.setVideoId(item.getVideoId());
                imageInfo.add(imageInfo1);
            }
        }
        // The play overlay is shown only when the media type is 2.
        viewHolder.ivPlay.setVisibility(item.getMediaType() == 2 ? View.VISIBLE : View.GONE);
        viewHolder.nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
    }

    /**
     * Same conversion as renderNieGrid, applied to the forwarded post. It does nothing for other
     * posts, because renderForward has already hidden their frame.
     */
    private void renderNieGridForward(ViewHolder viewHolder, ForumBean.Item item) {
        if (item.isForward()) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> smallUrl = item.getForwardTarget().getAbsoluteImagePath();
            if (smallUrl != null) {
                for (String urls : smallUrl) {
                    ImageInfo imageInfo1 = new ImageInfo();
                    imageInfo1.setThumbnailUrl(urls);
                    imageInfo1.setBigImageUrl(RegexUtil.getFormatImageUrl(urls));
                    imageInfo1.setMediaType(item.getForwardTarget().getMediaType());
                    imageInfo1.setVideoId(item.getForwardTarget().getVideoId());
                    imageInfo.add(imageInfo1);
                }
            }
            viewHolder.iv_play_forward.setVisibility(item.getForwardTarget().getMediaType() == 2 ? View.VISIBLE : View.GONE);
            viewHolder.nineGridForward.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        }
    }

    /**
     * Builds the main post text and makes both that text and the whole row container open the post
     * detail.
     */
    private void renderContent(final ViewHolder viewHolder, final ForumBean.Item item, int i) {
        SpannableString spStr = null;
        if(item.getTag() == null){
            spStr = new SpannableString(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        }else{
            // Wraps the tag in hash marks and makes only that prefix clickable. Tag name Pets with
            // content hi gives #Pets#hi, with the MyClickText span over characters 0 to 6.
            String str1 = "#"+item.getTag().getName()+"#";
            String str2 = TextUtils.isEmpty(item.getContent()) ? "" : item.getContent();
            spStr = new SpannableString(str1+str2);
            MyClickText text = new MyClickText(context);
            text.setTag(item.getTag().getId());
            text.setTitle(item.getTag().getName());
            spStr.setSpan(text,0,str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Passes the shared collapse map together with position i, so the view restores whether
        // this row was expanded.
        viewHolder.expandableTextView.setText(spStr, mCollapsedStatus, i);
        viewHolder.expandableTextView.setVisibility(TextUtils.isEmpty(spStr.toString()) ? View.GONE : View.VISIBLE);
        viewHolder.expandableTextView.getContentTextView().setTag(item.getId());
        viewHolder.expandableTextView.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isNotFastClick()) {
                    item.setUnreadCommentCount(0);
                    notifyDataSetChanged();
                    Intent intent = new Intent(context, ForumDetailActivity.class);
                    intent.putExtra("id", v.getTag().toString());
                    context.startActivity(intent);
                }
            }
        });
        // Both click handlers read the post id from the clicked view's tag, so each view always
        // carries the id of the post currently bound to it.
        viewHolder.ll_container.setTag(item.getId());
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Fills the counters and the unread badge, and wires the like toggle and the comment and share
     * actions.
     */
    private void renderBottonMenu(final ViewHolder viewHolder, final ForumBean.Item item,int i) {
        viewHolder.tvLike.setText("" + item.getLikeCount());
        viewHolder.tvComment.setText("" + item.getCommentCount());

        // The unread badge appears only when there are unread comments and the submitter's id
        // equals the logged-in user's id.
        if (item.getUnreadCommentCount() > 0) {
            viewHolder.tvUnread.setVisibility(item.getSubmitter().getId().equals(UserManager.getUserBean().id)?View.VISIBLE:View.GONE);
            viewHolder.tvUnread.setText(String.valueOf(item.getUnreadCommentCount()));
        } else {
            viewHolder.tvUnread.setVisibility(View.GONE);
        }

        // Overrides the count set above: zero likes shows a text label instead of 0. Comments
        // follow the same rule further down.
        viewHolder.tvLike.setText(item.getLikeCount() > 0 ? ("" + item.getLikeCount()) : "点赞");
        viewHolder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks unLike or like from the current flag. The bean changes only in the success
                // callback, so a failed request leaves flag and count untouched. For example, a
                // liked post with 3 likes becomes unliked with 2.
                if (!FastClickUtil.isFastClick()) {
                    if (item.isLiked()) {
                        ForumManager.getInstance().unLike(context, item.getId(), false, new ForumManager.ForumCallback() {
                            @Override
                            public void success() {
                                item.setLiked(false);
                                item.setLikeCount(item.getLikeCount() - 1);
                                notifyDataSetChanged();
                            }
                            @Override
                            public void fail() {
                            }
                        });
                    } else {
                        ForumManager.getInstance().like(context, item.getId(), false, new ForumManager.ForumCallback() {
                            @Override
                            public void success() {
                                item.setLiked(true);
                                item.setLikeCount(item.getLikeCount() + 1);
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
        viewHolder.tvComment.setText(item.getCommentCount() > 0 ? ("" + item.getCommentCount()) : "评论");
        viewHolder.llComment.setTag(item.getId());
        viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the unread count and redraws before opening the detail, the same as a tap
                // on the post text.
                item.setUnreadCommentCount(0);
                notifyDataSetChanged();
                Intent intent = new Intent(context, ForumDetailActivity.class);
                intent.putExtra("id", v.getTag().toString());
                context.startActivity(intent);
            }
        });
        viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean data = new ShareBean();
                data.setPostId(item.getId());
                // Anonymous posts get a fixed title instead of the submitter's name. Missing
                // content becomes an empty string.
                data.setTitle(item.getAnonymous() ? "匿名用户的帖子" : (ForumManager.getInstance().getSubmitterName(item) + "的帖子"));
                data.setContent(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                data.setLink(item.getShareLink());
                FragmentManager fm = context.getFragmentManager();
                ShareFragment fragment = new ShareFragment();
                fragment.show(fm, null);
                fragment.setData(data);
            }
        });
    }

    OnPraiseOrCommentClickListener onPraiseOrCommentClickListener;

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.view_last)
        View view_last;

        @BindView(R.id.ll_container)
        LinearLayout ll_container;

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
        @BindView(R.id.nineGridForward)
        NineGridView nineGridForward;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.tv_tag)
        TextView tvTag;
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
        TextView tvUnread;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.fl_nineGrid_forward)
        FrameLayout fl_nineGrid_forward;
        @BindView(R.id.iv_play_forward)
        ImageView iv_play_forward;
    }

    /**
     * Empty marker set as the placeholder row's tag. getView checks it to tell that view apart
     * from a post row.
     */
    static class ViewHolderEmpty {
    }

    /**
     * Clickable span for the hash-tag prefix. renderContent and renderForward create one per bind
     * and set the tag id and title before attaching it.
     */
    class MyClickText extends ClickableSpan{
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

        /**
         * Draws the tag text in a fixed accent colour and removes the default link underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF9D1C"));
            ds.setUnderlineText(false);
        }

        /**
         * Opens the tag filter screen with the tag id and name, skipped when the tap comes too
         * soon after the previous one.
         */
        @Override
        public void onClick(View widget) {
            if(FastClickUtil.isNotFastClick()){
                Intent intent = new Intent(context, ForumFilterTagActivity.class);
                intent.putExtra("tag",tag);
                intent.putExtra("title",title);
                context.startActivity(intent);
            }
        }
    }

}
