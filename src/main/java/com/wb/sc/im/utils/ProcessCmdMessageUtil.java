/*
 * Turns a command message from the Hyphenate chat SDK into a system notification. process reads
 * the message's action. For the feed action it Base64-decodes a string attribute, parses it with
 * Gson into a feed object, and builds a title and description from it. It then picks a target
 * screen by business type and shows a heads-up notification. A static counter shared across calls
 * gives each notification a fresh id and request code.
 */
package com.wb.sc.im.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.activity.carpool.CarpoolPassengerDetailActvitiy;
import com.wb.sc.activity.housekeeping.HousekeepingDetailActivity;
import com.wb.sc.activity.houserental.HouserentalDetailActivity;
import com.wb.sc.entity.FeedBean;
import com.wb.sc.entity.ServiceType;
import com.wb.sc.http.ServiceUrlManager;
import com.wb.sc.util.Base64Util;
import com.wb.sc.util.notifyutil.NotifyUtil;
import com.wb.sc.webview.WebViewActivity;

public class ProcessCmdMessageUtil {
    public static final String ACTION_FEED = "pushFeed";
    public static final String CONTENT_FEED = "feedContent";
    /**
     * Incremented before every notification, so the first one shown uses id 2, the next 3, and so
     * on.
     */
    private static int NOTIFICATION_ID = 1;

    public static void process(EMMessage cmdMsg) {
        EMCmdMessageBody body = (EMCmdMessageBody) cmdMsg.getBody();
        String action = body.action();
        Logger.d(action);

        Intent intent;
        String url;
        String title;
        String desc;
        String desc1;
        String desc2;
        // Only the feed action is handled; any other action passes through without effect.
        switch (action) {
            //发动态
            case ACTION_FEED:
                try {
                    // A HyphenateException from reading the attribute is caught below, so no
                    // notification is shown.
                    String feed_content = cmdMsg.getStringAttribute(CONTENT_FEED);
                    Logger.d("feed_content before decode :" + feed_content);
                    String real_content = new String(Base64Util.decode(feed_content));
                    Logger.d("feed_content after decode:" + real_content);
                    FeedBean.Feed bean=new Gson().fromJson(real_content, FeedBean.Feed.class);
                    url = ServiceType.getUrl(bean.bizType);
                    title = bean.title;
                    desc1 = bean.houseInfo;
                    desc2 = bean.extendInfo;
                    // For example, houseInfo "A" and extendInfo "B" give "A,B"; an empty houseInfo
                    // gives just "B".
                    if(TextUtils.isEmpty(bean.houseInfo)){
                        desc = desc2;
                    }else{
                        desc = desc1+","+desc2;
                    }

                    // A business type with no URL produces no notification at all.
                    if (!TextUtils.isEmpty(url)) {
                        int descViewId=ServiceType.getDesc(bean.bizType, bean.extendInfo);
                        if(descViewId>0){
                            // When the description maps to the ll_desc2 view, it is treated as an
                            // amount and gets the "元" suffix.
                            if(descViewId==R.id.ll_desc2){
                                desc+="元";
                            }
                        }
                        // Types 2, 3, 4 and 5 open native detail screens keyed by bizId; every
                        // other type opens the web view.
                        if(bean.bizType==2){
                            intent=new Intent(NotifyUtil.context, HousekeepingDetailActivity.class);
                            intent.putExtra("houseId",bean.bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }else if(bean.bizType==3||bean.bizType==4){
                            intent=new Intent(NotifyUtil.context, CarpoolPassengerDetailActvitiy.class);
                            intent.putExtra("carpoolId",bean.bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }else if(bean.bizType==5){
                            intent=new Intent(NotifyUtil.context, HouserentalDetailActivity.class);
                            intent.putExtra("id",bean.bizId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }else
                        {
                            intent = new Intent(NotifyUtil.context, WebViewActivity.class);
                            // The type's URL is a format pattern that receives bizId, and the
                            // result is made absolute.
                            intent.putExtra("URL", ServiceUrlManager.getServiceAbsUrl(String.format(url, bean.bizId)));
                            intent.putExtra("feedId",bean.id);
                        }
                        NOTIFICATION_ID++;
                        // The unique request code plus FLAG_CANCEL_CURRENT keep this
                        // notification's intent extras from being merged with an earlier pending
                        // intent.
                        PendingIntent pi = PendingIntent.getActivity(NotifyUtil.context, NOTIFICATION_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotifyUtil.buildSimple(NOTIFICATION_ID, ServiceType.getIcon(bean.bizType), title, desc, pi)
                                .setHeadup().show();
                    }

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
