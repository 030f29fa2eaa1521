package com.priterix.offline.data.datasource.download

import com.priterix.offline.data.model.download.DownloadRequestData

/**
 * Where a download request is handed for the media to be fetched.
 */
interface DownloadSink {
    fun download(streamInfo: DownloadRequestData, keySetId: ByteArray? = null)
}
