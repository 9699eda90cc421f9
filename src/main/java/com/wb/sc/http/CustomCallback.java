/*
 * String callback that turns the server's 400, 401, 403 and 404 replies into Chinese user
 * messages. For those codes, validateReponse reads the error body, extracts its errorKey and maps
 * known keys to text. Results are left in the public fields code, errorMessage and errorKey for
 * the caller's handlers. These four codes are always reported as invalid, every other code is
 * judged by the base class, and valid bodies are returned as raw strings. onError shows network
 * toasts and records cancellation in canceled.
 */
package com.wb.sc.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.wb.sc.util.UserManager;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义一个StringCallBack
 */
public abstract class CustomCallback extends Callback<String> {
    //状态码
    public int code = -1;
    //错误提示
    public String errorMessage = "";
    //取消标识
    public boolean canceled = false;
    /**
     * Raw key from the last 400–404 body. optString yields an empty string rather than null when
     * the field is absent, so the comparisons below never see null, and an empty key matches no
     * branch.
     */
    public String errorKey;
    //json中的key
    private String KEY_ERROR = "errorKey";
    /**
     * Field whose server text is passed through unchanged for the payment-service error key.
     */
    private String KEY_MESSAGE = "errorMessage";

    @Override
    public boolean validateReponse(Response response, int id) {
        // Stays false for the four handled codes, so they count as failures even when the body
        // parses.
        boolean flag = false;
        code = response.code();
        if (code == 401) {
            try {
                // Reading consumes the body, which OkHttp allows only once, so nothing later can
                // read it again.
                String result = response.body().string();
                Logger.d(result);
                JSONObject jsonObject = new JSONObject(result);
                errorKey = jsonObject.optString(KEY_ERROR);
                // This check is exact, but the others use startsWith, so "…paymentOrder.hasPaid"
                // followed by any suffix still hits the hasPaid branch. The too-many-logins key
                // clears errorMessage. An unknown key leaves whatever message an earlier response
                // on this callback set.
                if (errorKey.equals("smartCommunity.errorCode.login.failed.soManyTimes")) {
                    errorMessage = "";
                } else if (errorKey.equals("smartCommunity.errorCode.captcha.incorrect")) {
                    errorMessage = "验证码错误";
                } else if (errorKey.startsWith("smartCommunity.errorCode.feed.invalidCommunityId")) {
                    errorMessage = "当前社区无效或已下线";
                } else if (errorKey.startsWith("smartCommunity.errorCode.requestAllInPayError")) {
                    errorMessage = jsonObject.optString(KEY_MESSAGE);
                } else if (errorKey.startsWith("smartCommunity.errorCode.paymentOrder.paying")) {
                    errorMessage = "该订单正在付款中，不能再付款。";
                } else if (errorKey.startsWith("smartCommunity.errorCode.paymentOrder.hasPaid")) {
                    errorMessage = "该订单已经付过款了";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code == 400) {
            try {
                String result = response.body().string();
                Logger.d(result);
                JSONObject jsonObject = new JSONObject(result);
                errorKey = jsonObject.optString(KEY_ERROR);
                if (errorKey.startsWith("smartCommunity.errorCode.feed.invalidCommunityId")) {
                    errorMessage = "当前社区无效或已下线";
                } else if (errorKey.startsWith("smartCommunity.errorCode.requestAllInPayError")) {
                    errorMessage = jsonObject.optString(KEY_MESSAGE);
                } else if (errorKey.startsWith("smartCommunity.errorCode.paymentOrder.paying")) {
                    errorMessage = "该订单正在付款中，不能再付款。";
                } else if (errorKey.startsWith("smartCommunity.errorCode.paymentOrder.hasPaid")) {
                    errorMessage = "该订单已经付过款了";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code == 403) {
            try {
                String result = response.body().string();
                Logger.d(result);
                JSONObject jsonObject = new JSONObject(result);
                errorKey = jsonObject.optString(KEY_ERROR);
                if (errorKey.startsWith("smartCommunity.errorCode.user.house.alreadyExisted")) {
                    errorMessage = "用户已绑定该房屋";
                } else if (errorKey.startsWith("smartCommunity.errorCode.operationTooFrequent")) {
                    errorMessage = "验证码发送过于频繁，请稍后再试";
                } else if (errorKey.startsWith("smartCommunity.errorCode.verificationCode.incorrect")) {
                    errorMessage = "您输入的短信验证码错误,请重新输入";
                } else if (errorKey.startsWith("smartCommunity.errorCode.operation.forbidden.mobile.changed")) {
                    errorMessage = "您输入的短信验证码无效，请重新发送验证码";
                } else if (errorKey.startsWith("smartCommunity.errorCode.forum.post.disabled")) {
                    // Besides setting a message, these two keys switch off posting or commenting
                    // on the user bean held by UserManager, so every reader of that bean sees the
                    // change.
                    UserManager.getUserBean().enablePost=false;
                    errorMessage = "发帖功能已禁用";
                } else if (errorKey.startsWith("smartCommunity.errorCode.forum.comment.disabled")) {
                    UserManager.getUserBean().enableComment=false;
                    errorMessage = "评论已关闭";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code == 404) {
            try {
                String result = response.body().string();
                Logger.d(result);
                JSONObject jsonObject = new JSONObject(result);
                errorKey = jsonObject.optString(KEY_ERROR);
                if (errorKey.startsWith("smartCommunity.errorCode.referralUser.notFound")) {
                    errorMessage = "您输入的推荐人手机号不存在";
                } else if (errorKey.startsWith("smartCommunity.errorCode.user.notFound")) {
                    errorMessage = "您输入的手机号不存在，请先注册用户";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Any other code, including success codes, is judged by the base class.
            flag = super.validateReponse(response, id);
        }
        return flag;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // Returns the body text as is; callers parse it themselves.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A null exception is ignored. An unknown host or a "Failed to connect to" message shows a
        // network toast. A message containing "closed" or "Canceled" only sets canceled, with no
        // toast. Any other error shows nothing here.
        if (e != null) {
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                ToastUtils.showShort("网络连接失败，请检查网络设");
            }else if(!TextUtils.isEmpty(e.getMessage())&&e.getMessage().contains("Failed to connect to")){
                ToastUtils.showShort("网络连接失败，请检查网络设置");
            }else if(!TextUtils.isEmpty(e.getMessage())&&(e.getMessage().contains("closed")||e.getMessage().contains("Canceled"))){
                canceled = true;
            }
        }

    }
}
