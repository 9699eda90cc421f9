package com.wb.sc.util.notifyutil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the app's status-bar notifications. {@link #init(Context)} is called once from the
 * Application and keeps it in {@link #context}, which callers also use to
 * build their intents. A notification is built with {@link #buildSimple} and posted with
 * {@link SimpleBuilder#show()}; {@link SimpleBuilder#setHeadup()} makes it pop up over the screen.
 * From Android O on, notifications go through two channels created here: a normal one and a
 * high-importance one for heads-up notifications.
 */
public class NotifyUtil {

    static final String CHANNEL_DEFAULT = "notify_default";
    static final String CHANNEL_HEADUP = "notify_headup";

    public static Context context;

    private NotifyUtil() {
    }

    /**
     * Must run before buildSimple, which hands this context to every builder.
     */
    public static void init(Context appContext) {
        context = appContext;
        createChannels(context);
    }

    /**
     * A notification with one line of title and one of text that opens contentIntent when tapped
     * and then goes away.
     *
     * @param id        notification id; posting again with the same id replaces the old one
     * @param smallIcon drawable resource of the status-bar icon
     */
    public static SimpleBuilder buildSimple(int id, int smallIcon, CharSequence title, CharSequence text,
                                            PendingIntent contentIntent) {
        return new SimpleBuilder(context, id, smallIcon, title, text, contentIntent);
    }

    private static void createChannels(Context context) {
        // Channels exist only from Android O on; before that the builder's channel id is not used
        // and the priority decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel normal = new NotificationChannel(CHANNEL_DEFAULT, "通知",
                NotificationManager.IMPORTANCE_DEFAULT);
        NotificationChannel headup = new NotificationChannel(CHANNEL_HEADUP, "重要通知",
                NotificationManager.IMPORTANCE_HIGH);
        headup.enableVibration(true);
        // Creating a channel whose id already exists keeps the importance the system has for it,
        // so a changed importance here does not reach an installed app.
        manager.createNotificationChannel(normal);
        manager.createNotificationChannel(headup);
    }

    /** A notification being set up; {@link #show()} posts it. */
    public static class SimpleBuilder {

        private final Context context;
        private final int id;
        private final NotificationCompat.Builder builder;

        SimpleBuilder(Context context, int id, int smallIcon, CharSequence title, CharSequence text,
                      PendingIntent contentIntent) {
            this.context = context;
            this.id = id;
            // Every notification starts on the normal channel; setHeadup moves it to the other
            // one.
            this.builder = new NotificationCompat.Builder(context, CHANNEL_DEFAULT)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(title)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        /** Shows the notification as a heads-up pop-up, with sound and vibration. */
        public SimpleBuilder setHeadup() {
            // High priority makes it pop up before Android O, and the high-importance channel does
            // so from O on; DEFAULT_ALL adds the default sound, vibration and lights.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setChannelId(CHANNEL_HEADUP);
            return this;
        }

        /** Posts the notification under its id. */
        public void show() {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Calling show() again reposts the notification under the same id.
            manager.notify(id, builder.build());
        }
    }
}
