/*
 * Turns Media3 download states into in-process local broadcasts, each an action string plus a
 * percent extra and a message extra; receivers must register for the same literal action strings,
 * which are private here.
 */
package com.priterix.offline.presentation

import android.content.Context
import android.content.Intent
import androidx.annotation.OptIn
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download

@OptIn(UnstableApi::class)
class DownloadBroadcaster {
    private fun sendBroadcastMessage(
        context: Context,
        action: String,
        percentDownloaded: Int,
        msg: String,
    ) {
        val intent =
            Intent(action).apply {
                putExtra("KEY_DOWNLOAD_PERCENT", percentDownloaded)
                // Every caller in this class passes an empty message.
                putExtra("KEY_DOWNLOAD_MSG", msg)
            }
        LocalBroadcastManager
            .getInstance(context)
            .sendBroadcast(intent)
    }

    fun notifyDownloadState(context: Context, download: Download) {
        when (download.state) {
            Download.STATE_QUEUED, Download.STATE_DOWNLOADING -> {
                // percentDownloaded is a float truncated toward zero, so 42.9 becomes 42, and an
                // unknown percentage (C.PERCENTAGE_UNSET) passes through as -1; queued and
                // downloading share one action.
                sendBroadcastMessage(context, ACTION_DOWNLOADING, download.percentDownloaded.toInt(), "")
            }
            Download.STATE_STOPPED -> {
                // Stopped and failed send the same action with 0 percent, so a receiver cannot
                // tell them apart.
                sendBroadcastMessage(context, ACTION_DOWNLOAD_FAIL_FROM_HTTP, 0, "")
            }
            Download.STATE_REMOVING -> {
                // Removal is reported as a user cancel and keeps the current percentage.
                sendBroadcastMessage(context, ACTION_DOWNLOAD_SUSPENDED_USER_CANCEL, download.percentDownloaded.toInt(), "")
            }
            Download.STATE_FAILED -> {
                sendBroadcastMessage(context, ACTION_DOWNLOAD_FAIL_FROM_HTTP, 0, "")
            }
            Download.STATE_COMPLETED -> {
                // Completion always reports 100, whatever the download's own percentage field
                // holds.
                sendBroadcastMessage(context, ACTION_DOWNLOAD_COMPLETE, 100, "")
            }
            // Restarting sends nothing.
            Download.STATE_RESTARTING -> {}
        }
    }

    fun notifyNetworkFailure(context: Context) {
        sendBroadcastMessage(context, ACTION_DOWNLOAD_FAIL_MOBILE_NETWORK, 0, "")
    }

    fun notifyDownloadCleared(context: Context) {
        sendBroadcastMessage(context, ACTION_DOWNLOAD_CLEAR, 0, "")
    }

    companion object {
        private const val ACTION_DOWNLOADING = "kr.co.pooq.garmelix.pooqV2.download.downloading"
        private const val ACTION_DOWNLOAD_COMPLETE = "kr.co.pooq.garmelix.pooqV2.download.complete"
        private const val ACTION_DOWNLOAD_FAIL_FROM_HTTP = "kr.co.pooq.garmelix.pooqV2.download.fail.http"
        private const val ACTION_DOWNLOAD_SUSPENDED_USER_CANCEL = "kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel"
        private const val ACTION_DOWNLOAD_FAIL_MOBILE_NETWORK = "kr.co.pooq.garmelix.pooqV2.download.fail.network"
        private const val ACTION_DOWNLOAD_CLEAR = "kr.co.pooq.garmelix.pooqV2.download.clear"
    }
}
