/*
 * Logs what a person does with the event card: the impression once per event and stage, and a
 * dismissal, whose event and stage ride on the delete intent's extras.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.content.Intent;
import android.util.Log;

final class EventAnalytics {
    private EventAnalytics() {}

    static void putTrackingExtras(Intent intent, AudioModeCallbacks event, LoadStatus stage, String action, String target) {
        intent.putExtra("tracking_event_id", event.id)
                .putExtra("tracking_stage", stage.type.name())
                .putExtra("tracking_action", action)
                .putExtra("tracking_target", target);
    }

    static void logDismiss(Intent intent) {
        Log.d("EventNotification", "action=" + intent.getStringExtra("tracking_action")
                + " event_id=" + intent.getStringExtra("tracking_event_id")
                + " stage=" + intent.getStringExtra("tracking_stage"));
    }

    static void logImpression(AudioModeCallbacks event, LoadStatus stage) {
        Log.d("EventNotification", "action=impression event_id=" + event.id + " stage=" + stage.type.name());
    }
}
