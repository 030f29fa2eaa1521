/*
 * The texts and views of the event card: the channel and how long the broadcast has left, the
 * collapsed view with the title and text, and the expanded view that adds the progress of the
 * stage and the schedule (EPG) button.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import kr.co.garmelix.pooqV2.R;

final class AudioModeHandlers {
    private AudioModeHandlers() {}

    static String contentText(Context context, AudioModeCallbacks event, LoadStatus stage) {
        return context.getString(R.string.event_notification_on_air, event.channelName);
    }

    static RemoteViews collapsedView(Context context, AudioModeCallbacks event, String body) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.event_notification_collapsed);
        views.setTextViewText(R.id.event_notification_title, event.title);
        views.setTextViewText(R.id.event_notification_text, body);
        return views;
    }

    static RemoteViews expandedView(Context context, AudioModeCallbacks event, LoadStatus stage, boolean headsUp,
                                    PendingIntent openEpg, long now) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.event_notification_expanded);
        views.setTextViewText(R.id.event_notification_title, event.title);
        views.setTextViewText(R.id.event_notification_text, contentText(context, event, stage));
        long minutesLeft = Math.max(0L, (stage.endsAt - now + 59_999L) / 60_000L);
        views.setTextViewText(R.id.event_notification_time_left,
                context.getString(R.string.event_notification_minutes_left, minutesLeft));
        views.setProgressBar(R.id.event_notification_progress, 1000, stage.progress, false);
        // The heads-up card is kept short: no progress row.
        views.setViewVisibility(R.id.event_notification_progress, headsUp ? View.GONE : View.VISIBLE);
        views.setOnClickPendingIntent(R.id.event_notification_epg, openEpg);
        return views;
    }
}
