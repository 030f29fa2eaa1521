/*
 * Handles broadcasts sent to the event notification. A dismiss blocks the event only when
 * OptionSource.isActiveEvent accepts its id and expiry against the stored active id and the
 * current time. Every broadcast, whether a dismiss or the alarm's update, then clears the recorded
 * alarm time and re-evaluates the notification through ChannelState.update.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EventNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("event.DISMISS".equals(intent.getAction())) {
            String eventId = intent.getStringExtra("eventId");
            // The id and expiry come from extras that postEventNotification put on the delete
            // intent; a missing expiry reads as 0.
            if (OptionSource.isActiveEvent(
                    eventId,
                    AudioModeItem.prefs(context).getString("activeEventId", ""),
                    intent.getLongExtra("expiresAt", 0L),
                    System.currentTimeMillis())
            ) {
                boolean wasBlocked = AudioModeItem.blocked(context).contains(eventId);
                AudioModeItem.block(context, eventId);
                // Report the dismissal only the first time the event gets blocked
                if (!wasBlocked) EventAnalytics.logDismiss(intent);
            }
        }
        // scheduleAlarm skips re-arming when the stored time equals the new trigger, so this must
        // be cleared first or a refresh targeting the same instant would leave no alarm pending.
        AudioModeItem.prefs(context).edit().remove("scheduledAt").apply();
        ChannelState.update(context);
    }
}
