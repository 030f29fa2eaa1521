/*
 * The intents of the event card: a tap opens the event's live channel, and its action opens the
 * schedule (EPG), each through the app's own deep link, which the launcher hands to the home.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class AiStreamingActions {
    private AiStreamingActions() {}

    static PendingIntent contentIntent(Context context, AudioModeCallbacks event, LoadStatus stage, int requestCode) {
        return open(context, Uri.parse("captvpooq://live").buildUpon().appendQueryParameter("channelid", event.channelId).build(),
                event, stage, "open", requestCode);
    }

    static PendingIntent actionIntent(Context context, AudioModeCallbacks event, LoadStatus stage, int requestCode) {
        return open(context, Uri.parse("captvpooq://schedule"), event, stage, "epg", requestCode + 1);
    }

    private static PendingIntent open(Context context, Uri link, AudioModeCallbacks event, LoadStatus stage, String action, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EventAnalytics.putTrackingExtras(intent, event, stage, action, link.toString());
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
