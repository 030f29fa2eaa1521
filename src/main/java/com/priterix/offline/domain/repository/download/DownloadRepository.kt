/*
 * Declares suspend operations over downloaded content, keyed mostly by a fileId string: insert or
 * update a record with its source path, cookie, rental period, subtitles and thumbnail, then
 * update expiry, status, metadata, progress and subtitles. It also finds, removes and deletes
 * content and cancels or pauses a download. observeContents is the only member that hands back the
 * whole list; countContents and getAllContents return Unit.
 */
package com.priterix.offline.domain.repository.download

import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.model.download.DownloadSubtitleModel
import com.priterix.offline.domain.model.download.MilliSecond
import com.priterix.offline.domain.model.download.RatingModel
import com.priterix.utils.PlaybackType
import kotlinx.coroutines.flow.Flow

/**
 * The downloaded contents of the offline SDK: their records, files, licences and subtitles.
 */
interface DownloadRepository {
    fun observeContents(): Flow<List<DownloadContentModel>>

    suspend fun updateContent(
        content: DownloadContentModel,
        sourcePath: String,
        awsCookie: String,
        rentalPeriodSec: Long,
        subtitles: List<DownloadSubtitleModel>,
        thumbnailPath: String,
        languages: String,
    )

    /**
     * Takes the URL, destination, resolution and request time and returns a nullable String, which
     * callers must check for null.
     */
    suspend fun updateExpiry(url: String, destinationPath: String, resolution: Resolution, requestTime: Long): String?

    suspend fun updateStatus(
        sourcePath: String,
        fileId: String,
        destinationPath: String,
        resolution: Resolution,
        requestTime: Long,
    ): String?

    suspend fun updateMetadata(
        fileId: String,
        clearKey: String,
        licenseProperties: Map<String, String>,
        awsCookie: String,
        rentalPeriodSec: Long,
    ): Boolean

    /**
     * Both values are MilliSecond; building them with coerceNonNegative turns a negative input
     * into 0, for example -5 into 0.
     */
    suspend fun updateProgress(fileId: String, positionMs: MilliSecond, durationMs: MilliSecond)

    suspend fun updateSubtitle(fileId: String)

    /**
     * Unlike updateContent, this also takes the licence URL and licence properties.
     */
    suspend fun insertContent(
        content: DownloadContentModel,
        licenseUrl: String,
        licenseProperties: Map<String, String>,
        sourcePath: String,
        awsCookie: String,
        rentalPeriodSec: Long,
        subtitles: List<DownloadSubtitleModel>,
        thumbnailPath: String,
        languages: String,
    )

    /**
     * Adds one subtitle per call for the given fileId; the nullable String result must be checked
     * like updateExpiry's.
     */
    suspend fun updateSubtitles(fileId: String, subtitle: DownloadSubtitleModel, requestTime: Long): String?

    suspend fun findContent(fileId: String): DownloadContentModel?

    suspend fun saveInfo(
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
    ): DownloadContentModel?

    suspend fun removeAll(targetList: List<String>)

    suspend fun removeContent(fileId: String)

    suspend fun deleteContent(fileId: String)

    /**
     * Reports the outcome as a Boolean rather than throwing.
     */
    suspend fun cancelDownload(id: String): Boolean

    suspend fun pauseDownload(id: String): Boolean

    /**
     * Returns Unit, so a caller gets no count from this call itself; the same holds for
     * getAllContents.
     */
    suspend fun countContents()

    suspend fun getAllContents()
}
