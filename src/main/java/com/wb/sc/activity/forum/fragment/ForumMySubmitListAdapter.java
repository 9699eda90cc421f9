/*
 * Fills a list view with the current user's posts. Each row shows the submitter, date, content
 * with an optional clickable tag, an image grid, an optional reposted post, and a bar for like,
 * comment, share and delete. Rows arrive through add, which appends, or clearAdd, which replaces,
 * and each call triggers a redraw. getView reuses rows through a holder kept in the row's tag,
 * then runs the render helpers in a fixed order. Click handlers change the captured item directly
 * (like flag, like count, unread count) and call notifyDataSetChanged so the row redraws. One
 * mCollapsedStatus array, keyed by position, goes to both expandable texts in each row.
 */
package com.wb.sc.activity.forum.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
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
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.ForumMySubmitBean;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.fragment.ShareFragment;
import com.wb.sc.im.ui.UserProfileActivity;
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

public class ForumMySubmitListAdapter extends BaseAdapter {

    /**
     * Rows in display order, with the list index equal to the row position. It is created in the
     * constructor and afterwards only appended to or cleared.
     */
    private ArrayList<ForumMySubmitBean.Item> datas = null;
    /**
     * Kept as an Activity rather than a plain Context because the share action needs its
     * getFragmentManager.
     */
    private Activity context;
    /**
     * Entries are keyed by row position and survive clearAdd, which replaces only datas.
     */
    private SparseBooleanArray mCollapsedStatus;

