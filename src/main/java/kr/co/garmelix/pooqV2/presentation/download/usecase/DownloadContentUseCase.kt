/*
 * Re-downloads an already stored item at a newly chosen quality. reDownloadContent looks up the
 * stored item, clears stale download state for it and for any item already stored at the target
 * quality, then asks DownloadRepository to start a streaming download. It returns a
 * StreamingOutcome. A new database row is written through insertDownloadItem only when the server
 * reports the stream as playable. All work runs on Dispatchers.Default.
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.usecase.download.CancelDownloadUseCase
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import com.priterix.offline.domain.usecase.download.InsertDownloadContentUseCase
import com.priterix.offline.domain.usecase.download.RemoveDownloadUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.StreamingResult
import kr.co.garmelix.pooqV2.presentation.download.model.domain.StreamingOutcome
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepository
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepositoryImpl
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadUtils
import kr.co.garmelix.pooqV2.presentation.download.util.toContentType
import kr.co.garmelix.pooqV2.utils.DebugLogger

/**
 * 물리적인 파일 삭제
 * DB에 있는 정보를 삭제
 * DB에 있는 정보를 삽입
 * 파일 다운로드 시작
 */
class DownloadContentUseCase internal constructor(
    downloadContentsV2Repository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
    getDownloadContentUseCase: GetDownloadUseCase = GetDownloadUseCase(),
    deleteDownloadContentChunkFileUseCase: RemoveDownloadUseCase = RemoveDownloadUseCase(),
    deleteDownloadContentUseCase: CancelDownloadUseCase = CancelDownloadUseCase(),
    insertDownloadItemWithThumbnailUseCase: InsertDownloadContentUseCase = InsertDownloadContentUseCase()
) {
    /**
     * Each collaborator is injected through the internal constructor, and the defaults come from
     * DownloadRepositoryImpl.getInstance() and newly built use-case instances.
     */
    private val downloadContentsRepository: DownloadRepository = downloadContentsV2Repository
    private val downloadContentUseCase: GetDownloadUseCase = getDownloadContentUseCase
    private val deleteChunkFileUseCase: RemoveDownloadUseCase =
        deleteDownloadContentChunkFileUseCase
    private val deleteDownloadContentUseCase: CancelDownloadUseCase =
        deleteDownloadContentUseCase
    private val insertDownloadItemWithThumbnailUseCase: InsertDownloadContentUseCase =
        insertDownloadItemWithThumbnailUseCase

    /**
     * downloadUiModel.id must identify an existing stored item, and its metadata is reused for the
     * new download. selectedQuality.id is used both to build the target download id and to pick
     * the Resolution.
     */
    suspend fun reDownloadContent(
        downloadUiModel: DownloadUiModel,
        selectedQuality: ResponseListQualities.Item
    ): StreamingOutcome {

        return withContext(Dispatchers.Default) {

            // If the stored item is missing, nothing is cancelled, removed or started, and
            // NotFoundContent is returned at once.
            val findDownloadContentItem = downloadContentUseCase.get(downloadUiModel.id)

            if (findDownloadContentItem == null) {
                DebugLogger.logDebug(
                    "ReDownloadContentUseCase",
                    "ReDownloadContentUseCase findDownloadContentItem is null"
                )
                return@withContext StreamingOutcome.NotFoundContent
            }
            // The original item is cancelled by its own id only when its chunk file is not
            // available. An item whose chunk file is available is left here.
            if (!findDownloadContentItem.isChunkFileAvailable()) {
                deleteDownloadContentUseCase.cancel(findDownloadContentItem.id)
            }
            // The target id is built from the content id and the new quality id, so it names the
            // entry this re-download will produce. If such an entry exists and has a chunk file,
            // that file is removed before the download starts.
            downloadContentUseCase.get(
                DownloadUtils.makeDownloadId(
                    downloadUiModel.contentId,
                    selectedQuality.id
                )
            ).let {

                if (it != null) {
                    if (it.isChunkFileAvailable()) {
                        deleteChunkFileUseCase.remove(
                            it.id
                        )
                    }
                }
            }


            // The content type, content id and metadata come from the stored item, while the
            // resolution comes from the new selection.
            val result = downloadContentsRepository.startDownload(
                findDownloadContentItem.contentType.toContentType(),
                findDownloadContentItem.contentId,
                Resolution.fromTitle(selectedQuality.id),
                NetworkRequestType.DOWNLOAD,
            )
            return@withContext when (result) {
                is StreamingResult.Success -> {
                    val responseStreamingVideo = result.responseStreamingVideo
                    // Any play value other than "y", in any letter case, yields
                    // StreamingNotPlayable carrying the preview and the stored item's cp, channel
                    // and program ids. No row is inserted in that case.
                    if (!responseStreamingVideo.play.equals("y", ignoreCase = true)) {
                        StreamingOutcome.StreamingNotPlayable(
                            responseStreamingVideo.preview,
                            findDownloadContentItem.cpId,
                            findDownloadContentItem.channelId,
                            findDownloadContentItem.programId
                        )
                    } else {
                        // The insert is awaited before PlayableSuccess is returned, so callers see
                        // the row only after it is written.
                        insertDownloadItem(findDownloadContentItem, selectedQuality)
                        StreamingOutcome.PlayableSuccess
                    }
                }

                is StreamingResult.Failure -> {
                    // The when has no else branch, so it must be exhaustive over StreamingResult.
                    // Failure keeps the server code and message, while Error keeps only the
                    // message.
                    StreamingOutcome.StreamingApiError(
                        result.code,
                        result.message
                    )
                }

                is StreamingResult.Error -> {
                    StreamingOutcome.StreamingApiException(
                        result.message
                    )
                }
            }
        }
    }

    /**
     * The new row copies every field from the stored model except the resolution, which is taken
     * from selectedQuality. A null contentName is passed on as an empty string.
     */
    private suspend fun insertDownloadItem(
        downloadContentModel: DownloadContentModel,
        selectedQuality: ResponseListQualities.Item
    ) {
        insertDownloadItemWithThumbnailUseCase.insertContent(
            downloadContentModel.contentType,
            downloadContentModel.cpId,
            downloadContentModel.channelId,
            downloadContentModel.programId,
            downloadContentModel.contentId,
            (downloadContentModel.contentName ?: ""),
            Resolution.fromTitle(selectedQuality.id),
            downloadContentModel.fileSize,
            downloadContentModel.thumbnailPath,
            downloadContentModel.ratingModel
        )
    }

    companion object
}
