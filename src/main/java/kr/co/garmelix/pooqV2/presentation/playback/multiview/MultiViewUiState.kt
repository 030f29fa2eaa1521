/*
 * The one immutable snapshot of the multi-view screen that MultiViewViewModel publishes. The main
 * channel always plays; selectedChannelIds are the extra channels being picked and
 * pendingChannelIds the set last confirmed. version grows on every change that must reach the
 * players even when the other fields compare equal.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

data class MultiViewUiState(
    val mode: MultiViewMode = MultiViewMode.HIDDEN,
    val mainChannelId: String = "",
    val mainChannelName: String = "",
    val channels: List<MultiViewChannel> = emptyList(),
    val focusedChannelId: String = "",
    val selectedChannelIds: List<String> = emptyList(),
    val pendingChannelIds: List<String> = emptyList(),
    val loadStatus: LoadStatus = LoadStatus.LOADING,
    val errorMessages: Map<String, String> = emptyMap(),
    val isPlaying: Boolean = false,
    val isSwitching: Boolean = false,
    val isReady: Boolean = false,
    val version: Long = 0L,
) {
    /** A session is active once a selection has been confirmed. */
    val isActive: Boolean
        get() = pendingChannelIds.isNotEmpty()

    val isSelectionEmpty: Boolean
        get() = selectedChannelIds.isEmpty()

    /** The confirmed channels and the main channel, in list order. */
    val playingChannels: List<MultiViewChannel>
        get() = channels.filter { it.channelId == mainChannelId || it.channelId in pendingChannelIds }

    /** Every playing channel has its live content. */
    val isSelectionComplete: Boolean
        get() = playingChannels.isNotEmpty() && playingChannels.all { it.liveContent != null }
}
