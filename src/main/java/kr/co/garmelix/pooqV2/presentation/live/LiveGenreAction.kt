/*
 * Each subclass asks for one change of the live tab: its genre list, the selected genre or list
 * type, the genre dialog, window changes, or the home video's autoplay.
 */
package kr.co.garmelix.pooqV2.presentation.live

import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel

/**
 * Intents of the live tab, handled one at a time by LiveMainViewModel.
 */
sealed class LiveGenreAction {
    data class InitGenreList(val genreCode: String?, val genreList: List<CategorySubModel>) : LiveGenreAction()

    /**
     * LiveMainFragment sends the code "default_home" to return to the live home, and the list type
     * as a lowercase name, "grid" for the grid.
     */
    data class SelectGenre(val genreCode: String?, val genreListType: String?) : LiveGenreAction()

    data class SelectGenreListType(val genreListType: String?) : LiveGenreAction()

    data object ShowGenreFilterDialog : LiveGenreAction()

    data object DismissGenreFilterDialog : LiveGenreAction()

    data object ClearGenreList : LiveGenreAction()

    data class MultiWindowModeChanged(val isInMultiWindowMode: Boolean) : LiveGenreAction()

    data class DevicePostureChanged(val posture: Int) : LiveGenreAction()

    data object HandleInstantVideoAutoPlayable : LiveGenreAction()
}
