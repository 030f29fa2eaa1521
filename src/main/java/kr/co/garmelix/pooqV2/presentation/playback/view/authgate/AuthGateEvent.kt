package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

/** An event sent from a player screen to its auth gate: an action key such as login or purchase. */
sealed interface AuthGateEvent {
    data class Action(val action: String) : AuthGateEvent
}
