package kr.co.garmelix.pooqV2.presentation.live

/**
 * One-off effects of a live genre page that LiveGenreViewModel emits.
 */
sealed class LiveMainEffect {
    data object Empty : LiveMainEffect()
}
