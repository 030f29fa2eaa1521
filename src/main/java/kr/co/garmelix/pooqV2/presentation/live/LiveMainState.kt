package kr.co.garmelix.pooqV2.presentation.live

import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel

/**
 * State of the live tab that LiveMainViewModel keeps: the selected genre and the screen it shows
 * ("default_home" is the live home), the genre list, its list type and the window state.
 */
data class LiveMainState(
    val currentGenreCode: String? = "default_home",
    val currentGenreList: List<CategorySubModel> = emptyList(),
    val currentScreen: String? = "SCREEN_LIVE_HOME",
    val currentGenreListType: String? = null,
    val isInMultiWindowMode: Boolean = false,
    val isFlipped: Boolean = false,
) {
    fun isLiveHome(): Boolean = currentScreen == "SCREEN_LIVE_HOME"

    fun isGenreListEmpty(): Boolean = currentGenreList.isEmpty()

    /** The genre filter in the top bar opens the genre list, so it shows once there is one. */
    fun isGenreFilterVisible(): Boolean = !isGenreListEmpty()
}
