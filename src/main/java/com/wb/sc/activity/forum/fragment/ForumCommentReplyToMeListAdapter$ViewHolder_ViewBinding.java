/*
 * Binds a reply-list row's view holder to its layout. The constructor looks up each child view by
 * id and stores it in a holder field, and unbind later clears those fields so the holder no longer
 * references its views.
 */
package com.wb.sc.activity.forum.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wb.sc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumCommentReplyToMeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ForumCommentReplyToMeListAdapter.ViewHolder target;

    /**
     * Runs with the holder and the inflated row. Every lookup is required, so a layout that lacks
     * one of these ids, or has a view of another type, fails here instead of leaving a null field.
     */
    public ForumCommentReplyToMeListAdapter$ViewHolder_ViewBinding(ForumCommentReplyToMeListAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPostForum = Utils.findRequiredViewAsType(source, R.id.tv_post_forum, "field 'tvPostForum'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'tvTagContent'", TextView.class);
        target.tv_me_reply = Utils.findRequiredViewAsType(source, R.id.tv_me_reply, "field 'tv_me_reply'", TextView.class);
    }

    @Override
    public void unbind() {
        ForumCommentReplyToMeListAdapter.ViewHolder target = this.target;
        // A second unbind call finds the target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding itself no longer holds the
        // holder.
        this.target = null;

        target.ivHead = null;
        target.tvNick = null;
        target.tvDate = null;
        target.tvPostForum = null;
        target.tvContent = null;
        target.llContainer = null;
        target.tvTagContent = null;
        target.tv_me_reply = null;
    }
}
