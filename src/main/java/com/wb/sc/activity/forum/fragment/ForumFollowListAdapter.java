/*
 * Shows a list of forum posts with an expandable text, a nine-cell image grid, an optional
 * forwarded post and like, comment and share actions. Callers fill the backing list through add or
 * clearAdd. getView reuses or inflates a row and keeps its ViewHolder in the view tag, and
 * bindData then runs the render methods in a fixed order, each reading the same ForumBean.Item.
 * Click handlers change that item in place (liked flag, like count, unread comments) and call
 * notifyDataSetChanged so the rows redraw from the changed state. All rows share mCollapsedStatus,
 * which is passed to the expandable texts together with the row position and is replaced on
 * clearAdd.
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
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.fragment.ShareFragment;
import com.wb.sc.util.FastClickUtil;
import com.wb.sc.util.RegexUtil;
import com.wb.sc.util.TimeCalc;
import com.wb.sc.widget.ExpandableTextViewNew;
import com.wb.sc.widget.ninegrid.ImageInfo;
import com.wb.sc.widget.ninegrid.NineGridView;
import com.wb.sc.widget.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表适配器
 */
public class ForumFollowListAdapter extends BaseAdapter {

    /**
     * Backing list, created in the constructor; adapter positions index straight into it.
     */
    private ArrayList<ForumBean.Item> datas;
    /**
     * Collapse state handed to both expandable text views of each row together with the row
     * position, so its entries follow positions, not posts.
     */
    private SparseBooleanArray mCollapsedStatus;
    /**
     * Kept as an Activity because the share handler needs getFragmentManager and the click
     * handlers call startActivity.
     */
    private Activity context;

