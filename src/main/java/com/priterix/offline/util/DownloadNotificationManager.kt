/*
 * Builds the system notifications for offline downloads with Media3's DownloadNotificationHelper,
 * and each notification opens DownloadContentsActivity. Completed and failed notifications are
 * posted right away through NotificationUtil under the caller's notificationId. The progress
 * notification is returned without being posted, so the caller decides how to show it. buildIntent
 * supplies the shared launch intent, and getDownloadStatusPrefix supplies the progress title
 * prefix.
 */
package com.priterix.offline.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import com.priterix.DrawableIds
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.definition.DownloadState
import com.priterix.utils.DownloadHelper2
import kr.co.garmelix.pooqV2.presentation.download.DownloadContentsActivity

class DownloadNotificationManager {

    companion object {
        private const val TAG = "DownloadNotificationManager"
    }

    /**
     * No caller here overrides type or error, so every intent carries "type" = 100 and
     * "NETWORK_ERROR" = false. CLEAR_TOP with SINGLE_TOP brings an existing
     * DownloadContentsActivity to the front instead of stacking another copy.
     */
    private fun buildIntent(
        context: Context,
        target: Class<*>,
        type: Int = 100,
        error: Boolean = false
    ): Intent {
        return Intent(context, target).apply {
            val bundle = Bundle().apply {
                putInt("type", type)
                putBoolean("NETWORK_ERROR", error)
            }
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    /**
     * Only the first download is checked, and an empty list gives an empty prefix. For example, a
     * first download in STATE_DOWNLOADING yields its content name plus a trailing space, while a
     * completed or failed one yields nothing.
     */
    private fun getDownloadStatusPrefix(downloads: List<Download>): String {
        val firstDownload = downloads.firstOrNull() ?: return ""

        return when (DownloadState.fromStateValue(firstDownload.state)) {
            DownloadState.STATE_QUEUED,
            DownloadState.STATE_DOWNLOADING,
            DownloadState.STATE_RESTARTING -> "${DownloadHelper2.getContentName(firstDownload)} "

            else -> ""
        }
    }

    fun showCompletedNotification(context: Context, downloadId: String, notificationId: Int) {

        Logger.debug(TAG, "createCompletedNotification")

        val intent = buildIntent(
            context = context,
            target = DownloadContentsActivity::class.java
        )
        // The downloadId is passed to DownloadNotificationHelper as its notification channel id.
        val notification = DownloadNotificationHelper(context.applicationContext, downloadId)
            .buildDownloadCompletedNotification(
                context.applicationContext,
                DrawableIds.ic_media_small,
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                ),
                ""
            )

        // Posting again with the same notificationId replaces the notification already shown under
        // that id.
        NotificationUtil.setNotification(
            context,
            notificationId,
            notification
        )
    }


    fun showErrorNotification(context: Context, downloadId: String, notificationId: Int) {

        Logger.debug(TAG, "createErrorNotification")

        val intent = buildIntent(
            context = context,
            target = DownloadContentsActivity::class.java
        )

        val notification = DownloadNotificationHelper(context.applicationContext, downloadId)
            .buildDownloadFailedNotification(
                context.applicationContext,
                DrawableIds.ic_media_small,
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                ),
                ""
            )

        NotificationUtil.setNotification(
            context,
            notificationId,
            notification
        )
    }

    fun createProgressNotification(
        context: Context,
        downloadId: String,
        downloads: List<Download>,
        notificationId: Int
    ): Notification {
        val intent = buildIntent(
            context = context,
            target = DownloadContentsActivity::class.java
        )

        val prefix = getDownloadStatusPrefix(downloads)

        // A null content intent is passed here because the activity intent is attached to the
        // built notification below.
        val notification = DownloadNotificationHelper(context.applicationContext, downloadId)
            .buildProgressNotification(
                context.applicationContext,
                DrawableIds.ic_media_small,
                null,
                "$prefix 받는 중",
                downloads,
                notificationId
            )

        // All three notifications use request code 0 and an intent that differs only in extras.
        // PendingIntent.getActivity treats such intents as equal, so they share one PendingIntent.
        notification.contentIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )

        return notification
    }

}
