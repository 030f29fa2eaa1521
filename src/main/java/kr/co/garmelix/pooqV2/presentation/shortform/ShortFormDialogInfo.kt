package kr.co.garmelix.pooqV2.presentation.shortform

/**
 * A message the short-form screen shows in a dialog. A retryable one offers retry, others only
 * confirm unless a popup type is given.
 */
data class ShortFormDialogInfo(
    val message: String,
    val title: String? = null,
    val isRetryable: Boolean,
    val popup: ShortFormPopupType = if (isRetryable) ShortFormPopupType.RETRY else ShortFormPopupType.CONFIRM
)
