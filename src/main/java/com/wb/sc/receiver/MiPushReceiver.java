/*
 * Receives Xiaomi push callbacks and keeps what they report about this device in instance fields:
 * registration id, alias, account, topic and accepted time window. The message callbacks log the
 * message and note its topic or alias. The command callbacks turn each result into a localized
 * success or failure text. They then log that text with a timestamp from getSimpleDate.
 */
package com.wb.sc.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {

    /**
     * Last values reported by the callbacks; each stays null until a callback sets it.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    /**
     * 接收服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.d("MiPush---------->>>onReceivePassThroughMessage is called. " + message.toString());
        Logger.d("MiPush---------->>>onReceivePassThroughMessage message.getContent. " + message.getContent());
        // A topic takes precedence: the alias is recorded only when the message carries no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    /**
     * 通知消息被点击时回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.d("onNotificationMessageClicked is called. " + message.toString());
        Logger.d("MiPush---------->>>onNotificationMessageClicked message.getContent. " + message.getContent());
        // Same topic-before-alias rule as for pass-through messages.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    /**
     * 通知消息到达客户端时回调
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.d("onNotificationMessageArrived is called. " + message.toString());
        Logger.d("MiPush---------->>>onNotificationMessageArrived message.getContent. " + message.getContent());
        // Same topic-before-alias rule as for pass-through messages.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    /**
     * 命令执行结果回调，包括注册、别名、账号、订阅主题、接收时间等
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.d("onCommandResult  regId: " + MiPushClient.getRegId(context));
        Logger.d("onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list gives null here rather than an index error. So cmdArg2 is
        // null whenever only one argument is sent.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String logInfo = "";
        // Result code 0 means success in each branch. On success the first argument is stored,
        // even for the unset and unsubscribe commands. On failure the stored value is left as it
        // was, and all branches except register put the SDK's reason into the text.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                logInfo = context.getString(R.string.register_success);
            } else {
                logInfo = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
                logInfo = context.getString(R.string.set_alias_success, mAlias);
            } else {
                logInfo = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
                logInfo = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                logInfo = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
                logInfo = context.getString(R.string.set_account_success, mAccount);
            } else {
                logInfo = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
                logInfo = context.getString(R.string.unset_account_success, mAccount);
            } else {
                logInfo = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
                logInfo = context.getString(R.string.subscribe_topic_success, mTopic);
                
            } else {
                logInfo = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
                logInfo = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                logInfo = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // Only this branch uses the second argument: the first is stored as the start time and
            // the second as the end time.
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                logInfo = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                logInfo = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Unrecognised commands log only the SDK's reason.
            logInfo = message.getReason();
        }
        Logger.d("onCommandResult log:" + getSimpleDate() + "    " + logInfo);
    }

    /**
     * 注册结果回调
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Repeats the register branch of onCommandResult, storing the registration id from the
        // first argument on result code 0.
        Logger.d("onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String logInfo = "";
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                logInfo = context.getString(R.string.register_success);
            } else {
                logInfo = context.getString(R.string.register_fail);
            }
        } else {
            logInfo = message.getReason();
        }
        Logger.d("onReceiveRegisterResult log:" + getSimpleDate() + "    " + logInfo);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Calls the base handler first; after that the permissions are only logged.
        super.onRequirePermissions(context, permissions);
        Logger.d("onRequirePermissions is called. need permission" + arrayToString(permissions));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
        }

    }

    /**
     * 获取时间
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // A new formatter is built on each call. It renders the current time as month-day and
        // hour:minute:second for log lines.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * @param permissions 权限列表数组
     * @return 把权限列表格式化为字符串
     */
    public String arrayToString(String[] permissions) {
        // The result starts with a space and each permission is followed by one. For example {A,
        // B} gives " A B ", and an empty array gives a single space.
        String result = " ";
        for (String str : permissions) {
            result = result + str + " ";
        }
        return result;
    }
}
