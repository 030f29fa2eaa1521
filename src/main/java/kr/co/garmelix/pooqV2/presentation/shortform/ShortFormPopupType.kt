package kr.co.garmelix.pooqV2.presentation.shortform

/**
 * How a short-form dialog closes: OK only, cancel or retry, or OK that also leaves the screen.
 */
enum class ShortFormPopupType {
    CONFIRM,
    RETRY,
    CONFIRM_AND_EXIT
}
