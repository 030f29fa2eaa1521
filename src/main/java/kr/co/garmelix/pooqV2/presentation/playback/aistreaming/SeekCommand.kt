/*
 * A seek the player must carry out once. sequence grows with every command, so two seeks to the
 * same position are still told apart; offsetMs and showGuide belong to the ten-second skips.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

data class SeekCommand(
    val positionMs: Long,
    val sequence: Long,
    val offsetMs: Long? = null,
    val showGuide: Boolean = false,
)
