/*
 * Saves subtitle records for a download that is already stored, then writes its content entry with
 * DRM, manifest, size, subtitle and transcript data. The work runs on Dispatchers.Default.
 * findContent gates everything, updateSubtitles runs once per subtitle in list order, and
 * insertContent or updateContent runs last with only the subtitles that got a directory.
 */
package com.priterix.offline.domain.usecase.download

import com.priterix.offline.data.repository.download.DownloadRepositoryImpl
import com.priterix.offline.domain.model.download.DownloadSubtitleModel
import com.priterix.offline.domain.repository.download.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadSubtitlesUseCase(
    private val repository: DownloadRepository = DownloadRepositoryImpl.getInstance()
) {
    suspend fun downloadSubtitles(
        contentId: String,
        challengeBody: String,
        drmTokenJson: Map<String, String>,
        drmMetaJson: String,
        mpdStringJson: String,
        fileSize: Long,
        mediaSubtitles: List<DownloadSubtitleModel>,
        subtitlePolicyJson: String,
        transcriptDataJson: String
    ) {
        withContext(Dispatchers.Default) {
            // An unknown contentId ends the block here, so no subtitle or content write happens.
            val contentModel = repository.findContent(contentId) ?: return@withContext

            val subtitles = mutableListOf<DownloadSubtitleModel>()

            for (media in mediaSubtitles) {
                val contentDir = repository.updateSubtitles(
                    contentId,
                    media,
                    contentModel.requestTime
                )

                // A null directory drops that subtitle: if three are given and one returns null,
                // two reach the final write.
                if (contentDir != null) {
                    // The stored entry keeps the language code but takes the directory returned by
                    // the repository.
                    subtitles.add(DownloadSubtitleModel(media.languageCode, contentDir))
                }
            }

            // A non-empty challenge body means a new entry with DRM data; otherwise the existing one is updated
            if (challengeBody.isNotEmpty()) {
                repository.insertContent(
                    contentModel,
                    challengeBody,
                    drmTokenJson,
                    drmMetaJson,
                    mpdStringJson,
                    fileSize,
                    subtitles,
                    subtitlePolicyJson,
                    transcriptDataJson
                )
            } else {
                // challengeBody and drmTokenJson are not passed on this path.
                repository.updateContent(
                    contentModel,
                    drmMetaJson,
                    mpdStringJson,
                    fileSize,
                    subtitles,
                    subtitlePolicyJson,
                    transcriptDataJson
                )
            }
        }
    }
}
