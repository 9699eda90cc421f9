/*
 * Bottom-sheet dialog that shares one ShareBean to WeChat, WeChat Moments, QQ or QZone through
 * ShareSDK, or forwards it inside the app. The content view is inflated once in onAttach and kept
 * in rootView. onCreateView hands that view to the dialog, and onDestroy detaches it from its
 * parent so it can be attached again later. setData must be called before the user taps a target,
 * because every share case reads shareBean. A tap builds that platform's ShareParams, starts the
 * share with platformActionListener and dismisses the dialog at once; the listener toasts later if
 * the share succeeds.
 */
package com.wb.sc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wb.sc.R;
import com.wb.sc.activity.forum.ForumForwardActivity;
import com.wb.sc.entity.ShareBean;

import java.util.HashMap;

public class ShareFragment extends DialogFragment {

    /**
     * Shared by all four SDK targets: only success gives the user feedback, errors are just logged
     * and cancels do nothing.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // This callback may arrive off the UI thread, so the dismiss and toast are posted back.
            // getDialog() and getActivity() are null if the fragment is already gone.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Toast.makeText(activity,"分享成功！",Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // String.valueOf turns a null message into the text "null", so the log call always
            // receives a string.
            Log.e("TAG", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    /**
     * Dispatches on the tapped row's view id. Each SDK case sets SHARE_WEBPAGE, so the post goes
     * out as a link card built from the bean's title, content, link and image URL.
     */
    private View.OnClickListener SHARE_LISTENER = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_share_fiend: {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    sp.setTitle(shareBean.getTitle());
                    sp.setText(shareBean.getContent());
                    sp.setUrl(shareBean.getLink());


                    sp.setImageUrl(shareBean.getImage());

                    // Moments receives only the remote image URL, while the WeChat, QQ and QZone
                    // cases also attach the bundled app icon as bitmap data.
                    Platform shareFriends = ShareSDK.getPlatform(WechatMoments.NAME);
                    shareFriends.setPlatformActionListener(platformActionListener);
                    shareFriends.share(sp);
                    break;
                }
                case R.id.ll_share_qq: {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    sp.setTitle(shareBean.getTitle());
                    sp.setText(shareBean.getContent());

                    sp.setImageData(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon));

                    sp.setImageUrl(shareBean.getImage());

                    //这个是目标页面地址，网页分享用这行
                    sp.setUrl(shareBean.getLink());

                    // QQ gets the link both as the page URL and as the title URL, so the card
                    // title links to the same page.
                    sp.setTitleUrl(shareBean.getLink());

                    Platform shareQQ = ShareSDK.getPlatform(QQ.NAME);

                    shareQQ.setPlatformActionListener(platformActionListener);
                    shareQQ.share(sp);

                    break;
                }
                case R.id.ll_share_qqkj: {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    sp.setTitle(shareBean.getTitle());
                    sp.setText(shareBean.getContent());

                    // QZone receives the post content as both text and comment, and its link is
                    // set only as the title URL.
                    sp.setComment(shareBean.getContent());
                    sp.setImageData(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon));

                    sp.setImageUrl(shareBean.getImage());

                    //这个是目标页面地址，网页分享用这行
                    sp.setTitleUrl(shareBean.getLink());

                    Platform shareQQkj = ShareSDK.getPlatform(QZone.NAME);

                    shareQQkj.setPlatformActionListener(platformActionListener);
                    shareQQkj.share(sp);

                    break;
                }
                case R.id.ll_share_wetchat: {

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    sp.setTitle(shareBean.getTitle());
                    sp.setText(shareBean.getContent());
                    //这个是图片显示
                    sp.setImageData(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon));

                    sp.setImageUrl(shareBean.getImage());

                    //这个是目标页面地址，网页分享用这行
                    sp.setUrl(shareBean.getLink());

                    Platform shareWechat = ShareSDK.getPlatform(Wechat.NAME);
                    shareWechat.setPlatformActionListener(platformActionListener);
                    shareWechat.share(sp);
                    break;
                }
                // Forwarding stays inside the app: the post id is passed to ForumForwardActivity
                // under the extra key "postId" and ShareSDK is not used.
                case R.id.ll_share_app: {
                    Intent intent = new Intent(getActivity(), ForumForwardActivity.class);
                    intent.putExtra("postId", shareBean.getPostId());
                    startActivity(intent);
                    break;
                }
            }
            // Runs after every id, including unmatched ones. The sheet therefore closes as soon as
            // a share starts, not when it finishes, so the success callback may find the dialog
            // already gone.
            dismiss();
        }
    };

    /**
     * Inflated with a null parent and reused by every dialog this fragment shows, so it carries no
     * layout params from a container.
     */
    private View rootView;
    private ShareBean shareBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The null check lets a second attach reuse the existing view instead of inflating again
        // and rebinding the listeners.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_share, null, false);
            TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            // Variable names do not follow the ids: llShareFriend is the ll_share_wetchat row and
            // llShareFriends is the ll_share_fiend (Moments) row.
            LinearLayout llShareFriend = (LinearLayout) rootView.findViewById(R.id.ll_share_wetchat);
            LinearLayout llShareFriends = (LinearLayout) rootView.findViewById(R.id.ll_share_fiend);
            LinearLayout llShareQQ = (LinearLayout) rootView.findViewById(R.id.ll_share_qq);
            LinearLayout llShareQQKJ = (LinearLayout) rootView.findViewById(R.id.ll_share_qqkj);
            LinearLayout llShareApp = (LinearLayout) rootView.findViewById(R.id.ll_share_app);
            llShareFriend.setOnClickListener(SHARE_LISTENER);
            llShareFriends.setOnClickListener(SHARE_LISTENER);
            llShareQQ.setOnClickListener(SHARE_LISTENER);
            llShareQQKJ.setOnClickListener(SHARE_LISTENER);
            llShareApp.setOnClickListener(SHARE_LISTENER);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog exists, so its window can be sized: full screen width, content
        // height, pinned to the bottom, with the animate_dialog style and a transparent background
        // so only the layout itself is drawn.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Tapping outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        window.setLayout(mScreenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before the dialog gets its content, and
        // DialogFragment sets that content from the view returned here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //除去title
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView outlives each dialog, so it is removed from its old parent; a view that still
        // has a parent cannot be added to the next dialog.
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        parentViewGroup.removeView(rootView);
    }

    /**
     * Keeps the given reference, which each later tap reads when it builds its ShareParams.
     */
    public void setData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
