package kr.co.garmelix.pooqV2.presentation.shortform

import com.quarania.wvbusiness.domain.model.content.VodContentModel

/**
 * Reads of short-form entries and of the feed state that the view model shares with the screen.
 */
object ShortFormItemUtils {

    /** The content id to load, or null when the entry has none. */
    fun getContentId(item: ShortFormItem): String? = item.contentId?.takeIf { it.isNotEmpty() }

    /** How many times the entry at the position was asked to load; 0 before the first. */
    fun getLoadAttempts(state: ShortFormUiState, position: Int): Int = state.retryCounts[position] ?: 0

    /** The error that keeps the entry from playing, or null when it has none. */
    fun findRestriction(state: ShortFormUiState, item: ShortFormItem?): ShortFormDialogInfo? =
        state.errors[state.items.indexOf(item)]

    /** The entry with its loaded details, if any, that a share is built from. */
    fun buildShareInput(state: ShortFormUiState, item: ShortFormItem): Pair<ShortFormItem, VodContentModel?> =
        item to getContentId(item)?.let { state.models[it] }
}
