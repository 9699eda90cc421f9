/*
 * Sends share requests to four ShareSDK platforms (QQ zone, QQ, WeChat Moments and WeChat friends)
 * and logs the outcome. Each share method sets the static type to "share", builds a ShareParams
 * from its arguments, looks up the platform, attaches the one shared listener and calls share.
 * When a callback arrives, the listener reads type to choose between login and share log messages,
 * so every call depends on the last value written to that field.
 */
package com.wb.sc.util;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * sharesdk的分享和登录功能
 *
 */
public class ShareSDKUtil {

    /**
     * Shared by all callers and threads. Callbacks read it when they arrive, not when the share
     * starts, so a later call can change the label an earlier share's callback logs.
     */
    private static String type = "";

    // ****************************************************监听**************************************************

    /**
     * 执行图片分享动作的回调接口
     */
    public static PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        // Logs the throwable once on its own, then again with a login-failed or share-failed
        // prefix chosen by type.
        public void onError(Platform palform, int action, Throwable t) {
            // 操作失败
            Log.e("onError", t.toString() + "");
            if (type.equals("login")) {
                Log.e("onError", "登录失败" + t.toString());
            } else {
                Log.e("onError", "分享失败" + t.toString());
            }
        }

        // In login mode, the user id and user name come from the platform's stored database after
        // authorization.
        public void onComplete(Platform palform, int action,
                               HashMap<String, Object> res) {
            // 操作成功
            if (type.equals("login")) {
                Log.e("onComplete", "登录成功");
                Log.e("openid", palform.getDb().getUserId());
                Log.e("username", palform.getDb().getUserName());
            } else {
                Log.e("onComplete", "分享成功");
            }
        }

        public void onCancel(Platform palform, int action) {
            // 操作取消
            if (type.equals("login")) {
                Log.e("onCancel", "登录取消");
            } else {
                Log.e("onCancel", "分享取消");
            }
        }
    };

    // ***********************************************各个平台的处理********************************************.

    /**
     * 分享到QQ空间
     */
    public static void shareQzone(String title, String titleUrl, String text, String imagePath) {
        // Sets all four fields even when they are null, while the other share methods skip a null
        // link or image.
        type = "share";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl); // 标题的超链接
        sp.setText(text);
        sp.setImagePath(imagePath);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);

        qzone.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        qzone.share(sp); // 执行图文分享
    }

    /**
     * 指定分享QQ内容
     */
    public static void shareQQ(String title, String titleUrl, String text,
                               String imageUrl) {
        type = "share";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        // Null arguments are left unset, so the platform falls back to whatever it does when the
        // field is absent.
        if (titleUrl != null) {
            sp.setTitleUrl(titleUrl);// appUrl
        }
        if (imageUrl != null) {
            sp.setImageUrl(imageUrl);//imageurl
        }

        Platform QQ1 = ShareSDK.getPlatform(QQ.NAME);
        QQ1.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        QQ1.share(sp); // 执行图文分享

    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareWXM(String title, String titleUrl, String text, String imagePath) {
        type = "share";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        if (titleUrl != null) {
            sp.setTitleUrl(titleUrl);// appUrl
        }
        if (imagePath != null) {
            sp.setImagePath(imagePath);//imageurl
        }
        sp.setShareType(4); // 网页类型分享
        // titleUrl also becomes the page link. This call sits outside the null check, so it runs
        // even when titleUrl is null.
        sp.setUrl(titleUrl);

        Platform wxFirendPlatform = ShareSDK
                .getPlatform(WechatMoments.NAME);
        wxFirendPlatform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        wxFirendPlatform.share(sp); // 执行图文分享
    }

    /**
     * 分享给微信好友
     */
    public static void shareWX(String title, String titleUrl, String text, String imagePath) {
        // Builds the same parameters as shareWXM; only the target differs: WeChat friends here,
        // WeChat Moments there.
        type = "share";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);

        if (titleUrl != null) {
            sp.setTitleUrl(titleUrl);// appUrl
        }
        if (imagePath != null) {
            sp.setImagePath(imagePath);//imageurl
        }
        sp.setShareType(4); // 网页类型分享
        sp.setUrl(titleUrl);

        Platform wxPlatform = ShareSDK
                .getPlatform(Wechat.NAME);
        wxPlatform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        wxPlatform.share(sp); // 执行图文分享
    }
}
