package com.wb.sc.im;

import android.os.Bundle;

/**
 * Push and chat settings, chat message attributes, the app's sign-in state for push clicks, and the order list codes.
 */
public class Constant {
    public static final String XM_APPID = "YOUR_XIAOMI_APP_ID";
    public static final String XM_APPKEY = "YOUR_XIAOMI_APP_KEY";
    public static final String HW_APPID = "YOUR_HUAWEI_APP_ID";
    /**
     * Not final, unlike the ids above; starts empty.
     */
    public static String HW_TOKEN = "";
    /**
     * Set once MainActivity runs; a push click before that goes through SplashActivity.
     */
    public static boolean appHasLogined = false;
    /**
     * The extras of a push click that arrived before sign-in.
     */
    public static Bundle bundle;
    /**
     * Boolean message attributes that ChatActivity's rows go by: a voice-call record, a recalled
     * message.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /**
     * Both attribute keys are read with default false, so a message without them shows as a normal
     * row.
     */
    public static final String MESSAGE_TYPE_RECALL = "message_recall";

    public static class OderType {
        public static final int ODER_TYPE_FINISHING = 0;
        public static final int ODER_TYPE_FINISHED = 1;

        public static class Status {
            /**
             * ALL is 0, the same value as ODER_TYPE_FINISHING; the two sets are separate code
             * spaces.
             */
            public static final int ALL = 0;
            public static final int PAY = 1;
            public static final int RECIEVE = 2;
        }

        public static class GoodsType {
            public static final int FUKUAN = 1;
        }
    }
}
