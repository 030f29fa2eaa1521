/*
 * Creates a low-importance notification channel in its constructor and builds notifications that
 * post to it. One builder makes a titled message with body text. The other makes a download
 * notification whose text is the item name followed by a localized string. The NotificationManager
 * is fetched from the system on first use and cached.
 */
package kr.co.garmelix.pooqV2.presentation.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import kr.co.garmelix.pooqV2.R;

/**
 * NotificationChannel and the Notification.Builder constructor that takes a channel id both
 * require API 26, the level this targets.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);

        // Both builders use this same channel id, so constructing the helper must come before
        // their notifications are posted; content shows publicly on the lock screen and no
        // launcher badge appears.
        NotificationChannel channel = new NotificationChannel("pooq",
                "Background mode",
                NotificationManager.IMPORTANCE_LOW);
        channel.setLightColor(getColor(R.color.colorPrimary));
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setShowBadge(false);
        getNotificationManager().createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        return notificationManager;
    }

    private int getSmallIconRes(){
        return R.drawable.ic_status_bar;
    }

    public Notification.Builder buildNotification(String title, String body){
        // With a null content intent, tapping the notification launches nothing.
        return new Notification.Builder(getApplicationContext(), "pooq")
                .setContentIntent(null)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIconRes());
    }

    public Notification.Builder buildDownloadNotification(String downName){
        // Download notifications carry no title, only the name with the download string appended.
        return new Notification.Builder(getApplicationContext(), "pooq")
                .setContentText(downName + getString(R.string.download))
                .setSmallIcon(getSmallIconRes());
    }
}
