/*
 * Starts the download flow for one list item. It loads the stored record by id, then asks the
 * repository for SD streaming info. Depending on the view model's isPlayable check of the play
 * value, it either fills in the quality choices or closes the dialog and emits a download request.
 * A missing record, or a failure with code 550, shows a notice popup and closes the dialog.
 */
package kr.co.garmelix.pooqV2.presentation.download

import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import kr.co.garmelix.pooqV2.presentation.download.DownloadUiEvent.ShowNoticePopupDialog
import kotlinx.coroutines.CoroutineScope
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.StreamingResult
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType
import kr.co.garmelix.pooqV2.presentation.download.util.toContentType
import kr.co.garmelix.pooqV2.utils.DebugLogger

class StartDownloadRequest(
    private val download: DownloadUiModel,
    private val model: DownloadContentsV2ViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val downloadFromDB = GetDownloadUseCase().get(download.id)

        // With no stored record there is no content type or ids to request with, so the user is
        // told and the dialog is closed before any network call.
        if (downloadFromDB == null) {

            DebugLogger.logDebug("DownloadContentsV2ViewModel", "openDownloadDialog not found downloadContent")
            model.emitUiEvents(ShowNoticePopupDialog("해당 콘텐츠의 정보를 찾을 수 없습니다."))
            model.clearDialog()
            return
        }

        val contentType = downloadFromDB.contentType.toContentType()

        // The request always asks for SD and is tagged as a DOWNLOAD request; any quality list
        // comes back in the success items.
        val resultStreamingContent = model.downloadContentsV2Repository.startDownload(
            contentType,
            downloadFromDB.contentId,
            Resolution.SD,
            NetworkRequestType.DOWNLOAD
        )

        // Error results and failures with any code other than 550 end with no event, and the
        // dialog is left as it is.
        when (resultStreamingContent) {
            is StreamingResult.Error -> Unit

            is StreamingResult.Failure -> {
                // 550 응답이면 서버 메시지를 안내 팝업으로 표시
                if (resultStreamingContent.code == 550) {
                    model.emitUiEvents(
                        ShowNoticePopupDialog(
                            resultStreamingContent.message
                        )
                    )
                    model.clearDialog()
                }
            }

            is StreamingResult.Success -> {
                with(resultStreamingContent.responseStreamingVideo) {
                    // If play passes the check, the dialog stays open and receives the quality
                    // list. Otherwise the dialog closes and a request carrying the preview and the
                    // stored cp, channel and program ids is emitted.
                    if (model.isPlayable(play)) {
                        model.setDownloadQualities(download, resultStreamingContent.items)
                    } else {
                        model.clearDialog()
                        model.emitDownloadRequest(
                            preview,
                            downloadFromDB.cpId,
                            downloadFromDB.channelId,
                            downloadFromDB.programId,
                            download
                        )
                    }
                }
            }
        }
    }
}
