/*
 * Periodic job entry point that runs the event notification refresh synchronously inside
 * onStartJob and reports no work left running, so the system never holds or reschedules a run.
 */
package kr.co.garmelix.pooqV2.presentation.notification.remote.event;

import android.app.job.JobParameters;
import android.app.job.JobService;

public final class EventNotificationJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters parameters) {
        EventNotifications.refreshNotifications(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        return false;
    }
}
