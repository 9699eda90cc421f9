/*
 * Feeds list rows showing replies the current user received on the forum. Callers push data
 * through add or clearAdd, which change the shared datas list and trigger a redraw. getView then
 * reuses or inflates a row, and renderData fills it, picking a layout by whether the item has a
 * parent comment before calling renderHead, renderTag and renderReplyButton. Clicks on the avatar,
 * the post tag and the reply button open the user profile, open the tag filter screen, or call the
 * listener set through setOnPraiseOrCommentClickListener.
 */
package com.wb.sc.activity.forum.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumFilterTagActivity;
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.ForumCommentReplyToMeBean;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.EmojiPanelView.OnPraiseOrCommentClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到回复列表的adapter
 */
public class ForumCommentReplyToMeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * This one list backs every count, lookup and render. It is private and assigned only in the
     * constructor, so it is never null here.
     */
    private ArrayList<ForumCommentReplyToMeBean.Items> datas = null;
    private OnPraiseOrCommentClickListener onPraiseOrCommentClickListener;

    public ForumCommentReplyToMeListAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public void setOnPraiseOrCommentClickListener(OnPraiseOrCommentClickListener listener) {
        onPraiseOrCommentClickListener = listener;
    }


    /**
     * 添加数据
     *
     * @param newDatas
     */
    public void add(List<ForumCommentReplyToMeBean.Items> newDatas) {
        // Appends after the existing rows, for example for the next page. notifyDataSetChanged
        // makes the list redraw with the new count.
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 先清再加
     */
    public void clearAdd(List<ForumCommentReplyToMeBean.Items> newDatas) {
        // Replaces everything: a page of 3 items after 10 rows leaves exactly 3 rows.
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the bean itself and throws for positions outside 0 to getSize() minus 1.
     */
    public ForumCommentReplyToMeBean.Items getItemDataByPosition(int i) {
        return datas.get(i);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the position, not the bean, so callers that need data use getItemDataByPosition.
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // The row is inflated without being attached to the parent. The holder is kept in the view
        // tag so recycled rows skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_forum_comment_reply_to_me, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both new and recycled rows pass through here, so each visibility and padding that one
        // branch changes is set again by the other branch.
        renderData(holder, i);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.ivHead)
        CircleImageView ivHead;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_post_forum)
        TextView tvPostForum;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.tv_tag_content)
        TextView tvTagContent;
        @BindView(R.id.tv_me_reply)
        TextView tv_me_reply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private String getContent(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * 组装数据
     *
     * @param holder
     * @param i
     */
    private void renderData(ViewHolder holder, int i) {
        final ForumCommentReplyToMeBean.Items item = datas.get(i);
        holder.tvNick.setText(ForumManager.getInstance().getSubmitterNameFromReplyTome(item));
        holder.tvDate.setText(item.getComment().getCreateTime());
        holder.tvContent.setText(getContent(item.getComment().getContent()));
        // 5dp and 15dp are converted to pixels for the screen density and used by both branches.
        int p5 = SizeUtils.dp2px(5);
        int p15 = SizeUtils.dp2px(15);

        // With a parent comment, the row quotes the user's own comment and hides the reply button.
        // The post text loses its side padding and gets a white background.
        if (item.getParentComment() != null) {
            holder.tv_me_reply.setText("我：" + item.getParentComment().getContent());
            holder.tv_me_reply.setVisibility(View.VISIBLE);
            holder.tvPostForum.setVisibility(View.GONE);

            holder.tv_me_reply.setPadding(p15, p5, p15, p5);
            holder.tvTagContent.setPadding(0, p5, 0, p5);
            holder.tvTagContent.setBackgroundColor(Color.parseColor("#FFFFFF"));

        } else {
            holder.tv_me_reply.setVisibility(View.GONE);
            // Without a parent comment, the reply button follows the user's enableComment flag.
            // When the flag is false, INVISIBLE still keeps the button's space in the layout.
            holder.tvPostForum.setEnabled(UserManager.getUserBean().enableComment);
            holder.tvPostForum.setVisibility(UserManager.getUserBean().enableComment ? View.VISIBLE : View.INVISIBLE);

            holder.tvTagContent.setPadding(p15, p5, p15, p5);
            holder.tvTagContent.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        renderHead(holder, item);
        renderTag(holder, item);
        renderReplyButton(holder, item, i);

    }


    /**
     * 处理头像
     *
     * @param item
     */
    private void renderHead(ViewHolder holder, final ForumCommentReplyToMeBean.Items item) {
        // Falls back to the bundled default avatar when the commentator has no logo path.
        if (!TextUtils.isEmpty(item.getComment().getCommentator().getAbsoluteLogoPath())) {
            Picasso.with(context).load(item.getComment().getCommentator().getAbsoluteLogoPath()).into(holder.ivHead);
        } else {
            Picasso.with(context).load(R.drawable.default_head).into(holder.ivHead);
        }
        // A fresh listener on each render makes a recycled row open the profile of its current
        // commentator, passed by IM user name.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("username", item.getComment().getCommentator().getImUserName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 处理内容和Tag
     *
     * @param holder
     * @param item
     */
    private void renderTag(ViewHolder holder, ForumCommentReplyToMeBean.Items item) {
        SpannableString spannableString;
        // Only the tag prefix is clickable. For tag name "abc", the label "#abc#" has length 5, so
        // the span covers characters 0 to 5 and the post content starts at index 5.
        if (item.getPostTag() != null) {
            String label = "#" + item.getPostTag().getName() + "#";
            spannableString = new SpannableString(label + item.getPostContent());

            TagClickText tagClickText = new TagClickText(context);
            tagClickText.setTag(item.getPostTag().getId());
            tagClickText.setTitle(item.getPostTag().getName());

            spannableString.setSpan(tagClickText, 0, label.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod lets the span receive touches, and the transparent highlight
            // hides the pressed-state box.
            holder.tvTagContent.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvTagContent.setHighlightColor(Color.TRANSPARENT);

        } else {
            spannableString = new SpannableString(item.getPostContent());
        }
        holder.tvTagContent.setVisibility(View.VISIBLE);
        holder.tvTagContent.setText(spannableString);
    }

    /**
     * 处理回复按钮
     *
     * @param holder
     * @param item
     * @param i
     */
    private void renderReplyButton(ViewHolder holder, final ForumCommentReplyToMeBean.Items item, final int i) {
        // Captures this render's item and position, so a click reports the row that is currently
        // shown.
        holder.tvPostForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the comment's id and the row position. setOnPraiseOrCommentClickListener
                // must have been called before the first click.
                onPraiseOrCommentClickListener.onCommentClick(item.getComment().getId(), i);
            }
        });
    }

    /**
     * A clickable span for the tag. setTag and setTitle must be called before a click, because
     * onClick sends both as extras.
     */
    class TagClickText extends ClickableSpan {
        private String tag;
        private String title;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private Context context;

        public TagClickText(Context context) {
            this.context = context;
        }

        /**
         * Draws the tag in dark grey with no underline instead of the default link style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#333333"));
            ds.setUnderlineText(false);
        }

        /**
         * Opens the tag filter screen with the tag id under "tag" and its name under "title".
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, ForumFilterTagActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
