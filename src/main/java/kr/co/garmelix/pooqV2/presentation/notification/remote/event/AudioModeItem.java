/*
 * The event notification's own storage: one preferences file holding the reserved events, the
 * active and pending ids, the blocked (dismissed) ids and the events seen.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class AudioModeItem {
    private AudioModeItem() {}

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("event_notification", Context.MODE_PRIVATE);
    }

    static Set<String> blocked(Context context) {
        return prefs(context).getStringSet("blocked", Collections.emptySet());
    }

    static void block(Context context, String eventId) {
        addTo(context, "blocked", eventId);
    }

    static void rememberEvent(Context context, String eventId) {
        addTo(context, "seen", eventId);
    }

    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static void addTo(Context context, String key, String eventId) {
        // A new set, as the one getStringSet returns must not be changed.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(key, Collections.emptySet()));
        ids.add(eventId);
        prefs(context).edit().putStringSet(key, ids).apply();
    }
}
