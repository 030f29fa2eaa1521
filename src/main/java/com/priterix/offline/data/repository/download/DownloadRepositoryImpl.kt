/*
 * Implements DownloadRepository over one DownloadDataSource. Stored entries are read and written
 * as DTOs and turned into domain models by the translator functions. License fetching, chunk
 * downloading, image saving and subtitle downloading go to data-source objects created fresh on
 * each call. A usual flow runs in this order: saveInfo creates a waiting entry; insertContent or
 * updateContent stamps a rental window and source path on it and starts the chunk download;
 * updateMetadata later renews the window and license key. Most methods that touch the data source
 * switch to Dispatchers.IO first, and the companion's init must run before getInstance.
 */
package com.priterix.offline.data.repository.download

import android.content.Context
import com.priterix.offline.data.datasource.download.DownloadDataSource
import com.priterix.offline.data.datasource.download.local.DownloadLocalDataSource
import com.priterix.offline.data.datasource.download.local.DownloadLocalDataSource2
import com.priterix.offline.data.datasource.download.remote.ChunkDownloadRemoteDataSource
import com.priterix.offline.data.datasource.download.remote.LicenseFetcher
import com.priterix.offline.data.datasource.download.remote.OfflineLicenseRemoteKeyDataSource
import com.priterix.offline.data.datasource.download.remote.SubtitleDownloader
import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.data.model.download.DownloadRequestData
import com.priterix.offline.data.model.download.FilePeriodModel2
import com.priterix.offline.data.model.download.MediaTimeModelDTO
import com.priterix.offline.data.toolkit.DateTimeUtils
import com.priterix.offline.data.toolkit.DownloadPaths
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.data.toolkit.appendSuffix
import com.priterix.offline.data.toolkit.cookieHeaders
import com.priterix.offline.data.translator.download.toDto
import com.priterix.offline.data.translator.download.toModel
import com.priterix.offline.data.translator.download.toModelList
import com.priterix.offline.definition.DownloadState
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.model.download.serializeSubtitles
import com.priterix.offline.domain.model.download.DownloadSubtitleModel
import com.priterix.offline.domain.model.download.MilliSecond
import com.priterix.offline.domain.model.download.RatingModel
import com.priterix.offline.domain.repository.download.DownloadRepository
import com.priterix.offline.media.CacheManager
import com.priterix.offline.service.ListSupportedDownloadService
import com.priterix.utils.PlaybackType
import com.priterix.utils.image.ensureHttps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The constructor is private, so instances come only from the companion's init, which passes the
 * application context and the shared local data source.
 */
