/*
 * Opens ShareSDK's one-key share menu for a ShareBean, using its title as the title, its link as
 * both the title link and the URL, and its content as the text.
 */
package com.wb.sc.util;

import android.content.Context;

import com.wb.sc.entity.ShareBean;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享：ShareSDK的一键分享菜单
 */
public class ShareManager {

    public static void showShare(Context context, ShareBean shareBean) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBean.getTitle());
        oks.setTitleUrl(shareBean.getLink());
        oks.setText(shareBean.getContent());
        oks.setUrl(shareBean.getLink());
        oks.show(context);
    }
}
