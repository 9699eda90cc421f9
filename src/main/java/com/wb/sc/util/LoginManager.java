package com.wb.sc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.UserBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;

import okhttp3.Call;

/**
 * The signed-in state: the stored user, the joined communities of the last list request and the
 * reload of the current user.
 */
public class LoginManager {
    public static CommunityBean communityBean;
    private static LoginManager INSTANCE;

    public interface GetUserCallback {
        void onSuccess();

        void onFail();
    }

    public static LoginManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginManager();
        }
        return INSTANCE;
    }

    /**
     * Loads the user stored by the last sign-in.
     */
    public void initLoginInfo() {
        // Reads only what the last sign-in stored; no request is made.
        UserManager.getInstance().init();
    }

    /**
     * GET users/currentUser into UserManager; the callback may be null.
     */
    public void getCurrentUser(Context context, final GetUserCallback callback) {
        HttpUtils.build(context).load("/pr/api/v1/users/currentUser").get(new CustomCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // super runs first, then the callback; the stored user is kept.
                super.onError(call, e, id);
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The parsed user replaces the stored one even when the body parses to null, and
                // onSuccess follows either way.
                UserManager.getInstance().setUserBean(new Gson().fromJson(response, UserBean.class));
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
