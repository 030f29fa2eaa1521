package kr.co.garmelix.pooqV2.presentation.live

/**
 * Intents of the live home that LiveHomeViewModel.dispatchIntent takes.
 */
sealed class LiveIntent {
    data object RefreshIntent : LiveIntent()

    data object ReloadIntent : LiveIntent()
}
