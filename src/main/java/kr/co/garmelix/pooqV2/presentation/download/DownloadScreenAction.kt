/*
 * Lists every user action the download screen can send, as one sealed type so a `when` over it can
 * cover all cases. Actions with no data are singleton objects, and the rest are data classes that
 * carry the affected row. Deleting all or expired contents comes as a Click action and a separate
 * Confirm action, so a handler can treat them as two steps.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kr.co.garmelix.pooqV2.data.model.ResponseListQualities
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

sealed interface DownloadScreenAction {
    data object ClickEditMode : DownloadScreenAction
    data class DeleteDownloadContent(val model: DownloadUiModel) : DownloadScreenAction
    data object ClickDeleteSelectedContents : DownloadScreenAction
    /**
     * Unlike most item actions, this one carries only the item's id string, not its whole
     * DownloadUiModel.
     */
    data class ToggleItemEditState(val targetItemId: String) : DownloadScreenAction
    data object ClickDeleteAllContents : DownloadScreenAction
    data object ClickDeleteExpiredContents : DownloadScreenAction
    data object ConfirmDeleteAllContents : DownloadScreenAction
    data object ConfirmDeleteExpiredContents : DownloadScreenAction
    data class ToggleItemDownloadingState(val model: DownloadUiModel) : DownloadScreenAction
    data object ClickBackButton : DownloadScreenAction
    data class ClickDownloadItemOptionIcon(val model: DownloadUiModel) : DownloadScreenAction
    data class RenewExpirationDateForDownloadedContent(val model: DownloadUiModel) : DownloadScreenAction
    data object CancelCompletedDownloadItemOptionDialog : DownloadScreenAction
    data class DeleteDownloadContentInOptionDialog(val model: DownloadUiModel) : DownloadScreenAction
    data class PlayDownloadedContent(val model: DownloadUiModel) : DownloadScreenAction
    data class SwipeAndDeleteDownloadContent(val model: DownloadUiModel) : DownloadScreenAction
    /**
     * This action carries both the row and the quality entry picked for the new download.
     */
    data class ReDownloadContent(val model: DownloadUiModel, val selectedQualityItem: ResponseListQualities.Item) : DownloadScreenAction
}
