/*
 * Keeps the login token in shared preferences under SP_TOKEN. Clearing writes "", which getToken
 * returns and which both HttpUtils.headerToken and isLogined treat as no token.
 */
package com.wb.sc.http;

import android.text.TextUtils;

import com.wb.sc.util.SPConstans;
import com.wb.sc.util.SharedPreferenceUtil;

public class TokenManager {

    public static void clearToken() {
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, "");
    }

    public static void setToken(String info) {
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, info);
    }

    /**
     * 获取保存的token
     *
     * @return token
     */
    public static String getToken() {
        return SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN, "");
    }

    public boolean isLogined() {
        String token = SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN, "");
        return !TextUtils.isEmpty(token);
    }
}
