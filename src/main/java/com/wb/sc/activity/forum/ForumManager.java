package com.wb.sc.activity.forum;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.entity.ForumBean;
import com.wb.sc.entity.ForumCommentListBean;
import com.wb.sc.entity.ForumCommentReplyToMeBean;
import com.wb.sc.entity.ForumDetailBean;
import com.wb.sc.entity.ForumMySubmitBean;
import com.wb.sc.entity.LikeBean;
import com.wb.sc.entity.ShareBean;
import com.wb.sc.event.EventForumComment;
import com.wb.sc.event.EventForumRefresh;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.ProgressDialogTools;
import com.wb.sc.util.ShareManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ForumManager {

    static ForumManager forumManager;

    public static ForumManager getInstance() {
        if (null == forumManager) {
            forumManager = new ForumManager();
        }
        return forumManager;
    }

    public void like(Context context, String id, boolean isRefreshAll, ForumCallback forumCallback) {
        String url = String.format("/pr/api/v1/posts/%s/like", id);
        HttpUtils.build(context)
                .load(url)
                .postString(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        forumCallback.fail();
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Logger.d(response);
                        forumCallback.success();
                        if (isRefreshAll) {
                            EventBus.getDefault().post(new EventForumRefresh());
                        }
                    }
                });
    }

    public void unLike(Context context, String id, boolean isRefreshAll, ForumCallback forumCallback) {
        String url = String.format("/pr/api/v1/posts/%s/cancelLike", id);
        HttpUtils.build(context)
                .load(url)
                .postString(new CustomCallback() {

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        forumCallback.fail();
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Logger.d(response);
                        forumCallback.success();
                        if (isRefreshAll) {
                            EventBus.getDefault().post(new EventForumRefresh());
                        }
                    }
                });
    }

    public void replyComment(Context context, String content, String id, String commentId,
                             ForumCallback forumCallback) {
        String url = String.format("/pr/api/v1/posts/%s/comments", id);
        HttpUtils.build(context)
                .load(url)
                .param("content", content)
                .param("parentCommentId", commentId)
                .postString(new CustomCallback() {


                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        ToastUtils.showShort("回复失败");
                        if (null != forumCallback) {
                            forumCallback.fail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Logger.d(response);
                        EventBus.getDefault().post(new EventForumComment());
                        ToastUtils.showShort("回复成功");
                        if (null != forumCallback) {
                            forumCallback.success();
                        }
                    }
                });
    }

    public void sendComment(Context context, String content, String id,
                            ForumCallback forumCallback) {
        String url = String.format("/pr/api/v1/posts/%s/comments", id);
        HttpUtils.build(context)
                .load(url)
                .param("content", content)
                .postString(new CustomCallback() {


                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        ToastUtils.showShort("评论失败");
                        if (null != forumCallback) {
                            forumCallback.fail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Logger.d(response);
                        EventBus.getDefault().post(new EventForumComment());
                        ToastUtils.showShort("评论成功");
                        if (null != forumCallback) {
                            forumCallback.success();
                        }
                    }
                });
    }

    public void deleteForum(Context context, String id, ForumCallback forumCallback) {
        String url = String.format("/pr/api/v1/posts/%s", id);
        HttpUtils.build(context)
                .load(url)
                .delete(new CustomCallback() {


                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        ToastUtils.showShort("删除失败");
                        if (null != forumCallback) {
                            forumCallback.fail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        Logger.d(response);
                        EventBus.getDefault().post(new EventForumRefresh());
                        if (null != forumCallback) {
                            forumCallback.success();
                        }
                    }
                });
    }

    public void deleteForum(Context context, String id) {
        this.deleteForum(context, id, null);
    }

    public void deleteComment(Context context, String id, ForumCallback callback) {
        ProgressDialogTools.showCircleProgress(context,"加载中...");
        String url = String.format("/pr/api/v1/postComments/%s", id);
        HttpUtils.build(context)
                .load(url)
                .delete(new CustomCallback() {


                    @Override
                    public void onError(Call call, Exception e, int code) {
                        e.printStackTrace();
                        ToastUtils.showShort("删除失败");
                        ProgressDialogTools.dismiss();
                        callback.fail();
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        ProgressDialogTools.dismiss();
                        Logger.d(response);
                        EventBus.getDefault().post(new EventForumRefresh());
                        callback.success();
                    }
                });
    }

    public void showShareSelectDialog(final Context context, ShareBean shareBean) {
        ShareManager.showShare(context, shareBean);
    }

    public String getSubmitterNameFromMe(ForumMySubmitBean.Item item) {
        return item.getAnonymous() ? "匿名用户"
                : item.getSubmitter() == null ? ""
                : !TextUtils.isEmpty(item.getSubmitter().getNickName()) ? item.getSubmitter().getNickName()
                : !TextUtils.isEmpty(item.getSubmitter().getName()) ? item.getSubmitter().getName()
                : !TextUtils.isEmpty(item.getSubmitter().getRealName()) ? item.getSubmitter().getRealName()
                : !TextUtils.isEmpty(item.getSubmitter().getMobile()) ? item.getSubmitter().getMobile() : "";
    }

    public String getSubmitterName(ForumBean.Item item) {
        return item.getAnonymous() ? "匿名用户"
                : item.getSubmitter() == null ? ""
                : !TextUtils.isEmpty(item.getSubmitter().getNickName()) ? item.getSubmitter().getNickName()
                : !TextUtils.isEmpty(item.getSubmitter().getName()) ? item.getSubmitter().getName()
                : !TextUtils.isEmpty(item.getSubmitter().getRealName()) ? item.getSubmitter().getRealName()
                : !TextUtils.isEmpty(item.getSubmitter().getMobile()) ? item.getSubmitter().getMobile() : "";
    }

    public String getSubmitterNameFromDetail(ForumDetailBean item) {
        return item.getAnonymous() ? "匿名用户"
                : item.getSubmitter() == null ? ""
                : !TextUtils.isEmpty(item.getSubmitter().getNickName()) ? item.getSubmitter().getNickName()
                : !TextUtils.isEmpty(item.getSubmitter().getName()) ? item.getSubmitter().getName()
                : !TextUtils.isEmpty(item.getSubmitter().getRealName()) ? item.getSubmitter().getRealName()
                : !TextUtils.isEmpty(item.getSubmitter().getMobile()) ? item.getSubmitter().getMobile() : "";
    }

    public String getSubmitterNameFromForward(ForumDetailBean.ForwardTarget forwardTarget) {
        return forwardTarget.isAnonymous() ? "匿名用户"
                : forwardTarget.getSubmitter() == null ? ""
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getNickName()) ? forwardTarget.getSubmitter().getNickName()
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getName()) ? forwardTarget.getSubmitter().getName()
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getRealName()) ? forwardTarget.getSubmitter().getRealName()
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getMobile()) ? forwardTarget.getSubmitter().getMobile() : "";
    }
    public String getSubmitterNameFromListForward(ForumBean.ForwardTarget forwardTarget) {
        return forwardTarget.isAnonymous() ? "匿名用户"
                : forwardTarget.getSubmitter() == null ? ""
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getNickName()) ? forwardTarget.getSubmitter().getNickName()
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getName()) ? forwardTarget.getSubmitter().getName()
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getRealName()) ? forwardTarget.getSubmitter().getRealName()
                : !TextUtils.isEmpty(forwardTarget.getSubmitter().getMobile()) ? forwardTarget.getSubmitter().getMobile() : "";
    }

    public String getSubmitterNameFromComment(ForumCommentListBean.Items items) {
        return items.getCommentator() == null ? ""
                : !TextUtils.isEmpty(items.getCommentator().getNickName()) ? items.getCommentator().getNickName()
                : !TextUtils.isEmpty(items.getCommentator().getName()) ? items.getCommentator().getName()
                : !TextUtils.isEmpty(items.getCommentator().getRealName()) ? items.getCommentator().getRealName()
                : !TextUtils.isEmpty(items.getCommentator().getMobile()) ? items.getCommentator().getMobile() : "";
    }
    public String getSubmitterNameFromReplyTome(ForumCommentReplyToMeBean.Items items) {
        return items.getComment().getCommentator() == null ? ""
                : !TextUtils.isEmpty(items.getComment().getCommentator().getNickName())? items.getComment().getCommentator().getNickName()
                : !TextUtils.isEmpty(items.getComment().getCommentator().getName()) ? items.getComment().getCommentator().getName()
                : !TextUtils.isEmpty(items.getComment().getCommentator().getRealName()) ? items.getComment().getCommentator().getRealName()
                : !TextUtils.isEmpty(items.getComment().getCommentator().getMobile()) ? items.getComment().getCommentator().getMobile() : "";
    }

    public String getSubmitterNameFromLike(LikeBean.Item items) {
        return items.getLikeUser() == null ? ""
                : !TextUtils.isEmpty(items.getLikeUser().getNickName()) ? items.getLikeUser().getNickName()
                : !TextUtils.isEmpty(items.getLikeUser().getName()) ? items.getLikeUser().getName()
                : !TextUtils.isEmpty(items.getLikeUser().getRealName()) ? items.getLikeUser().getRealName()
                : !TextUtils.isEmpty(items.getLikeUser().getMobile()) ? items.getLikeUser().getMobile() : "";
    }


    public String getCommentNameFromComment(ForumCommentListBean.Items items) {
        return items.getCommentator() == null ? ""
                : !TextUtils.isEmpty(items.getCommentator().getNickName()) ? items.getCommentator().getNickName()
                : !TextUtils.isEmpty(items.getCommentator().getName()) ? items.getCommentator().getName()
                : !TextUtils.isEmpty(items.getCommentator().getRealName()) ? items.getCommentator().getRealName()
                : !TextUtils.isEmpty(items.getCommentator().getMobile()) ? items.getCommentator().getMobile() : "";
    }

    public interface ForumCallback {
        void success();

        void fail();
    }

}
