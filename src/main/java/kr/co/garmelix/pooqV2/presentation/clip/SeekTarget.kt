/*
 * Where a drag on the player would seek to: the target position and its offset from the position
 * the drag started at, both in milliseconds. The offset is taken after the target is clamped to
 * the clip, so it can be smaller than the raw drag.
 */
package kr.co.garmelix.pooqV2.presentation.clip

data class SeekTarget(
    val positionMs: Long,
    val offsetMs: Long,
)
