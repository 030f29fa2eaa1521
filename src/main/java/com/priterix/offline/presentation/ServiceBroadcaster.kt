/*
 * Sends three service-level local broadcasts (network lost, download complete and storage full),
 * each reaching only receivers in the same process.
 */
package com.priterix.offline.presentation

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ServiceBroadcaster {
    fun notifyNetworkLost(context: Context) {
        // Network loss and storage full carry no extras, so the action alone is the signal.
        val intent = Intent("com.priterix.offline.service.paused.network.lost")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun notifyDownloadComplete(
        context: Context,
        contentType: String,
        contentId: String,
        quality: String,
    ) {
        // Only completion carries extras: content type, content ID and quality as strings,
        // identifying what finished.
        val intent =
            Intent("com.priterix.offline.service.complete").apply {
                putExtra("KEY_DOWNLOAD_CONTENT_TYPE", contentType)
                putExtra("KEY_DOWNLOAD_CONTENT_ID", contentId)
                putExtra("KEY_DOWNLOAD_QUALITY", quality)
            }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun notifyStorageFull(context: Context) {
        val intent = Intent("com.priterix.offline.service.action.STORAGE_SIZE_NOT_ENOUGH")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
