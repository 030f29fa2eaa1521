/*
 * Player commands for episode navigation, play toggling, seeking and replay, each with a code from
 * 0 to 7.
 */
package com.priterix.utils

enum class PlayerCommand(val value: Int) {
    COMMAND_NEXT_EPISODE(0),
    COMMAND_PREV_EPISODE(1),
    COMMAND_FINISHED(2),
    COMMAND_PLAY_PAUSE_TOGGLE(3),
    COMMAND_SEEK_NEXT(4),
    COMMAND_SEEK_PREV(5),
    COMMAND_START_OVER(6),
    COMMAND_REPLAY(7)
}
