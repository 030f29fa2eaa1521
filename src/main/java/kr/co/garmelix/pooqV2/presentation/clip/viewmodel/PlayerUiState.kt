/*
 * The player state the clip screen collects from DetailNavigationViewModel.visibleStateFlow:
 * whether the player's screen is active (visible), read back through readPlayerState.
 */
package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

typealias PlayerUiState = Boolean
