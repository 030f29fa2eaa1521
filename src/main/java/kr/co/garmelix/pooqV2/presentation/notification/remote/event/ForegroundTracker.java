/*
 * While the app is in the foreground, follows changes of the device clock and time zone: the
 * event alarm is set in wall-clock time, so a change re-arms it and refreshes the card.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

final class ForegroundTracker {
    private ForegroundTracker() {}

    private static Application application;

    private static final BroadcastReceiver clockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AudioModeItem.prefs(context).edit().remove("scheduledAt").apply();
            EventNotifications.refreshNotifications(context);
        }
    };

    static synchronized void start(Application app) {
        if (application != null) return;
        application = app;
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // The clock broadcasts come from the system, which reaches a receiver that is not exported.
        ContextCompat.registerReceiver(app, clockReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    static synchronized void stop() {
        if (application == null) return;
        application.unregisterReceiver(clockReceiver);
        application = null;
    }
}
