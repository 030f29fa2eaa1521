/*
 * One-shot events for the live screen. LiveMainViewModel sends dialog show or dismiss and instant
 * video autoplay through effectFlow.
 */
package kr.co.garmelix.pooqV2.presentation.live

import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel

sealed class LiveSideEffect {
    /**
     * It carries the current genre, the full list and the scroll index computed by the view model.
     */
    data class ShowGenreFilterDialog(
        val currentGenreCategorySubModel: CategorySubModel,
        val genreCategorySubModelList: List<CategorySubModel>,
        val firstIndexToScroll: Int
    ) : LiveSideEffect()

    data object DismissGenreFilterDialog : LiveSideEffect()

    data object HandleInstantVideoAutoPlayable : LiveSideEffect()

    data object LoadRequested : LiveSideEffect()

    data object RetryRequested : LiveSideEffect()

    data object EmptyNotice : LiveSideEffect()
}
