package com.priterix.offline.service

import androidx.media3.exoplayer.offline.Download

/**
 * Download states as the download service reads them.
 */
object DownloadStateUtils {
    /**
     * A completed or failed download does not change any more.
     */
    fun isTerminal(state: Int): Boolean = state == Download.STATE_COMPLETED || state == Download.STATE_FAILED
}
