/*
 * One channel of the multi-view list: its model from the channel list, the live content loaded
 * for it, and its load state (isRequested while a load is waiting, errorMessage after a failed
 * one).
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel

data class MultiViewChannel(
    val channelId: String,
    val model: MultiChannelModel = MultiChannelModel(channelId = channelId),
    val liveContent: LiveContentModel? = null,
    val isRequested: Boolean = false,
    val errorMessage: String? = null,
    val retryCount: Int = 0,
    val reloadCount: Long = 0L,
) {
    /** The channel's name, or its id while the name is not known. */
    val displayName: String
        get() = model.name?.takeIf { it.isNotBlank() } ?: channelId
}
