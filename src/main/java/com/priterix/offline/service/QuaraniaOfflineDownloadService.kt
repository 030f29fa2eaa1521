package com.priterix.offline.service

import android.app.Notification
import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Scheduler
import com.priterix.StringIds
import com.priterix.offline.data.datasource.download.local.DownloadLocalDataSource
import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.data.model.download.toDownloadRequestData
import com.priterix.offline.data.preference.PooqPreferences
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.data.toolkit.buildFolderIdFromJson
import com.priterix.offline.data.toolkit.createHttpDataSourceFactory
import com.priterix.offline.definition.DownloadState
import com.priterix.offline.media.CacheManager
import com.priterix.offline.presentation.DownloadBroadcaster
import com.priterix.offline.presentation.ServiceBroadcaster
import com.priterix.offline.util.DownloadNotificationManager
import com.priterix.utils.NetworkChecker
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Closeable
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Download service for offline media.
 *
 * Keeps the locally stored download records in sync with the download progress,
 * publishes download events and shows the download notifications.
 *
 * @see ListSupportedDownloadService for the underlying download service infrastructure
 * @see DownloadManager for Media3's download management layer
 */
@StabilityInferred(parameters = 0)
@UnstableApi
class QuaraniaOfflineDownloadService : ListSupportedDownloadService(
    FOREGROUND_NOTIFICATION_ID,
    2000L,
    DOWNLOAD_CHANNEL_ID,
    StringIds.channel_name_resource_id,
    StringIds.channel_description_resource_id
) {

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 5871
        private const val DOWNLOAD_CHANNEL_ID = "QuaraniaMediaDownloader"
        private const val DOWNLOAD_FAILED_NOTIFICATION_ID = 5872
    }

    private val tag = QuaraniaOfflineDownloadService::class.java.simpleName

    /**
     * SupervisorJob keeps one failed database update from cancelling the other children.
     * Main.immediate runs launches started on the main thread without re-dispatching.
     */
    private val scope = ServiceScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val dbUpdateLock = Mutex()

    /**
     * Returns true when downloads over LTE are enabled in the preferences and
     * [NetworkChecker.hasInternetCellular] reports a usable connection.
     *
     * @return false when the preference is off or the network check fails
     */
    private fun isLteDownloadAllowed(): Boolean {
        val isLteStreamingSetting =
            PooqPreferences.getBoolean2("PREF_DOWNLOAD_LTE", true)
        // The preference defaults to true, so cellular downloads are allowed until the user turns
        // them off.
        return isLteStreamingSetting && NetworkChecker.hasInternetCellular(this)
    }

    /**
     * Returns the available internal storage in bytes.
     *
     * Queries the StatFs for the data directory to get the available space.
     * This is used before starting downloads to ensure sufficient space is available.
     *
     * @return The number of available bytes on the internal storage, or 0 if an error occurs
     */
    private fun getAvailableInternalBytes(): Long {
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            stat.availableBytes
        } catch (e: Exception) {
            Logger.log(tag, "Failed to get available internal storage: $e")
            0L
        }
    }

    //region Event Publishers

    /**
     * Lazily initialized publisher of download progress, network failure
     * and "all downloads done" events.
     */
    private val cleanupPresenter: DownloadBroadcaster by lazy { DownloadBroadcaster() }

    /**
     * Lazily initialized publisher of download completion, network loss
     * and full storage events.
     */
    private val playbackPresenter: ServiceBroadcaster by lazy { ServiceBroadcaster() }

    //endregion

    private class ServiceScope(
        override val coroutineContext: CoroutineContext
    ) : Closeable, CoroutineScope {

        override fun close() {
            coroutineContext.cancel()
        }
    }

    /**
     * Local store of the download records.
     * Manages persistence operations for download state tracking.
     */
    private val localDataSource by lazy { DownloadLocalDataSource.getOrCreate(applicationContext) }

    /**
     * Notification manager for download progress and status updates.
     * Lazily initialized to create notifications only when needed.
     */
    private val notificationHelper: DownloadNotificationManager by lazy { DownloadNotificationManager() }

    /**
     * Publishes the completion of a successfully downloaded content.
     *
     * Loads the stored record of the download to get its details.
     *
     * @param download The completed download
     */
    private fun launchCompletionNotification(download: Download) {
        // This is a separate IO scope rather than the service scope, so closing the service scope
        // does not cancel the completion event.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val downloadData = loadDownloadRecord(download) ?: return@launch

            playbackPresenter.notifyDownloadComplete(
                this@QuaraniaOfflineDownloadService,
                downloadData.contentType,
                downloadData.contentId ?: "",
                downloadData.quality ?: ""
            )
        }
    }

    /**
     * Loads the stored [DownloadContentModel2] that corresponds to the provided [Download]
     * and returns a copy carrying the download's current progress and state.
     *
     * The record is looked up using the identifier built from the JSON in the download
     * request data. Callers receive `null` when no matching record exists.
     *
     * @param download Media3 download reference containing the serialized identifier payload.
     * @return The updated copy of the matching [DownloadContentModel2], or `null` when nothing is stored.
     */
    private suspend fun loadDownloadRecord(download: Download): DownloadContentModel2? =
        withContext(Dispatchers.Default) {
            // The request data must hold JSON, since Gson parses it as a JsonObject before any
            // lookup is done.
            val jsonObject = download.request.data.toString(Charsets.UTF_8)
                .let { Gson().fromJson(it, JsonObject::class.java) }

            val bytesDownloaded = download.bytesDownloaded

            val percentDownloaded = download.percentDownloaded

            // A zero percent gives 0 instead of dividing by zero, which would make Infinity and
            // turn into Long.MAX_VALUE in toLong. For example, 50,000,000 bytes at 25.0 percent
            // gives an estimated total of 200,000,000.
            val estimatedTotalSize: Long = if (percentDownloaded == 0f) {
                0L
            } else {
                (100 * bytesDownloaded / percentDownloaded).toLong()
            }

            // The stored record is looked up by the folder id built from the request JSON. If
            // nothing is returned, the whole function yields null.
            localDataSource.getEntry(buildFolderIdFromJson(jsonObject))?.let {
                it.copy(
                    percentDownloaded = percentDownloaded,
                    downloadState = DownloadState.fromStateValue(download.state).title,
                    downloadSize = download.bytesDownloaded,
                    totalSize = it.totalSize.coerceAtLeast(estimatedTotalSize)
                )
            }
        }

    /**
     * Updates the stored record of an in-progress download.
     *
     * This method is called on download progress to keep
     * the stored record updated with the current download state.
     *
     * @param download The download whose record should be updated
     */
    private fun launchDbUpdate(download: Download) {
        // Updates take the lock in the order of the events and write one at a time: an earlier
        // progress written after the completion would set a finished download back to downloading.
        scope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            dbUpdateLock.withLock {
                val contentsData = loadDownloadRecord(download) ?: return@launch

                Logger.debug(
                    tag,
                    "updateDB ${contentsData.downloadId} ${contentsData.downloadState} ${contentsData.percentDownloaded}"
                )

                // The updated copy from loadDownloadRecord, carrying the current progress and state,
                // is written back.
                localDataSource.updateEntry(contentsData)
            }
        }
    }

    override fun onDownloadStatusChanged(download: Download) {
        Logger.log(tag, "Quarania - onDownloadChanged ${download.request.id} ${download.state}")

        // Only completed downloads send an event here. Progress is handled in onDownloadProgress.
        if (download.state == Download.STATE_COMPLETED) {
            launchCompletionNotification(download)
        }
    }

    override suspend fun prepareDownload(downloadId: String) {
        // If a record exists for this id, it is taken and stored again through replaceEntry.
        localDataSource.getEntry(downloadId)
            ?.let { localDataSource.replaceEntry(it) }

        val remainingDownloads = localDataSource.getEntries()
            .count { it.downloadState != DownloadState.STATE_COMPLETED.title }

        // The cleared event is sent only when every stored record is completed.
        if (remainingDownloads == 0) {
            cleanupPresenter.notifyDownloadCleared(this)
        }
    }

    override fun onDownloadProgress(download: Download) {
        cleanupPresenter.notifyDownloadState(
            context = this,
            download = download,
        )

        // Every progress event starts its own record update on the service scope.
        launchDbUpdate(download)
    }

    override suspend fun getRemainingDownloadCount(): Int =
        withContext(Dispatchers.IO) {
            // Records that are neither completed nor failed count as remaining.
            localDataSource.getEntries()
                .count {
                    (it.downloadState != DownloadState.STATE_COMPLETED.title) &&
                            (it.downloadState != DownloadState.STATE_FAILED.title)
                }
        }

    override fun onNoRemainingDownloads() {
        Logger.log(tag, "createCompletedNotification")
        // This reuses the failed-notification id, so the completed notification replaces any
        // storage error notification still shown.
        notificationHelper.showCompletedNotification(this, DOWNLOAD_CHANNEL_ID, DOWNLOAD_FAILED_NOTIFICATION_ID)
    }

    override fun onDestroy() {
        scope.close()
        super.onDestroy()
    }

    override fun createCache(downloadRequestId: String): Cache {
        return CacheManager.getOrCreateCache(this, downloadRequestId)
    }

    override fun createDownloadManager(cache: Cache, upstreamFactory: DataSource.Factory): DownloadManager {
        // A new database provider is created each time a DownloadManager is built.
        val databaseProvider = StandaloneDatabaseProvider(this)
        return DownloadManager(
            this,
            databaseProvider,
            cache,
            upstreamFactory,
            Executors.newFixedThreadPool(6)
        )
    }

    override fun createNotification(downloads: List<Download>, notMetRequirements: Int): Notification {
        return notificationHelper.createProgressNotification(
            context = this,
            downloadId = DOWNLOAD_CHANNEL_ID,
            downloads = downloads,
            notificationId = notMetRequirements
        )
    }

    override fun createScheduler(): Scheduler? = null

    override fun createUpstreamFactory(downloadRequest: DownloadRequest): DataSource.Factory {
        // Extract request headers from DownloadRequest data if available
        val requestData = downloadRequest.data?.let { data ->
            try {
                val gson = Gson()
                val json = gson.fromJson(String(data, Charsets.UTF_8), JsonObject::class.java)
                json.toDownloadRequestData()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val requestHeader = requestData?.header ?: emptyMap()

        return createHttpDataSourceFactory(requestHeader)
    }

    override fun isNetworkReady(downloadManager: DownloadManager): Boolean {
        val canDownloadOverLte = isLteDownloadAllowed()

        // When the check fails, both publishers are told about it before false is returned.
        if (!canDownloadOverLte) {
            cleanupPresenter.notifyNetworkFailure(this)
            playbackPresenter.notifyNetworkLost(this)
        }

        return canDownloadOverLte
    }

    override fun canStartDownload(): Boolean {
        // Check storage before starting download
        val availableStorageBytes = getAvailableInternalBytes()
        // At least 2,147,483,648 bytes (2 GiB) must be free. A StatFs failure reports 0, so
        // downloads are then refused and the storage-full path runs.
        if (availableStorageBytes >= 2_147_483_648L) {
            return true
        }

        // The error notification and the storage-full event are sent each time a start is refused.
        notificationHelper.showErrorNotification(
            context = this,
            downloadId = DOWNLOAD_CHANNEL_ID,
            notificationId = DOWNLOAD_FAILED_NOTIFICATION_ID
        )
        playbackPresenter.notifyStorageFull(this)
        return false
    }
}
