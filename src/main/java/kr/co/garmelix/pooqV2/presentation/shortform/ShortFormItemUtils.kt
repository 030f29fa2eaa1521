package kr.co.garmelix.pooqV2.presentation.shortform

/**
 * Reads of short-form entries and of the feed state that the view model shares with the screen.
 */
object ShortFormItemUtils {

    /** The content id to load, or null when the entry has none. */
    fun getContentId(item: ShortFormItem): String? = item.contentId?.takeIf { it.isNotEmpty() }

    /** How many times the entry at the position was asked to load; 0 before the first. */
    fun getLoadAttempts(state: ShortFormUiState, position: Int): Int = state.retryCounts[position] ?: 0
}
