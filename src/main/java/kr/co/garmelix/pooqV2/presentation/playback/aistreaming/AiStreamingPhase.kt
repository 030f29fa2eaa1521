/*
 * The stage an AI streaming request is in. A request starts at ENTRY_LOADING, moves to PREPARING
 * when a stream arrives and to PLAYBACK once playback is active; ERROR and ENDED are side
 * branches. HIDDEN adds no overlay to the player area.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

enum class AiStreamingPhase {
    ENTRY_LOADING,
    PREPARING,
    PLAYBACK,
    ENDED,
    ERROR,
    HIDDEN,
}
