/*
 * The events the notification follows: the broadcasts the user set an alarm for in the schedule,
 * kept in AudioModeItem.prefs under "events". currentEvent is the earliest one that is neither
 * over nor blocked; update posts it (or parks it until its start) and ends the card when none is
 * left.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules;

public final class ChannelState {
    private ChannelState() {}

    /** The schedule's alarm was registered: the broadcast becomes an event to follow. */
    public static void reserve(Context context, ResponseSchedules.ResponseSchedules_ID schedule) {
        reserve(context, schedule.channelId, schedule.channelName, schedule.title, schedule.startTime, schedule.endTime);
    }

    /** The live detail's schedule pane registered the alarm of its row: the same as the schedule's. */
    public static void reserve(Context context, ResponseChannelsID.Item item) {
        reserve(context, item.channelId, item.channelName, item.title, item.starttime, item.endtime);
    }

    private static synchronized void reserve(Context context, String channelId, String channelName, String title, String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA);
            JSONArray events = without(context, idOf(channelId, startTime));
            events.put(new JSONObject()
                    .put("id", idOf(channelId, startTime))
                    .put("title", title)
                    .put("channelId", channelId)
                    .put("channelName", channelName)
                    .put("startsAt", format.parse(startTime).getTime())
                    .put("expiresAt", format.parse(endTime).getTime()));
            AudioModeItem.prefs(context).edit().putString("events", events.toString()).apply();
        } catch (JSONException | ParseException ignored) {
            // A schedule whose times don't read can't be followed.
        }
        update(context);
    }

    /** The schedule's alarm was deleted: the broadcast is no longer followed. */
    public static void release(Context context, ResponseSchedules.ResponseSchedules_ID schedule) {
        release(context, idOf(schedule.channelId, schedule.startTime));
    }

    /** The live detail's schedule pane deleted the alarm of its row: the same as the schedule's. */
    public static void release(Context context, ResponseChannelsID.Item item) {
        release(context, idOf(item.channelId, item.starttime));
    }

    private static synchronized void release(Context context, String id) {
        AudioModeItem.prefs(context).edit()
                .putString("events", without(context, id).toString()).apply();
        update(context);
    }

    /** The event's id: the channel and start time that the schedule's alarm is registered and deleted with. */
    private static String idOf(String channelId, String startTime) {
        return channelId + "@" + startTime;
    }

    static synchronized AudioModeCallbacks currentEvent(Context context, long now) {
        Set<String> blocked = AudioModeItem.blocked(context);
        AudioModeCallbacks current = null;
        JSONArray events = events(context);
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.optJSONObject(i);
            if (e == null || now >= e.optLong("expiresAt") || blocked.contains(e.optString("id"))) continue;
            if (current == null || e.optLong("startsAt") < current.startsAt) {
                current = new AudioModeCallbacks(e.optString("id"), e.optString("title"), e.optString("channelId"),
                        e.optString("channelName"), e.optLong("startsAt"), e.optLong("expiresAt"));
            }
        }
        return current;
    }

    static void update(Context context) {
        long now = System.currentTimeMillis();
        AudioModeCallbacks event = currentEvent(context, now);
        if (event == null) {
            EventNotifications.endEvent(context, "no_event");
            return;
        }
        EventNotifications.postEventNotification(context, event, MenuType.currentStage(event, now), now);
    }

    private static JSONArray events(Context context) {
        try {
            return new JSONArray(AudioModeItem.prefs(context).getString("events", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static JSONArray without(Context context, String id) {
        JSONArray kept = new JSONArray();
        JSONArray events = events(context);
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.optJSONObject(i);
            if (e != null && !id.equals(e.optString("id"))) kept.put(e);
        }
        return kept;
    }
}