    public ForumMySubmitListAdapter(Activity context) {
        this.context = context;
        this.datas = new ArrayList<ForumMySubmitBean.Item>();
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * ArrayList.addAll copies the element references, so later changes to the caller's list do not
     * change the rows. The items themselves are shared, though. A null argument throws.
     */
    public void add(List<ForumMySubmitBean.Item> datas) {
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Clears and refills before the single notification, so the list never draws an empty state in
     * between.
     */
    public void clearAdd(List<ForumMySubmitBean.Item> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to size minus 1.
     */
    public ForumMySubmitBean.Item getItemDataByPosition(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the boxed position, not the item. Use getItemDataByPosition for the data.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are added before others or
        // replaced.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated against the parent but not attached, and the list view attaches
        // it. The holder goes into the row's tag so that later recycled rows skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_home, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each render step below sets its views from this item, because a recycled row still shows
        // the previous item's values.
        final ForumMySubmitBean.Item item = datas.get(position);
        //头像等
        holder.tvNick.setText(ForumManager.getInstance().getSubmitterNameFromMe(item));
        holder.tvAddress.setText(item.getCommunityAddress());
        holder.tvDate.setText(TimeCalc.value(item.getCreateTime()));

        //点赞状态
        holder.ivLike.setImageResource(item.isLiked() ? R.drawable.icon_zan_light : R.drawable.icon_zan);

        //head
        renderHead(holder, item);

        //主贴内容
        renderContent(holder, item, position);
        // renderForward must run before renderNieGridForward. It shows or hides the forward frame
        // that holds the grid, and the grid is filled only for reposts.
        renderNineGrid(holder, item);

        //转发内容
        renderForward(holder, item, position);
        renderNieGridForward(holder, item);

        //底部操作条
        renderBottonMenu(holder, item, position);

        return convertView;
    }

    /**
     * 转发内容1
     *
     * @param holder
     * @param item
     */
    private void renderForward(ViewHolder holder, final ForumMySubmitBean.Item item, int position) {
        // The reposted author's name falls back in order: anonymous gives a fixed label, a missing
        // submitter gives "", otherwise the first non-empty of nickname, name, real name and
        // mobile. For example, an empty nickname with name "abc" gives "abc".
        if (item.isForward()) {
            //转发内容
            String name;
            if (item.getForwardTarget().isAnonymous()) {
                name = "匿名用户";
            } else if (item.getForwardTarget().getSubmitter() == null) {
                name = "";
            } else {
                name = !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getNickName()) ?
                    item.getForwardTarget().getSubmitter().getNickName() :
                    !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getName()) ? item.getForwardTarget().getSubmitter().getName() :
                            !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getRealName()) ? item.getForwardTarget().getSubmitter().getRealName() :
                                    !TextUtils.isEmpty(item.getForwardTarget().getSubmitter().getMobile()) ? item.getForwardTarget().getSubmitter().getMobile() : "";
            }

            // All three repost views are shown here and hidden together in the else branch, so a
            // recycled row never keeps repost parts from another item.
            holder.llForward.setVisibility(View.VISIBLE);//主
            holder.fl_nineGrid_forward.setVisibility(View.VISIBLE);//附
            holder.expandableTextViewForward.setVisibility(View.VISIBLE);//副

            holder.tvForwardName.setText(name);
            holder.tvAddressForward.setText(item.getForwardTarget().getCommunityAddress());

            SpannableString ss = null;

            // With a tag, the text becomes "#" + tag name + "#" + content, and the click span
            // covers only the tag part. For example, tag "food" with content "hi" gives "#food#hi"
            // with the span over characters 0 to 6.
            if (item.getForwardTarget().getTag() == null) {
                ss = new SpannableString(TextUtils.isEmpty(item.getForwardTarget().getContent()) ? "" : item.getForwardTarget().getContent());
            } else {
                String tagName = "#" + item.getForwardTarget().getTag().getName() + "#";
                String addString = TextUtils.isEmpty(item.getForwardTarget().getContent()) ? "" : item.getForwardTarget().getContent();
                ss = new SpannableString(tagName + addString);

                //tagName点击事件
                MyClickText clickText = new MyClickText(context);
                clickText.setTag(item.getForwardTarget().getTag().getId());
                clickText.setTitle(item.getForwardTarget().getTag().getName());
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                ss.setSpan(clickText, 0, tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The shared collapse array and the row position go along with the text.
            holder.expandableTextViewForward.setText(ss, mCollapsedStatus, position);
            // The text is hidden only when there is no tag and no content. With a tag, the text is
            // at least "##", so it stays visible.
            holder.expandableTextViewForward.setVisibility(TextUtils.isEmpty(ss.toString()) ? View.GONE : View.VISIBLE);
            // Stores the reposted post's id, which the click handler below reads from the clicked
            // view's tag to open that post.
            holder.expandableTextViewForward.getContentTextView().setTag(item.getForwardTarget().getId());

            holder.expandableTextViewForward.setContentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeated taps are filtered out. The unread count is zeroed and redrawn
                    // before the detail screen opens, so the badge is already gone on return.
                    if (FastClickUtil.isNotFastClick()) {
                        item.setUnreadCommentCount(0);
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, ForumDetailActivity.class);
                        intent.putExtra("id", view.getTag().toString());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.llForward.setVisibility(View.GONE);//主
            holder.fl_nineGrid_forward.setVisibility(View.GONE);//附
            holder.expandableTextViewForward.setVisibility(View.GONE);//副
        }
    }

    /**
     * 转发内容2
     *
     * @param holder
     * @param item
     */
    private void renderNieGridForward(ViewHolder holder, ForumMySubmitBean.Item item) {
        // Nothing is done for ordinary posts. renderForward has already hidden the frame holding
        // this grid.
        if (item.isForward()) {
            //转发9宫格
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> datas = item.getForwardTarget().getAbsoluteImagePath();

            // A null image list leaves the grid with an empty adapter.
            if (datas != null) {
                for (String imgUrl : datas) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(imgUrl);
                    info.setBigImageUrl(RegexUtil.getFormatImageUrl(imgUrl));

                    //视频相关
                    info.setMediaType(item.getForwardTarget().getMediaType());
                    info.setVideoId(item.getForwardTarget().getVideoId());
                    imageInfo.add(info);
                }
            }

            //是否有视频
            holder.iv_play_forward.setVisibility(item.getForwardTarget().getMediaType() == 2 ? View.VISIBLE : View.GONE);

            // A fresh adapter is built on each bind, replacing whatever the recycled row's grid
            // showed.
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, imageInfo);
            holder.nineGridForward.setAdapter(adapter);
        }
    }

