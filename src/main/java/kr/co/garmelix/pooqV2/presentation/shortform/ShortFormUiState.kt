package kr.co.garmelix.pooqV2.presentation.shortform

import com.quarania.wvbusiness.domain.model.content.VodContentModel

/**
 * The whole state of the short-form feed that ShortFormViewModel keeps: the entries and the page
 * shown, the loaded details by content id, the errors and load attempts by position, and the
 * lifecycle and playback flags.
 */
data class ShortFormUiState(
    val items: List<ShortFormItem> = emptyList(),
    val pageIndex: Int = 0,
    val initialPage: Int = 0,
    val models: Map<String, VodContentModel> = emptyMap(),
    val errors: Map<Int, ShortFormDialogInfo> = emptyMap(),
    val retryCounts: Map<Int, Int> = emptyMap(),
    val isResumed: Boolean = false,
    val isPaused: Boolean = false,
    val isOverlayShown: Boolean = false,
    val isInPip: Boolean = false,
    val loadGeneration: Int = 0,
    val releaseCount: Int = 0
) {
    /** Swipes between pages are off while the screen sits in picture-in-picture. */
    val isPagerLocked: Boolean
        get() = isInPip

    /** The entry of the page the pager last settled on. */
    val currentItem: ShortFormItem?
        get() = items.getOrNull(initialPage)

    /** True once the details of the current entry are loaded, so its player can run. */
    val isReady: Boolean
        get() = currentItem?.let { ShortFormItemUtils.getContentId(it) }?.let { models.containsKey(it) } == true
}
