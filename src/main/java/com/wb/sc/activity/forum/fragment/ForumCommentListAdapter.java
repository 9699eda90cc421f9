/*
 * Shows forum comments in a ListView, one row per top-level comment with its replies nested below
 * it. Top-level comments live in datas, filled by add or clearAdd, which both redraw the list.
 * Replies live in childList, filled by clearAddChild or addChild without a redraw, so they appear
 * only on the next redraw, such as one caused by add or clearAdd. getView recycles rows through
 * ViewHolder, and renderData fills the avatar, texts and reply button. renderChildComment then
 * scans childList for that row's replies. Tapping a comment or reply written by the current user
 * opens a delete dialog, and a successful delete is reported through onCommentDeleteListener.
 */
package com.wb.sc.activity.forum.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumManager;
import com.wb.sc.entity.ForumCommentListBean;
import com.wb.sc.im.ui.UserProfileActivity;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.EmojiPanelView.OnCommentDeleteListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumCommentListAdapter extends BaseAdapter{
    private Context context;
    /**
     * Top-level comments, one per row; getCount, getItem and the render methods all index into it.
     */
    private ArrayList<ForumCommentListBean.Items> datas = null;
    /**
     * Flat sequence of comments and replies in which each reply follows its parent entry; see
     * renderChildComment.
     */
    private ArrayList<ForumCommentListBean.Items> childList = null;
    /**
     * When false, every row's reply button is disabled and hidden while still keeping its space
     * (INVISIBLE).
     */
    private boolean enableComment = true;
    /**
     * Notified when a confirmed delete succeeds; it is called with no null check, so it needs to
     * be set before the user can delete.
     */
    private OnCommentDeleteListener onCommentDeleteListener;
    /**
     * One listener shared by every row's reply button; the clicked view's tag holds that row's
     * comment id, set in renderData.
     */
    private View.OnClickListener replyClickListener;

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public void setOnCommentDeleteListener(OnCommentDeleteListener onCommentDeleteListener) {
        this.onCommentDeleteListener = onCommentDeleteListener;
    }

    public void setReplyClickListener(View.OnClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public ForumCommentListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        childList = new ArrayList<>();
    }

    public void add(List<ForumCommentListBean.Items> list) {
        // Appends a page of top-level comments and redraws.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAdd(List<ForumCommentListBean.Items> list) {
        // Replaces all top-level rows, as on a refresh, then redraws.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAddChild(List<ForumCommentListBean.Items> list) {
        // No notifyDataSetChanged here; the new replies show on the next redraw.
        childList.clear();
        childList.addAll(list);
    }

    public void addChild(List<ForumCommentListBean.Items> list) {
        childList.addAll(list);
    }

    /**
     * Counts childList, while getSize and getCount count datas.
     */
    public int getAllSize() {
        return childList.size();
    }

    public int getSize() {
        return datas == null ? 0 : datas.size();
    }

    public ForumCommentListBean.Items getItemDataByPosition(int position) {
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
        // The position doubles as the id, so ids change whenever rows are inserted or reloaded.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and tags a holder only for a new row; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener reads the item from this tag, which is reset on every bind, so a recycled
        // row acts on the comment it currently shows.
        viewHolder.rl_container.setTag(datas.get(position));
        viewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ForumCommentListBean.Items item = (ForumCommentListBean.Items)v.getTag();
                // Only the commentator's own comments open the delete dialog; taps on other users'
                // comments do nothing.
                if(item.getCommentator().getId().equals(UserManager.getUserBean().id)){
                    showDeleteDialog(item.getId());
                }
            }
        });
        renderData(viewHolder, datas.get(position), position);
        return convertView;
    }

    private void renderData(ViewHolder holder, ForumCommentListBean.Items item, int position) {
        renderHead(holder, item);
        holder.tvNick.setText(ForumManager.getInstance().getSubmitterNameFromComment(item));
        holder.tvDate.setText(item.getCreateTime());
        holder.tvContent.setText(item.getContent());

        // Clears replies left over from a recycled row before renderChildComment adds this row's
        // replies.
        holder.llChildComment.removeAllViews();
        holder.llChildComment.invalidate();

        holder.tvPostForum.setTag(item.getId());
        holder.tvPostForum.setVisibility(enableComment ? View.VISIBLE : View.INVISIBLE);
        holder.tvPostForum.setEnabled(enableComment);
        // With no listener set, a recycled row keeps whatever listener it had, and a fresh row has
        // none.
        if(replyClickListener != null)
            holder.tvPostForum.setOnClickListener(replyClickListener);

        renderChildComment(holder, position);
    }

    private void renderHead(ViewHolder holder, final ForumCommentListBean.Items item) {
        String url = item.getCommentator().getAbsoluteLogoPath();
        // A null or empty logo path loads the default head. Otherwise the default head acts as the
        // placeholder until the download finishes.
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context)
                        .load(R.drawable.default_head)
                        .into(holder.ivHead);
        } else {
            Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.default_head)
                        .into(holder.ivHead);
        }
        // Opens the commentator's profile, passing their IM user name as the "username" extra.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("username", item.getCommentator().getImUserName());
                context.startActivity(intent);
            }
        });
    }


    /**
     * Example: for childList [A, a1, a2, B, b1], where a1, a2 and b1 have a parentCommentId, row A
     * gets a1 and a2 and row B gets b1. The scan stops at B because its parentCommentId is empty.
     * A row whose id is absent from childList gets no replies, and its reply area is hidden.
     */
    private void renderChildComment(ViewHolder holder, int position) {
        ForumCommentListBean.Items item = datas.get(position);
        boolean found = false;

        List<ForumCommentListBean.Items> commentList = new ArrayList<>();

        // Replies follow their parent comment in childList until the next top-level comment
        for (int i=0; i<childList.size(); i++) {
            ForumCommentListBean.Items child = childList.get(i);
            if (!found) {
                if (child.getId().equals(item.getId())) {
                    found = true;
                }
            } else {
                if (TextUtils.isEmpty(child.getParentCommentId())) {
                    break;
                } else {
                    commentList.add(child);
                }
            }
        }

        // GONE removes the empty reply area so it takes no space in the row.
        if (commentList.size() == 0) {
            holder.llChildComment.setVisibility(View.GONE);
        } else {
            holder.llChildComment.setVisibility(View.VISIBLE);
            for (ForumCommentListBean.Items commentListItem : commentList) {
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_child_comment, holder.llChildComment, false);
                textView.setText(commentListItem.getContent());
                // Replaces the plain text set just above with the styled prefix followed by the
                // content.
                renderContent(textView, item, commentListItem);
                holder.llChildComment.addView(textView);
                // The tag holds the reply itself, so the listener below offers to delete the reply
                // and not its parent comment.
                textView.setTag(commentListItem);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ForumCommentListBean.Items item = (ForumCommentListBean.Items)v.getTag();
                        if(item.getCommentator().getId().equals(UserManager.getUserBean().id)){
                            showDeleteDialog(item.getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks for confirmation, then asks ForumManager to delete the comment with this id. On success
     * onCommentDeleteListener is notified; a failure and the cancel button leave everything as it
     * was.
     */
    private void showDeleteDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("删除本人的评论？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ForumManager.getInstance().deleteComment(context, id, new ForumManager.ForumCallback() {
                    @Override
                    public void success() {
                        onCommentDeleteListener.onDelete();
                    }
                    @Override
                    public void fail() {}
                });
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }


    /**
     * Builds "replier 回复 parent-author：content", taking both names from getCommentNameFromComment.
     * The span covers only the prefix: with names A and B the prefix "A 回复 B：" spans the first 7
     * characters.
     */
    private void renderContent(TextView tvComment, ForumCommentListBean.Items parentItem, ForumCommentListBean.Items commentListItem) {

        String memBerNames = ForumManager.getInstance().getCommentNameFromComment(commentListItem);
        String fromNames = ForumManager.getInstance().getCommentNameFromComment(parentItem);

        String preStr = memBerNames + " 回复 " + fromNames + "：";
        String allString = preStr + commentListItem.getContent();
        SpannableString spannableString = new SpannableString(allString);
        MyClickText commentReplyClickSpan = new MyClickText(context);
        spannableString.setSpan(commentReplyClickSpan, 0, preStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvComment.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        tvComment.setMovementMethod(LinkMovementMethod.getInstance());
        tvComment.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
    }



    /**
     * Span that draws the reply prefix in grey without an underline; its onClick body is empty, so
     * tapping the prefix runs nothing of its own.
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

        public MyClickText(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#666666"));    //设置超链接文字颜色
            ds.setUnderlineText(false);      //去掉超链接下划线
        }

        //点击事件
        @Override
        public void onClick(View widget) {

        }
    }


    /**
     * Holds one row's views; ButterKnife.bind fills the fields from the row's root view through
     * the matching ViewBinding class.
     */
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
        @BindView(R.id.ll_child_comment)
        LinearLayout llChildComment;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.rl_container)
        RelativeLayout rl_container;
        @BindView(R.id.view_divider)
        View view_divider;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