    /**
     * head
     *
     * @param holder
     * @param item
     */
    private void renderHead(ViewHolder holder, final ForumMySubmitBean.Item item) {
        // The default head image is used when the logo path is empty or the post is anonymous, so
        // anonymous posts never load the submitter's picture.
        boolean isAnonymous = item.getAnonymous();

        if (TextUtils.isEmpty(item.getSubmitter().getAbsoluteLogoPath()) || isAnonymous) {
            Picasso.with(context).load(R.drawable.default_head).into(holder.ivHead);
        } else {
            Picasso.with(context).load(item.getSubmitter().getAbsoluteLogoPath()).into(holder.ivHead);
        }

        // The listener is set again on each bind so a recycled row opens this item's profile, not
        // the previous one's. Taps on anonymous posts do nothing.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.getAnonymous()) {
                    Intent intent = new Intent(context, UserProfileActivity.class);
                    intent.putExtra("username", item.getSubmitter().getImUserName());
                    context.startActivity(intent);
                }
            }
        });
    }

    private String getContent(String content) {
        // Null or empty content becomes "", so the text can be prefixed with a tag or placed in a
        // span without a null check.
        return TextUtils.isEmpty(content) ? "" : content;
    }

    private void renderContent(ViewHolder holder, final ForumMySubmitBean.Item item, int position) {
        SpannableString ss = null;
        // Same layout as the reposted text: "#tag#" + content, with a clickable span over the tag
        // part only.
        if (item.getTag() == null) {
            ss = new SpannableString(getContent(item.getContent()));
        } else {
            String tagName = "#" + item.getTag().getName() + "#";
            ss = new SpannableString(tagName + getContent(item.getContent()));

            //tagName点击事件
            MyClickText clickText = new MyClickText(context);
            clickText.setTag(item.getTag().getId());
            clickText.setTitle(item.getTag().getName());
            ss.setSpan(clickText, 0, tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.expandableTextView.setText(ss, mCollapsedStatus, position);
        // The text is hidden only when there is no tag and the content is empty.
        holder.expandableTextView.setVisibility(TextUtils.isEmpty(ss.toString()) ? View.GONE : View.VISIBLE);
        holder.expandableTextView.getContentTextView().setTag(item.getId());

        holder.expandableTextView.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating as the repost click: a fast repeat tap is ignored, the unread count
                // is cleared and redrawn, then the post with the id in the view's tag is opened.
                if (FastClickUtil.isNotFastClick()) {
                    item.setUnreadCommentCount(0);
                    notifyDataSetChanged();
                    Intent intent = new Intent(context, ForumDetailActivity.class);
                    intent.putExtra("id", view.getTag().toString());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The main grid is rebuilt on every bind, even with no images, so a recycled row drops old
     * pictures.
     */
    private void renderNineGrid(ViewHolder holder, ForumMySubmitBean.Item item) {
        //帖子内容，主9宫格
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> datas = item.getAbsoluteImagePath();
        if (datas != null) {
            for (String imgUrl : datas) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(imgUrl);
                info.setBigImageUrl(RegexUtil.getFormatImageUrl(imgUrl));

                //视频相关
                info.setMediaType(item.getMediaType());
                info.setVideoId(item.getVideoId());
                imageInfo.add(info);
            }
        }

        //是否有视频
        holder.ivPlay.setVisibility(item.getMediaType() == 2 ? View.VISIBLE : View.GONE);

        //adapter
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, imageInfo);
        holder.nineGrid.setAdapter(adapter);
    }

    private void renderBottonMenu(ViewHolder holder, final ForumMySubmitBean.Item item, int position) {
        //赞和评论
        holder.tvLike.setText("" + item.getLikeCount());
        holder.tvComment.setText("" + item.getCommentCount());

        // The badge shows only for positive counts. Zero or a negative count hides it.
        if (item.getUnreadCommentCount() > 0) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            holder.tvUnread.setText(String.valueOf(item.getUnreadCommentCount()));
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }

        //点赞/取消
        holder.llLike.setTag(item.getId());
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether to unlike or like is decided from the item's flag at click time. Only a
                // successful callback flips the flag and moves the count by one. For example,
                // liked with 5 becomes unliked with 4 after unLike succeeds. A failure leaves the
                // item unchanged.
                if (!FastClickUtil.isFastClick()) {
                    if (item.isLiked()) {
                        //取消点赞
                        ForumManager.getInstance().unLike(context, view.getTag().toString(),
                                false, new ForumManager.ForumCallback() {
                                    @Override
                                    public void success() {
                                        item.setLiked(false);
                                        int likeCount = item.getLikeCount();
                                        item.setLikeCount(--likeCount);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void fail() {
                                    }
                                });
                    } else {
                        //否则点赞
                        ForumManager.getInstance().like(context, view.getTag().toString(),
                                false, new ForumManager.ForumCallback() {
                                    @Override
                                    public void success() {
                                        item.setLiked(true);
                                        int likeCount = item.getLikeCount();
                                        item.setLikeCount(++likeCount);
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

        //转发
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title uses a fixed anonymous label for anonymous posts, otherwise the
                // submitter's name plus a suffix. Null content becomes "".
                ShareBean bean = new ShareBean();
                bean.setPostId(item.getId());
                bean.setTitle(item.getAnonymous() ? "匿名用户的帖子" : ForumManager.getInstance().getSubmitterNameFromMe(item) + "的帖子");
                bean.setContent(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                bean.setLink(item.getShareLink());

                FragmentManager fm = context.getFragmentManager();
                ShareFragment shareFragment = new ShareFragment();
                // The dialog is shown with no fragment tag, and its data is set right after the
                // show call.
                shareFragment.show(fm, null);
                shareFragment.setData(bean);
            }
        });

        //评论
        holder.llComment.setTag(item.getId());
        // Unlike the text taps, this handler has no fast-click check. It clears the unread badge
        // and opens the post from the id in the tag.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论
                item.setUnreadCommentCount(0);
                notifyDataSetChanged();
                Intent intent = new Intent(context, ForumDetailActivity.class);
                intent.putExtra("id", view.getTag().toString());
                context.startActivity(intent);
            }
        });

        //删除
        holder.llDelete.setTag(item.getId());
        // Deletion goes through a confirmation dialog that gets the post id from the tag.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(v.getTag().toString());
            }
        });
    }

    /**
     * On confirm, only ForumManager.deleteForum is called, and this adapter does not remove the
     * row itself. The negative button just lets the dialog close.
     */
    private void showDeleteDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ForumManager.getInstance().deleteForum(context, id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Holds one row's views, filled by ButterKnife from the ids in the annotations. Every id must
     * exist in item_forum_home, since all of them are required.
     */
    static class ViewHolder {
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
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
        //forward
        @BindView(R.id.ll_forward)
        LinearLayout llForward;
        @BindView(R.id.tv_forward_name)
        TextView tvForwardName;
        @BindView(R.id.tv_address_forward)
        TextView tvAddressForward;
        @BindView(R.id.expand_text_view_forward)
        ExpandableTextViewNew expandableTextViewForward;
        @BindView(R.id.nineGridForward)
        NineGridView nineGridForward;
        @BindView(R.id.tv_unread)
        TextView tvUnread;

        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.fl_nineGrid_forward)
        FrameLayout fl_nineGrid_forward;
        @BindView(R.id.iv_play_forward)
        ImageView iv_play_forward;

        ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so these fields stay bound for the
            // holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clickable span over the "#tag#" prefix. setTag and setTitle are called before the span is
     * attached, and a tap opens the tag filter screen with both values.
     */
    class MyClickText extends ClickableSpan {
        /**
         * Tag id, sent as the "tag" extra.
         */
        private String tag;
        private String title;
        /**
         * The adapter passes its own activity here, and it is used to start the filter screen.
         */
        private Context context;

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
            // The super call applies the link color and underline. Both are then overridden with a
            // fixed orange and no underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF9D1C"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, ForumFilterTagActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

}
