/*
 * Stores one download entry on Dispatchers.Default. A given local thumbnail path first goes to
 * updateStatus with its file name and source details. That result then feeds saveInfo, which saves
 * all fields and returns the model or null.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.model.download.RatingModel
import com.priterix.offline.domain.repository.download.DownloadRepository
import com.priterix.utils.PlaybackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertDownloadContentUseCase(
    private val downloadRepository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
) {
    suspend fun insertContent(
        playbackType: PlaybackType,
        contentId: String,
        contentName: String,
        channelId: String,
        sourcePath: String,
        license: String,
        resolution: Resolution,
        thumbnailUrl: String,
        localThumbnailPath: String?,
        rating: RatingModel?,
    ): DownloadContentModel? = withContext(Dispatchers.Default) {
        // One timestamp is read once and given to both repository calls, so they share the same
        // time value.
        val now = System.currentTimeMillis()

        // The repository is only asked for a thumbnail URL when a local thumbnail path is given.
        val localThumbnailUrl = localThumbnailPath?.let { path ->
            val localThumbnailName = path.split("/").last()

            // The name is the text after the last slash, so a/b/thumb.jpg gives thumb.jpg, and a
            // path with no slash is used whole.
            downloadRepository.updateStatus(
                path,
                localThumbnailName,
                sourcePath,
                resolution,
                now,
            )
        }

        // A missing local path or a null result from updateStatus is stored as an empty string.
        downloadRepository.saveInfo(
            playbackType,
            contentId,
            contentName,
            channelId,
            sourcePath,
            license,
            resolution,
            thumbnailUrl,
            localThumbnailUrl.orEmpty(),
            rating,
            now,
        )
    }
}
