/*
 * Sets the launcher-icon badge count through a handset-specific strategy. The static block picks
 * that strategy once, when the class loads, by matching Build.MANUFACTURER. Callers get an
 * instance from from(context), which only wraps the context. Every setBadgeNumber call then goes
 * to the one static strategy that all instances share. Most strategies hand off to a per-brand
 * helper class. The Xiaomi strategy instead sets a count on the chat notifier's current
 * notification by reflection, after a delay, and reposts it. Manufacturers with no match get a
 * strategy that does nothing.
 */
package com.wb.sc.badgenumberlibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.hyphenate.easeui.EaseUI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


public class BadgeNumberManager {

    /**
     * Strategy contract; it receives the context stored by the wrapper instance, not one captured
     * at class-load time.
     */
    interface Impl {
        void setBadgeNumber(Context context, int number);
    }

    private Context mContext;
    /**
     * Written only by the static block below, so the choice stays fixed for the life of the
     * process.
     */
    private static Impl IMPL;
    static {

        // Each test is case-insensitive and the first match wins; for example "samsung" and "LG"
        // both select ImplSumsung.
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer.equalsIgnoreCase(MobileBrand.HUAWEI)) {
            IMPL = new ImplHuaWei();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.XIAOMI)) {
            IMPL = new ImplXiaoMi();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.VIVO)) {
            IMPL = new ImplVIVO();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.OPPO)) {
            IMPL = new ImplOPPO();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.SAMSUNG) || manufacturer.equalsIgnoreCase(MobileBrand.LG)) {
            IMPL = new ImplSumsung();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.HTC)) {
            IMPL = new ImplHTC();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.NOVA)) {
            IMPL = new ImplNova();

        } else if (manufacturer.equalsIgnoreCase(MobileBrand.SONY)) {
            IMPL = new ImplSony();

        } else {
            // Reached by every manufacturer without a branch, including ones that have a
            // MobileBrand constant such as ZTE, Meizu or Lenovo.
            IMPL = new ImplBase();
        }
    }

    private BadgeNumberManager(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a new wrapper on every call; nothing is cached, and all wrappers share the static
     * strategy.
     */
    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        IMPL.setBadgeNumber(mContext, number);
    }

    /**
     * Does nothing, so on unmatched devices badge updates are dropped without any error.
     */
    static class ImplBase implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) { }
    }

    static class ImplSony implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerSony.setBadgeNumber(context, number);
        }
    }

    static class ImplNova implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerNova.setBadgeNumber(context, number);
        }
    }

    static class ImplHTC implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerHTC.setBadgeNumber(context, number);
        }
    }


    static class ImplSumsung implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerSumsung.setBadgeNumber(context, number);
        }
    }

    static class ImplOPPO implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerOPPO.setBadgeNumber(context, number);
        }
    }

    static class ImplVIVO implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerVIVO.setBadgeNumber(context, number);
        }
    }

    static class ImplXiaoMi implements Impl {
        @Override
        public void setBadgeNumber(final Context context, final int number) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // from a thread that has one, such as the main thread; the work runs 550 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // MIUI keeps the badge count on the notification's hidden "extraNotification" object
                        Notification notification =EaseUI.getInstance().getNotifier().getNotification();
                        Notification noti =EaseUI.getInstance().getNotifier().getNotification();
                        // If neither fetch yields a notification, nothing is posted or cancelled.
                        if (notification!=null){
                            Field field = notification.getClass().getDeclaredField("extraNotification");
                            Object extraNotification = field.get(notification);
                            // A missing field or method on a given device throws here, and that
                            // lands in the catch below.
                            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                            method.invoke(extraNotification, number);
                            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // A nonzero count reposts under id 1000, replacing any earlier
                            // notification with that id; zero cancels id 1000 instead of posting.
                            if(number != 0) {
                                mNotificationManager.notify(1000, notification);
                            } else {
                                mNotificationManager.cancel(1000);
                            }
                        }else if(noti!=null){
                            Field field = noti.getClass().getDeclaredField("extraNotification");
                            Object extraNotification = field.get(noti);
                            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                            method.invoke(extraNotification, number);
                            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            if(number != 0) {
                                mNotificationManager.notify(1000, noti);
                            } else {
                                mNotificationManager.cancel(1000);
                            }
                        }


                    } catch (Exception e) {
                        // Every exception is logged and swallowed, and the work is asynchronous,
                        // so the caller never learns the badge failed.
                        e.printStackTrace();
                        Log.e("Xiaomi Badge error", "set Badge failed");
                    }
                }
            }, 550);
        }
    }

    static class ImplHuaWei implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            BadgeNumberManagerHuaWei.setBadgeNumber(context, number);
        }
    }

}
