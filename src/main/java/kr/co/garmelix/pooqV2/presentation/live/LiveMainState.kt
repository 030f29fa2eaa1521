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
)

/** The live home, not a genre, is on screen. */
fun LiveMainState.isLiveHome(): Boolean = currentScreen == "SCREEN_LIVE_HOME"

fun LiveMainState.isGenreListEmpty(): Boolean = currentGenreList.isEmpty()

/** The genre filter shows once there is a genre list to pick from. */
fun LiveMainState.isGenreFilterVisible(): Boolean = currentGenreList.isNotEmpty()
