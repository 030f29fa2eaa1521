/*
 * Stores one download entry on Dispatchers.Default with a required local thumbnail path.
 * updateExpiry runs first, and its result is logged and then passed to saveInfo. The saved model,
 * or null, is logged and returned.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.model.download.RatingModel
import com.priterix.offline.domain.repository.download.DownloadRepository
import com.priterix.utils.PlaybackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertDownloadItemUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun insertItem(
        playbackType: PlaybackType,
        contentId: String,
        contentName: String,
        channelId: String,
        sourcePath: String,
        license: String,
        resolution: Resolution,
        thumbnailUrl: String,
        localThumbnailPath: String,
        rating: RatingModel?,
    ): DownloadContentModel? = withContext(Dispatchers.Default) {
        // The same timestamp goes to both updateExpiry and saveInfo.
        val now = System.currentTimeMillis()
        // localThumbnailPath is not nullable here, so updateExpiry runs on every insert, even when
        // the path is empty.
        val uploadLocalThumbnailPath = downloadRepository.updateExpiry(
            localThumbnailPath,
            sourcePath,
            resolution,
            now,
        )

        Logger.log("InsertDownloadItemUseCase", "uploadedLocalThumbnailPath: $uploadLocalThumbnailPath")

        // A null from updateExpiry is saved as an empty string.
        val result = downloadRepository.saveInfo(
            playbackType,
            contentId,
            contentName,
            channelId,
            sourcePath,
            license,
            resolution,
            thumbnailUrl,
            uploadLocalThumbnailPath.orEmpty(),
            rating,
            now,
        )
        // The result is logged before it is returned, including when it is null.
        Logger.log("InsertDownloadItemUseCase", "insertDownloadContent: $result")

        result
    }
}
