/*
 * Describes a two-button alert dialog: text, enabled flags, the confirm button's style, and a
 * click handler for each button.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

data class DownloadItemAlertDialogUiState(
    val title: String,
    val message: String,
    val confirmButtonText: String,
    val isConfirmEnabled: Boolean,
    val isConfirmButtonPositive: Boolean,
    val onClickConfirm: () -> Unit,
    val cancelButtonText: String,
    val isCancelEnabled: Boolean,
    val onClickCancel: () -> Unit,
)
