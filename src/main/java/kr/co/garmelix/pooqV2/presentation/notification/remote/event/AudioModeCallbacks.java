/*
 * One event that the notification follows: a broadcast the user set an alarm for in the schedule
 * (EPG). Its id is the channel and start time that the alarm is registered and deleted with; the
 * card shows from startsAt and times out at expiresAt, the broadcast's end.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

final class AudioModeCallbacks {
    final String id;
    final String title;
    final String channelId;
    final String channelName;
    final long startsAt;
    final long expiresAt;

    AudioModeCallbacks(String id, String title, String channelId, String channelName, long startsAt, long expiresAt) {
        this.id = id;
        this.title = title;
        this.channelId = channelId;
        this.channelName = channelName;
        this.startsAt = startsAt;
        this.expiresAt = expiresAt;
    }
}
