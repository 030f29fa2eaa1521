/*
 * Keeps one event notification (id 20261109) current by combining an alarm at the next start or
 * stage end, a periodic job and a refresh loop that runs while activities are in the foreground.
 * The alarm, the job and the loop all reach refreshNotifications, which delegates to
 * ChannelState.update. postEventNotification either parks an event as pending with an alarm at its
 * start, or posts or updates the card with an alarm at the stage end. State shared across calls
 * lives in AudioModeItem.prefs under activeEventId, activeStage, pendingEventId and scheduledAt.
 * Methods that change the notification and those keys are synchronized on the class.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kr.co.garmelix.pooqV2.R;

public abstract class EventNotifications {

    /**
     * The foreground refresh loop and the background timeout are posted to and removed from this
     * one handler, so removeCallbacks always finds them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static Handler getHandler() {
        return mainHandler;
    }

    /**
     * Set by the first register call, so later calls return before repeating the migrations or
     * adding a second set of lifecycle callbacks.
     */
    private static boolean initialized = false;

    /**
     * Removes the card, the periodic job and the pending alarm, then clears scheduledAt so the
     * next scheduleAlarm is not skipped. The alarm cancel matches because createUpdateIntent
     * rebuilds an equal PendingIntent.
     */
    public static synchronized void cancelAll(Context context) {
        context.getSystemService(NotificationManager.class).cancel(20261109);
        context.getSystemService(JobScheduler.class).cancel(20261110);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        alarmManager.cancel(createUpdateIntent(context));
        AudioModeItem.prefs(context).edit().remove("scheduledAt").apply();
    }

    static synchronized void endEvent(Context context, String reason) {
        // Falls back to the pending id when no event is active, so a parked event is also logged
        // when it ends.
        String eventId = AudioModeItem.prefs(context).getString(
                "activeEventId",
                AudioModeItem.prefs(context).getString("pendingEventId", "")
        );
        if (!eventId.isEmpty()) {
            Log.d("EventNotification", "event_id=" + eventId + " end_reason=" + reason);
        }
        cancelAll(context);
        AudioModeItem.prefs(context).edit()
                .remove("activeEventId")
                .remove("activeStage")
                .remove("pendingEventId")
                .apply();
    }

    public static void register(Application application) {
        if (initialized) return;
        initialized = true;
        // One-time removal of the previous local notification setup
        if (!AudioModeItem.prefs(application).getBoolean("legacyCleaned", false)) {
            application.getSharedPreferences("event_local_notification", Context.MODE_PRIVATE)
                    .edit().clear().apply();
            NotificationManager manager = application.getSystemService(NotificationManager.class);
            manager.cancel(20_261_111);
            manager.deleteNotificationChannel("event_heads_up_preview");
            cancelAll(application);
            AudioModeItem.prefs(application).edit().putBoolean("legacyCleaned", true).apply();
        }
        // One-time migration of dismissed events into the blocked set
        if (!AudioModeItem.prefs(application).getBoolean("iosPolicyMigrated", false)) {
            cancelAll(application);
            // Copied into a new set because the set returned by getStringSet must not be modified,
            // and so the values survive AudioModeItem.clear.
            Set<String> recentlyHidden = new HashSet<>(AudioModeItem.prefs(application).getStringSet("dismissed", Collections.emptySet()));
            AudioModeItem.clear(application);
            AudioModeItem.prefs(application).edit()
                    .putStringSet("blocked", recentlyHidden)
                    .remove("reserved")
                    .putBoolean("iosPolicyMigrated", true)
                    .apply();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities started but not yet stopped; wasStarted records whether
            // ForegroundTracker is running.
            private int activityCount;
            private boolean wasStarted;
            // Refreshes the notification while in the foreground, rescheduling itself until the next transition
            private final Runnable refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshNotifications(application);
                    long now = System.currentTimeMillis();
                    AudioModeCallbacks event = ChannelState.currentEvent(application, now);
                    // With no current event the loop ends and only restarts on the next resume.
                    if (event == null) return;
                    LoadStatus stage = MenuType.currentStage(event, now);
                    long nextTransition = stage == null ? event.startsAt : stage.endsAt;
                    // The delay is clamped to between 250 ms and 60 s. For example, a transition
                    // 5000 ms away waits 5000 ms, one 2 minutes away waits 60000 ms, and one
                    // already past waits 250 ms.
                    long delay = Math.min(60_000L, Math.max(250L, nextTransition - now));
                    getHandler().postDelayed(this, delay);
                }
            };
            private final Runnable backgroundTimeoutTask = this::onBackgroundTimeout;

            private void onBackgroundTimeout() {
                // Acts only if no activity started during the 300 ms wait, so switching between
                // activities does not stop the tracker.
                if (activityCount == 0) {
                    wasStarted = false;
                    getHandler().removeCallbacks(refreshTask);
                    ForegroundTracker.stop();
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) { getHandler().removeCallbacks(refreshTask); }
            @Override public void onActivityResumed(Activity activity) {
                // Clears scheduledAt and restarts the loop immediately. Removing the task first
                // keeps a single chain of refreshTask on the handler.
                AudioModeItem.prefs(application).edit().remove("scheduledAt").apply();
                getHandler().removeCallbacks(refreshTask);
                getHandler().post(refreshTask);
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityStarted(Activity activity) {
                getHandler().removeCallbacks(backgroundTimeoutTask);
                activityCount++;
                if (!wasStarted) {
                    wasStarted = true;
                    ForegroundTracker.start(application);
                }
            }
            @Override public void onActivityStopped(Activity activity) {
                activityCount--;
                // The delay gives a following activity time to start; onActivityStarted cancels
                // the timeout if one does.
                if (activityCount == 0) getHandler().postDelayed(backgroundTimeoutTask, 300L);
            }
        });
    }

    static boolean isNotificationShown(Context context) {
        // Only this app's notifications are returned, so matching on the id alone is enough.
        for (StatusBarNotification notification : context.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (notification.getId() == 20261109) return true;
        }
        return false;
    }

    public static void refreshNotifications(Context context) { ChannelState.update(context); }

    static synchronized void postEventNotification(
            Context context,
            AudioModeCallbacks event,
            LoadStatus stage,
            long now
    ) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating the channel first guarantees that getNotificationChannel below is not null.
        // Recreating an existing channel keeps any importance the user has changed.
        manager.createNotificationChannel(new NotificationChannel(
                "event_program_v1",
                context.getString(R.string.event_channel_name),
                NotificationManager.IMPORTANCE_HIGH
        ));
        if (!manager.areNotificationsEnabled()
                || manager.getNotificationChannel("event_program_v1").getImportance()
                == NotificationManager.IMPORTANCE_NONE
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED)) {
            // Disabled notifications, a muted channel or a missing permission on API 33 and above
            // tear everything down, so no alarm or job keeps firing.
            cancelAll(context);
            return;
        }
        // The periodic job is a fallback that refreshes even if the exact alarm is lost.
        scheduleJob(context);
        // No stage yet: keep the event pending and wake up when it starts
        if (stage == null) {
            manager.cancel(20261109);
            // The alarm at the start time makes the receiver refresh exactly when the first stage
            // begins.
            scheduleAlarm(context, event.startsAt);
            AudioModeItem.rememberEvent(context, event.id);
            AudioModeItem.prefs(context).edit()
                    .putString("pendingEventId", event.id)
                    .remove("activeEventId")
                    .remove("activeStage").apply();
            return;
        }
        // Waking at the stage end lets the next refresh move to the following stage.
        scheduleAlarm(context, stage.endsAt);
        String eventBody = AudioModeHandlers.contentText(context, event, stage);
        PendingIntent openApp = AiStreamingActions.contentIntent(context, event, stage, 20261109);
        PendingIntent openEpg = AiStreamingActions.actionIntent(context, event, stage, 20261109);
        long expiresAt = event.expiresAt;
        String activeEventId = AudioModeItem.prefs(context).getString("activeEventId", "");
        // newCard and stageChanged are used only in the impression log. The stored stage defaults
        // to the current one, so no stored stage means unchanged: stored "A" with current "B"
        // gives true, and nothing stored gives false.
        boolean newCard = !event.id.equals(activeEventId) || !isNotificationShown(context);
        String stageName = stage.type.name();
        boolean stageChanged = !stageName.equals(AudioModeItem.prefs(context).getString("activeStage", stageName));
        if (!event.id.equals(activeEventId)) {
            // Cancelling first makes a different event's card a fresh post, so it alerts even
            // though setOnlyAlertOnce silences updates to the same id.
            manager.cancel(20261109);
        }
        Intent deleteIntent = new Intent(context, EventNotificationReceiver.class)
                .setAction("event.DISMISS")
                .putExtra("eventId", event.id)
                .putExtra("expiresAt", expiresAt);
        EventAnalytics.putTrackingExtras(deleteIntent, event, stage, "dismiss", null);
        Notification.Builder builder = new Notification.Builder(context, "event_program_v1")
                .setSmallIcon(R.drawable.event_notification_icon)
                .setContentTitle(event.title)
                .setContentText(eventBody)
                .setContentIntent(openApp)
                .setStyle(new Notification.DecoratedCustomViewStyle())
                .setCustomContentView(AudioModeHandlers.collapsedView(context, event, eventBody))
                .setCustomBigContentView(AudioModeHandlers.expandedView(context, event, stage, false, openEpg, now))
                .setCustomHeadsUpContentView(AudioModeHandlers.expandedView(context, event, stage, true, openEpg, now))
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setTimeoutAfter(expiresAt - now)
                .setDeleteIntent(PendingIntent.getBroadcast(
                        context, 20261109, deleteIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                ));
        try {
            manager.notify(20261109, builder.build());
            // The active keys are written only after notify succeeds, so a failed post leaves the
            // earlier state in place.
            AudioModeItem.rememberEvent(context, event.id);
            AudioModeItem.prefs(context).edit()
                    .putString("activeEventId", event.id)
                    .putString("activeStage", stageName)
                    .remove("pendingEventId").apply();
            String stageKey = "stage:" + event.id + ":" + stage.type.name();
            // Each event and stage pair is logged once, keyed per event so a later event logs
            // again.
            if (!AudioModeItem.prefs(context).getBoolean(stageKey, false)) {
                Log.d("EventNotification", "event_id=" + event.id + " stage=" + stageName);
                AudioModeItem.prefs(context).edit().putBoolean(stageKey, true).apply();
            }
            String impressionKey = "stage:" + event.id + ":" + stageName + ":imp";
            // The impression is reported at most once per event and stage, however often the card
            // is refreshed.
            if (!AudioModeItem.prefs(context).getBoolean(impressionKey, false)) {
                AudioModeItem.prefs(context).edit().putBoolean(impressionKey, true).apply();
                EventAnalytics.logImpression(event, stage);
                Log.d("EventNotification", "impression event_id=" + event.id
                        + " stage=" + stageName
                        + " newCard=" + newCard
                        + " stageChanged=" + stageChanged);
            }
            Log.d("EventNotification", stage.type + " progress=" + stage.progress
                    + "/1000");
        } catch (SecurityException exception) {
            // A refused post is treated like disabled notifications.
            cancelAll(context);
        }
    }

    private static void scheduleAlarm(Context context, long triggerAt) {
        // Repeated refreshes that compute the same trigger time do not re-register the alarm.
        if (AudioModeItem.prefs(context).getLong("scheduledAt", 0L) == triggerAt) return;
        // setAndAllowWhileIdle can fire during Doze; RTC_WAKEUP compares triggerAt against
        // wall-clock milliseconds.
        context.getSystemService(AlarmManager.class).setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                createUpdateIntent(context)
        );
        AudioModeItem.prefs(context).edit().putLong("scheduledAt", triggerAt).apply();
    }

    private static void scheduleJob(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        ComponentName component = new ComponentName(context, EventNotificationJob.class);
        JobInfo pending = scheduler.getPendingJob(20261110);
        // Leaves an existing job alone so each refresh does not reset its period. 15 minutes is
        // the platform's minimum periodic interval.
        if (pending != null && component.equals(pending.getService())) return;
        scheduler.schedule(new JobInfo.Builder(20261110, component)
                .setPeriodic(15 * 60 * 1000L)
                .setPersisted(true)
                .build());
    }

    private static PendingIntent createUpdateIntent(Context context) {
        // Builds the same PendingIntent on every call, so scheduling replaces the earlier alarm
        // and cancelAll can remove it.
        return PendingIntent.getBroadcast(
                context,
                20261109,
                new Intent(context, EventNotificationReceiver.class).setAction("event.UPDATE"),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
