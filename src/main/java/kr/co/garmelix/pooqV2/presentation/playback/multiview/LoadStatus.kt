/*
 * State of the multi-view channel list request.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

enum class LoadStatus {
    LOADING,
    SUCCESS,
    ERROR,
}
