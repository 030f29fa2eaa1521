/*
 * Lists the closed set of one-shot events the download screen emits: dialogs, playback of
 * downloaded content, toasts and navigating up. Because the interface is sealed, a when over it
 * can be exhaustive.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

sealed interface DownloadUiEvent {

    /**
     * The preview may be null; the ids and the model travel with it so the dialog's handler can
     * act on the same content.
     */
    data class ShowPreviewDialog(
        val preview: ResponseStreamingVideo.Preview?,
        val cpId: String,
        val channelId: String,
        val programId: String,
        val model: DownloadUiModel,
    ): DownloadUiEvent
    /**
     * V1 content is addressed by file path and name, while V2 content is addressed by its UI
     * model.
     */
    data class PlayDownloadedV1Content(
        val filePath: String,
        val fileName: String,
        val playType: String,
    ): DownloadUiEvent

    data class PlayDownloadedV2Content(
        val model: DownloadUiModel,
    ): DownloadUiEvent

    data object ShowAlreadyQueuedDownloadDialog : DownloadUiEvent
    data object ShowAlreadyDownloadedDialog : DownloadUiEvent
    data object ShowDownloadStorageSizeNotEnoughDialog : DownloadUiEvent
    data object ShowDownloadNotAvailableDueToLteOptionDialog : DownloadUiEvent
    /**
     * The count is carried into the confirmation dialog.
     */
    data class ShowConfirmDeleteExpiredContentsDialog(val count: Int) : DownloadUiEvent
    data class ShowConfirmDeleteAllContentsDialog(val count: Int) : DownloadUiEvent
    data object ShowNetworkNotConnectedDialog : DownloadUiEvent
    data class ShowNoticePopupDialog(val message: String): DownloadUiEvent
    data class ShowToast(val message: String) : DownloadUiEvent
    data object NavigateUp : DownloadUiEvent
}
