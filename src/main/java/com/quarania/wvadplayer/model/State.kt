/*
 * Playback states: PREPARE carries the remaining time, and PAUSE and RESUME flag whether the user
 * asked, true by default.
 */
package com.quarania.wvadplayer.model

sealed class State {
    data object IDLE : State()

    data object START : State()

    data class PREPARE(val remainTime: Long) : State()

    data object ERROR : State()

    data object COMPLETE : State()

    data class PAUSE(val userRequest: Boolean = true) : State()

    data class RESUME(val userRequest: Boolean = true) : State()
}
