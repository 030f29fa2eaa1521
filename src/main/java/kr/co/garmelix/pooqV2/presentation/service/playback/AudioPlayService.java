/*
 * Runs as a started service that cannot be bound and whose only work is moving itself to the
 * foreground. Its notification shows the title from the start intent and the player_audio_playing
 * string. Each onStartCommand reads the title, then builds the notification with whichever API the
 * running Android version offers. If the intent is null, the exception it causes is caught and no
 * notification is shown.
 */
package kr.co.garmelix.pooqV2.presentation.service.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.notification.NotificationHelper;

import lib.app.common.util.log.LogTagHelper;

public class AudioPlayService extends Service {

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(AudioPlayService.class);
    /**
     * Set by readTitle on each start and read when the notification is built. It is null if the
     * intent carries no "title" extra.
     */
    private String title;

    private void readTitle(Intent intent) {
        title = intent.getStringExtra("title");
    }

    private void showForegroundNotification() {
        // On API 10 and lower, no notification is built and the service is not moved to the
        // foreground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) return;

        Notification notification = null;

        // API 11 to 15 use setLatestEventInfo, looked up by reflection because newer SDKs lack it.
        // Any failure is only logged, and the notification that carries just the icon is still
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification();
            notification.icon = R.drawable.ic_status_bar;
            // Legacy notification API, called by reflection
            try {
                Method m = notification.getClass().getMethod("setLatestEventInfo",
                        Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
                m.invoke(notification, this, title, getText(R.string.player_audio_playing), null);
            } catch (NoSuchMethodException e) {
                Log.w(TAG, "Method not found", e);
            } catch (IllegalAccessException e) {
                Log.w(TAG, "Method not found", e);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Method not found", e);
            } catch (InvocationTargetException e) {
                Log.w(TAG, "Method not found", e);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // API 26 and up get the notification from NotificationHelper, with the same title and
            // text.
            NotificationHelper notificationHelper = new NotificationHelper(this);

            notification = notificationHelper.buildNotification(title,getString(R.string.player_audio_playing)).build();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // API 16 to 25 build the notification directly, with a null content intent.
            notification = new Notification.Builder(this)
                    .setContentIntent(null)
                    .setSmallIcon(R.drawable.ic_status_bar)
                    .setContentTitle(title)
                    .setContentText(getText(R.string.player_audio_playing))
                    .build();
        }

        if (notification != null) {
            try {
                // Uses notification id 1. A failure here is only printed.
                startForeground(1, notification);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            readTitle(intent);
            showForegroundNotification();
        } catch (Exception e) {
        }
        // START_STICKY lets the system recreate the service after it is killed. Such a restart may
        // deliver a null intent, which the catch above absorbs.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
