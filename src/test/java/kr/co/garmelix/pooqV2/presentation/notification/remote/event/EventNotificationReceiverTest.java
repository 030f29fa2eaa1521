package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.presentation.schedules.DateSelectionDialog;
import kr.co.garmelix.pooqV2.presentation.schedules.SchedulesActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import standin.backend.BackendServer;

/** Notifications: the schedule's alarm button reserves a broadcast, which is posted as the event card when the app's alarm reaches its receiver. */
@RunWith(RobolectricTestRunner.class)
public class EventNotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA);

    /** What the schedule screen does once the alarm of channel K03's broadcast (from..to minutes from now) is registered; gives the event's id. */
    private String reserve(int fromMinutes, int toMinutes) {
        long now = System.currentTimeMillis();
        String start = format.format(now + fromMinutes * 60_000L);
        String row = "{\"channelid\":\"K03\",\"channelname\":\"온새 뉴스\",\"title\":\"온새 뉴스 라이브\",\"starttime\":\""
                + start + "\",\"endtime\":\"" + format.format(now + toMinutes * 60_000L) + "\"}";
        ChannelState.reserve(app, new Gson().fromJson(row, ResponseSchedules.ResponseSchedules_ID.class));
        return "K03@" + start;
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    @Test
    public void reservedBroadcastIsPostedOnTheAlarm() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        reserve(-30, 30);
        manager.cancelAll();

        // The app's alarm, set for the broadcast's end, goes to its receiver.
        nextAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification card = shadowOf(manager).getNotification(20261109);
        assertNotNull(card);
        assertEquals("온새 뉴스 라이브", card.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("온새 뉴스에서 방송 중", card.extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * The schedule's alarm button on a coming broadcast reserves it with the backend (the row's alarm turns on, and
     * stays on when the schedule is read again) and parks it as the coming event, with the app's alarm at its start.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void alarmButtonReservesTheComingBroadcast() throws Exception {
        BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MyTeamSettingActivityTest.signIn("viewer@example.com", "viewer1234");
        ReflectionHelpers.setField(app, "introVisited", true);
        MoveActivityUtils.moveToSchedule(app);
        try (ActivityController<SchedulesActivity> screen = Robolectric.buildActivity(SchedulesActivity.class, shadowOf(app).getNextStartedActivity()).setup()) {
            // Tomorrow's last hour, still to come whatever the time now (as a person picks the date, then that hour's tab).
            screen.get().findViewById(R.id.button_week).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DateSelectionDialog dates = (DateSelectionDialog) screen.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DateSelectionDialog).reduce((a, b) -> b).get();
            ((LinearLayout) dates.requireView().findViewById(R.id.layout)).getChildAt(4).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            ((LinearLayout) screen.get().findViewById(R.id.horizontalbar)).getChildAt(23).performClick();
            RecyclerView list = screen.get().findViewById(R.id.recycler);
            View row = MyTeamSettingActivityTest.await(() -> rowOf(list, "온새 뉴스 라이브"));
            assertNotNull(row);
            String start = ((TextView) row.findViewById(R.id.text_release_date)).getText().toString().split(" ~ ")[0];
            row.findViewById(R.id.button_alarm).performClick();
            String toast = MyTeamSettingActivityTest.await(() -> ShadowToast.getTextOfLatestToast());
            assertEquals(app.getString(R.string.alarm_reservation_reg_completion), toast);

            String id = AudioModeItem.prefs(app).getString("pendingEventId", "");
            assertTrue(id, id.startsWith("K03@") && id.endsWith(" " + start));
            assertEquals(format.parse(id.substring(4)).getTime(), nextAlarm().triggerAtTime);
            assertNull(shadowOf(manager).getNotification(20261109));
        }
    }

    private static View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.text_title);
            if (text != null && title.contentEquals(text.getText())) return row;
        }
        return null;
    }

    /** Dismissing the card blocks its event; a dismiss whose expiry has passed blocks nothing. */
    @Test
    public void dismissBlocksOnlyTheActiveUnexpiredEvent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String id = reserve(-30, 30);
        Notification card = shadowOf(manager).getNotification(20261109);
        assertNotNull(card);

        app.sendBroadcast(new Intent(app, EventNotificationReceiver.class).setAction("event.DISMISS")
                .putExtra("eventId", id).putExtra("expiresAt", System.currentTimeMillis() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(manager).getNotification(20261109));

        card.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(20261109));
        assertEquals(true, AudioModeItem.blocked(app).contains(id));
    }

    /** A broadcast yet to start is parked with an alarm at its start, and no card. */
    @Test
    public void comingBroadcastWaitsForItsStart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String id = reserve(60, 120);
        assertNull(shadowOf(manager).getNotification(20261109));
        assertEquals(format.parse(id.substring(4)).getTime(), nextAlarm().triggerAtTime);
        assertEquals(id, AudioModeItem.prefs(app).getString("pendingEventId", ""));
    }

    /** Without the permission to post, nothing is posted and no alarm or job is left to fire. */
    @Test
    public void withoutPermissionNothingIsLeftArmed() {
        reserve(-30, 30);
        assertNull(shadowOf(manager).getNotification(20261109));
        assertNull(nextAlarm());
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(20261110));
    }
}