    public ForumFollowListAdapter(Activity context) {
        super();

        datas = null;
        this.context = context;
        datas = new ArrayList<>();
        // The collapse map starts empty, so what the expandable views show for a position with no
        // entry is left to them.
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * Appends after the existing posts, so the collapse entries for earlier positions stay valid;
     * a null list makes addAll throw.
     */
    public void add(List<ForumBean.Item> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The collapse map is recreated because after the list is replaced each position refers to a
     * different post.
     */
    public void clearAdd(List<ForumBean.Item> list) {
        mCollapsedStatus =  new SparseBooleanArray();
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be inside the list. The count goes up by one in memory only and the row
     * redraws, for example from 3 to 4, which the label then shows as "4".
     */
    public void commentCountPlus(int position) {
        ForumBean.Item item = datas.get(position);
        item.setCommentCount(item.getCommentCount() + 1);
        notifyDataSetChanged();
    }

    /**
     * Gives the same value as getCount.
     */
    public int getSize() {
        return datas==null ? 0 : datas.size();
    }

    public ForumBean.Item getItemDataByPosition(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas==null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when posts are added in front or the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when nothing is being recycled. A recycled row still shows the
        // previous post, so every render method must set both the shown and hidden state of the
        // views it touches.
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
     * Order matters: renderForward hides the forwarded image container for plain posts before
     * renderNieGridForward, which only handles forwarded posts.
     */
    private void bindData(ViewHolder holder, int position) {
        final ForumBean.Item item = datas.get(position);
        //加载头像
        renderHead(holder, item);

        //顶栏
        renderTopBar(holder, item);

        // 内容展示
        renderContent(holder, item, position);

        //图片
        renderNineGrid(holder, item);
        //转发内容展示
        renderForward(holder, item, position);
        // For a post that is not forwarded this leaves the grid's previous adapter in place; it
        // stays out of sight because renderForward hid its container.
        renderNieGridForward(holder, item);


        //底部操作栏
        renderBottonMenu(holder, item, position);
    }

    /**
     * 展示转发内容
     */
    private void renderForward(ViewHolder holder, final ForumBean.Item item, final int position) {
        String name;
        // The nested submitter is read only when the target is not anonymous and has a submitter.
        if (item.isForward()) {
            if (item.getForwardTarget().isAnonymous()) {
                name = "匿名用户";
            } else if (item.getForwardTarget().getSubmitter() == null) {
                name = "";
            } else {

            // Takes the first non-empty value among nickname, name, real name and mobile, else
            // empty; for example, an empty nickname and a name of "x" give "x".
            name = !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getNickName())
                    ? item.getForwardTarget().getSubmitter().getNickName()
                    : !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getName())
                    ? item.getForwardTarget().getSubmitter().getName()
                    : !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getRealName())
                    ? item.getForwardTarget().getSubmitter().getRealName()
                    : !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getMobile())
                    ? item.getForwardTarget().getSubmitter().getMobile()
                    : "";
            }

            holder.llForward.setVisibility(View.VISIBLE);
            holder.expandableTextViewForward.setVisibility(View.VISIBLE);
            holder.fl_nineGrid_forward.setVisibility(View.VISIBLE);

            holder.tvForwardName.setText(name);
            holder.tvAddressForward.setText(item.getForwardTarget().getCommunityAddress());
            SpannableString spannableString;
            if (item.getForwardTarget().getTag() == null) {
                //处理文字上的链接
                spannableString = new SpannableString(TextUtils.isEmpty(item.getForwardTarget().getContent())?"":item.getForwardTarget().getContent());
            } else {
                //处理文字上的链接
                String tagStr = "#"+item.getForwardTarget().getTag().getName()+"#";
                String newStr = TextUtils.isEmpty(item.getForwardTarget().getContent())?"":item.getForwardTarget().getContent();
                newStr = tagStr + newStr;
                spannableString  = new SpannableString(newStr);
                MyClickText clickText = new MyClickText(context);
                clickText.setTag(item.getForwardTarget().getTag().getId());
                clickText.setTitle(item.getForwardTarget().getTag().getName());
                spannableString.setSpan(clickText, 0, tagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The forwarded text gets the same collapse map and position as the post's own text.
            holder.expandableTextViewForward.setText(spannableString, mCollapsedStatus, position);
            holder.expandableTextViewForward.setVisibility(TextUtils.isEmpty(spannableString.toString()) ? View.GONE : View.VISIBLE);
            // The forwarded post's id is stored on the content text view's tag, and the click
            // handler builds the detail intent from the clicked view's tag.
            holder.expandableTextViewForward.getContentTextView().setTag(item.getForwardTarget().getId());
            holder.expandableTextViewForward.setContentClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The FastClickUtil check decides whether this tap acts; when it passes, the
                    // unread count of the outer post is cleared and redrawn before the detail
                    // screen opens with the "id" extra.
                    if (FastClickUtil.isNotFastClick()) {
                        item.setUnreadCommentCount(0);
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, ForumDetailActivity.class);
                        intent.putExtra("id", v.getTag().toString());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // The forwarded views are hidden again explicitly, because a recycled row may have
            // shown them for an earlier post.
            holder.llForward.setVisibility(View.GONE);
            holder.expandableTextViewForward.setVisibility(View.GONE);
            holder.fl_nineGrid_forward.setVisibility(View.GONE);
        }
    }


    private void renderNieGridForward(ViewHolder holder, final ForumBean.Item item) {
        // 图片
        if (item.isForward()) {
            // One ImageInfo per URL: the raw URL is the thumbnail and the RegexUtil-formatted URL
            // the large image. A null URL list gives an empty grid, not a stale one.
            ArrayList<ImageInfo> list = new ArrayList();
            List<String> urls = item.getForwardTarget().getAbsoluteImagePath();
            if (urls != null) {
                for (String url : urls) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(RegexUtil.getFormatImageUrl(url));
                    info.setMediaType(item.getForwardTarget().getMediaType());
                    info.setVideoId(item.getForwardTarget().getVideoId());
                    list.add(info);
                }
            }
            // The play icon is shown only when the forwarded post's media type equals 2; every
            // other value hides it.
            holder.iv_play_forward.setVisibility(item.getForwardTarget().getMediaType() != 2 ? View.GONE : View.VISIBLE);
            holder.nineGridForward.setAdapter(new NineGridViewClickAdapter(context, list));
        }
    }

    private void renderHead(ViewHolder holder, final ForumBean.Item item) {
        //有头像且不是匿名发布的才显示头像
        if (!TextUtils.isEmpty(item.getSubmitter().getAbsoluteLogoPath()) && !item.getAnonymous()) {
            Picasso.with(context).load(item.getSubmitter().getAbsoluteLogoPath()).error(R.drawable.default_head).into(holder.ivHead);
        } else {
            Picasso.with(context).load(R.drawable.default_head).into(holder.ivHead);
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getAnonymous()) {
                    return;
                }
            }
        });
    }

    private void renderTopBar(ViewHolder holder, ForumBean.Item item) {
        // The delete action is always hidden in this list, whatever state a recycled row had.
        holder.llDelete.setVisibility(View.GONE);
        holder.tvNick.setText(ForumManager.getInstance().getSubmitterName(item));
        holder.tvAddress.setText(item.getCommunityAddress());
        holder.tvDate.setText(TimeCalc.value(item.getCreateTime()));

        // The tag label is shown only when a submitter exists and its tag is non-empty; otherwise
        // its text is also cleared so a recycled row does not keep an old tag.
        boolean tagExists = item.getSubmitter() != null && !TextUtils.isEmpty(item.getSubmitter().getTag());
        holder.tvTag.setVisibility(tagExists ? View.VISIBLE : View.GONE);
        holder.tvTag.setText(tagExists ? item.getSubmitter().getTag() : "");
    }

    /**
     * 图片
     *
     */
    private void renderNineGrid(ViewHolder holder, final ForumBean.Item item) {
        // Builds the post's own images the same way as the forwarded grid, using the post's media
        // type and video id.
        ArrayList<ImageInfo> list = new ArrayList();
        List<String> urls = item.getAbsoluteImagePath();
        if (urls != null) {
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(RegexUtil.getFormatImageUrl(url));
                info.setMediaType(item.getMediaType());
                info.setVideoId(item.getVideoId());
                list.add(info);
            }
        }
        holder.ivPlay.setVisibility(item.getMediaType() != 2 ? View.GONE : View.VISIBLE);
        holder.nineGrid.setAdapter(new NineGridViewClickAdapter(context, list));
    }

    /**
     * Maps null or empty content to "" so the concatenation below never produces the text "null".
     */
    private String getContent(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    // 内容展示
    private void renderContent(ViewHolder holder, final ForumBean.Item item, final int position) {
        SpannableString spannableString;
        if (item.getTag() == null) {
            //处理文字上的链接
            spannableString = new SpannableString(getContent(item.getContent()));
        } else {
            //处理文字上的链接
            String tagStr = "#"+item.getTag().getName()+"#";
            String newStr = tagStr + getContent(item.getContent());
            spannableString = new SpannableString(newStr);
            MyClickText clickText = new MyClickText(context);
            clickText.setTag(item.getTag().getId());
            clickText.setTitle(item.getTag().getName());
            spannableString.setSpan(clickText, 0, tagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.expandableTextView.setText(spannableString, mCollapsedStatus, position);
        // Hidden when there is neither a tag nor content, for example a post with no tag and null
        // content.
        holder.expandableTextView.setVisibility(TextUtils.isEmpty(spannableString.toString()) ? View.GONE : View.VISIBLE);
        // The post id is kept on the content view's tag and read back from the clicked view when
        // the detail intent is built.
        holder.expandableTextView.getContentTextView().setTag(item.getId());
        holder.expandableTextView.setContentClickListener(new View.OnClickListener() {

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

    // 底部操作栏
    private void renderBottonMenu(ViewHolder holder, final ForumBean.Item item, int position) {

        // Shows the like count when it is above zero, else a placeholder word; for example, 0
        // shows the word and 5 shows "5". The icon follows the liked flag.
        holder.tvLike.setText(item.getLikeCount() > 0 ? (item.getLikeCount() + "") : "点赞");
        holder.ivLike.setImageResource(item.isLiked() ? R.drawable.icon_zan_light : R.drawable.icon_zan);
        holder.llLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The request is chosen by the current liked flag. The item changes only in
                // success, so a failed request leaves the count and icon as they were.
                if (item.isLiked()) {
                    ForumManager.getInstance().unLike(context, item.getId(), false, new ForumManager.ForumCallback() {
                        @Override
                        public void success() {
                            item.setLiked(false);
                            // A count of 5 becomes 4 and the row redraws with "4" and the unlit
                            // icon.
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
                            // A count of 0 becomes 1, so the label switches from the placeholder
                            // word to "1".
                            item.setLikeCount(item.getLikeCount() + 1);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }
            }
        });

        holder.tvComment.setText(item.getCommentCount() > 0 ? (item.getCommentCount() + "") : "评论");
        // The post id goes onto llComment's tag, and llComment is the view passed to onClick, so
        // v.getTag() returns it.
        holder.llComment.setTag(item.getId());
        holder.llComment.setOnClickListener(new View.OnClickListener() {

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

        holder.llShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareBean shareBean = new ShareBean();
                shareBean.setPostId(item.getId());
                // Anonymous posts get a fixed title; the others get the submitter name from
                // ForumManager followed by a suffix.
                shareBean.setTitle(item.getAnonymous()?"匿名用户的帖子":ForumManager.getInstance().getSubmitterName(item)+"的帖子");
                shareBean.setContent(TextUtils.isEmpty(item.getContent())?"":item.getContent());
                shareBean.setLink(item.getShareLink());
                FragmentManager fragmentManager = context.getFragmentManager();
                ShareFragment shareFragment = new ShareFragment();
                shareFragment.show(fragmentManager, null);
                // setData runs after show has been requested, so the fragment receives the
                // ShareBean only after that call.
                shareFragment.setData(shareBean);
            }
        });
    }

    /**
     * Row views that the binding class fills by id; each field name must match the one that class
     * assigns.
     */
    static class ViewHolder {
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
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.fl_nineGrid_forward)
        FrameLayout fl_nineGrid_forward;
        @BindView(R.id.iv_play_forward)
        ImageView iv_play_forward;


        ViewHolder(View view) {
            // Fills every annotated field from the row view, throwing if an id is missing under
            // it.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 内容上的链接处理
     */
    class MyClickText extends ClickableSpan {
        /**
         * Context given at construction; tag and title are set after construction through the
         * setters.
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
            // The default link styling is applied first, then overridden with a fixed color and no
            // underline, so the "#tag#" prefix differs from the body text.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF9D1C"));   //设置颜色
            ds.setUnderlineText(false);                 //去掉下划线
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
