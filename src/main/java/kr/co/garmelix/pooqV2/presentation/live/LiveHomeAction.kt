package kr.co.garmelix.pooqV2.presentation.live

/**
 * Intents of a live genre page, handled by LiveGenreViewModel.handleIntent.
 */
sealed class LiveHomeAction {
    data class FetchLiveHome(val url: String) : LiveHomeAction()

    data object Empty : LiveHomeAction()
}
