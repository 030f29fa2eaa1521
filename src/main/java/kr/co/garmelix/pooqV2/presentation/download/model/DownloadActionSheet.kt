package kr.co.garmelix.pooqV2.presentation.download.model

/**
 * The option sheet shown for one download item: the event it offers (expired renewal or quality
 * re-download) and the action that closes it.
 */
data class DownloadActionSheet(
    val event: DownloadContentEvent,
    val onDismiss: () -> Unit,
)