class DownloadRepositoryImpl private constructor(
    private val context: Context,
    private val dataSource: DownloadDataSource,
) : DownloadRepository {
    private val tag = javaClass.simpleName

    /**
     * Each emission of the data source's entry stream is converted in full to a list of domain
     * models.
     */
    override fun observeContents(): Flow<List<DownloadContentModel>> {
        return dataSource.observeEntries().map { cursor ->
            cursor.toModelList()
        }
    }

    /**
     * Restarts a download without fetching a license. The stored entry is rewritten from the given
     * model with a new rental window starting now, the source path, the rental length and the
     * serialized subtitles, and then a chunk download request is issued with no key.
     */
    override suspend fun updateContent(
        content: DownloadContentModel,
        sourcePath: String,
        awsCookie: String,
        rentalPeriodSec: Long,
        subtitles: List<DownloadSubtitleModel>,
        thumbnailPath: String,
        languages: String,
    ): Unit = withContext(Dispatchers.IO) {
        val dto = content.toDto()

        // If no cookie headers are produced, an empty map is used, so the entry and the request
        // are still built, just without headers.
        val headers = cookieHeaders(awsCookie) ?: mapOf()

        val filePeriod = FilePeriodModel2(
            startDate = DateTimeUtils.currentTime(),
            endDate = DateTimeUtils.offsetTime(rentalPeriodSec),
        )

        // The entry is written before the download starts, so the stored row already holds the
        // source path and rental window when the download begins.
        dataSource.updateEntry(
            dto.copy(
                filePeriod = filePeriod,
                sourcePath = sourcePath,
                rentalPeriodSec = rentalPeriodSec,
                languages = subtitles.serializeSubtitles(),
            )
        )


        ChunkDownloadRemoteDataSource(context, headers).apply {
            // thumbnailPath is sent in the credential field and languages in apiKey.
            // rentalPeriodSec is narrowed with toInt(), which keeps only the low 32 bits of values
            // above Int.MAX_VALUE.
            val request = DownloadRequestData(
                downloadId = content.id,
                contentId = content.contentId,
                contentName = content.contentName ?: "",
                quality = content.quality.title,
                playUrl = sourcePath,
                header = headers,
                rentalPeriodSec = rentalPeriodSec.toInt(),
                credential = thumbnailPath,
                apiKey = languages,
                requestTIme = dto.requestTime,
            )
            // This runs inside apply, so it calls the chunk source's download with no license key,
            // unlike insertContent.
            download(request)
        }
    }

    /**
     * Fetches bytes from the URL, after ensureHttps, through LicenseFetcher and saves them as an
     * image file under the download paths. It returns saveBytes' value, or null when the fetch
     * throws or saveBytes yields no value.
     */
    override suspend fun updateExpiry(
        url: String,
        destinationPath: String,
        resolution: Resolution,
        requestTime: Long,
    ): String? {
        val newUrl = url.ensureHttps()
        Logger.info(tag, "uploadImageInStorage: $newUrl")

        // Any exception from the fetch is logged and turned into null, so the method returns null
        // instead of propagating the error.
        val data: ByteArray? = try {
            LicenseFetcher().fetchLicense(newUrl)
        } catch (e: Exception) {
            Logger.error(tag, "loadImageUrlByByteArray: $e")
            e.printStackTrace()
            null
        }

        // The target path is built from destinationPath, the resolution title and requestTime, the
        // same way updateStatus builds it.
        val savePath = DownloadPaths.getImageFile(context, destinationPath, resolution.title, requestTime).absolutePath

        return data?.let {
            // The original url is passed to saveBytes, not the https form used for the fetch.
            DownloadLocalDataSource2().saveBytes(savePath, url, it).getOrNull()
        }
    }

    /**
     * Copies the file at sourcePath to the image path built from destinationPath, resolution and
     * requestTime, passing fileId along. It returns the copy's value, or null when copyFile yields
     * none.
     */
    override suspend fun updateStatus(
        sourcePath: String,
        fileId: String,
        destinationPath: String,
        resolution: Resolution,
        requestTime: Long,
    ): String? {
        val savePath = DownloadPaths.getImageFile(context, destinationPath, resolution.title, requestTime).absolutePath
        return DownloadLocalDataSource2().copyFile(sourcePath, savePath, fileId).getOrNull()
    }

    /**
     * Renews an existing entry's rental window and, when clearKey is non-empty, first fetches a
     * new offline license for it. It returns false only when no entry exists for fileId, and true
     * otherwise.
     */
    override suspend fun updateMetadata(
        fileId: String,
        clearKey: String,
        licenseProperties: Map<String, String>,
        awsCookie: String,
        rentalPeriodSec: Long
    ): Boolean = withContext(Dispatchers.IO) {
        val item = dataSource.getEntry(fileId)

        if (item == null) {
            return@withContext false
        }

        val headers = cookieHeaders(awsCookie) ?: mapOf()

        // clearKey serves as the license URL. An empty one skips the license request, so only the
        // rental window and length are rewritten and the stored key set id stays as it was.
        if (clearKey.isNotEmpty()) {
            OfflineLicenseRemoteKeyDataSource(context, clearKey, licenseProperties, headers).apply {
                Logger.info(tag, "called downloadLicense sourcePath: ${item.sourcePath}")
                Logger.info(tag, "called downloadLicense drmLicenseUrl: $clearKey")
                Logger.info(tag, "called downloadLicense drmLicenseProperties: ${licenseProperties.toString()}")

                // The request uses the entry's own source path and quality. A null path becomes an
                // empty string, and a null quality falls back to Resolution.SD.
                val key = downloadLicense2(
                    item.sourcePath ?: "",
                    item.quality?.let { Resolution.fromTitle(it) } ?: Resolution.SD
                )

                Logger.info(tag, "called downloadLicense key: $key")

                dataSource.updateEntry(
                    item.copy(
                        filePeriod = FilePeriodModel2(
                            DateTimeUtils.currentTime(),
                            DateTimeUtils.offsetTime(rentalPeriodSec)
                        ),
                        offlineLicenseKeySetId = key,
                        rentalPeriodSec = rentalPeriodSec,
                    )
                )
            }
        } else {
            dataSource.updateEntry(
                item.copy(
                    filePeriod = FilePeriodModel2(
                        DateTimeUtils.currentTime(),
                        DateTimeUtils.offsetTime(rentalPeriodSec)
                    ),
                    rentalPeriodSec = rentalPeriodSec,
                )
            )
        }
        return@withContext true
    }

    /**
     * Stores the playback position and duration on an existing entry. Nothing is written when
     * fileId has no entry.
     */
    override suspend fun updateProgress(
        fileId: String,
        positionMs: MilliSecond,
        durationMs: MilliSecond,
    ): Unit = withContext(Dispatchers.IO) {
        Logger.info(tag, "updateMediaTime: $fileId, ${positionMs.value}, ${durationMs.value}")

        dataSource.getEntry(fileId)?.let { findItem ->
            Logger.info(tag, "updateMediaTime - findItem Success")
            dataSource.updateEntry(
                findItem.copy(
                    mediaTimeMs = MediaTimeModelDTO(positionMs.value, durationMs.value)
                )
            )
        }
    }

    /**
     * Releases the media cache for the entry's file path, if it has one, and then deletes the
     * entry; unknown ids are ignored. Unlike deleteContent, it does not call removeInternalData.
     */
    override suspend fun updateSubtitle(fileId: String) {
        withContext(Dispatchers.IO) {
            dataSource.getEntry(fileId)?.let {
                it.filePath?.let { path ->
                    CacheManager.releaseCache(path)
                }
                dataSource.deleteEntry(it)
            }
        }
    }

    /**
     * Starts a licensed download. It fetches an offline license for sourcePath at the model's
     * quality, writes the entry with the new rental window, source path, key set id, rental length
     * and subtitles, and then starts the chunk download with that key. The key must be fetched
     * first because both the stored entry and the download request carry it.
     */
    override suspend fun insertContent(
        content: DownloadContentModel,
        licenseUrl: String,
        licenseProperties: Map<String, String>,
        sourcePath: String,
        awsCookie: String,
        rentalPeriodSec: Long,
        subtitles: List<DownloadSubtitleModel>,
        thumbnailPath: String,
        languages: String,
    ): Unit = withContext(Dispatchers.IO) {
        val headers = cookieHeaders(awsCookie) ?: mapOf()

        val source = OfflineLicenseRemoteKeyDataSource(context, licenseUrl, licenseProperties, headers)

        Logger.info(tag, "called downloadLicense url: $sourcePath")
        // Only a mask and the header names are logged here, not the cookie value.
        Logger.info(tag, "called downloadLicense awsCookie: ***")
        Logger.info(tag, "called downloadLicense header: ${headers.keys}")
        Logger.info(tag, "called downloadLicense drmLicenseUrl: $licenseUrl")
        Logger.info(tag, "called downloadLicense drmLicenseProperties: ${licenseProperties.toString()}")

        val key = source.downloadLicense2(sourcePath, content.quality)
        Logger.info(tag, "called downloadLicense key: $key")

        // The license duration is only logged. The stored rental window still comes from
        // rentalPeriodSec.
        val duration = source.getLicenseDurationMillis(key)
        Logger.info(tag, "called duration $duration")

        val dto = content.toDto()

        val updateDto = dto.copy(
            filePeriod = FilePeriodModel2(
                startDate = DateTimeUtils.currentTime(),
                endDate = DateTimeUtils.offsetTime(rentalPeriodSec),
            ),
            sourcePath = sourcePath,
            offlineLicenseKeySetId = key,
            rentalPeriodSec = rentalPeriodSec,
            languages = subtitles.serializeSubtitles(),
        )

        dataSource.updateEntry(updateDto)

        ChunkDownloadRemoteDataSource(context, headers).apply {
            // Unlike updateContent, requestTIme comes straight from the model rather than from its
            // DTO.
            val request = DownloadRequestData(
                downloadId = content.id,
                contentId = content.contentId,
                contentName = content.contentName ?: "",
                quality = content.quality.title,
                playUrl = sourcePath,
                header = headers,
                rentalPeriodSec = rentalPeriodSec.toInt(),
                credential = thumbnailPath,
                apiKey = languages,
                requestTIme = content.requestTime,
            )
            download(request, key)
        }
    }

    /**
     * Downloads one subtitle through SubtitleDownloader, naming it after fileId and passing
     * requestTime, and returns the downloader's result unchanged.
     */
    override suspend fun updateSubtitles(
        fileId: String,
        subtitle: DownloadSubtitleModel,
        requestTime: Long,
    ): String? {
        Logger.info(tag, "uploadSubtitleInStorage: $subtitle")
        return SubtitleDownloader(context).downloadSubtitle(
            subtitle = subtitle,
            subtitleFileName = fileId,
            timeMili = requestTime,
        )
    }

    /**
     * Returns null when no entry exists for fileId.
     */
    override suspend fun findContent(fileId: String): DownloadContentModel? = withContext(Dispatchers.IO) {
        dataSource.getEntry(fileId)?.let {
            it.toModel()
        }
    }

    /**
     * Registers a waiting download for a content and quality pair, or returns the existing one. If
     * an entry already has the derived id, it is returned as is and none of the given fields are
     * written.
     */
    override suspend fun saveInfo(
        contentType: PlaybackType,
        cpId: String,
        channelId: String,
        programId: String,
        contentId: String,
        contentName: String,
        quality: Resolution,
        fileSize: String,
        thumbnailPath: String,
        ratingInfo: RatingModel?,
        requestTime: Long,
    ): DownloadContentModel? = withContext(Dispatchers.IO) {
        // The lookup id and the new entry's downloadId come from identical appendSuffix calls, so
        // the lookup and the insert use the same id.
        val filedId = appendSuffix(contentId, suffix = quality.title)

        val task = dataSource.getEntry(filedId)

        if (task != null) {
            return@withContext task.toModel()
        }

        val downloadId = appendSuffix(contentId, suffix = quality.title)
        val type = contentType.str

        // The chunk file path is fixed at creation from contentId, the quality title and
        // requestTime.
        val outputPath = DownloadPaths.getChunkFile(context, contentId, quality.title, requestTime).absolutePath

        // New entries start with zero sizes, a zero rental length and STATE_WAITING. The rental
        // window and source path are added later by insertContent or updateContent.
        val newTask = DownloadContentModel2(
            downloadId = downloadId,
            contentType = type,
            cpId = cpId,
            channelId = channelId,
            programId = programId,
            contentId = contentId,
            contentName = contentName,
            quality = quality.title,
            downloadSize = 0L,
            totalSize = 0L,
            fileSize = fileSize,
            filePath = outputPath,
            downloadState = DownloadState.STATE_WAITING.title,
            requestTime = requestTime,
            rentalPeriodSec = 0L,
            thumbnailPath = thumbnailPath,
            ratingModel = ratingInfo?.toDto(),
        )

        Logger.info(tag, "insertDownloadContent: $newTask")

        // The row is read back after replaceEntry, so the returned model is what the data source
        // holds, or null if the read finds nothing.
        dataSource.replaceEntry(newTask)

        dataSource.getEntry(downloadId)?.toModel()
    }

    /**
     * Deletes many entries in three stages: internal chunk data is removed for all of them in
     * parallel, then the rows are deleted in one call, then the media caches are released in
     * parallel.
     */
    override suspend fun removeAll(targetList: List<String>) {
        Logger.info(tag, "deleteDownloadContents")

        withContext(Dispatchers.IO) {
            val tasks = dataSource.getEntries(targetList)

            // A single ChunkDownloadRemoteDataSource with empty headers is shared by all the
            // parallel removals.
            val chunkService = ChunkDownloadRemoteDataSource(context, mapOf())

            // coroutineScope waits for every async child. If one removal throws, the others are
            // cancelled and the exception propagates, so deleteTasks is never reached.
            coroutineScope {
                tasks.map { task ->
                    async {
                        chunkService.removeInternalData(task)
                    }
                }.awaitAll()
            }
            Logger.info(tag, "deleteDownloadContents removeInternalData finish")

            dataSource.deleteTasks(tasks)

            Logger.info(tag, "deleteDownloadContents delete finish")

            // Caches are released only after the rows are gone, and entries with a null filePath
            // are skipped.
            coroutineScope {
                tasks.map { task ->
                    async {
                        task.filePath?.let {
                            CacheManager.releaseCache(it)
                        }
                    }
                }.awaitAll()
            }

            Logger.info(tag, "deleteDownloadContents cache release finish")
        }
    }

    /**
     * Passes an existing entry to the chunk source's remove; unknown ids are ignored. This method
     * does not delete the row or release the cache itself.
     */
    override suspend fun removeContent(fileId: String) {
        withContext(Dispatchers.IO) {
            dataSource.getEntry(fileId)?.let { item ->
                ChunkDownloadRemoteDataSource(context, mapOf()).apply {
                    remove(item)
                }
            }
        }
    }

    /**
     * Removes one entry in the same order as removeAll: internal chunk data first, then the row,
     * then the cache.
     */
    override suspend fun deleteContent(fileId: String) {
        Logger.info(tag, "deleteDownloadContent")

        withContext(Dispatchers.IO) {
            dataSource.getEntry(fileId)?.let { item ->
                ChunkDownloadRemoteDataSource(context, mapOf()).removeInternalData(item)
                dataSource.deleteEntry(item)
                // A null filePath releases the cache for an empty string instead of being skipped
                // as in removeAll.
                CacheManager.releaseCache(item.filePath ?: "")
                Logger.info(tag, "finish Delete")
            }
        }
    }

    /**
     * Looks up the entry on the IO dispatcher and, when it is found, passes it to the chunk
     * source's resume and returns true. It returns false when no entry exists, and the chunk call
     * runs on the caller's dispatcher.
     */
    override suspend fun cancelDownload(id: String): Boolean {
        val item = withContext(Dispatchers.IO) {
            dataSource.getEntry(id)
        }

        if (item == null) {
            Logger.info(tag, "resumeDownloadContent: findDownloadContent is null")
            return false
        }
        ChunkDownloadRemoteDataSource(context, mapOf()).apply {
            resume(item)
        }

        return true
    }

    /**
     * Same shape as cancelDownload but calls pause; false means there is no entry for the id.
     */
    override suspend fun pauseDownload(id: String): Boolean {
        val item = withContext(Dispatchers.IO) {
            dataSource.getEntry(id)
        }

        if (item == null) {
            Logger.info(tag, "pauseDownloadContent: findDownloadContent is null")
            return false
        }
        ChunkDownloadRemoteDataSource(context, mapOf()).apply {
            pause(item)
        }

        return true
    }

    /**
     * Collects the ids of every entry not in STATE_COMPLETED. The id in
     * ListSupportedDownloadService.pendingDownloadId goes through removeContent, and all the
     * others are deleted with removeAll. For example, unfinished ids {a, b, c} with pending id b
     * send b to removeContent and delete a and c.
     */
    override suspend fun countContents() {
        val pendingIds = mutableSetOf<String>()

        // Every state except STATE_COMPLETED is queried.
        val targets = DownloadState.entries.filter { it != DownloadState.STATE_COMPLETED }

        dataSource.getEntriesByStates(targets).let { result ->
            pendingIds.addAll(result.map { it.downloadId })
        }

        ListSupportedDownloadService.pendingDownloadId?.let {
            if (pendingIds.contains(it)) {
                removeContent(it)
            }
            // The pending id is dropped from the set even if it was not in it, so it never reaches
            // removeAll.
            pendingIds.remove(it)
        }

        // Returns early so removeAll is not called with an empty list.
        if (pendingIds.isEmpty()) {
            return
        }

        removeAll(pendingIds.toList())
    }

    /**
     * Asks the chunk source to clear unexpectedly stopped content first and then clears every
     * stored entry. It returns nothing.
     */
    override suspend fun getAllContents() {
        ChunkDownloadRemoteDataSource(context, mapOf()).apply {
            clearUnexpectedlyStoppedContent()
        }
        dataSource.clearAll()
    }

    /**
     * 컴패니언 오브젝트: 인스턴스 생성 및 초기화를 관리하는 싱글톤 패턴.
     */
    companion object {
        /**
         * Set by init; a later init call replaces it with a new repository.
         */
        private var instance: DownloadRepository? = null

        /**
         * 리포지토리 초기화 함수: DownloadLocalDataSource를 기반으로 DownloadRepositoryImpl을 초기화합니다.
         */
        fun init(context: Context) {
            // Only the application context is kept, so the singleton holds no short-lived context
            // such as an Activity.
            val applicationContext = context.applicationContext
            val dataSource = DownloadLocalDataSource.getOrCreate(context)
            instance = DownloadRepositoryImpl(applicationContext, dataSource)
        }

        /**
         * 초기화된 인스턴스를 반환하는 함수.
         */
        fun getInstance(): DownloadRepository {
            // Calling this before init throws IllegalArgumentException.
            return instance ?: throw IllegalArgumentException("DownloadRepository is not initialized")
        }
    }

}
